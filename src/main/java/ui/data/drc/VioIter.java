/*
 * Adapts the engine's violation iterator to java.util.Iterator. The generic next and nextViolation
 * both wrap the engine pointer in a new ViolationItem.
 */
package ui.data.drc;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class VioIter extends OwnedNativeObject implements Iterator {    
    public VioIter(long cPtr) {
        super(cPtr, true);
    }

    public void deleteCObject() {
        rulechecki.delete_VioIter(m_cPtr);
    }
    
    public boolean hasNext() {
        return rulechecki.VioIter_hasNext(m_cPtr);
    }

    public ViolationItem nextViolation() {
        long cPtr = rulechecki.VioIter_next(m_cPtr);
        return new ViolationItem(cPtr);
    }


    @Override
    public void remove() {
    }


    @Override
    public Object next() {
        return nextViolation();
    }
}
