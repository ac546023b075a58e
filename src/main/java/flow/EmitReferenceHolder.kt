/*
 * Exposes the one shared emit function reference under a constant name.
 */
package flow

object EmitReferenceHolder {
    val EMIT_REFERENCE: EmitReference = EmitReference.emitReference
}
