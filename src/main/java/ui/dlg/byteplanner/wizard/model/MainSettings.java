/*
 * Extends a settings group with the additional clocks: each call hands the inherited handle m_cPtr
 * to a mig7data function, and list results are wrapped and turned into Java lists.
 */
package ui.dlg.byteplanner.wizard.model;

import java.util.List;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;
import ui.dlg.migcfg.views.ConfigParamVector;

/**
 * The controller's main settings, with the additional clocks the controller can drive.
 */
public class MainSettings extends SettingsSource {
    public MainSettings(long adaptee_) {
        super(adaptee_);
    }

    /** The text telling what the additional clocks are for. */
    public String getAdditionalClocksInfo() {
        return mig7data.MainSettings_getAdditionalClocksInfo(m_cPtr);
    }

    /** One setting per additional clock; every element is a NamedSetting. */
    public List getAdditionalClockSettings() {
        // The engine's vector is wrapped in a ConfigParamVector, with the false flag passed as is,
        // and converted to a list at once; the wrapper itself is not kept.
        return new ConfigParamVector(mig7data.MainSettings_getAdditionalClockSettings(m_cPtr), false).toList();
    }

    /** The divider shown beside each additional clock, in the order of the clock settings. */
    public List getAdditionalClockDividers() {
        // Built like getSettingNames: the native string vector is wrapped and turned into a Java
        // list.
        return new StringVector(mig7data.MainSettings_getAdditionalClockDividers(m_cPtr)).toArrayList();
    }

    /** Sets an additional clock by its setting name; "NONE" leaves that clock unused. */
    public void setClockValue(String name, String value) {
        // Uses a MainSettings entry point of its own rather than the inherited setValue, although
        // both take a setting name and a value.
        mig7data.MainSettings_setClockValue(m_cPtr, name, value);
    }
}
