/*
 * Declares a_2, an aq subclass with one int and two double fields, and its nested a_3, which is
 * always constructed around the default instance f. Class initialization builds f and registers it
 * through aq.a. Later requests go through a(aq.d, Object), which picks its result by the ordinal
 * of the aq.d constant.
 */
package com.google.android.m4b.maps.bu;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class a {
  public static final class a_2 extends aq<a_2, a_2.a_3> implements cc {
    private static volatile cj<a_2> g;
    private static final a_2 f = new a_2();
    private int c;
    private double d;
    private double e;

    static {
      // Runs after f is assigned because static initializers execute in textual order; placed
      // above f's declaration, it would register null.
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
