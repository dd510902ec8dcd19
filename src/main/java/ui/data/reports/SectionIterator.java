/*
 * Walks native report sections, as opened by ReportResult.createSectionIterator, and deleteCObject
 * frees the native iterator. next wraps each pointer in a new ReportSection without a 0 check, so
 * hasNext must come first.
 */
package ui.data.reports;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class SectionIterator extends AbstractIter{
    public SectionIterator(long ptr , OwnedNativeObject owner) {
        super(ptr, owner);
    }

    @Override
    public void deleteCObject() {
        utilresultsi.delete_SectionIter(m_cPtr);
    }

    public boolean hasNext() {
        return utilresultsi.SectionIter_hasNext(m_cPtr);
    }

    public ReportSection next() {
        return new ReportSection(utilresultsi.SectionIter_next(m_cPtr));
    }
}
