// Stand-in for a map SDK message that OutputRequest names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

/**
 * Of the aq.d requests, a() handles just NEW_MUTABLE_INSTANCE, NEW_BUILDER and
 * GET_DEFAULT_INSTANCE, and the others throw.
 */
public final class WrapperProto extends aq<WrapperProto, WrapperProto.Builder> implements cc {
    private static final WrapperProto DEFAULT = new WrapperProto();

    static {
        aq.a(WrapperProto.class, DEFAULT);
    }

    private WrapperProto() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WrapperProto();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends aq.a<WrapperProto, WrapperProto.Builder> implements cc {
        private Builder() {
            super(DEFAULT);
        }
    }
}
