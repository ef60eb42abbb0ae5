// Stand-in for a map SDK message that bw.a names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class a {
    private a() {
    }

    public static final class k extends aq<a.k, a.k.b> implements cc {
        private static final com.google.android.m4b.maps.bx.a.k DEFAULT = new com.google.android.m4b.maps.bx.a.k();

        static {
            aq.a(com.google.android.m4b.maps.bx.a.k.class, DEFAULT);
        }

        private k() {
        }

        @Override
        protected Object a(aq.d method, Object argument) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.google.android.m4b.maps.bx.a.k();
                case NEW_BUILDER:
                    return new b();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT;
                default:
                    // Generated protobuf-lite messages answer every operation, parser and message
                    // info included; this stub throws for all but three.
                    throw new UnsupportedOperationException();
            }
        }

        public static final class b extends aq.a<com.google.android.m4b.maps.bx.a.k, com.google.android.m4b.maps.bx.a.k.b> implements cc {
            private b() {
                super(DEFAULT);
            }
        }
    }
}
