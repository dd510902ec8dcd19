/*
 * Holds an input-jitter constraint made of a port, a jitter value and a label, and writes it as an
 * SDC command through the native writer. copyFrom fills it from any InputJitterData source. The
 * tracked forms of the setters update the inherited commit state against the base constraint.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.InputJitterDto;
import ui.utils.Strings;

public class InputJitterConstraint extends BaseConstraint implements InputJitterData {
	private String port;
	private String label;
	private Double jitter;
	
	public InputJitterConstraint() {
	}
	
	public InputJitterConstraint(InputJitterDto model) {
		super(model);
	}
	
	@Override
	public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean copy) {
		// Only a base implementing InputJitterData reaches the superclass; any other becomes null,
		// matching the casts in the setters.
		super.setBase((base instanceof InputJitterData) ? base : null, copy);
	}
	
	@Override
	protected void copyFrom(Constraint src) {
		super.copyFrom(src);
		
		// With a null or mismatched source all three fields are reset to null, and the port getter
		// then reports an empty string.
		String newPort = null;
		String newLabel = null;
		Double newJitter = null;

		if ((src != null) && (src instanceof InputJitterData)) {
			InputJitterData external = (InputJitterData) src;
			
			newPort = external.getPort();
			newLabel = external.getLabel();
			newJitter = external.getJitter();
		}
		
		setPort(newPort);
		setLabel(newLabel);
		setJitter(newJitter);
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
		// A missing jitter is written as 0.
		double value = jitter == null ? 0 : jitter.doubleValue();
		return sconstr_i.SdcSetInputJitter_writeStr(getPort(), value);
	}
	
	@Override
	public int getTypeId() {
		return SdcCommand.SET_INPUT_JITTER.getId();
	}

	@Override
	public String getPort() {
		return Strings.isValid(port)	? port : "";
	}

	@Override
	public Double getJitter() {
		return jitter;
	}
	
	@Override
	public  String getJitterText() {
		Double j = getJitter();
		return j == null ? null : String.valueOf(j);
	}
	
	public boolean setPort(Object value) {
		return setPort(value, false);
	}
	
	/**
	 * Refused while isValid() reports true. Returns true only when the port text changes, and with
	 * track set moves the commit state like the other setters.
	 */
	public boolean setPort(Object value, boolean track) {
		if (isValid())
			return false;
		
		String newValue = value == null ? null : value.toString();
		
		if (Strings.isEqual(port, newValue, true))
			return false;
		
		port = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && Strings.isEqual(port, ((InputJitterData) base).getPort()))
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
	
	public boolean setJitter(Object value) {
		return setJitter(value, false);
	}
	
	/**
	 * Unparseable text, such as "0.1ns", is stored as null instead of throwing.
	 * ConstraintEquality.isEqualDouble decides both whether the value changed and whether it
	 * returned to the base value.
	 */
	public boolean setJitter(Object value, boolean track) {
		if (isValid())
			return false;
		
		Double newValue;
		try {
			newValue = value == null ? null : Double.valueOf(value.toString());
		} catch (NumberFormatException e) {
			newValue = null;
		}

		if (ConstraintEquality.isEqualDouble(jitter, newValue))
			return false;
		
		jitter = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && ConstraintEquality.isEqualDouble(jitter, ((InputJitterData) base).getJitter()))
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}
}
