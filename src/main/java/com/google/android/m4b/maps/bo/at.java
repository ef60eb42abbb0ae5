/*
 * Message of three int fields and two repeated fields, an int list f and a list of aa, read
 * through getters that index into the lists. Scalar getters return stored values directly, so
 * unset fields read as their initial values: 1 for d, 22 for g and 0 for e. The builder has no
 * setters, so contents arrive only through the base class, for example by parsing with the hook's
 * shared parser.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class at extends com.google.android.m4b.maps.br.aq<at, at.a> implements cc {
    private static volatile cj<at> k;
    private static final at j = new at();
    // Presence bits of the optional fields below.
    private int c;
    private int e;
    private byte i = 2;
    private int d = 1;
    /**
     * Both lists are assigned at construction from the inherited A() and C() rather than left
     * unassigned.
     */
    private com.google.android.m4b.maps.br.az f = A();
    private int g = 22;
    private com.google.android.m4b.maps.br.bc<aa> h = C();

    static {
        com.google.android.m4b.maps.br.aq.a(at.class, j);
    }

    private at() {
    }

    public final int a() {
        return d;
    }

    public final int b() {
        return e;
    }

    public final int c() {
        return f.size();
    }

    public final int a(int index) {
        // Reads the int at index; c() gives the element count.
        return f.c(index);
    }

    public final int d() {
        return g;
    }

    public final int e() {
        return h.size();
    }

    public final aa b(int index) {
        return h.get(index);
    }

    // Runtime hook of the message base class, selected by the operation's ordinal.
    @Override
    protected final Object a(com.google.android.m4b.maps.br.aq.d method, Object argument) {
        switch (method.ordinal()) {
            case 0:
                return i;
            case 1:
                i = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                // The descriptor array includes aa.class, the element type of list h.
                return a(j, "", new Object[]{"", "", "", "", "", aa.class, ""});
            case 3:
                return new at();
            case 4:
                return new at.a((byte) 0);
            case 5:
                return j;
            case 6:
                // Lazily creates the shared parser.
                cj<at> parser = k;
                if (parser == null) {
                    synchronized (at.class) {
                        // Re-checks under the lock so that racing threads share one parser.
                        parser = k;
                        if (parser == null) {
                            parser = new com.google.android.m4b.maps.br.d<>(j);
                            k = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends com.google.android.m4b.maps.br.aq.a<at, at.a> implements cc {
        private a() {
            super(at.j);
        }

        a(byte b) {
            this();
        }
    }
}
