/*
 * Value type wrapping a page number, with equality and hash based on page alone.
 */
package app.network;

public final class CategoryParams {
    public final int page;

    public CategoryParams(int page) {
        super();
        this.page = page;
    }

    @Override
    public String toString() {
        return "Params" + '(' + "categoryId=" + null + ", page=" + this.page + ')';
    }

    /**
     * True for the same object or a CategoryParams with the same page; null fails the instanceof
     * test and gives false.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof CategoryParams)) {
                return false;
            } else {
                CategoryParams params = (CategoryParams) other;
                if(this.page != params.page) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal pages give equal hashes, so instances work as map keys alongside equals.
        return Integer.hashCode(this.page);
    }
}
