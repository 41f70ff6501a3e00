/*
 * A TokenType subclass whose toString always returns WHITE_SPACE, whatever name it was built with.
 */
package markdown;

import lexer.TokenType;

public final class WhiteSpaceToken extends TokenType {
   @Override
   public final String toString() {
      return "WHITE_SPACE";
   }

   public WhiteSpaceToken(String name, int kind, boolean leaf) {
      super(name, kind, leaf);
   }
}
