/*
 * Walks the instances of a native row through utilresultsi, and deleteCObject frees the native
 * iterator. next turns a 0 pointer into null rather than a HierInstance wrapping nothing.
 */
package ui.data.reports;

import ui.data.HierInstance;
import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class RowInstIterator extends AbstractIter {
    public RowInstIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_RowInstIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.RowInstIter_hasNext(m_cPtr);
    }

    public HierInstance next() {
        long ptr = utilresultsi.RowInstIter_next(m_cPtr);
        if (ptr != 0)
            return new HierInstance(ptr);
        else
            return null;
    }
}
