package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

import org.mozilla.javascript.p1_2;
import org.mozilla.javascript.q_2;

/**
 * Mode a picks the rule: 0 (b) compares BaseUrl values, 1 (c) orders mixed keys.
 */
public final class a_2 implements Comparator {
    public static final a_2 b = new a_2(0);
    public static final a_2 c = new a_2(1);
    public final int a;

    @Override
    public final int compare(Object i1, Object i2) {
        switch (a) {
            case 0:
                return BaseUrlExclusionList.a((BaseUrl) i1, (BaseUrl) i2);
            default:
                ThreadLocal<q_2> threadLocal = q_2.c;
                // The order is Integer, then String, then p1_2. Same types compare naturally, and
                // p1_2 compares by q_2.d. For example, 3 vs "a" gives -1 and "a" vs 3 gives 1.
                boolean isInteger = i1 instanceof Integer;
                int result = -1;
                if (isInteger) {
                    if (i2 instanceof Integer) {
                        result = ((Integer) i1).compareTo((Integer) i2);
                        return result;
                    }
                    if (i2 instanceof String || i2 instanceof p1_2) {
                        return result;
                    }
                } else if (i1 instanceof String) {
                    if (i2 instanceof String) {
                        return ((String) i1).compareTo((String) i2);
                    }
                    if (i2 instanceof Integer) {
                        result = 1;
                        return result;
                    }
                    if (i2 instanceof p1_2) {
                        return result;
                    }
                } else if (i1 instanceof p1_2) {
                    if (i2 instanceof p1_2) {
                        return q_2.d((p1_2) i1).compareTo(q_2.d((p1_2) i2));
                    }
                    if (i2 instanceof Integer || i2 instanceof String) {
                        result = 1;
                        return result;
                    }
                }
                // Any other pairing, null included, throws ClassCastException.
                throw new ClassCastException();
        }
    }

    public a_2(int kind) {
        a = kind;
    }
}
