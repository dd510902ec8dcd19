/*
 * Walks the result sets the DrcManager holds. Each nextResults wraps the engine pointer in a new
 * DrcHandle, so check hasNext first.
 */
package ui.data.drc;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class VioResultsIter extends AbstractIter {
    public VioResultsIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    public void deleteCObject() {
        rulechecki.delete_VioResultsIter(m_cPtr);
    }
    
    public boolean hasNext() {
        return rulechecki.VioResultsIter_hasNext(m_cPtr);
    }

    public DrcHandle nextResults() {
        long cPtr = rulechecki.VioResultsIter_next(m_cPtr);
        DrcHandle results = new DrcHandle(cPtr);
        return results;
    }
}
