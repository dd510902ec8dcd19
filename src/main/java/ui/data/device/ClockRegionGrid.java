/*
 * Wraps a native clock-region table, reached through a handle, and exposes its regions as a grid
 * of columns by rows. The Java array is indexed [column][row], but the native getRegion call takes
 * the row index first and the column index second. getRegion, findRegionAt and findRegionByName
 * read the array cached by buildRegionGrid, so buildRegionGrid must run before them. The counts,
 * getAllRegions, getRegionsIn and the site and coordinate lookups query the native side on every
 * call and build fresh ClockRegion wrappers.
 */
package ui.data.device;

import java.awt.Shape;
import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.utils.swing.layout2.GeometryUtils;

@SuppressWarnings("unused")
public class ClockRegionGrid extends NativeObject
{
	/**
	 * Indexed [column][row]. It is null until buildRegionGrid runs, and also null when the native
	 * table reports zero regions.
	 */
	private ClockRegion[][] regions;

	public ClockRegionGrid(long cPtr)
	{
		super(cPtr);
	}
	
	/**
	 * Rebuilds the array from scratch with sizes taken from getColumnCount and getRowCount. For
	 * example, a table with 3 columns and 2 rows fills regions[0..2][0..1] with six wrappers.
	 */
	public void buildRegionGrid()
	{
		// With no regions the array is set to null rather than to an empty grid.
		if (this.getRegionCount() == 0)
		{
			regions = null;
			return;
		}
		
		int numColumns = getColumnCount();
		int numRows = getRowCount();

		regions = new ClockRegion[numColumns][numRows];

		for (int i = 0; i < numColumns; i++)
		{
			for (int j = 0; j < numRows; j++)
			{
				// The native order is (row, column), so j is passed before i.
				long cPtrRegion = clockreg.ClockRegionInfo_getRegion(m_cPtr, j, i);
				ClockRegion region = new ClockRegion(cPtrRegion);
				regions[i][j] = region;
			}
		}
	}

	public int getRowCount()
	{
		return clockreg.ClockRegionInfo_getNumRows(m_cPtr);
	}

	public int getColumnCount()
	{
		return clockreg.ClockRegionInfo_getNumCols(m_cPtr);
	}
	
	public int getRowIdx()
	{
		return clockreg.ClockRegionInfo_getRowIdx(m_cPtr);
	}

	public int getColumnIdx()
	{
		return clockreg.ClockRegionInfo_getColumnIdx(m_cPtr);
	}
	
	/**
	 * i is the column and j the row. Bounds are checked against the live native counts, and an
	 * index outside them yields null instead of an exception, as with getRegion(-1, 0) or
	 * getRegion(numColumns, 0).
	 */
	public ClockRegion getRegion(int i, int j)
	{
		int numColumns = this.getColumnCount();
		int numRows = this.getRowCount();
		
		ClockRegion region = null;
		
		if ((i >= 0) && (i < numColumns) && (j >= 0) && (j < numRows))
			region = regions[i][j];
		
		return region;
	}

	public int getRegionCount()
	{
		return clockreg.ClockRegionInfo_getNumRegions(m_cPtr);
	}

	/**
	 * Returns regions in column-major order: every row of column 0, then every row of column 1,
	 * and so on. Each call creates new wrappers rather than returning the ones held in the cached
	 * grid.
	 */
	public ArrayList getAllRegions()
	{
		ArrayList regions = new ArrayList(getRegionCount());
		for(int i = 0; i < getColumnCount(); i++)
		{
			for(int j = 0; j < getRowCount(); j++)
			{
				long cPtrRegion = clockreg.ClockRegionInfo_getRegion(m_cPtr, j, i);
				ClockRegion region = new ClockRegion(cPtrRegion);
				regions.add(region);
			}

		}

		return regions;
	}

	/**
	 * A null arc set means no filter, so every region is returned. Otherwise a region is kept only
	 * when boundingArcs.contains accepts it, in the same column-major order.
	 */
	public ArrayList getRegionsIn(ArcSet boundingArcs)
	{
		if(boundingArcs == null)
			return getAllRegions();
		ArrayList regionsIn = new ArrayList(getRegionCount());
		for(int i = 0; i < getColumnCount(); i++)
			for(int j = 0; j < getRowCount(); j++)
			{
				long cPtrRegion = clockreg.ClockRegionInfo_getRegion(m_cPtr, j, i);
				ClockRegion region = new ClockRegion(cPtrRegion);
				if(boundingArcs.contains(region))
					regionsIn.add(region);
			}

		return regionsIn;
	}

	/**
	 * Tests the point against the bounding rectangle of each region's shape, skipping regions that
	 * have no shape. boundingArcs must be non-null here. The break leaves only the row loop, so a
	 * hit in a later column replaces one found earlier. Returns null when no box contains the
	 * point.
	 */
	public ClockRegion findRegionAt(ArcSet boundingArcs, int x, int y)
	{
		ClockRegion selectedRegion = null;
		int numColumns = getColumnCount();
		int numRows = getRowCount();
		for(int i = 0; i < numColumns; i++)
		{
			for(int j = 0; j < numRows; j++)
			{
				ClockRegion region = getRegion(i, j);
				Shape box = boundingArcs.getShape(region);
				if((box != null) && GeometryUtils.containsPoint(box.getBounds(), x, y))
				{
					selectedRegion = region;
					break;
				}
			}

		}

		return selectedRegion;
	}

	/**
	 * Uses the same scan as findRegionAt but matches names by exact, case-sensitive equality. As
	 * there, a match in a later column replaces an earlier one, and null means no region has that
	 * name.
	 */
	public ClockRegion findRegionByName(String name)
	{
		ClockRegion selectedRegion = null;
		int numColumns = getColumnCount();
		int numRows = getRowCount();
		for(int i = 0; i < numColumns; i++)
		{
			for(int j = 0; j < numRows; j++)
			{
				ClockRegion region = getRegion(i, j);
				if(!region.getName().equals(name))
					continue;
				selectedRegion = region;
				break;
			}

		}

		return selectedRegion;
	}

	/**
	 * A zero handle from the native lookup means the site lies in no region, and this is reported
	 * as null.
	 */
	public ClockRegion findRegionOfSite(Site site)
	{
		long cPtrRegion = clockreg.ClockRegionInfo_findBySite(m_cPtr, site.getCPtr());
		if(cPtrRegion == 0L)
			return null;
		else
			return new ClockRegion(cPtrRegion);
	}

	/**
	 * Passes x and y to the native call unchanged, as its first and second index. A zero handle
	 * yields null.
	 */
	public ClockRegion getRegionAt(int x, int y)
	{
		long cPtrRegion = clockreg.ClockRegionInfo_getRegion(m_cPtr, x, y);
		if(cPtrRegion != 0L)
			return new ClockRegion(cPtrRegion);
		else
			return null;
	}

	/**
	 * Both site checks pass the site's handle to the native table and return its answer directly.
	 */
	public boolean isClockPad(Site site)
	{
		return clockreg.ClockRegionInfo_isClockPad(m_cPtr, site.getCPtr());
	}

	public boolean isClockBuffer(Site site)
	{
		return clockreg.ClockRegionInfo_isClockBuffer(m_cPtr, site.getCPtr());
	}
}
