/*
 * Walks the sub-records of a native record through utilresultsi, and deleteCObject frees the
 * native iterator. next returns a new SectionRecord for each pointer without a 0 check.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class SubRecordIterator extends AbstractIter {
    public SubRecordIterator(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_SubRecordIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.SubRecordIter_hasNext(m_cPtr);
    }

    public SectionRecord next() {
        return new SectionRecord(utilresultsi.SubRecordIter_next(m_cPtr));
    }
}
