/*
 * Walks native instance sections through utilresultsi, and deleteCObject frees the native
 * iterator. next wraps each pointer in a new UtilInstSection without a 0 check, so callers test
 * hasNext first.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class InstSectionIterator extends AbstractIter {
    public InstSectionIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_InstSectionIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.InstSectionIter_hasNext(m_cPtr);
    }

    public UtilInstSection next() {
        return new UtilInstSection(utilresultsi.InstSectionIter_next(m_cPtr));
    }
}
