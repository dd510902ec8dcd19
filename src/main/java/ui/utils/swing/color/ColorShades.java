/*
 * Holds one colour both as an AWT Color and as hue, saturation and lightness plus a 0-1 alpha, and
 * derives related colours from it. Constructors taking a Color compute the HSL triple with toHsl,
 * and those taking HSL values build the Color with toColor, so both forms exist from the start.
 * The with-, darken, lighten and complement methods change the HSL values and convert back through
 * hslToColorWithAlpha. Shade, tint and tone instead blend the RGB channels toward black, white or
 * gray in mix.
 */
package ui.utils.swing.color;

import java.awt.Color;

public class ColorShades {

	/**
	 * Color to be decomposed into its components, R, G, B, and A.
	 */
	private Color color;

	/**
	 * Hue, saturation, lightness, of this.color. Hue in degrees (0-360), saturation and lightness in range 0-100.
	 */
	private float[] hsl;

	/**
	 * Alpha of this.color in range 0-1
	 */
	private float alpha;

	public ColorShades(Color color) {
		this.color = color;
		hsl = toHsl(color);
		// Alpha is rescaled from 0-255 to 0-1, e.g. 128 gives about 0.502.
		this.alpha = color.getAlpha() / 255f;
	}

	public ColorShades(float hue, float saturation, float lightness) {
		this(hue, saturation, lightness, 1f);
	}

	public ColorShades(float hue, float saturation, float lightness, float alpha) {
		hsl = new float[] { hue, saturation, lightness };
		this.alpha = alpha;
		// Out-of-range values are clamped only in the built Color; the hsl array keeps them as
		// given.
		this.color = toColor(hsl, alpha);
	}

	public ColorShades(float[] hsl) {
		this(hsl, 1f);
	}

	public ColorShades(float[] hsl, float alpha) {
		// The array is stored as given and getHsl returns the same array, so later writes to it
		// change every colour derived afterwards but not the stored Color.
		this.hsl = hsl;
		this.alpha = alpha;
		this.color = toColor(hsl, alpha);
	}

	public Color withHue(float newHue) {
		return hslToColorWithAlpha(newHue, hsl[1], hsl[2], alpha);
	}

	public Color withLightness(float newLightness) {
		return hslToColorWithAlpha(hsl[0], hsl[1], newLightness, alpha);
	}

	public Color withSaturation(float newSaturation) {
		return hslToColorWithAlpha(hsl[0], newSaturation, hsl[2], alpha);
	}

	public Color darken(float percent) {
		// Lightness is scaled by (100 - percent) / 100, e.g. lightness 60 at 25 percent gives 45;
		// a percent above 100 would go negative and is held at 0.
		float darkness = hsl[2] * ((100F - percent) / 100F);
		darkness = Math.max(0F, darkness);
		return hslToColorWithAlpha(hsl[0], hsl[1], darkness, alpha);
	}

	public Color lighten(float percent) {
		// Lightness 60 at 25 percent gives 75, capped at 100; a lightness of 0 stays 0 because the
		// change is a multiplication.
		float lightness = hsl[2] * ((100F + percent) / 100F);
		lightness = Math.min(100F, lightness);
		return hslToColorWithAlpha(hsl[0], hsl[1], lightness, alpha);
	}

	/**
	 * The color mixed with black by the percent (0-100).
	 */
	public Color getShade(int percent) {
		return mix(Color.black, percent);
	}

	/**
	 * The color mixed with white by the percent (0-100).
	 */
	public Color getTint(int percent) {
		return mix(Color.white, percent);
	}

	/**
	 * The color mixed with middle gray by the percent (0-100).
	 */
	public Color getTone(int percent) {
		return mix(Color.gray, percent);
	}

	/**
	 * The color with its lightness lowered by the percent, as darken does.
	 */
	public Color getDarkShade(int percent) {
		return darken(percent);
	}

	/**
	 * The color with half its saturation.
	 */
	public Color getMuted() {
		return withSaturation(hsl[1] / 2F);
	}

	private Color mix(Color other, int percent) {
		// The percent is clamped to 0-100, then each channel moves linearly toward the other
		// colour, e.g. red 200 toward black at 25 percent gives 200 + (0 - 200) * 0.25 = 150; the
		// Color's own alpha is kept.
		float f = Math.max(0F, Math.min(100F, percent)) / 100F;
		return new Color(Math.round(color.getRed() + (other.getRed() - color.getRed()) * f),
				Math.round(color.getGreen() + (other.getGreen() - color.getGreen()) * f),
				Math.round(color.getBlue() + (other.getBlue() - color.getBlue()) * f),
				color.getAlpha());
	}

	public float getAlpha() {
		return alpha;
	}

	public Color complement() {
		// The hue turns half a circle, e.g. 300 becomes 120, and the result is opaque whatever the
		// alpha.
		return hslToColor((hsl[0] + 180F) % 360F, hsl[1], hsl[2]);
	}

	/**
	 * @return float Hue of color in range 0-360
	 */
	public float getHue() {
		return hsl[0];
	}

	public float[] getHsl() {
		return hsl;
	}

	public float getLightness() {
		return hsl[2];
	}

	public Color getColor() {
		return color;
	}

	public float getSaturation() {
		return hsl[1];
	}

	@Override
	public String toString() {
		return "HSLColor[h=" + hsl[0] + ",s=" + hsl[1] + ",l=" + hsl[2] + ",alpha=" + alpha + "]";
	}

	///*** STATIC ***///

	public static float[] toHsl(Color color) {
		// The components are 0-1 floats, and alpha is not included.
		float[] rgb = color.getRGBColorComponents(null);
		float r = rgb[0], g = rgb[1], b = rgb[2];
		float min = Math.min(r, Math.min(g, b));
		float max = Math.max(r, Math.max(g, b));
		float l = (max + min) / 2f, h = 0f, s = 0f;
		// The hue depends on which channel is largest; for the red case, adding 360 before the
		// modulo keeps it positive, e.g. (1, 0, 0.5) gives -30 + 360 = 330 degrees.
		if (max == min) h = 0f;
		else if (max == r) h = (60f * (g - b) / (max - min) + 360f) % 360f;
		else if (max == g) h = 60f * (b - r) / (max - min) + 120f;
		else if (max == b) h = 60f * (r - g) / (max - min) + 240f;
		// For pure red, lightness is 0.5, so saturation is (1 - 0) / (1 + 0) = 1, returned as 100.
		if (max == min) s = 0f;
		else if (l <= 0.5f) s = (max - min) / (max + min);
		else s = (max - min) / (2.0f - max - min);
		return new float[] { h, s * 100f, l * 100f };
	}

	public static Color toColorOpaque(float[] hsl) {
		return toColor(hsl, 1f);
	}

	public static Color toColor(float[] hsl, float alpha) {
		return hslToColorWithAlpha(hsl[0], hsl[1], hsl[2], alpha);
	}

	public static Color hslToColor(float hue, float saturation, float lightness) {
		return hslToColorWithAlpha(hue, saturation, lightness, 1F);
	}

	public static Color hslToColorWithAlpha(float hue, float saturation, float lightness, float alpha) {
		saturation = Math.min(100F, Math.max(0F, saturation));
		lightness = Math.min(100F, Math.max(0F, lightness));
		alpha = Math.min(1F, Math.max(0F, alpha));
		// Java's % keeps the sign of the hue, so -30 becomes about -0.083, which hueChannel later
		// wraps by adding 1.
		hue = (hue % 360F) / 360F;
		saturation /= 100F;
		lightness /= 100F;
		float q = 0F;
		// For lightness 0.5 and saturation 1, the else branch gives q = 1.5 - 0.5 = 1 and p = 0.
		if (lightness < 0.5) {
			q = lightness * (1F + saturation);
		}
		else {
			q = (lightness + saturation) - (saturation * lightness);
		}
		float p = 2F * lightness - q;
		// Red samples the hue a third of a turn ahead and blue a third behind; max(0) keeps a
		// rounding error below zero out of the Color constructor.
		float r = Math.max(0F, hueChannel(p, q, hue + (1F / 3F)));
		float g = Math.max(0F, hueChannel(p, q, hue));
		float b = Math.max(0F, hueChannel(p, q, hue - (1F / 3F)));
		return new Color(r, g, b, alpha);
	}

	/**
	 * The channel rises from p to q over the first sixth of the turn, stays at q until one half,
	 * and falls back to p by two thirds. For hue 0, red at t = 1/3 gives q = 1, green at t = 0
	 * gives p = 0, and blue at t = 2/3 gives p = 0.
	 */
	private static float hueChannel(float p, float q, float t) {
		if (t < 0) t += 1F;
		if (t > 1) t -= 1F;
		if (((6F * t) < 1F)) return p + ((q - p) * 6F * t);
		if (((2F * t) < 1F)) return q;
		if (((3F * t) < 2F)) return (p + ((q - p) * 6F * ((2F / 3F) - t)));
		return p;
	}
}
