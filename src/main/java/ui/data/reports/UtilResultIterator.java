/*
 * Walks native utilization results through utilresultsi, and deleteCObject frees the native
 * iterator. next wraps each pointer in a new ReportResult without a 0 check, so hasNext must come
 * first.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class UtilResultIterator extends AbstractIter {
    public UtilResultIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_UtilResultIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.UtilResultIter_hasNext(m_cPtr);
    }

    public ReportResult next() {
        return new ReportResult(utilresultsi.UtilResultIter_next(m_cPtr));
    }
}
