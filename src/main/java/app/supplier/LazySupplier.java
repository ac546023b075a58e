/*
 * Computes a value once from a delegate that is assigned after construction, then returns the
 * cached result and clears the delegate so it can be released. get() uses double-checked locking:
 * the volatile initialized flag is written after value, so a thread that sees the flag true also
 * sees the value.
 */
package app.supplier;

import com.google.android.gms.internal.measurement.zzjz;

import java.util.Objects;

public final class LazySupplier implements Supplier {
   public volatile zzjz delegate;
   public volatile boolean initialized;
   public Object value;

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized (this) {
            if (!this.initialized) {
               zzjz delegate = this.delegate;
               // The delegate must be assigned before the first get(); if it is null, this throws
               // and initialized stays false, as it also does when delegate.get() throws, so the
               // next call tries again.
               Objects.requireNonNull(delegate);
               Object value = delegate.get();
               this.value = value;
               this.initialized = true;
               // the delegate is no longer needed once the value is cached
               this.delegate = null;
               return value;
            }
         }
      }
      return this.value;
   }

   @Override
   public final String toString() {
      // A non-null delegate means get() has not yet completed, so the delegate itself is
      // described; otherwise the cached value is.
      Object object = this.delegate;
      if (object == null) {
         String valueText = String.valueOf(this.value);
         object = (new StringBuilder(valueText.length() + 25)).append("<supplier that returned ").append(valueText).append(">").toString();
      }
      String descriptionText = String.valueOf(object);
      return (new StringBuilder(descriptionText.length() + 19)).append("Suppliers.memoize(").append(descriptionText).append(")").toString();
   }
}
