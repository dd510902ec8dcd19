/*
 * A handle on a native design. Its getters wrap each native pointer they receive in a new Java
 * object.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

// Wrapper for the native design of the memory interface wizard: its memories, its constraints and
// the bank and pin selections made on them
public class MigDesign extends NativeObject {
    public MigDesign(long cPtr_) {
        super(cPtr_);
    }

    public int getMemoryCount() {
        return mig7data.MigDesign_getMemoryCount(m_cPtr);
    }

    public MigMemory getMemory(int index) {
        // Every call builds a new MigMemory around the returned pointer. The index is passed on
        // without a check here.
        return new MigMemory(mig7data.MigDesign_getMemory(m_cPtr, index));
    }

    public MigConstraints getConstraints() {
        // Every call also builds a new MigConstraints wrapper rather than reusing one.
        return new MigConstraints(mig7data.MigDesign_getConstraints(m_cPtr));
    }

    /**
     * Clears the bank and pin selections of every controller.
     */
    public void resetSelections() {
        mig7data.MigDesign_resetSelections(m_cPtr);
    }
}
