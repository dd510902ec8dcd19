/*
 * Edge-activity kinds for a VIO probe, parsed from a single state character and mapped to icons.
 */
package ui.data.labtools.virtualio;

import ui.icon.HIcon;

public enum VioActivity {
	BOTH,
	FALL,
	RISE,
	NONE;

	public HIcon getIcon() {
		switch(this) {
		case BOTH: 
			return HIcon.HARDWARE_VIO_ACTIVITY_BOTH;
		case FALL:
			return HIcon.HARDWARE_VIO_ACTIVITY_FALL;
		case RISE:
			return HIcon.HARDWARE_VIO_ACTIVITY_RAISE;
		default:
			// NONE has no icon, so callers get null for it.
			return null;
		}
	}

	/**
	 * Case-insensitive: 'b', 'f' and 'r' select BOTH, FALL and RISE; every other character,
	 * including a space, yields NONE.
	 */
	public static VioActivity fromChar(char state) {
		switch(state) {
		case 'b':
		case 'B':
			return VioActivity.BOTH;
		case 'f':
		case 'F':
			return VioActivity.FALL;
		case 'R':
		case 'r':
			return VioActivity.RISE;
		default:
			return VioActivity.NONE;
		}
	}
}
