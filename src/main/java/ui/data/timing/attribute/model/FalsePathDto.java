/*
 * Maps a false-path constraint handle onto FalsePathData through the initFrom, initTo, initThru
 * and initResetPath hooks, each loading one part of the path from sconstr_i into inherited state.
 * Label, setup/hold edge and rise/fall mode are read on every call.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.FalsePathData;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.views.target.specifier.TargetData;

public class FalsePathDto extends FlagSpec implements FalsePathData {

	protected FalsePathDto(long cPtr) {
		super(cPtr);
	}

	@Override
	protected void initFrom() {
		// true selects the from side; the plain, rise and fall strings are passed together as one
		// endpoint.
		setEndpoint(true,
				    sconstr_i.SdcSetFalsePath_getFromStr(m_cPtr),
				    sconstr_i.SdcSetFalsePath_getRiseFromStr(m_cPtr),
				    sconstr_i.SdcSetFalsePath_getFallFromStr(m_cPtr));
	}
	
	@Override
	protected void initTo() {
		/** Set "To" if it doesn't exceed our threshold. */
		int maxStrLen = ProjectSettings.getMaxSizePerTimingConstraint();
		// The to endpoint is loaded only while the string representation is strictly shorter than
		// the project limit; at or above it the to side is left unset.
		if (getStringRepLength() < maxStrLen) {
			setEndpoint(false,
					        sconstr_i.SdcSetFalsePath_getToStr(m_cPtr),
					        sconstr_i.SdcSetFalsePath_getRiseToStr(m_cPtr),
					        sconstr_i.SdcSetFalsePath_getFallToStr(m_cPtr));
		}
	}
	
	@Override
	protected void initThru() {
		int size = sconstr_i.SdcSetFalsePath_getThruCount(m_cPtr);
		// Builds one TargetData per through point, pairing the point's text with a rise/fall mode
		// parsed from its argument string; a count of zero gives an empty array.
		this.thruPoints = new TargetData[size];
		for (int q = 0; q < size; q++) {
			String name = sconstr_i.SdcSetFalsePath_getThruStrAt(m_cPtr, q);
			RiseFallMode mode = RiseFallMode.fromThroughString(sconstr_i.SdcSetFalsePath_getThruArgAt(m_cPtr, q));
			this.thruPoints[q] = new TargetData(name, mode);
		}
	}
	
	@Override
	protected void initResetPath() {
		this.resetPath = sconstr_i.SdcSetFalsePath_isResetPath(m_cPtr);
	}

	@Override
	public String getLabel() {
		return sconstr_i.SdcSetFalsePath_getTypeAsStr(m_cPtr);
	}
	
	@Override
	public PathType getFromEdge() {
		return PathType.fromFlags(sconstr_i.SdcSetFalsePath_isSetup(m_cPtr),
								  sconstr_i.SdcSetFalsePath_isHold(m_cPtr));
	}
	@Override
	public RiseFallMode getPathMode() {
		return RiseFallMode.fromFlags(sconstr_i.SdcSetFalsePath_isRise(m_cPtr),
									  sconstr_i.SdcSetFalsePath_isFall(m_cPtr));
	}

}
