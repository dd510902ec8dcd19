/*
 * Turns an input-delay constraint, whose fields all come from ConstraintBase, into an SDC command
 * through the native writer, and always reports itself modified.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.InputDelayDto;

public class InputDelayConstraint extends ConstraintBase {
	public InputDelayConstraint() {
	}
	
	public InputDelayConstraint(InputDelayDto model) {
		super(model);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public boolean isModified() {
		return true;
	}
	
	@Override
	public String toSdcCommand() {
		// A null value is written as an empty string. Only a FALL from edge sets the falling flag,
		// and each of the rise/fall, max/min and network/source pairs goes out as two independent
		// flags.
		String value = this.value == null ? "": String.valueOf(this.value);

		return sconstr_i.SdcSetInputDelay_writeStr(getFromName(),
				getToName(),
				fromEdge == RiseFallMode.FALL,
				invert,
				toEdge.includesRise(),
				toEdge.includesFall(),
				mode.includesMax(),
				mode.includesMin(),
				addDelay,
				kind.includesNetwork(),
				kind.includesSource(),
				value,
				getComment2());
	}
	
	@Override
	public int getTypeId() {
		return SdcCommand.SET_INPUT_DELAY.getId();
	}
}
