/*
 * Iterates a BelVector's native contents: nextBel wraps each devmodeli result in a new Bel, and
 * next forwards to it for raw Iterator users. The source vector is passed to ListBackedIter with
 * the handle.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.device.devmodeli;
import ui.data.device.bel.Bel;

public class BelIter extends ListBackedIter implements Iterator {

	public BelIter(long nativeBelIterPtr, BelVector v) {
		super(nativeBelIterPtr, v);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_BelIter(m_cPtr);
	}
	
	public boolean hasNext() {
		return devmodeli.BelIter_hasNext(m_cPtr);
	}

	public Bel nextBel() {
		return (new Bel(devmodeli.BelIter_next(m_cPtr)));
	}
	
	@Override
	public Object next() {
		return nextBel();
	}	

}
