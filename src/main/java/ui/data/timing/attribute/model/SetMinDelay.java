/*
 * Min-delay constraint built on DelaySpec, taking its label from sconstr_i and always optional.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;

public class SetMinDelay extends DelaySpec {
	
	protected SetMinDelay(long cPtr) {
		super(cPtr);
	}

	@Override
	public String getLabel() {
		return sconstr_i.SdcSetMinDelay_getTypeAsStr(m_cPtr);
	}

	@Override
	public boolean isOptional() {
		return true;
	}
}
