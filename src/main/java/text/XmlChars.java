/*
 * Both tests look up chars below 256 in tables filled once at class load and check higher chars
 * against fixed code-point ranges. The continue table adds digits, hyphen, period and the middle
 * dot to the start table. For example, 'A' and '_' pass both tests, while '7' and '-' pass only
 * isNameChar.
 */
package text;

// Lookup tables and range checks for the characters allowed in XML names.
public abstract class XmlChars {
   public static final boolean[] NAME_CHARS;
   public static final boolean[] NAME_START_CHARS;

   static {
      boolean[] table = new boolean[256];

      char c;
      for (c = 'A'; c < '['; ++c) {
         table[c] = true;
      }

      for (c = 'a'; c < '{'; ++c) {
         table[c] = true;
      }

      // 58 is ':' and 95 is '_'.
      table[58] = true;
      table[95] = true;

      // Latin-1 letters 192 to 214 and 216 to 246; 215, the multiplication sign, is skipped.
      for (c = 192; c < 215; ++c) {
         table[c] = true;
      }

      for (c = 216; c < 247; ++c) {
         table[c] = true;
      }

      // 248 to 255 follows, so 247, the division sign, stays false.
      for (c = 248; c < 256; ++c) {
         table[c] = true;
      }

      NAME_START_CHARS = table;
      table = new boolean[256];

      for (c = 'A'; c < '['; ++c) {
         table[c] = true;
      }

      for (c = 'a'; c < '{'; ++c) {
         table[c] = true;
      }

      for (c = '0'; c < ':'; ++c) {
         table[c] = true;
      }

      table[58] = true;
      table[95] = true;
      // 45 is '-', 46 is '.', and 183 is the middle dot.
      table[45] = true;
      table[46] = true;
      table[183] = true;

      for (c = 192; c < 215; ++c) {
         table[c] = true;
      }

      // This range runs through 247, so 247 is cleared afterwards, as in the start table.
      for (c = 216; c < 256; ++c) {
         table[c] = true;
      }

      table[247] = false;
      NAME_CHARS = table;
   }

   public static final boolean isNameChar(char c) {
      if (c < 256) {
         return NAME_CHARS[c];
      } else {
         // Above 255, a continue char also covers 768 to 879, 8255, 8256 and the block from 0xD800
         // to 0xDFFF, none of which the start test accepts.
         return 256 <= c && c < 8192 || c == 8204 || c == 8205 || c == 8255 || c == 8256 || 8304 <= c && c < 8592 || 11264 <= c && c < 12272 || 12289 <= c && c < '\ue000' || '\uf900' <= c && c < '\ufdd0' || '\ufdf0' <= c && c < '\ufffe';
      }
   }

   public static final boolean isNameStartChar(char c) {
      if (c < 256) {
         return NAME_START_CHARS[c];
      } else {
         return 256 <= c && c < 768 || 880 <= c && c < 8192 || c == 8204 || c == 8205 || 8304 <= c && c < 8592 || 11264 <= c && c < 12272 || 12289 <= c && c < '\ud800' || '\uf900' <= c && c < '\ufdd0' || '\ufdf0' <= c && c < '\ufffe';
      }
   }
}
