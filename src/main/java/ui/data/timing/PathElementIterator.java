/*
 * Walks a native path-element iterator and wraps each element as a TimingObject bound to the
 * TimingPath given at construction. deleteCObject frees the native iterator.
 */
package ui.data.timing;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;

/**
 * Iterator of PathElement.
 */
public class PathElementIterator extends OwnedNativeObject {
    private TimingPath timingPath;

    public PathElementIterator(long cPtr, TimingPath timingPath) {
        super(cPtr, true);
        this.timingPath = timingPath;
    }

    @Override
    public void deleteCObject() {
        timingi.delete_PathElementIter(m_cPtr);
    }

    // getPathElement
    public TimingObject next(){
        return new TimingObject(
            timingi.PathElementIter_next(m_cPtr), timingPath);
    }

    // hasNext
    public boolean hasNext() {
        return timingi.PathElementIter_hasNext(m_cPtr);
    }

    // toList
    public ArrayList toList() {
        ArrayList result = new ArrayList();
        // The loop consumes the remaining elements and stops only when hasNext reports false, so
        // the iterator is exhausted once toList returns.
        while(this.hasNext()) {
            result.add(this.next());
        }
        return result;
    }

}
