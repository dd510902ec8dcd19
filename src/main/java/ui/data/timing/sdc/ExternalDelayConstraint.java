/*
 * Holds one external-delay constraint between two pins, with a delay, a min/max mode, a label and
 * an add-delay flag, and writes it as an SDC command through the native sconstr_i writer. Values
 * arrive either through copyFrom from any ExternalDelayData source or through setters whose
 * tracked forms move the commit state inherited from BaseConstraint. An edit on a committed,
 * unmodified constraint marks it uncommitted and modified. With trackChanges on, an edit back to
 * the base constraint's value marks it committed and unmodified again.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.utils.Strings;

public class ExternalDelayConstraint extends BaseConstraint implements ExternalDelayData {
	private String fromPin;
	private String toPin;
	private Double delay;
	private MinMaxMode delayType;
	private String label;
	private boolean addDelay;
	
	public ExternalDelayConstraint() {
	}
	
	public ExternalDelayConstraint(ExternalDelayDto model) {
		super(model);
	}
	
	@Override
	public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean copy) {
		// Any base not implementing ExternalDelayData is passed on as null, matching the casts to
		// ExternalDelayData in the setters.
		super.setBase(base instanceof ExternalDelayData ? base : null, copy);
	}
	
	@Override
	protected void copyFrom(Constraint src) {
		super.copyFrom(src);
		
		// These are the defaults for a null or mismatched source. Every field is then written
		// through the untracked setters, so a copy resets fields rather than keeping old ones,
		// within the setters' own guards.
		Double newDelay = null;
		String newFromPin = "";
		String newToPin = "";
		String newLabel = "";
		MinMaxMode newDelayType = MinMaxMode.DEFAULT;
		boolean addDelay = false; 

		if (src != null  && (src instanceof ExternalDelayData)) {
			ExternalDelayData external = (ExternalDelayData) src;
			newDelay = external.getDelay();
			newDelayType = external.getDelayType();
			newFromPin = external.getFromPin();
			newToPin = external.getToPin();
			newLabel = external.getLabel();
			addDelay = external.isAddDelay();
		}
		
		setDelay(newDelay);
		setDelayType(newDelayType);
		setFromPin(newFromPin);
		setToPin(newToPin);
		setLabel(newLabel);
		setAddDelay(addDelay);
	}
	
	@Override
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String toSdcCommand() {
		// A missing delay is written as 0, and the mode goes through toSdcValue.
		double d;
		if (delay == null)
			d = 0;
		else
			d = delay.doubleValue();
		
		return sconstr_i.SdcSetExternalDelay_writeStr(getFromPin(), getToPin(), d, toSdcValue(delayType), addDelay);
	}
	
	@Override
	public int getTypeId() {
		return SdcCommand.SET_EXTERNAL_DELAY.getId();
	}
	
	@Override
	public MinMaxMode getDelayType() {
		return delayType;
	}

	@Override
	public boolean isAddDelay() {
		return addDelay;
	}
	
	@Override
	public Double getDelay() {
		return delay;
	}
	
	@Override
	public String getFromPin() {
		return Strings.isValid(fromPin)	? fromPin : "";
	}
	
	@Override
	public String getToPin() {
		return Strings.isValid(toPin) ? toPin : "";
	}
	
	public boolean setFromPin(Object value) {
		return setFromPin(value, false);
	}
	
	/**
	 * Nothing is stored while isValid() reports true. Returns true only when the pin text changed,
	 * and leaves the commit state alone unless track is set.
	 */
	public boolean setFromPin(Object value, boolean track) {
		if (isValid())
			return false;
		
		String newValue = value == null ? null : value.toString();
		
		if (Strings.isEqual(fromPin, newValue, true))
			return false;
		
		fromPin = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && Strings.isEqual(fromPin, ((ExternalDelayData) base).getFromPin()))
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
	
	public boolean setToPin(Object value) {
		return setToPin(value, false);
	}
	
	public boolean setToPin(Object value, boolean track) {
		if (isValid())
			return false;
		
		String newValue = value == null ? null : value.toString();
		
		if (Strings.isEqual(toPin, newValue, true))
			return false;
		
		toPin = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && Strings.isEqual(toPin, ((ExternalDelayData) base).getToPin()))
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
	
	public boolean setDelay(Object value) {
		return setDelay(value, false);
	}
	
	/**
	 * Text that does not parse as a double, such as "2ns", is stored as null rather than throwing,
	 * while "2.5" becomes 2.5; values are compared with ConstraintEquality.isEqualDouble.
	 */
	public boolean setDelay(Object value, boolean track) {
		if (isValid())
			return false;
		
		Double newValue;
		try {
			newValue = value == null ? null : Double.valueOf(value.toString());
		} catch (NumberFormatException e) {
			newValue = null;
		}

		if (ConstraintEquality.isEqualDouble(delay, newValue))
			return false;
		
		delay = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && ConstraintEquality.isEqualDouble(delay, ((ExternalDelayData) base).getDelay()))
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
	
	public boolean setDelayType(Object value) {
		return setDelayType(value, false);
	}
	
	public boolean setDelayType(Object value, boolean track) {
		MinMaxMode newValue = value == null ? MinMaxMode.DEFAULT : MinMaxMode.fromLabel(value.toString());
		
		if (delayType == newValue)
			return false;
		
		delayType = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && delayType == ((ExternalDelayData) base).getDelayType())
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
	
	/**
	 * Starts from the native min/max code and swaps it only for MIN or MAX, so null and any other
	 * mode give the min/max code.
	 */
	public static int toSdcValue(MinMaxMode mode) {
		int result = sconstr_i.get_SdcSetExternalDelay_DELAY_MIN_MAX();
		if (mode != null) {
			if (mode == MinMaxMode.MIN) {
				result = sconstr_i.get_SdcSetExternalDelay_DELAY_MIN();
			} else if (mode == MinMaxMode.MAX) {
				result = sconstr_i.get_SdcSetExternalDelay_DELAY_MAX();
			}
		}
		
		return result;
	}
	
	/**
	 * Unlike the other setters this has no track flag and no change test: it always stores,
	 * returns true and updates the commit state. Re-setting the same flag on a committed,
	 * unmodified constraint therefore still marks it modified.
	 */
	public boolean setAddDelay(boolean addDelay) {
		this.addDelay = addDelay;
		
		if (state == CommitState.COMMITTED_UNMODIFIED)
			setOwner(CommitState.UNCOMMITTED_MODIFIED);
		else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && this.addDelay == ((ExternalDelayData) base).isAddDelay())
			setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
}
