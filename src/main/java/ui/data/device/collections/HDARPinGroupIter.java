/*
 * Iterates the groups of a pin-group vector through pkg calls, reading the native iterator handle
 * with getCPtr and wrapping each result in a new ByteGroup. The owning object goes to
 * ListBackedIter with the handle, and the typed next forwards to nextGroup.
 */
package ui.data.device.collections;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.ByteGroup;
import ui.data.device.pkg;

public class HDARPinGroupIter extends ListBackedIter<ByteGroup> {
	
	public HDARPinGroupIter(long listPtr, OwnedNativeObject owner) {
		super(listPtr, owner);
	}
	
	@Override
	public boolean hasNext() {
		return pkg.GroupIter_hasNext(getCPtr());
	}

	public ByteGroup nextGroup() {
		return new ByteGroup(pkg.GroupIter_next(getCPtr()));
	}

	@Override
	public void deleteCObject() {
		pkg.delete_GroupIter(getCPtr());		
	}

	@Override
	public ByteGroup next() {
		return nextGroup();		
	}

}
