/*
 * Stores two strings, a label and a description, each paired with a presence bit in bitField0_.
 * Both strings start empty, and hasLabel and hasDescription read bits 0x1 and 0x2.
 * LabelInfoBuilder declares only constructors. The static block registers DEFAULT_INSTANCE with
 * aq, and parser() reaches a lazily made parser through the ordinal switch in a.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class LabelInfo2 extends aq<LabelInfo2, LabelInfo2.LabelInfoBuilder>
  implements cc
{
  private static final LabelInfo2 DEFAULT_INSTANCE;
  private static volatile cj<LabelInfo2> PARSER;
  private int bitField0_;
  private String description_;
  private String label_;

  static
  {
    LabelInfo2 instance = new LabelInfo2();
    DEFAULT_INSTANCE = instance;
    aq.a(LabelInfo2.class, instance);
  }

  private LabelInfo2()
  {
    // Strings start empty rather than null, so the getters of an instance made here never return
    // null.
    this.label_ = "";
    this.description_ = "";
  }

  public final boolean hasLabel()
  {
    // Bit 0x1 marks the label as present; getLabel returns the stored string whether or not the
    // bit is set.
    return (0x1 & this.bitField0_) == 1;
  }

  public final String getLabel()
  {
    return this.label_;
  }

  public final boolean hasDescription()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public final String getDescription()
  {
    return this.description_;
  }

  // Answers the runtime's requests, selected by the operation's ordinal.
  @Override
  protected final Object a(aq.d operation, Object arg)
  {
    switch (operation.ordinal())
    {
    default:
      throw new UnsupportedOperationException();
    case 0:
      // Reports 1 unconditionally, and ordinal 1 stores nothing, unlike EntryList and TimeRange,
      // which remember the value passed in.
      return Byte.valueOf((byte)1);
    case 1:
      return null;
    case 2:
      return a(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
    case 3:
      return new LabelInfo2();
    case 4:
      return new LabelInfoBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      cj parser = PARSER;
      // Double-checked: the second read under the lock keeps concurrent callers from building two
      // parsers.
      if (parser == null)
        synchronized (LabelInfo2.class)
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

  public static cj<LabelInfo2> parser()
  {
    return (cj)DEFAULT_INSTANCE.a(aq.d.GET_PARSER, null);
  }

  public static final class LabelInfoBuilder extends aq.a<LabelInfo2, LabelInfo2.LabelInfoBuilder>
    implements cc
  {
    private LabelInfoBuilder()
    {
      super(DEFAULT_INSTANCE);
    }

    LabelInfoBuilder(byte b)
    {
      this();
    }
  }
}
