/*
 * Walks the nets of a native row through utilresultsi, and deleteCObject frees the native
 * iterator. next maps a 0 pointer to null instead of a Net wrapping nothing.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.Net;

public class RowNetIterator extends AbstractIter {
    public RowNetIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_RowNetIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.RowNetIter_hasNext(m_cPtr);
    }

    public Net next() {
        long ptr = utilresultsi.RowNetIter_next(m_cPtr);
        if (ptr != 0)
            return new Net(ptr);
        else
            return null;
    }
}
