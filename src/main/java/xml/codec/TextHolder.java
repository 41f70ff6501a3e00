package xml.codec;

/**
 * Gives read and write access to a single text value held by the implementer.
 */
public interface TextHolder {
    /**
     * @return Returns currently contained text.
     */
    String getText();

    /**
     * @param text Sets text value.
     */
    void setText(String text);
}
