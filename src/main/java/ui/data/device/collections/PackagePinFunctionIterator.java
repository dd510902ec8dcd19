/*
 * Steps through a native iterator of package pin functions; nextFunction, and next, which
 * delegates to it, each advance the native iterator once and wrap the returned pointer in a new
 * PinFunction.
 */
package ui.data.device.collections;

import ui.data.common.LabelSelectable;
import ui.data.device.PinFunction;
import ui.data.device.pkg;

public class PackagePinFunctionIterator extends LabelSelectable {

	public PackagePinFunctionIterator (long cPtr) {
		super(cPtr, true);
	}

	public Object next() {
		return nextFunction();
	}

	public PinFunction nextFunction() {
		long cPtr = pkg.PackagePinFunctionIter_next(m_cPtr);
		return new PinFunction(cPtr);
	}

	public boolean hasNext () {
		return pkg.PackagePinFunctionIter_hasNext(m_cPtr);
	}


	//
	// Lifecycle
	//
	public void deleteCObject() {
		pkg.delete_PackagePinFunctionIter(m_cPtr);
	}

}			// PackagePinFunctionIterator

// EOF
