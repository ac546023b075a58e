/*
 * Supplier that always returns the one object given at construction, with equality, hashing and a
 * descriptive string all based on that object.
 */
package app.supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
   public final Object value;

   public ConstantSupplier(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ConstantSupplier)) {
         return false;
      } else {
         ConstantSupplier that = (ConstantSupplier)other;
         Object value = this.value;
         Object otherValue = that.value;
         boolean equal;
         // Instances are equal when both values are the same reference (including both null) or
         // this value's equals accepts the other; a null value never has equals called on it.
         if (value != otherValue && (value == null || !value.equals(otherValue))) {
            equal = false;
         } else {
            equal = true;
         }

         return equal;
      }
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      // Hashes a one-element array, giving 31 plus the value's hash, or 31 when the value is null.
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final String toString() {
      String valueText = String.valueOf(this.value);
      // The capacity 22 covers the 21-character prefix plus the closing parenthesis.
      return (new StringBuilder(valueText.length() + 22)).append("Suppliers.ofInstance(").append(valueText).append(")").toString();
   }
}
