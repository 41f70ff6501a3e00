/*
 * Result variant wrapping a successful response map. Equality, hash and text all delegate to that
 * map, so response must be non-null for equals and hashCode.
 */
package app.response;

import java.util.Map;

public final class SuccessResponse extends Result {

    public final Object response;

    public SuccessResponse(Map response) {
        this.response = response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SuccessResponse)) return false;
        return response.equals(((SuccessResponse) other).response);
    }

    @Override
    public int hashCode() {
        return response.hashCode();
    }

    @Override
    public String toString() {
        return "Success(response=" + response + ")";
    }
}
