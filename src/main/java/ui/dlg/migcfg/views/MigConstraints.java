/*
 * A Java handle on a native constraints object. Each call forwards its pointer to the matching
 * mig7data function.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

// Wrapper for the native constraints of the memory interface design
public class MigConstraints extends NativeObject {
    public MigConstraints(long cPtr_) {
        super(cPtr_);
    }

    /**
     * The constraint (UCF) file the design's pins are read from on the next reload.
     */
    public void setConstraintFile(String fileName) {
        // Only passes the name on to the native side; nothing is read here.
        mig7data.MigConstraints_setConstraintFile(m_cPtr, fileName);
    }
}
