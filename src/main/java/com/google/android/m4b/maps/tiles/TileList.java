/*
 * Wraps a list of RepeatedProto entries and a boolean flag, and exposes the list by count and by
 * index. The default instance is registered with aq when the class initialises, and case 2 of the
 * dispatch method passes RepeatedProto.class to aq's a method. The Builder declares no setters,
 * and the memoized flag follows the same scheme as in StyleOptions.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class TileList extends aq<TileList, TileList.Builder> implements cc {
    private static final TileList DEFAULT_INSTANCE = new TileList();
    private static volatile cj<TileList> PARSER;
    private int bitField0_;
    private boolean flag_;
    /**
     * Starts at 2 and is reset to 0 or 1 by case 1, depending on whether the argument is null.
     */
    private byte memoizedIsInitialized = 2;
    private bc<RepeatedProto> tiles_ = C();

    public static final class Builder extends aq.a<TileList, TileList.Builder> implements cc {
        private Builder() {
            super(TileList.DEFAULT_INSTANCE);
        }
    }

    static {
        aq.a(TileList.class, DEFAULT_INSTANCE);
    }

    private TileList() {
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
                return a(DEFAULT_INSTANCE, "", new Object[] {"", "", RepeatedProto.class, ""});
            case 3:
                return new TileList();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built at most once; the volatile field plus the second check under
                // the lock keep two threads from each creating one.
                if (PARSER == null) {
                    synchronized (TileList.class) {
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
     * Counts the entries in tiles_; pair it with getTiles to walk the list from index 0 up to this
     * count.
     */
    public int getTilesCount() {
        return this.tiles_.size();
    }

    /**
     * Reads through to tiles_ with no bounds check of its own, so the list decides what happens on
     * an out-of-range index.
     */
    public RepeatedProto getTiles(int index) {
        return this.tiles_.get(index);
    }

    public static TileList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
