/*
 * The static block builds a platform LocaleList from a zero-length Locale array and stores it
 * nowhere. Its only effect is that construction at class load.
 */
package app.compat2;

import android.os.LocaleList;

import java.util.Locale;

/** Builds an empty platform LocaleList once when the class loads. */
public final class EmptyLocaleList {
    static {
        Locale[] locales = new Locale[0];
        new LocaleList(locales);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EmptyLocaleList) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
