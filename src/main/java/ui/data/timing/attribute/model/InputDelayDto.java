/*
 * Input-delay constraint whose label comes from sconstr_i and which always reports itself
 * modified.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;

public class InputDelayDto extends BaseDelayConstraint {
	
	protected InputDelayDto(long cPtr) {
		super(cPtr);
	}

	@Override
	public String getLabel() {
		return sconstr_i.SdcSetInputDelay_getTypeAsStr(m_cPtr);
	}
	

	@Override
	public boolean isModified() {
		return true;
	}
}
