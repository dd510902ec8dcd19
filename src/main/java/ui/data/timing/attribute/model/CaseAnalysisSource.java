/*
 * Adapts one case-analysis constraint, reached through the handle given to the constructor, to
 * CaseAnalysisInfo; every getter queries sconstr_i with that handle on each call and nothing is
 * cached.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.CaseAnalysisInfo;
import ui.data.timing.sdc.EdgeValue;

public class CaseAnalysisSource extends BaseConstraint implements CaseAnalysisInfo {

	protected CaseAnalysisSource(long cPtr) {
		super(cPtr);
	}
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetCaseAnalysis_getTypeAsStr(m_cPtr);
	}

	@Override
	public EdgeValue getTypedValue() {
		// The typed value is parsed from the same text getValueAsString returns, so the two always
		// agree.
		String valStr = getValueAsString();		
		return EdgeValue.fromString(valStr);
	}

	@Override
	public String getValueAsString() {
		return sconstr_i.SdcSetCaseAnalysis_getValueStr(m_cPtr);
	}

	@Override
	public String getSecondValue() {
		return sconstr_i.SdcSetCaseAnalysis_getObjsStr(m_cPtr);
	}
}
