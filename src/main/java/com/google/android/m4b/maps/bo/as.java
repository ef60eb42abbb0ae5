/*
 * Message holding one w value, marked present by bit 1 of c, with no getter in this class. The
 * builder from a() sets it through the private instance setter, which refuses null. Default
 * instance, parser and builder creation all go through the ordinal-selected hook.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class as extends com.google.android.m4b.maps.br.aq<as, as.a> implements cc {
    private static volatile cj<as> g;
    private static final as f = new as();
    // Presence bits of the optional field below.
    private int c;
    private w d_4;
    /**
     * Cached initialization result; case 1 writes only 0 or 1, so 2 means nothing has been stored
     * yet.
     */
    private byte e = 2;

    static {
        com.google.android.m4b.maps.br.aq.a(as.class, f);
    }

    private as() {
    }

    private final void a(w value) {
        // Throws before assigning, so a null leaves both d_4 and the bit unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        d_4 = value;
        c |= 1;
    }

    public static as.a a() {
        // The cast works because case 4 is the branch that creates as.a.
        return (as.a) f.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                return e;
            case 1:
                e = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                return a(f, "", new Object[]{"", ""});
            case 3:
                return new as();
            case 4:
                return new as.a((byte) 0);
            case 5:
                return f;
            case 6:
                // Lazily creates the shared parser.
                cj<as> parser = g;
                if (parser == null) {
                    synchronized (as.class) {
                        // The second read under the lock gives one parser per class even when
                        // threads race.
                        parser = g;
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(f);
                            g = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends com.google.android.m4b.maps.br.aq.a<as, as.a> implements cc {
        private a() {
            super(as.f);
        }

        /**
         * Calls j() before writing a_4, then returns this for chaining.
         */
        public final as.a a(w value) {
            j();
            a_4.a(value);
            return this;
        }

        a(byte b) {
            this();
        }
    }
}
