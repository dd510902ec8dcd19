/*
 * Adapts a native clock iterator to java.util.Iterator, wrapping each returned pointer as a Clock.
 * The owner handed to AbstractIter is the XilinxClockList that created the iterator, while the
 * one-argument constructor passes null.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/**
 * Iterator of XilinxClock.
 */
public class XilinxClockIterator extends AbstractIter implements Iterator {
    public XilinxClockIterator(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    public XilinxClockIterator(long cPtr) {
        super(cPtr, null);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_XilinxClockIter(m_cPtr);
    }

    // Returns null when the native iterator gives no clock.
    public Clock nextClock() {
        long cObjPtr = timingi.XilinxClockIter_next(m_cPtr);
        // Clock reads its name in its constructor, so a zero pointer is turned into null before
        // any Clock is built.
        return (cObjPtr != 0L) ? new Clock(cObjPtr) : null;
    }

    // hasNext
    @Override
    public boolean hasNext() {
        return timingi.XilinxClockIter_hasNext(m_cPtr);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextClock();
    }
}
