// Stand-in for a map SDK message that bo.at names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class aa extends aq<aa, aa.a> implements cc {
    private static final aa DEFAULT = new aa();

    static {
        aq.a(aa.class, DEFAULT);
    }

    private aa() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new aa();
            case NEW_BUILDER:
                return new a();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends aq.a<aa, aa.a> implements cc {
        private a() {
            super(DEFAULT);
        }
    }
}
