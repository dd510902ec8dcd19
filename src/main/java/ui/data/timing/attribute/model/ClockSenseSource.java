/*
 * Adapts a clock-sense constraint handle to ClockSenseInfo, reading each value from sconstr_i per
 * call.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ClockSenseInfo;
import ui.data.timing.sdc.Polarity;

public class ClockSenseSource extends BaseConstraint implements ClockSenseInfo {

	protected ClockSenseSource(long cPtr) {
		super(cPtr);
	}
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetClockSense_getTypeAsStr(m_cPtr);
	}

	@Override
	public String getClockName() {
		return sconstr_i.SdcSetClockSense_getAssociatedClocksStr(m_cPtr);
	}

	@Override
	public Polarity getSense() {
		// Positive is checked before negative, and negative before stop-propagation; when no flag
		// is set the sense falls back to POSITIVE, so the result is never null.
		if (sconstr_i.SdcSetClockSense_isPositive(m_cPtr))
			return Polarity.POSITIVE;
		else if (sconstr_i.SdcSetClockSense_isNegative(m_cPtr))
			return Polarity.NEGATIVE;
		else if (sconstr_i.SdcSetClockSense_isStopPropagation(m_cPtr))
			return Polarity.STOP_PROPAGATION;
		else
			return Polarity.POSITIVE;
	}

	@Override
	public String getSecondValue() {
		return sconstr_i.SdcSetClockSense_getObjsStr(m_cPtr);
	}
	

}
