/*
 * Wraps a native mode register widget. Config parameters come back through a freshly allocated
 * native vector that the native call fills, strings come back through string vectors, and edits go
 * back through update and updateClockParam.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

// Wrapper for the native ModeRegisterWidget object
public class ModeRegisterWidget extends NativeObject implements
		ModeRegisterUpdater {

	public ModeRegisterWidget(long m_cPtr) {
		super(m_cPtr);
	}

	public List getAllConfigParams() {
		// An empty native ConfigParamVector is allocated first, because the native call fills it
		// in place instead of returning a list.
		long ret = mig7data.new_ConfigParamVector();
		mig7data.ModeRegisterWidget_getAllConfigParams(m_cPtr, ret);
		ConfigParamVector configParamVec = new ConfigParamVector(ret, false);
		return configParamVec.toList();

	}

	/**
	 * The native result is wrapped with no null or zero check.
	 */
	public NamedSetting getConfigParam(String str) {
		return new NamedSetting(
				mig7data.ModeRegisterWidget_getConfigParam(m_cPtr, str));
	}

	public List getDisplaySequence() {
		return (new StringVector(mig7data
				.ModeRegisterWidget_getDiplaySequence(m_cPtr))).toArrayList();

	}

	public List getExtraClockParams() {

		long ret = mig7data.new_ConfigParamVector();
		mig7data.ModeRegisterWidget_getExtraClockParams(m_cPtr, ret);
		ConfigParamVector configParamVec = new ConfigParamVector(ret, false);
		return configParamVec.toList();

	}

	public List getExtraClockSuffixLabel() {
		// An empty vector is passed as an out parameter, and the native call fills it with the
		// suffix labels.
		StringVector suffixLabels = new StringVector();
		mig7data.ModeRegisterWidget_getExtraClockSuffixLabel(m_cPtr,
				suffixLabels.getCPtr());
		return suffixLabels.toArrayList();
	}


	public String getClkDescriptionText() {
		return mig7data.ModeRegisterWidget_getClkDescriptionText(m_cPtr);
	}

	@Override
	public void update(String sequence, String paramName) {
		mig7data.ModeRegisterWidget_update(m_cPtr, sequence, paramName);
	}

	public void updateClockParam(String portName, String value) {
		mig7data.ModeRegisterWidget_updateClockParam(m_cPtr, portName, value);
	}

}
