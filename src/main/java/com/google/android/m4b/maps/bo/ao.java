/*
 * Message with two int fields, each guarded by a presence bit in c, filled in only through its
 * builder because the instance setters are private and no getters exist. a() asks the default
 * instance g for a builder through the hook, and the builder's setters call j() before writing the
 * instance a_4. Parsing, building and the default instance are all reached through the same
 * ordinal-selected hook.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ao extends com.google.android.m4b.maps.br.aq<ao, ao.a> implements cc {
    private static volatile cj<ao> h;
    private static final ao g = new ao();
    // Presence bits of the optional fields below.
    private int c;
    private int d_4;
    private int e;
    /**
     * Cached initialization byte; case 1 never stores 2, so 2 marks the not-yet-set state.
     */
    private byte f = 2;

    static {
        com.google.android.m4b.maps.br.aq.a(ao.class, g);
    }

    private ao() {
    }

    private final void a(int value) {
        // Bit 1 is set even when the value is 0, so presence is tracked apart from the value.
        c |= 1;
        d_4 = value;
    }

    private final void b(int value) {
        c |= 2;
        e = value;
    }

    public static ao.a a() {
        // This cast holds only because case 4 is the branch that returns ao.a.
        return (ao.a) g.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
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
                return new ao();
            case 4:
                return new ao.a((byte) 0);
            case 5:
                return g;
            case 6:
                // Lazily creates the shared parser.
                cj<ao> parser = h;
                if (parser == null) {
                    synchronized (ao.class) {
                        // The second read under the lock keeps two racing threads from each
                        // installing a parser.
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

    public static final class a extends com.google.android.m4b.maps.br.aq.a<ao, ao.a> implements cc {
        private a() {
            super(ao.g);
        }

        /**
         * Sets the first int field, while b(int) sets the second; both return this for chaining.
         */
        public final ao.a a(int i) {
            j();
            a_4.a(i);
            return this;
        }

        public final ao.a b(int i) {
            j();
            a_4.b(i);
            return this;
        }

        a(byte b) {
            this();
        }
    }
}
