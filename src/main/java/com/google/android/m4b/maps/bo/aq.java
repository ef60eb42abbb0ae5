/*
 * Message with two int fields that are set through its builder and read back with a() and b(),
 * with bits in c recording which setter ran. The getters return the stored number without checking
 * the bits, so an unset field reads as 0. c() obtains a builder and d() hands out the shared
 * default instance g. Everything else, parsing included, goes through the ordinal-selected hook.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class aq extends com.google.android.m4b.maps.br.aq<aq, aq.a> implements cc {
    private static volatile cj<aq> h;
    private static final aq g = new aq();
    // Presence bits of the optional fields below.
    private int c;
    private int d_4;
    private int e;
    /**
     * Initialization cache; case 1 only writes 0 or 1, leaving 2 as the never-set state.
     */
    private byte f = 2;

    static {
        com.google.android.m4b.maps.br.aq.a(aq.class, g);
    }

    private aq() {
    }

    public final int a() {
        return d_4;
    }

    private final void a(int value) {
        // Bit 1 is set even for value 0, so presence is kept apart from the value.
        c |= 1;
        d_4 = value;
    }

    public final int b() {
        return e;
    }

    private final void b(int value) {
        c |= 2;
        e = value;
    }

    public static aq.a c() {
        // Only case 4 returns an aq.a, which is what makes this cast succeed.
        return (aq.a) g.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                return f;
            case 1:
                f = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                return a(g, "", new Object[]{"", "", ""});
            case 3:
                return new aq();
            case 4:
                return new aq.a((byte) 0);
            case 5:
                return g;
            case 6:
                // Lazily creates the shared parser.
                cj<aq> parser = h;
                if (parser == null) {
                    synchronized (aq.class) {
                        // Reading h again inside the lock stops a second parser from being built
                        // when threads race.
                        parser = h;
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(g);
                            h = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static aq d() {
        // Returns the same shared instance that the factories and the parser are built from.
        return g;
    }

    public static final class a extends com.google.android.m4b.maps.br.aq.a<aq, aq.a> implements cc {
        private a() {
            super(aq.g);
        }

        /**
         * Chainable setters: each calls j() before writing a_4 and returns this.
         */
        public final aq.a a(int i) {
            j();
            a_4.a(i);
            return this;
        }

        public final aq.a b(int i) {
            j();
            a_4.b(i);
            return this;
        }

        a(byte b) {
            this();
        }
    }
}
