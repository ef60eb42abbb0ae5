/*
 * Records a time range as two longs, start and end, each with a presence bit in bitField0_, 0x1
 * and 0x2. TimeRangeBuilder sets them through chained setters that call j() before writing the
 * wrapped instance. Unlike LabelInfo2, it keeps memoizedIsInitialized: ordinal 0 reads the stored
 * byte and ordinal 1 replaces it. The static block registers DEFAULT_INSTANCE, which also serves
 * getDefaultInstance and newBuilder.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class TimeRange extends aq<TimeRange, TimeRange.TimeRangeBuilder>
  implements cc
{
  private static final TimeRange DEFAULT_INSTANCE;
  private static volatile cj<TimeRange> PARSER;
  private int bitField0_;
  private long endTime_;
  /**
   * Holds 2 until ordinal 1 stores 0 for a null argument or 1 for anything else.
   */
  private byte memoizedIsInitialized = 2;
  private long startTime_;

  static
  {
    TimeRange instance = new TimeRange();
    DEFAULT_INSTANCE = instance;
    aq.a(TimeRange.class, instance);
  }

  private TimeRange()
  {
  }

  private final void setStartTime(long value)
  {
    // Any long is stored as given; the setter does not compare it against endTime_.
    this.bitField0_ |= 1;
    this.startTime_ = value;
  }

  private final void setEndTime(long value)
  {
    this.bitField0_ |= 2;
    this.endTime_ = value;
  }

  public static TimeRangeBuilder newBuilder()
  {
    return (TimeRangeBuilder)((aq.a)DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null));
  }

  // Answers the runtime's requests, selected by the operation's ordinal.
  @Override
  protected final Object a(aq.d operation, Object arg)
  {
    int i = 1;
    switch (operation.ordinal())
    {
    default:
      throw new UnsupportedOperationException();
    case 0:
      return Byte.valueOf(this.memoizedIsInitialized);
    case 1:
      // Example: a null arg leaves i at 0 and stores 0; a non-null arg keeps i at 1 and stores 1.
      if (arg == null)
        i = 0;
      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 2:
      return a(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
    case 3:
      return new TimeRange();
    case 4:
      return new TimeRangeBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      cj parser = PARSER;
      // Double-checked: the second read under the lock keeps concurrent callers from building two
      // parsers.
      if (parser == null)
        synchronized (TimeRange.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new com.google.android.m4b.maps.br.d(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      return parser;
    }
  }

  public static TimeRange getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static final class TimeRangeBuilder extends aq.a<TimeRange, TimeRange.TimeRangeBuilder>
    implements cc
  {
    private TimeRangeBuilder()
    {
      super(DEFAULT_INSTANCE);
    }

    public final TimeRangeBuilder setStartTime(long value)
    {
      // j() runs before the write; returning this lets start and end be set in one chain.
      j();
      this.a_4.setStartTime(value);
      return this;
    }

    public final TimeRangeBuilder setEndTime(long value)
    {
      j();
      this.a_4.setEndTime(value);
      return this;
    }

    TimeRangeBuilder(byte b)
    {
      this();
    }
  }
}
