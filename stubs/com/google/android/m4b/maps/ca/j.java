// Stand-in for a map SDK message that ca.n names; its fields aren't in the project, so it
// holds none.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;

public final class j {
    private j() {
    }

    public static final class d extends aq<j.d, j.d.b> implements cc {
        private static final j.d DEFAULT = new j.d();

        static {
            aq.a(j.d.class, DEFAULT);
        }

        private d() {
        }

        public static j.d d() {
            return DEFAULT;
        }

        @Override
        protected Object a(aq.d method, Object argument) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new j.d();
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

        public static final class b extends aq.a<j.d, j.d.b> implements cc {
            private b() {
                super(DEFAULT);
            }
        }
    }
}
