/*
 * Walks a native sequence of tile vectors, wrapping each handle devmodeli returns in a new
 * TileVector through its handle-taking constructor.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;

public class TileVectorIter extends OwnedNativeObject {
	public TileVectorIter(long nativeTileVectorIterPtr) {
		super(nativeTileVectorIterPtr, true);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_TileVectorIter(m_cPtr);
	}
	public boolean hasNext() {
		return devmodeli.TileVectorIter_hasNext(m_cPtr);
	}
	
	public TileVector next() {
		long nextTilePtr = devmodeli.TileVectorIter_next(m_cPtr);
		return new TileVector(nextTilePtr);
	}

}
