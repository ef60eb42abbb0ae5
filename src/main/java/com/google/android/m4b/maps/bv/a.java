/*
 * Declares two aq subclasses: b, whose only field c is a bc typed by a_2, and a_2, which holds an
 * int, a String and an az. Each builds a default instance during class initialization, registers
 * it with aq.a, and answers all requests through a(aq.d, Object) by the ordinal of the aq.d
 * constant. The field table in b's case 2 names a_2.class, the type argument of c.
 */
package com.google.android.m4b.maps.bv;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class a {
  public static final class b extends aq<a.b, a.b.a_2> implements cc {
    private static volatile cj<com.google.android.m4b.maps.bv.a.b> e;
    private static final com.google.android.m4b.maps.bv.a.b d = new com.google.android.m4b.maps.bv.a.b();
    private bc<com.google.android.m4b.maps.bv.a.a_2> c = C();

    static {
      aq.a(com.google.android.m4b.maps.bv.a.b.class, d);
    }

    private b() {}

    @Override
    protected final Object a(aq.d method, Object arg) {
      // Results depend on the declaration order of aq.d's constants, since only ordinals are
      // compared; ordinals above 6 reach the default branch and throw.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2:
          return a(d, "", new Object[]{"", com.google.android.m4b.maps.bv.a.a_2.class});
        case 3:
          return new com.google.android.m4b.maps.bv.a.b();
        case 4:
          return new a_2((byte) 0);
        case 5:
          return d;
        case 6: {
          // shared parser, created once on first request
          cj parser = e;
          if (parser == null) {
            // Threads that both read null in the outer check still create only one br.d: the first
            // to take the class lock assigns e, and the second finds it on the re-read inside the
            // lock. Because e is volatile, threads that skip the lock see a fully built object.
            synchronized (com.google.android.m4b.maps.bv.a.b.class) {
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

    public static final class a_2 extends aq.a<com.google.android.m4b.maps.bv.a.b, a_2> implements cc {
      private a_2() {
        super(com.google.android.m4b.maps.bv.a.b.d);
      }

      /**
       * Ignores its argument and forwards to the private constructor; case 4 of b calls it with 0.
       */
      a_2(byte b) {
        this();
      }
    }
  }

  public static final class a_2 extends aq<a_2, a_2.a_3> implements cc {
    private static volatile cj<a_2> g;
    private static final a_2 f = new a_2();
    private int c;
    private String d = "";
    private az e = A();

    static {
      aq.a(a_2.class, f);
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
          return a(f, "", new Object[]{"", "", ""});
        case 3:
          return new a_2();
        case 4:
          return new a_3((byte) 0);
        case 5:
          return f;
        case 6: {
          // shared parser, created once on first request
          cj parser = g;
          if (parser == null) {
            synchronized (a_2.class) {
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

    public static final class a_3 extends aq.a<a_2, a_3> implements cc {
      private a_3() {
        super(a_2.f);
      }

      a_3(byte b) {
        this();
      }
    }
  }
}
