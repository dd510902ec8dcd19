/*
 * Steps through a native vector of solder vectors, wrapping each element pointer in a
 * RouteSolderVector built with the pointer-only constructor. toList drains whatever remains into a
 * list, so a second call after it returns empty once hasNext is false.
 */
package ui.data.device.collections;

import java.util.ArrayList;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.physdb.physdbi;

public class RouteSolderVectorIterator extends AbstractIter {

    // Constructors
    public RouteSolderVectorIterator (long cPtr, OwnedNativeObject parent) {
		super(cPtr, parent);
    }

    public RouteSolderVectorIterator (long cPtr) {
		super(cPtr, null);
    }

    // Other
    public boolean hasNext () {
		return physdbi.RouteSolderVectorIter_hasNext(m_cPtr);
    }

    public RouteSolderVector nextVector () {
		long cVec = physdbi.RouteSolderVectorIter_next(m_cPtr);
		return new RouteSolderVector(cVec);
    }

    public ArrayList toList () {
		ArrayList retval = new ArrayList();
		while (hasNext())
			retval.add(nextVector());
		return retval;
	}

    //
    // LifeCycle
    //
    public void deleteCObject() {
		physdbi.delete_RouteSolderVectorIter(m_cPtr);
    }

}			// RouteSolderVectorIterator

// EOF
