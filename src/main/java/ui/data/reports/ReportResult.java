/*
 * Wraps one native utilization result and opens iterators over its sections, each owned by this
 * object. deleteCObject frees the native result through utilresultsi.
 */
package ui.data.reports;

import ui.data.common.OwnedNativeObject;

public class ReportResult extends OwnedNativeObject {
    /**
     * Kept only in Java; nothing here passes it to native code.
     */
    boolean invalid = false;
    public ReportResult(long cPtr) {
        super(cPtr,false);
    }

    @Override
    public void deleteCObject()  {
        utilresultsi.delete_UtilResult(m_cPtr);
    }

    public SectionIterator createSectionIterator() {
        long ptr = utilresultsi.UtilResult_createSectionIter(m_cPtr);
        SectionIterator iter = null;

        if (ptr != 0)
            iter = new SectionIterator(ptr, this);

        return iter;

    }

    /**
     * Each call builds a fresh SectionIterator. A 0 native pointer, meaning no sections, makes
     * this true.
     */
    public boolean isEmpty() {
        return createSectionIterator()==null;
    }

    public String getErrorString() {
        return "Utilization error";
    }

    public boolean isInvalid() {
        return invalid;
    }
    public void setInvalid(boolean inv) {
        invalid = inv;
    }

    /** Shows the result's values as percentages, or as counts. */
    public void setPercentage(boolean percentage) {
        utilresultsi.UtilResult_setPercentage(m_cPtr, percentage);
    }

    public String getName() {
        String ret = utilresultsi.UtilResult_getName(m_cPtr);
        // An empty native name becomes "utilization_1".
        return ret.isEmpty()? "utilization_1" : ret;
    }
}
