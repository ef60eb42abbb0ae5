/*
 * Holds message types, each with typed fields, a bitmask of which optional fields were set, a
 * static default instance, a lazily created parser and a builder, plus enums that map int numbers
 * to constants. A caller takes a builder from a static factory such as e.m() or g.a() and chains
 * setters. Each setter forwards to a private setter on the builder's a_4 instance, which stores or
 * appends the value. Messages nest: g holds an f plus lists of e and d, i holds an h plus a list
 * of b, and b and c each hold an e. Getters for nested messages and enum fields fall back to
 * default instances or fixed constants when the field is absent.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

import java.util.List;

/**
 * Serves only as a namespace: ax declares no fields or methods of its own, and every type below is
 * a static nested member, so names like ax.e and ax.f.e refer to different types.
 */
public final class ax {

    /**
     * Message whose eleven private setters each set a distinct bit in c_4 and store one field. The
     * public getters return the stored value whether or not that bit is set, so presence is read
     * through d(), f(), h() or j() where one exists.
     */
    public static final class e extends com.google.android.m4b.maps.br.aq<e, e.a> implements cc {
        /**
         * Parser cache, volatile so the unlocked first read in dispatcher case 6 sees either null
         * or a fully published parser.
         */
        private static volatile cj<e> r;
        /**
         * Shared default instance: returned by n() and dispatcher case 5, passed to the builder's
         * superclass constructor and to the parser, and returned by b.a() in place of an unset e.
         */
        private static final e q = new e();
        /**
         * Presence bits: 0x1 d_4, 0x2 e_3, 0x4 f, 0x8 g, 0x20 i, 0x40 j, 0x80 k, 0x100 l, 0x200 m,
         * 0x400 n, 0x800 o; a fresh instance has none set.
         */
        private int c_4;
        private int d_4;
        private int e_3;
        private int f;
        private long g;
        private int i;
        private int m;
        private int n;
        private int o;
        /**
         * Cached byte read back by dispatcher case 0; case 1 only ever writes 0 or 1, so the
         * initial 2 can be seen only before the first case 1 call.
         */
        private byte p = 2;
        private int h = 1;
        private String j = "";
        private String k = "";
        private String l = "";

        // Registers the default instance once it exists.
        static {
            com.google.android.m4b.maps.br.aq.a(e.class, q);
        }

        private e() {
        }

        /**
         * Returns d_4 even when bit 0x1 is clear, so through this getter an unset field reads as
         * 0, the same as an explicit 0.
         */
        public final int a() {
            return d_4;
        }

        /**
         * Called only from the builder's a(int); it sets bit 0x1, so an explicitly stored 0 still
         * counts as set.
         */
        private final void a(int value) {
            c_4 |= 1;
            d_4 = value;
        }

        public final int b() {
            return e_3;
        }

        private final void b(int value) {
            c_4 |= 2;
            e_3 = value;
        }

        /**
         * Returns f, which the private d(int) writes; the getter and setter letters do not match.
         */
        public final int c() {
            return f;
        }

        private final void d(int value) {
            c_4 |= 4;
            f = value;
        }

        /**
         * Tests bit 0x8, which only a(long) sets, so it tells an assigned e() value apart from the
         * default 0.
         */
        public final boolean d() {
            return (c_4 & 8) == 8;
        }

        public final long e() {
            return g;
        }

        /**
         * Accepts any long, including 0 and negatives, and sets bit 0x8.
         */
        private final void a(long value) {
            c_4 |= 8;
            g = value;
        }

        /**
         * Tests bit 0x20, set only by e(int), the setter behind g().
         */
        public final boolean f() {
            return (c_4 & 0x20) == 32;
        }

        public final int g() {
            return i;
        }

        private final void e(int value) {
            c_4 |= 0x20;
            i = value;
        }

        /**
         * Tests bit 0x40, which a(String) sets after its null check, so it reads true after any
         * successful a(String) call, whatever the string.
         */
        public final boolean h() {
            return (c_4 & 0x40) == 64;
        }

        public final String i() {
            return j;
        }

        /**
         * The null check runs before the bit is set, so a rejected call leaves both c_4 and j
         * unchanged.
         */
        private final void a(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 0x40;
            j = value;
        }

        /**
         * Tests bit 0x80, set only by b(String), the setter behind k().
         */
        public final boolean j() {
            return (c_4 & 0x80) == 128;
        }

        public final String k() {
            return k;
        }

        /**
         * Same null-first order as a(String): a null argument throws without marking bit 0x80.
         */
        private final void b(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 0x80;
            k = value;
        }

        /**
         * Writes l and bit 0x100, with the same null-first order.
         */
        private final void c(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 0x100;
            l = value;
        }

        /**
         * Writes m and bit 0x200; reached through the builder's e(int).
         */
        private final void f(int value) {
            c_4 |= 0x200;
            m = value;
        }

        /**
         * Decodes the stored number n. The default 0 maps to UNKNOWN; a number with no constant,
         * such as 1 or 5, makes e.c.a return null, which is also reported as UNKNOWN.
         */
        public final e.c l() {
            e.c value = e.c.a(n);
            return value == null ? e.c.UNKNOWN : value;
        }

        /**
         * Stores the constant's number, not the constant, so SATELLITE is kept as 3 and l()
         * decodes it back.
         */
        private final void a(e.c value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 0x400;
            n = value.a();
        }

        /**
         * Writes o and bit 0x800; reached through the builder's f(int).
         */
        private final void g(int value) {
            c_4 |= 0x800;
            o = value;
        }

        /**
         * Casts whatever the default instance's dispatcher returns for NEW_BUILDER to e.a; e.a's
         * constructor passes q to its superclass.
         */
        public static e.a m() {
            return (e.a) q.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
        }

        // Generated-message operations, chosen by the ordinal of the operation kind.
        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            // The value that case 1 stores for any non-null arg.
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    // Returns the cached byte p unchanged; see p for its starting value.
                    return p;
                case 1:
                    // Only arg's nullness matters: null stores 0, anything else stores 1, and the
                    // object itself is never read.
                    p = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                case 2:
                    // Passes q and a 15-entry array to the inherited a(...) and returns its
                    // result; the only non-string entries are e.c.b() and e.b.b().
                    return a(q, "", new Object[]{"", "", e.c.b(), "", "", "", "", e.b.b(), "", "",
                            "", "", "", "", ""});
                case 3:
                    // A fresh, separate instance carrying only the field initializers' values; it
                    // is not q.
                    return new e();
                case 4:
                    // The byte argument selects the package-private builder constructor; its value
                    // is ignored.
                    return new e.a((byte) 0);
                case 5:
                    // Returns q itself, not a copy.
                    return q;
                // Double-checked lazy creation. The first volatile read skips locking once r is
                // set, and the second read under the class lock makes racing callers all receive
                // the single parser built around q.
                case 6: {
                    cj<e> parser = r;
                    if (parser == null) {
                        synchronized (e.class) {
                            parser = r;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(q);
                                r = parser;
                            }
                        }
                    }
                    return parser;
                }
                // Any other ordinal throws UnsupportedOperationException, so each supported
                // operation kind needs its own case here.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns the shared default q; b.a() relies on it so that an unset nested e is never
         * returned as null.
         */
        public static e n() {
            return q;
        }

        /**
         * Builder: each setter first calls j(), then forwards to a private setter on a_4 and
         * returns this, so calls chain, for example e.m().a(3).b("x").
         */
        public static final class a extends com.google.android.m4b.maps.br.aq.a<e, e.a> implements cc {
            private a() {
                super(e.q);
            }

            /**
             * Forwards to a_4.a(int), setting d_4 and bit 0x1.
             */
            public final e.a a(int value) {
                j();
                a_4.a(value);
                return this;
            }

            public final e.a b(int value) {
                j();
                a_4.b(value);
                return this;
            }

            /**
             * Builder c(int) calls the message's d(int), so it sets f and bit 0x4.
             */
            public final e.a c(int value) {
                j();
                a_4.d(value);
                return this;
            }

            /**
             * Forwards to a_4.a(long), setting g and bit 0x8.
             */
            public final e.a a(long value) {
                j();
                a_4.a(value);
                return this;
            }

            /**
             * Builder d(int) calls e(int), setting i and bit 0x20, which the message's g() and f()
             * then report.
             */
            public final e.a d(int value) {
                j();
                a_4.e(value);
                return this;
            }

            /**
             * A null string throws from a_4.a(String) after j() has already run.
             */
            public final e.a a(String value) {
                j();
                a_4.a(value);
                return this;
            }

            public final e.a b(String value) {
                j();
                a_4.b(value);
                return this;
            }

            public final e.a c(String value) {
                j();
                a_4.c(value);
                return this;
            }

            /**
             * Builder e(int) calls f(int), writing m and bit 0x200.
             */
            public final e.a e(int value) {
                j();
                a_4.f(value);
                return this;
            }

            /**
             * Stores the constant's number; a null constant throws before bit 0x400 is set.
             */
            public final e.a a(e.c value) {
                j();
                a_4.a(value);
                return this;
            }

            /**
             * Builder f(int) calls g(int), writing o and bit 0x800.
             */
            public final e.a f(int value) {
                j();
                a_4.g(value);
                return this;
            }

            /**
             * Package-private constructor used by the dispatcher's case 4; the byte is ignored and
             * it delegates to the private no-arg constructor.
             */
            a(byte ignored) {
                this();
            }
        }

        /**
         * Each constant carries its number in t. The numbers are sparse (1, 5, 8, 9, 11, 13 and 19
         * to 21 are unused), so a(int) returns null for gaps, and callers such as l() map null to
         * a fallback.
         */
        public enum c implements com.google.android.m4b.maps.br.av {
            UNKNOWN(0),
            MAP_ATLAS(2),
            SATELLITE(3),
            TRAFFIC(4),
            HYBRID(6),
            TERRAIN(7),
            VECTOR_ATLAS(10),
            TERRAIN_NO_LABELS(12),
            INDOOR(14),
            LABELS_ONLY(15),
            @Deprecated PERSONALIZED_SMARTMAPS(16),
            RELATED_PLACES(17),
            VECTOR_BICYCLING(18),
            VECTOR_ATLAS_DRIVEABOUT(22),
            TRAFFIC_DRIVEABOUT(23),
            HIGHLIGHT(24),
            API_TILE_OVERLAY(25),
            SPOTLIGHT(26);

            private static final com.google.android.m4b.maps.br.aw<e.c> s = new ba();
            private final int t;

            @Override
            public final int a() {
                return t;
            }

            /**
             * Reverse lookup by switch; any number not listed, including negatives and values
             * above 26, returns null rather than throwing.
             */
            public static e.c a(int number) {
                switch (number) {
                    case 0:
                        return UNKNOWN;
                    case 2:
                        return MAP_ATLAS;
                    case 3:
                        return SATELLITE;
                    case 4:
                        return TRAFFIC;
                    case 6:
                        return HYBRID;
                    case 7:
                        return TERRAIN;
                    case 10:
                        return VECTOR_ATLAS;
                    case 12:
                        return TERRAIN_NO_LABELS;
                    case 14:
                        return INDOOR;
                    case 15:
                        return LABELS_ONLY;
                    case 16:
                        return PERSONALIZED_SMARTMAPS;
                    case 17:
                        return RELATED_PLACES;
                    case 18:
                        return VECTOR_BICYCLING;
                    case 22:
                        return VECTOR_ATLAS_DRIVEABOUT;
                    case 23:
                        return TRAFFIC_DRIVEABOUT;
                    case 24:
                        return HIGHLIGHT;
                    case 25:
                        return API_TILE_OVERLAY;
                    case 26:
                        return SPOTLIGHT;
                    default:
                        return null;
                }
            }

            /**
             * Returns bb.a, which e's and d's dispatchers place in their case 2 arrays.
             */
            public static com.google.android.m4b.maps.br.ax b() {
                return bb.a;
            }

            c(int value) {
                this.t = value;
            }
        }

        /**
         * Numbers run 1 to 3 with no constant for 0, so a(0) returns null.
         */
        public enum b implements com.google.android.m4b.maps.br.av {
            SMALL(1),
            MEDIUM(2),
            LARGE(3);

            private static final com.google.android.m4b.maps.br.aw<e.b> d = new ay();
            private final int e;

            @Override
            public final int a() {
                return e;
            }

            public static e.b a(int number) {
                switch (number) {
                    case 1:
                        return SMALL;
                    case 2:
                        return MEDIUM;
                    case 3:
                        return LARGE;
                    default:
                        return null;
                }
            }

            /**
             * Returns az.a, which e's dispatcher places in its case 2 array.
             */
            public static com.google.android.m4b.maps.br.ax b() {
                return az.a;
            }

            b(int value) {
                e = value;
            }
        }
    }

    /**
     * Message holding a list of au; its one private setter appends to that list, and two int
     * fields start at 2 and 60.
     */
    public static final class d extends com.google.android.m4b.maps.br.aq<ax.d, ax.d.a> implements cc {
        /**
         * Parser cache, created lazily in case 6 by the same double-checked pattern as e.
         */
        private static volatile cj<ax.d> j;
        /**
         * Default instance; the builder and the parser are built around it.
         */
        private static final ax.d i = new ax.d();
        private int c_4;
        /**
         * Cached byte for case 0; starts at 2, which case 1 never writes.
         */
        private byte h = 2;
        /**
         * Initial values a fresh d carries; d exposes no accessor for them.
         */
        private int d_4 = 2;
        private int e_3 = 60;
        private String f = "";
        /**
         * Starts as whatever C() returns; a(au) replaces it before appending whenever its a()
         * reports false.
         */
        private com.google.android.m4b.maps.br.bc<au> g = C();

        static {
            com.google.android.m4b.maps.br.aq.a(ax.d.class, i);
        }

        private d() {
        }

        /**
         * Rejects null before touching the list, so a failed call leaves g as it was.
         */
        private final void a(au value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // An immutable list is replaced by a larger mutable copy first.
            if (!g.a()) {
                com.google.android.m4b.maps.br.bc<au> list = g;
                int size = list.size();
                // The new capacity is 10 for an empty list and twice the size otherwise: 0 gives
                // 10, 6 gives 12.
                g = list.a(size == 0 ? 10 : size * 2);
            }
            // Appends to the list now held in g, which may be the replacement made just above.
            g.add(value);
        }

        /**
         * Casts the dispatcher's NEW_BUILDER result to d.a.
         */
        public static ax.d.a a() {
            return (ax.d.a) i.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    return h;
                case 1:
                    h = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                // Seven-entry array whose non-string entries are e.c.b() and au.class.
                case 2:
                    return a(i, "", new Object[]{"", "", e.c.b(), "", "", "", au.class});
                case 3:
                    return new ax.d();
                case 4:
                    return new ax.d.a((byte) 0);
                case 5:
                    return i;
                // Double-checked lazy creation around i, as in e's case 6.
                case 6: {
                    cj<ax.d> parser = j;
                    if (parser == null) {
                        synchronized (ax.d.class) {
                            parser = j;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(i);
                                j = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder whose only setter appends an au through a_4.a(au) after j().
         */
        public static final class a extends com.google.android.m4b.maps.br.aq.a<ax.d, ax.d.a> implements cc {
            private a() {
                super(ax.d.i);
            }

            public final ax.d.a a(au value) {
                j();
                a_4.a(value);
                return this;
            }

            a(byte ignored) {
                this();
            }
        }
    }

    /**
     * Message pairing an h with a list of b; i defines no setters, and its builder adds none.
     */
    public static final class i extends com.google.android.m4b.maps.br.aq<i, i.a> implements cc {
        private static volatile cj<i> h_3;
        private static final i g = new i();
        private int c;
        /**
         * Nested h, null until assigned; a() hides that null.
         */
        private h d_4;
        /**
         * Cached byte for case 0, starting at 2.
         */
        private byte f = 2;
        private com.google.android.m4b.maps.br.bc<ax.b> e = C();

        static {
            com.google.android.m4b.maps.br.aq.a(i.class, g);
        }

        private i() {
        }

        /**
         * Never returns null: an unset field yields h.c(), the shared default h, whose b() reports
         * GENERAL_ERROR.
         */
        public final h a() {
            h value = d_4;
            return value == null ? h.c() : value;
        }

        /**
         * Returns the field itself rather than a copy, so the caller holds the same list object i
         * does.
         */
        public final List<ax.b> b() {
            return e;
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    return f;
                case 1:
                    f = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                case 2:
                    // Four-entry array whose only non-string entry is ax.b.class.
                    return a(g, "", new Object[]{"", "", "", ax.b.class});
                case 3:
                    return new i();
                case 4:
                    return new i.a((byte) 0);
                case 5:
                    return g;
                case 6: {
                    // Double-checked lazy creation around g.
                    cj<i> parser = h_3;
                    if (parser == null) {
                        synchronized (i.class) {
                            parser = h_3;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(g);
                                h_3 = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Casts whatever the dispatcher returns for GET_PARSER to cj<i>; the cast is unchecked.
         */
        public static cj<i> c() {
            return (cj<i>) g.a(com.google.android.m4b.maps.br.aq.d.GET_PARSER, null);
        }

        public static final class a extends com.google.android.m4b.maps.br.aq.a<i, i.a> implements cc {
            private a() {
                super(i.g);
            }

            a(byte ignored) {
                this();
            }
        }
    }

    /**
     * Message holding a nested e and a value of type m; b defines no setter for either.
     */
    public static final class b extends com.google.android.m4b.maps.br.aq<ax.b, ax.b.a> implements cc {
        private static volatile cj<ax.b> h;
        private static final ax.b g = new ax.b();
        private int c;
        /**
         * Null until assigned; a() substitutes e.n().
         */
        private e d;
        private byte f = 2;
        /**
         * Starts as the shared constant m.a.
         */
        private com.google.android.m4b.maps.br.m e_3 = com.google.android.m4b.maps.br.m.a;

        static {
            com.google.android.m4b.maps.br.aq.a(ax.b.class, g);
        }

        private b() {
        }

        /**
         * Falls back to the default e, so a chained read like a().l() never meets a null e and
         * yields UNKNOWN when the field is unset.
         */
        public final e a() {
            e value = d;
            return value == null ? e.n() : value;
        }

        /**
         * Returns e_3 as stored, which is the shared m.a when nothing else was assigned.
         */
        public final com.google.android.m4b.maps.br.m b() {
            return e_3;
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    return f;
                case 1:
                    f = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                case 2:
                    // Three-entry array, all strings.
                    return a(g, "", new Object[]{"", "", ""});
                case 3:
                    return new ax.b();
                case 4:
                    return new ax.b.a((byte) 0);
                case 5:
                    return g;
                case 6: {
                    // Double-checked lazy creation around g.
                    cj<ax.b> parser = h;
                    if (parser == null) {
                        synchronized (ax.b.class) {
                            parser = h;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(g);
                                h = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class a extends com.google.android.m4b.maps.br.aq.a<ax.b, ax.b.a> implements cc {
            private a() {
                super(ax.b.g);
            }

            a(byte ignored) {
                this();
            }
        }
    }

    /**
     * Message with an int and an enum number; unlike e, d, i, b, g and c, its dispatcher keeps no
     * cached byte.
     */
    public static final class h extends com.google.android.m4b.maps.br.aq<h, h.a> implements cc {
        private static volatile cj<h> g;
        private static final h f = new h();
        private int c;
        /**
         * Returned by a(); 0 on a fresh instance.
         */
        private int d;
        /**
         * Stores an h.b number; the initial 100 decodes to GENERAL_ERROR, so a fresh h does not
         * report TILE_OK.
         */
        private int e = 100;

        static {
            com.google.android.m4b.maps.br.aq.a(h.class, f);
        }

        private h() {
        }

        public final int a() {
            return d;
        }

        /**
         * Numbers without a constant, such as 5 or 99, make h.b.a return null and are reported as
         * GENERAL_ERROR, the same as the default.
         */
        public final h.b b() {
            h.b value = h.b.a(e);
            return value == null ? h.b.GENERAL_ERROR : value;
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            switch (method.ordinal()) {
                case 0:
                    // Always answers 1, and case 1 discards its argument, since h has no byte
                    // field to update.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // Four-entry array whose one non-string entry is h.b.b().
                    return a(f, "", new Object[]{"", "", "", h.b.b()});
                case 3:
                    return new h();
                case 4:
                    return new h.a((byte) 0);
                case 5:
                    return f;
                case 6: {
                    cj<h> parser = g;
                    if (parser == null) {
                        synchronized (h.class) {
                            parser = g;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(f);
                                g = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Shared default instance, used by i.a() when i's h is unset.
         */
        public static h c() {
            return f;
        }

        public static final class a extends com.google.android.m4b.maps.br.aq.a<h, h.a> implements cc {
            private a() {
                super(h.f);
            }

            a(byte ignored) {
                this();
            }
        }

        /**
         * Numbers 0 to 4 plus 100; any other number, such as 5, decodes to null.
         */
        public enum b implements com.google.android.m4b.maps.br.av {
            TILE_OK(0),
            TILE_SIZE_UNAVAILABLE(1),
            TILE_FORMAT_UNAVAILABLE_FOR_TILE_SPEC(2),
            TILE_ACCESS_DENIED_BAD_API_KEY(3),
            TILE_EPOCH_UNAVAILABLE(4),
            GENERAL_ERROR(100);

            private static final com.google.android.m4b.maps.br.aw<h.b> g = new bm();
            private final int h;

            @Override
            public final int a() {
                return h;
            }

            public static h.b a(int number) {
                switch (number) {
                    case 0:
                        return TILE_OK;
                    case 1:
                        return TILE_SIZE_UNAVAILABLE;
                    case 2:
                        return TILE_FORMAT_UNAVAILABLE_FOR_TILE_SPEC;
                    case 3:
                        return TILE_ACCESS_DENIED_BAD_API_KEY;
                    case 4:
                        return TILE_EPOCH_UNAVAILABLE;
                    case 100:
                        return GENERAL_ERROR;
                    default:
                        return null;
                }
            }

            public static com.google.android.m4b.maps.br.ax b() {
                // Returns bn.a, which h's case 2 array includes.
                return bn.a;
            }

            b(int value) {
                h = value;
            }
        }
    }

    /**
     * Message combining one f with a list of e and a list of d; its builder can set the f and
     * append to either list.
     */
    public static final class g extends com.google.android.m4b.maps.br.aq<g, g.a> implements cc {
        private static volatile cj<g> i;
        private static final g h = new g();
        private int c;
        /**
         * Set by a(f), which also sets bit 0x1 of c.
         */
        private f d_4;
        /**
         * Cached byte for case 0, starting at 2.
         */
        private byte g_3 = 2;
        /**
         * Both lists start as C()'s result and are replaced before an append whenever their a()
         * reports false.
         */
        private com.google.android.m4b.maps.br.bc<e> e = C();
        private com.google.android.m4b.maps.br.bc<ax.d> f = C();

        static {
            com.google.android.m4b.maps.br.aq.a(g.class, h);
        }

        private g() {
        }

        /**
         * Assigns the field before setting the bit; both happen only after the null check passes.
         */
        private final void a(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            d_4 = value;
            c |= 1;
        }

        /**
         * Same growth rule as d's list: an empty list becomes capacity 10 and a list of 8 becomes
         * 16, then value is appended.
         */
        private final void a(e value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!e.a()) {
                com.google.android.m4b.maps.br.bc<e> list = e;
                int size = list.size();
                e = list.a(size == 0 ? 10 : size * 2);
            }
            e.add(value);
        }

        /**
         * There is no null check here: a null builder makes builder.l() throw, after the list may
         * already have been replaced. The element stored is whatever builder.l() returns.
         */
        private final void a(ax.d.a builder) {
            if (!f.a()) {
                com.google.android.m4b.maps.br.bc<ax.d> list = f;
                int size = list.size();
                f = list.a(size == 0 ? 10 : size * 2);
            }
            f.add(builder.l());
        }

        /**
         * Casts the dispatcher's NEW_BUILDER result to g.a.
         */
        public static g.a a() {
            return (g.a) h.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    return g_3;
                case 1:
                    g_3 = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                case 2:
                    // Six-entry array whose non-string entries are e.class and ax.d.class, the
                    // element types of the two lists.
                    return a(h, "", new Object[]{"", "", "", e.class, "", ax.d.class});
                case 3:
                    return new g();
                case 4:
                    return new g.a((byte) 0);
                case 5:
                    return h;
                case 6: {
                    cj<g> parser = i;
                    if (parser == null) {
                        synchronized (g.class) {
                            parser = i;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(h);
                                i = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder with three setters, each calling j() before forwarding to a_4.
         */
        public static final class a extends com.google.android.m4b.maps.br.aq.a<g, g.a> implements cc {
            private a() {
                super(g.h);
            }

            public final g.a a(f value) {
                j();
                a_4.a(value);
                return this;
            }

            public final g.a a(e value) {
                j();
                a_4.a(value);
                return this;
            }

            /**
             * Takes a d builder rather than a d; the appended message comes from that builder's
             * l().
             */
            public final g.a a(ax.d.a value) {
                j();
                a_4.a(value);
                return this;
            }

            a(byte ignored) {
                this();
            }
        }
    }

    /**
     * Message with an int, two int lists storing numbers of its nested enums e and f_2, two single
     * enum numbers, a float and a list of nested c messages. Inside f, the simple names e and f_2
     * mean f's own nested enums, not ax.e.
     */
    public static final class f extends com.google.android.m4b.maps.br.aq<f, f.a> implements cc {
        private static volatile cj<f> o;
        /**
         * Typed over Integer and f's enums e and f_2, the enums whose numbers e_3 and g hold.
         */
        private static final com.google.android.m4b.maps.br.ba<Integer, e> f_3 = new bc();
        private static final com.google.android.m4b.maps.br.ba<Integer, f_2> h_3 = new bd();
        private static final f n = new f();
        private int c_4;
        /**
         * Set by a(int) together with bit 0x1.
         */
        private int d_4;
        /**
         * Holds numbers of f.e constants appended by a(e); g below holds f_2 numbers appended by
         * a(f_2).
         */
        private com.google.android.m4b.maps.br.az e_3 = A();
        private com.google.android.m4b.maps.br.az g = A();
        /**
         * Number of an f.d constant, default 1, which is SMALL; a(f.d) sets it with bit 0x2.
         */
        private int i = 1;
        /**
         * Number of an f.b constant, default 1, which is NORMAL; a(f.b) sets it with bit 0x4.
         */
        private int j = 1;
        /**
         * Set by a(float) with bit 0x8; defaults to 1.0.
         */
        private float k = 1.0F;
        private int l = 1;
        /**
         * f.c messages appended by a(f.c.a).
         */
        private com.google.android.m4b.maps.br.bc<f.c> m = C();

        static {
            com.google.android.m4b.maps.br.aq.a(f.class, n);
        }

        private f() {
        }

        private final void a(int value) {
            c_4 |= 1;
            d_4 = value;
        }

        /**
         * Here e is f's nested enum, so the list receives its number: PNG appends 2. An empty list
         * is first replaced with capacity 10, and a list of 5 also gets capacity 10.
         */
        private final void a(e value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!e_3.a()) {
                com.google.android.m4b.maps.br.az list = e_3;
                int size = list.size();
                e_3 = list.b(size == 0 ? 10 : size * 2);
            }
            // d(int) receives the number, not the constant.
            e_3.d(value.a());
        }

        /**
         * Same pattern for f_2: CHECK_PER_TILE appends 4.
         */
        private final void a(f_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!g.a()) {
                com.google.android.m4b.maps.br.az list = g;
                int size = list.size();
                g = list.b(size == 0 ? 10 : size * 2);
            }
            g.d(value.a());
        }

        /**
         * Stores the number, so LARGE leaves i at 3 and sets bit 0x2.
         */
        private final void a(f.d value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 2;
            i = value.a();
        }

        /**
         * Stores the number, so PREFETCH_AREA leaves j at 12 and sets bit 0x4.
         */
        private final void a(f.b value) {
            if (value == null) {
                throw new NullPointerException();
            }
            c_4 |= 4;
            j = value.a();
        }

        /**
         * Any float is accepted, NaN included, and bit 0x8 is set.
         */
        private final void a(float value) {
            c_4 |= 8;
            k = value;
        }

        /**
         * Same as g's builder adder: no null check, and the element stored is what builder.l()
         * returns.
         */
        private final void a(f.c.a builder) {
            if (!m.a()) {
                com.google.android.m4b.maps.br.bc<f.c> list = m;
                int size = list.size();
                m = list.a(size == 0 ? 10 : size * 2);
            }
            m.add(builder.l());
        }

        /**
         * Casts the dispatcher's NEW_BUILDER result to f.a.
         */
        public static f.a a() {
            return (f.a) n.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            switch (method.ordinal()) {
                case 0:
                    // Constant 1 and no cached byte, as in h.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // Fifteen-entry array whose non-string entries are, in order, the b() results
                    // of f.e, f_2, f.d and f.b, the b() reached through
                    // com.google.android.m4b.maps.bo.h (which is not ax.h), and f.c.class.
                    return a(n, "", new Object[]{"", "", "", e.b(), "", f_2.b(), "", f.d.b(), "",
                            f.b.b(), "", "", com.google.android.m4b.maps.bo.h.b.b(), "",
                            f.c.class});
                case 3:
                    return new f();
                case 4:
                    return new f.a((byte) 0);
                case 5:
                    return n;
                case 6: {
                    cj<f> parser = o;
                    if (parser == null) {
                        synchronized (f.class) {
                            parser = o;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(n);
                                o = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder with seven setters, all named a and told apart only by parameter type, so an int
         * literal selects a(int) while 1.0F selects a(float).
         */
        public static final class a extends com.google.android.m4b.maps.br.aq.a<f, f.a> implements cc {
            private a() {
                super(f.n);
            }

            public final f.a a(int value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(e value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(f_2 value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(f.d value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(f.b value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(float value) {
                j();
                a_4.a(value);
                return this;
            }

            public final f.a a(f.c.a value) {
                j();
                a_4.a(value);
                return this;
            }

            a(byte ignored) {
                this();
            }
        }

        /**
         * Nested message with a single int field tracked by bit 0x1; f collects these through
         * f.c.a builders.
         */
        public static final class c extends com.google.android.m4b.maps.br.aq<f.c, f.c.a> implements cc {
            private static volatile cj<f.c> f_3;
            private static final f.c e = new f.c();
            private int c_4;
            private int d_4;

            static {
                com.google.android.m4b.maps.br.aq.a(f.c.class, e);
            }

            private c() {
            }

            /**
             * Reached through the builder's a(int).
             */
            private final void a(int value) {
                c_4 |= 1;
                d_4 = value;
            }

            public static f.c.a a() {
                return (f.c.a) e.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
            }

            @Override
            protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
                // Constant 1 and no cached byte, as in h.
                switch (method.ordinal()) {
                    case 0:
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        // Two-entry array, all strings.
                        return a(e, "", new Object[]{"", ""});
                    case 3:
                        return new f.c();
                    case 4:
                        return new f.c.a((byte) 0);
                    case 5:
                        return e;
                    case 6: {
                        cj<f.c> parser = f_3;
                        if (parser == null) {
                            synchronized (f.c.class) {
                                parser = f_3;
                                if (parser == null) {
                                    parser = new com.google.android.m4b.maps.br.d<>(e);
                                    f_3 = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            /**
             * Builder whose one setter writes d_4 through a_4.a(int) after j().
             */
            public static final class a extends com.google.android.m4b.maps.br.aq.a<f.c, f.c.a> implements cc {
                private a() {
                    super(f.c.e);
                }

                public final f.c.a a(int value) {
                    j();
                    a_4.a(value);
                    return this;
                }

                a(byte ignored) {
                    this();
                }
            }
        }

        /**
         * Numbers 1, 4, 5, 6 and 12; anything else, including 0, decodes to null.
         */
        public enum b implements com.google.android.m4b.maps.br.av {
            NORMAL(1),
            PREFETCH_OFFLINE_MAP(4),
            PREFETCH_SAVE_THIS_ROUTE(5),
            PREFETCH_ROUTE(6),
            PREFETCH_AREA(12);

            private static final com.google.android.m4b.maps.br.aw<f.b> f = new be();
            private final int g;

            @Override
            public final int a() {
                return g;
            }

            public static f.b a(int number) {
                switch (number) {
                    case 1:
                        return NORMAL;
                    case 4:
                        return PREFETCH_OFFLINE_MAP;
                    case 5:
                        return PREFETCH_SAVE_THIS_ROUTE;
                    case 6:
                        return PREFETCH_ROUTE;
                    case 12:
                        return PREFETCH_AREA;
                    default:
                        return null;
                }
            }

            public static com.google.android.m4b.maps.br.ax b() {
                return bf.a;
            }

            b(int value) {
                g = value;
            }
        }

        /**
         * Numbers 0 to 3; any other number decodes to null.
         */
        public enum d implements com.google.android.m4b.maps.br.av {
            DESKTOP(0),
            SMALL(1),
            MEDIUM(2),
            LARGE(3);

            private static final com.google.android.m4b.maps.br.aw<f.d> e = new bg();
            private final int f;

            @Override
            public final int a() {
                return f;
            }

            public static f.d a(int number) {
                switch (number) {
                    case 0:
                        return DESKTOP;
                    case 1:
                        return SMALL;
                    case 2:
                        return MEDIUM;
                    case 3:
                        return LARGE;
                    default:
                        return null;
                }
            }

            public static com.google.android.m4b.maps.br.ax b() {
                return bh.a;
            }

            d(int value) {
                f = value;
            }
        }

        /**
         * Only the even numbers 0, 2, 4 and 6 are used, so an odd number decodes to null.
         */
        public enum f_2 implements com.google.android.m4b.maps.br.av {
            INCLUDE_COPYRIGHTS(0),
            TILE_IN_LOCAL_LANGUAGE_ONLY(2),
            CHECK_PER_TILE(4),
            INCLUDE_NON_TRANSIT_FULL_FEATURE_IDS(6);

            private static final com.google.android.m4b.maps.br.aw<f_2> e = new bk();
            private final int f;

            @Override
            public final int a() {
                return f;
            }

            public static f_2 a(int number) {
                switch (number) {
                    case 0:
                        return INCLUDE_COPYRIGHTS;
                    case 2:
                        return TILE_IN_LOCAL_LANGUAGE_ONLY;
                    case 4:
                        return CHECK_PER_TILE;
                    case 6:
                        return INCLUDE_NON_TRANSIT_FULL_FEATURE_IDS;
                    default:
                        return null;
                }
            }

            public static com.google.android.m4b.maps.br.ax b() {
                return bl.a;
            }

            f_2(int value) {
                f = value;
            }
        }

        /**
         * Distinct from ax.e.c: here UNKNOWN is 19 rather than 0, so a stored 0 decodes to
         * COMPACT_0, not UNKNOWN.
         */
        public enum e implements com.google.android.m4b.maps.br.av {
            COMPACT_0(0),
            PNG(2),
            JPEG(3),
            CJPG_0(5),
            VECTOR_ATLAS_DRIVEABOUT_V1(7),
            VECTOR_ATLAS_DRIVEABOUT_V2(10),
            VECTOR_ATLAS_DRIVEABOUT_V3(11),
            VECTOR_ATLAS_DRIVEABOUT_V4(12),
            VECTOR_ATLAS_DRIVEABOUT_V5(13),
            UNKNOWN(19);

            private static final com.google.android.m4b.maps.br.aw<e> k = new bi();
            private final int l;

            @Override
            public final int a() {
                return l;
            }

            public static e a(int number) {
                switch (number) {
                    case 0:
                        return COMPACT_0;
                    case 2:
                        return PNG;
                    case 3:
                        return JPEG;
                    case 5:
                        return CJPG_0;
                    case 7:
                        return VECTOR_ATLAS_DRIVEABOUT_V1;
                    case 10:
                        return VECTOR_ATLAS_DRIVEABOUT_V2;
                    case 11:
                        return VECTOR_ATLAS_DRIVEABOUT_V3;
                    case 12:
                        return VECTOR_ATLAS_DRIVEABOUT_V4;
                    case 13:
                        return VECTOR_ATLAS_DRIVEABOUT_V5;
                    case 19:
                        return UNKNOWN;
                    default:
                        return null;
                }
            }

            public static com.google.android.m4b.maps.br.ax b() {
                return bj.a;
            }

            e(int value) {
                this.l = value;
            }
        }
    }

    /**
     * Message with two string lists, a bitmask and an int; its builder is named a_2 because Java
     * forbids a nested class sharing its enclosing class's name a.
     */
    public static final class a extends com.google.android.m4b.maps.br.aq<ax.a, ax.a.a_2> implements cc {
        private static volatile cj<ax.a> h;
        private static final ax.a g = new ax.a();
        private int c;
        /**
         * Returned by d(); 0 on a fresh instance.
         */
        private int f;
        /**
         * Read by index through a(int), and e below through b(int).
         */
        private com.google.android.m4b.maps.br.bc<String> d = com.google.android.m4b.maps.br.aq.C();
        private com.google.android.m4b.maps.br.bc<String> e = com.google.android.m4b.maps.br.aq.C();

        static {
            com.google.android.m4b.maps.br.aq.a(ax.a.class, g);
        }

        private a() {
        }

        /**
         * Count for a(int): valid indexes run from 0 to a() - 1.
         */
        public final int a() {
            return d.size();
        }

        /**
         * Reads d directly; out-of-range indexes follow the list's own get rules.
         */
        public final String a(int index) {
            return d.get(index);
        }

        public final int b() {
            return e.size();
        }

        /**
         * Same as a(int) for e, bounded by b().
         */
        public final String b(int index) {
            return e.get(index);
        }

        /**
         * Tests bit 0x1 of c.
         */
        public final boolean c() {
            return (c & 1) == 1;
        }

        public final int d() {
            return f;
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // Four-entry array, all strings.
                    return a(g, "", new Object[]{"", "", "", ""});
                case 3:
                    return new ax.a();
                case 4:
                    return new a_2((byte) 0);
                case 5:
                    return g;
                case 6: {
                    cj<ax.a> parser = h;
                    if (parser == null) {
                        synchronized (ax.a.class) {
                            parser = h;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(g);
                                h = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Default instance, used by c.b() when c's f is unset.
         */
        public static ax.a e() {
            return g;
        }

        public static final class a_2 extends com.google.android.m4b.maps.br.aq.a<ax.a, a_2> implements cc {
            private a_2() {
                super(ax.a.g);
            }

            a_2(byte ignored) {
                this();
            }
        }
    }

    /**
     * Message holding an e, an ax.a, a value of type m and a bitmask; b() is the one field getter,
     * and a() reads a presence bit.
     */
    public static final class c extends com.google.android.m4b.maps.br.aq<ax.c, ax.c.a> implements cc {
        private static volatile cj<ax.c> i;
        private static final ax.c h = new ax.c();
        private int c_4;
        private e d_4;
        private ax.a f;
        private byte g = 2;
        private com.google.android.m4b.maps.br.m e = com.google.android.m4b.maps.br.m.a;

        static {
            com.google.android.m4b.maps.br.aq.a(ax.c.class, h);
        }

        private c() {
        }

        /**
         * Tests bit 0x4 of c_4.
         */
        public final boolean a() {
            return (c_4 & 4) == 4;
        }

        /**
         * Never returns null: an unset field yields ax.a.e(), whose d() is 0.
         */
        public final ax.a b() {
            ax.a value = f;
            return value == null ? ax.a.e() : value;
        }

        @Override
        protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
            int initializedValue = 1;
            switch (method.ordinal()) {
                case 0:
                    return g;
                case 1:
                    g = (byte) (arg == null ? 0 : initializedValue);
                    return null;
                case 2:
                    // Four-entry array, all strings.
                    return a(h, "", new Object[]{"", "", "", ""});
                case 3:
                    return new ax.c();
                case 4:
                    return new ax.c.a((byte) 0);
                case 5:
                    return h;
                case 6: {
                    cj<ax.c> parser = i;
                    if (parser == null) {
                        synchronized (ax.c.class) {
                            parser = i;
                            if (parser == null) {
                                parser = new com.google.android.m4b.maps.br.d<>(h);
                                i = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Casts whatever the dispatcher returns for GET_PARSER to cj<ax.c>; the cast is unchecked.
         */
        public static cj<ax.c> c() {
            return (cj<ax.c>) h.a(com.google.android.m4b.maps.br.aq.d.GET_PARSER, null);
        }

        /**
         * Builder with no setters of its own.
         */
        public static final class a extends com.google.android.m4b.maps.br.aq.a<ax.c, ax.c.a> implements cc {
            private a() {
                super(ax.c.h);
            }

            a(byte ignored) {
                this();
            }
        }
    }
}
