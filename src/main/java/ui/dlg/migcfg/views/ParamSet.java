/*
 * Wraps native FPGA option data with two parameter groups, basic and extended. Each group can be
 * read as a List of NamedSetting or as one setting by keyword, and updateValue sends a key and
 * value to the native side.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class ParamSet extends NativeObject {
    public ParamSet(long adaptee_) {
        super(adaptee_);
    }

    public List getFpgaOptions() {
        long cConfigParamVector_ = mig7data.new_ConfigParamVector();

        // The vector is wrapped before the native call fills it; toList runs afterwards, so the
        // list holds the filled entries.
        ConfigParamVector vec = new ConfigParamVector(cConfigParamVector_, false);
        mig7data.FPGAOptions_getFpgaOptionsParams(m_cPtr, cConfigParamVector_);
        return vec.toList();
    }

    public NamedSetting getFpgaOptionParamByKeyword(String keyword) {
        long cPtr = mig7data.FPGAOptions_getFPGAOptionParamByKeyword(m_cPtr, keyword);
        // A pointer of zero or less means no match and yields null, so callers must check the
        // result.
        return (cPtr > 0) ? new NamedSetting(cPtr) : null;
    }

    public List getExtendedFpgaOptions() {
        long cConfigParamVector_ = mig7data.new_ConfigParamVector();
        mig7data.FPGAOptions_getExtendedFpgaOptionsParams(m_cPtr, cConfigParamVector_);
        return new ConfigParamVector(cConfigParamVector_, false).toList();
    }

    public NamedSetting getExtFpgaOptionParamByKeyword(String keyword) {
        long cPtr = mig7data.FPGAOptions_getExtFPGAOptionParamByKeyword(m_cPtr, keyword);
        // Same rule as the basic lookup: a pointer of zero or less returns null.
        return (cPtr > 0) ? new NamedSetting(cPtr) : null;
    }

    public void updateValue(String key, String value) {
        mig7data.FPGAOptions_update(m_cPtr, key, value);
    }
}
