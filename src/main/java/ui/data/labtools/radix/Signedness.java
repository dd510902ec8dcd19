/*
 * Signed or unsigned reading of a plot axis's values.
 */
package ui.data.labtools.radix;

public enum Signedness {
	SIGNED, UNSIGNED
};
