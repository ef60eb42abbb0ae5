/*
 * Holds tile settings read through getters: a numeric value, a count of minutes, a terrain-layer
 * switch and a base URL string, plus a RolloutMode enum whose verifier is handed to aq. Neither
 * the Builder nor the message declares any setter, so the getters read the fields as they stand.
 * The a(aq.d, Object) override answers requests by ordinal and builds its parser lazily under a
 * class lock.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class TileConfig extends aq<TileConfig, TileConfig.Builder> implements cc {
    private static final TileConfig DEFAULT_INSTANCE = new TileConfig();
    private static volatile cj<TileConfig> PARSER;
    private int bitField0_;
    private int value_;
    private int enableMode_;
    /**
     * Non-zero defaults: on the default instance getPeriodMinutes() returns 10080 and
     * getHasTerrainLayer() returns true, so an untouched field does not read as zero or false
     * here.
     */
    private int periodMinutes_ = 10080;
    private boolean hasTerrainLayer_ = true;
    private String baseUrl_ = "https://www.google.com/maps/vt/";

    /**
     * Numbers run from 0 to 3 in declaration order; forNumber returns null for anything else,
     * which makes RolloutModeVerifier reject it.
     */
    public enum RolloutMode implements av {
        UNKNOWN_MAPS_API_ROLLOUT(0),
        ATTEMPT_WITH_FALLBACK(1),
        FORCE_ENABLE(2),
        BLACKLIST(3);
        
        private static final aw<RolloutMode> internalValueMap = new RolloutModeMap();
        private final int value;

        public static ax internalGetVerifier() {
            return RolloutModeVerifier.INSTANCE;
        }

        @Override
        public final int a() {
            return this.value;
        }

        public static RolloutMode forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_MAPS_API_ROLLOUT;
                case 1:
                    return ATTEMPT_WITH_FALLBACK;
                case 2:
                    return FORCE_ENABLE;
                case 3:
                    return BLACKLIST;
                default:
                    return null;
            }
        }

        private RolloutMode(int value) {
            this.value = value;
        }
    }

    public static final class Builder extends aq.a<TileConfig, TileConfig.Builder> implements cc {
        private Builder() {
            super(TileConfig.DEFAULT_INSTANCE);
        }
    }

    static {
        aq.a(TileConfig.class, DEFAULT_INSTANCE);
    }

    private TileConfig() {
    }

    @Override
    protected final Object a(aq.d method, Object arg0) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            // As in TileOptions and unlike StyleOptions and TileList, case 0 always answers 1 and
            // case 1 ignores its argument, because no memoized flag is kept.
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return a(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", RolloutMode.internalGetVerifier()});
            case 3:
                return new TileConfig();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Builds the parser at most once with double-checked locking on the class, which
                // depends on PARSER being volatile.
                if (PARSER == null) {
                    synchronized (TileConfig.class) {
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
     * Returns the one shared instance, created by the field initialiser before the static block
     * registers it with aq.
     */
    public static TileConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getPeriodMinutes() {
        return this.periodMinutes_;
    }

    /**
     * Returns value_, which is 0 on the default instance.
     */
    public int getValue() {
        return this.value_;
    }

    public boolean getHasTerrainLayer() {
        return this.hasTerrainLayer_;
    }

    public String getBaseUrl() {
        return this.baseUrl_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null);
    }
}
