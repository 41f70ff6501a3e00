/*
 * Declares the element and token types for Markdown as shared static constants. Two constructor
 * forms are used: a name alone for structural types such as the file, lists, quotes, code blocks,
 * emphasis, links and headings, and the (name, 2, true) form for content and punctuation tokens
 * such as text, brackets, markers and code-fence parts. Each constant is its own object, so types
 * must be compared by identity.
 */
package markdown;

import lexer.TokenType;

public abstract class MarkdownTokens {
   public static final TokenType MARKDOWN_FILE = new TokenType("MARKDOWN_FILE");
   public static final TokenType UNORDERED_LIST = new TokenType("UNORDERED_LIST");
   public static final TokenType ORDERED_LIST = new TokenType("ORDERED_LIST");
   public static final TokenType LIST_ITEM = new TokenType("LIST_ITEM");
   public static final TokenType BLOCK_QUOTE = new TokenType("BLOCK_QUOTE");
   public static final TokenType CODE_FENCE = new TokenType("CODE_FENCE");
   public static final TokenType CODE_BLOCK = new TokenType("CODE_BLOCK");
   public static final TokenType CODE_SPAN = new TokenType("CODE_SPAN");
   public static final TokenType HTML_BLOCK = new TokenType("HTML_BLOCK");
   /**
    * PARAGRAPH uses the three-argument form, like the link parts below, and unlike the other block
    * types above it.
    */
   public static final TokenType PARAGRAPH = new TokenType("PARAGRAPH", 2, true);
   public static final TokenType EMPH = new TokenType("EMPH");
   public static final TokenType STRONG = new TokenType("STRONG");
   /**
    * A link definition gets its own type, and its label, destination and title parts follow as
    * separate types; inline, full-reference and short-reference links each have their own type
    * too.
    */
   public static final TokenType LINK_DEFINITION = new TokenType("LINK_DEFINITION");
   public static final TokenType LINK_LABEL = new TokenType("LINK_LABEL", 2, true);
   public static final TokenType LINK_DESTINATION = new TokenType("LINK_DESTINATION", 2, true);
   public static final TokenType LINK_TITLE = new TokenType("LINK_TITLE", 2, true);
   public static final TokenType LINK_TEXT = new TokenType("LINK_TEXT", 2, true);
   public static final TokenType INLINE_LINK = new TokenType("INLINE_LINK");
   public static final TokenType FULL_REFERENCE_LINK = new TokenType("FULL_REFERENCE_LINK");
   public static final TokenType SHORT_REFERENCE_LINK = new TokenType("SHORT_REFERENCE_LINK");
   public static final TokenType IMAGE = new TokenType("IMAGE");
   public static final TokenType AUTOLINK = new TokenType("AUTOLINK");
   /**
    * One heading type per level: two for setext headings and six for ATX headings.
    */
   public static final TokenType SETEXT_1 = new TokenType("SETEXT_1");
   public static final TokenType SETEXT_2 = new TokenType("SETEXT_2");
   public static final TokenType ATX_1 = new TokenType("ATX_1");
   public static final TokenType ATX_2 = new TokenType("ATX_2");
   public static final TokenType ATX_3 = new TokenType("ATX_3");
   public static final TokenType ATX_4 = new TokenType("ATX_4");
   public static final TokenType ATX_5 = new TokenType("ATX_5");
   public static final TokenType ATX_6 = new TokenType("ATX_6");
   public static final TokenType TEXT = new TokenType("TEXT", 2, true);
   public static final TokenType CODE_LINE = new TokenType("CODE_LINE", 2, true);
   /**
    * Shares its name with BLOCK_QUOTE but is a separate object, so identity checks still tell the
    * two apart.
    */
   public static final TokenType BLOCK_QUOTE_TEXT = new TokenType("BLOCK_QUOTE", 2, true);
   public static final TokenType HTML_BLOCK_CONTENT = new TokenType("HTML_BLOCK_CONTENT", 2, true);
   /**
    * Punctuation tokens are named by the character itself, so toString of these types shows that
    * character.
    */
   public static final TokenType APOSTROPHE = new TokenType("'", 2, true);
   public static final TokenType QUOTE = new TokenType("\"", 2, true);
   public static final TokenType OPEN_PAREN = new TokenType("(", 2, true);
   public static final TokenType CLOSE_PAREN = new TokenType(")", 2, true);
   public static final TokenType OPEN_BRACKET = new TokenType("[", 2, true);
   public static final TokenType CLOSE_BRACKET = new TokenType("]", 2, true);
   public static final TokenType OPEN_ANGLE = new TokenType("<", 2, true);
   public static final TokenType CLOSE_ANGLE = new TokenType(">", 2, true);
   public static final TokenType COLON = new TokenType(":", 2, true);
   public static final TokenType BANG = new TokenType("!", 2, true);
   public static final TokenType BR = new TokenType("BR", 2, true);
   public static final TokenType EOL = new TokenType("EOL", 2, true);
   public static final TokenType LINK_ID = new TokenType("LINK_ID", 2, true);
   public static final TokenType ATX_HEADER = new TokenType("ATX_HEADER", 2, true);
   public static final TokenType ATX_CONTENT = new TokenType("ATX_CONTENT", 2, true);
   /**
    * These markers reuse the SETEXT_1 and SETEXT_2 names of the heading types, as EMPH_DELIMITER
    * reuses EMPH, LINK_TITLE_TOKEN reuses LINK_TITLE and AUTOLINK_TOKEN reuses AUTOLINK; code that
    * matches on names instead of on the constants would confuse each pair.
    */
   public static final TokenType SETEXT_1_MARKER = new TokenType("SETEXT_1", 2, true);
   public static final TokenType SETEXT_2_MARKER = new TokenType("SETEXT_2", 2, true);
   public static final TokenType SETEXT_CONTENT = new TokenType("SETEXT_CONTENT", 2, true);
   public static final TokenType EMPH_DELIMITER = new TokenType("EMPH", 2, true);
   public static final TokenType BACKTICK = new TokenType("BACKTICK", 2, true);
   public static final TokenType ESCAPED_BACKTICKS = new TokenType("ESCAPED_BACKTICKS", 2, true);
   public static final TokenType LIST_BULLET = new TokenType("LIST_BULLET", 2, true);
   public static final TokenType URL = new TokenType("URL", 2, true);
   public static final TokenType HORIZONTAL_RULE = new TokenType("HORIZONTAL_RULE", 2, true);
   public static final TokenType LIST_NUMBER = new TokenType("LIST_NUMBER", 2, true);
   public static final TokenType FENCE_LANG = new TokenType("FENCE_LANG", 2, true);
   public static final TokenType CODE_FENCE_START = new TokenType("CODE_FENCE_START", 2, true);
   public static final TokenType CODE_FENCE_CONTENT = new TokenType("CODE_FENCE_CONTENT", 2, true);
   public static final TokenType CODE_FENCE_END = new TokenType("CODE_FENCE_END", 2, true);
   public static final TokenType LINK_TITLE_TOKEN = new TokenType("LINK_TITLE", 2, true);
   public static final TokenType AUTOLINK_TOKEN = new TokenType("AUTOLINK", 2, true);
   public static final TokenType EMAIL_AUTOLINK = new TokenType("EMAIL_AUTOLINK", 2, true);
   public static final TokenType HTML_TAG = new TokenType("HTML_TAG", 2, true);
   public static final TokenType BAD_CHARACTER = new TokenType("BAD_CHARACTER", 2, true);
   /**
    * Whitespace uses its own subclass, whose toString returns WHITE_SPACE whatever name is passed
    * to it.
    */
   public static final WhiteSpaceToken WHITE_SPACE_TOKEN = new WhiteSpaceToken("WHITE_SPACE", 2, true);
}
