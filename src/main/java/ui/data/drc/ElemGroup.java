/*
 * Wraps one native group of elements attached to a violation. size gives its element count, and
 * createIter gives an ElemIter over the elements.
 */
package ui.data.drc;

import ui.data.common.OwnedNativeObject;

public class ElemGroup extends OwnedNativeObject {
    public ElemGroup(long cPtr) {
        super(cPtr, false);
    }

    public void deleteCObject() {
        rulechecki.delete_ElemGroup(this.m_cPtr);
    }

    public int size() {
        return rulechecki.ElemGroup_size(this.m_cPtr);
    }

    public ElemIter createIter() {
        long cPtr = rulechecki.ElemGroup_createIter(this.m_cPtr);
        return new ElemIter(cPtr);
    }
}
