/*
 * Wraps a native clock region that is also a rectangle. The constructor points the inherited
 * rectangle pointer at the region's rectangle, while this class's own pointer, returned by
 * getCPtr, is the region itself and is used for every clockreg call. From the region it lists
 * sites, tagging each with a device model, and derives unique tiles and the owning chip from those
 * sites. Package banks come through DeviceInfo2. Placement targets are either the raw sites or,
 * when snapping, the model-filtered tiles widened back to sites by the device oracle.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.Rectangle2;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.collections.SiteIterator;
import ui.data.device.site.Site;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;

public class ClockRegion extends Rectangle2
    implements Comparable, Selectable, TclAnyAccessor {
  
  /**
   * Hides the rectangle's pointer field: this one holds the region handle, and the inherited one
   * holds the rectangle handle.
   */
  protected long m_cPtr;
  
  public ClockRegion( long cPtr )  {
    m_cPtr = cPtr;
    m_cMemOwn = false;                                        // the rectangle memory is not owned here
    super.m_cPtr = clockreg.getClockRegionRectPtr( m_cPtr );  // the rectangle part points at the region's rect
  }
  
  @Override
  public long getCPtr( ) {
    return m_cPtr;
  }

  public int getRowIdx( ) {
    return clockreg.ClockRegion_getRowIdx( m_cPtr );    
  }

  public int getColumnIdx( ) {
    return clockreg.ClockRegion_getColumnIdx( m_cPtr );    
  }

  /** Position of the region in the device's region list; 0 for the first. */
  public int getIndex( ) {
    return clockreg.ClockRegion_getIndex( m_cPtr );
  }
  
  @Override
  public String getName( ) {
    return clockreg.ClockRegion_getName( m_cPtr );    
  }

  
  /***************************************************************************/
  
  @Override
  public String formatName(Object context)
  {
    return getName();
  }

  public ObjectType getTypeEnum()
  {
    return ObjectType.CLOCK_REGION;
  }

  @Override
  public String getTypeName()
  {
    return getTypeEnum().getName();
  }

  
  @Override
  public int compareTo(Object obj) {
      return compareByName( (ClockRegion) obj );
  }


  @Override
  public String getDescription2(boolean asHtml) {
      String desc = "Clock Region: " + getName();
      return (desc);
  }

  public Chip getChip( ) {
    Tile tile = getFirstTile( );
    // Uses the first site's tile, so a region with no sites has no chip.
    return (tile != null) ? tile.getChip() : null;
  }
  
  @Override
  public String toString() {
      // Passes true, but getDescription2 ignores the flag, so the text is the same either way.
      return getDescription2(true);
  }

  
  public int compareByName(ClockRegion obj) {
    Comparator comp = Strings.getNaturalComparator();
    return comp.compare(getName(), obj.getName());    
  }

  /***************************************************************************/
  
  @Override
  public ResourceItem getKind()
  {
    return getTypeEnum();
  }    


  /***************************************************************************/

  @Override
  public TclAny getSelf()
  {
      TclAny tclAny = new TclAny();
      clockreg.getTclAnyForClockRegion( getCPtr(), tclAny.getCPtr() );
      return tclAny;
  }
  
  
  /***************************************************************************/

  public int getSiteCount( ) {
    return clockreg.ClockRegion_siteCount( m_cPtr );
  }
  
  public SiteIterator createSiteIter( ) {
    long cPtr = clockreg.ClockRegion_createSiteIter( m_cPtr );
    return new SiteIterator( cPtr );
  }

  public ArrayList getSitesFor( DeviceInfo2 model ) {
      // Each site gets the given model attached before it is added, and the list is sized from
      // getSiteCount.
      ArrayList sites = new ArrayList(getSiteCount());
      final SiteIterator siteIt = createSiteIter();
      while(siteIt.hasNext()) {
          Site site = siteIt.nextSite();
          site.setDeviceInfo( model );
          sites.add(site);
    }

    return sites;
  }


  public ArrayList getPlacementTargets( DeviceModel design, boolean snapToTiles) {
      // Without snapping, all sites are returned. Otherwise the region's tiles go through the
      // device oracle's getSitesForTilesExtended.
      if (!snapToTiles) {
          return getSitesFor( design.getDeviceInfo() );
      }

      ArrayList targets = getTilesFor( design );

      return design.getDeviceOracle().getSitesForTilesExtended( targets, true, true );
  }


  public Site getFirstSite( ) {
     SiteIterator siteIt = createSiteIter();
     Site result = siteIt.nextSite();
     return result;
  }
  
  public ArrayList getTilesFor( DeviceModel design ) {
      // Sites are listed with the design's device info, then the design filters them; the
      // filtering rule lives in DeviceModel.filterList.
      return filterTiles( getSitesFor( design.getDeviceInfo() ), design );
  }

  
  public ArrayList filterTiles( ArrayList targets, DeviceModel design ) {
      return design.filterList(targets);
  }

  
  public ArrayList uniqueTiles( ArrayList sites) {    
    ArrayList tiles = new ArrayList( sites.size() / 2 );
    Iterator it = sites.iterator();
    while (it.hasNext()) {
      Site site = (Site) it.next();
      Tile tile = site.getTile();
      // contains is a linear scan that relies on Tile.equals, so de-duplication takes time
      // quadratic in the number of sites. First-seen order is kept.
      if (!tiles.contains( tile)) {
        tiles.add(tile);
      }
    }
    return tiles;
  }

  
  public ArrayList getUniqueTiles( ) {    
    // Same de-duplication as uniqueTiles, but over the region's own sites with no model attached.
    ArrayList tiles = new ArrayList( getSiteCount() / 2 );
    final SiteIterator siteIt = createSiteIter( );
    while( siteIt.hasNext() ) {
      Tile tile = siteIt.nextSite().getTile();
      if (!tiles.contains( tile)) {
        tiles.add(tile);
      }
    }
    return tiles;
  }
  
  /***************************************************************************/

  public ArrayList getAvailableItems( DeviceInfo2 model ) {
    // Copies the banks into a new ArrayList, so callers may change the result freely.
    return new ArrayList( model.getPkgBanks( this ).toList());    
  }

  public IoBank getFirstItem( DeviceInfo2 model ) {
    ArrayList items = getAvailableItems( model );
    // Returns null when the region has no banks, otherwise the first bank in the order getPkgBanks
    // gives.
    return HCollectionUtils.isEmpty( items ) ? null : (IoBank) items.get( 0 );    
  }

  public Tile getFirstTile( )
  {
     SiteIterator it = createSiteIter();
     // An empty region returns null rather than failing.
     if (it != null && it.hasNext())
     {
        Site site = it.nextSite();
        return site.getTile();
     }
     return null;
  }
  
}
