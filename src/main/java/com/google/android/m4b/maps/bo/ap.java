/*
 * Message holding an l value, a string and a further nested field, with bits in c recording which
 * were set. Builder setters pass values to the instance setters, which throw on null before any
 * state changes. b() substitutes l's default instance when nothing was set, and c() returns the
 * string directly. d() creates a builder through the ordinal-selected hook on the default instance
 * h.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ap extends com.google.android.m4b.maps.br.aq<ap, ap.a> implements cc {
    private static volatile cj<ap> i;
    private static final ap h = new ap();
    // Presence bits of the optional fields below.
    private int c;
    private l d_4;
    private com.google.android.m4b.maps.bu.a.a_2 f;
    private byte g = 2;
    /**
     * The string starts non-null, so c() never returns null even before a string is set.
     */
    private String e = "";

    static {
        com.google.android.m4b.maps.br.aq.a(ap.class, h);
    }

    private ap() {
    }

    public final boolean a() {
        // Bit 1 marks that an l value was set; the string uses bit 2.
        return (c & 1) == 1;
    }

    public final l b() {
        l value = d_4;
        return value == null ? l.b() : value;
    }

    private final void a(l value) {
        // Null is refused before the field or bit is written, so a failed set leaves the message
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        d_4 = value;
        c |= 1;
    }

    public final String c() {
        // Returns the value without consulting bit 2, so an unset string reads as its initial
        // value.
        return e;
    }

    private final void a(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        c |= 2;
        e = value;
    }

    public static ap.a d() {
        // The cast relies on case 4 being the only branch that returns ap.a.
        return (ap.a) h.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                return g;
            case 1:
                g = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                return a(h, "", new Object[]{"", "", "", ""});
            case 3:
                return new ap();
            case 4:
                return new ap.a((byte) 0);
            case 5:
                return h;
            case 6:
                // Lazily creates the shared parser.
                cj<ap> parser = i;
                if (parser == null) {
                    synchronized (ap.class) {
                        // Re-checks under the class lock so that only the first thread installs
                        // the parser.
                        parser = i;
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(h);
                            i = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends com.google.android.m4b.maps.br.aq.a<ap, ap.a> implements cc {
        private a() {
            super(ap.h);
        }

        /**
         * Both setters call j() before writing a_4 and pass null through, where it raises
         * NullPointerException.
         */
        public final ap.a a(l value) {
            j();
            a_4.a(value);
            return this;
        }

        public final ap.a a(String s) {
            j();
            a_4.a(s);
            return this;
        }

        a(byte b) {
            this();
        }
    }
}
