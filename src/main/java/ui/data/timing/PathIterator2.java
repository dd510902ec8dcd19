/*
 * Adapts a native path iterator to java.util.Iterator. Each native path becomes a TimingPath that
 * carries the TimingReport context and a running index, and deleteCObject frees the native
 * iterator.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class PathIterator2 extends OwnedNativeObject implements Iterator {
    int index = 0;
    private TimingReport timingContext;

    public PathIterator2(long cPtr, TimingReport timingContext) {
        super(cPtr, true);
        this.timingContext = timingContext;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void deleteCObject() {
        timingi.delete_PathIter(m_cPtr);
    }

    // getNext
    public TimingPath nextPath() {
        // index++ hands the current value to this path and then advances it; after setIndex(5) the
        // first path gets 5 and the next gets 6.
        return new TimingPath(timingi.PathIter_next(m_cPtr), timingContext, index++);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    // hasNext
    @Override
    public boolean hasNext() {
        return timingi.PathIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextPath();
    }
}
