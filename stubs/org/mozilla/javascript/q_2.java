// Stand-in for a Rhino helper under a short name (no served class has these members): the
// per-thread slot a_2 reads and the sort key of a p1_2.
package org.mozilla.javascript;

public final class q_2 {

    public static final ThreadLocal<q_2> c = new ThreadLocal<>();

    public static String d(p1_2 key) {
        return key.name;
    }
}
