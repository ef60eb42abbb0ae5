// Stand-in for a map SDK message that bo.ak names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

/**
 * An empty message: one shared DEFAULT, registered with aq at class load; a() answers
 * new-instance, builder and default requests.
 */
public final class a extends aq<com.google.android.m4b.maps.bo.a, com.google.android.m4b.maps.bo.a.a_2> implements cc {
    private static final com.google.android.m4b.maps.bo.a DEFAULT = new com.google.android.m4b.maps.bo.a();

    static {
        aq.a(com.google.android.m4b.maps.bo.a.class, DEFAULT);
    }

    private a() {
    }

    public static com.google.android.m4b.maps.bo.a d() {
        return DEFAULT;
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.google.android.m4b.maps.bo.a();
            case NEW_BUILDER:
                return new a_2();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a_2 extends aq.a<com.google.android.m4b.maps.bo.a, com.google.android.m4b.maps.bo.a.a_2> implements cc {
        private a_2() {
            super(DEFAULT);
        }
    }
}
