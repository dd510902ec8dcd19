/*
 * Owns a native vector of spec addresses, which is created on construction and freed by
 * deleteCObject. add appends a spec's address, and contains reads the vector back through a fresh
 * iterator that names this list as its owner.
 */
package ui.data.drc;

import ui.data.common.OwnedNativeObject;

public class ViolationSpecList extends OwnedNativeObject {

	public ViolationSpecList() {
		super(rulechecki.new_VioSpecVector(), true);
	}

    public ViolationSpecIterator createIterator() {
    	long iterPtr = rulechecki.VioSpecVector_createIter(m_cPtr);
    	return new ViolationSpecIterator(iterPtr, this);
    }

    public int size() {
    	return rulechecki.VioSpecVector_size(m_cPtr);
    }

    public void add(ViolationSpec spec) {
    	rulechecki.VioSpecVector_push_back(m_cPtr, spec.getCPtr());
    }

    @Override
	public void deleteCObject() {
    	rulechecki.delete_VioSpecVector(m_cPtr);
    }

	public boolean contains(ViolationSpec spec) {
		// Scans linearly in vector order using ViolationSpec.equals; an empty list returns false
		// at once.
		ViolationSpecIterator iter = createIterator();
		while (iter.hasNext()) {
			ViolationSpec item = iter.nextSpec();
			if (item.equals(spec)) {
				return true;
			}
		}
		
		return false;
	}
}
