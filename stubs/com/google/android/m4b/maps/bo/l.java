// Stand-in for a map SDK message that bo.ap names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class l extends aq<l, l.a> implements cc {
    private static final l DEFAULT = new l();

    static {
        aq.a(l.class, DEFAULT);
    }

    private l() {
    }

    public static l b() {
        return DEFAULT;
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case NEW_BUILDER:
                return new a();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends aq.a<l, l.a> implements cc {
        private a() {
            super(DEFAULT);
        }
    }
}
