package ui.utils;

/**
 * A tri-state value, for items that may hold a mix of two states.
 */
public enum TriState {
	/**
	 * Order of constants gives their ordinal values; reordering changes ordinal-based uses.
	 */
	True, False, Partial, Undefined;
	
	/**
	 * Retrieves the fully qualified name of this state.
	 */
	@Override
    public String toString() {
        // Returns the qualified name rather than the constant name, so valueOf(toString()) does
        // not round-trip.
        switch (this) {
            case True:
                return "ui.utils.TriState.True";
            case False:
                return "ui.utils.TriState.False";
            case Partial:
                return "ui.utils.TriState.Partial";
            case Undefined:
				return "ui.utils.TriState.Undefined";
			// Never reached with the four constants above.
			default:
				return null;
        }
    }
}
