/*
 * Base for delay constraints, adding a rise/fall sense, a float value and a label to the flag
 * data. Its setters share the normalise-compare-store pattern, and the tracked variants move the
 * commit state against a DelayView base. The required flag is accepted by the setters but not
 * stored.
 */
package ui.data.timing.sdc;


public abstract class DelayConstraintBase extends FlagConstraintBase implements DelayView {

	public DelayConstraintBase() {
		setSense(RiseFallMode.UNSPECIFIED);
		setValue(null);
	}

	/**
	 * Takes sense and value from the spec after the superclass copies the shared data. The
	 * setRequired call has no effect here.
	 */
	public DelayConstraintBase(final ui.data.timing.attribute.model.DelaySpec spec) {
		super(spec);
		setSense(spec.getSense());
		setValue(spec.getValue());
		setRequired(spec.isRequired());
	}

	@Override
	public void setBase(final ui.data.timing.attribute.model.BaseConstraint selectable, final boolean forSave) {
		// Only a DelayView base is passed on; anything else becomes null, since the tracked
		// setters cast base to DelayView.
		super.setBase(selectable instanceof DelayView ? selectable : null, forSave);
	}

	@Override
	protected void copyFrom(final Constraint selectable) {
		// A null or non-DelayView source resets the sense to UNSPECIFIED and the value and label
		// to null.
		super.copyFrom(selectable);
		RiseFallMode sense = RiseFallMode.UNSPECIFIED;
		Float value = null;
		boolean required = false;
		String label = null;
		if (selectable != null) {
			if (selectable instanceof DelayView) {
				final DelayView selectable_i = (DelayView) selectable;
				sense = selectable_i.getSense();
				value = selectable_i.getValue();
				required = selectable_i.isRequired();
				label = selectable_i.getLabel();
			}
		}
		setSense(sense);
		setValue(value);
		setRequired(required);
		setLabel(label);
	}

	protected String label;

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	protected RiseFallMode sense;

	@Override
	public RiseFallMode getSense() {
		return sense;
	}

	public boolean setSense(final Object sense_o) {
		return setSenseTracked(sense_o, false);
	}

	public boolean setSenseTracked(final Object sense_o, final boolean track) {
		// Null maps to UNSPECIFIED. A committed constraint becomes uncommitted-modified once a
		// tracked change happens. It returns to committed when the sense again equals the base's
		// and trackChanges is on.
		final RiseFallMode sense = sense_o == null ? RiseFallMode.UNSPECIFIED
				: RiseFallMode.fromLabel(sense_o.toString());
		if (this.sense == sense) {
			return false;
		}
		this.sense = sense;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.sense == ((DelayView) base).getSense()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	protected Float value;

	@Override
	public Float getValue() {
		return value;
	}

	public boolean setValue(final Object value_o) {
		return setValueTracked(value_o, false);
	}

	public boolean setValueTracked(final Object value_o, final boolean track) {
		// An unparsable string becomes null, and so does null input. Float values are compared
		// with ConstraintEquality.isEqualFloat.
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
				if (base != null && ConstraintEquality.isEqualFloat(this.value, ((DelayView) base).getValue())) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	public boolean setRequired(final Object required2_o) {
		return setRequiredTracked(required2_o, false);
	}

	// The required flag is not stored; isRequired() always returns false
	public boolean setRequiredTracked(final Object required2_o, final boolean back) {
		return true;
	}
}
