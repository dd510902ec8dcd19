/*
 * Steps through a native collection of violation specs. Each nextSpec call wraps the returned
 * address in a new ViolationSpec, so callers check hasNext first. deleteCObject frees the native
 * iterator.
 */
package ui.data.drc;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class ViolationSpecIterator extends AbstractIter {

    public ViolationSpecIterator(long cPtr, OwnedNativeObject owner) {
		super(cPtr, owner);
    }

    @Override
	public void deleteCObject() {
    	rulechecki.delete_VioSpecIter(m_cPtr);
    }

	public boolean hasNext() {
		return rulechecki.VioSpecIter_hasNext(m_cPtr);
    }

    public ViolationSpec nextSpec() {
    	long specPtr = rulechecki.VioSpecIter_next(m_cPtr);
    	return new ViolationSpec(specPtr);
    }
}
