/*
 * Walks a native arc-instance list through devmodeli calls keyed by the inherited handle. nextArc
 * wraps each returned handle in a new Arc2, and the raw Iterator next forwards to it. The source
 * vector is passed up to ListBackedIter with the handle.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.device.Arc2;
import ui.data.device.devmodeli;

public class ArcInstanceIter extends ListBackedIter implements Iterator {

	public ArcInstanceIter(long nativeArcInstanceIterPtr, ArcInstanceVector v) {
		super(nativeArcInstanceIterPtr, v);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_ArcInstanceIter(m_cPtr);
	}
	
	public Arc2 nextArc() {
		return new Arc2(devmodeli.ArcInstanceIter_next(m_cPtr));
	}
	
	public void remove() {
		;
	}
	
	public boolean hasNext() {
		return devmodeli.ArcInstanceIter_hasNext(m_cPtr);
	}

	@Override
	public Object next() {
		return nextArc();
	}

}
