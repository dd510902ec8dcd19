/*
 * Exposes an external-delay constraint handle as ExternalDelayData, reading every field from
 * sconstr_i on each call.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ExternalDelayData;
import ui.data.timing.sdc.MinMaxMode;

public class ExternalDelayDto extends BaseConstraint implements ExternalDelayData {
	
	protected ExternalDelayDto(long cPtr) {
		super(cPtr);
	}

	@Override
	public String getLabel() {
		return sconstr_i.SdcSetExternalDelay_getTypeAsStr(m_cPtr);
	}

	@Override
	public Double getDelay() {
		return sconstr_i.SdcSetExternalDelay_getDelayForUI(m_cPtr);
	}

	@Override
	public String getToPin() {
		// The to-pin is the constraint's input-port text, and getFromPin returns its output-port
		// text.
		return sconstr_i.SdcSetExternalDelay_getInputPortStr(m_cPtr);
	}

	@Override
	public String getFromPin() {
		return sconstr_i.SdcSetExternalDelay_getOutputPortStr(m_cPtr);
	}

	@Override
	public MinMaxMode getDelayType() {
		int delayType = sconstr_i.SdcSetExternalDelay_getDelayType(m_cPtr);
		// The integer type code is compared with the three codes sconstr_i exposes; any other code
		// maps to MinMaxMode.DEFAULT.
		if (delayType == sconstr_i.get_SdcSetExternalDelay_DELAY_MAX())
			return MinMaxMode.MAX;
		else if (delayType == sconstr_i.get_SdcSetExternalDelay_DELAY_MIN())
			return MinMaxMode.MIN;
		else if (delayType == sconstr_i.get_SdcSetExternalDelay_DELAY_MIN_MAX())
			return MinMaxMode.BOTH;
		else
			return MinMaxMode.DEFAULT;
	}

	@Override
	public boolean isAddDelay() {
		return sconstr_i.SdcSetExternalDelay_addDelay(m_cPtr);
	}
}
