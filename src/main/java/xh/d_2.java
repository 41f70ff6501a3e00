/*
 * Builds hexadecimal lookup tables once, at class load. a maps a byte value from 0 to 255 to its
 * two lowercase hex digits packed in one int, with the high digit in bits 8 to 15 and the low
 * digit in bits 0 to 7. b maps a character code to its digit value, or to -1 when the character is
 * not a hex digit.
 */
package xh;

public abstract class d_2 {
    public static final int[] a;
    public static final long[] b;

    static {
        int[] iArr = new int[256];
        for (int i = 0; i < 256; i++) {
            // Example: i = 0xA7 puts '7' in the low byte and 'a', shifted left by 8, above it.
            iArr[i] = "0123456789abcdef".charAt(i & 15) | ("0123456789abcdef".charAt(i >> 4) << 8);
        }
        a = iArr;
        int[] iArr2 = new int[256];
        for (int i2 = 0; i2 < 256; i2++) {
            iArr2[i2] = "0123456789ABCDEF".charAt(i2 & 15) | ("0123456789ABCDEF".charAt(i2 >> 4) << 8);
        }
        int[] iArr3 = new int[256];
        for (int i3 = 0; i3 < 256; i3++) {
            iArr3[i3] = -1;
        }
        int length = "0123456789abcdef".length();
        int i4 = 0;
        for (int i5 = 0; i5 < length; i5++) {
            iArr3["0123456789abcdef".charAt(i5)] = i4;
            i4++;
        }
        int length2 = "0123456789ABCDEF".length();
        int i6 = 0;
        for (int i7 = 0; i7 < length2; i7++) {
            iArr3["0123456789ABCDEF".charAt(i7)] = i6;
            i6++;
        }
        long[] jArr = new long[256];
        for (int i8 = 0; i8 < 256; i8++) {
            jArr[i8] = -1;
        }
        int length3 = "0123456789abcdef".length();
        long j = 0;
        for (int i9 = 0; i9 < length3; i9++) {
            // Upper and lower case letters get the same value, so b['F'] and b['f'] are both 15.
            jArr["0123456789abcdef".charAt(i9)] = j;
            j++;
        }
        int length4 = "0123456789ABCDEF".length();
        long j2 = 0;
        for (int i10 = 0; i10 < length4; i10++) {
            jArr["0123456789ABCDEF".charAt(i10)] = j2;
            j2++;
        }
        b = jArr;
    }
}
