/*
 * Adapts an input-jitter constraint handle to InputJitterData; getPort returns the clock name the
 * handle holds.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.InputJitterData;

public class InputJitterDto extends BaseConstraint implements InputJitterData {

	protected InputJitterDto(long cPtr) {
		super(cPtr);
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetInputJitter_getTypeAsStr(m_cPtr);
	}

	@Override
	public String getPort() {
		return sconstr_i.SdcSetInputJitter_getClockName(m_cPtr);
	}

	@Override
	public Double getJitter() {
		Double jitResult = sconstr_i.SdcSetInputJitter_getGuiInputJitter(m_cPtr);
		// A NaN from the handle means there is no jitter value and becomes null, which
		// getJitterText passes on as null.
		return Double.isNaN(jitResult) ? null : jitResult;
	}

	@Override
	public String getJitterText() {
		Double jitter = getJitter();
		return jitter == null ? null : String.valueOf(jitter);
	}
}
