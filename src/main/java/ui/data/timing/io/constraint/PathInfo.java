/*
 * Declares the read-only accessors a clock-to-clock path view needs: names as Strings, delays and
 * kinds as ints, and child commands as a raw ArrayList with no declared element type.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

/**
 * Read access to a clock-to-clock path: its two clocks, its child commands, its rise and fall
 * delays, its edge kind and its domain type.
 */
public interface PathInfo {

	/**
	 * The from-clock, or "" when unset.
	 */
	String getPathName();

	/**
	 * The to-clock, or "" when unset.
	 */
	String getPathDescription();

	/**
	 * The child commands as SDC text, each with the given value.
	 */
	ArrayList getChildItems(boolean sense);

	int getRiseMin();

	int getRiseMax();

	int getFallMin();

	int getFallMax();

	int getEdgeKind();

	int getDomainType();

	String getTypeAsString();
}
