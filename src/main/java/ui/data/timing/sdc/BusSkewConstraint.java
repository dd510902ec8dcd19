/*
 * Holds a bus-skew timing constraint: a bus mode, a rise/fall sense, a skew and a label, added to
 * the flag data inherited from FlagConstraintBase. toSdcCommand turns these into a command string
 * through sconstr_i. Setters take any object and normalise it. The tracked variants also move the
 * commit state, comparing the new value with the base constraint's value.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.BusSkewSpec;

public class BusSkewConstraint extends FlagConstraintBase implements BusSkewView {

	public BusSkewConstraint() {
		setBusMode(PathType.DEFAULT);
		setSense(RiseFallMode.UNSPECIFIED);
	}

	/**
	 * The superclass copies the shared spec data. Mode and sense come from the spec, while skew
	 * and label stay null.
	 */
	public BusSkewConstraint(final BusSkewSpec busSkewSpec) {
		super(busSkewSpec);
		setBusMode(busSkewSpec.getBusMode());
		setSense(busSkewSpec.getSense());
	}

	@Override
	public void setBase(final ui.data.timing.attribute.model.BaseConstraint selectable, final boolean forSave) {
		// A base that is not a BusSkewView is passed up as null, since the tracked setters below
		// cast base to BusSkewView.
		super.setBase(selectable instanceof BusSkewView ? selectable : null, forSave);
	}

	@Override
	protected void copyFrom(final Constraint selectable) {
		// A null or non-BusSkewView source resets every field here to its default: DEFAULT,
		// UNSPECIFIED, skew 0.0 and a null label.
		super.copyFrom(selectable);
		String label = null;
		PathType busMode = PathType.DEFAULT;
		RiseFallMode sense = RiseFallMode.UNSPECIFIED;
		Float skew = 0.0f;
		if (selectable != null) {
			if (selectable instanceof BusSkewView) {
				final BusSkewView selectable_i = (BusSkewView) selectable;
				busMode = selectable_i.getBusMode();
				sense = selectable_i.getSense();
				skew = selectable_i.getSkew();
				label = selectable_i.getLabel();
			}
		}
		setBusMode(busMode);
		setSense(sense);
		setSkew(skew);
		setLabel(label);
	}

	private String label;

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	@Override
	public String toSdcCommand() {
		final StringVector firstStringVector = new StringVector();
		final StringVector secondStringVector = new StringVector();
		fillTargetLists(firstStringVector, secondStringVector);
		// A side-only flag is true only when exactly one side is present. A mode that is both
		// setup and hold, or neither, sends false for both, and the same holds for the rise and
		// fall edges. A null skew is written as an empty string; otherwise 0.25f becomes "0.25".
		return sconstr_i.SdcSetBusSkew_writeStr(busMode.isSetup() && !busMode.isHold(),
				busMode.isHold() && !busMode.isSetup(), sense.includesRise() && !sense.includesFall(),
				sense.includesFall() && !sense.includesRise(), getPrimaryNameIfBoth(), getPrimaryNameIfRise(), getPrimaryNameIfFall(),
				firstStringVector.getCPtr(), secondStringVector.getCPtr(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(),
				getSecondaryNameIfFall(), getSkew() == null ? "" : String.valueOf(getSkew()));
	}

	@Override
	public int getTypeId() {
		return SdcCommand.SET_BUS_SKEW.getId();
	}

	private PathType busMode;

	@Override
	public PathType getBusMode() {
		return busMode;
	}

	private RiseFallMode sense;

	@Override
	public RiseFallMode getSense() {
		return sense;
	}

	public boolean setBusMode(final Object busMode_o) {
		return setBusModeTracked(busMode_o, false);
	}

	/**
	 * Null maps to DEFAULT; anything else goes through PathType.fromLabel on its toString. An
	 * unchanged value returns false and leaves the state alone. With track set, a committed
	 * constraint becomes uncommitted-modified. An uncommitted-modified one returns to committed
	 * when trackChanges is on and this one field now equals the base's.
	 */
	public boolean setBusModeTracked(final Object busMode_o, final boolean track) {
		final PathType busMode = busMode_o == null ? PathType.DEFAULT : PathType.fromLabel(busMode_o.toString());
		if (this.busMode == busMode) {
			return false;
		}
		this.busMode = busMode;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && this.busMode == ((BusSkewView) base).getBusMode()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	public boolean setSense(final Object sense_o) {
		return setSenseTracked(sense_o, false);
	}

	/**
	 * Same pattern as setBusModeTracked, with null mapping to UNSPECIFIED.
	 */
	public boolean setSenseTracked(final Object sense_o, final boolean track) {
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
				if (base != null && this.sense == ((BusSkewView) base).getSense()) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	private String firstPin;

	public void setFirstPin(String firstPin) {
		this.firstPin = firstPin;
	}

	public String getFirstPin() {
		return firstPin;
	}

	private String secondPin;

	public void setSecondPin(String secondPin) {
		this.secondPin = secondPin;
	}

	public String getSecondPin() {
		return secondPin;
	}

	private Float skew;

	public void setSkew(Float skew) {
		this.skew = skew;
	}

	/**
	 * Float.valueOf parses the toString, so "1.5" gives 1.5f, while "abc" or null give null. Both
	 * equality checks use ConstraintEquality.isEqualFloat.
	 */
	public boolean setSkewTracked(final Object skew_o, final boolean track) {
		Float skew;
		try {
			skew = skew_o == null ? null : Float.valueOf(skew_o.toString());
		} catch (final NumberFormatException nfe) {
			skew = null;
		}
		if (ConstraintEquality.isEqualFloat(this.skew, skew)) {
			return false;
		}
		this.skew = skew;
		if (track) {
			if (state == CommitState.COMMITTED_UNMODIFIED) {
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			} else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED) {
				if (base != null && ConstraintEquality.isEqualFloat(this.skew, ((BusSkewView) base).getSkew())) {
					setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}

	@Override
	public Float getSkew() {
		return skew;
	}

}
