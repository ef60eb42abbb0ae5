// Stand-in for the map SDK's tile request enums that the tiles helpers name. Their constants are
// those of the bo.ax enums of the same meaning (status: ax.h.b; feature: ax.f.f_2; format: ax.f.e;
// density: ax.f.d; mode: ax.f.b; tile size: ax.e.b; map type: ax.e.c).
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;

/**
 * Groups number-backed enums under holder classes with private constructors. Each enum's a()
 * returns its number, and forNumber passes values() to find, which scans them in order and returns
 * null when no constant carries that number. The numbering has gaps, so Feature.forNumber(1) is
 * null because Feature uses only 0, 2, 4 and 6. Format.forNumber(19) gives the constant named
 * UNKNOWN, not a fallback for numbers that are missing.
 */
public final class TileRequest {
    private TileRequest() {
    }

    static <E extends av> E find(E[] values, int number) {
        for (E value : values) {
            if (value.a() == number) {
                return value;
            }
        }
        return null;
    }

    public static final class StatusInfo {
        private StatusInfo() {
        }

        public enum Status implements av {
            TILE_OK(0),
            TILE_SIZE_UNAVAILABLE(1),
            TILE_FORMAT_UNAVAILABLE_FOR_TILE_SPEC(2),
            TILE_ACCESS_DENIED_BAD_API_KEY(3),
            TILE_EPOCH_UNAVAILABLE(4),
            GENERAL_ERROR(100);

            private final int number;

            Status(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static Status forNumber(int number) {
                return find(values(), number);
            }
        }
    }

    public static final class RenderOptions {
        private RenderOptions() {
        }

        public enum Feature implements av {
            INCLUDE_COPYRIGHTS(0),
            TILE_IN_LOCAL_LANGUAGE_ONLY(2),
            CHECK_PER_TILE(4),
            INCLUDE_NON_TRANSIT_FULL_FEATURE_IDS(6);

            private final int number;

            Feature(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static Feature forNumber(int number) {
                return find(values(), number);
            }
        }

        public enum Format implements av {
            COMPACT_0(0),
            PNG(2),
            JPEG(3),
            CJPG_0(5),
            VECTOR_ATLAS_DRIVEABOUT_V1(7),
            VECTOR_ATLAS_DRIVEABOUT_V2(10),
            VECTOR_ATLAS_DRIVEABOUT_V3(11),
            VECTOR_ATLAS_DRIVEABOUT_V4(12),
            VECTOR_ATLAS_DRIVEABOUT_V5(13),
            UNKNOWN(19);

            private final int number;

            Format(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static Format forNumber(int number) {
                return find(values(), number);
            }
        }

        public enum Density implements av {
            DESKTOP(0),
            SMALL(1),
            MEDIUM(2),
            LARGE(3);

            private final int number;

            Density(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static Density forNumber(int number) {
                return find(values(), number);
            }
        }

        public enum Mode implements av {
            NORMAL(1),
            PREFETCH_OFFLINE_MAP(4),
            PREFETCH_SAVE_THIS_ROUTE(5),
            PREFETCH_ROUTE(6),
            PREFETCH_AREA(12);

            private final int number;

            Mode(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static Mode forNumber(int number) {
                return find(values(), number);
            }
        }
    }

    public static final class TileSpec {
        private TileSpec() {
        }

        public enum TileSize implements av {
            SMALL(1),
            MEDIUM(2),
            LARGE(3);

            private final int number;

            TileSize(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static TileSize forNumber(int number) {
                return find(values(), number);
            }
        }

        public enum MapType implements av {
            UNKNOWN(0),
            MAP_ATLAS(2),
            SATELLITE(3),
            TRAFFIC(4),
            HYBRID(6),
            TERRAIN(7),
            VECTOR_ATLAS(10),
            TERRAIN_NO_LABELS(12),
            INDOOR(14),
            LABELS_ONLY(15),
            @Deprecated PERSONALIZED_SMARTMAPS(16),
            RELATED_PLACES(17),
            VECTOR_BICYCLING(18),
            VECTOR_ATLAS_DRIVEABOUT(22),
            TRAFFIC_DRIVEABOUT(23),
            HIGHLIGHT(24),
            API_TILE_OVERLAY(25),
            SPOTLIGHT(26);

            private final int number;

            MapType(int number) {
                this.number = number;
            }

            @Override
            public int a() {
                return number;
            }

            public static MapType forNumber(int number) {
                return find(values(), number);
            }
        }
    }
}
