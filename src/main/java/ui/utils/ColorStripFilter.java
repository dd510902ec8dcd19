package ui.utils;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/** makes all pixels of the target color fully transparent. */
class ColorStripFilter extends RGBImageFilter {
  /** target color with all alpha bits set. */
  public int targetRgb;

  final Color color;

  ColorStripFilter(Color c) {
    color = c;
    // Forcing alpha to opaque lets any alpha of the given color match the same RGB.
    targetRgb = c.getRGB() | 0xFF000000;
  }

  @Override
	public final int filterRGB(int x, int y, int rgb) {
    // Compares RGB only; the pixel's own alpha is ignored by forcing it on both sides.
    if ((rgb | 0xFF000000) == targetRgb)
      return rgb & 0xFFFFFF;	// mask out the alpha bits
    else
      return rgb;
  }
}
