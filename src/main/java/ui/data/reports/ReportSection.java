/*
 * Wraps one native utilization result section: its name, a reference hierarchy instance, header
 * and footer rows, and two iterators, one over its records and one over nested instance sections.
 */
package ui.data.reports;

import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;

public class ReportSection extends OwnedNativeObject
{
    public ReportSection(long objPtr){super(objPtr, false); }

    @Override
    public void deleteCObject(){utilresultsi.delete_UtilResultSection(m_cPtr);}

    /**
     * Returns null when the native section reports no reference instance through a zero pointer.
     */
    public HierInstance getRefInstance()
    { long ptr = utilresultsi.UtilResultSection_getRefInstance(m_cPtr);
      if (0 != ptr) return new HierInstance(ptr);
      return null;
    }
    public String getSectionName(){return utilresultsi.UtilResultSection_getSectionName(m_cPtr);}

    public UtilRecordRowData getHeader(){return new UtilRecordRowData(utilresultsi.UtilResultSection_getHeader(m_cPtr));}
    public UtilRecordRowData getFooter(){return new UtilRecordRowData(utilresultsi.UtilResultSection_getFooter(m_cPtr));}

    /**
     * Both iterator factories pass this section as owner and return null for a zero pointer, so
     * callers must check the result before iterating.
     */
    public RecordIterator createRecordIter()
    { long ptr = utilresultsi.UtilResultSection_createRecordIter(m_cPtr);
      if (0 != ptr) return new RecordIterator(ptr, this);
      return null;
    }

    public InstSectionIterator createInstSectionIter()
    { long ptr = utilresultsi.UtilResultSection_createInstSectionIter(m_cPtr);
      if (0 != ptr) return new InstSectionIterator(ptr, this);
      return null;
    }
    public boolean isHoldsNetObj(){return utilresultsi.UtilResultSection_isSecHoldsNetObj(m_cPtr);}
}
