/*
 * Produces a list of hue fractions between 0 and 1 that are not spaced evenly around the colour
 * wheel. A static table CUMULATIVE of 700 rising values is built once, each step sized in
 * proportion to weight(i). A constructor then picks nHues evenly spaced indices within a chosen
 * start-end window of that table, so heavily weighted stretches come out with wider hue gaps. The
 * order can optionally be reversed.
 */
package ui.utils.swing.color;

public class HueSequence {

	public static final int MAX_HUES = 700;

	private float[] hues;

	public HueSequence(int nHues) {
		this(nHues, false, 0f, 1f);
	}

	public HueSequence(int nHues, boolean reverse, float startHue, float endHue) {
		// Accepts between 1 and MAX_HUES hues, and start and end must satisfy 0 <= start <= end <=
		// 1.
		if (nHues > MAX_HUES || nHues < 1) {
			throw new IllegalArgumentException("nHues==" + nHues);
		}
		if (startHue < 0f || startHue > 1f || startHue > endHue || endHue < 0f || endHue > 1f) {
			throw new IllegalArgumentException("startHue==" + startHue + " endHue==" + endHue);
		}
		int start = 0;
		int end = CUMULATIVE.length;
		int space = end;
		if (startHue > 0f || endHue < 1f) {
			// The window becomes an index range by rounding; for create's 0.8, end is (int) (560 +
			// 0.5) = 560, start is 0 and space is 560.
			start = (int) (startHue * CUMULATIVE.length + 0.5);
			end = (int) (endHue * CUMULATIVE.length + 0.5);
			if (end > CUMULATIVE.length) {
				end = CUMULATIVE.length;
			}
			space = end - start;
		}
		hues = new float[nHues];
		// With space 700 and 4 hues, div is 175, which picks indices 0, 175, 350 and 525.
		float div = (float) space / hues.length;
		for (int i = 0; i < hues.length; ++i) {
			// pick evenly spaced entries of the cumulative hue table
			hues[i] = CUMULATIVE[(int) (div * i + 0.5) + start];
		}
		if (reverse) {
			// Swaps the ends inward; with an odd count the middle hue stays in place.
			for (int i = 0; i < nHues / 2; ++i) {
				float temp = hues[i];
				hues[i] = hues[nHues - i - 1];
				hues[nHues - i - 1] = temp;
			}
		}
	}

	public int getHueCount() {
		return hues.length;
	}

	public float getHue(int index) {
		return hues[index];
	}

	public static HueSequence create(int nHues, boolean reverse) {
		return new HueSequence(nHues, reverse, 0f, 0.8f);
	}

	///*** PRIVATE ***///

	private static float[] CUMULATIVE = new float[MAX_HUES];

	static {
		// The 699 weights are normalised into intervals that sum to 1, so CUMULATIVE runs from 0
		// at index 0 to about 1 at index 699.
		float[] intervals = new float[MAX_HUES - 1];
		float[] weight = new float[MAX_HUES - 1];
		float hue_space = 0;
		for (int i = 0; i < weight.length; ++i) {
			float wgt = weight(i);
			weight[i] = wgt;
			hue_space += wgt;
		}
		for (int i = 0; i < intervals.length; ++i) {
			intervals[i] = weight[i] / hue_space;
		}
		for (int i = 1; i < CUMULATIVE.length; ++i) {
			CUMULATIVE[i] = CUMULATIVE[i - 1] + intervals[i - 1];
		}
	}

	/**
	 * The step weight for table index i; for example the first ten steps weigh 6, six times the
	 * steps from 20 to 99.
	 */
	private static float weight(int i) {
		if (i < 10) return 6;
		if (i < 20) return 2;
		if (i < 30) return 1;
		if (i < 40) return 1;
		if (i < 50) return 1;
		if (i < 60) return 1;
		if (i < 70) return 1;
		if (i < 80) return 1;
		if (i < 90) return 1;
		if (i < 100) return 1;
		if (i < 110) return 2;
		if (i < 120) return 6;
		if (i < 130) return 8;
		if (i < 140) return 5;
		if (i < 150) return 2;
		if (i < 160) return 2;
		if (i < 170) return 3;
		if (i < 180) return 4;
		if (i < 190) return 2;
		if (i < 200) return 2;
		if (i < 210) return 2;
		if (i < 220) return 2;
		if (i < 230) return 2;
		if (i < 240) return 8;
		if (i < 250) return 4;
		if (i < 260) return 2;
		if (i < 270) return 2;
		if (i < 280) return 2;
		if (i < 290) return 1;
		if (i < 300) return 3;
		if (i < 310) return 3;
		if (i < 320) return 2;
		if (i < 330) return 1;
		if (i < 340) return 1;
		if (i < 350) return 3;
		if (i < 400) return 2;
		if (i < 450) return 1;
		if (i < 500) return 3;
		if (i < 600) return 2;
		if (i < 700) return 1;
		return 6;
	}
}
