/*
 * Represents one rectangular region of a physical block (PhyBlock) as a selectable item, with a
 * Rectangle2 base built from a native pointer or from four coordinates. The naming, description
 * and type methods let it appear in selection lists. getIndex, isPrimaryRegion and getLevel answer
 * their questions by asking the owning block. The two find methods hit-test a point against the
 * per-instance rectangles that an ArcSet keeps for this region.
 */
package ui.data.floorplan.pblock;

import java.awt.Rectangle;
import java.util.Set;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.Rectangle2;
import ui.data.device.Tile;
import ui.data.fed.coords.ArcSet;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.layout2.GeometryUtils;

public final class FloorplanEvent extends Rectangle2 implements Selectable
{
  private PhyBlock block;
  private Rectangle cachedRectangle;
  
  public FloorplanEvent(PhyBlock block, long cPtr, boolean fromList)
  {
    super(cPtr, fromList);
    this.block = block;
    cachedRectangle = null;
  }
  
  /**
   * Copy constructor: the new object gets its own coordinates from the four values but shares the
   * same block and cached rectangle references.
   */
  public FloorplanEvent(FloorplanEvent floorplanEvent)
  {
    super(floorplanEvent.getHighX(), floorplanEvent.getHighY(), 
      floorplanEvent.getLowX(), floorplanEvent.getLowY());
    this.block = floorplanEvent.block;
    this.cachedRectangle = floorplanEvent.cachedRectangle;
  }
  
  public PhyBlock getBlock() {return block;}

  public int getLevel()
  {
    return block.getLevel();
  }  

  /** Position of this rectangle among its block's regions, or -1 when it is not one of them. */
  public int getIndex()
  {
    int i = 0;
    for (java.util.Iterator it = block.getRegionIterator(); it.hasNext(); i++)
      if (equals(it.next())) return i;
    return -1;
  }

  /** Pick order among overlapping rectangles: the lower number wins, so the smaller rectangle is picked first. */
  public int getPriority()
  {
    return getArea();
  }
  
  public void setFrom(Rectangle2 rect)
  {
    this.set(rect);
  }
  public Rectangle2 asRectangle2()
  {
    return this;
  }

  public boolean containsTile(Tile tile)
  {
    short m1 = this.getLowX();
    short m2 = this.getHighX();
    short m3 = this.getLowY();
    short m4 = this.getHighY();
    int resourceX = tile.getColumnIndex();
    int resourceY = tile.getRowIndex();

    // Both bounds are inclusive: a region from column 2 to 5 contains tiles in columns 2, 3, 4 and
    // 5.
    return (resourceX >= m1 && resourceX <= m2) && (resourceY >= m3 && resourceY <= m4);
  }
  
  public HierInstance findInstanceAt(ArcSet arcSet, int x, int y)
  {
    // Returns the first instance, in the key set's iteration order, whose pblock rectangle
    // contains the point. Instances with no rectangle are skipped, and null means nothing was hit.
    for(HierInstance inst : (Set<HierInstance>) arcSet.getBlockRectMap(this).keySet())
    {
      Rectangle coords = arcSet.getPblockRect(this, inst);
      if(coords != null)
        if(GeometryUtils.containsPoint(coords, x, y))
          return inst;                  
    }
    return null;
  }
  
  public Rectangle findRectangleAt(ArcSet arcSet, int x, int y)
  {
    // Same search as findInstanceAt, but yields the matching rectangle instead of its instance.
    for(HierInstance inst : (Set<HierInstance>) arcSet.getBlockRectMap(this).keySet())
    {
      Rectangle coords = arcSet.getPblockRect(this, inst);
      if(coords != null)
        if(GeometryUtils.containsPoint(coords, x, y))
          return coords;                  
    }
    return null;
  }
  
  public String toString()
  {
    return getName();
  }
  
  public String getCoordsString()
  {
    // With low corner (2,3) and high corner (5,7) this gives "[2,3 5,7]".
    return "[" + getLowX() + "," + getLowY() + " " + getHighX() + "," + getHighY() + "]";
  }

  @Override
  public String getName()
  {
    return block.getName() + " " + getCoordsString();
  }

  @Override
  public String formatName(Object prefs)
  {
    return getName();
  }

  public ObjectType getObjectType()
  {
    return ObjectType.PBLOCK_RECT;
  }

  @Override
  public String getTypeName()
  {
    return getObjectType().getName();
  }
  
  @Override
  public String getDescription2(boolean html)
  {
    String retVal = "";
    retVal += "Pblock name: " + block.getName() + "\n";
    retVal += "Coords: " + getCoordsString();
    
    // Builds two lines, the block name then the coordinates, and wraps them as HTML only when
    // asked.
    return html ? HTMLUtils.createHTMLString(retVal) : retVal;
  }

  public int getNumColumns()
  {
    // Counts columns inclusively: low 2 and high 5 give 4.
    return getHighX()-getLowX()+1;
  }

  public int getNumRows()
  {
    return getHighY()-getLowY()+1;
  }

  public boolean isPrimaryRegion()
  {
    return block.getPrimaryRegion().equals(this);
  }
  
  public int getArea()
  {
    return getWidth() * getHeight();
  }

  @Override
  public ResourceItem getKind()
  {
    return getObjectType();
  }
  
}
