/*
 * Java side of a native helper that works out rectangles, grid types and region text for physical
 * blocks on a floorplan. Each method forwards the native pointers of its arguments to gmri calls.
 * Results come back either as return values or by filling an output object the caller supplies,
 * such as a RectList, a PBlockList or a new IntVector. describeGrid combines these calls into a
 * text summary of a block's extent for each grid type.
 */
package ui.data.floorplan.pblock;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.RectIterator;
import ui.data.common.RectList;
import ui.data.common.Rectangle2;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntVector;
import ui.data.device.archi;
import ui.data.floorplan.gmri;

public class PBlockRectUtils extends OwnedNativeObject
{
  /**
   * Grid type codes are read from the native architecture layer when the class loads, so their
   * values are only known at run time.
   */
  public static final int GRID_SLICE = archi.get_SiteGridType_GRID_SLICE();
  public static final int GRID_MULT18X18 = archi.get_SiteGridType_GRID_MULT18X18();
  public static final int GRID_RAMB16 = archi.get_SiteGridType_GRID_RAMB16();
  public static final int GRID_DSP48 = archi.get_SiteGridType_GRID_DSP48();
  public static final int GRID_RAMB36 = archi.get_SiteGridType_GRID_RAMB36();
  public static final int GRID_UNKNOWN = archi.get_SiteGridType_GRID_UNKNOWN();
  /**
   * The default grid is the unknown grid code itself.
   */
  public static final int GRID_DEFAULT = GRID_UNKNOWN;
  public static final int GRID_CLOCKREGION = archi.get_SiteGridType_GRID_CLOCKREGION();
  
  public PBlockRectUtils()
  {
    super(gmri.new_PblockRectUtils(), true);
  }

  @Override
  public void deleteCObject()
  {
    gmri.delete_PblockRectUtils(m_cPtr);
  }

  public RectIterator rectIterator(PhyBlock pblock)
  {
    long cPtr = gmri.PblockRectUtils_createRectIter(m_cPtr, pblock.getCPtr());
    // The iterator is built with no owner object.
    return new RectIterator(cPtr, null);
  }
  
  public void getResourceTileRectangles(Floorplan floorplan, PhyBlock pblock, RectList out_rectList)
  {
    // Fills out_rectList in place rather than returning a list.
    gmri.PblockRectUtils_getResourceTileRectangles(m_cPtr, floorplan.getCPtr(), pblock.getCPtr(), out_rectList.getCPtr());
  }

  public void getSmallBlocksContaining(Rectangle2 scopeRect, FloorplanEvent smallestBlockSoFar, PBlockList out_resultBlocks,  
    Floorplan floorplan, PhyBlock pBlockData)
  {
    // A null smallest-block-so-far or null block data is sent to native code as pointer 0.
    long smallestBlockSoFarCPtr = (smallestBlockSoFar == null) ? 0 : smallestBlockSoFar.getCPtr();
    long pblockDataCPtr = (pBlockData == null) ? 0 : pBlockData.getCPtr();
    
    gmri.PblockRectUtils_getSmallBlocksContainingtBlockRect(m_cPtr, scopeRect.getCPtr(), smallestBlockSoFarCPtr, pblockDataCPtr, out_resultBlocks.getCPtr(), floorplan.getCPtr());
  }

  public IntVector getSelectedGrid(PhyBlock pblock, Floorplan floorplan)
  {
    IntVector retVal = new IntVector();
    gmri.PblockRectUtils_getAllSelectedGridForPblock__SWIG_0(m_cPtr, pblock.getCPtr(), floorplan.getCPtr(), retVal.getCPtr());
    return retVal;
  }
  
  /**
   * Calls the overload of the selected-grid query that takes no output vector, and returns its
   * long result directly.
   */
  public long getSelof(PhyBlock pblock, Floorplan floorplan)
  {
    return gmri.PblockRectUtils_getAllSelectedGridForPblock__SWIG_1(m_cPtr, pblock.getCPtr(), floorplan.getCPtr());
  }

  public IntVector getAvailableGrid(PhyBlock pblock, Floorplan floorplan)
  {
    IntVector retVal = new IntVector();
    gmri.PblockRectUtils_getAllAvailableGridForPblock__SWIG_0(m_cPtr, pblock.getCPtr(), floorplan.getCPtr(), retVal.getCPtr());
    return retVal;
  }

  public String describeGrid(PhyBlock pblock, Floorplan floorplan)
  {
    StringBuilder retVal = new StringBuilder(50);
    
    // clock region
    int testCR = GRID_CLOCKREGION;
    // Clock-region rectangles take precedence: when the block has any, only they are described and
    // the grid types are never examined.
    int siteRectCount = pblock.getSiteRectCount(testCR);
    if (siteRectCount != 0)
    {
      for (int i=0; i<siteRectCount; ++i)
      {
        Rectangle2 testRect = new Rectangle2(-1, -1, -1, -1);
        pblock.getSiteRect(testCR, i, testRect);
        
        // Each clock-region rectangle is written as low corner then high corner. For example, a
        // rectangle from (0,1) to (2,3) gives CLOCKREGION_X0Y1:CLOCKREGION_X2Y3, with ", " between
        // entries.
        retVal.append("CLOCKREGION_X").append(testRect.getLowX()).append("Y").append(testRect.getLowY())
        .append(":")
        .append("CLOCKREGION_X").append(testRect.getHighX()).append("Y").append(testRect.getHighY());
        
        if (i+1 < siteRectCount) retVal.append(", ");
      }
      return retVal.toString();
    }
    
    IntVector gridTypes = getAvailableGrid(pblock, floorplan);
    for(IntIterator giter = gridTypes.createIter(); giter.hasNext();)
    {
      int gridType = giter.next();
      String gridName = gridTypeName(gridType);
      String ins = gridName;
      // For the other grid types only the first site rectangle is described, and a type with none
      // is listed by name alone. With grid name G and a first rectangle from (0,0) to (3,9), the
      // entry reads G_X0Y0:G_X3Y9.
      siteRectCount = pblock.getSiteRectCount(gridType);
      if (siteRectCount != 0)
      {
        Rectangle2 testRect = new Rectangle2(-1, -1, -1, -1);
        pblock.getSiteRect(gridType, 0, testRect);
        
        ins += "_X" + testRect.getLowX() + "Y" + testRect.getLowY() +
         ":" + gridName + "_X" + testRect.getHighX() + "Y" + testRect.getHighY();
      }
      retVal.append(ins);
      // The separator is added only while more grid types remain, so the text never ends with a
      // comma.
      if(giter.hasNext())
        retVal.append(", ");
    }
    return retVal.toString();
  }
  
  public long getAvailableGridCount(PhyBlock pblock, Floorplan floorplan)
  {
    return gmri.PblockRectUtils_getAllAvailableGridForPblock__SWIG_1(m_cPtr, pblock.getCPtr(), floorplan.getCPtr());
  }
  public IntVector getAvailableDeviceGrid(Floorplan floorplan)
  {
    IntVector retVal = new IntVector();
    gmri.PblockRectUtils_getAllAvailableGridForDevice(m_cPtr, floorplan.getCPtr(), retVal.getCPtr());
    return retVal;
  }

  public void setGridForPblock(PhyBlock pblock, int gridID, boolean state, Floorplan floorplan)
  {
    gmri.PblockRectUtils_setGridForPblock(m_cPtr, pblock.getCPtr(), gridID, state, floorplan.getCPtr());
  }
    
  public String gridTypeName(int gridID) { return archi.SiteGridType_getName(gridID); }
  public int gridTypeFromName(String gridTypeName) { return archi.SiteGridType_getTypeJustForJava(gridTypeName);}
}
