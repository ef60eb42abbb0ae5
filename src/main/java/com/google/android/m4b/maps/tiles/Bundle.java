/*
 * Holds a message with an optional base TileOptions and a repeated list of ConfigProto entries,
 * plus a builder that changes a wrapped Bundle through Bundle's private setters. Reads on the
 * builder pass straight to that wrapped instance; writes call j() first and then the private
 * addEntry or setBase. One shared default instance, made when the class loads, is the builder's
 * starting point, the answer to the default-instance request and the seed of the lazily made
 * parser. The protected a() switch answers generic requests by ordinal.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cj;

public final class Bundle extends aq<Bundle, Bundle.BundleBuilder>
  implements BundleOrBuilder
{
  private static final Bundle DEFAULT_INSTANCE;
  private static volatile cj<Bundle> PARSER;
  /**
   * Bit 1 records whether setBase has run; hasBase reads only that bit, not whether base_ is null.
   */
  private int bitField0_;
  private TileOptions base_;
  /**
   * Starts at 2; case 1 of a() overwrites it with 1 for a non-null argument and 0 for null, and
   * case 0 returns the current value boxed.
   */
  private byte memoizedIsInitialized = 2;
  private bc<ConfigProto> entry_ = C();

  static
  {
    // Made once when the class loads and shared by every builder and by cases 2, 5 and 6 of a().
    Bundle instance = new Bundle();
    DEFAULT_INSTANCE = instance;
    aq.a(Bundle.class, instance);
  }

  private Bundle()
  {
  }

  @Override
  public final int getEntryCount()
  {
    return this.entry_.size();
  }

  @Override
  public final ConfigProto getEntry(int index)
  {
    return this.entry_.get(index);
  }

  private final void addEntry(ConfigProto value)
  {
    if (value == null)
      throw new NullPointerException();
    if (!this.entry_.a())
    {
      // Swaps in a modifiable copy with doubled capacity.
      bc<ConfigProto> entries = this.entry_;
      int size = entries.size();
      // Growth example: an empty list is replaced with room for 10, a list of 6 with room for 12.
      this.entry_ = entries.a(size == 0 ? 10 : size * 2);
    }
    this.entry_.add(value);
  }

  private final void addEntry(ConfigProto.Builder builder)
  {
    if (!this.entry_.a())
    {
      // Swaps in a modifiable copy with doubled capacity.
      bc<ConfigProto> entries = this.entry_;
      int size = entries.size();
      this.entry_ = entries.a(size == 0 ? 10 : size * 2);
    }
    this.entry_.add(builder.l());
  }

  @Override
  public final boolean hasBase()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public final TileOptions getBase()
  {
    // Never returns null: an unset base reads as TileOptions' default instance, so callers need
    // hasBase to tell unset from default.
    TileOptions base = this.base_;
    if (base == null)
      base = TileOptions.getDefaultInstance();
    return base;
  }

  private final void setBase(TileOptions value)
  {
    if (value == null)
      throw new NullPointerException();
    this.base_ = value;
    this.bitField0_ |= 1;
  }

  public static BundleBuilder newBuilder()
  {
    return (BundleBuilder)((aq.a)DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null));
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
      if (arg == null)
        i = 0;
      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 2:
      return a(DEFAULT_INSTANCE, "", new Object[] { "", "", ConfigProto.class, "" });
    case 3:
      return new Bundle();
    case 4:
      return new BundleBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      // Double-checked creation: the volatile PARSER lets a thread that already sees it skip the
      // lock, and the second read inside the lock keeps two threads from each making a parser.
      cj parser = PARSER;
      if (parser == null)
        synchronized (Bundle.class)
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

  public static final class BundleBuilder extends aq.a<Bundle, Bundle.BundleBuilder>
    implements BundleOrBuilder
  {
    /**
     * Every builder starts from the shared default instance.
     */
    private BundleBuilder()
    {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public final int getEntryCount()
    {
      return this.a_4.getEntryCount();
    }

    @Override
    public final ConfigProto getEntry(int index)
    {
      return this.a_4.getEntry(index);
    }

    public final BundleBuilder addEntry(ConfigProto value)
    {
      // Each of the three setters calls j() before it writes to a_4.
      j();
      this.a_4.addEntry(value);
      return this;
    }

    public final BundleBuilder addEntry(ConfigProto.Builder builder)
    {
      j();
      this.a_4.addEntry(builder);
      return this;
    }

    @Override
    public final boolean hasBase()
    {
      return this.a_4.hasBase();
    }

    @Override
    public final TileOptions getBase()
    {
      return this.a_4.getBase();
    }

    public final BundleBuilder setBase(TileOptions value)
    {
      j();
      this.a_4.setBase(value);
      return this;
    }

    /**
     * Package-visible route to the private constructor, used by case 4 of a(); the byte is
     * ignored.
     */
    BundleBuilder(byte b)
    {
      this();
    }
  }
}
