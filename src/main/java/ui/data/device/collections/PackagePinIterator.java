/*
 * Steps through a native package-pin iterator, typed through LabelSelectable<PackagePin> so that
 * next returns a PackagePin directly; each call advances once and wraps the native pointer in a
 * new PackagePin.
 */
package ui.data.device.collections;

import ui.data.common.LabelSelectable;
import ui.data.device.PackagePin;
import ui.data.device.pkg;

public class PackagePinIterator extends LabelSelectable<PackagePin> {

	public PackagePinIterator (long cPtr) {
		super(cPtr, true);
	}

	public PackagePin next() {
		return nextPin();
	}

	public PackagePin nextPin () {
		long cPtr = pkg.PackagePinIter_next(m_cPtr);
		return new PackagePin(cPtr);
	}

	public boolean hasNext () {
		return pkg.PackagePinIter_hasNext(m_cPtr);
	}

	
	//
	// Lifecycle
	//
	public void deleteCObject() {
		pkg.delete_PackagePinIter(m_cPtr);
	}

	public void remove () {}

}			// PackagePinIterator

// EOF
