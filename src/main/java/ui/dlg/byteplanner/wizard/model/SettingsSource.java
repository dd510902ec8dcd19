/*
 * Java wrapper over an engine settings group: m_cPtr, inherited from NativeObject, is the handle
 * every call passes to mig7data. Callers list the names, fetch each setting by name and write a
 * value back by name.
 */
package ui.dlg.byteplanner.wizard.model;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;
import ui.dlg.migcfg.views.NamedSetting;

/**
 * One group of a memory controller's named settings, held by the engine. The memory options page
 * builds a row for each setting and writes the user's choice back by name.
 */
public class SettingsSource extends NativeObject {
    public SettingsSource(long adaptee_) {
        super(adaptee_);
    }

    /** The names of the settings in this group, in the engine's order. */
    public List getSettingNames() {
        return new StringVector(mig7data.SettingsSource_getSettingNames(m_cPtr)).toArrayList();
    }

    /** The setting of the given name, or null when the group has none. */
    public NamedSetting getSetting(String name) {
        long cPtr = mig7data.SettingsSource_getSetting(m_cPtr, name);
        // A zero handle from the engine means the group has no such setting, so null is returned
        // instead of a wrapper around an empty handle.
        return cPtr != 0 ? new NamedSetting(cPtr) : null;
    }

    public void setValue(String name, String value) {
        // Name and value go straight to the engine; no check is made here that the name exists.
        mig7data.SettingsSource_setValue(m_cPtr, name, value);
    }
}
