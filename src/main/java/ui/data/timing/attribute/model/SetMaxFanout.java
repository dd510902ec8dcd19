/*
 * Adapts a max-fanout constraint handle to MaxFanoutSource, with the object list as its text.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.MaxFanoutSource;

public class SetMaxFanout extends BaseConstraint implements MaxFanoutSource {
	
	protected SetMaxFanout(long cPtr) {
		super(cPtr);
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetMaxFanout_getTypeAsStr(m_cPtr);
	}

	@Override
	public Float getFanout() {
		Float max = sconstr_i.SdcSetMaxFanout_getFanout(m_cPtr);
		// A fanout equal to Float.MIN_VALUE is treated as unset and returned as null, which
		// getFanoutString carries through as null.
		return !max.equals(Float.MIN_VALUE) ? max : null;
	}

	@Override
	public String getFanoutString() {
		Float fanout = getFanout();
		return fanout == null ? null : String.valueOf(fanout);
	}

	@Override
	public String getText() {
		return sconstr_i.SdcSetMaxFanout_getObjectsStr(m_cPtr);
	}
}
