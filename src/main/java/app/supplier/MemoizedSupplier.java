/*
 * Caches the first result of a delegate's get() and returns it on later calls, using the same
 * double-checked locking on a volatile flag as LazySupplier. The delegate is kept rather than
 * cleared. Because initialized and value are transient, a deserialized copy starts uninitialized,
 * and its next get() calls the delegate again.
 */
package app.supplier;

import com.google.android.gms.internal.measurement.zzjz;

import java.io.Serializable;

public final class MemoizedSupplier implements Supplier, Serializable {
   public final zzjz delegate;
   public volatile transient boolean initialized;
   public transient Object value;

   public MemoizedSupplier(zzjz delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized (this) {
            if (!this.initialized) {
               // If the delegate throws, initialized stays false, so the next call retries it.
               Object result = this.delegate.get();
               this.value = result;
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object description;
      // Until the first get() completes, the delegate is described instead of the value.
      if (this.initialized) {
         String valueText = String.valueOf(this.value);
         description = (new StringBuilder(valueText.length() + 25)).append("<supplier that returned ").append(valueText).append(">").toString();
      } else {
         description = this.delegate;
      }
      String descriptionText = String.valueOf(description);
      return (new StringBuilder(descriptionText.length() + 19)).append("Suppliers.memoize(").append(descriptionText).append(")").toString();
   }
}
