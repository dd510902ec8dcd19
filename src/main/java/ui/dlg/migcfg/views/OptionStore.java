/*
 * Wraps one native controller parameter, which has a display name, a type code and its own list of
 * config parameters. updateValue sends a key and value back to it.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class OptionStore extends NativeObject {
	public OptionStore(long cPtr) {
		super(cPtr);
	}
	public String getDisplayName() {
		return  mig7data.ControllerParam_getDisplayName(m_cPtr);
	}
    public List getConfigParams() {
        long cConfigParamVector_ = mig7data.new_ConfigParamVector();
        // The native side fills the new vector through its pointer, and the entries are then
        // copied into a List of NamedSetting.
        mig7data.ControllerParam_getAllConfigParams(m_cPtr,cConfigParamVector_);
        return new ConfigParamVector(cConfigParamVector_, false).toList();
    }
    public void updateValue(java.lang.String key, java.lang.String value) {
        mig7data.ControllerParam_update(m_cPtr, key, value);
    }
    public int getParamType() {
    	return mig7data.ControllerParam_getParamType(m_cPtr);
    }
}
