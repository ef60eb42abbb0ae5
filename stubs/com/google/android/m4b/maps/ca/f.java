// Stand-in for a map SDK message that ca.n names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class f {
    private f() {
    }

    public static final class a extends aq<f.a, f.a.b> implements cc {
        private static final f.a DEFAULT = new f.a();

        static {
            aq.a(f.a.class, DEFAULT);
        }

        private a() {
        }

        public static f.a m() {
            return DEFAULT;
        }

        @Override
        protected Object a(aq.d method, Object argument) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new f.a();
                case NEW_BUILDER:
                    return new b();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT;
                default:
                    // Generated protobuf-lite messages answer every operation, including the
                    // parser and message info; here all but three throw.
                    throw new UnsupportedOperationException();
            }
        }

        public static final class b extends aq.a<f.a, f.a.b> implements cc {
            private b() {
                super(DEFAULT);
            }
        }
    }
}
