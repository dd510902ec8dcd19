package ui.data.device;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.Rectangle2;
import ui.data.common.ShortIntPoint;
import ui.data.common.TaskStatus;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelDef;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.BelElementIter;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Sitemap;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.fed.coords.ArcSet;
import ui.data.xgd.Xgd;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.HSwingWorker;
import ui.utils.HConstants;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.system.memory.MemoryProfiler;

public class DeviceModel extends NativeObject {

	/**
	 * Xgd caches keyed by the device's Xgd file, shared by every DeviceModel loaded from that
	 * file; each value is a Pair of (reference count, Xgd).
	 */
	final private static HashMap xgdFloorplanCache = new HashMap(1);
	final private static HashMap xgdDetailedCache = new HashMap(1);
	
	/**
	 * At most one background Xgd load runs at a time; callers join this worker before reading or
	 * replacing the Xgds, and it resets the field to null when it finishes.
	 */
	public static HSwingWorker xgdWorker = null;

	/**
	 * These bounds are final and never updated, so the getters always return the initial extremes,
	 * e.g. getMinX() is Integer.MAX_VALUE and getMaxX() is Integer.MIN_VALUE.
	 */
	private final int minX = Integer.MAX_VALUE;
	private final int maxX = Integer.MIN_VALUE;
	private final int minY = Integer.MAX_VALUE;
	private final int maxY = Integer.MIN_VALUE;

	private DeviceOracle deviceOracle;
	private DevicePackage devicePackage;
	private ClockRegionGrid clockManager;
	private ArrayList		 cells;
	private Sitemap			 siteMap;
	private DeviceInfo2		 deviceInfo;
	private long deviceHandle;

	Xgd floorplanXgd;
	Xgd detailedXgd;
	
	/**
	 * Set first thing in cleanup so a background load that has not started yet returns without
	 * touching the Xgds.
	 */
	boolean m_isDead;

	/* Returns the chip shared by the given package pins and sites, or null if none has one. */
	public static Chip findCommonPackageFor(Iterable instances) throws PackageMismatchException {
		Chip devicePackage = null;
		for (Iterator i = instances.iterator(); i.hasNext();) {
			Selectable instance = (Selectable) i.next();
			assert (instance instanceof PackagePin) || (instance instanceof Site) : "only takes PackagePins and Sites";
			PackagePin pin = (instance instanceof PackagePin) ? (PackagePin) instance : null;
			// A package pin is resolved through its site; any other instance is cast to Site, so a
			// wrong type fails here when assertions are off.
			Site site = (pin != null) ? pin.getSite() : (Site) instance;
			Tile tile = (site != null) ? site.getTile() : null;
			Chip instPkg = (tile != null) ? tile.getChip() : null;
			if (instPkg != null) {
				if (devicePackage == null) {
					devicePackage = instPkg;
				} else if (devicePackage.equals(instPkg) == false) {
					throw new PackageMismatchException();
				}
			}
		}

		return devicePackage;
	}

	/** Whether the device's nodes carry intent codes rather than cost codes; only the engine knows. */
	public boolean usesIntentCodes() {
		return archi.DeviceModel_usesIntentCodes(m_cPtr);
	}

	public String getSiteAlias(Site site) {
		return archi.DeviceModel_getSiteAlias(m_cPtr, site.getCPtr());
	}

	/** How many instances a tile of the device holds: its per-tile capacity; only the engine knows. */
	public int getTileArea() {
		return archi.DeviceModel_getTileArea(m_cPtr);
	}

	public Rectangle2 getPblockRegion() {
		 long r = archi.DeviceModel_getPblockRegion(m_cPtr);
		 return new Rectangle2(r, false);
	}

	public DeviceInfo2 getDeviceInfo() {
		return deviceInfo;
	}

	public Arch getPartInfo() {
		return getDeviceInfo().getArch();
	}

	public DeviceOracle getDeviceOracle() {
		return deviceOracle;
	}

	/**
	 * Order matters: deviceHandle must be set before the oracle is built, and the oracle before
	 * cells and loadXgds, which reads the Xgd file from it.
	 */
	private void initialize(DeviceInfo2 info) {
		final String statusDesc = "Loading device...";
		TaskStatus status = new TaskStatus(statusDesc);
		status.changeStatus(statusDesc);
		status.setDeterminate(false);
		deviceInfo = info;
		deviceHandle = archi.DeviceModel_getDevice(m_cPtr);
		devicePackage = info.getDevicePackage();

		long m = part.DeviceInfo_getClockMgr(info.getCPtr());
		clockManager = new ClockRegionGrid(m);
		clockManager.buildRegionGrid();
		devicePackage.setDeviceModel(this);

		deviceOracle = new DeviceOracle( devmodeli.XngDevice_getOracle(deviceHandle), this);

		cells = deviceOracle.getChipList();
		loadXgds(true);
		XgdRenderUtils.debug("DeviceModel Instantiated");
	}

	/**
	 * Xgds are released first because cleanupAllXgds still needs the oracle to find the cache key.
	 */
	public void cleanup() {
		m_isDead = true;
		cleanupAllXgds();
		if (deviceOracle != null) {
			deviceOracle.cleanup();
		}
		deviceOracle= null;
		devicePackage= null;
		clockManager= null;
		cells= null;
		siteMap= null;
		deviceInfo= null;
	}

	public Rectangle2 getPhysicalRectangle(Tile tile) {
		return new Rectangle2(
			archi.DeviceModel_getPhysicalRectangle(m_cPtr, tile.getCPtr()), true );
	}

	/**
	 * A zero native pointer means no tile at that index and gives null.
	 */
	public Tile getTile(int xIndex) {
		long c = devmodeli.XngDevice_getTile__SWIG_0(m_cPtr, xIndex);
		if (c == 0)
			return null;
		return new Tile(c);
	}

	public int getTileIndex(Tile tile) {
		return (int) devmodeli.XngDevice_getIndexOfTile(m_cPtr, tile
				.getCPtr());
	}

	public SiteType getSiteType(int siteTypeIndex) {
		// Unlike getSiteTypeForName, a zero pointer is still wrapped here rather than turned into
		// null.
		long c = devmodeli.XngDevice_getSiteType(deviceHandle, siteTypeIndex);
		return new SiteType(c);
	}

	public SiteType getSiteTypeForName(String name) {
		long c = devmodeli.XngDevice_getSiteTypeForName(deviceHandle, name);
		if(c==0)
			return null;
		return new SiteType(c);
	}

	public DevicePackage getDevicePackage() {
		return devicePackage;
	}

	public ClockRegionGrid getClockManager() {
		return clockManager;
	}

	public boolean isLoaded() {
		return archi.DeviceModel_isLoaded(m_cPtr);
	}

	/** Marks whether this device model is the one the engine works on for the current view. */
	public void setActive(boolean active) {
		archi.DeviceModel_setActive(m_cPtr, active);
	}

	public String getTypeName() {
		return "Device";
	}

	public int getNumRows() {
		return archi.DeviceModel_getNumRows(m_cPtr);
	}

	public int getNumColumns() {
		return archi.DeviceModel_getNumColumns(m_cPtr);
	}

	public int getMinX() {
		return minX;
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMaxY() {
		return maxY;
	}

	public int getMinY() {
		return minY;
	}

	public boolean hasMultipleCells() {
		return getCellCount() > 1;
	}

	public String getSpeedModelName(short speedModel) {
		return devmodeli.XngDevice_getSpeedModelName(m_cPtr, speedModel);
	}

	public String getIntentCodeName(int intentCodeIndex) {
		return devmodeli.XngDevice_getIntentCodeName(m_cPtr, intentCodeIndex);
	}

	public boolean hasIntentCodes() {
	    return devmodeli.XngDevice_hasIntentCodes(m_cPtr);
	}

	/**
	 * Built lazily on first call and reused after that.
	 */
	public Sitemap getSitemap() {
		if (siteMap == null) {
			siteMap = new Sitemap(archi
					.DeviceModel_getSitemap(m_cPtr));
		}
		return siteMap;
	}

	public int getCellCount() {
		return cells.size();
	}

	public Chip getCell(int i) {
		return (Chip) cells.get(i);
	}

	/** The chips (SLRs) of the device, in index order. */
	public ArrayList getChips() {
		return cells;
	}

	public int getNumFabricSlrs() {
		return devmodeli.XngDevice_getNumFabricSLRs(m_cPtr);
	}

	public boolean hasMultipleSlrs() {
		return getNumFabricSlrs() > 1;
	}

	public int getMasterSlrId() {
		return devmodeli.XngDevice_getMasterSLRID(m_cPtr);
	}

	public Tile findTile(String tileName, ArcSet area) {
		if (Strings.isValid(tileName) == false)
			return null;

		Iterator i = getTiles(area).iterator();
		while (i.hasNext()) {
			Tile tile = (Tile) i.next();
			if (tile.getName().equals(tileName))
				return tile;
		}
		return null;
	}

	/**
	 * Splits at the first separator only, so for "T/A/B" the tile is "T" and "A/B" is looked up
	 * inside it.
	 */
	public Node2 findTileByPath(String path) {
		if (Strings.isValid(path) == false)
			return null;
		int cursor = path.indexOf(HConstants.FLOORPLAN_HIERARCHY_SEPARATOR);
		if (cursor == -1) // doesn't have at least two levels .. can't find
			return null;

		String tileName = path.substring(0, cursor);
		String tilePath = path.substring(cursor + 1);
		Tile tile = findTile(tileName, null);
		if (tile == null)
			return null;
		return tile.findChildNamed(tilePath, this);
	}

	public Site findSite(String path) {
		if (Strings.isValid(path) == false)
			return null;
		// Tries the name as given and then in upper case, so "slice_x0y0" can still match
		// "SLICE_X0Y0".
		long c1 = part.DeviceInfo_getSite(deviceInfo.getCPtr(),
				path);
		if (c1 != 0) {
			return initSite(new Site(c1, deviceInfo));
		}

		// try again capitalized
		String path2 = path.toUpperCase();
		long c2 = part.DeviceInfo_getSite(deviceInfo.getCPtr(),
				path2);
		if (c2 != 0) {
			return initSite(new Site(c2, deviceInfo));
		}
		return null;
	}

	/* 'path' is of the form <site><separator><element> */
	public Bel2 findElementByPath(String path) {
		if (Strings.isValid(path) == false)
			return null;

		ArrayList parts = Strings.tokenizeString(path,
				HConstants.FLOORPLAN_HIERARCHY_SEPARATOR, false);
		// Exactly two tokens are required; a path with more levels gives null here.
		if (parts.size() != 2)
			return null;

		Site site = findSite((String) parts.get(0));
		if (site == null)
			return null;

		return site.findBelByName(this, (String) parts.get(1));
	}

	/* 'path' is of the form <site><separator><element><separator><pin> */
	public BelPin findElementByPath3(String path) {
		if (Strings.isValid(path) == false)
			return null;

		ArrayList parts = Strings.tokenizeString(path,
				HConstants.FLOORPLAN_HIERARCHY_SEPARATOR, false);
		if (parts.size() != 3)
			return null;

		// The first two tokens are joined again so the site and BEL are resolved through
		// findElementByPath.
		String rootPath = (String) parts.get(0)
				+ HConstants.FLOORPLAN_HIERARCHY_SEPARATOR
				+ (String) parts.get(1);
		Bel2 bel = findElementByPath(rootPath);
		if (bel == null)
			return null;

		return bel.findPinByName(this, (String) parts.get(2));
	}

	/* 'path' is of the form <site><separator><sitePin> */
	public SitePin findSitePinByPath(String path) {
		if (Strings.isValid(path) == false)
			return null;

		ArrayList parts = Strings.tokenizeString(path,
				HConstants.FLOORPLAN_HIERARCHY_SEPARATOR, false);
		if (parts.size() != 2)
			return null;

		Site site = findSite((String) parts.get(0));
		if (site == null)
			return null;

		return site.findPinByName(this, (String) parts.get(1));
	}

	public IoBank findPackagePin(String name) {
		if (Strings.isValid(name) == false)
			return null;
		for (Iterator i = getDevicePackage().getAnyBanks().iterator(); i
				.hasNext();) {
			IoBank pin = (IoBank) i.next();
			if (pin.getName().equals(name))
				return pin;
		}
		return null;
	}

	public ArrayList filterList(ArrayList sourcePoints) {
		return deviceOracle.getTilesForSites(sourcePoints);
	}

	public ArrayList getAllTiles() {
		ArrayList tiles = getTileList();
		return deviceOracle.expandToAll(tiles);
	}

	public ArrayList getFilteredTiles(boolean hideDisabled) {
		ArrayList tiles = getTileList();
		return deviceOracle.filterTiles(tiles, hideDisabled);
	}

	/**
	 * Capacity assumes about two sites per tile; this only sizes the list.
	 */
	public ArrayList getSites() {
		ArrayList tiles = getTileList();
		final int NSITES = 2;
		ArrayList sites = new ArrayList(tiles.size() * NSITES);
		Iterator tilesIter = tiles.iterator();
		while (tilesIter.hasNext()) {
			Tile tile = (Tile) tilesIter.next();
			sites.addAll(tile.getActiveSites(this));
		}
		return sites;
	}

	/**
	 * Every site of the device's tiles, the disabled ones too unless activeOnly is set (then it
	 * gives what getSites gives).
	 */
	public ArrayList getAllSites(boolean activeOnly) {
		ArrayList tiles = getTileList();
		ArrayList sites = new ArrayList(tiles.size() * 2);
		Iterator tilesIter = tiles.iterator();
		while (tilesIter.hasNext()) {
			Tile tile = (Tile) tilesIter.next();
			sites.addAll(activeOnly ? tile.getActiveSites(this) : tile.getSites(this));
		}
		return sites;
	}

	public ArrayList getPinsFor(ArcSet subArea) {
		if (subArea == null)
			return getAllTiles();

		Collection tiles = getTiles(subArea);
		final int NSITES = 2;
		ArrayList sites = new ArrayList(tiles.size() * NSITES);
		Iterator tilesIter = tiles.iterator();
		while (tilesIter.hasNext()) {
			Tile tile = (Tile) tilesIter.next();
			sites.addAll(tile.getSitesInArea(this, subArea));
		}
		return sites;
	}

	public ArrayList findPinsByName(String name) {
		if (Strings.isEmpty(name))
			return getAllTiles();

		Collection tiles = getTileList();
		final int NSITES = 2;
		ArrayList sites = new ArrayList(tiles.size() * NSITES);
		Iterator tilesIter = tiles.iterator();
		while (tilesIter.hasNext()) {
			Tile tile = (Tile) tilesIter.next();
			sites.addAll(tile.getSitesNamed(this, name));
		}
		return sites;
	}

	/* all tiles of the device except the null tiles */
	public ArrayList getTileList() {
		int numCols = getNumColumns();
		int numRows = getNumRows();
		ArrayList nodes = new ArrayList(numCols * numRows);
		// Bounds are fetched again on each pass; they are expected to stay fixed while the list is
		// built.
		for (int x = 0; x < getNumColumns(); ++x) {
			for (int y = 0; y < getNumRows(); ++y) {
				// Here x is passed as getTileAt's row and y as its column.
				Tile tile = getTileAt(x, y);
				if (tile.isNullTile())
					continue;
				nodes.add(tile);
			}
		}
		return nodes;
	}
	
	public int getTileCount() {
		return getNumColumns()*getNumRows();
	}

	public ArrayList getTiles(ArcSet subArea) {
		// With an area, its members are cast straight to ArrayList and returned without filtering
		// to tiles.
		return (subArea == null) ? getTileList() : (ArrayList) subArea.getAllItems();
	}

	public ArrayList findTilesByType(String tileTypeName) {
		if (Strings.isEmpty(tileTypeName))
			return getTileList();

		Collection tiles = getTileList();
		// The initial capacities in these filters are only sizing guesses and do not limit the
		// result.
		ArrayList matches = new ArrayList(tiles.size() / 4);
		Iterator tilesIter = tiles.iterator();
		while (tilesIter.hasNext()) {
			Tile tile = (Tile) tilesIter.next();
			if (tile.getTileTypeName().equals(tileTypeName))
				matches.add(tile);
		}
		return matches;
	}

	public ArrayList getRoutableTiles() {
		ArrayList tiles = getTileList();
		ArrayList nodes = new ArrayList(tiles.size() / 4);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			if (tile.isCenter()) {
				nodes.add(tile);
			}
		}
		return nodes;
	}

	public ArrayList getRoutableTilesIn(ArcSet area) {
		if (area == null)
			return getRoutableTiles();
		Collection tiles = getTiles(area);
		ArrayList nodes = new ArrayList(tiles.size() / 4);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			if (tile.isCenter()) {
				nodes.add(tile);
			}
		}
		return nodes;
	}

	public ArrayList getNonRoutableTiles() {
		Collection tiles = getTileList();
		ArrayList nodes = new ArrayList(tiles.size() / 10);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			if (tile.isCenter() == false) {
				nodes.add(tile);
			}
		}
		return nodes;
	}

	public ArrayList getClockTiles() {
		Collection tiles = getTileList();
		ArrayList nodes = new ArrayList(tiles.size() / 4);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			if (tile.isInterconnectTile()) {
				nodes.add(tile);
			}
		}
		return nodes;
	}

	public int getNumBelDefs() {
		int numBelDefs = devmodeli.XngDevice_getNumBelDefs(deviceHandle);
		return numBelDefs;
	}

	public int getNumSiteTypes() {
		int numSiteTypes = devmodeli.XngDevice_getNumSiteTypes(m_cPtr);
		return numSiteTypes;
	}

	public int getNumTileTypes() {
		int numTileTypes = devmodeli.XngDevice_getNumTileTypes(m_cPtr);
		return numTileTypes;
	}

	// Unique tile types in the device
	public ArrayList getTileTypes() {
		ArrayList tiles = getTileList();
		ArrayList tTypes = new ArrayList(50);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			// contains is a linear scan, so this is quadratic in the number of distinct types;
			// equality is whatever TileType.equals gives.
			if (tTypes.contains(tile.getTileType()) == false) {
				tTypes.add(tile.getTileType());
			}
		}
		return tTypes;
	}

	/* get the unique tile types of the tiles in the given area. */
	public ArrayList getTileTypesIn(ArcSet area) {
		if (area == null)
			return getTileTypes();

		Collection tiles = getTiles(area);
		ArrayList tTypes = new ArrayList(50);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			if (tTypes.contains(tile.getTileType()) == false) {
				tTypes.add(tile.getTileType());
			}
		}
		return tTypes;
	}

	public BelDef getBelDef(int index) {
		long c = devmodeli.XngDevice_getBelDef(deviceHandle, index);
		if (c == 0)
			return null;
		return new BelDef(c);
	}

	public TileType getTileType(Tile tile) {
		return new TileType(devmodeli.XngDevice_getTypeOfTile(m_cPtr, tile
				.getCPtr()));
	}

	public TileType findTileType(String name) {
		long c = devmodeli.XngDevice_getTileTypeForName(m_cPtr, name);
		if (c == 0)
			return null;
		return new TileType(c);
	}

	public TileType getTileTypeByIndex(int index) {
		long c = devmodeli.XngDevice_getTileType(m_cPtr, index);
		if (c == 0)
			return null;
		return new TileType(c);
	}

	public TclSitePin getSitePin(long c) {
		return new TclSitePin(devmodeli.getSitePinFromProxy(c,deviceHandle), true);
	}

	public Node2 getNode(long c) {
		return new Node2( devmodeli.getNodeFromProxy(c,deviceHandle) );
	}
	
	public WireInstance getWire(long c) {
		return new WireInstance( devmodeli.getWireInstanceFromProxy(c,deviceHandle) );
	}

	public Arc2 getArc(long c) {
		return new Arc2( devmodeli.getArcInstanceFromProxy(c,deviceHandle) );
	}

	public int getTileTypeIndex(int tileIndex) {
		int index = devmodeli.XngDevice_getTileTypeIndexForTileIndex(
				m_cPtr, tileIndex);
		return index;
	}

	// Gets the Tile Type Name for the given index
	public String getTileTypeName(int tIndex) {
		String name = devmodeli.XngDevice_getTileTypeName(m_cPtr, tIndex);
		return name;
	}

	// Gets the Tile Type Names for the given Device
	public ArrayList getTileTypeNames() {
		int count=getNumTileTypes();
		ArrayList tTypes = new ArrayList(count);
		for(int i=0;i<count;i++)
		{
			tTypes.add(getTileTypeName(i));
		}
		return tTypes;
	}

	// Unique site types in the device
	public ArrayList getSiteTypes() {
		ArrayList tiles = getAllTiles();
		ArrayList sTypes = new ArrayList(60);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			// The oracle's expanded list is read as sites here, so every element must be a Site.
			Site site = (Site) iter.next();
			SiteType sType = site.getSiteTypeObject();
			if (sTypes.contains(sType))
				continue;
			sTypes.add(sType);
		}
		return sTypes;
	}

	public ArrayList getSiteTypesIn(ArcSet area) {
		if (area == null)
			return getSiteTypes();

		ArrayList tiles = getPinsFor(area);
		ArrayList sTypes = new ArrayList(60);
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Site site = (Site) iter.next();
			SiteType sType = site.getSiteTypeObject();
			if (sTypes.contains(sType))
				continue;
			sTypes.add(sType);
		}
		return sTypes;
	}

	/**
	 * Only the first primary site and the first secondary site add their pins; sites that are
	 * neither always add theirs. Duplicates fold through the HashSet.
	 */
	public HashSet getUniquePins() {
		ArrayList tiles = getAllTiles(); // gets all sites
		HashSet uniquePins = new HashSet(50);
		boolean addedOnePri = false;
		boolean addedOneSec = false;
		Iterator iter = tiles.iterator();
		while (iter.hasNext()) {
			Site s = (Site) iter.next();
			if (s.isMasterIo()) {
				if (addedOnePri)
					continue;
				addedOnePri = true;
			} else if (s.isSlaveIo()) {
				if (addedOneSec)
					continue;
				addedOneSec = true;
			}
			ArrayList pins = s.getDevicePins(this);
			uniquePins.addAll(pins);
		}
		return uniquePins;
	}

	public Tile getTileAt(int row, int col) {
		return new Tile(archi.DeviceModel_getTile(m_cPtr, row,
				col));
	}

	/**
	 * Returns null when the site or its tile is missing, so callers can chain this on a native
	 * lookup.
	 */
	public Site initSite( Site s ) {
		if ( s==null ) return null;

		if ( s.getTile()==null ) return null;
		
		s.setDeviceInfo( this.getDeviceInfo() );
		return s;
	}

	/**
	 * returns the clock region at the given location
	 * 
	 * @param row
	 *            row of the queried location
	 * @param column
	 *            column of the queried location
	 * @return clock region object
	 */
	public ClockRegion getPlacementAt(int row, int column, ArcSet subArea) {
		ClockRegion retClockRegion = null;

		if (clockManager != null) {
			retClockRegion = clockManager.findRegionAt(subArea, row, column);
		}
		return retClockRegion;
	}

	/**
	 * Returns a clock region with the given name
	 * 
	 * @param name
	 *            name of the clock region to be returned
	 * @return instance of clock region or null if not found
	 */
	public ClockRegion findPlacementByName(String name) {
		ClockRegion retClockRegion = null;

		if (clockManager != null) {
			retClockRegion = clockManager.findRegionByName(name);
		}
		return retClockRegion;
	}

	/**
	 * Returns the cell with the given name
	 * 
	 * @return the cell or null if not found
	 */
	public Chip findCell(String name) {
		for (int i = 0; i < getCellCount(); ++i) {
			Chip cell = getCell(i);
			if (cell.getName().equals(name))
				return cell;
		}
		return null;
	}

	/**
	 * Returns the cell with the given index
	 * 
	 * @return the cell or null if not found
	 */
	public Chip findCellByIndex(int theIndex) {
		for (int i = 0; i < getCellCount(); ++i) {
			Chip cell = getCell(i);
			if (cell.getIndex()==theIndex)
				return cell;
		}
		return null;
	}

	/**
	 * Returns all clock regions of the clock manager
	 * 
	 * @return the clock regions, empty if there is no clock manager
	 */
	public ArrayList getPlacedCells() {
		ClockRegionGrid grid = getClockManager();
		if (grid == null)
			return new ArrayList();
		return grid.getAllRegions();
	}

	/**
	 * Returns the clock regions in the given area
	 * 
	 * @return the clock regions, empty if there is no clock manager
	 */
	public ArrayList getClockRegions(ArcSet area) {
		if (area == null)
			return getPlacedCells();
		ClockRegionGrid grid = getClockManager();
		if (grid == null) {
			return new ArrayList();
		}
		return grid.getRegionsIn(area);
	}

	/**
	 * Returns the cells of the device, fetching them from the oracle if needed
	 * 
	 * @return collection containing the cells
	 */
	public ArrayList getCells() {
		// Cells are read once in initialize; this reloads them only if the field is null.
		if (cells != null) {
			return cells;
		}
		cells = deviceOracle.getChipList();
		return cells;
	}

	/**
	 * Returns the cells contained in the given area
	 * 
	 * @return collection containing the cells
	 */
	public ArrayList getSlrs(ArcSet area) {
		if (area == null)
			return getCells();

		ArrayList clock_regions = getCells();
		ArrayList ret = new ArrayList(clock_regions.size());
		for (Iterator i = clock_regions.iterator(); i.hasNext();) {
			Chip cr = (Chip) i.next();
			if (!area.contains(cr))
				continue;
			ret.add(cr);
		}
		return ret;
	}

	/**
	 * Returns the RPM label for a given site. This is provided by the backend.
	 * 
	 * @param site
	 *            - Site
	 * @return RPM label, empty if the site has no RPM location
	 */
	public String getRpmLabel(Site site) {
		// The label has the form RPM_X<x>Y<y>, e.g. x=3, y=7 gives "RPM_X3Y7"; it is empty when
		// the backend finds no location.
		String rpmLabel = "";
		ShortIntPoint rpmLoc = new ShortIntPoint((short) 0, (short) 0);
		boolean isSuccess = devmodeli.Site_getRpmLoc(site
				.getCPtr(), rpmLoc.getCPtr());
		if (isSuccess) {
			rpmLabel = "RPM_X" + rpmLoc.getX() + "Y" + rpmLoc.getY();
		}
		return rpmLabel;
	}

	/**
	 * Returns the RPM location for a given site. The x and y locations are
	 * stored as shorts in the specified array. This is provided by the backend.
	 * 
	 * @param site
	 *            - Site
	 * @param rpmCoord
	 *            - array of shorts (size = 2) to store the x and y location of
	 *            the site
	 * @return true if the location was found, false otherwise
	 */
	public boolean getRpmLocation(Site site, short[] rpmCoord) {
		ShortIntPoint rpmLoc = new ShortIntPoint((short) 0, (short) 0);
		boolean isSuccess = devmodeli.Site_getRpmLoc(site
				.getCPtr(), rpmLoc.getCPtr());
		if (isSuccess) {
			// rpmCoord needs at least two slots; it is set to (0,0) on failure so callers never
			// see stale values.
			rpmCoord[0] = rpmLoc.getX();
			rpmCoord[1] = rpmLoc.getY();
		} else {
			rpmCoord[0] = 0;
			rpmCoord[1] = 0;
		}
		return isSuccess;
	}

	/**
	 * Returns an iterator over the BEL elements of the given site.
	 * 
	 * @return BEL element iterator
	 */
	public BelElementIter getBelElements(Site site) {
		long c = archi.DeviceModel_createBelElementIter(m_cPtr, site
				.getCPtr());
		BelElementIter iter = new BelElementIter(c);
		return iter;
	}

	/**
	 * Returns the number of columns needed to show RPM labels in a grid.
	 * 
	 * @return number of columns
	 */
	public int getRpmColumnCount() {
		return 20;
	}

	// Direct API to the Site Instances

	/**
	 * Returns the site instance at the given indices of a particular placement
	 * type
	 * 
	 * @param placementType
	 *            type of site placement
	 * @param xIndex
	 *            x index in the site grid
	 * @param yIndex
	 *            y index in the site grid
	 * @return the site or null if there is none
	 */
	public Site getSite(SiteType placementType, int xIndex, int yIndex) {
		long c = archi.DeviceModel_getSite(m_cPtr, getSiteGridType(placementType), xIndex, yIndex);

		if (c!=0)
			return new Site(c, getDeviceInfo() );
		
		return null;
	}

	/**
	 * Returns the Site Grid Type of the given sitetype...
	 * 
	 * @return site grid type
	 */
	public int getSiteGridType(SiteType placementType) {
		return  archi.DeviceModel_getSiteGridType(m_cPtr, placementType.getType());
	}

	public String getSiteGridTypeName(SiteType type) {
		return archi.SiteGridType_getName(getSiteGridType(type));
	}

	/**
	 * Returns the number of secondary placements for this type
	 * 
	 * @param type
	 *            type of site placement
	 * @return num secondary placements
	 */
	public int getNumSecondaryPlacements(SiteType type) {
		return  archi.DeviceModel_getNumSecondaryPlacements(m_cPtr, type.getCPtr());
	}
	
	/**
	 * Returns the number of primary placements for this type
	 * 
	 * @param type - type of site placement
	 * @return num primary placements
	 */
	public int getNumPrimaryPlacements(SiteType type) {
		return archi.DeviceModel_getNumPrimaryPlacements(m_cPtr, type.getCPtr());
	}

	/**
	 * Returns the primary placements for the given index 
	 * 
	 * @return SiteType
	 */
	public SiteType getPrimaryPlacement(SiteType type, int totalPlacements) {
		return new SiteType( archi.DeviceModel_getPrimaryPlacement(m_cPtr, type.getCPtr(), totalPlacements) );
	}
	
	/**
	 * Returns the secondary placements for the given index 
	 * 
	 * @return SiteType
	 */
	public SiteType getSecondaryPlacement(SiteType type, int totalPlacements) {
		return new SiteType( archi.DeviceModel_getSecondaryPlacement(m_cPtr, type.getCPtr(), totalPlacements) );
	}
	

	/**
	 * Blocks until any pending background load is done, so the returned Xgd is fully loaded; a
	 * wait over half a second is logged. May return null for detailed when the file has none.
	 */
	public Xgd getXgd(boolean detailed) {
		if (xgdWorker != null) {
			long startTime = TimeUtils.now();
			XgdRenderUtils.debug("DeviceModel: Load Xgds SwingWorker Join Forever Start");
			xgdWorker.joinForever();
			MemoryProfiler.logElapsedTimeIfOver("DeviceModel: Load Xgds SwingWorker Join Forever", startTime, 0.5f);
		}
		return detailed ? detailedXgd : floorplanXgd;
	}

	// The Xgds are shared per file; each cache entry holds a reference count and the Xgd.
	private void loadXgds(boolean enableBackgroundLoad) {
		
		File file = getDeviceOracle().getXgdFile();
		// Joining an Xgd already cached for this file only raises its reference count, and no new
		// load starts.
		Pair floorplanIntWg = (Pair) xgdFloorplanCache
				.get(file);
		Pair detailedIntWg = (Pair) xgdDetailedCache
				.get(file);
		if (floorplanIntWg != null) {
			floorplanXgd = (Xgd) floorplanIntWg.getObj2();
			floorplanIntWg.setObj1(((Integer) floorplanIntWg.getObj1()).intValue() + 1);
		}
		if (detailedIntWg != null) {
			detailedXgd = (Xgd) detailedIntWg.getObj2();
			detailedIntWg.setObj1(((Integer) detailedIntWg.getObj1()).intValue() + 1);
		}
		// Only the floorplan entry decides reuse; an existing detailed entry is picked up above
		// but never created here.
		if (floorplanXgd != null) {
			return;
		}

		// New Xgds are put in the cache before loading, so a second model for the same file shares
		// them while they are still loading.
		floorplanXgd = new Xgd();
		floorplanIntWg = new Pair(1,
				floorplanXgd);
		xgdFloorplanCache.put(file, floorplanIntWg);
		if (DeviceFileNames.hasDesignFile(file)) {
			detailedXgd = new Xgd();
			detailedIntWg = new Pair(1,
					detailedXgd);
			xgdDetailedCache.put(file, detailedIntWg);
		}

		// Any earlier load must finish before xgdWorker is replaced, since only one worker is
		// tracked.
		if (xgdWorker != null) {
			HSystem.log("DeviceModel: Load Xgds SwingWorker Join Forever");
			XgdRenderUtils.debug("DeviceModel: Load Xgds SwingWorker Join Forever");
			xgdWorker.joinForever();
		}
		if (enableBackgroundLoad) {
			xgdWorker = new LoadXgdsWorker(this,"DeviceModel Load Xgds SwingWorker", file );
			// The worker is always started on the event dispatch thread; from any other thread the
			// call waits there until it is started.
			if (SwingUtilities.isEventDispatchThread() == false) {
				try {
					SwingUtilities.invokeAndWait(new WorkerStarter(this));
				} catch (Exception e) {
				}
			} else {
				xgdWorker.start();
			}
		} else {
			floorplanXgd.load(file, DeviceFileNames.getEntryName(false,this), this);
			XgdRenderUtils.debug("DeviceModel: Xgd Floorplan Loaded");
			if (detailedXgd != null && DeviceFileNames.hasDesignFile(file)) {
				detailedXgd.load(file, DeviceFileNames.getEntryName(true,this), this);
				XgdRenderUtils.debug("DeviceModel: Xgd Detailed Loaded");
			}
		}
	}

	private void cleanupAllXgds() {

		// The pending load must finish before the Xgds it writes into can be released.
		if (xgdWorker != null) {
			HSystem.log("DeviceModel: Load Xgds SwingWorker Join Forever");
			XgdRenderUtils.debug("DeviceModel: Load Xgds SwingWorker Join Forever");
			xgdWorker.joinForever();
		}

		File file = getDeviceOracle().getXgdFile();
		Pair floorplanIntWg = (Pair) xgdFloorplanCache
				.get(file);
		Pair detailedIntWg = (Pair) xgdDetailedCache
				.get(file);
		if (floorplanIntWg == null) {
			return;
		}

		// Counts never go below zero; the shared Xgds are released and removed only when the
		// floorplan count reaches zero.
		floorplanIntWg.setObj1(Math.max(0, ((Integer) floorplanIntWg.getObj1()).intValue() - 1));
		if (detailedIntWg != null) {
			detailedIntWg.setObj1(Math.max(0, ((Integer) detailedIntWg.getObj1()).intValue() - 1));
		}
		if (((Integer) floorplanIntWg.getObj1()).intValue() == 0) {
			floorplanXgd.cleanup();
			if (detailedXgd != null) {
				detailedXgd.cleanup();
			}
			xgdFloorplanCache.remove(file);
			xgdDetailedCache.remove(file);
		}
		// This model's references are dropped even when other models still hold the shared Xgds.
		xgdWorker = null;
		floorplanXgd = null;
		detailedXgd = null;
		XgdRenderUtils.debug("DeviceModel._cleanupAllXgds");
	}

	public DeviceModel(long c, DeviceInfo2 deviceInfo) {
		super(c);
		initialize(deviceInfo);
	}
}
