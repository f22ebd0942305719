// Stand-in for a Rhino property key under a short name (no served class has these members): a
// key with a name, ordered by what q_2.d gives.
package org.mozilla.javascript;

public final class p1_2 {

    public final String name;

    public p1_2(String name) {
        this.name = name;
    }
}
