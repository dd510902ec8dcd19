package ui.data.timing.io.constraint;

/*!
 * \enum DelayKind
 * \brief rise/fall min/max delay kinds
 */
public enum DelayKind {
	/**
	 * INVALID is first, so its ordinal is 0.
	 */
	INVALID,
	RISE_MIN,
	RISE_MAX,
	FALL_MIN,
	FALL_MAX
}
