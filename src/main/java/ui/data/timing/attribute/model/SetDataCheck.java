/*
 * Adapts a data-check constraint handle to DataCheckData through uncertainty-style accessors: the
 * check value is returned as the uncertainty and the clocks text as the related clock. The
 * setup/hold sense is cached at construction, and the endpoints load through initFrom and initTo.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.DataCheckData;
import ui.data.timing.sdc.PathType;

public class SetDataCheck extends FromToPathConstraint implements DataCheckData {
	private PathType setupHold;
	
	protected SetDataCheck(long cPtr) {
		super(cPtr);
		initSetupHold();
	}
	
	private void initSetupHold() {
		boolean setup = sconstr_i.SdcSetDataCheck_isSetup(m_cPtr);
		boolean hold = sconstr_i.SdcSetDataCheck_isHold(m_cPtr);
		this.setupHold = PathType.fromFlags(setup, hold);
	}

	@Override
	protected void initFrom() {
		setEndpoint(true,
				    sconstr_i.SdcSetDataCheck_getFromStr(m_cPtr),
				    sconstr_i.SdcSetDataCheck_getRiseFromStr(m_cPtr),
				    sconstr_i.SdcSetDataCheck_getFallFromStr(m_cPtr));
	}
	
	@Override
	protected void initTo() {
		/** Set "To" if it doesn't exceed our threshold. */
		int maxStrLen = ProjectSettings.getMaxSizePerTimingConstraint();
		// The to endpoint is skipped once the string representation reaches the project limit;
		// only strictly shorter lengths load it.
		if (getStringRepLength() < maxStrLen) {
			setEndpoint(false,
					        sconstr_i.SdcSetDataCheck_getToStr(m_cPtr),
					        sconstr_i.SdcSetDataCheck_getRiseToStr(m_cPtr),
					        sconstr_i.SdcSetDataCheck_getFallToStr(m_cPtr));
		}
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetDataCheck_getTypeAsStr(m_cPtr);
	}

	@Override
	public PathType getSense() {
		return setupHold;
	}

	@Override
	public Float getUncertainty() {
		return sconstr_i.SdcSetDataCheck_getCheckValue(m_cPtr);
	}
	
	@Override
	public String getUncertaintyText() {
		Float f = getUncertainty();		
		// String.valueOf on a null Float would give the text "null", so a missing check value is
		// kept as a real null.
		String s = f == null ? null : String.valueOf(f);
		
		return s;
	}
	
	@Override
	public String getRelatedClock() {
		return sconstr_i.SdcSetDataCheck_getClocksStr(m_cPtr);
	}
}
