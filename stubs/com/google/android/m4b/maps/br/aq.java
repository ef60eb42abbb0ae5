// Stand-in for the map SDK's protobuf-lite message base (GeneratedMessageLite): default-instance
// registry, builders with copy-on-write and the list factories. The messages of this project carry
// empty message info (no field numbers or types), so parsing and serializing are not supported.
package com.google.android.m4b.maps.br;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class aq<M extends aq<M, B>, B extends aq.a<M, B>> implements cc {
    private static final Map<Class<?>, aq<?, ?>> DEFAULTS = new ConcurrentHashMap<>();
    private static final az EMPTY_INTS = new az(new ArrayList<Integer>(0), false);
    private static final bb EMPTY_LONGS = new bb(new ArrayList<Long>(0), false);
    private static final bc<Object> EMPTY = new bc<>(new ArrayList<>(0), false);

    // The operations a message answers in a(d, Object), in the order of the messages' switches.
    public enum d {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    protected abstract Object a(d method, Object argument);

    protected static <T extends aq<?, ?>> void a(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    protected static Object a(cc defaultInstance, String info, Object[] objects) {
        throw new UnsupportedOperationException("message info is empty: no field layout to build");
    }

    protected static <T extends aq<T, ?>> T a(T defaultInstance, InputStream input) {
        throw new UnsupportedOperationException("parsing needs message info, which is empty");
    }

    protected static az A() {
        return EMPTY_INTS;
    }

    protected static bb B() {
        return EMPTY_LONGS;
    }

    @SuppressWarnings("unchecked")
    protected static <E> bc<E> C() {
        return (bc<E>) EMPTY;
    }

    // Builder: edits a private instance, shares it with the message l() returns, and copies it on
    // the next edit (j()) so built messages never change.
    public abstract static class a<M extends aq<M, B>, B extends a<M, B>> implements cc {
        private final M b;
        protected M a_4;
        private boolean c;

        @SuppressWarnings("unchecked")
        protected a(M defaultInstance) {
            b = defaultInstance;
            a_4 = (M) defaultInstance.a(d.NEW_MUTABLE_INSTANCE, null);
        }

        protected void j() {
            if (c) {
                a_4 = fresh(a_4);
                c = false;
            }
        }

        public M l() {
            for (Field field : fields(a_4.getClass())) {
                Object value = get(field, a_4);
                if (value instanceof bc) {
                    ((bc<?>) value).c = false;
                }
            }
            c = true;
            return a_4;
        }

        // Without field layout the fields can't be told apart: every field that other changed
        // from the default is copied and its lists are appended. On a fresh builder, as the
        // callers use it, this is a plain copy.
        @SuppressWarnings({"unchecked", "rawtypes"})
        public B a(M other) {
            j();
            for (Field field : fields(a_4.getClass())) {
                Object value = get(field, other);
                Object unset = get(field, b);
                if (value instanceof bc) {
                    bc mine = (bc) get(field, a_4);
                    if (((bc) value).isEmpty()) {
                        continue;
                    }
                    bc merged = mine.a(mine.size() + ((bc) value).size());
                    merged.addAll((bc) value);
                    value = merged;
                } else if (value == null ? unset == null : value.equals(unset)) {
                    continue;
                }
                set(field, a_4, value);
            }
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        private M fresh(M from) {
            M copy = (M) b.a(d.NEW_MUTABLE_INSTANCE, null);
            for (Field field : fields(from.getClass())) {
                set(field, copy, get(field, from));
            }
            return copy;
        }
    }

    static ArrayList<Field> fields(Class<?> type) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
