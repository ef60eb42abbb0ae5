/*
 * Carries the fields of a request: strings, an enum priority, level bounds and flags, each with
 * its own bit in bitField0_ recording that it was set. Private setters on the message reject null
 * strings, set the bit and store the value. RequestParamsBuilder exposes each of these as a
 * chained public method that calls j() first and then forwards to the wrapped instance. Priority
 * is stored as its number through Priority.a() and is checked by PriorityVerifier, which the
 * ordinal-2 table receives from getVerifier. DEFAULT_INSTANCE supplies the defaults, newBuilder
 * and the lazily created parser.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class RequestParams extends aq<RequestParams, RequestParams.RequestParamsBuilder>
  implements cc
{
  private static final RequestParams DEFAULT_INSTANCE;
  private static volatile cj<RequestParams> PARSER;
  private String userAgent_;
  private String version_;
  private String token_;
  private String title_;
  private String tag_;
  private String source_;
  /**
   * Holds Priority's number, not the enum itself; the default of 1 is LOW's number.
   */
  private int priority_;
  private String region_;
  private String referrer_;
  private String query_;
  private String path_;
  private int minLevel_;
  private String locale_;
  private int maxLevel_;
  private String label_;
  private String host_;
  /**
   * Presence bits by setter: title 0x1, label 0x2, host 0x8, path 0x10, enabled 0x20, query 0x40,
   * region 0x80, locale 0x100, priority 0x200, tag 0x400, secure 0x800, token 0x1000, userAgent
   * 0x2000, referrer 0x4000, minLevel 0x8000, maxLevel 0x10000, compressed 0x20000, cached
   * 0x40000, version 0x80000.
   */
  private int bitField0_;
  private boolean compressed_;
  private boolean secure_;
  private boolean enabled_;
  private boolean cached_;

  static
  {
    RequestParams instance = new RequestParams();
    DEFAULT_INSTANCE = instance;
    aq.a(RequestParams.class, instance);
  }

  private RequestParams()
  {
    this.title_ = "";
    this.label_ = "";
    this.source_ = "";
    this.host_ = "";
    this.path_ = "";
    this.query_ = "";
    this.region_ = "";
    this.locale_ = "";
    // Priority defaults to LOW's number; ints and booleans not assigned here start at Java's 0 and
    // false.
    this.priority_ = 1;
    this.tag_ = "";
    this.token_ = "";
    this.userAgent_ = "";
    this.referrer_ = "";
    this.version_ = "";
  }

  public final boolean hasTitle()
  {
    // Reads only the flag, so after setTitle it reports true even when the text equals the
    // default.
    return (0x1 & this.bitField0_) == 1;
  }

  private final void setTitle(String value)
  {
    // Null is refused before the bit is set, so a failed call leaves both the flag and the value
    // unchanged.
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 1;
    this.title_ = value;
  }

  public final boolean hasLabel()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  private final void setLabel(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 2;
    this.label_ = value;
  }

  private final void setHost(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 8;
    this.host_ = value;
  }

  private final void setPath(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x10;
    this.path_ = value;
  }

  private final void setEnabled(boolean value)
  {
    // Booleans need no null check; storing false still marks the field present.
    this.bitField0_ |= 0x20;
    this.enabled_ = value;
  }

  public final boolean hasQuery()
  {
    // Compares against 64, the decimal form of 0x40, so the result is true only when that one bit
    // is set.
    return (0x40 & this.bitField0_) == 64;
  }

  public final String getQuery()
  {
    return this.query_;
  }

  private final void setQuery(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x40;
    this.query_ = value;
  }

  private final void setRegion(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x80;
    this.region_ = value;
  }

  private final void setLocale(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x100;
    this.locale_ = value;
  }

  private final void setPriority(Priority priority)
  {
    if (priority == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x200;
    // Stores the number, not the enum: HIGH becomes 3, and PriorityVerifier accepts only 1 to 4.
    this.priority_ = priority.a();
  }

  private final void setTag(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x400;
    this.tag_ = value;
  }

  private final void setSecure(boolean value)
  {
    this.bitField0_ |= 0x800;
    this.secure_ = value;
  }

  public final boolean hasToken()
  {
    return (0x1000 & this.bitField0_) == 4096;
  }

  public final String getToken()
  {
    return this.token_;
  }

  private final void setToken(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x1000;
    this.token_ = value;
  }

  private final void clearToken()
  {
    // Clearing drops bit 0x1000 and copies the default instance's token back, so hasToken turns
    // false and getToken returns the default.
    this.bitField0_ &= ~0x1000;
    this.token_ = DEFAULT_INSTANCE.token_;
  }

  public final boolean hasUserAgent()
  {
    return (0x2000 & this.bitField0_) == 8192;
  }

  public final String getUserAgent()
  {
    return this.userAgent_;
  }

  private final void setUserAgent(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x2000;
    this.userAgent_ = value;
  }

  private final void setReferrer(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x4000;
    this.referrer_ = value;
  }

  private final void setMinLevel(int value)
  {
    // Any int is accepted; minLevel and maxLevel are not compared with each other anywhere in this
    // class.
    this.bitField0_ |= 0x8000;
    this.minLevel_ = value;
  }

  private final void setMaxLevel(int value)
  {
    this.bitField0_ |= 0x10000;
    this.maxLevel_ = value;
  }

  private final void setCompressed(boolean value)
  {
    this.bitField0_ |= 0x20000;
    this.compressed_ = value;
  }

  private final void setCached(boolean value)
  {
    this.bitField0_ |= 0x40000;
    this.cached_ = value;
  }

  private final void setVersion(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0_ |= 0x80000;
    this.version_ = value;
  }

  public static RequestParamsBuilder newBuilder()
  {
    // Asks the default instance's dispatch method for NEW_BUILDER and casts what it returns.
    return (RequestParamsBuilder)((aq.a)DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null));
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
      // Always reports 1, and ordinal 1 discards its argument.
      return Byte.valueOf((byte)1);
    case 1:
      return null;
    case 2:
      // Priority's verifier sits in the object list beside the field entries, tying
      // PriorityVerifier to this message's table.
      return a(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", "", Priority.getVerifier(), "", "", "", "", "", "", "", "", "", "", "", "" });
    case 3:
      return new RequestParams();
    case 4:
      return new RequestParamsBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      cj parser = PARSER;
      // Double-checked: the second read under the lock keeps concurrent callers from building two
      // parsers.
      if (parser == null)
        synchronized (RequestParams.class)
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

  public static final class RequestParamsBuilder extends aq.a<RequestParams, RequestParams.RequestParamsBuilder>
    implements cc
  {
    private RequestParamsBuilder()
    {
      super(DEFAULT_INSTANCE);
    }

    public final RequestParamsBuilder setTitle(String value)
    {
      // j() precedes the write, as in every mutator of this builder, and the builder returns
      // itself for chaining.
      j();
      this.a_4.setTitle(value);
      return this;
    }

    public final RequestParamsBuilder setLabel(String value)
    {
      j();
      this.a_4.setLabel(value);
      return this;
    }

    public final RequestParamsBuilder setHost(String value)
    {
      j();
      this.a_4.setHost(value);
      return this;
    }

    public final RequestParamsBuilder setPath(String value)
    {
      j();
      this.a_4.setPath(value);
      return this;
    }

    public final RequestParamsBuilder setEnabled(boolean value)
    {
      j();
      this.a_4.setEnabled(value);
      return this;
    }

    public final RequestParamsBuilder setQuery(String value)
    {
      j();
      this.a_4.setQuery(value);
      return this;
    }

    public final RequestParamsBuilder setRegion(String value)
    {
      j();
      this.a_4.setRegion(value);
      return this;
    }

    public final RequestParamsBuilder setLocale(String value)
    {
      j();
      this.a_4.setLocale(value);
      return this;
    }

    public final RequestParamsBuilder setPriority(Priority priority)
    {
      // A null priority throws from the message setter after j() has already run, leaving priority
      // and its bit untouched.
      j();
      this.a_4.setPriority(priority);
      return this;
    }

    public final RequestParamsBuilder setTag(String value)
    {
      j();
      this.a_4.setTag(value);
      return this;
    }

    public final RequestParamsBuilder setSecure(boolean value)
    {
      j();
      this.a_4.setSecure(value);
      return this;
    }

    public final RequestParamsBuilder setToken(String value)
    {
      j();
      this.a_4.setToken(value);
      return this;
    }

    public final RequestParamsBuilder clearToken()
    {
      // Mirrors setToken: j() first, then the message clears bit 0x1000 and restores the default
      // token.
      j();
      this.a_4.clearToken();
      return this;
    }

    public final RequestParamsBuilder setUserAgent(String value)
    {
      j();
      this.a_4.setUserAgent(value);
      return this;
    }

    public final RequestParamsBuilder setReferrer(String value)
    {
      j();
      this.a_4.setReferrer(value);
      return this;
    }

    public final RequestParamsBuilder setMinLevel(int value)
    {
      j();
      this.a_4.setMinLevel(value);
      return this;
    }

    public final RequestParamsBuilder setMaxLevel(int value)
    {
      j();
      this.a_4.setMaxLevel(value);
      return this;
    }

    public final RequestParamsBuilder setCompressed(boolean value)
    {
      j();
      this.a_4.setCompressed(value);
      return this;
    }

    public final RequestParamsBuilder setCached(boolean value)
    {
      j();
      this.a_4.setCached(value);
      return this;
    }

    public final RequestParamsBuilder setVersion(String value)
    {
      j();
      this.a_4.setVersion(value);
      return this;
    }

    RequestParamsBuilder(byte b)
    {
      this();
    }
  }

  /**
   * Numbers start at 1, so 0 maps to no constant and is rejected by the verifier.
   */
  public static enum Priority
    implements av
  {
    LOW(1),
    MEDIUM(2),
    HIGH(3),
    VERY_HIGH(4);

    private static final aw<Priority> converter = new PriorityConverter();
    private final int value;

    @Override
    public final int a()
    {
      return this.value;
    }

    public static Priority forNumber(int number)
    {
      // Example: forNumber(3) returns HIGH, while 0 and 5 hit default and return null; case 4
      // leaves the switch and reaches VERY_HIGH.
      switch (number)
      {
      default:
        return null;
      case 1:
        return LOW;
      case 2:
        return MEDIUM;
      case 3:
        return HIGH;
      case 4:
      }
      return VERY_HIGH;
    }

    public static ax getVerifier()
    {
      // Returns the shared PriorityVerifier, which accepts exactly the numbers forNumber maps, 1
      // through 4.
      return PriorityVerifier.INSTANCE;
    }

    Priority(int value)
    {
      this.value = value;
    }
  }
}
