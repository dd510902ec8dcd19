/*
 * Walks the string cells of a native row through utilresultsi, and deleteCObject frees the native
 * iterator. Its constructor passes an extra false to AbstractIter, unlike the sibling row
 * iterators.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class RowDataIterator extends AbstractIter {
    public RowDataIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner, false);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_RowDataIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.RowDataIter_hasNext(m_cPtr);
    }

    public String next() {
        return utilresultsi.RowDataIter_next(m_cPtr);
    }
}
