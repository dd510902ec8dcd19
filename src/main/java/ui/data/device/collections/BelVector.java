/*
 * Wraps a native vector of Bel objects that can be adopted from a handle, created empty, or filled
 * from a Java collection. Native calls keyed by the inherited handle do sizing, clearing and
 * appending. iterator produces a BelIter bound to this vector, and toList drains it into an
 * ArrayList, dropping every element whose isBad reports true.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.bel.Bel;

public class BelVector extends OwnedNativeObject {
	
	public BelVector(long nativeBelVectorPtr) {
		super(nativeBelVectorPtr, false);
	}
	
	public BelVector() {
		super(devmodeli.new_BelVector(), false);
	}
	
	public BelVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			// Each element must be a Bel, or the cast throws partway through the fill.
			add((Bel)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_BelVector(m_cPtr);
	}

	public int size() {
		return devmodeli.BelVector_size(m_cPtr);
	}
	
	public void clear() {
		devmodeli.BelVector_clear(m_cPtr);
	}
	
	public BelIter iterator() {
		long bvpi_cptr = devmodeli.BelVector_createIter(m_cPtr);
		// A zero native iterator handle yields null, which toList treats as an empty vector.
		if (bvpi_cptr == 0)
			return null;
		return new BelIter(bvpi_cptr, this);
	}
	
	public ArrayList toList() {
		BelIter i = iterator();
		if (i == null)
			return new ArrayList();
		
		int count = size();
		ArrayList ret = new ArrayList(count);
		// Loops size() times rather than on hasNext; with 4 elements of which one is bad, the
		// result holds 3.
		for (int j = 0; j<count; j++) {
			Bel element = i.nextBel();
			if (element.isBad())
				continue;
			ret.add(element);				
		}
		return ret;
	}
	
	public void add(Bel b) {
		devmodeli.BelVector_push_back(m_cPtr, b.getCPtr());
	}	

}
