/*
 * Reads JSON tokens straight from an in-memory string, using position as the shared cursor. Every
 * read first calls skipWhitespace, which moves position past spaces, tabs, line breaks and
 * comments. peekByte then leaves position on the token character, while consumeByte and expect
 * move it one past. A position of -1 makes each later read act as end of input.
 */
package app.json2;

import text.TextSearch;

public final class JsonStringReader extends JsonReaderBase {
   @Override
   public final boolean hasValue() {
      int index = this.skipWhitespace();
      // False at end of input and before a separator or closing bracket; for "  ]" it skips to the
      // bracket and returns false.
      return index < this.source.length() && index != -1 && ",:]}".indexOf(this.source.charAt(index)) == -1;
   }

   @Override
   public final byte consumeByte() {
      int index = this.skipWhitespace();
      if (index < this.source.length() && index != -1) {
         this.position = index + 1;
         return BannerLayoutListener.charToTokenClass(this.source.charAt(index));
      } else {
         // Past the end it returns 10, and position stays where skipWhitespace left it.
         return 10;
      }
   }

   @Override
   public final void expect(char expected) {
      int index = this.skipWhitespace();
      if (index < this.source.length() && index != -1) {
         char actual = this.source.charAt(index);
         this.position = index + 1;
         if (actual == expected) {
            return;
         }

         // Position already points past the mismatched character when the failure is reported.
         this.failOnUnexpected(expected);
         throw null;
      } else {
         // At end of input, position becomes -1 before the failure is reported, so any later read
         // on this reader also acts as end of input.
         this.position = -1;
         this.failOnUnexpected(expected);
         throw null;
      }
   }

   @Override
   public final byte peekByte() {
      int index = this.skipWhitespace();
      if (index < this.source.length() && index != -1) {
         this.position = index;
         return BannerLayoutListener.charToTokenClass(this.source.charAt(index));
      } else {
         return 10;
      }
   }

   // Skips whitespace, line comments and block comments; stores and returns the resulting index.
   @Override
   public final int skipWhitespace() {
      int current = this.position;
      if (current == -1) {
         return current;
      } else {
         int end;
         while(true) {
            if (current >= this.source.length()) {
               end = current;
               break;
            }

            char ch = this.source.charAt(current);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
               if (ch != '/') {
                  end = current;
                  break;
               }

               // A '/' starts a comment only when another character follows; a lone trailing '/',
               // or one followed by anything other than '*' or '/', ends the skip at the slash
               // itself.
               end = current + 1;
               if (end >= this.source.length()) {
                  end = current;
                  break;
               }

               ch = this.source.charAt(end);
               String text;
               if (ch == '*') {
                  byte flags = 4;
                  text = this.source;
                  end = TextSearch.indexOfString(text, "*/", current + 2, false, flags);
                  if (end == -1) {
                     this.position = this.source.length();
                     fail(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                     throw null;
                  }

                  current = end + 2;
                  continue;
               }

               if (ch != '/') {
                  end = current;
                  break;
               }

               text = this.source;
               // For "// x\n1" starting at 0, the newline is found at 4, the increment below moves
               // past it to 5, and the scan stops at '1'.
               end = TextSearch.indexOfChar(text, '\n', current + 2, false, 4);
               current = end;
               if (end == -1) {
                  // A line comment with no newline runs to the end of the string, which ends the
                  // loop on the next pass.
                  current = this.source.length();
                  continue;
               }
            }

            ++current;
         }

         this.position = end;
         return end;
      }
   }

   public JsonStringReader(String source) {
      super(source);
   }
}
