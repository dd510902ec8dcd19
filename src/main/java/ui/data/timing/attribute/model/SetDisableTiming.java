/*
 * Presents a disable-timing constraint handle as three text fields: the from text, the to text and
 * the object list.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ConstraintText;

public class SetDisableTiming extends BaseConstraint implements ConstraintText {
	
	protected SetDisableTiming(long cPtr) {
		super(cPtr);
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetDisableTiming_getTypeAsStr(m_cPtr);
	}
	
	@Override
	public String getFirstText() {
		return sconstr_i.SdcSetDisableTiming_getFromStr(m_cPtr);
	}

	@Override
	public String getSecondText() {
		int maxStrLen = ProjectSettings.getMaxSizePerTimingConstraint();
		// The to text is fetched only while the string representation is below the project limit;
		// otherwise an empty string is returned instead of null.
		if (getStringRepLength() < maxStrLen) 
			return sconstr_i.SdcSetDisableTiming_getToStr(m_cPtr);
		else
			return "";
	}

	@Override
	public String getThirdText() {
		return sconstr_i.SdcSetDisableTiming_getObjectListStr(m_cPtr);
	}
}
