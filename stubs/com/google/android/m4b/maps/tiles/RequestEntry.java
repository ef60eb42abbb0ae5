// Stand-in for a map SDK message that OutputRequest names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

/**
 * a() answers only the fresh-message, fresh-builder and DEFAULT requests, and any other request
 * throws.
 */
public final class RequestEntry extends aq<RequestEntry, RequestEntry.Builder> implements cc {
    private static final RequestEntry DEFAULT = new RequestEntry();

    static {
        aq.a(RequestEntry.class, DEFAULT);
    }

    private RequestEntry() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RequestEntry();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends aq.a<RequestEntry, RequestEntry.Builder> implements cc {
        private Builder() {
            super(DEFAULT);
        }
    }
}
