// Stand-in for a map SDK message that bo.ak names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class ac extends aq<ac, ac.a> implements cc {
    private static final ac DEFAULT = new ac();

    static {
        aq.a(ac.class, DEFAULT);
    }

    private ac() {
    }

    public static ac d() {
        return DEFAULT;
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ac();
            case NEW_BUILDER:
                return new a();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends aq.a<ac, ac.a> implements cc {
        private a() {
            super(DEFAULT);
        }
    }
}
