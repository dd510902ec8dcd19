/*
 * Max-delay constraint built on DelaySpec, taking its label from sconstr_i and never optional.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;

public class MaxDelayDto extends DelaySpec {
	
	protected MaxDelayDto(long cPtr) {
		super(cPtr);
	}

	@Override
	public String getLabel() {
		return sconstr_i.SdcSetMaxDelay_getTypeAsStr(m_cPtr);
	}

	@Override
	public boolean isOptional() {
		return false;
	}

}
