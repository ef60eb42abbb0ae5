/*
 * Holds an image scale, default 1.0, and an image type number, default 0, with presence bits in
 * bitField0_. ScaleOptionsBuilder.setScale calls j() and then the private setter, which sets bit
 * 0x2. newBuilder(prototype) takes a new builder from the default instance and passes the
 * prototype to it before returning. ImageType has a single constant, TYPE_PNG, numbered 0, and
 * ImageTypeVerifier checks numbers against it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ScaleOptions extends aq<ScaleOptions, ScaleOptions.ScaleOptionsBuilder>
  implements cc
{
  private static final ScaleOptions DEFAULT_INSTANCE;
  private static volatile cj<ScaleOptions> PARSER;
  private int bitField0_;
  private int imageType_;
  /**
   * Defaults to 1.0F, so a scale that was never set reads as one rather than zero.
   */
  private float scale_ = 1.0F;

  static
  {
    ScaleOptions instance = new ScaleOptions();
    DEFAULT_INSTANCE = instance;
    aq.a(ScaleOptions.class, instance);
  }

  private ScaleOptions()
  {
  }

  public final float getScale()
  {
    return this.scale_;
  }

  private final void setScale(float value)
  {
    // Any float, negative or NaN included, is stored as given; only bit 0x2 records it.
    this.bitField0_ |= 2;
    this.scale_ = value;
  }

  public static ScaleOptionsBuilder newBuilder(ScaleOptions prototype)
  {
    // Builder first, prototype second: the cast applies to what a(prototype) returns from the new
    // builder.
    return (ScaleOptionsBuilder)((aq.a)DEFAULT_INSTANCE.a(aq.d.NEW_BUILDER, null)).a(prototype);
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
      return Byte.valueOf((byte)1);
    case 1:
      return null;
    case 2:
      // ImageType's verifier travels in the object list with the field entries.
      return a(DEFAULT_INSTANCE, "", new Object[] { "", "", ImageType.getVerifier(), "" });
    case 3:
      return new ScaleOptions();
    case 4:
      return new ScaleOptionsBuilder((byte)0);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      // Double-checked: the second read under the lock keeps concurrent callers from building two
      // parsers.
      cj parser = PARSER;
      if (parser == null)
        synchronized (ScaleOptions.class)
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

  public static ScaleOptions getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static final class ScaleOptionsBuilder extends aq.a<ScaleOptions, ScaleOptions.ScaleOptionsBuilder>
    implements cc
  {
    private ScaleOptionsBuilder()
    {
      super(DEFAULT_INSTANCE);
    }

    public final ScaleOptionsBuilder setScale(float value)
    {
      j();
      this.a_4.setScale(value);
      return this;
    }

    ScaleOptionsBuilder(byte b)
    {
      this();
    }
  }

  public static enum ImageType
    implements av
  {
    TYPE_PNG(0, 0);

    private static final aw<ImageType> converter = new ImageTypeConverter();
    private final int value;

    @Override
    public final int a()
    {
      return this.value;
    }

    public static ImageType forNumber(int number)
    {
      // Only 0 yields TYPE_PNG; every other number, negative ones included, yields null.
      switch (number)
      {
      default:
        return null;
      case 0:
      }
      return TYPE_PNG;
    }

    public static ax getVerifier()
    {
      // Returns the single shared ImageTypeVerifier rather than a new object per call.
      return ImageTypeVerifier.INSTANCE;
    }

    // Both arguments are ignored; the stored number is always 0.
    ImageType(int index, int number)
    {
      this.value = 0;
    }
  }
}
