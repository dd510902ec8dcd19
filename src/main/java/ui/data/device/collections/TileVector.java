/*
 * Wraps a native tile vector, either adopted from a handle, created empty, or filled from a Java
 * collection. Clear, size and append are devmodeli calls keyed by the inherited handle. toList
 * drains a TileIter into an ArrayList until hasNext is false.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.Tile;
import ui.data.device.devmodeli;

public class TileVector extends OwnedNativeObject {
		
	public TileVector(long nativeTileVectorPtr) {
		super(nativeTileVectorPtr, false);
	}

	public TileVector() {
		super(devmodeli.new_TileVector(), true);
	}
	
	public TileVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			// Each element must be a Tile, or the cast throws after earlier elements were already
			// pushed.
			add((Tile)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_TileVector(m_cPtr);
	}

	public void clear() {
		devmodeli.TileVector_clear(m_cPtr);
	}
	
	public int size() {
		return devmodeli.TileVector_size(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	public TileIter iterator() {
		long iterPtr = devmodeli.TileVector_createIter(m_cPtr);
		// A zero native iterator handle is reported as null, which toList treats as empty.
		if (iterPtr == 0)
			return null;
		return new TileIter(iterPtr);
	}
	
	public void add(Tile tile) {
		devmodeli.TileVector_push_back(m_cPtr, tile.getCPtr());		
	}
	
	public ArrayList toList() {
		TileIter i = iterator();
		if (i == null)
			return new ArrayList();
		// Starts at capacity 5 and grows; the loop ends on hasNext, and a null from next is
		// skipped.
		ArrayList ret = new ArrayList(5);
		while (i.hasNext()) {
			Tile element = i.next();
			if (element == null)
				continue;
			ret.add(element);
		}
		return ret;
	}

}
