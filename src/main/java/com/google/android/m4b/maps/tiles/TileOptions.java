/*
 * Carries three boolean flags and an optional LabelInfo, each with its own presence bit in
 * bitField0_ (1, 2, 4 and 8). The message and its Builder both implement TileOptionsOrBuilder:
 * Builder getters and has-methods read from the message in a_4, and Builder setters call j()
 * before writing through the message's private setters. A has-method reports whether the matching
 * setter ever ran, while a getter returns the stored value either way. An unset flag therefore
 * reads false, and unset bounds read as LabelInfo's default instance.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cj;

public final class TileOptions extends aq<TileOptions, TileOptions.Builder> implements TileOptionsOrBuilder {
    private static final TileOptions DEFAULT_INSTANCE = new TileOptions();
    private static volatile cj<TileOptions> PARSER;
    private int bitField0_;
    private boolean firstFlag_;
    private boolean secondFlag_;
    private boolean thirdFlag_;
    private LabelInfo bounds_;

    public static final class Builder extends aq.a<TileOptions, TileOptions.Builder> implements TileOptionsOrBuilder {
        @Override
        public boolean hasFirstFlag() {
            return this.a_4.hasFirstFlag();
        }

        @Override
        public boolean getFirstFlag() {
            return this.a_4.getFirstFlag();
        }

        private Builder() {
            super(TileOptions.DEFAULT_INSTANCE);
        }

        /**
         * Presence is recorded even for false, so hasFirstFlag() becomes true after
         * setFirstFlag(false).
         */
        public Builder setFirstFlag(boolean value) {
            j();
            this.a_4.setFirstFlag(value);
            return this;
        }

        @Override
        public boolean hasSecondFlag() {
            return this.a_4.hasSecondFlag();
        }

        @Override
        public boolean getSecondFlag() {
            return this.a_4.getSecondFlag();
        }

        public Builder setSecondFlag(boolean value) {
            j();
            this.a_4.setSecondFlag(value);
            return this;
        }

        @Override
        public boolean hasThirdFlag() {
            return this.a_4.hasThirdFlag();
        }

        @Override
        public boolean getThirdFlag() {
            return this.a_4.getThirdFlag();
        }

        public Builder setThirdFlag(boolean value) {
            j();
            this.a_4.setThirdFlag(value);
            return this;
        }

        @Override
        public boolean hasBounds() {
            return this.a_4.hasBounds();
        }

        @Override
        public LabelInfo getBounds() {
            return this.a_4.getBounds();
        }

        /**
         * Forwards to the message setter, which rejects null with NullPointerException before
         * changing anything.
         */
        public Builder setBounds(LabelInfo value) {
            j();
            this.a_4.setBounds(value);
            return this;
        }
    }

    static {
        aq.a(TileOptions.class, DEFAULT_INSTANCE);
    }

    private TileOptions() {
    }

    @Override
    protected final Object a(aq.d method, Object arg0) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            // No memoized flag is kept: case 0 answers 1 directly and case 1 does nothing.
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return a(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new TileOptions();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                if (PARSER == null) {
                    synchronized (TileOptions.class) {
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

    public static TileOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasFirstFlag() {
        // Tests only bit 1 and ignores the other three presence bits.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean getFirstFlag() {
        return this.firstFlag_;
    }

    /**
     * Bit 1 is set whatever the value is, so false still counts as set.
     */
    private void setFirstFlag(boolean value) {
        this.bitField0_ |= 1;
        this.firstFlag_ = value;
    }

    private void setSecondFlag(boolean value) {
        this.bitField0_ |= 2;
        this.secondFlag_ = value;
    }

    @Override
    public boolean hasSecondFlag() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean getSecondFlag() {
        return this.secondFlag_;
    }

    /**
     * Bit 4 belongs to the third flag; for example, after setting only the first and third flags,
     * bitField0_ is 5.
     */
    @Override
    public boolean hasThirdFlag() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean getThirdFlag() {
        return this.thirdFlag_;
    }

    private void setThirdFlag(boolean value) {
        this.bitField0_ |= 4;
        this.thirdFlag_ = value;
    }

    @Override
    public boolean hasBounds() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Never returns null: before setBounds runs it falls back to LabelInfo.getDefaultInstance(),
     * so use hasBounds() to tell set bounds from unset ones.
     */
    @Override
    public LabelInfo getBounds() {
        if (this.bounds_ == null) {
            return LabelInfo.getDefaultInstance();
        }
        return this.bounds_;
    }

    private void setBounds(LabelInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Assigned only after the null check, and bit 8 follows, so a rejected call leaves both
        // the field and the bit untouched.
        this.bounds_ = value;
        this.bitField0_ |= 8;
    }

    /**
     * Sends NEW_BUILDER to the default instance's dispatch method and casts the result to Builder.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null);
    }
}
