/*
 * A handle on a native project. Its getters query mig7data on every call.
 */
package ui.dlg.migcfg.views;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

// Wrapper for the native project of the memory interface wizard: its part and the master parts
// the pin compatible parts are grouped under
public class MigProject extends NativeObject {
    public MigProject(long cPtr_) {
        super(cPtr_);
    }

    public String getRootPartName() {
        return mig7data.MigProject_getRootPartName(m_cPtr);
    }

    public ArrayList getMasterParts() {
        // The returned native string vector is wrapped, and StringVector turns it into an
        // ArrayList of names.
        return new StringVector(mig7data.MigProject_getMasterParts(m_cPtr)).toArrayList();
    }
}
