/*
 * Wraps a native chip type and reads its index, name, tile count and site count through devmodeli,
 * narrowing the counts to int by cast. It also gives the name that a tile or site carries within
 * this chip type, looked up by that object's native pointer.
 */
package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.device.site.Site;

public class ChipType extends NativeObject  {
    
  public ChipType( long cPtr ) {
    super( cPtr );
  }

  public int getIndex( ) {
    return (int) devmodeli.ChipType_getIndex( m_cPtr );
  }

  public String getName( ) {
    return devmodeli.ChipType_getName( m_cPtr );
  }

  public int  getNumTiles( ) {
    return (int) devmodeli.ChipType_getNumTiles( m_cPtr );
  }

  public int  getNumSites( ) {
    return (int) devmodeli.ChipType_getNumSites( m_cPtr );
  }

  public String getTileNameInChip( Tile tile) {
      return devmodeli.ChipType_getTileNameInChip( m_cPtr, tile.getCPtr() );
  }
  
  public String getSiteNameInChip( Site site) {
      return devmodeli.ChipType_getSiteNameInChip( m_cPtr, site.getCPtr() );
  }

}
