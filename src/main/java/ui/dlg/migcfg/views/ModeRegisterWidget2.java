/*
 * A second mode register widget wrapper with the same config parameter, display sequence and
 * update calls as ModeRegisterWidget but no extra clock parameters, bound to its own native
 * functions.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

// Wrapper for the native ModeRegisterWidget2 object
public class ModeRegisterWidget2 extends NativeObject implements
		ModeRegisterUpdater {

	public ModeRegisterWidget2(long m_cPtr) {
		super(m_cPtr);
	}

	public List getAllConfigParams() {
		// This follows the same fill-in-place pattern: an empty native vector is allocated, filled
		// by the native call, then wrapped and converted to a list.
		long ret = mig7data.new_ConfigParamVector();
		mig7data.ModeRegisterWidget2_getAllConfigParams(m_cPtr, ret);
		ConfigParamVector configParamVec = new ConfigParamVector(ret, false);
		return configParamVec.toList();

	}

	public NamedSetting getConfigParam(String str) {
		return new NamedSetting(
				mig7data.ModeRegisterWidget2_getConfigParam(m_cPtr, str));
	}

	public List getDisplaySequence() {
		return (new StringVector(mig7data
				.ModeRegisterWidget2_getDiplaySequence(m_cPtr))).toArrayList();

	}

	@Override
	public void update(String sequence, String paramName) {
		mig7data.ModeRegisterWidget2_update(m_cPtr, sequence, paramName);
	}

}
