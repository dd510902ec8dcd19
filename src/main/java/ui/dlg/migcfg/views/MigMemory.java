/*
 * A handle on one native memory. Its vendor is read through mig7data on every call.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

// Wrapper for one native memory of the memory interface design
public class MigMemory extends NativeObject {
    public MigMemory(long cPtr_) {
        super(cPtr_);
    }

    public String getVendor() {
        return mig7data.MigMemory_getVendor(m_cPtr);
    }
}
