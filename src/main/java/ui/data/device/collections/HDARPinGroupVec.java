/*
 * Wraps a native pin-group vector so Java code can iterate it. iterator and groupIterator both
 * create a fresh native iterator through pkg on every call. createList copies every group into an
 * ArrayList presized to size().
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.device.ByteGroup;
import ui.data.device.pkg;

public class HDARPinGroupVec extends OwnedNativeObject implements Iterable {
	
	public HDARPinGroupVec(long listPtr, boolean owned) {
		super(listPtr, owned);
	}
	
	public Iterator iterator() {
		return groupIterator();
	}
	
	public HDARPinGroupIter groupIterator() {
		long iterPtr = pkg.HDARPinGroupVec_createIter(getCPtr());
		return new HDARPinGroupIter(iterPtr, this);
	}
	
	public List createList() {
		List list = new ArrayList(size());
		// The cast treats the iterator object as Iterable, so the for-each calls its iterator() to
		// drive the loop over ByteGroup values.
		for (ByteGroup b : (Iterable<ByteGroup>) groupIterator())
			list.add(b);
		return list;
	}
	
	public int size() {
		return pkg.HDARPinGroupVec_size(getCPtr());
	}

	@Override
	public void deleteCObject() {
		pkg.delete_HDARPinGroupVec(getCPtr());		
	}

}
