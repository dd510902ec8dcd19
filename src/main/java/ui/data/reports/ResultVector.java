/*
 * Wraps a native vector of utilization results, either around an existing native vector or around
 * a newly created one.
 */
package ui.data.reports;

import ui.data.common.OwnedNativeObject;

public class ResultVector extends OwnedNativeObject
{
    public ResultVector(long itemPtr) { super(itemPtr, false); }
    /**
     * Only this constructor allocates a native vector, and it alone passes true; the pointer
     * constructor passes false.
     */
    public ResultVector() { super(utilresultsi.new_UtilResultVec(), true); }

    @Override
    public void deleteCObject(){utilresultsi.delete_UtilResultVec(m_cPtr);}

    public int size(){return utilresultsi.UtilResultVec_size(m_cPtr);}

    public UtilResultIterator createIter()
    { long ptr = utilresultsi.UtilResultVec_createIter(m_cPtr);
      if (ptr == 0) return null;
      return new UtilResultIterator(ptr,this); }

    /**
     * Hands the result's native pointer to push_back; the Java ReportResult wrapper itself is not
     * stored.
     */
    public void add(ReportResult result){utilresultsi.UtilResultVec_push_back(m_cPtr, result.getCPtr());}
    public void clear(){utilresultsi.UtilResultVec_clear(m_cPtr);}
}
