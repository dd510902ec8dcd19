/*
 * Adds a single flagged boolean to the exception-source data. It passes on only FlagView bases and
 * copies the flag in copyFrom, defaulting to false.
 */
package ui.data.timing.sdc;


public abstract class FlagConstraintBase extends ExceptionSource implements FlagView {

	public FlagConstraintBase() {
	}

	public FlagConstraintBase(final ui.data.timing.attribute.model.FlagSpec spec) {
		super(spec);
	}

	@Override
	public void setBase(final ui.data.timing.attribute.model.BaseConstraint selectable, final boolean forSave) {
		super.setBase(selectable instanceof FlagView ? selectable : null, forSave);
	}

	@Override
	protected void copyFrom(final Constraint selectable) {
		super.copyFrom(selectable);
		boolean flagged = false;
		if (selectable != null) {
			if (selectable instanceof FlagView) {
				final FlagView selectable_i = (FlagView) selectable;
				flagged = selectable_i.isFlagged();
			}
		}
		setFlagged(flagged);
	}

	protected boolean flagged;

	@Override
	public boolean isFlagged() {
		return flagged;
	}

	public boolean setFlagged(final Object flagged_o) {
		return setFlaggedTracked(flagged_o, false);
	}

	public boolean setFlaggedTracked(final Object flagged_o, final boolean track) {
		// Null and any string other than a case-insensitive "true" give false. With track set, a
		// committed constraint becomes uncommitted-modified. It reverts to committed once the flag
		// equals the base's while trackChanges is on.
		final boolean flagged = flagged_o == null ? false : Boolean.parseBoolean(flagged_o.toString());
		if (this.flagged == flagged) {
			return false;
		}
		this.flagged = flagged;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.flagged == ((FlagView) base).isFlagged()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
}
