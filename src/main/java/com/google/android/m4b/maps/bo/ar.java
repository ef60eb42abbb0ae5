/*
 * Message with a single int field whose default is 14, read through a() and tracked by bit 1 of c.
 * No setter exists here and the builder has no methods, so values reach the field only through the
 * base class, for example by parsing. c() returns the shared default instance e.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ar extends com.google.android.m4b.maps.br.aq<ar, ar.a> implements cc {
    private static volatile cj<ar> f;
    private static final ar e = new ar();
    // Presence bits of the optional field below.
    private int c;
    /**
     * An instance whose field was never set reports 14 from a(), not 0.
     */
    private int d_4 = 14;

    static {
        com.google.android.m4b.maps.br.aq.a(ar.class, e);
    }

    private ar() {
    }

    public final int a() {
        return d_4;
    }

    public static ar.a b() {
        return (ar.a) e.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                // No cache byte is kept here: the hook always returns 1, and case 1 stores
                // nothing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return a(e, "", new Object[]{"", ""});
            case 3:
                return new ar();
            case 4:
                return new ar.a((byte) 0);
            case 5:
                return e;
            case 6:
                // Lazily creates the shared parser.
                cj<ar> parser = f;
                if (parser == null) {
                    synchronized (ar.class) {
                        parser = f;
                        // Re-checks under the lock so that a thread losing the race reuses the
                        // existing parser.
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(e);
                            f = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ar c() {
        return e;
    }

    public static final class a extends com.google.android.m4b.maps.br.aq.a<ar, ar.a> implements cc {
        private a() {
            super(ar.e);
        }

        a(byte b) {
            this();
        }
    }
}
