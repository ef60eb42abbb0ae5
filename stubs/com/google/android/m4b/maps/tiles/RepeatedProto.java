// Stand-in for a map SDK message that TileList names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

/**
 * a() serves only the new-instance, new-builder and default-instance requests; every other request
 * throws UnsupportedOperationException.
 */
public final class RepeatedProto extends aq<RepeatedProto, RepeatedProto.Builder> implements cc {
    private static final RepeatedProto DEFAULT = new RepeatedProto();

    static {
        aq.a(RepeatedProto.class, DEFAULT);
    }

    private RepeatedProto() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RepeatedProto();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends aq.a<RepeatedProto, RepeatedProto.Builder> implements cc {
        private Builder() {
            super(DEFAULT);
        }
    }
}
