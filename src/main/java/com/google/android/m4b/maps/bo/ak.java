/*
 * Holds a numeric type, a long value and up to six nested messages, with one bit in c per field
 * recording whether it was set. Values are written only through the nested builder a, whose
 * setters call j() and then the private setters of the instance a_4. q() obtains that builder by
 * dispatching NEW_BUILDER through the hook a(method, argument). Readers use getters that fall back
 * to each nested type's default instance, and b() maps the stored number back to enum b, whose
 * lookup al and am expose to the runtime.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cj;

import java.io.InputStream;

public final class ak extends com.google.android.m4b.maps.br.aq<ak, ak.a> implements an {
    /**
     * Parser created on first request in case 6 and then shared; it is volatile so a parser
     * published by one thread is seen fully built by the others.
     */
    private static volatile cj<ak> n;
    /**
     * Declared after n and before the static block, so it already exists when the block registers
     * it and when factories such as q() use it.
     */
    private static final ak m = new ak();
    // Presence bits of the optional fields below.
    private int c;
    private int d_4;
    private long e;
    private bo f;
    private ar g;
    private bp h;
    private com.google.android.m4b.maps.bo.a i;
    private ac j;
    private p k;
    /**
     * Cached initialization result: case 1 only ever stores 0 or 1, so the starting 2 marks that
     * nothing has been stored yet.
     */
    private byte l = 2;

    static {
        com.google.android.m4b.maps.br.aq.a(ak.class, m);
    }

    private ak() {
    }

    @Override
    public final boolean a() {
        // Bit 1 records that the type was set, apart from d_4's value, so a type set to
        // UNKNOWN_TYPE still reads as present.
        return (c & 1) == 1;
    }

    @Override
    public final ak.b b() {
        // A number with no constant, such as 7, makes b.a return null and is reported as
        // UNKNOWN_TYPE; an unset field holds 0, which also maps to UNKNOWN_TYPE.
        ak.b type = ak.b.a(d_4);
        return type == null ? ak.b.UNKNOWN_TYPE : type;
    }

    private final void a(ak.b type) {
        // Null is rejected before any state changes, so a failed call leaves both the bit and d_4
        // as they were; the number is stored, not the constant.
        if (type == null) {
            throw new NullPointerException();
        }
        c |= 1;
        d_4 = type.a();
    }

    @Override
    public final boolean c() {
        return (c & 2) == 2;
    }

    @Override
    public final long d() {
        return e;
    }

    private final void a(long value) {
        c |= 2;
        e = value;
    }

    public final boolean e() {
        return (c & 4) == 4;
    }

    public final bo f() {
        // An unset nested field returns that type's default instance, so this getter and the other
        // nested getters never return null.
        bo value = f;
        return value == null ? bo.b() : value;
    }

    public final boolean g() {
        return (c & 8) == 8;
    }

    public final ar h() {
        ar value = g;
        return value == null ? ar.c() : value;
    }

    private final void a(ar.a builder) {
        // Stores what the builder's l() returns, then sets bit 8; the other builder-taking setters
        // follow the same pattern with bits 0x10 to 0x80.
        g = builder.l();
        c |= 8;
    }

    public final boolean i() {
        return (c & 0x10) == 16;
    }

    public final bp j() {
        bp value = h;
        return value == null ? bp.f() : value;
    }

    private final void a(bp.a builder) {
        h = builder.l();
        c |= 0x10;
    }

    public final boolean k() {
        return (c & 0x20) == 32;
    }

    public final com.google.android.m4b.maps.bo.a l() {
        com.google.android.m4b.maps.bo.a value = i;
        return value == null ? com.google.android.m4b.maps.bo.a.d() : value;
    }

    private final void a(com.google.android.m4b.maps.bo.a.a_2 builder) {
        i = builder.l();
        c |= 0x20;
    }

    public final boolean m() {
        return (c & 0x40) == 64;
    }

    public final ac n() {
        ac value = j;
        return value == null ? ac.d() : value;
    }

    private final void a(ac.a builder) {
        j = builder.l();
        c |= 0x40;
    }

    public final boolean o() {
        return (c & 0x80) == 128;
    }

    public final p p() {
        p value = k;
        return value == null ? p.j() : value;
    }

    private final void a(p.a builder) {
        k = builder.l();
        c |= 0x80;
    }

    public static ak a(InputStream stream) {
        // Parsing goes through the base class, with the default instance m as the template.
        return com.google.android.m4b.maps.br.aq.a(m, stream);
    }

    public static ak.a q() {
        // Only case 4 of the hook returns an ak.a, so this cast depends on NEW_BUILDER selecting
        // that branch.
        return (ak.a) m.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                return l;
            case 1:
                // Any non-null argument stores 1 and null stores 0; case 0 then returns that
                // value.
                l = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                // Passes the default instance and a descriptor array to the base helper; the array
                // carries the verifier from b.b() for the enum field.
                return a(m, "", new Object[]{"", "", ak.b.b(), "", "", "", "", "", "", ""});
            case 3:
                return new ak();
            case 4:
                return new ak.a((byte) 0);
            case 5:
                return m;
            case 6:
                // Lazily creates the shared parser.
                cj<ak> parser = n;
                if (parser == null) {
                    synchronized (ak.class) {
                        // Re-reading n inside the lock makes a thread that lost the race reuse the
                        // winner's parser instead of creating a second one.
                        parser = n;
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(m);
                            n = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Getters read through to the instance a_4 being built, and every setter calls the inherited
     * j() before writing a_4 and returns this for chaining; new setters should keep that order.
     */
    public static final class a extends com.google.android.m4b.maps.br.aq.a<ak, ak.a> implements an {
        private a() {
            super(ak.m);
        }

        @Override
        public final boolean a() {
            return a_4.a();
        }

        @Override
        public final ak.b b() {
            return a_4.b();
        }

        public final ak.a a(ak.b type) {
            j();
            a_4.a(type);
            return this;
        }

        @Override
        public final boolean c() {
            return a_4.c();
        }

        @Override
        public final long d() {
            return a_4.d();
        }

        public final ak.a a(long value) {
            j();
            a_4.a(value);
            return this;
        }

        public final ak.a a(ar.a builder) {
            j();
            a_4.a(builder);
            return this;
        }

        public final ak.a a(bp.a builder) {
            j();
            a_4.a(builder);
            return this;
        }

        public final ak.a a(com.google.android.m4b.maps.bo.a.a_2 builder) {
            j();
            a_4.a(builder);
            return this;
        }

        public final ak.a a(ac.a builder) {
            j();
            a_4.a(builder);
            return this;
        }

        public final ak.a a(p.a builder) {
            j();
            a_4.a(builder);
            return this;
        }

        /**
         * Non-private constructor used by case 4 of the outer hook; the byte argument is ignored.
         */
        a(byte b) {
            this();
        }
    }

    /**
     * Type tags with their wire numbers; a() returns the number that the outer class stores in
     * d_4.
     */
    public enum b implements com.google.android.m4b.maps.br.av {
        UNKNOWN_TYPE(0),
        TILE_ZOOM_PROGRESSION(5),
        PREFETCHER_SETTINGS(6),
        VECTOR_MAPS(8),
        API(12),
        PAINT_PARAMETERS(37),
        IMAGERY_VIEWER(45);

        /**
         * Number-to-constant mapper held by the enum; al delegates to a(int).
         */
        private static final com.google.android.m4b.maps.br.aw<ak.b> h = new al();
        private final int i;

        @Override
        public final int a() {
            return i;
        }

        /**
         * The checks are not in numeric order but cover every constant; for example 37 gives
         * PAINT_PARAMETERS, while 7 or a negative number falls through to null.
         */
        public static ak.b a(int number) {
            if (number == 0) {
                return UNKNOWN_TYPE;
            }
            if (number == 8) {
                return VECTOR_MAPS;
            }
            if (number == 12) {
                return API;
            }
            if (number == 37) {
                return PAINT_PARAMETERS;
            }
            if (number == 45) {
                return IMAGERY_VIEWER;
            }
            if (number == 5) {
                return TILE_ZOOM_PROGRESSION;
            }
            if (number != 6) {
                return null;
            }
            return PREFETCHER_SETTINGS;
        }

        public static com.google.android.m4b.maps.br.ax b() {
            // Returns the shared verifier, which accepts exactly the numbers that a(int) maps.
            return am.a;
        }

        b(int value) {
            i = value;
        }
    }
}
