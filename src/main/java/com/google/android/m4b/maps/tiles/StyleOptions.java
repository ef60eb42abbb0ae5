/*
 * Holds a styling request made of a styler choice and an ordered list of key/value rules, each
 * rule being its own nested message. Builders start from the shared default instance and forward
 * every setter, after calling j(), to the private setters of the message they hold in a_4. Those
 * setters reject null with NullPointerException and record presence by OR-ing a bit into
 * bitField0_; for rules they may replace the list before appending. The a(aq.d, Object) override
 * answers requests by ordinal, handing out the memoized flag, fresh instances, builders, the
 * default instance or a lazily built parser.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class StyleOptions extends aq<StyleOptions, StyleOptions.Builder> implements cc {
    private static final StyleOptions DEFAULT_INSTANCE = new StyleOptions();
    private static volatile cj<StyleOptions> PARSER;
    private int bitField0_;
    /**
     * Starts at 2; case 1 of a(aq.d, Object) overwrites it with 0 when the argument is null and
     * with 1 otherwise, and case 0 reports it.
     */
    private byte memoizedIsInitialized = 2;
    private bc<StyleRule> rule_ = aq.C();
    /**
     * Defaults to 37, the number of STYLER_API, while bit 1 of bitField0_ stays clear until
     * setStyler runs, so the default styler is not reported as set.
     */
    private int styler_ = StylerType.STYLER_API.a();

    /**
     * Each constant carries a fixed number that does not follow declaration order; a() returns it
     * and forNumber turns it back into the constant.
     */
    public enum StylerType implements av {
        STYLER_API(37),
        STYLER_CUSTOM_MAP_API(26),
        STYLER_LEGEND(68),
        STYLER_SATELLITE(4),
        STYLER_TERRAIN(5);
        
        private static final aw<StylerType> internalValueMap = new StylerTypeMap();
        private final int value;

        public static ax internalGetVerifier() {
            return StylerTypeVerifier.INSTANCE;
        }

        @Override
        public final int a() {
            return this.value;
        }

        /**
         * Reverses a(): 37 gives STYLER_API, while any unlisted number, such as 6 or a negative
         * one, gives null rather than throwing.
         */
        public static StylerType forNumber(int value) {
            switch (value) {
                case 4:
                    return STYLER_SATELLITE;
                case 5:
                    return STYLER_TERRAIN;
                case 26:
                    return STYLER_CUSTOM_MAP_API;
                case 37:
                    return STYLER_API;
                case 68:
                    return STYLER_LEGEND;
                default:
                    return null;
            }
        }

        private StylerType(int value) {
            this.value = value;
        }
    }

    /**
     * A single key/value pair; each setter sets its own presence bit, 1 for the key and 2 for the
     * value, so either can be set without the other.
     */
    public static final class StyleRule extends aq<StyleRule, StyleRule.Builder> implements cc {
        private static final StyleRule DEFAULT_INSTANCE = new StyleRule();
        private static volatile cj<StyleRule> PARSER;
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String key_ = "";
        private String value_ = "";

        public static final class Builder extends aq.a<StyleRule, StyleRule.Builder> implements cc {
            private Builder() {
                super(StyleRule.DEFAULT_INSTANCE);
            }

            /**
             * A null key throws NullPointerException from the message setter after j() has already
             * run.
             */
            public final Builder setKey(String value) {
                j();
                a_4.setKey(value);
                return this;
            }

            public final Builder setValue(String value) {
                j();
                a_4.setValue(value);
                return this;
            }
        }

        static {
            // Hands the class and its default instance to aq.a as soon as the class initialises.
            aq.a(StyleRule.class, DEFAULT_INSTANCE);
        }

        private StyleRule() {
        }

        @Override
        protected final Object a(aq.d method, Object arg0) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return a(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
                case 3:
                    return new StyleRule();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking: the volatile PARSER lets callers skip the lock once
                    // it is set, and the second null check under the lock stops two threads from
                    // each building a parser.
                    if (PARSER == null) {
                        synchronized (StyleRule.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.android.m4b.maps.br.d<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private void setKey(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.key_ = key;
        }

        private void setValue(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.value_ = value;
        }

        /**
         * Obtains the builder by sending NEW_BUILDER to the default instance's dispatch method and
         * casting the result to Builder.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null);
        }
    }

    public static final class Builder extends aq.a<StyleOptions, StyleOptions.Builder> implements cc {
        /**
         * The message setter rejects null with NullPointerException; otherwise only the enum's
         * number is kept, not the enum object.
         */
        public final Builder setStyler(StylerType value) {
            j();
            a_4.setStyler(value);
            return this;
        }

        /**
         * Each call appends one more rule through the message's addRule, in call order; null is
         * rejected there with NullPointerException.
         */
        public final Builder addRule(StyleRule value) {
            j();
            a_4.addRule(value);
            return this;
        }

        private Builder() {
            super(StyleOptions.DEFAULT_INSTANCE);
        }
    }

    static {
        aq.a(StyleOptions.class, DEFAULT_INSTANCE);
    }

    private StyleOptions() {
    }

    @Override
    protected final Object a(aq.d method, Object arg0) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                // Case 2 passes the default instance, together with an object array that includes
                // the StylerType verifier and StyleRule.class, to aq's a method.
                return a(DEFAULT_INSTANCE, "", new Object[] {"", "", StylerType.internalGetVerifier(), "", StyleRule.class});
            case 3:
                return new StyleOptions();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                if (PARSER == null) {
                    synchronized (StyleOptions.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.android.m4b.maps.br.d<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Stores value.a(), for example 5 for STYLER_TERRAIN, and sets presence bit 1 only after the
     * null check passes.
     */
    private void setStyler(StylerType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.styler_ = value.a();
    }

    private void addRule(StyleRule value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // When rules.a() is false the list is replaced by rules.a(capacity) before adding, with
        // capacity 10 for an empty list and double the size otherwise, so 4 rules give 8.
        bc<StyleRule> rules = this.rule_;
        if (!rules.a()) {
            int size = rules.size();
            this.rule_ = rules.a(size == 0 ? 10 : size * 2);
        }
        // Adds to this.rule_ rather than the local rules, because the branch above may have
        // swapped in a new list.
        this.rule_.add(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null);
    }
}
