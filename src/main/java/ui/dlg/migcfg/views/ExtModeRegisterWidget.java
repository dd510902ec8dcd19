/*
 * Wraps a native extended mode register widget. Its config parameters are copied into a List of
 * NamedSetting from a vector the native side fills, one parameter can be fetched by keyword, and
 * the display order comes back as a copied list of names.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class ExtModeRegisterWidget extends NativeObject implements ModeRegisterUpdater {
    public ExtModeRegisterWidget(long adaptee_) {
        super(adaptee_);
    }

    public List getConfigParams() {
        long cConfigParamVector_ = mig7data.new_ConfigParamVector();
        mig7data.ExtModeRegisterWidget_getAllConfigParams(m_cPtr, cConfigParamVector_);
        return new ConfigParamVector(cConfigParamVector_, false).toList();
    }

    public NamedSetting getConfigParam(String keyword) {
        long cPtr = mig7data.ExtModeRegisterWidget_getConfigParam(m_cPtr, keyword);
        return new NamedSetting(cPtr);
    }

    public List getDisplaySequence() {
        long name_list = mig7data.ExtModeRegisterWidget_getDiplaySequence(m_cPtr);
        return new ui.data.common.collections.StringVector(name_list).toArrayList();
    }

    /**
     * Implements ModeRegisterUpdater by forwarding the keyword and value to the native widget.
     */
    @Override
    public void update(String keyword, String value) {
        mig7data.ExtModeRegisterWidget_update(m_cPtr, keyword, value);
    }
}
