/*
 * Holds three message types, n.c, n.b and n.a, each with nested messages, builders and
 * number-backed enums, all built on the aq base class. Messages with fields keep an int bitmask
 * whose bits record which fields were set. Has-methods test one bit, while getters return the raw
 * field, the default instance of a nested type when a message field is null, or an enum decoded
 * from its stored number with a fixed fallback. Framework requests reach a message through its
 * a(aq.d, Object) switch, which hands out a memoized or constant byte, a field table, new
 * instances, builders, the shared default instance, or a parser created at most once under a class
 * lock. Only n.b and some of its nested types declare private setters, and their builders reach
 * them by calling j() and then the setter on a_4.
 */
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.ba;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

import java.util.List;

/**
 * Groups the three top-level message types n.c, n.b and n.a; n.c points at n.a through its e_3
 * field, and n.b and n.a.c both hold a j.d message.
 */
public final class n {
  /**
   * Message whose presence bits in c_4 run from 1 for d_4 up to 0x80 for k. Five of its fields
   * hold nested messages, and its getters replace a null one with that type's default instance, so
   * a getter result alone never shows whether a field was set.
   */
  public static final class c extends aq<n.c, n.c.a> implements cc {
    /**
     * Parser cache filled lazily in case 6 of a(aq.d, Object). It is volatile so that a parser
     * stored under the lock is seen fully built by threads that read the field without locking.
     */
    private static volatile cj<n.c> n_3;
    /**
     * Shared default instance: the static block registers it with aq, case 5 returns it, and the
     * case 2 field table and case 6 parser are built around it.
     */
    private static final n.c m_3 = new n.c();
    /**
     * Presence bitmask read by the has-methods: bit 1 for d_4, 2 for e_3, 4 for f_3, 8 for g, 0x10
     * for h, 0x20 for i, 0x40 for j and 0x80 for k.
     */
    private int c_4;
    private n.a e_3;
    private n.c.d f_3;
    private f g;
    private e h;
    private c_2 i;
    private boolean k;
    /**
     * Memoized byte for cases 0 and 1. Case 1 only ever writes 0 or 1, so the starting value 2
     * marks that nothing has been stored yet.
     */
    private byte l = 2;
    private String d_4 = "";
    private String j = "";

    static {
      // Runs when the class is first initialized, so the default instance is registered before q()
      // or any case of a(aq.d, Object) can be reached through this class.
      aq.a(n.c.class, m_3);
    }

    private c() {}

    /**
     * Tests bit 1; b() returns the string's starting value while the field is unset, so this check
     * is the way to tell a set field from an untouched one.
     */
    public final boolean a() {
      return (c_4 & 1) == 1;
    }

    public final String b() {
      return d_4;
    }

    public final boolean c() {
      return (c_4 & 2) == 2;
    }

    /**
     * Falls back to n.a.g(), the shared default n.a, while e_3 is null, so the result is never
     * null; c() tells whether the field was actually set.
     */
    public final n.a d() {
      n.a value = this.e_3;
      return value == null ? n.a.g() : value;
    }

    public final boolean e() {
      return (c_4 & 4) == 4;
    }

    /**
     * Returns n.c.d.b(), the default n.c.d, while f_3 is null; e() reports bit 4.
     */
    public final n.c.d f() {
      n.c.d value = this.f_3;
      return value == null ? n.c.d.b() : value;
    }

    public final boolean g() {
      return (c_4 & 8) == 8;
    }

    /**
     * Falls back to f.f() when g is null; g() reports whether bit 8 is set.
     */
    public final f h() {
      f value = g;
      return value == null ? f.f() : value;
    }

    public final boolean i() {
      return (c_4 & 0x10) == 16;
    }

    /**
     * Falls back to e.d() when h is null; i() reports bit 0x10.
     */
    public final e j() {
      e value = h;
      return value == null ? e.d() : value;
    }

    public final boolean k() {
      return (c_4 & 0x20) == 32;
    }

    /**
     * Falls back to c_2.d() when i is null; k() reports bit 0x20.
     */
    public final c_2 l() {
      c_2 value = i;
      return value == null ? c_2.d() : value;
    }

    @Deprecated
    public final boolean m() {
      // Deprecated pair for j, bit 0x40; n() returns the raw string whether or not the bit is set.
      return (c_4 & 0x40) == 64;
    }

    @Deprecated
    public final String n() {
      return j;
    }

    public final boolean o() {
      return (c_4 & 0x80) == 128;
    }

    /**
     * Returns the raw boolean k, which is false until set, so a false result only means something
     * together with o(), bit 0x80.
     */
    public final boolean p() {
      return k;
    }

    // Handles the generated message operations, selected by the ordinal of the method.
    @Override
    protected final Object a(aq.d method, Object arg) {
      // The ordinal picks the request: 0 returns the memoized byte l, 1 stores into it, 2 passes
      // the default instance and a field table to the inherited a(...), 3 builds an empty message,
      // 4 a new builder, 5 returns the default instance and 6 the cached parser; any other ordinal
      // throws UnsupportedOperationException.
      int initialized = 1;
      switch (method.ordinal()) {
        case 0:
          return l;
        case 1:
          // A null arg stores 0 and a non-null one stores 1; initialized is fixed at 1, so this
          // line is where the value 1 comes from.
          l = (byte) (arg == null ? 0 : initialized);
          return null;
        case 2:
          return a(m_3, "", new Object[]{"", "", "", "", "", "", "", "", ""});
        case 3:
          return new n.c();
        case 4:
          return new n.c.a((byte) 0);
        case 5:
          return m_3;
        case 6:
          {
            // Double-checked locking: the unlocked read skips synchronization once the parser
            // exists, and the second read inside the lock keeps two threads that both saw null
            // from each building and publishing a parser.
            cj parser = n_3;
            if (parser == null) {
              synchronized (n.c.class) {
                parser = n_3;
                if (parser == null) {
                  // The parser is built around the default instance m_3, the same object case 5
                  // returns.
                  parser = new com.google.android.m4b.maps.br.d<>(m_3);
                  n_3 = parser;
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
     * Routes a GET_PARSER request with a null arg through the default instance's a(aq.d, Object)
     * and casts the result to cj<n.c>.
     */
    public static cj<n.c> q() {
      return (cj) m_3.a(aq.d.GET_PARSER, null);
    }

    /**
     * Builder for n.c, constructed around the default instance m_3; it declares no setters of its
     * own.
     */
    public static final class a extends aq.a<n.c, n.c.a> implements cc {
      private a() {
        super(n.c.m_3);
      }

      /**
       * Package-visible constructor that case 4 calls; the byte is ignored and the private
       * constructor does the work.
       */
      a(byte unused) {
        this();
      }
    }

    /**
     * Message with two ints d and e and a br.m value f, read through a(), b() and c(). It has no
     * has-methods, so an unset field reads as 0 or as br.m.a.
     */
    public static final class c_2 extends aq<c_2, c_2.a> implements cc {
      private static volatile cj<c_2> i;
      private static final c_2 h = new c_2();
      private int c_4;
      private int d;
      private int e;
      /**
       * Memoized byte for cases 0 and 1; 2 means nothing has been stored yet, since case 1 writes
       * only 0 or 1.
       */
      private byte g = 2;
      private com.google.android.m4b.maps.br.m f = com.google.android.m4b.maps.br.m.a;

      static {
        aq.a(c_2.class, h);
      }

      private c_2() {}

      public final int a() {
        return d;
      }

      public final int b() {
        return e;
      }

      public final com.google.android.m4b.maps.br.m c() {
        return f;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return g;
          case 1:
            g = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            return a(h, "", new Object[]{"", "", "", ""});
          case 3:
            return new c_2();
          case 4:
            return new c_2.a((byte) 0);
          case 5:
            return h;
          case 6:
            {
              // Same double-checked locking on the volatile field i, with c_2.class as the lock.
              cj parser = i;
              if (parser == null) {
                synchronized (c_2.class) {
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
       * Default instance, returned by n.c.l() while n.c holds no c_2.
       */
      public static c_2 d() {
        return h;
      }

      public static final class a extends aq.a<c_2, c_2.a> implements cc {
        private a() {
          super(c_2.h);
        }

        a(byte unused) {
          this();
        }
      }
    }

    /**
     * Same layout as c_2: ints d and e_3 and a br.m value f, with no has-methods; its default is
     * what n.c.j() returns when unset.
     */
    public static final class e extends aq<e, e.a> implements cc {
      private static volatile cj<e> i;
      private static final e h = new e();
      private int c_4;
      private int d;
      private int e_3;
      private byte g = 2;
      private com.google.android.m4b.maps.br.m f = com.google.android.m4b.maps.br.m.a;

      static {
        aq.a(e.class, h);
      }

      private e() {}

      public final int a() {
        return d;
      }

      public final int b() {
        return e_3;
      }

      public final com.google.android.m4b.maps.br.m c() {
        return f;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return g;
          case 1:
            g = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            return a(h, "", new Object[]{"", "", "", ""});
          case 3:
            return new e();
          case 4:
            return new e.a((byte) 0);
          case 5:
            return h;
          case 6:
            {
              cj parser = i;
              if (parser == null) {
                synchronized (e.class) {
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
       * Default instance that n.c.j() hands out while its h field is null.
       */
      public static e d() {
        return h;
      }

      public static final class a extends aq.a<e, e.a> implements cc {
        private a() {
          super(e.h);
        }

        a(byte unused) {
          this();
        }
      }
    }

    /**
     * Message with three ints d, e and f_3 and a repeated field g of f.b messages; n.c.h() returns
     * f.f() when none is held.
     */
    public static final class f extends aq<f, f.a> implements cc {
      private static volatile cj<f> j;
      private static final f i = new f();
      private int c_4;
      private int d;
      private int e;
      private int f_3;
      private byte h = 2;
      /**
       * Starts as the list C() returns; the code here only reads it, through d(), e() and a(int).
       */
      private bc<f.b> g = C();

      static {
        aq.a(f.class, i);
      }

      private f() {}

      public final int a() {
        return d;
      }

      public final int b() {
        return e;
      }

      public final int c() {
        return f_3;
      }

      /**
       * Returns the field itself typed as List, so the caller sees the very object this message
       * holds.
       */
      public final List<f.b> d() {
        return g;
      }

      public final int e() {
        return g.size();
      }

      /**
       * Delegates to the list's get, so an index outside 0 to e()-1 fails the way that list's get
       * fails.
       */
      public final f.b a(int index) {
        return g.get(index);
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return h;
          case 1:
            h = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            // The field table ends with f.b.class, the element type of the repeated field g.
            return a(i, "", new Object[]{"", "", "", "", "", f.b.class});
          case 3:
            return new f();
          case 4:
            return new f.a((byte) 0);
          case 5:
            return i;
          case 6:
            {
              cj parser = j;
              if (parser == null) {
                synchronized (f.class) {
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

      public static f f() {
        return i;
      }

      public static final class a extends aq.a<f, f.a> implements cc {
        private a() {
          super(f.i);
        }

        a(byte unused) {
          this();
        }
      }

      /**
       * Element type of f.g: ints d and e, an enum kept as its number in f_3, and a br.m value g.
       * Only the enum has a has-method, c(), which tests bit 4.
       */
      public static final class b extends aq<f.b, f.b.a> implements cc {
        private static volatile cj<f.b> j;
        private static final f.b i = new f.b();
        private int c_4;
        private int d;
        private int e;
        private byte h = 2;
        /**
         * Starts at 1, the number of n.c.b.FRONT, so d() returns FRONT before anything is stored.
         */
        private int f_3 = 1;
        private com.google.android.m4b.maps.br.m g = com.google.android.m4b.maps.br.m.a;

        static {
          aq.a(f.b.class, i);
        }

        private b() {}

        public final int a() {
          return d;
        }

        public final int b() {
          return e;
        }

        public final boolean c() {
          return (c_4 & 4) == 4;
        }

        /**
         * Decodes f_3 through n.c.b.a(int); a number outside 1 to 6 gives null and FRONT is
         * returned instead, so a stored 9 reads as FRONT.
         */
        public final n.c.b d() {
          n.c.b value = n.c.b.a(f_3);
          return value == null ? n.c.b.FRONT : value;
        }

        public final com.google.android.m4b.maps.br.m e() {
          return g;
        }

        @Override
        protected final Object a(aq.d method, Object arg) {
          int initialized = 1;
          switch (method.ordinal()) {
            case 0:
              return h;
            case 1:
              h = (byte) (arg == null ? 0 : initialized);
              return null;
            case 2:
              // The field table ends with n.c.b.b(), supplied for the enum field f_3.
              return a(i, "", new Object[]{"", "", "", "", "", n.c.b.b()});
            case 3:
              return new f.b();
            case 4:
              return new f.b.a((byte) 0);
            case 5:
              return i;
            case 6:
              {
                // Parser cache j of f.b, filled under the f.b.class lock.
                cj parser = j;
                if (parser == null) {
                  synchronized (f.b.class) {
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

        public static final class a extends aq.a<f.b, f.b.a> implements cc {
          private a() {
            super(f.b.i);
          }

          a(byte unused) {
            this();
          }
        }
      }
    }

    /**
     * Message with a single br.m value d_4, returned by a(); n.c.f() returns b(), the default,
     * while its f_3 field is null.
     */
    public static final class d extends aq<n.c.d, n.c.d.a> implements cc {
      private static volatile cj<n.c.d> g;
      private static final n.c.d f = new n.c.d();
      private int c_4;
      private byte e = 2;
      private com.google.android.m4b.maps.br.m d_4 = com.google.android.m4b.maps.br.m.a;

      static {
        aq.a(n.c.d.class, f);
      }

      private d() {}

      public final com.google.android.m4b.maps.br.m a() {
        return d_4;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        // Dispatch as in the other messages; the field table has two entries for this one-field
        // message.
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return e;
          case 1:
            e = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            return a(f, "", new Object[]{"", ""});
          case 3:
            return new n.c.d();
          case 4:
            return new n.c.d.a((byte) 0);
          case 5:
            return f;
          case 6:
            {
              cj parser = g;
              if (parser == null) {
                synchronized (n.c.d.class) {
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

      public static n.c.d b() {
        return f;
      }

      public static final class a extends aq.a<n.c.d, n.c.d.a> implements cc {
        private a() {
          super(n.c.d.f);
        }

        a(byte unused) {
          this();
        }
      }
    }

    /**
     * Six constants numbered 1 through 6; a() gives a constant's number and a(int) turns a number
     * back into a constant.
     */
    public enum b implements av {
      FRONT(1),
      LEFT(2),
      BACK(3),
      RIGHT(4),
      UP(5),
      DOWN(6);

      private static final aw<n.c.b> g = new ad();
      private final int h;

      @Override
      public final int a() {
        return h;
      }

      /**
       * Maps 1 to 6 to their constants and anything else, including 0 and negative numbers, to
       * null, so callers such as f.b.d() must supply a fallback.
       */
      public static n.c.b a(int number) {
        switch (number) {
          case 1:
            return FRONT;
          case 2:
            return LEFT;
          case 3:
            return BACK;
          case 4:
            return RIGHT;
          case 5:
            return UP;
          case 6:
            return DOWN;
          default:
            return null;
        }
      }

      /**
       * Returns ae.a, the value f.b passes in its case 2 field table for this enum.
       */
      public static ax b() {
        return ae.a;
      }

      b(int value) {
        h = value;
      }
    }
  }

  /**
   * Message with presence bits in c_4 from 1 for d_4 up to 0x1000 for p, plus a repeated enum
   * field q stored as ints. Unlike n.c and n.a it declares private setters, which its builder
   * n.b.a calls.
   */
  public static final class b extends aq<n.b, n.b.a> implements cc {
    private static volatile cj<n.b> u;
    /**
     * Converts an Integer taken from q into an n.b.d; a(int) uses it to turn stored numbers back
     * into constants.
     */
    private static final ba<Integer, n.b.d> r = new u();
    private static final n.b t = new n.b();
    private int c_4;
    private j.d e_3;
    private int f_3;
    private int g_3;
    private n.b.c i;
    private f j_3;
    private h k;
    private g l;
    private boolean m;
    private boolean n_3;
    private boolean o;
    private int p;
    private byte s = 2;
    private String d_4 = "";
    /**
     * Starts at -1, so j() returns -1 until the field is set; i() reports bit 0x10.
     */
    private int h_3 = -1;
    /**
     * Int list from A(); a(n.b.d) swaps it for a larger copy before adding when q.a() reports
     * false.
     */
    private az q = A();

    static {
      aq.a(n.b.class, t);
    }

    private b() {}

    public final boolean a() {
      return (c_4 & 1) == 1;
    }

    public final String b() {
      return d_4;
    }

    /**
     * Null is rejected with NullPointerException before anything is written, so a failed call
     * leaves c_4 and d_4 as they were; otherwise bit 1 is set and the string stored.
     */
    private final void a(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      c_4 |= 1;
      this.d_4 = value;
    }

    public final boolean c() {
      return (c_4 & 2) == 2;
    }

    public final j.d d() {
      j.d value = this.e_3;
      return value == null ? j.d.d() : value;
    }

    /**
     * Same null rule; the field is stored before bit 2 is set, and nothing between the two steps
     * can throw.
     */
    private final void a(j.d value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.e_3 = value;
      c_4 |= 2;
    }

    public final boolean e() {
      return (c_4 & 4) == 4;
    }

    public final int f() {
      return f_3;
    }

    /**
     * No null check is needed for an int; sets bit 4 and stores f_3. The builder reaches this
     * through its a(int).
     */
    private final void b(int value) {
      c_4 |= 4;
      this.f_3 = value;
    }

    public final boolean g() {
      return (c_4 & 8) == 8;
    }

    /**
     * The enum is kept as an int in g_3; e.a maps 0 and 1 and returns null for anything else, so
     * both an unset field (0) and an unknown number read as UNKNOWN_SEARCH_FILTER.
     */
    public final e h() {
      e value = e.a(g_3);
      return value == null ? e.UNKNOWN_SEARCH_FILTER : value;
    }

    /**
     * Stores value.a(), the enum's number, rather than the enum itself: OUTDOOR stores 1 and sets
     * bit 8.
     */
    private final void a(e value) {
      if (value == null) {
        throw new NullPointerException();
      }
      c_4 |= 8;
      g_3 = value.a();
    }

    @Deprecated
    public final boolean i() {
      return (c_4 & 0x10) == 16;
    }

    @Deprecated
    public final int j() {
      return h_3;
    }

    public final boolean k() {
      return (c_4 & 0x20) == 32;
    }

    /**
     * Returns n.b.c.h(), the default n.b.c, while i is null; k() reports bit 0x20.
     */
    public final n.b.c l() {
      n.b.c value = i;
      return value == null ? n.b.c.h() : value;
    }

    private final void a(n.b.c value) {
      if (value == null) {
        throw new NullPointerException();
      }
      i = value;
      c_4 |= 0x20;
    }

    public final boolean m() {
      return (c_4 & 0x40) == 64;
    }

    /**
     * No setter for j_3 is declared in this class; while it is null, n() returns the default
     * f.a().
     */
    public final f n() {
      f value = this.j_3;
      return value == null ? f.a() : value;
    }

    public final boolean o() {
      return (c_4 & 0x80) == 128;
    }

    public final h p() {
      h value = this.k;
      // Falls back to h.f() while k is null; o() reports bit 0x80.
      return value == null ? h.f() : value;
    }

    private final void a(h value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.k = value;
      c_4 |= 0x80;
    }

    public final boolean q() {
      return (c_4 & 0x100) == 256;
    }

    public final g r() {
      // Falls back to g.e() while l is null; q() reports bit 0x100.
      g value = this.l;
      return value == null ? g.e() : value;
    }

    @Deprecated
    public final boolean s() {
      return (c_4 & 0x200) == 512;
    }

    @Deprecated
    public final boolean G() {
      // Returns the raw boolean m, false until set; s() reports bit 0x200.
      return m;
    }

    public final boolean H() {
      return (c_4 & 0x400) == 1024;
    }

    public final boolean I() {
      // Raw boolean n_3, false until set; H() reports bit 0x400. The builder has no setter for m
      // or n_3.
      return n_3;
    }

    public final boolean J() {
      return (c_4 & 0x800) == 2048;
    }

    public final boolean K() {
      return o;
    }

    /**
     * Sets bit 0x800 whatever the value, so storing false still marks o as present.
     */
    private final void a(boolean value) {
      c_4 |= 0x800;
      o = value;
    }

    public final boolean L() {
      return (c_4 & 0x1000) == 4096;
    }

    public final int M() {
      return p;
    }

    /**
     * Reached from builder b(int), not a(int); sets bit 0x1000 and stores p.
     */
    private final void d(int value) {
      c_4 |= 0x1000;
      p = value;
    }

    public final int N() {
      return q.size();
    }

    /**
     * Reads the int at index with q.c and converts it through r, so the result is whatever r
     * yields for that stored number.
     */
    public final n.b.d a(int index) {
      return r.a(q.c(index));
    }

    /**
     * Null is rejected before q is touched, so a failed call leaves the list as it was.
     */
    private final void a(n.b.d value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Grows the list to a mutable copy before adding.
      if (!q.a()) {
        az list = q;
        int size = list.size();
        // Argument passed to b: 10 when the list is empty, otherwise twice its size, so a list
        // holding 4 numbers is replaced using 8.
        q = list.b(size == 0 ? 10 : size * 2);
      }
      // Appends the enum's number, 3 for SPHERICAL or 4 for CUBIC, which a(int) later converts
      // back through r.
      q.d(value.a());
    }

    public static n.b.a O() {
      // Asks the default instance for a new builder through NEW_BUILDER with a null arg and casts
      // the result to n.b.a.
      return (n.b.a) t.a(aq.d.NEW_BUILDER, null);
    }

    @Override
    protected final Object a(aq.d method, Object arg) {
      int initialized = 1;
      switch (method.ordinal()) {
        case 0:
          return s;
        case 1:
          s = (byte) (arg == null ? 0 : initialized);
          return null;
        case 2:
          // The field table carries n.b.d.b() and e.b(), the values supplied for the two enum
          // fields q and g_3.
          return a(t, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", n.b.d.b(),
              "", "", "", e.b()});
        case 3:
          return new n.b();
        case 4:
          return new n.b.a((byte) 0);
        case 5:
          return t;
        case 6:
          {
            cj parser = u;
            if (parser == null) {
              synchronized (n.b.class) {
                parser = u;
                if (parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(t);
                  u = parser;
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
     * Builder for n.b: each setter calls j() and then the private setter for the same field on
     * a_4, returning this for chaining. Overloads are told apart by parameter type, and a(int)
     * sets f_3 while b(int) sets p.
     */
    public static final class a extends aq.a<n.b, n.b.a> implements cc {
      private a() {
        super(n.b.t);
      }

      public final n.b.a a(String value) {
        j();
        a_4.a(value);
        return this;
      }

      public final n.b.a a(j.d value) {
        j();
        a_4.a(value);
        return this;
      }

      /**
       * Sets f_3 and bit 4 through the instance's b(int).
       */
      public final n.b.a a(int value) {
        j();
        a_4.b(value);
        return this;
      }

      /**
       * Stores the enum's number in g_3 and sets bit 8; a null value throws NullPointerException
       * from the instance method.
       */
      public final n.b.a a(e value) {
        j();
        a_4.a(value);
        return this;
      }

      public final n.b.a a(n.b.c value) {
        j();
        a_4.a(value);
        return this;
      }

      public final n.b.a a(h value) {
        j();
        a_4.a(value);
        return this;
      }

      /**
       * Sets o and bit 0x800; false still counts as set.
       */
      public final n.b.a a(boolean value) {
        j();
        a_4.a(value);
        return this;
      }

      /**
       * Sets p and bit 0x1000 through the instance's d(int), a different field from a(int).
       */
      public final n.b.a b(int value) {
        j();
        a_4.d(value);
        return this;
      }

      /**
       * Appends one number to the repeated field q; null throws NullPointerException before the
       * list is touched.
       */
      public final n.b.a a(n.b.d value) {
        j();
        a_4.a(value);
        return this;
      }

      a(byte unused) {
        this();
      }
    }

    /**
     * Message with ints d and e and an enum kept as a number in f, decoded by d(); only the enum
     * has a has-method, c(), which tests bit 4.
     */
    public static final class g extends aq<g, g.a> implements cc {
      private static volatile cj<g> i;
      private static final g h = new g();
      private int c;
      private int d;
      private int e;
      private int f;
      private byte g_3 = 2;

      static {
        aq.a(g.class, h);
      }

      private g() {}

      public final int a() {
        return d;
      }

      public final int b() {
        return e;
      }

      public final boolean c() {
        return (c & 4) == 4;
      }

      /**
       * f starts at 0, the number of DEFAULT_THUMBNAIL; 0 to 2 decode to their constants and any
       * other number falls back to DEFAULT_THUMBNAIL.
       */
      public final b_2 d() {
        b_2 value = b_2.a(f);
        return value == null ? b_2.DEFAULT_THUMBNAIL : value;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return g_3;
          case 1:
            g_3 = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            // The field table ends with b_2.b(), supplied for the enum field f.
            return a(h, "", new Object[]{"", "", "", "", b_2.b()});
          case 3:
            return new g();
          case 4:
            return new g.a((byte) 0);
          case 5:
            return h;
          case 6:
            {
              cj parser = i;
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
       * Default instance, which n.b.r() returns while n.b holds no g.
       */
      public static g e() {
        return h;
      }

      public static final class a extends aq.a<g, g.a> implements cc {
        private a() {
          super(g.h);
        }

        a(byte unused) {
          this();
        }
      }

      /**
       * Three constants numbered 0 to 2, used for the enum field of g.
       */
      public enum b_2 implements av {
        DEFAULT_THUMBNAIL(0),
        HQ_THUMBNAIL(1),
        HQ_THUMBNAIL_REPROJECTED(2);

        private static final aw<b_2> d = new ab();
        private final int e;

        @Override
        public final int a() {
          return e;
        }

        /**
         * Nested checks: 0 gives DEFAULT_THUMBNAIL, 1 HQ_THUMBNAIL, 2 HQ_THUMBNAIL_REPROJECTED,
         * and any other number null.
         */
        public static b_2 a(int number) {
          if (number != 0) {
            if (number != 1) {
              if (number != 2) {
                return null;
              }
              return HQ_THUMBNAIL_REPROJECTED;
            }
            return HQ_THUMBNAIL;
          }
          return DEFAULT_THUMBNAIL;
        }

        public static ax b() {
          return ac.a;
        }

        b_2(int value) {
          e = value;
        }
      }
    }

    /**
     * Message with a ca.f.a sub-message d_4 (bit 1), ints e (bit 2) and f_3 (bit 4), and a
     * repeated list g of h.b_2 messages. It has no has-methods, and its builder h.a calls the
     * setters.
     */
    public static final class h extends aq<h, h.a> implements cc {
      private static volatile cj<h> j;
      private static final h i = new h();
      private int c;
      private com.google.android.m4b.maps.ca.f.a d_4;
      private int e;
      private int f_3;
      private byte h_3 = 2;
      private bc<b_2> g = C();

      static {
        aq.a(h.class, i);
      }

      private h() {}

      /**
       * Returns ca.f.a.m() while d_4 is null.
       */
      public final com.google.android.m4b.maps.ca.f.a a() {
        com.google.android.m4b.maps.ca.f.a value = this.d_4;
        return value == null ? com.google.android.m4b.maps.ca.f.a.m() : value;
      }

      /**
       * Null throws NullPointerException before anything is written; otherwise the sub-message is
       * stored and bit 1 set.
       */
      private final void a(com.google.android.m4b.maps.ca.f.a value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.d_4 = value;
        c |= 1;
      }

      public final int b() {
        return e;
      }

      /**
       * Sets bit 2 and stores e; builder a(int) calls this.
       */
      private final void b(int value) {
        c |= 2;
        e = value;
      }

      public final int c() {
        return f_3;
      }

      /**
       * Sets bit 4 and stores f_3; builder b(int) calls this.
       */
      private final void d(int value) {
        c |= 4;
        this.f_3 = value;
      }

      public final int d() {
        return g.size();
      }

      public final b_2 a(int index) {
        return g.get(index);
      }

      /**
       * Takes a builder rather than a message and appends what builder.l() returns.
       */
      private final void a(b_2.a builder) {
        // Grows the list to a mutable copy before adding.
        if (!g.a()) {
          bc<b_2> list = g;
          int size = list.size();
          // Argument passed to a: 10 for an empty list, otherwise twice the size, so 5 entries
          // lead to 10.
          g = list.a(size == 0 ? 10 : size * 2);
        }
        g.add(builder.l());
      }

      public static h.a e() {
        // Static builder factory: routes NEW_BUILDER through the default instance and casts the
        // result to h.a.
        return (h.a) i.a(aq.d.NEW_BUILDER, null);
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return h_3;
          case 1:
            h_3 = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            // The field table ends with b_2.class, the element type of the repeated field g.
            return a(i, "", new Object[]{"", "", "", "", "", b_2.class});
          case 3:
            return new h();
          case 4:
            return new h.a((byte) 0);
          case 5:
            return i;
          case 6:
            {
              cj parser = j;
              if (parser == null) {
                synchronized (h.class) {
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

      public static h f() {
        return i;
      }

      /**
       * Builder for h with setters for d_4, e and f_3 and one that appends to g, each calling j()
       * before forwarding to a_4.
       */
      public static final class a extends aq.a<h, h.a> implements cc {
        private a() {
          super(h.i);
        }

        public final h.a a(com.google.android.m4b.maps.ca.f.a value) {
          j();
          a_4.a(value);
          return this;
        }

        /**
         * a(int) sets e (bit 2) through the instance's b(int).
         */
        public final h.a a(int value) {
          j();
          a_4.b(value);
          return this;
        }

        /**
         * b(int) sets f_3 (bit 4) through the instance's d(int).
         */
        public final h.a b(int value) {
          j();
          a_4.d(value);
          return this;
        }

        /**
         * Appends builder.l() to the list g of the message held in a_4.
         */
        public final h.a a(b_2.a builder) {
          j();
          a_4.a(builder);
          return this;
        }

        a(byte unused) {
          this();
        }
      }

      /**
       * Element type of h.g: ints d_4 (bit 1) and e (bit 2), set through its builder, and an enum
       * kept as a number in f and decoded by d(), whose has-method c() tests bit 4.
       */
      public static final class b_2 extends aq<b_2, b_2.a> implements cc {
        private static volatile cj<b_2> i;
        private static final b_2 h_3 = new b_2();
        private int c;
        private int d_4;
        private int e;
        private byte g = 2;
        /**
         * Starts at 1, the number of n.b.b_2.FRONT, so d() returns FRONT when unset.
         */
        private int f = 1;

        static {
          aq.a(b_2.class, h_3);
        }

        private b_2() {}

        public final int a() {
          return d_4;
        }

        private final void a(int value) {
          c |= 1;
          this.d_4 = value;
        }

        public final int b() {
          return e;
        }

        private final void b(int value) {
          c |= 2;
          e = value;
        }

        public final boolean c() {
          return (c & 4) == 4;
        }

        /**
         * Decodes f through n.b.b_2.a(int); numbers outside 1 to 6 fall back to FRONT.
         */
        public final n.b.b_2 d() {
          n.b.b_2 value = n.b.b_2.a(f);
          return value == null ? n.b.b_2.FRONT : value;
        }

        public static b_2.a e() {
          // Builder factory used to produce the builders that h.a(b_2.a) accepts.
          return (b_2.a) h_3.a(aq.d.NEW_BUILDER, null);
        }

        @Override
        protected final Object a(aq.d method, Object arg) {
          int initialized = 1;
          switch (method.ordinal()) {
            case 0:
              return g;
            case 1:
              g = (byte) (arg == null ? 0 : initialized);
              return null;
            case 2:
              return a(h_3, "", new Object[]{"", "", "", "", n.b.b_2.b()});
            case 3:
              return new b_2();
            case 4:
              return new b_2.a((byte) 0);
            case 5:
              return h_3;
            case 6:
              {
                cj parser = i;
                if (parser == null) {
                  synchronized (b_2.class) {
                    parser = i;
                    if (parser == null) {
                      parser = new com.google.android.m4b.maps.br.d<>(h_3);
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

        public static final class a extends aq.a<b_2, b_2.a> implements cc {
          private a() {
            super(b_2.h_3);
          }

          /**
           * a(int) sets d_4 and bit 1, while b(int) sets e and bit 2, each after j().
           */
          public final b_2.a a(int value) {
            j();
            a_4.a(value);
            return this;
          }

          public final b_2.a b(int value) {
            j();
            a_4.b(value);
            return this;
          }

          a(byte unused) {
            this();
          }
        }
      }
    }

    /**
     * Message with no fields: case 0 returns the constant 1 instead of a memoized byte, case 1
     * stores nothing, and case 2 passes null instead of a field table.
     */
    public static final class f extends aq<f, f.a> implements cc {
      private static volatile cj<f> d;
      private static final f c = new f();

      static {
        aq.a(f.class, c);
      }

      private f() {}

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(c, "", null);
          case 3:
            return new f();
          case 4:
            return new f.a((byte) 0);
          case 5:
            return c;
          case 6:
            {
              cj parser = d;
              if (parser == null) {
                synchronized (f.class) {
                  parser = d;
                  if (parser == null) {
                    parser = new com.google.android.m4b.maps.br.d<>(c);
                    d = parser;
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
       * Default instance, which n.b.n() returns while j_3 is null.
       */
      public static f a() {
        return c;
      }

      public static final class a extends aq.a<f, f.a> implements cc {
        private a() {
          super(f.c);
        }

        a(byte unused) {
          this();
        }
      }
    }

    /**
     * Message with three booleans: d_4 (bit 1), e (bit 2) and f (bit 4). Its builder sets e and f,
     * and no setter for d_4 is declared here.
     */
    public static final class c extends aq<n.b.c, n.b.c.a> implements cc {
      private static volatile cj<n.b.c> h;
      private static final n.b.c g = new n.b.c();
      private int c_4;
      private boolean d_4;
      private boolean e;
      private boolean f;

      static {
        aq.a(n.b.c.class, g);
      }

      private c() {}

      public final boolean a() {
        return (c_4 & 1) == 1;
      }

      public final boolean b() {
        return d_4;
      }

      public final boolean c() {
        return (c_4 & 2) == 2;
      }

      public final boolean d() {
        return e;
      }

      /**
       * Sets bit 2 even when the value is false, so e then counts as present.
       */
      private final void a(boolean value) {
        c_4 |= 2;
        e = value;
      }

      public final boolean e() {
        return (c_4 & 4) == 4;
      }

      public final boolean f() {
        return f;
      }

      /**
       * Sets bit 4 and stores f, false included.
       */
      private final void b(boolean value) {
        c_4 |= 4;
        f = value;
      }

      /**
       * Static method g() shares its name with the static field g: the method returns a new
       * builder, the field is the default instance.
       */
      public static n.b.c.a g() {
        return (n.b.c.a) g.a(aq.d.NEW_BUILDER, null);
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        // No memo byte here: case 0 reports the constant 1 and case 1 ignores its argument.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(g, "", new Object[]{"", "", "", ""});
          case 3:
            return new n.b.c();
          case 4:
            return new n.b.c.a((byte) 0);
          case 5:
            return g;
          case 6:
            {
              cj parser = h;
              if (parser == null) {
                synchronized (n.b.c.class) {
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
       * Default instance, which n.b.l() returns while i is null.
       */
      public static n.b.c h() {
        return g;
      }

      public static final class a extends aq.a<n.b.c, n.b.c.a> implements cc {
        private a() {
          super(n.b.c.g);
        }

        /**
         * a(boolean) sets e through the instance's a(boolean); b(boolean) below sets f.
         */
        public final n.b.c.a a(boolean value) {
          j();
          a_4.a(value);
          return this;
        }

        public final n.b.c.a b(boolean value) {
          j();
          a_4.b(value);
          return this;
        }

        a(byte unused) {
          this();
        }
      }
    }

    /**
     * Two constants numbered 0 and 1 for n.b's field g_3; 0 is also the field's starting value.
     */
    public enum e implements av {
      UNKNOWN_SEARCH_FILTER(0),
      OUTDOOR(1);

      private static final aw<e> c = new z();
      private final int d;

      @Override
      public final int a() {
        return d;
      }

      /**
       * 0 gives UNKNOWN_SEARCH_FILTER, 1 gives OUTDOOR, and anything else null, which n.b.h()
       * replaces with UNKNOWN_SEARCH_FILTER.
       */
      public static e a(int number) {
        if (number != 0) {
          if (number != 1) {
            return null;
          }
          return OUTDOOR;
        }
        return UNKNOWN_SEARCH_FILTER;
      }

      public static ax b() {
        return aa.a;
      }

      e(int value) {
        d = value;
      }
    }

    /**
     * Same six names and numbers as n.c.b but a separate type with its own aw (v) and b() (w.a),
     * so values of the two enums cannot be passed for one another.
     */
    public enum b_2 implements av {
      FRONT(1),
      LEFT(2),
      BACK(3),
      RIGHT(4),
      UP(5),
      DOWN(6);

      private static final aw<b_2> g = new v();
      private final int h;

      @Override
      public final int a() {
        return h;
      }

      /**
       * Maps 1 to 6 and returns null otherwise; h.b_2.d() falls back to FRONT.
       */
      public static b_2 a(int number) {
        switch (number) {
          case 1:
            return FRONT;
          case 2:
            return LEFT;
          case 3:
            return BACK;
          case 4:
            return RIGHT;
          case 5:
            return UP;
          case 6:
            return DOWN;
          default:
            return null;
        }
      }

      public static ax b() {
        return w.a;
      }

      b_2(int value) {
        h = value;
      }
    }

    /**
     * SPHERICAL and CUBIC numbered 3 and 4, the values stored in n.b's list q.
     */
    public enum d implements av {
      SPHERICAL(3),
      CUBIC(4);

      private static final aw<n.b.d> c = new x();
      private final int d;

      @Override
      public final int a() {
        return d;
      }

      /**
       * Only 3 and 4 decode; any other number, 0 included, returns null.
       */
      public static n.b.d a(int number) {
        if (number != 3) {
          if (number != 4) {
            return null;
          }
          return CUBIC;
        }
        return SPHERICAL;
      }

      public static ax b() {
        return y.a;
      }

      d(int value) {
        d = value;
      }
    }
  }

  /**
   * Message holding sub-messages d_4 (n.a.c), e_3 (g), f_3 (a_2) and h_3 (f), plus a repeated list
   * g_3 of e. Only h_3 has a has-method, e(), for bit 8; the other getters substitute default
   * instances when null.
   */
  public static final class a extends aq<n.a, n.a.b> implements cc {
    private static volatile cj<n.a> k;
    private static final n.a j_3 = new n.a();
    private int c_4;
    private n.a.c d_4;
    private g e_3;
    private a_2 f_3;
    private f h_3;
    private byte i_3 = 2;
    /**
     * Repeated field of e messages from C(); read through d() and a(int).
     */
    private bc<e> g_3 = C();

    static {
      aq.a(n.a.class, j_3);
    }

    private a() {}

    public final n.a.c a() {
      n.a.c value = this.d_4;
      // Falls back to n.a.c.P() while d_4 is null.
      return value == null ? n.a.c.P() : value;
    }

    public final g b() {
      g value = this.e_3;
      // Falls back to g.q() while e_3 is null.
      return value == null ? g.q() : value;
    }

    public final a_2 c() {
      a_2 value = this.f_3;
      // Falls back to a_2.g() while f_3 is null.
      return value == null ? a_2.g() : value;
    }

    public final int d() {
      return g_3.size();
    }

    public final e a(int index) {
      return g_3.get(index);
    }

    public final boolean e() {
      return (c_4 & 8) == 8;
    }

    public final f f() {
      f value = this.h_3;
      // Falls back to f.e() while h_3 is null.
      return value == null ? f.e() : value;
    }

    @Override
    protected final Object a(aq.d method, Object arg) {
      int initialized = 1;
      switch (method.ordinal()) {
        case 0:
          return i_3;
        case 1:
          i_3 = (byte) (arg == null ? 0 : initialized);
          return null;
        case 2:
          // The field table ends with e.class, the element type of the repeated field g_3.
          return a(j_3, "", new Object[]{"", "", "", "", "", "", e.class});
        case 3:
          return new n.a();
        case 4:
          return new n.a.b((byte) 0);
        case 5:
          return j_3;
        case 6:
          {
            cj parser = n.a.k;
            if (parser == null) {
              synchronized (n.a.class) {
                parser = n.a.k;
                if (parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(j_3);
                  n.a.k = parser;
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
     * Default instance, which n.c.d() returns while n.c holds no n.a.
     */
    public static n.a g() {
      return j_3;
    }

    public static cj<n.a> h() {
      // Like n.c.q(): routes GET_PARSER through the default instance and casts the result to
      // cj<n.a>.
      return (cj) j_3.a(aq.d.GET_PARSER, null);
    }

    public static final class b extends aq.a<n.a, n.a.b> implements cc {
      private b() {
        super(n.a.j_3);
      }

      b(byte unused) {
        this();
      }
    }

    /**
     * Message with two br.m values, d (bit 1) and e (bit 2), both starting at br.m.a; case 0
     * reports the constant 1 instead of a memoized byte.
     */
    public static final class f extends aq<f, f.a_2> implements cc {
      private static volatile cj<f> g;
      private static final f f_3 = new f();
      private int c;
      private com.google.android.m4b.maps.br.m d = com.google.android.m4b.maps.br.m.a;
      private com.google.android.m4b.maps.br.m e = com.google.android.m4b.maps.br.m.a;

      static {
        aq.a(f.class, f_3);
      }

      private f() {}

      public final boolean a() {
        return (c & 1) == 1;
      }

      public final com.google.android.m4b.maps.br.m b() {
        return d;
      }

      public final boolean c() {
        return (c & 2) == 2;
      }

      public final com.google.android.m4b.maps.br.m d() {
        return e;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(f_3, "", new Object[]{"", "", ""});
          case 3:
            return new f();
          case 4:
            return new a_2((byte) 0);
          case 5:
            return f_3;
          case 6:
            {
              cj parser = g;
              if (parser == null) {
                synchronized (f.class) {
                  parser = g;
                  if (parser == null) {
                    parser = new com.google.android.m4b.maps.br.d<>(f_3);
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

      public static f e() {
        return f_3;
      }

      public static final class a_2 extends aq.a<f, a_2> implements cc {
        private a_2() {
          super(f.f_3);
        }

        a_2(byte unused) {
          this();
        }
      }
    }

    /**
     * Element type of n.a.g_3: strings d (bit 1), e_3 (bit 2), g (bit 8) and h (bit 0x10) and a
     * float f (bit 4); case 0 reports the constant 1.
     */
    public static final class e extends aq<e, e.a_2> implements cc {
      private static volatile cj<e> j;
      private static final e i = new e();
      private int c;
      private float f;
      private String d = "";
      private String e_3 = "";
      private String g = "";
      private String h = "";

      static {
        aq.a(e.class, i);
      }

      private e() {}

      public final boolean a() {
        return (c & 1) == 1;
      }

      public final String b() {
        return d;
      }

      public final boolean c() {
        return (c & 2) == 2;
      }

      public final String d() {
        return e_3;
      }

      public final boolean e() {
        return (c & 4) == 4;
      }

      /**
       * Returns the raw float, 0 until set; e() reports bit 4.
       */
      public final float f() {
        return f;
      }

      public final boolean g() {
        return (c & 8) == 8;
      }

      public final String h() {
        return g;
      }

      public final boolean i() {
        return (c & 0x10) == 16;
      }

      public final String j() {
        return h;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(i, "", new Object[]{"", "", "", "", "", ""});
          case 3:
            return new e();
          case 4:
            return new a_2((byte) 0);
          case 5:
            return i;
          case 6:
            {
              cj parser = j;
              if (parser == null) {
                synchronized (e.class) {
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

      public static final class a_2 extends aq.a<e, a_2> implements cc {
        private a_2() {
          super(e.i);
        }

        a_2(byte unused) {
          this();
        }
      }
    }

    /**
     * Message with ints d (bit 1) and e (bit 2) and a repeated list f of a_2.b. d starts at 450000
     * and e at 500000, and b() and d() return these until the fields are set.
     */
    public static final class a_2 extends aq<a_2, a_2.a_3> implements cc {
      private static volatile cj<a_2> i_3;
      private static final a_2 h = new a_2();
      private int c;
      private byte g = 2;
      private int d = 450000;
      private int e = 500000;
      private bc<a_2.b> f = C();

      static {
        aq.a(a_2.class, h);
      }

      private a_2() {}

      public final boolean a() {
        return (c & 1) == 1;
      }

      public final int b() {
        return d;
      }

      public final boolean c() {
        return (c & 2) == 2;
      }

      public final int d() {
        return e;
      }

      /**
       * Returns the list field itself typed as List, so callers see the object this message holds.
       */
      public final List<a_2.b> e() {
        return f;
      }

      public final int f() {
        return f.size();
      }

      public final a_2.b a(int index) {
        return f.get(index);
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return g;
          case 1:
            g = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            // The field table ends with a_2.b.class, the element type of f.
            return a(h, "", new Object[]{"", "", "", "", a_2.b.class});
          case 3:
            return new a_2();
          case 4:
            return new a_3((byte) 0);
          case 5:
            return h;
          case 6:
            {
              cj parser = a_2.i_3;
              if (parser == null) {
                synchronized (a_2.class) {
                  parser = a_2.i_3;
                  if (parser == null) {
                    parser = new com.google.android.m4b.maps.br.d<>(h);
                    a_2.i_3 = parser;
                  }
                }
              }
              return parser;
            }
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static a_2 g() {
        return h;
      }

      public static final class a_3 extends aq.a<a_2, a_3> implements cc {
        private a_3() {
          super(a_2.h);
        }

        a_3(byte unused) {
          this();
        }
      }

      /**
       * Element type of a_2.f: int d (bit 1), string e with no has-method, int f (bit 4) with a
       * nonzero starting value, strings g (bit 8) and h (bit 0x10), and an enum in i_3 (bit 0x20).
       */
      public static final class b extends aq<a_2.b, a_2.b.a_3> implements cc {
        private static volatile cj<a_2.b> l;
        private static final a_2.b k = new a_2.b();
        private int c;
        private int d;
        private int i_3;
        private byte j = 2;
        private String e = "";
        /**
         * Starting value that e() returns until the field is set; d() reports whether bit 4 is
         * set.
         */
        private int f = -2130839438;
        private String g = "";
        private String h = "";

        static {
          aq.a(a_2.b.class, k);
        }

        private b() {}

        public final boolean a() {
          return (c & 1) == 1;
        }

        public final int b() {
          return d;
        }

        public final String c() {
          return e;
        }

        public final boolean d() {
          return (c & 4) == 4;
        }

        public final int e() {
          return f;
        }

        public final boolean f() {
          return (c & 8) == 8;
        }

        public final String g() {
          return g;
        }

        public final boolean h() {
          return (c & 0x10) == 16;
        }

        public final String i() {
          return h;
        }

        public final boolean j() {
          return (c & 0x20) == 32;
        }

        /**
         * i_3 starts at 0, which i.a maps to OUTDOOR; numbers other than 0 and 1 give null and
         * also read as OUTDOOR.
         */
        public final i k() {
          i value = i.a(i_3);
          return value == null ? i.OUTDOOR : value;
        }

        @Override
        protected final Object a(aq.d method, Object arg) {
          int initialized = 1;
          switch (method.ordinal()) {
            case 0:
              return j;
            case 1:
              j = (byte) (arg == null ? 0 : initialized);
              return null;
            case 2:
              // The field table ends with i.b(), supplied for the enum field i_3.
              return a(k, "", new Object[]{"", "", "", "", "", "", "", i.b()});
            case 3:
              return new a_2.b();
            case 4:
              return new a_3((byte) 0);
            case 5:
              return k;
            case 6:
              {
                cj parser = a_2.b.l;
                if (parser == null) {
                  synchronized (a_2.b.class) {
                    parser = a_2.b.l;
                    if (parser == null) {
                      parser = new com.google.android.m4b.maps.br.d<>(k);
                      a_2.b.l = parser;
                    }
                  }
                }
                return parser;
              }
            default:
              throw new UnsupportedOperationException();
          }
        }

        public static final class a_3 extends aq.a<a_2.b, a_3> implements cc {
          private a_3() {
            super(a_2.b.k);
          }

          a_3(byte unused) {
            this();
          }
        }
      }
    }

    /**
     * Message with ints d, e, f and deprecated g_3 (bits 1, 2, 4, 8), an enum in h_3 (0x10), and
     * ints i, j and k (0x20, 0x40, 0x80) whose getters return 80000000, -90000000 and 90000000
     * until set. n.a.b() returns q() while unset.
     */
    public static final class g extends aq<g, g.a_2> implements cc {
      private static volatile cj<g> m;
      private static final g l = new g();
      private int c;
      private int d;
      private int e;
      private int f;
      private int g_3;
      /**
       * Starts at 3, the number of h.SPHERICAL, so j() returns SPHERICAL when unset; 4 gives
       * CUBIC, and other numbers fall back to SPHERICAL.
       */
      private int h_3 = 3;
      private int i = 80000000;
      private int j = -90000000;
      private int k = 90000000;

      static {
        aq.a(g.class, l);
      }

      private g() {}

      public final boolean a() {
        return (c & 1) == 1;
      }

      public final int b() {
        return d;
      }

      public final boolean c() {
        return (c & 2) == 2;
      }

      public final int d() {
        return e;
      }

      public final boolean e() {
        return (c & 4) == 4;
      }

      public final int f() {
        return f;
      }

      @Deprecated
      public final boolean g() {
        return (c & 8) == 8;
      }

      @Deprecated
      public final int h() {
        return g_3;
      }

      public final boolean i() {
        return (c & 0x10) == 16;
      }

      public final h j() {
        h value = h.a(h_3);
        return value == null ? h.SPHERICAL : value;
      }

      public final boolean k() {
        return (c & 0x20) == 32;
      }

      public final int l() {
        return i;
      }

      public final boolean m() {
        return (c & 0x40) == 64;
      }

      public final int n() {
        return j;
      }

      public final boolean o() {
        return (c & 0x80) == 128;
      }

      public final int p() {
        return k;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            // The field table places h.b(), supplied for the enum field h_3, among the other
            // entries.
            return a(l, "", new Object[]{"", "", "", "", "", "", h.b(), "", "", ""});
          case 3:
            return new g();
          case 4:
            return new a_2((byte) 0);
          case 5:
            return l;
          case 6:
            {
              cj parser = m;
              if (parser == null) {
                synchronized (g.class) {
                  parser = m;
                  if (parser == null) {
                    parser = new com.google.android.m4b.maps.br.d<>(l);
                    m = parser;
                  }
                }
              }
              return parser;
            }
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static g q() {
        return l;
      }

      public static final class a_2 extends aq.a<g, a_2> implements cc {
        private a_2() {
          super(g.l);
        }

        a_2(byte unused) {
          this();
        }
      }
    }

    /**
     * The widest message here, with bits in c_4 from 1 for d_4 up to 0x10000 for t. Several fields
     * start nonzero (f 2000, i_3 and j_3 512, l 4, s 1) and their getters return those values
     * until set; g(), h(), m(), p(), J() and K() have no matching has-method.
     */
    public static final class c extends aq<n.a.c, n.a.c.a_2> implements cc {
      private static volatile cj<n.a.c> w;
      private static final n.a.c v = new n.a.c();
      private int c_4;
      private boolean d_4;
      private int e;
      private int g;
      private int h;
      private j.d m;
      private int q;
      private int r;
      private int t;
      private byte u = 2;
      /**
       * Starting value that f() returns until set; e() reports its bit 4.
       */
      private int f = 2000;
      private int i_3 = 512;
      private int j_3 = 512;
      private String k = "";
      private int l = 4;
      private String n_3 = "";
      private String o = "";
      private String p = "";
      private int s = 1;

      static {
        aq.a(n.a.c.class, v);
      }

      private c() {}

      public final boolean a() {
        return (c_4 & 1) == 1;
      }

      public final boolean b() {
        return d_4;
      }

      public final boolean c() {
        return (c_4 & 2) == 2;
      }

      public final int d() {
        return e;
      }

      public final boolean e() {
        return (c_4 & 4) == 4;
      }

      public final int f() {
        return f;
      }

      public final int g() {
        return g;
      }

      public final int h() {
        return h;
      }

      public final boolean i() {
        return (c_4 & 0x20) == 32;
      }

      public final int j() {
        return i_3;
      }

      public final boolean k() {
        return (c_4 & 0x40) == 64;
      }

      public final int l() {
        return j_3;
      }

      public final String m() {
        return k;
      }

      public final boolean n() {
        return (c_4 & 0x100) == 256;
      }

      public final int o() {
        return l;
      }

      public final j.d p() {
        j.d value = m;
        // Falls back to j.d.d() while m is null, the same default n.b.d() uses.
        return value == null ? j.d.d() : value;
      }

      public final boolean q() {
        return (c_4 & 0x400) == 1024;
      }

      public final String r() {
        return n_3;
      }

      public final boolean s() {
        return (c_4 & 0x800) == 2048;
      }

      public final String G() {
        return o;
      }

      public final boolean H() {
        return (c_4 & 0x1000) == 4096;
      }

      public final String I() {
        return p;
      }

      public final int J() {
        return q;
      }

      public final int K() {
        return r;
      }

      public final boolean L() {
        return (c_4 & 0x8000) == 32768;
      }

      /**
       * s starts at 1, the number of GOOGLE; 2 decodes to IMMERSIVE, and any other number falls
       * back to GOOGLE.
       */
      public final n.a.d M() {
        n.a.d value = n.a.d.a(s);
        return value == null ? n.a.d.GOOGLE : value;
      }

      public final boolean N() {
        return (c_4 & 0x10000) == 65536;
      }

      /**
       * t starts at 0, which decodes to OUTDOOR; unknown numbers also read as OUTDOOR.
       */
      public final i O() {
        i value = i.a(t);
        return value == null ? i.OUTDOOR : value;
      }

      @Override
      protected final Object a(aq.d method, Object arg) {
        int initialized = 1;
        switch (method.ordinal()) {
          case 0:
            return u;
          case 1:
            u = (byte) (arg == null ? 0 : initialized);
            return null;
          case 2:
            // The field table includes n.a.d.b() and i.b(), supplied for the enum fields s and t.
            return a(v, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", n.a.d.b(), "", "", i.b()});
          case 3:
            return new n.a.c();
          case 4:
            return new a_2((byte) 0);
          case 5:
            return v;
          case 6:
            {
              cj parser = w;
              if (parser == null) {
                synchronized (n.a.c.class) {
                  parser = w;
                  if (parser == null) {
                    parser = new com.google.android.m4b.maps.br.d<>(v);
                    w = parser;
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
       * Default instance, which n.a.a() returns while n.a holds no n.a.c.
       */
      public static n.a.c P() {
        return v;
      }

      public static final class a_2 extends aq.a<n.a.c, a_2> implements cc {
        private a_2() {
          super(n.a.c.v);
        }

        a_2(byte unused) {
          this();
        }
      }
    }

    /**
     * OUTDOOR numbered 0 and INDOOR numbered 1; a_2.b and n.a.c both decode into it and fall back
     * to OUTDOOR.
     */
    public enum i implements av {
      OUTDOOR(0),
      INDOOR(1);

      private static final aw<i> c = new s();
      private final int d;

      @Override
      public final int a() {
        return d;
      }

      /**
       * 0 gives OUTDOOR, 1 gives INDOOR, and anything else null.
       */
      public static i a(int number) {
        if (number != 0) {
          if (number != 1) {
            return null;
          }
          return INDOOR;
        }
        return OUTDOOR;
      }

      public static ax b() {
        return t.a_4;
      }

      i(int value) {
        d = value;
      }
    }

    /**
     * GOOGLE numbered 1 and IMMERSIVE numbered 2; 0 has no constant, so a(0) returns null.
     */
    public enum d implements av {
      GOOGLE(1),
      IMMERSIVE(2);

      private static final aw<n.a.d> c = new o();
      private final int d;

      @Override
      public final int a() {
        return d;
      }

      public static n.a.d a(int number) {
        if (number != 1) {
          if (number != 2) {
            return null;
          }
          return IMMERSIVE;
        }
        return GOOGLE;
      }

      public static ax b() {
        return p.a_4;
      }

      d(int value) {
        d = value;
      }
    }

    /**
     * Same numbers as n.b.d but a separate type, used by n.a.g's field h_3.
     */
    public enum h implements av {
      SPHERICAL(3),
      CUBIC(4);

      private static final aw<h> c = new q();
      private final int d;

      @Override
      public final int a() {
        return d;
      }

      /**
       * 3 gives SPHERICAL, 4 gives CUBIC, and any other number null, which g.j() replaces with
       * SPHERICAL.
       */
      public static h a(int number) {
        if (number != 3) {
          if (number != 4) {
            return null;
          }
          return CUBIC;
        }
        return SPHERICAL;
      }

      public static ax b() {
        return r.a_4;
      }

      h(int value) {
        d = value;
      }
    }
  }
}
