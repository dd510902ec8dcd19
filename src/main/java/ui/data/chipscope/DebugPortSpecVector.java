/*
 * Creates a native vector of debug-port specifications with the ownership flag set to true, and
 * deleteCObject frees it. Specs are appended by their native pointer.
 */
package ui.data.chipscope;

import ui.data.common.OwnedNativeObject;

public class DebugPortSpecVector extends OwnedNativeObject {
    public DebugPortSpecVector() {
        super(chipscopei.new_DebugPortSpecVector(), true);
    }

    public void deleteCObject() {
        chipscopei.delete_DebugPortSpecVector(this.m_cPtr);
    }

    public int size() {
        return chipscopei.DebugPortSpecVector_size(this.m_cPtr);
    }

    public DebugPortSpecIter createIter() {
        long iterPtr = chipscopei.DebugPortSpecVector_createIter(this.m_cPtr);
        // A zero pointer from the native side yields null; otherwise the iterator receives this
        // vector as its owner.
        return iterPtr != 0L?new DebugPortSpecIter(iterPtr, this):null;
    }

    public void pushBack(DebugPortSpec dbgPortSpec) {
        chipscopei.DebugPortSpecVector_push_back(this.m_cPtr, dbgPortSpec.getCPtr());
    }
}
