/*
 * Base for endpoint-style timing constraints. It stores from and to names, edges, an invert flag,
 * a min/max mode, an enabled flag (addDelay), a network source kind, a float value, a comment
 * (objects) and a threshold. Each field has a plain setter and a tracked setter. Both normalise
 * raw objects and return whether the stored value changed. With track set, the tracked setter also
 * moves the commit state against the base constraint. copyFrom resets or copies all of these from
 * another ConstraintView. Subclasses supply the label storage through the abstract label
 * accessors.
 */
package ui.data.timing.sdc;

import ui.utils.Strings;

public abstract class ConstraintBase extends BaseConstraint implements ConstraintView {

	/**
	 * The setters run against fields that start null or false. Each call therefore stores its
	 * default, and null names become "".
	 */
	public ConstraintBase() {
		setFromName(null);
		setToName(null);
		setFromEdge(RiseFallMode.RISE);
		setInvert(false);
		setToEdge(RiseFallMode.UNSPECIFIED);
		setMode(MinMaxMode.DEFAULT);
		setEnabled(false);
		setKind(NetworkSourceMode.NONE);
		setValue(null);
		setComment(null);
	}

	/**
	 * This constructor sets none of this class's fields itself; only the superclass constructor
	 * runs.
	 */
	public ConstraintBase(final ui.data.timing.attribute.model.BaseDelayConstraint spec) {
		super(spec);
	}

	@Override
	protected void copyFrom(final Constraint selectable) {
		// The superclass copies first. Any source that is not a ConstraintView, including null,
		// yields the same defaults as the no-arg constructor with a null label. setLabel is
		// abstract, so where the label lands depends on the subclass. copyFrom leaves threshold
		// unchanged.
		super.copyFrom(selectable);
		String fromName = null;
		String label = null;
		String toName = null;
		RiseFallMode fromEdge = RiseFallMode.RISE;
		boolean invert = false;
		RiseFallMode toEdge = RiseFallMode.UNSPECIFIED;
		MinMaxMode mode = MinMaxMode.DEFAULT;
		boolean enabled = false;
		NetworkSourceMode kind = NetworkSourceMode.NONE;
		Float value = null;
		String comment = null;
		if (selectable != null) {
			if (selectable instanceof ConstraintView) {
				final ConstraintView selectable_i = (ConstraintView) selectable;
				label = selectable_i.getLabel();
				fromName = selectable_i.getFromName();
				toName = selectable_i.getToName();
				fromEdge = selectable_i.getFromEdge();
				invert = selectable_i.isInvert();
				toEdge = selectable_i.getToEdge();
				mode = selectable_i.getMode();
				enabled = selectable_i.isEnabled3();
				kind = selectable_i.getNetworkSourceMode();
				value = selectable_i.getValue();
				comment = selectable_i.getComment2();
			}
		}
		setFromName(fromName);
		setLabel(label);
		setToName(toName);
		setFromEdge(fromEdge);
		setInvert(invert);
		setToEdge(toEdge);
		setMode(mode);
		setEnabledTracked(enabled, false);
		setKind(kind);
		setValue(value);
		setCommentTracked(comment, false);
	}

	protected String label;

	public abstract void setLabel(final String label);

	@Override
	public abstract String getLabel();

	protected String fromName;

	@Override
	public String getFromName() {
		// An invalid stored name is reported as "". A tracked comparison with the base therefore
		// sees "" rather than null.
		return Strings.isValid(fromName) ? fromName : "";
	}

	protected String toName;

	@Override
	public String getToName() {
		return Strings.isValid(toName) ? toName : "";
	}

	protected RiseFallMode fromEdge;

	@Override
	public RiseFallMode getFromEdge() {
		return fromEdge;
	}

	protected boolean invert;

	@Override
	public boolean isInvert() {
		return invert;
	}

	protected RiseFallMode toEdge;

	@Override
	public RiseFallMode getToEdge() {
		return toEdge;
	}

	protected MinMaxMode mode;

	@Override
	public MinMaxMode getMode() {
		return mode;
	}

	/**
	 * Backs the enabled flag exposed as isEnabled3.
	 */
	protected boolean addDelay;

	@Override
	public boolean isEnabled3() {
		return addDelay;
	}

	protected NetworkSourceMode kind;

	@Override
	public NetworkSourceMode getNetworkSourceMode() {
		return kind;
	}

	protected Float value;

	@Override
	public Float getValue() {
		return value;
	}

	/**
	 * Backs the comment exposed as getComment2.
	 */
	protected String objects;

	@Override
	public String getComment2() {
		return Strings.isValid(objects) ? objects : "";
	}

	public boolean setFromName(final Object fromName_o) {
		return setFromNameTracked(fromName_o, false);
	}

	/**
	 * Null becomes "". An equal name by Strings.isEqual returns false without touching the state.
	 * With track set, a committed constraint becomes uncommitted-modified. An uncommitted-modified
	 * one returns to committed only when trackChanges is on, a base exists and this name equals
	 * the base's getFromName. No other field is compared in that check. Every tracked setter in
	 * this class follows this pattern.
	 */
	public boolean setFromNameTracked(final Object fromName_o, final boolean track) {
		final String fromName = fromName_o == null ? "" : fromName_o.toString();
		if (Strings.isEqual(this.fromName, fromName)) {
			return false;
		}
		this.fromName = fromName;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && Strings.isEqual(this.fromName, ((ConstraintView) base).getFromName())) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setToName(final Object toName_o) {
		return setToNameTracked(toName_o, false);
	}

	public boolean setToNameTracked(final Object toName_o, final boolean track) {
		final String toName = toName_o == null ? "" : toName_o.toString();
		if (Strings.isEqual(this.toName, toName)) {
			return false;
		}
		this.toName = toName;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && Strings.isEqual(this.toName, ((ConstraintView) base).getToName())) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setFromEdge(final Object fromEdge_o) {
		return setFromEdgeTracked(fromEdge_o, false);
	}

	public boolean setFromEdgeTracked(final Object fromEdge_o, final boolean track) {
		// A null edge falls back to RISE, not UNSPECIFIED as for toEdge.
		RiseFallMode fromEdge = fromEdge_o == null ? RiseFallMode.RISE
				: RiseFallMode.fromLabel(fromEdge_o.toString());
		if (fromEdge == RiseFallMode.BOTH) {
			fromEdge = RiseFallMode.RISE; // BOTH is stored as RISE
		}
		if (this.fromEdge == fromEdge) {
			return false;
		}
		this.fromEdge = fromEdge;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.fromEdge == ((ConstraintView) base).getFromEdge()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setInvert(final Object invert_o) {
		return setInvertTracked(invert_o, false);
	}

	public boolean setInvertTracked(final Object invert_o, final boolean track) {
		// Boolean.parseBoolean accepts only "true" in any case. For example, "TRUE" gives true and
		// "yes" gives false. The same rule applies to setEnabledTracked.
		final boolean invert = invert_o == null ? false : Boolean.parseBoolean(invert_o.toString());
		if (this.invert == invert) {
			return false;
		}
		this.invert = invert;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.invert == ((ConstraintView) base).isInvert()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setToEdge(final Object toEdge_o) {
		return setToEdgeTracked(toEdge_o, false);
	}

	public boolean setToEdgeTracked(final Object toEdge_o, final boolean track) {
		final RiseFallMode toEdge = toEdge_o == null ? RiseFallMode.UNSPECIFIED
				: RiseFallMode.fromLabel(toEdge_o.toString());
		if (this.toEdge == toEdge) {
			return false;
		}
		this.toEdge = toEdge;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.toEdge == ((ConstraintView) base).getToEdge()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setMode(final Object mode_o) {
		return setModeTracked(mode_o, false);
	}

	public boolean setModeTracked(final Object mode_o, final boolean track) {
		// Null maps to DEFAULT; other values resolve through MinMaxMode.fromLabel on their
		// toString.
		final MinMaxMode mode = mode_o == null ? MinMaxMode.DEFAULT : MinMaxMode.fromLabel(mode_o.toString());
		if (this.mode == mode) {
			return false;
		}
		this.mode = mode;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.mode == ((ConstraintView) base).getMode()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setEnabled(final Object addDelay_o) {
		return setEnabledTracked(addDelay_o, false);
	}

	public boolean setEnabledTracked(final Object addDelay_o, final boolean track) {
		final boolean addDelay = addDelay_o == null ? false : Boolean.parseBoolean(addDelay_o.toString());
		if (this.addDelay == addDelay) {
			return false;
		}
		this.addDelay = addDelay;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.addDelay == ((ConstraintView) base).isEnabled3()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setKind(final Object kind_o) {
		return setKindTracked(kind_o, false);
	}

	public boolean setKindTracked(final Object kind_o, final boolean track) {
		// Null maps to NONE; other values resolve through NetworkSourceMode.fromLabel.
		final NetworkSourceMode kind = kind_o == null ? NetworkSourceMode.NONE
				: NetworkSourceMode.fromLabel(kind_o.toString());
		if (this.kind == kind) {
			return false;
		}
		this.kind = kind;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.kind == ((ConstraintView) base).getNetworkSourceMode()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setValue(final Object value_o) {
		return setValueTracked(value_o, false);
	}

	/**
	 * Float.valueOf parses the toString. An unparsable string such as "x" is stored as null rather
	 * than throwing. Equality goes through ConstraintEquality.isEqualFloat.
	 */
	public boolean setValueTracked(final Object value_o, final boolean track) {
		Float value;
		try {
			value = value_o == null ? null : Float.valueOf(value_o.toString());
		} catch (final NumberFormatException nfe) {
			value = null;
		}
		if (ConstraintEquality.isEqualFloat(this.value, value)) {
			return false;
		}
		this.value = value;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && ConstraintEquality.isEqualFloat(this.value, ((ConstraintView) base).getValue())) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setComment(final Object objects_o) {
		return setCommentTracked(objects_o, false);
	}

	public boolean setCommentTracked(final Object objects_o, final boolean track) {
		// Null is stored as "". The comparison with the base uses the three-argument
		// Strings.isEqual, unlike the other setters here.
		final String objects = objects_o == null ? "" : objects_o.toString();
		if (Strings.isEqual(this.objects, objects)) {
			return false;
		}
		this.objects = objects;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && Strings.isEqual(this.objects, ((ConstraintView) base).getComment2(), true)) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	// Direction label of a delay command, null for other commands
	public static String labelOf(final SdcCommand sdcCommand) {
		// For example, SET_OUTPUT_DELAY gives "output". Any other command, or null, gives null.
		String s = null;
		if (sdcCommand == SdcCommand.SET_INPUT_DELAY) {
			s = "input";
		}
		if (sdcCommand == SdcCommand.SET_OUTPUT_DELAY) {
			s = "output";
		}
		return s;
	}

	/**
	 * Plain field with no commit tracking. Neither constructor nor copyFrom sets it.
	 */
	protected Float threshold;

	public Float getThreshold() {
		return threshold;
	}

	public void setThreshold(final Float threshold) {
		this.threshold = threshold;
	}

}
