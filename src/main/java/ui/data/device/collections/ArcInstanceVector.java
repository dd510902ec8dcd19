/*
 * Wraps a native vector of arc instances, which can be created empty in native code, adopted from
 * an existing handle, or filled from a Java collection. Size, clear and append go straight to
 * devmodeli using the inherited handle. iterator hands out an ArcInstanceIter bound to this
 * vector, and toList copies the contents into a Java ArrayList through that iterator.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.Arc2;
import ui.data.device.devmodeli;

public class ArcInstanceVector extends OwnedNativeObject {
	
	public ArcInstanceVector() {
		super(devmodeli.new_ArcInstanceVector(), false);
	}
	
	public ArcInstanceVector(long nativeArcInstanceVectorPtr, boolean assign) {
		super(nativeArcInstanceVectorPtr, assign);
	}
	
	/**
	 * Each element must be an Arc2; any other type makes the cast throw ClassCastException, and
	 * the elements before it have already been pushed.
	 */
	public ArcInstanceVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			add((Arc2)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_ArcInstanceVector(m_cPtr);
	}

	public int size() {
		return devmodeli.ArcInstanceVector_size(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	public void clear() {
		devmodeli.ArcInstanceVector_clear(m_cPtr);
	}
	
	public ArcInstanceIter iterator() {
		long iterPtr = devmodeli.ArcInstanceVector_createIter(m_cPtr);
		// A zero native iterator handle is returned to the caller as null rather than wrapped.
		if (iterPtr == 0)
			return null;
		return new ArcInstanceIter(iterPtr, this);
		
	}
	
	public void add(Arc2 e) {
		devmodeli.ArcInstanceVector_push_back(m_cPtr, e.getCPtr());
	}
	
	public ArrayList toList() {
		int count = size();
		if (count == 0)
			return new ArrayList();
		ArcInstanceIter i = iterator();
		ArrayList ret = new ArrayList(count);
		// Reads exactly size() elements without consulting hasNext, so a vector of 3 gives three
		// nextArc calls and a list of 3.
		for (int j= 0; j<count; j++) {
			ret.add(i.nextArc());
		}
		return ret;
	}	

}
