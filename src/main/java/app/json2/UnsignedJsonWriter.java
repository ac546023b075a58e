/*
 * Writes unsigned integer values as decimal text through JsonComposer's print and printQuoted.
 * Each method widens the signed Java value to its unsigned magnitude. The flag chosen at
 * construction then decides whether the digits go out quoted or bare, and the digits are the same
 * either way.
 */
package app.json2;

import app.util.WriterSink;

public final class UnsignedJsonWriter extends JsonComposer {
   /**
    * Only selects quoted output; it has no effect on the digits produced.
    */
   public final boolean unsigned;

   public UnsignedJsonWriter(WriterSink sink, boolean unsigned) {
      super(sink);
      this.unsigned = unsigned;
   }

   @Override
   public final void writeUnsignedByte(byte value) {
      boolean unsigned = this.unsigned;
      // Masking with 255 turns byte -1 into "255".
      String text = String.valueOf(value & 255);
      if (unsigned) {
         this.printQuoted(text);
      } else {
         this.print(text);
      }

   }

   @Override
   public final void writeUnsignedInt(int value) {
      boolean unsigned = this.unsigned;
      // Masking to the low 32 bits turns int -1 into "4294967295".
      long unsignedValue = 4294967295L & (long)value;
      String text = Long.toString(unsignedValue, 10);
      if (unsigned) {
         this.printQuoted(text);
      } else {
         this.print(text);
      }

   }

   @Override
   public final void writeUnsignedLong(long value) {
      boolean unsigned = this.unsigned;
      int start = 63;
      String text = "0";
      if (unsigned) {
         if (value != 0L) {
            if (value > 0L) {
               text = Long.toString(value, 10);
            } else {
               // negative as a signed long: build the unsigned decimal digits by hand
               char[] digits = new char[64];
               // The unsigned shift halves the value without its sign, and dividing by 5 then
               // gives the unsigned quotient by ten; for -1, read as 18446744073709551615, that
               // quotient is 1844674407370955161.
               long quotient = (value >>> 1) / 5L;
               long radix = 10L;
               // The last digit is value minus ten times the quotient in wrapping arithmetic; for
               // -1, ten times the quotient wraps to -6, and -1 - (-6) gives the final digit 5.
               digits[63] = Character.forDigit((int)(value - quotient * radix), 10);

               // The remaining quotient is positive, so ordinary signed division yields its digits
               // right to left, from index 62 downward.
               for(; quotient > 0L; quotient /= radix) {
                  --start;
                  digits[start] = Character.forDigit((int)(quotient % radix), 10);
               }

               text = new String(digits, start, 64 - start);
            }
         }

         this.printQuoted(text);
      } else {
         if (value != 0L) {
            if (value > 0L) {
               text = Long.toString(value, 10);
            } else {
               char[] digits = new char[64];
               long quotient = (value >>> 1) / 5L;
               long radix = 10L;
               digits[63] = Character.forDigit((int)(value - quotient * radix), 10);

               for(; quotient > 0L; quotient /= radix) {
                  --start;
                  digits[start] = Character.forDigit((int)(quotient % radix), 10);
               }

               text = new String(digits, start, 64 - start);
            }
         }

         this.print(text);
      }

   }

   @Override
   public final void writeUnsignedShort(short value) {
      boolean unsigned = this.unsigned;
      // Masking keeps the low 16 bits, so short -1 becomes "65535".
      String text = String.valueOf(value & 0xffff);
      if (unsigned) {
         this.printQuoted(text);
      } else {
         this.print(text);
      }

   }
}
