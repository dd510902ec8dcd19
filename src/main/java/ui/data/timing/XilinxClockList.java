/*
 * Wraps a native clock vector: either an existing one passed by pointer, or a new one created by
 * the no-argument constructor, with deleteCObject freeing it. Clocks are appended by native
 * pointer and read back through an iterator.
 */
package ui.data.timing;

import ui.data.ahier.Element2;
import ui.data.common.OwnedNativeObject;

/**
 * List Of Clock vector.
 */
public class XilinxClockList extends OwnedNativeObject {
    public XilinxClockList(long cPtr) {
        super(cPtr, false);
    }

    public XilinxClockList() {
        super(timingi.new_XilinxClockVector(), true);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_XilinxClockVector(m_cPtr);
    }

    // size
    public int size() {
        return timingi.XilinxClockVector_size(m_cPtr);
    }

    // getIterator
    public XilinxClockIterator createIter() {
        long cPtr =
                timingi.XilinxClockVector_createIter(m_cPtr);
        // The iterator gets this list as its owner; a zero native pointer gives null, so callers
        // must check the result before iterating.
        return (cPtr == 0L) ? null : new XilinxClockIterator(cPtr, this);
    }

    public void add(Element2 clock) {
        timingi.XilinxClockVector_push_back(
            m_cPtr, clock.getCPtr());
    }

    // clear
    public void clear() {
        timingi.XilinxClockVector_clear(m_cPtr);
    }
}
