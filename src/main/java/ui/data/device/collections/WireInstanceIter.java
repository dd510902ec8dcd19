/*
 * Iterates a WireInstanceVector's native contents through devmodeli. nextWire wraps each returned
 * handle in a new WireInstance, and next forwards to it for raw Iterator users. The source vector
 * is passed to ListBackedIter with the handle.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.device.devmodeli;
import ui.data.device.nodes.WireInstance;

public class WireInstanceIter extends ListBackedIter implements Iterator {

	public WireInstanceIter(long nativeWireInstanceIterPtr, WireInstanceVector v) {
		super(nativeWireInstanceIterPtr, v);		
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_WireInstanceIter(m_cPtr);
	}
	
	public WireInstance nextWire() {
		return new WireInstance(devmodeli.WireInstanceIter_next(m_cPtr));
	}	
	
	public void remove() {
		;
	}
	
	public boolean hasNext() {
		return devmodeli.WireInstanceIter_hasNext(m_cPtr);
	}

	@Override
	public Object next() {
		return nextWire();
	}

}
