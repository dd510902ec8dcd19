/*
 * View of a native pair made of a hierarchical instance and its report section, read through
 * utilresultsi. Either side returns null when its native pointer is 0. deleteCObject frees
 * nothing.
 */
package ui.data.reports;

import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;

public class UtilInstSection extends OwnedNativeObject {
    public UtilInstSection(long cPtr) {
        super(cPtr,false);
    }

    @Override
    public void deleteCObject() {
    }

    public HierInstance getFirst() {
        long instPtr = utilresultsi.get_UtilInstSection_first(m_cPtr);
        if (instPtr != 0)
            return new HierInstance(instPtr);
        else
            return null;
    }

    public ReportSection getSecond() {
        long secPtr = utilresultsi.get_UtilInstSection_second(m_cPtr);
        if (secPtr != 0)
            return new ReportSection(secPtr);
        else
            return null;
    }
}
