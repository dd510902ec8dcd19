/*
 * Creates a native vector of debug-core specifications with the ownership flag set to true, and
 * deleteCObject frees it. Specs are appended by their native pointer.
 */
package ui.data.chipscope;

import ui.data.common.OwnedNativeObject;

public class DebugCoreSpecVector extends OwnedNativeObject {
    public DebugCoreSpecVector() {
        super(chipscopei.new_DebugCoreSpecVector(), true);
    }

    public void deleteCObject() {
        chipscopei.delete_DebugCoreSpecVector(this.m_cPtr);
    }

    public int size() {
        return chipscopei.DebugCoreSpecVector_size(this.m_cPtr);
    }

    public DebugCoreSpecIter createIter() {
        long iterPtr = chipscopei.DebugCoreSpecVector_createIter(this.m_cPtr);
        // A zero pointer from the native side yields null; otherwise the iterator receives this
        // vector as its owner.
        return iterPtr != 0L?new DebugCoreSpecIter(iterPtr, this):null;
    }

    public void pushBack(DebugCoreSpec dbgCore) {
        chipscopei.DebugCoreSpecVector_push_back(this.m_cPtr, dbgCore.getCPtr());
    }
}
