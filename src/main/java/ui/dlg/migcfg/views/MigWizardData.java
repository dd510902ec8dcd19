/*
 * A handle that reads the wizard's dump directory and whether its I/O settings are editable from
 * native state on every call.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

// Wrapper for the native state of the memory interface wizard
public class MigWizardData extends NativeObject {
    public MigWizardData(long cPtr_) {
        super(cPtr_);
    }

    /**
     * The directory the pages dump their field values into.
     */
    public String getDumpDirectory() {
        return mig7data.MigWizardData_getDumpDirectory(m_cPtr);
    }

    public boolean isIoSettingsEditable() {
        // Not cached; every call goes to the native side.
        return mig7data.MigWizardData_isIoSettingsEditable(m_cPtr);
    }
}
