/*
 * Provides one shared instance, DEFAULT, which owns its own buffer and depth from JsonWriterBase.
 */
package app.json2;

public final class JsonDefaults extends JsonWriterBase {

   public final static JsonDefaults DEFAULT = new JsonDefaults();
}
