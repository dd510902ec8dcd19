/*
 * Builds a read-only list of distinct colors by passing every candidate through tryAddColor. That
 * method lightens very dark candidates, darkens very light ones and dims extremes, then rejects
 * any result that equals or lies too near a kept color, or an external color when some are given.
 * The three-argument constructor tries only a hue × saturation × brightness grid. The
 * four-argument one adds fixed, random, blended, shaded and RGB-grid colors in stages, and loosens
 * the thresholds partway through. Each constructor ends by wrapping the list as unmodifiable, so
 * colors can only be added during construction.
 */
package ui.utils.swing.color;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import ui.utils.collection.couples.Triplet;

public class ColorPalette
{
  /**
   * Every tryAddColor call reads these three values. The four-argument constructor lowers them
   * before its later stages, so colors added after that point may lie closer to earlier ones.
   */
  private double nearThreshold = 0.2;        /* Collision threshold between the generated colors. */
  private double externalThreshold = 0.22F;  /* Collision threshold against the external colors. */
  private int    minDistance       = 40;     /* Distance passed to the collision check. */

  /**
   * Raw list of Color. It is mutable while a constructor runs, then replaced by an unmodifiable
   * view, and it is null after cleanup.
   */
  private List       colors;
  /**
   * Colors the palette must keep away from. Only the four-argument constructor sets it; while it
   * is null, tryAddColor skips the external check.
   */
  private Collection externalColors;
  /**
   * Shared defaults for the int constructors. The public getters return copies, so callers cannot
   * change what later palettes use.
   */
  private static float[] saturationRange = { 0.40F, 1.00F };  /* Default range of saturation values */
  private static float[] brightnessRange = { 0.75F, 1.00F }; /* Default range of brightness values */

  public ColorPalette(int colorCount)
  {
    // (colorCount - 1) / 4 + 1 is the ceiling of colorCount / 4. For 10 it is 9 / 4 + 1 = 3, and
    // for 0 it is -1 / 4 + 1 = 1, since Java truncates toward zero. The two default saturations
    // and two brightnesses give up to four candidates per hue.
    this(new HueSequence((colorCount - 1) / 4 + 1),
         saturationRange,
         brightnessRange);
  }

  public ColorPalette(int colorCount, Collection externalColors)
  {
    this(new HueSequence((colorCount - 1) / 4 + 1),
         saturationRange,
         brightnessRange,
         externalColors);
  }

  /**
   * Create a set of colors from a HueSequence, combining each hue with the given saturation and brightness values.
   */
  public ColorPalette(HueSequence hueSequence, float[] saturation, float[] brightness)
  {
    // A null array means one full value, so ofHueCount gets fully saturated, fully bright hues.
    if (saturation == null)
    {
      saturation = new float[]  { 1F };
    }
    if (brightness == null)
    {
      brightness = new float[] { 1F };
    }

    int hueCount        = hueSequence.getHueCount();
    int saturationCount = saturation.length;
    int brightnessCount = brightness.length;
    // Candidates are tried hue first, then saturation, then brightness. When two collide, the
    // earlier one stays and the later one is dropped.
    colors = new ArrayList(75);

    for (int hueIndex = 0; hueIndex < hueCount; hueIndex++)
    {
      float h = hueSequence.getHue(hueIndex);

      for (int satIndex = 0; satIndex < saturationCount; satIndex++)
      {
        float s = saturation[satIndex];

        //  Add the specified range of brightness values for this hue, with the same saturation
        for (int brightnessIndex = 0; brightnessIndex < brightnessCount; brightnessIndex++)
        {
          /* Add a color with the specified h, s and the specified b. */
          tryAddColor(Color.getHSBColor(h,
                                        s,
                                        brightness[brightnessIndex]));
        }
      }
    }
    // From here on, any add to the list would throw UnsupportedOperationException.
    colors = Collections.unmodifiableList(colors);
  }

  /**
   * Create a large color palette whose colors are kept apart from each other and from the given external colors.
   */
  public ColorPalette(HueSequence hueSequence,
                      float[]     saturation,
                      float[]     brightness,
                      Collection  externalColors)
  {
    // This is set before the first candidate is tried, so the external check applies to every
    // stage.
    this.externalColors = externalColors;

    if (saturation == null)
    {
      saturation = new float[]  { 1.0F };
    }
    if (brightness == null)
    {
      brightness = new float[] { 1.0F };
    }

    int hueCount        = hueSequence.getHueCount();
    int saturationCount = saturation.length;
    int brightnessCount = brightness.length;

    colors = new ArrayList(75);

    for (int hueIndex = 0; hueIndex < hueCount; hueIndex++)
    {
      float h = hueSequence.getHue(hueIndex);

      for (int satIndex = 0; satIndex < saturationCount; satIndex++)
      {
        float s = saturation[satIndex];

        for (int brightnessIndex = 0; brightnessIndex < brightnessCount; brightnessIndex++)
        {
          tryAddColor(Color.getHSBColor(h,
                                        s,
                                        brightness[brightnessIndex]));
        }
      }
    }

    //  Add the default (fixed) color set
    Color[] sampleColors = getDefaultColors();

    for (Color color : sampleColors)
    {
      tryAddColor(color);
    }

    // ThreadLocalRandom differs between runs, while the three seeded generators repeat their
    // sequences. Which seeded candidates are accepted still depends on what the unseeded ones
    // added first.
    Random random = ThreadLocalRandom.current();
    Random r440  = new Random(8381928L);
    Random r442  = new Random(8490214L);
    Random randomFixed = new Random(8282828348548840L);

    int count = 0;

    // 500 rounds of five candidates each, 2500 tries in all. Rejections are silent, so the number
    // of colors kept varies.
    while (count++ < 500)
    {
      tryAddColor(HColorUtils.generateRandomColor(random));             //  randomly generated colors
      tryAddColor(HColorUtils.generateRandomColor(r440));               //  randomly generated colors
      tryAddColor(HColorUtils.generateRandomColor(r442));
      tryAddColor(HColorUtils.generateRandomColor(randomFixed));        //  randomly generated colors
      tryAddColor(Color.getHSBColor(random.nextFloat(), 0.9F, 1.0F));   //  colors with only random hue
    }

    // The size is captured first, so colors added inside the loop are not themselves blended
    // again.
    int initialColorCount = colors.size();

    //  Add intermediate colors of the colors so far and the default color set
    for (int i = 0; i < initialColorCount - 1; i++)
    {
      Color color = (Color) colors.get(i);

      // Each kept color is mixed with every default color. c2 carries the previous result forward,
      // so some candidates are blends of blends.
      for (Color col : getDefaultColors())
      {
        Color c2;
        tryAddColor(c2=HColorUtils.reder(HColorUtils.blend(color, col)));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));
        tryAddColor(c2=HColorUtils.yellower(HColorUtils.blend(c2, col)));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));

        tryAddColor(c2=HColorUtils.yellower(HColorUtils.blend(color,col)));

        tryAddColor(HColorUtils.getIntermediateColor(c2,  col,0.6F));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));
        tryAddColor(c2=HColorUtils.oranger(HColorUtils.blend(c2,col)));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));
        tryAddColor(c2=HColorUtils.oranger(HColorUtils.blend(color,col)));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));

        tryAddColor(HColorUtils.getIntermediateColor(c2,  col,0.7F));
        tryAddColor(c2=HColorUtils.yellower(HColorUtils.blend(c2,col)));
        tryAddColor(HColorUtils.getSaturatedColor(c2,  0.50));

        tryAddColor(c2=HColorUtils.getInterpolatedColor(color,col, 0.8));
        tryAddColor(HColorUtils.getSaturatedColor(c2, 0.20F));
        tryAddColor(HColorUtils.getIntermediateColor(c2,  col,0.2F));
        tryAddColor(HColorUtils.getHueShiftedColor(c2,  0.20F));
        tryAddColor(HColorUtils.blendColors(c2, col, 0.20F));
        tryAddColor(c2=HColorUtils.weaken(c2,  0.50));
        tryAddColor(HColorUtils.getIntermediateColor(c2,  col,0.6F));
        tryAddColor(c2=HColorUtils.blendColors(c2, col, 0.20F));
        tryAddColor(c2=HColorUtils.getIntermediateColor(c2, col,0.80F));
        tryAddColor(HColorUtils.weaken(c2, 0.50));
        tryAddColor(HColorUtils.getIntermediateColor(c2, col,0.60F));
      }
    }

    int colorCount = colors.size();

    //  Try to add some shade intervals of the generated colors
    for (int i = 0; i < colorCount - 1; i++)
    {
      // j runs 0, 5, ..., 95, which is 20 steps of shade, tint, tone and dark shade.
      // colors.get(0), the first kept color, serves as a fixed mixing target.
      ColorShades cs = new ColorShades((Color) colors.get(i));

      for (int j = 0; j < 100; j+= 5)
      {
        Color ca;
        tryAddColor(ca = cs.getShade(j));
        tryAddColor(HColorUtils.weaken(ca, 0.50));
        tryAddColor(new ColorShades(ca).getMuted());

        tryAddColor(ca = cs.getTint(j));
        tryAddColor(new ColorShades(ca).getMuted());

        tryAddColor(ca = cs.getTone(j));
        tryAddColor(HColorUtils.getIntermediateColor(ca, (Color) colors.get(0), 0.80F));

        tryAddColor(new ColorShades(ca).getMuted());
        tryAddColor(HColorUtils.getIntermediateColor(ca, (Color) colors.get(0), 0.80F));

        tryAddColor(ca = cs.getDarkShade(j));
        tryAddColor(HColorUtils.getIntermediateColor(ca, (Color) colors.get(0), 0.90F));
        tryAddColor(new ColorShades(ca).getMuted());
        tryAddColor(ca = HColorUtils.darken(ca, 0.20F));
        tryAddColor(HColorUtils.weaken(ca, 0.50));
        tryAddColor(ca = HColorUtils.translucent(ca, 0.20F));
        tryAddColor(HColorUtils.blendColors(ca, (Color) colors.get(0), 0.5));
        tryAddColor(HColorUtils.getIntermediateColor(ca, (Color) colors.get(0), 0.80F));
      }

      tryAddColor(cs.getMuted());
    }

    //  Next colors are from various numerical color set generators and interpolation methods
    for (int r = 0; r < 255; r += 5)
    {
      // Each channel takes 51 values (0 to 250 in steps of 5), giving 132,651 candidates, each
      // scanned against the whole list.
      for (int g = 0; g < 255; g += 5)
      {
        for (int b = 0; b < 255; b += 5)
        {
          Color c =  new Color(r, g, b);
          tryAddColor(c);
        }
      }
    }

    //  high saturated
    for (int i = 0; i < 100; i++)
    {
      Color c =  Color.getHSBColor(i / 100F, 0.85F, 1.0F);
      tryAddColor(c);
    }

    //  more random colors
    for (int i = 0; i < 100; i++)
    {
      Color c =  HColorUtils.generateRandomColorExperimental();
      tryAddColor(c);
    }

    // With lower thresholds and distance, default colors and other candidates rejected earlier may
    // now be accepted.
    externalThreshold = 0.20F;
    nearThreshold     = 0.17F;
    minDistance       = 37;

    //  Add the default (fixed) color set again
    sampleColors = getDefaultColors();

    for (Color color : sampleColors)
    {
      tryAddColor(color);
    }

    //  Add shades of the current color set
    initialColorCount = colors.size();

    // Tries the muted form of each color kept so far. The bound is captured so the new muted
    // colors are not revisited.
    for (int j = 0; j < initialColorCount - 1; j++)
    {
      Color c;
      tryAddColor(c = new ColorShades((Color) colors.get(j)).getMuted());
    }

    //  Add various hue-setted lighter color sets
    initialColorCount = colors.size();

    for (int i = 0; i < initialColorCount - 1; i++)
    {
      // For each kept color, sets the hue and then the saturation to 0.1, 0.2 and so on below 1.0,
      // then lightens each result.
      for (float f = 0.1F; f < 1.0F; f += 0.1F)
      {
        tryAddColor(HColorUtils.lighter(HColorUtils.setHue((Color) colors.get(i), f)));
        tryAddColor(HColorUtils.lighter(HColorUtils.setSaturation((Color) colors.get(i), f)));

        tryAddColor(HColorUtils.lighter(HColorUtils.setHue((Color) colors.get(i), f)));
        tryAddColor(HColorUtils.lighter(HColorUtils.setSaturation((Color) colors.get(i), f)));
      }
    }

    //  Add filler colors
    for (int r = 0; r < 255; r += 8)
    {
      // A coarser grid with step 8: 32 values per channel, 32,768 candidates.
      for (int g = 0; g < 255; g += 8)
      {
        for (int b = 0; b < 255; b += 8)
        {
          Color c =  new Color(r, g, b);
          tryAddColor(c);
        }
      }
    }

    //  Add HTML color set
    for (Triplet triplet: (List<Triplet>) HColorUtils.ms_HTMLColors)
    {
      // Casts the third element of each triplet to Color.
      tryAddColor((Color) triplet.getObj3());
    }

    colors = Collections.unmodifiableList(colors);
  }

  /**
   * Applies the gates in order. If all channels are below 80, the color is lightened once and
   * dropped if all stay below 80. If all are above 190, it is darkened once and dropped if all
   * stay above 190. The survivor goes through dimExtremes, and the dimmed color is what gets
   * compared and stored. It is rejected if it equals a kept color, collides with any external
   * color under externalThreshold, or collides with any kept color under nearThreshold. Returns
   * true only when the color was added.
   */
  private boolean tryAddColor(Color c)
  {
    boolean    good = true;
    if ((c.getRed() < 80) && (c.getGreen() < 80) && (c.getBlue() < 80))
    {
      c = HColorUtils.lighter(c);
      // throw out colors that are still too dark
      if ((c.getRed() < 80) && (c.getGreen() < 80) && (c.getBlue() < 80))
      {
        good = false;
      }
    }
    else if ((c.getRed() > 190) && (c.getGreen() > 190) && (c.getBlue() > 190))
    {
      c = HColorUtils.darker(c);
      // throw out colors that are still too light
      if ((c.getRed() > 190) && (c.getGreen() > 190) && (c.getBlue() > 190))
      {
        good = false;
      }
    }
    if (!good)
    {
      return false;
    }

    Color okColor = HColorUtils.dimExtremes(c);


    Iterator iterator = colors.iterator();

    while (iterator.hasNext())
    {
      Color color = (Color) iterator.next();

      if (color.equals(okColor))
      {
        return false;
      }
    }

    if (externalColors != null)
    {
      iterator = externalColors.iterator();

      while (iterator.hasNext())
      {
        Color color = (Color) iterator.next();

        if (HColorUtils.hasCollision(color, okColor, externalThreshold, minDistance))
        {
          return false;
        }
      }
    }

    iterator = colors.iterator();

    while (iterator.hasNext())
    {
      Color color = (Color) iterator.next();

      if (HColorUtils.hasCollision(color, okColor, nearThreshold, minDistance))
      {
        return false;
      }
    }

    colors.add(okColor);
    return true;
  }

  /**
   * When checked is false, applies the same dark and light gates and the exact-duplicate test, but
   * no collision tests, so near-identical colors can be kept.
   */
  private boolean addColorChecked(Color c, boolean checked)
  {
      if (checked)
      {
        return tryAddColor(c);
      }

      Color okColor;

      boolean good = true;
      if ((c.getRed() < 80) && (c.getGreen() < 80) && (c.getBlue() < 80))
      {
        c = HColorUtils.lighter(c);
        // throw out colors that are still too dark
        if ((c.getRed() < 80) && (c.getGreen() < 80) && (c.getBlue() < 80))
        {
          good = false;
        }
      }
      else if ((c.getRed() > 190) && (c.getGreen() > 190) && (c.getBlue() > 190))
      {
        c = HColorUtils.darker(c);
        // throw out colors that are still too light
        if ((c.getRed() > 190) && (c.getGreen() > 190) && (c.getBlue() > 190))
        {
          good = false;
        }
      }
      if (!good)
      {
        return false;
      }

    okColor = HColorUtils.dimExtremes(c);

    for (Object color : colors)
    {
      Color c2 =(Color) color;
      if (c2.equals(okColor))
      {
        return false;
      }
    }
    colors.add(okColor);
    return true;
  }

  /**
   * Returns the generated list of colors.
   */
  public List getColors()
  {
    return colors;
  }

  public List getRandomShuffledColors()
  {
    // Shuffles a copy, so the palette's own order never changes; each call gives a fresh order.
    List col = new ArrayList(colors);
    Collections.shuffle(col);
    return Collections.unmodifiableList(col);
  }

  public List getShuffledColors(boolean useFixedSeed)
  {
    if (!useFixedSeed)
    {
      return getRandomShuffledColors();
    }
    else
    {
      List col = new ArrayList(colors);
      // With this fixed seed, equal palettes give the same order on every call.
      Random random = new Random(4041935L);
      shuffle(col, random);
      return Collections.unmodifiableList(col);
    }
  }

  /**
   * Reduces memory foot-print
   */
  public void cleanup()
  {
    // After this, getColors returns null and both shuffle methods throw NullPointerException when
    // copying the list.
    colors         =  null;
    externalColors = null;
  }

  /**
   * Runs two Fisher–Yates passes. Each pass walks down from the end and swaps position i - 1 with
   * a random index in 0..i-1. With a seeded Random, the result depends only on the input order.
   */
  private void shuffle(List list, Random rnd)
  {
    int size = list.size();

    for (int i=size; i > 1; i--)
    {
      Collections.swap(list, i-1, rnd.nextInt(i));
    }

    for (int i=size; i > 1; i--)
    {
      Collections.swap(list, i-1, rnd.nextInt(i));
    }
  }

  public static ColorPalette fromColors(List colors)
  {
    // Builds a one-hue palette and discards its colors. The unmodifiable view wraps the caller's
    // list, so later changes to that list show through.
    ColorPalette cp = new ColorPalette(0);
    cp.colors      = Collections.unmodifiableList(colors);
    return cp;
  }

  public static ColorPalette ofHueCount(int colorCount, boolean colorSchemeLoop)
  {
    return new ColorPalette(HueSequence.create(colorCount, colorSchemeLoop), null, null);
  }

  public static ColorPalette ofSaturationSteps(int colorCount)
  {
    // Steps are (i + 1) / colorCount; for 4 they are 0.25, 0.5, 0.75 and 1.0. They are passed as
    // brightness with saturation 0, so each candidate is a gray and still faces the dark and light
    // gates. A colorCount of 0 yields no colors.
    float[] saturations =  new float[colorCount];

    for (int i = 0; i < colorCount; i++)
    {
      saturations[i] = (i + 1) / (float) colorCount;
    }

    return new ColorPalette(new HueSequence(1), new float[] { 0F }, saturations);
  }

  public static float[] getDefaultSaturations()
  {
    return copyFloats(saturationRange);
  }

  public static float[] getDefaultBrightnesses()
  {
    return copyFloats(brightnessRange);
  }

  private static float[] copyFloats(float[] floats)
  {
    float[] floats2 = new float[floats.length];
    System.arraycopy(floats, 0, floats2, 0, floats2.length);
    return floats2;
  }

  /**
   * RGB constants of a manually defined initial color set.
   */
  private static Color[] getDefaultColors()
  {
    // Builds a new array on each call, so no caller can alter a shared set.
    return new Color[]
       {
            new Color(0xFF, 0xDB, 0x99),
            new Color(0x5C, 0x95, 0xFF),
            new Color(0xFF, 0x99, 0xBD),
            new Color(0x99, 0xFF, 0xA8),
            new Color(0xFF, 0xB0, 0x1F),
            new Color(0xF0, 0xFF, 0x99),
            new Color(0xFF, 0x33, 0x66),
            new Color(0xA8, 0x99, 0xFF),
            new Color(0x33, 0xFF, 0xCC),
            new Color(0x33, 0xFF, 0x66),
            new Color(0x99, 0xCC, 0xFF),
            new Color(0xF5, 0xB8, 0x00),
            new Color(0x1F, 0x8F, 0xFF),
            new Color(0xCC, 0x00, 0x66),
            new Color(0x00, 0xC8, 0xFF),
            new Color(0xFF, 0x67, 0x3D),
            new Color(0xC8, 0xFF, 0x00),
            new Color(0xB7, 0x00, 0xFF),
            new Color(0xFF, 0xB7, 0x00),
            new Color(0x00, 0x48, 0xFF),
            new Color(0x00, 0xFF, 0x6F),
            new Color(0xFF, 0x00, 0x91),
            new Color(0xFF, 0xEE, 0x00),
            new Color(0x00, 0x11, 0xFF),
            new Color(0x1F, 0x6D, 0xFF),
        };
  }

}
