/*
 * Walks a violation's element groups in engine order. Each next call wraps the engine pointer in a
 * new ElemGroup, so check hasNext first.
 */
package ui.data.drc;

import ui.data.common.OwnedNativeObject;

public class ElemGroupIter extends OwnedNativeObject {
    public ElemGroupIter(long cPtr) {
        super(cPtr, true, false);
    }

    public void deleteCObject() {
        rulechecki.delete_ElemGroupIter(this.m_cPtr);
    }

    public boolean hasNext() {
        return rulechecki.ElemGroupIter_hasNext(this.m_cPtr);
    }

    public ElemGroup next() {
        long cPtr = rulechecki.ElemGroupIter_next(this.m_cPtr);
        return new ElemGroup(cPtr);
    }
}
