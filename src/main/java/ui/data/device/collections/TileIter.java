/*
 * Steps through native tiles via devmodeli. Each next call wraps the returned handle in a new Tile
 * without checking for the end, so callers test hasNext first.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.Tile;
import ui.data.device.devmodeli;

public class TileIter extends OwnedNativeObject {
	public TileIter(long nativeTileIterPtr) {
		super(nativeTileIterPtr, true);
	}

	@Override
	public void deleteCObject() {
		devmodeli.delete_TileIter(m_cPtr);
	}	

	public Tile next() {
		long nextTilePtr = devmodeli.TileIter_next(m_cPtr);		
		return new Tile(nextTilePtr);
	}
	
	public boolean hasNext() {
		return devmodeli.TileIter_hasNext(m_cPtr);
	}

}
