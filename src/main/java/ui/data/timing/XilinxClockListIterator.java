/*
 * Adapts a native iterator over clock vectors to java.util.Iterator, giving each vector as a
 * XilinxClockList. A caller can then walk each group of clocks with that list's createIter.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/**
 * Iterator of XilinxClock vectors.
 */
public class XilinxClockListIterator extends AbstractIter implements Iterator {
    public XilinxClockListIterator(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    public XilinxClockListIterator(long cPtr) {
        super(cPtr, null);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_XilinxClockVectorIter(m_cPtr);
    }

    // Returns null when the native iterator gives no vector.
    public XilinxClockList nextClockList() {
        long cObjPtr = timingi.XilinxClockVectorIter_next(m_cPtr);
        // Lists made here use the pointer constructor, which passes false to OwnedNativeObject,
        // unlike the no-argument constructor; a zero pointer gives null.
        return (cObjPtr != 0L) ? new XilinxClockList(cObjPtr) : null;
    }

    // hasNext
    @Override
    public boolean hasNext() {
        return timingi.XilinxClockVectorIter_hasNext(m_cPtr);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextClockList();
    }
}
