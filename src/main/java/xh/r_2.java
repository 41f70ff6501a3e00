/*
 * Decides whether a string reads as a floating-point literal without parsing it. After trimming,
 * it accepts an optional sign, then either hex digits after 0x with a required p exponent, or
 * decimal digits with an optional fraction, NaN or Infinity, an optional e exponent and one
 * trailing f or d suffix.
 */
package xh;

public abstract class r_2 extends q_2 {
    public static final boolean q0(String str) {
        // Characters up to ' ' are trimmed from both ends by moving i and length; from here on,
        // length is the last index kept, not a count. A blank string gives false.
        int length = str.length() - 1;
        int i = 0;
        while (i <= length && str.charAt(i) <= ' ') {
            i++;
        }
        if (i > length) {
            return false;
        }
        while (length > i && str.charAt(length) <= ' ') {
            length--;
        }
        if (str.charAt(i) == '+' || str.charAt(i) == '-') {
            i++;
        }
        if (i > length) {
            return false;
        }
        boolean z2 = false;
        // A lone "0" returns true at once; "0x" or "0X" switches to the hex form, found by OR-ing
        // with ' ', which lowercases ASCII letters.
        if (str.charAt(i) == '0') {
            int i3 = i + 1;
            if (i3 > length) {
                return true;
            }
            if ((str.charAt(i3) | ' ') == 120) {
                i += 2;
                int i5 = i;
                // (c - 48 & 65535) < 10 tests for '0' to '9' in one comparison, because chars
                // below '0' wrap to large values; the second test does the same for a to f in
                // either case.
                while (i5 <= length && ((str.charAt(i5) - 48 & 65535) < 10 || ((str.charAt(i5) | ' ') - 97 & 65535) < 6)) {
                    i5++;
                }
                boolean z4 = i != i5;
                boolean z3 = false;
                int i2 = -1;
                if (i5 <= length) {
                    if (str.charAt(i5) == '.') {
                        int i6 = i5 + 1;
                        int i7 = i6;
                        while (i7 <= length && ((str.charAt(i7) - 48 & 65535) < 10 || ((str.charAt(i7) | ' ') - 97 & 65535) < 6)) {
                            i7++;
                        }
                        if (i6 != i7) {
                            z3 = true;
                        }
                        i5 = i7;
                    }
                    if (z4 || z3) {
                        i2 = i5;
                    }
                }
                // Hex needs digits before or after the point and must not end there, because the
                // binary exponent is mandatory: "0x10" is false, "0x1.8p1" is true.
                if (i2 == -1 || i2 > length) {
                    return false;
                }
                i = i2;
                z2 = true;
            }
        }
        if (!z2) {
            int i8 = i;
            while (i8 <= length && (str.charAt(i8) - 48 & 65535) < 10) {
                i8++;
            }
            boolean z5 = i != i8;
            if (i8 > length) {
                i = i8;
            } else {
                boolean z3 = false;
                if (str.charAt(i8) == '.') {
                    int i9 = i8 + 1;
                    i = i9;
                    while (i <= length && (str.charAt(i) - 48 & 65535) < 10) {
                        i++;
                    }
                    if (i9 != i) {
                        z3 = true;
                    }
                } else {
                    i = i8;
                }
                // With no digits at all, only "NaN" or "Infinity" filling the rest exactly may
                // pass; the candidate is picked by whether 3 or 8 characters remain.
                if (!z5 && !z3) {
                    String str2;
                    if (length == i + 2) {
                        str2 = "NaN";
                    } else {
                        if (length == i + 7) {
                            str2 = "Infinity";
                        } else {
                            str2 = null;
                        }
                    }
                    if (str2 == null || l_2.T0(str, str2, i, false) != i) {
                        return false;
                    }
                    i = length + 1;
                }
            }
            if (i > length) {
                return true;
            }
        }
        int i11 = i + 1;
        int i12 = str.charAt(i) | ' ';
        // hexadecimal numbers take a 'p' exponent, decimal ones an 'e' exponent
        if (i12 == (z2 ? 112 : 101)) {
            // The exponent needs at least one digit after its optional sign, and at most one f or
            // d may follow: "1e5" and "1e5d" pass, "1e" and "1e5x" fail.
            if (i11 > length) {
                return false;
            }
            if (str.charAt(i11) == '+' || str.charAt(i11) == '-') {
                i11 = i + 2;
                if (i11 > length) {
                    return false;
                }
            }
            int i13 = i11;
            while (i11 <= length && (str.charAt(i11) - 48 & 65535) < 10) {
                i11++;
            }
            if (i11 == i13) {
                return false;
            }
            if (i11 > length) {
                return true;
            }
            if (i11 == length) {
                int i14 = str.charAt(i11) | ' ';
                if (i14 == 102 || i14 == 100) {
                    return true;
                }
            }
            return false;
        }
        // A hex literal that reaches here lacks its p exponent, so it is rejected.
        if (z2) {
            return false;
        }
        // Without an exponent, a decimal may end only in one f or d suffix, so "2.5f" passes and
        // "2.5ff" fails.
        if (i12 != 102 && i12 != 100) {
            return false;
        }
        if (i11 > length) {
            return true;
        }
        return false;
    }
}
