/*
 * Wraps a native vector of wire instances, which can be created empty, adopted from a handle with
 * a caller-chosen flag, or filled from a Java collection. Size, clear and append are devmodeli
 * calls keyed by the inherited handle. toList copies the entries through a WireInstanceIter while
 * dropping bad ones, and toWireList converts that filtered list through Node2.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;

public class WireInstanceVector extends OwnedNativeObject {
	
	public WireInstanceVector() {
		super(devmodeli.new_WireInstanceVector(), false);
	}
	
	public WireInstanceVector(long nativeWireInstanceVectorPtr, boolean owned) {
		super(nativeWireInstanceVectorPtr, owned);
	}
	
	public WireInstanceVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			// Each element must be a WireInstance, or the cast throws partway through the fill.
			add((WireInstance)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_WireInstanceVector(m_cPtr);
	}

	public int size() {
		return devmodeli.WireInstanceVector_size(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	public void clear() {
		devmodeli.WireInstanceVector_clear(m_cPtr);
	}
	
	public WireInstanceIter iterator() {
		long iterPtr = devmodeli.WireInstanceVector_createIter(m_cPtr);
		// A zero native iterator handle is returned as null rather than wrapped.
		if (iterPtr == 0)
			return null;
		return new WireInstanceIter(iterPtr, this);		
	}
	
	public void add(WireInstance e) {
		devmodeli.WireInstanceVector_push_back(m_cPtr, e.getCPtr());
	}	
	
	public ArrayList toList() {
		int count = size();
		if (count == 0)
			return new ArrayList();
		WireInstanceIter i = iterator();
		ArrayList ret = new ArrayList(count);
		// Reads exactly size() elements and drops those whose isBad is true; 6 reads with 2 bad
		// return a list of 4.
		for (int j= 0; j<count; j++) {
			WireInstance element = i.nextWire();
			if (element.isBad())
				continue;
			ret.add(element);
		}		
		return ret;		
	}
	
	public ArrayList toWireList() {
		// Conversion runs on the already filtered list, so bad instances never reach
		// Node2.toWires.
		return Node2.toWires(toList());
	}

}
