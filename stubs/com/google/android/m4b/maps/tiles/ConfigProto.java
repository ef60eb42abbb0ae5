// Stand-in for a map SDK message that Bundle and EntryList names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class ConfigProto extends aq<ConfigProto, ConfigProto.Builder> implements cc {
    private static final ConfigProto DEFAULT = new ConfigProto();

    static {
        aq.a(ConfigProto.class, DEFAULT);
    }

    private ConfigProto() {
    }

    @Override
    protected Object a(aq.d method, Object argument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigProto();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends aq.a<ConfigProto, ConfigProto.Builder> implements cc {
        private Builder() {
            super(DEFAULT);
        }
    }
}
