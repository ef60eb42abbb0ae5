/*
 * Holds a repeated list of ConfigProto entries, built through EntryListBuilder. The builder's
 * addEntry calls j() and then appends to the EntryList it wraps. Readers use getEntryList,
 * getEntryCount and getEntry, and the builder forwards these two counting and indexing reads to
 * that same wrapped instance. One DEFAULT_INSTANCE, registered with aq in the static block, backs
 * both newBuilder and parser, and each of those goes through the ordinal-switched a method.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cj;

import java.util.List;

public final class EntryList extends aq<EntryList, EntryList.EntryListBuilder>
  implements EntryListOrBuilder
{
  private static final EntryList DEFAULT_INSTANCE;
  /**
   * Created lazily on the first parser request; volatile so the double-checked lock below
   * publishes a fully built parser to every thread.
   */
  private static volatile cj<EntryList> PARSER;
  /**
   * Starts at 2 and becomes 0 or 1 once ordinal 1 stores a result; ordinal 0 reads it back.
   */
  private byte memoizedIsInitialized = 2;
  private bc<ConfigProto> entry_ = C();

  static
  {
    EntryList instance = new EntryList();
    DEFAULT_INSTANCE = instance;
    aq.a(EntryList.class, instance);
  }

  private EntryList()
  {
  }

  public final List<ConfigProto> getEntryList()
  {
    return this.entry_;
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
    // A null value is refused before the list is touched, so addEntry never stores null and a
    // failed call leaves the list unchanged.
    if (value == null)
      throw new NullPointerException();
    if (!this.entry_.a())
    {
      // Swaps in a modifiable copy with doubled capacity.
      bc<ConfigProto> entries = this.entry_;
      int size = entries.size();
      // Growth example: an empty list is given capacity 10, a list holding 6 entries is given
      // capacity 12.
      this.entry_ = entries.a(size == 0 ? 10 : size * 2);
    }
    this.entry_.add(value);
  }

  public static EntryListBuilder newBuilder()
  {
    return (EntryListBuilder)((aq.a)DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null));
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
      // A null argument records 0 and any other argument records 1, so after this call the byte
      // read by ordinal 0 is no longer 2.
      if (arg == null)
        i = 0;
      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 2:
      return a(DEFAULT_INSTANCE, "", new Object[] { "", ConfigProto.class });
    case 3:
      return new EntryList();
    case 4:
      return new EntryListBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      cj parser = PARSER;
      // Re-read under the class lock so that two racing callers create only one parser and both
      // return it.
      if (parser == null)
        synchronized (EntryList.class)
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

  public static cj<EntryList> parser()
  {
    return (cj)DEFAULT_INSTANCE.a(aq.d.GET_PARSER, null);
  }

  public static final class EntryListBuilder extends aq.a<EntryList, EntryList.EntryListBuilder>
    implements EntryListOrBuilder
  {
    private EntryListBuilder()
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

    public final EntryListBuilder addEntry(ConfigProto value)
    {
      // j() runs before the wrapped instance is changed, the same order every mutator here
      // follows; returning this allows chained calls.
      j();
      this.a_4.addEntry(value);
      return this;
    }

    EntryListBuilder(byte b)
    {
      this();
    }
  }
}
