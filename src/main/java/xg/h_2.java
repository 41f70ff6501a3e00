/*
 * Converts plain Java values into g_2 value objects. b maps each boxed primitive, String or null
 * to a matching subclass, and turns primitive arrays into lists that a converts element by element
 * into a b_2 or y_2 collection tagged with the array's lf.k_2 kind. Inputs of any other type yield
 * null, which a drops.
 */
package xg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class h_2 {
    /**
     * Elements are converted with a null reflect type, so nested results always take the plain b_2
     * form. Example: int[]{1, 2} with no reflect type gives a b_2 holding two k_2 values and a
     * cg.c_2 built from 26 and INT.
     */
    public static b_2 a(List list, of.z_2 reflectType, lf.k_2 primitiveKind) {
        Iterator it = je.q_2.h1(list).iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            g_2 value = b(it.next(), null);
            // An element b cannot convert returns null and is left out, so the result can be
            // shorter than the input.
            if (value != null) {
                arrayList.add(value);
            }
        }
        // With a reflect type, a y_2 is built from reflectType.c().q(primitiveKind); without one,
        // cg.c_2 is built from 26 and the kind.
        if (reflectType != null) {
            return new y_2(arrayList, reflectType.c().q(primitiveKind));
        }
        return new b_2(arrayList, new cg.c_2(26, primitiveKind));
    }

    public static g_2 b(Object obj, of.z_2 reflectType) {
        // Boxed types are checked first; Float, Double and Boolean all produce c_2 through
        // different constructors.
        if (obj instanceof Byte) {
            return new d_2(((Number) obj).byteValue());
        }
        if (obj instanceof Short) {
            return new w_2(((Number) obj).shortValue());
        }
        if (obj instanceof Integer) {
            return new k_2(((Number) obj).intValue());
        }
        if (obj instanceof Long) {
            return new u_2(((Number) obj).longValue());
        }
        if (obj instanceof Character) {
            return new e((Character) obj);
        }
        if (obj instanceof Float) {
            return new c_2(((Number) obj).floatValue());
        }
        if (obj instanceof Double) {
            return new c_2(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new c_2((Boolean) obj);
        }
        if (obj instanceof String) {
            return new x_2((String) obj);
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            List list = null;
            // Lengths 0 and 1 take je.v_2.n and gb.a_2.M; any other length is boxed into an
            // ArrayList sized to the array.
            switch (bArr.length) {
                case 0:
                    list = je.v_2.n;
                    break;
                case 1:
                    list = gb.a_2.M(Byte.valueOf(bArr[0]));
                    break;
            }
            if (list == null) {
                ArrayList arrayList = new ArrayList(bArr.length);
                for (byte b2 : bArr) {
                    arrayList.add(Byte.valueOf(b2));
                }
                list = arrayList;
            }
            return a(list, reflectType, lf.k_2.BYTE);
        }
        if (obj instanceof short[]) {
            short[] sArr = (short[]) obj;
            List list2 = null;
            switch (sArr.length) {
                case 0:
                    list2 = je.v_2.n;
                    break;
                case 1:
                    list2 = gb.a_2.M(Short.valueOf(sArr[0]));
                    break;
            }
            if (list2 == null) {
                ArrayList arrayList2 = new ArrayList(sArr.length);
                for (short s : sArr) {
                    arrayList2.add(Short.valueOf(s));
                }
                list2 = arrayList2;
            }
            return a(list2, reflectType, lf.k_2.SHORT);
        }
        if (obj instanceof int[]) {
            // int, long, float, double and boolean arrays become lists through je.p_2 calls
            // instead of the manual loop used for byte, short and char.
            return a(je.p_2.R0((int[]) obj), reflectType, lf.k_2.INT);
        }
        if (obj instanceof long[]) {
            return a(je.p_2.S0((long[]) obj), reflectType, lf.k_2.LONG);
        }
        if (obj instanceof char[]) {
            char[] cArr = (char[]) obj;
            List list3 = null;
            switch (cArr.length) {
                case 0:
                    list3 = je.v_2.n;
                    break;
                case 1:
                    list3 = gb.a_2.M(Character.valueOf(cArr[0]));
                    break;
            }
            if (list3 == null) {
                ArrayList arrayList3 = new ArrayList(cArr.length);
                for (char c : cArr) {
                    arrayList3.add(Character.valueOf(c));
                }
                list3 = arrayList3;
            }
            return a(list3, reflectType, lf.k_2.CHAR);
        }
        if (obj instanceof float[]) {
            return a(je.p_2.Q0((float[]) obj), reflectType, lf.k_2.FLOAT);
        }
        if (obj instanceof double[]) {
            return a(je.p_2.P0((double[]) obj), reflectType, lf.k_2.DOUBLE);
        }
        if (obj instanceof boolean[]) {
            return a(je.p_2.U0((boolean[]) obj), reflectType, lf.k_2.BOOLEAN);
        }
        // null is tested only after the instanceof checks, which never match null, and is wrapped
        // as a v_2 holding null.
        if (obj == null) {
            return new v_2(null);
        }
        // Any other type, including Object arrays and nested arrays, returns null.
        return null;
    }
}
