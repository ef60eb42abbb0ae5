/*
 * Defines a set of nested aq subclasses with e at the top: e holds one f, h and g plus a bc of
 * a_2; f holds a bv.a.b and bc fields of a_2, d and j; j holds a bc of i; h holds a bc of its
 * nested b; a_2 holds one c, which holds one b, and one a_2.b. Each class builds and registers a
 * default instance through aq.a during class initialization. Each answers all requests through
 * a(aq.d, Object), which switches on the ordinal of the aq.d constant. The class objects passed in
 * the tables match the type arguments of the bc fields holding those types.
 */
package com.google.android.m4b.maps.bw;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.ba;
import com.google.android.m4b.maps.br.bb;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class a {
  /**
   * Connects to the other classes here through its fields k (an f), n (an h), o (a g) and j (a bc
   * typed by a_2); it is the only class in this file that refers to f, g and h.
   */
  public static final class e extends aq<e, e.a_2> implements cc {
    private static volatile cj<e> u;
    /**
     * Both ba constants are built before t because static initializers run in textual order; they
     * refer to the same bw.b and m types whose b() results appear among the entries of case 2.
     */
    private static final ba<Integer, com.google.android.m4b.maps.bw.b> m_3 = new k();
    private static final ba<Integer, m> q = new l();
    /**
     * The single default instance of e: registered by the static block, returned as is by case 5,
     * and passed to every e.a_2 and to the br.d created in case 6.
     */
    private static final e t = new e();
    private int c;
    private long f;
    private f k;
    private h n;
    private g o;
    private long r;
    private com.google.android.m4b.maps.bx.a.k s;
    private com.google.android.m4b.maps.br.m d = com.google.android.m4b.maps.br.m.a;
    private az e_3 = A();
    private az g = A();
    private bc<String> h = aq.C();
    private String i = "";
    private bc<com.google.android.m4b.maps.bw.a.a_2> j = C();
    private az l = A();
    private az p = A();

    static {
      aq.a(e.class, t);
    }

    private e() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          // Eighteen entries, of which three are not strings: a_2.class, the type argument of
          // field j, and the values of bw.b.b() and m.b(), which are computed again on every call
          // to case 2.
          return a(t, "", new Object[]{"", "", "", "", "",
              com.google.android.m4b.maps.bw.a.a_2.class, "", "",
              com.google.android.m4b.maps.bw.b.b(), "", "", "", "", "", m.b(), "", "", ""});
        case 3:
          return new e();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return t;
        case 6: {
          // shared parser, created once on first request
          cj parser = u;
          if (parser == null) {
            // Two threads may both see null in the outer check, but only the first to hold the
            // lock on e.class sees null again on the inner re-read and builds the br.d; the second
            // finds it assigned and returns the same object. Because u is volatile, threads that
            // skip the lock see it fully constructed.
            synchronized (e.class) {
              parser = u;
              if (parser == null) {
                parser = new com.google.android.m4b.maps.br.d<>(t);
                u = parser;
              }
            }
          }
          return parser;
        }
        // Any ordinal outside 0 to 6 lands here and throws, so a constant appended to aq.d is
        // rejected until a case is added for it.
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class a_2 extends aq.a<e, a_2> implements cc {
      private a_2() {
        super(e.t);
      }

      /**
       * Ignores the byte and forwards to the private constructor, so every e.a_2 starts from t;
       * case 4 passes 0.
       */
      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Referenced only from e's field o; holds four ints and a bc of String.
   */
  public static final class g extends aq<g, g.a_2> implements cc {
    private static volatile cj<g> i;
    private static final g h = new g();
    private int c;
    private int d;
    private int e;
    private int f;
    private bc<String> g_3 = aq.C();

    static {
      aq.a(g.class, h);
    }

    private g() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          // Five entries, all strings: none of g's fields has a type argument from this file, so
          // unlike h or j no class object is passed.
          return a(h, "", new Object[]{"", "", "", "", ""});
        case 3:
          return new g();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return h;
        case 6: {
          // shared parser, created once on first request
          cj parser = i;
          // Copying i into a local means the volatile field is read just once when the object
          // already exists, and the value returned is the one that was checked.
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

    public static final class a_2 extends aq.a<g, a_2> implements cc {
      private a_2() {
        super(g.h);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Referenced from e's field n; its only field c is a bc typed by the nested b, whose class
   * object is the single non-string entry in case 2.
   */
  public static final class h extends aq<h, h.a_2> implements cc {
    private static volatile cj<h> e;
    private static final h d = new h();
    private bc<h.b> c = C();

    static {
      aq.a(h.class, d);
    }

    private h() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(d, "", new Object[]{"", h.b.class});
        case 3:
          return new h();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return d;
        case 6: {
          // shared parser, created once on first request
          cj parser = e;
          if (parser == null) {
            // The monitor is the class object h.class, shared by all instances and by any other
            // code that synchronizes on h.class, so creation happens at most once per class
            // loader.
            synchronized (h.class) {
              parser = e;
              if (parser == null) {
                parser = new com.google.android.m4b.maps.br.d<>(d);
                e = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class a_2 extends aq.a<h, a_2> implements cc {
      private a_2() {
        super(h.d);
      }

      a_2(byte b) {
        this();
      }
    }

    /**
     * Kept only inside h's field c; holds an int, a String and a bb field, with its own default
     * instance f and cached cj g.
     */
    public static final class b extends aq<h.b, h.b.a_2> implements cc {
      private static volatile cj<h.b> g;
      private static final h.b f = new h.b();
      private int c;
      private String d = "";
      private bb e = B();

      static {
        // Naming h.b.class in h's table does not initialize h.b; this block runs when h.b is first
        // actively used, such as when its constructor or its static field f is reached, so h and
        // h.b are registered independently.
        aq.a(h.b.class, f);
      }

      private b() {}

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(f, "", new Object[]{"", "", ""});
          case 3:
            return new h.b();
          case 4:
            return new a_2((byte) 0);
          case 5:
            return f;
          case 6: {
            // shared parser, created once on first request
            cj parser = g;
            if (parser == null) {
              synchronized (h.b.class) {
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

      public static final class a_2 extends aq.a<h.b, a_2> implements cc {
        private a_2() {
          super(h.b.f);
        }

        a_2(byte b) {
          this();
        }
      }
    }
  }

  /**
   * Referenced from e's field k; besides two ints and five Strings it holds a bv.a.b and three bc
   * fields typed by a_2, d and j, declared in that order as h, i and j.
   */
  public static final class f extends aq<f, f.a_2> implements cc {
    private static volatile cj<f> o;
    private static final f n = new f();
    private int c;
    private com.google.android.m4b.maps.bv.a.b l;
    private String d = "";
    private String e = "";
    private String f_3 = "";
    private String g = "";
    private bc<com.google.android.m4b.maps.bw.a.a_2> h = C();
    private bc<com.google.android.m4b.maps.bw.a.d> i = C();
    private bc<j> j = C();
    /**
     * Starts at -1 rather than 0, so both a fresh f from case 3 and the default n carry -1 until
     * it is changed.
     */
    private int k = -1;
    private String m = "";

    static {
      aq.a(f.class, n);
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
          // Fourteen entries; counting from zero, the class objects a_2, d and j sit at positions
          // 3, 5 and 11, in the same order as the bc fields h, i and j are declared.
          return a(n, "", new Object[]{"", "", "", com.google.android.m4b.maps.bw.a.a_2.class, "",
              com.google.android.m4b.maps.bw.a.d.class, "", "", "", "", "", j.class, "", ""});
        case 3:
          return new f();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return n;
        case 6: {
          // shared parser, created once on first request
          cj parser = o;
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

    public static final class a_2 extends aq.a<f, a_2> implements cc {
      private a_2() {
        super(f.n);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Collected in f's field i; holds an int, a String d_4 and an az field.
   */
  public static final class d extends aq<a.d, a.d.a_2> implements cc {
    private static volatile cj<com.google.android.m4b.maps.bw.a.d> g;
    private static final com.google.android.m4b.maps.bw.a.d f = new com.google.android.m4b.maps.bw.a.d();
    private int c;
    private String d_4 = "";
    private az e = A();

    static {
      aq.a(com.google.android.m4b.maps.bw.a.d.class, f);
    }

    private d() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(f, "", new Object[]{"", "", ""});
        case 3:
          return new com.google.android.m4b.maps.bw.a.d();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return f;
        case 6: {
          // shared parser, created once on first request
          cj parser = g;
          if (parser == null) {
            synchronized (com.google.android.m4b.maps.bw.a.d.class) {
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

    public static final class a_2 extends aq.a<com.google.android.m4b.maps.bw.a.d, a_2> implements cc {
      private a_2() {
        super(com.google.android.m4b.maps.bw.a.d.f);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Collected in f's field j; holds an int, a String and a bc typed by i, whose class object is
   * the only non-string entry of its four-entry table.
   */
  public static final class j extends aq<j, j.a_2> implements cc {
    private static volatile cj<j> g;
    private static final j f = new j();
    private int c;
    private String d = "";
    private bc<i> e = C();

    static {
      aq.a(j.class, f);
    }

    private j() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(f, "", new Object[]{"", "", "", i.class});
        case 3:
          return new j();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return f;
        case 6: {
          // shared parser, created once on first request
          cj parser = g;
          if (parser == null) {
            synchronized (j.class) {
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

    public static final class a_2 extends aq.a<j, a_2> implements cc {
      private a_2() {
        super(j.f);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Collected in j's field e; holds three ints and a String, and its five-entry table passes p.b()
   * as its one non-string entry.
   */
  public static final class i extends aq<i, i.a_2> implements cc {
    private static volatile cj<i> h;
    private static final i g = new i();
    private int c;
    private int e;
    private int f;
    private String d = "";

    static {
      aq.a(i.class, g);
    }

    private i() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(g, "", new Object[]{"", "", "", p.b(), ""});
        case 3:
          return new i();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return g;
        case 6: {
          // shared parser, created once on first request
          cj parser = h;
          if (parser == null) {
            synchronized (i.class) {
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

    public static final class a_2 extends aq.a<i, a_2> implements cc {
      private a_2() {
        super(i.g);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Collected both in e's field j and in f's field h; holds five ints, two booleans and four
   * Strings, plus one c in field m and one nested a_2.b in field o.
   */
  public static final class a_2 extends aq<a_2, a_2.a_3> implements cc {
    private static volatile cj<a_2> q;
    private static final a_2 p = new a_2();
    private int c;
    private int f;
    private boolean h_3;
    private boolean j;
    private int k;
    private int l;
    private com.google.android.m4b.maps.bw.a.c m;
    private a_2.b o;
    private String d = "";
    private String e_3 = "";
    /**
     * Starts at 1 rather than 0, so fresh instances from case 3 and the default p both carry 1
     * until changed.
     */
    private int g = 1;
    private String i = "";
    private String n = "";

    static {
      aq.a(a_2.class, p);
    }

    private a_2() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          // Sixteen entries; the three non-string ones come from b() of bw.h, bw.e and bw.b, types
          // named by their full package path and so distinct from the nested h, e and b declared
          // in this file.
          return a(p, "", new Object[]{"", "", "", "", com.google.android.m4b.maps.bw.h.b(), "",
              com.google.android.m4b.maps.bw.e.b(), "", "", "", "", "",
              com.google.android.m4b.maps.bw.b.b(), "", "", ""});
        case 3:
          return new a_2();
        case 4:
          return new a_3((byte) 0);
        case 5:
          return p;
        case 6: {
          // shared parser, created once on first request
          cj parser = q;
          if (parser == null) {
            synchronized (a_2.class) {
              parser = q;
              if (parser == null) {
                parser = new com.google.android.m4b.maps.br.d<>(p);
                q = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class a_3 extends aq.a<a_2, a_3> implements cc {
      private a_3() {
        super(a_2.p);
      }

      a_3(byte b) {
        this();
      }
    }

    /**
     * Held in a_2's field o; holds an int, a String and two booleans, with default g and cached cj
     * h.
     */
    public static final class b extends aq<a_2.b, a_2.b.a_3> implements cc {
      private static volatile cj<a_2.b> h;
      private static final a_2.b g = new a_2.b();
      private int c;
      private boolean e;
      private boolean f;
      private String d = "";

      static {
        aq.a(a_2.b.class, g);
      }

      private b() {}

      @Override
      protected final Object a(aq.d method, Object arg) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            return a(g, "", new Object[]{"", "", "", ""});
          case 3:
            return new a_2.b();
          case 4:
            // The simple name a_3 resolves to a_2.b.a_3, declared below, because the innermost
            // enclosing declaration shadows a_2's own a_3; the object returned is therefore tied
            // to a_2.b.
            return new a_3((byte) 0);
          case 5:
            return g;
          case 6: {
            // shared parser, created once on first request
            cj parser = h;
            if (parser == null) {
              synchronized (a_2.b.class) {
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

      public static final class a_3 extends aq.a<a_2.b, a_3> implements cc {
        private a_3() {
          super(a_2.b.g);
        }

        a_3(byte b) {
          this();
        }
      }
    }
  }

  /**
   * Held in a_2's field m; holds an int c_4 and one b in field d.
   */
  public static final class c extends aq<a.c, a.c.a_2> implements cc {
    private static volatile cj<com.google.android.m4b.maps.bw.a.c> f;
    private static final com.google.android.m4b.maps.bw.a.c e = new com.google.android.m4b.maps.bw.a.c();
    private int c_4;
    private com.google.android.m4b.maps.bw.a.b d;

    static {
      aq.a(com.google.android.m4b.maps.bw.a.c.class, e);
    }

    private c() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          // Two string entries and no class object even though d is typed by b: in this file class
          // objects appear in a table only for bc fields with a class type argument.
          return a(e, "", new Object[]{"", ""});
        case 3:
          return new com.google.android.m4b.maps.bw.a.c();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return e;
        case 6: {
          // shared parser, created once on first request
          cj parser = f;
          if (parser == null) {
            synchronized (com.google.android.m4b.maps.bw.a.c.class) {
              parser = f;
              if (parser == null) {
                parser = new com.google.android.m4b.maps.br.d<>(e);
                f = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class a_2 extends aq.a<com.google.android.m4b.maps.bw.a.c, a_2> implements cc {
      private a_2() {
        super(com.google.android.m4b.maps.bw.a.c.e);
      }

      a_2(byte b) {
        this();
      }
    }
  }

  /**
   * Held in c's field d; holds two ints and a String, and its table passes m.b(), a value e's
   * table also passes.
   */
  public static final class b extends aq<a.b, a.b.a_2> implements cc {
    private static volatile cj<com.google.android.m4b.maps.bw.a.b> g;
    private static final com.google.android.m4b.maps.bw.a.b f = new com.google.android.m4b.maps.bw.a.b();
    private int c;
    private int e;
    private String d = "";

    static {
      aq.a(com.google.android.m4b.maps.bw.a.b.class, f);
    }

    private b() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(f, "", new Object[]{"", "", "", m.b()});
        case 3:
          return new com.google.android.m4b.maps.bw.a.b();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return f;
        case 6: {
          // shared parser, created once on first request
          cj parser = g;
          if (parser == null) {
            synchronized (com.google.android.m4b.maps.bw.a.b.class) {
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

    public static final class a_2 extends aq.a<com.google.android.m4b.maps.bw.a.b, a_2> implements cc {
      private a_2() {
        super(com.google.android.m4b.maps.bw.a.b.f);
      }

      /**
       * Ignores the byte and forwards to the private constructor, so every b.a_2 starts from the
       * default f.
       */
      a_2(byte b) {
        this();
      }
    }
  }
}
