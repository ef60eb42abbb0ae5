// Stand-in for a map SDK message that bo.ax names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class au extends aq<au, au.a> implements cc {
    private static final au DEFAULT = new au();

    static {
        aq.a(au.class, DEFAULT);
    }

    private au() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new au();
            case NEW_BUILDER:
                return new a();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends aq.a<au, au.a> implements cc {
        private a() {
            super(DEFAULT);
        }
    }
}
