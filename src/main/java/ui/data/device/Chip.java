/*
 * Wraps one native chip, described to users with the "SLR: " prefix, and reads its identity, tile
 * and site ranges, connection counts and bounding corners through devmodeli. It also builds
 * Java-side views over a DeviceModel: the IO banks and clock regions that belong to this chip, and
 * the available items of those regions. Chips sort by name using Strings' natural comparator, and
 * getSelf hands a filled TclAny to Tcl.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.site.Site;
import ui.data.place.PlaceApi;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

public class Chip extends NativeObject
    implements Comparable, Selectable, TclAnyAccessor {

  public static final String PREFIX = "SLR: ";
  
  public Chip( long cPtr ) {
    super( cPtr );
  }

  public ChipType getChipType( ) {
    return new ChipType( devmodeli.Chip_getChipType( m_cPtr ) );    
  }

  public int getIndex( ) {
    // The native value is cast to int. canPlaceOn uses this index, while descriptions and sorting
    // use the name.
    return (int) devmodeli.Chip_getIndex( m_cPtr );    
  }

  @Override
  public String getName( ) {
    return devmodeli.Chip_getName( m_cPtr );    
  }

  
  public int  getNumTiles( ) {
    return (int) devmodeli.Chip_getNumTiles( m_cPtr );    
  }

  public Tile getTileByIndex(int tileIndex) {
    // Each call wraps a new Tile. getTilesOrdered walks indices 0 through getNumTiles()-1 through
    // this method.
    return new Tile( devmodeli.Chip_getTileByIndex( m_cPtr, tileIndex ) );
  }

  public Tile getTileByName(String name) {
    return new Tile( devmodeli.Chip_getTileByName( m_cPtr, name ) );
  }

  public int  getMinTileIndex( ) {
    return (int) devmodeli.Chip_getMinTileIndex( m_cPtr );    
  }

  public int  getMaxTileIndex( ) {
    return (int) devmodeli.Chip_getMaxTileIndex( m_cPtr );    
  }

  public boolean containsTileIndex(int tileIndex) {
    return devmodeli.Chip_containsTileIndex( m_cPtr, tileIndex );    
  }


  

  
  public int  getNumSites( ) {
    return (int) devmodeli.Chip_getNumSites( m_cPtr );    
  }

  public Site getSiteByIndex(int siteIndex) {
    return new Site( devmodeli.Chip_getSiteByIndex( m_cPtr, siteIndex ) );
  }

  public Site getSiteByName(String name) {
    return new Site( devmodeli.Chip_getSiteByName( m_cPtr, name ) );
  }

  public int  getMinSiteIndex( ) {
    return (int) devmodeli.Chip_getMinSiteIndex( m_cPtr );    
  }

  public int  getMaxSiteIndex( ) {
    return (int) devmodeli.Chip_getMaxSiteIndex( m_cPtr );    
  }
  
  public boolean containsSiteIndex(int siteIndex) {
    return devmodeli.Chip_containsSiteIndex( m_cPtr, siteIndex );    
  }

  
  

  public int  getSLLCount( ) {
    return (int) devmodeli.Chip_getSLLCount( m_cPtr );    
  }

  public int  getChannelCount( ) {
    return (int) devmodeli.Chip_getChannelCount( m_cPtr );    
  }

  public int  getTopDataConnectionCount( ) {
    return (int) devmodeli.Chip_getTopDataConnectionCount( m_cPtr );    
  }

  public boolean isFabric( ) {
    return devmodeli.Chip_isFabric( m_cPtr );    
  }

  public boolean canPlaceOn( PlaceApi placeAPI ) {
    // Placement is allowed only on a chip whose index the place API reports as a master SLR.
    return placeAPI.isMasterSLR( getIndex() );
  }

  public int getUpperLeftCornerX( ) {
    return devmodeli.Chip_getUpperLeftCornerX( m_cPtr );    
  }

  public int getLeftX( ) {
    // Left, top, right and bottom are aliases: left and top come from the upper-left corner, right
    // and bottom from the lower-right corner.
    return getUpperLeftCornerX( );
  }  
  
  public int getUpperLeftCornerY( ) {
    return devmodeli.Chip_getUpperLeftCornerY( m_cPtr );    
  }

  public int getTopY( ) {
    return getUpperLeftCornerY( );
  }  
  
  public int getLowerRightCornerX( ) {
    return devmodeli.Chip_getLowerRightCornerX( m_cPtr );    
  }

  public int getRightX( ) {
    return getLowerRightCornerX( );
  }  
  
  public int getLowerRightCornerY( ) {
    return devmodeli.Chip_getLowerRightCornerY( m_cPtr );    
  }

  public int getBottomY( ) {
    return getLowerRightCornerY( );
  }  

  /***************************************************************************/
  @Override
  public ResourceItem getKind()
  {
    return getTypeEnum();
  }

  @Override
  public String formatName(Object context)
  {
    return getName();
  }

  public ObjectType getTypeEnum()
  {
    return ObjectType.CHIP;
  }

  @Override
  public String getTypeName()
  {
    return getTypeEnum().getName();
  }

  
  @Override
  public int compareTo(Object obj) {
      // Because of the cast, comparing against a non-Chip throws ClassCastException.
      return compareByName( (Chip) obj );
  }


  @Override
  public String getDescription2(boolean asHtml) {
      // The plain form is PREFIX plus the name. With asHtml, the same text is passed through
      // HTMLUtils.
      String desc = PREFIX + getName();
      if (asHtml) {
          desc = HTMLUtils.createHTMLString(desc);
      }
      return (desc);
  }

  @Override
  public String toString() {
      return getDescription2(false);
  }

  
  public int compareByName(Chip obj) {
    Comparator comp = Strings.getNaturalComparator();
    return comp.compare(getName(), obj.getName());    
  }




  /***************************************************************************/
  @Override
  public TclAny getSelf()
  {
      TclAny tclAny = new TclAny();
      devmodeli.getTclAnyForChip( getCPtr(), tclAny.getCPtr() );
      return tclAny;
  }

  public ArrayList getTilesOrdered() {
        ArrayList result = new ArrayList();

        // Real tiles are inserted at the front one by one, so they end up in reverse index order,
        // followed by null tiles in index order. For example, with tiles 0 and 2 real and tiles 1
        // and 3 null, the result is 2, 0, 1, 3.
        int count = getNumTiles();
        for( int i = 0; i < count; i++ ) {
            Tile tile = getTileByIndex(i);

            if (!tile.isNullTile()) {
                result.add(0, tile);
            }
            else {
                result.add(tile);
            }
        }

        return( result );
    }

  /** The I/O banks of the model's package whose pins all lie on this chip. */
  public ArrayList getIoBanks(DeviceModel model)
  {
      ArrayList result = new ArrayList();
      Iterator bankIt = model.getDevicePackage().getAnyBanks().iterator();
      while (bankIt.hasNext()) {
          IoBank bank = (IoBank)bankIt.next();
          // A bank with no single chip yields null and is skipped, as are banks on other chips.
          Chip chip = bank.getSingleSlr();
          if(chip != null && chip.equals(this))
              result.add(bank);
      }
      return result;
  }

  public ArrayList getClockRegions(DeviceModel model)
  {
      ArrayList regions = model.getClockManager().getAllRegions();
      // With a single cell, every region is kept, and the manager's own list is returned rather
      // than a filtered copy.
      if (model.getCellCount() == 1)
          return regions;
      
      // The capacity is only a sizing guess, and the list grows as needed.
      ArrayList result = new ArrayList(regions.size() / 4);
      Iterator regionIt = regions.iterator();
      while (regionIt.hasNext()) {
          ClockRegion region = (ClockRegion)regionIt.next();
          Chip chip = region.getChip();
          if(chip != null && chip.equals(this))
              result.add(region);
      }
      return result;
  }
  public ArrayList getCandidates(DeviceModel model)
  {
      ArrayList regions = getClockRegions(model);
      // No regions means no candidates, so a new empty list is returned.
      if(regions.isEmpty())
          return new ArrayList();

      ArrayList result = new ArrayList(regions.size() * 2);
      Iterator regionIt = regions.iterator();
      while (regionIt.hasNext()) {
          ClockRegion region = (ClockRegion)regionIt.next();
          // Items from all of this chip's regions are appended in region order, with no
          // de-duplication.
          result.addAll(region.getAvailableItems(model.getDeviceInfo()));
      }
      return result;
  }
}
