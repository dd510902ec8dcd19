/*
 * Wraps a native placement engine and answers questions about where netlist instances and
 * terminals sit on the device (BEL locations, sites, tiles, clock regions), which pins, nets and
 * signals they touch, and their LUT and ROM contents. Most methods pass m_cPtr and the native
 * pointers of their arguments to static placeapii calls, then wrap a returned pointer or turn a
 * native-filled vector into a Java list. Bulk queries take two steps: a size call that accepts an
 * encoded filter, then a byte-array call that copies that many bytes, decoded with MessageCodec or
 * protobuf parsing. The Floorplan given to the constructor supplies the device model, device info,
 * netlist signal tree and floorplan API used to build the Java-side results. After cleanup frees
 * the native object and zeroes the pointer, the other methods have no engine to call.
 */
package ui.data.place;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.AHInstance;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;
import ui.data.common.codec.MessageCodec;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.device.ClockRegion;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.PlaceLocPinVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.collections.SiteTypeVector;
import ui.data.device.collections.TileVector;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.fed.RouteApi;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.placement.PlacedSites;
import ui.data.place.placement.PlacedTiles;
import ui.data.place.placement.TagInstance;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.system.memory.MemoryProfiler;

public class PlaceApi extends OwnedNativeObject
{
	/**
	 * The floorplan that created this API. Lookups use it for tiles, sites and BEL locations, for
	 * the device info behind Bel2 and PlaceLoc results, for signal resolution, and for extra tile
	 * signals.
	 */
	private Floorplan deviceContext;

	/**
	 * The native engine is built from the parent floorplan's native pointer, so the parent must
	 * already hold a live native object.
	 */
	public PlaceApi(Floorplan parent) {
		super(placeapii.new_PlaceApi(parent.getCPtr()), true);
		this.deviceContext = parent;
	}

	public void clear(List xgdTiles) {

	}

	/**
	 * Freeing the native object is left to cleanup, and this override does nothing.
	 */
	@Override
	public void deleteCObject() {
	}

	/**
	 * The zero check and the reset make a second call a no-op instead of a second delete. Every
	 * other method passes m_cPtr without checking it, so none should be called after this.
	 */
	public void cleanup() {
		if (m_cPtr != 0) {
			placeapii.delete_PlaceApi(m_cPtr);
			m_cPtr = 0;
		}
	}

	/**
	 * The error buffer is emptied before the result is read, so a caller can reuse one
	 * StringBuilder. Only the first native message is kept: if the engine reports two reasons,
	 * only the first appears in error.
	 */
	public boolean canPlace(PlaceLocSet placeLocSet, StringBuilder error) {
		StringVector ossInfo = new StringVector();
		boolean ret = placeapii.PlaceApi_canPlace(m_cPtr, placeLocSet.getCPtr(), ossInfo.getCPtr());
		error.setLength(0);
		if (ossInfo.size() > 0) {
			error.append(ossInfo.first());
		}
		return ret;
	}

	/**
	 * The native call returns a new bounding-box object, and the Rectangle2 takes ownership of it.
	 */
	public Rectangle2 getNetBoundingBox(Net net) {
		return new Rectangle2(placeapii.PlaceApi_getNetBB(m_cPtr, net.getCPtr()), true);
	}

	/**
	 * The iterator for belLoc is drained into a list, so the list keeps the order the native
	 * iterator yields.
	 */
	public ArrayList listInstances(Bel2 belLoc)
	{
		InstanceIter iter = createInstanceIter(belLoc);

		ArrayList ret = new ArrayList();
		while (iter.hasNext())
			ret.add(iter.nextInstance());

		return ret;
	}

	public InstanceIter createInstanceIter(Bel2 belLoc) {
		return new InstanceIter(placeapii.PlaceApi_createInstanceIter(m_cPtr, belLoc.getCPtr()));
	}

	/**
	 * Unlike the per-location iterators, the all-instance and all-terminal iterators are also
	 * handed this API object.
	 */
	public InstanceIter createAllInstanceIter() {
		return new InstanceIter(placeapii.PlaceApi_createAllInstanceIter(m_cPtr), this);
	}

	public TerminalIter createAllTerminalIter() {
		return new TerminalIter(placeapii.PlaceApi_createAllTerminalIter(m_cPtr), this);
	}


	public InstanceIter createBelTypeInstanceIter(Bel2 belLoc) {
		return new InstanceIter(placeapii.PlaceApi_createBelTypeInstanceIter(m_cPtr, belLoc.getCPtr()));
	}

	public InstanceIter createAllBelTypeInstanceIter() {
		return new InstanceIter(placeapii.PlaceApi_createAllBelTypeInstanceIter(m_cPtr), this);
	}


	/**
	 * The count check avoids building a native iterator for an empty location. Otherwise the first
	 * instance the iterator yields is returned.
	 */
	public HierInstance getFirstInstance(Bel2 loc)
	{
		if (!hasLocInstance(loc))
			return null;

		InstanceIter iter = createInstanceIter(loc);
		while (iter.hasNext())
			return iter.nextInstance();

		return null;
	}

	/**
	 * A null or empty type collection means no filter. In that case a one-byte placeholder array
	 * is sent with length 0, and every instance comes back.
	 */
	public ArrayList getAllInstances(Collection instanceTypes){
		byte[] encodedTypes = null;
		if (instanceTypes != null && !instanceTypes.isEmpty()) {
			encodedTypes = MessageCodec.encodeIntCollectionBytes(instanceTypes);
		}

		// The byte-array call takes no request of its own, so it must come straight after this
		// size call, which prepares the bytes it copies.
		int arrayToRead = (int) placeapii.PlaceApi_getAllInstancesSize(m_cPtr,
				(encodedTypes == null) ? new byte[1] : encodedTypes,
				(encodedTypes == null) ? 0 : encodedTypes.length);
		if (arrayToRead <= 0) {
			return new ArrayList();
		}
		// The buffer has one spare byte beyond the arrayToRead bytes the copy call writes.
		byte[] biteArr = new byte[arrayToRead + 1];
		placeapii.PlaceApi_getAllInstancesByteArray(m_cPtr, biteArr, arrayToRead);

		// The payload is a list of native instance pointers, and each one is wrapped as a
		// HierInstance in the same order.
		List cptrList = MessageCodec.parseLongList(biteArr);
		ArrayList instances = new ArrayList(cptrList.size());
		Iterator it = cptrList.iterator();
		while ( it.hasNext() ) {
			long cptr = (Long)it.next();
			instances.add(new HierInstance(cptr));
		}
		return instances;
	}

	/**
	 * Each tile's index becomes an encoded XGD tile key, and the keys filter getAllInstances. An
	 * empty tile list gives an empty filter, which getAllInstances treats as no filter, so all
	 * instances are returned.
	 */
	public ArrayList getInstancesInTiles(ArrayList tiles){
		int xgdTile;
		Tile tile;
		ArrayList xgdTilesList = new ArrayList(tiles.size());
		Iterator it = tiles.iterator();
		while (it.hasNext()) {
			tile = (Tile)it.next();
			xgdTile = getXgdTileType((int) tile.getTileIndex());
			xgdTilesList.add(xgdTile);
		}
		return getAllInstances(xgdTilesList);
	}

	/** The device sites of the given tiles, looked up in the floorplan's device model. */
	public ArrayList getSitesForTiles(ArrayList tiles){
		return deviceContext.getDeviceModel().getDeviceOracle().getSitesForTiles(tiles);
	}

	/**
	 * Works like getInstancesInTiles, over the tiles that the clock region resolves to in the
	 * device model. A region with no tiles therefore yields every instance.
	 */
	public ArrayList getInstancesInTileGroup(ClockRegion clockRegion){
		int xgdTile;
		ArrayList tiles = clockRegion.getTilesFor(deviceContext.getDeviceModel());
		ArrayList xgdTilesList = new ArrayList(tiles.size());
		Iterator it = tiles.iterator();
		while (it.hasNext()) {
			Tile tile = (Tile)it.next();
			xgdTile = getXgdTileType((int) tile.getTileIndex());
			xgdTilesList.add(xgdTile);
		}
		return getAllInstances(xgdTilesList);
	}

	/**
	 * Uses the same two-step protocol as getAllInstances, but the set holds the decoded pointer
	 * values rather than HierInstance wrappers. It returns null, not an empty set, when the engine
	 * reports nothing.
	 */
	public HashSet getAllInstanceSet(Collection instanceTypes){
		byte[] encodedTypes = null;
		if (instanceTypes != null && !instanceTypes.isEmpty()) {
			encodedTypes = MessageCodec.encodeIntCollectionBytes(instanceTypes);
		}

		int arrayToRead = (int) placeapii.PlaceApi_getAllInstancesSize(m_cPtr,
				(encodedTypes == null) ? new byte[1] : encodedTypes,
				(encodedTypes == null) ? 0 : encodedTypes.length);
		if (arrayToRead <= 0) {
			return null;
		}
		byte[] biteArr = new byte[arrayToRead + 1];
		placeapii.PlaceApi_getAllInstancesByteArray(m_cPtr, biteArr, arrayToRead);

		List cptrList = MessageCodec.parseLongList(biteArr);
		HashSet instances = new HashSet(cptrList.size());
		instances.addAll(cptrList);
		return instances;
	}

	/**
	 * The native call fills the vector with site types, and each one is given the queried site
	 * with setSite, so results carry their parent site.
	 */
	public ArrayList getSecondarySites(Site site, boolean fullSite) {
		SiteTypeVector siteTypes = new SiteTypeVector();
		placeapii.PlaceApi_getSecondarySites(m_cPtr, site.getCPtr(), siteTypes.getCPtr(), fullSite);
		ArrayList ret = siteTypes.toList();

		for (int i=0; i<ret.size(); i++) {
			SiteType st = (SiteType) ret.get(i);
			st.setSite(site);
		}

		return ret;
	}

	/**
	 * Always asks for the full-site list, then returns the first type whose name matches exactly,
	 * or null when none matches.
	 */
	public SiteType getSecondarySiteByName(Site site, String stTypeName) {
		boolean fullSite = true;
		ArrayList secondarySites = getSecondarySites(site, fullSite);
		for (int k=0; k<secondarySites.size(); ++k) {
			SiteType st = (SiteType) secondarySites.get(k);
			if (st.getName().equals(stTypeName)) {
				return st;
			}
		}
		return null;
	}

	/**
	 * Returns the decoded pointer list, or null when the engine reports no bytes.
	 */
	public List getAllSecondarySites(){

		int arrayToRead = (int)placeapii.PlaceApi_getAllSecondarySitesSize(m_cPtr);
		if (arrayToRead <= 0) {
			return null;
		}
		byte[] biteArr = new byte[arrayToRead+1];
		placeapii.PlaceApi_getAllSecondarySitesByteArray(m_cPtr, biteArr, arrayToRead);

		return MessageCodec.parseLongList(biteArr);
	}

	/**
	 * A zero pointer means the engine has no primitive recorded for the site, so the site's own
	 * type object is returned instead.
	 */
	public SiteType getPrimarySite(Site site){
		long siteTypeCPtr = placeapii.PlaceApi_getSitePrimitive(m_cPtr, site.getCPtr());

		if (siteTypeCPtr == 0) {
			return site.getSiteTypeObject();
		}

		return new SiteType(siteTypeCPtr);
	}

	public SiteType getSite(Site site){
		return getPrimarySite(site);
	}

	/**
	 * The selected instances and the visible tiles are copied into fresh native vectors for one
	 * call. The elapsed time is logged only when it passes the 2.0 threshold given to the
	 * profiler, and the results are converted against the floorplan's device info.
	 */
	public List getAllPlacedLocs(ArrayList selectedInsts, Collection visibleTiles) {
		long start = TimeUtils.now();
		PlaceLocVector placeLocs = new PlaceLocVector();
		placeapii.PlaceApi_getAllPlacedLocs(m_cPtr, new InstanceVector(selectedInsts).getCPtr(), new TileVector(visibleTiles).getCPtr(), placeLocs.getCPtr());
		MemoryProfiler.logElapsedTimeIfOver("PlaceApi.getAllPlaceLocs", start, 2.0F);
		return placeLocs.locsOn(deviceContext.getDeviceInfo());
	}

	/**
	 * Narrows the given locations to those on the visible tiles, using the same native vector
	 * conversions as getAllPlacedLocs.
	 */
	public List getVisiblePlaceLocs(ArrayList allPL, Collection visibleTiles) {

		PlaceLocVector visiblePlaceLocs = new PlaceLocVector();
		placeapii.PlaceApi_getVisiblePlaceLocs(m_cPtr, new PlaceLocVector(allPL).getCPtr(), new TileVector(visibleTiles).getCPtr(), visiblePlaceLocs.getCPtr());
		return visiblePlaceLocs.locsOn(deviceContext.getDeviceInfo());
	}

	/**
	 * Uses the same native visibility filter, but with the ids held in InstanceVectors, and
	 * returns the filled vector as a list.
	 */
	public List getVisibleLocIds(ArrayList allPIDs, Collection visibleTiles) {

		InstanceVector siteIds = new InstanceVector();
		placeapii.PlaceApi_getVisiblePlaceLocs(m_cPtr, new InstanceVector(allPIDs).getCPtr(), new TileVector(visibleTiles).getCPtr(), siteIds.getCPtr());
		return siteIds.toList();
	}

	/**
	 * A request message is built only when at least one filter is given. The site type keys go
	 * into the tile tag field, and instances are sent as their native pointers. With both filters
	 * null, the zero-length placeholder asks for everything.
	 */
	public PlacedSites getAllPlacedSites(Collection xgdSiteTypes, Collection insts, boolean retrieveSiteLocationData)
	{
		byte[] encodedRequest = null;
		if (xgdSiteTypes != null || insts != null) {
			PlacedSites.Builder getPlacedSitesRequest = PlacedSites.newBuilder();
			if (xgdSiteTypes != null) {
				getPlacedSitesRequest.addAllTileTags(xgdSiteTypes);
			}
			if (insts != null) {
				ArrayList instanceList = new ArrayList(insts.size());
				Iterator it = insts.iterator();
				while (it.hasNext()) {
					HierInstance hi = (HierInstance)it.next();
					instanceList.add(hi.getCPtr());
				}
				getPlacedSitesRequest.addAllInstanceCptrs(instanceList);
			}
			PlacedSites result = getPlacedSitesRequest.build();
			encodedRequest = result.toByteArray();
		}

		int arrayToRead = (int) placeapii.PlaceApi_getAllPlacedSitesSize(m_cPtr,
				(encodedRequest == null) ? new byte[1] : encodedRequest,
				(encodedRequest == null) ? 0 : encodedRequest.length,
				retrieveSiteLocationData);
		if (arrayToRead <= 0) {
			return null;
		}
		byte[] biteArr = new byte[arrayToRead + 1];
		placeapii.PlaceApi_getAllPlacedSitesByteArray(m_cPtr, biteArr, arrayToRead);

		PlacedSites result = null;
		try {
			// The spare trailing byte is left out of the parse. A malformed payload is logged and
			// yields null, as does an empty result.
			result = PlacedSites.newBuilder().mergeFrom(biteArr, 0, biteArr.length - 1).build();
		} catch (InvalidProtocolBufferException e) {
			HSystem.debug(e);
		}
		return result;
	}

	/**
	 * Builds a PlacedTiles request in the same way as getAllPlacedSites. When child site types are
	 * supplied, each instance is sent as a TagInstance paired by position with its tag: instances
	 * [a, b] with tags [5, 7] give (a, 5) and (b, 7). The tag list must therefore have at least as
	 * many entries as insts.
	 */
	public PlacedTiles getAllPlacedTiles(Collection xgdTileTypes, Collection insts, ArrayList xgdChildSiteTypes, boolean fetchSitesFlag, boolean retrieveTileLocationData)
	{
		byte[] encodedRequest = null;
		if (xgdTileTypes != null || insts != null) {
			PlacedTiles.Builder getPlacedTilesRequest =  PlacedTiles.newBuilder();

			if (xgdTileTypes != null) {
				getPlacedTilesRequest.addAllTileTags(xgdTileTypes);
			}
			if (insts != null) {
				if (xgdChildSiteTypes == null) {
					ArrayList instanceList = new ArrayList(insts.size());
					Iterator it = insts.iterator();
					while (it.hasNext()) {
						HierInstance hi = (HierInstance)it.next();
						instanceList.add(hi.getCPtr());
					}
					getPlacedTilesRequest.addAllInstanceCptrs(instanceList);
				} else {
					ArrayList indexedInstanceList = new ArrayList(insts.size());
					Iterator it = insts.iterator();
					int i=0;
					while (it.hasNext()) {
						HierInstance hi = (HierInstance)it.next();
						TagInstance.Builder inst = TagInstance.newBuilder();
						inst.setCptr(hi.getCPtr());
						inst.setTag((Integer)xgdChildSiteTypes.get(i++));
						indexedInstanceList.add(inst.build());
					}
					getPlacedTilesRequest.addAllTagInstances(indexedInstanceList);
				}
				PlacedTiles result = getPlacedTilesRequest.build();

				encodedRequest = result.toByteArray();
			} else {
				PlacedTiles result = getPlacedTilesRequest.build();
				encodedRequest = result.toByteArray();
			}
		}
		// The two flags go only to the size call, since the byte-array call just copies the result
		// it produced.
		int arrayToRead = (int) placeapii.PlaceApi_getAllPlacedTilesSize(m_cPtr,
				(encodedRequest == null) ? new byte[1] : encodedRequest,
				(encodedRequest == null) ? 0 : encodedRequest.length,
				fetchSitesFlag, retrieveTileLocationData);
		if (arrayToRead <= 0) {
			return null;
		}
		byte[] biteArr = new byte[arrayToRead + 1];
		placeapii.PlaceApi_getAllPlacedTilesByteArray(m_cPtr, biteArr, arrayToRead);

		PlacedTiles result = null;
		try {
			result = PlacedTiles.newBuilder().mergeFrom(biteArr, 0, biteArr.length - 1).build();
		} catch (InvalidProtocolBufferException e) {
			HSystem.debug(e);
		}
		return result;
	}

	public int getLocInstanceSize(Bel2 loc) {
		return placeapii.PlaceApi_locInstanceSize(m_cPtr, loc.getCPtr());
	}

	public boolean hasLocInstance(Bel2 loc) {
		return (getLocInstanceSize(loc) > 0);
	}

	/**
	 * A pin counts as connected when it has at least one instance terminal. Virtual and internal
	 * pins never do, because getInstTerms returns nothing for them.
	 */
	public boolean hasNet(BelPin pin) {
		return (getFirstInstTerm(pin) != null);
	}

	/**
	 * Sums the native per-site instance counts over every site of the tile, and gives 0 when the
	 * tile has no sites.
	 */
	public int getTileSiteInstanceSize(Tile tile)
	{
		ArrayList sites = tile.getSites(deviceContext.getDeviceModel());
		if (sites.isEmpty())
			return 0;

		int ret = 0;
		for (Iterator i = sites.iterator(); i.hasNext();)
		{
			Site site = (Site)i.next();
			ret += placeapii.PlaceApi_siteInstanceSize(m_cPtr, site.getCPtr());
		}

		return ret;
	}

	public int getSiteInstanceSize(Site site)
	{
		return placeapii.PlaceApi_siteInstanceSize(m_cPtr, site.getCPtr());
	}

	public boolean hasSiteInstance(Site site)
	{
		return getSiteInstanceSize(site) > 0;
	}

	public boolean hasTileInstance(Tile tile)
	{
		return getTileSiteInstanceSize(tile) > 0;
	}

	public int getPlacedInstanceSize(Site site) {
		return placeapii.PlaceApi_placedInstanceSize(m_cPtr, site.getCPtr());
	}

	public int getFixedInstanceSize(Site site) {
		return placeapii.PlaceApi_fixedInstanceSize(m_cPtr, site.getCPtr());
	}

	public boolean hasAllInstances() {
		return (getAllInstanceCount() > 0);
	}

	/**
	 * Kept as an alias of getAllInstanceCount. getTerminalSize below likewise forwards to
	 * getTerminalCount.
	 */
	public int getAllInstanceSize()
	{
		return getAllInstanceCount();
	}

	public int getAllInstanceCount()
	{
		return placeapii.PlaceApi_allInstanceSize(m_cPtr);
	}

	public boolean hasTerminals() {
		return (getTerminalCount() > 0);
	}

	public int getTerminalSize()
	{
		return getTerminalCount();
	}

	public int getTerminalCount()
	{
		return placeapii.PlaceApi_terminalSize(m_cPtr);
	}

	public int getBelTypeInstanceSize(Bel2 loc) {
		return placeapii.PlaceApi_belTypeInstanceSize(m_cPtr, loc.getCPtr());
	}

	public int getAllBelTypeInstanceSize() {
		return placeapii.PlaceApi_allBelTypeInstanceSize(m_cPtr);
	}

	/**
	 * The native location is wrapped as an owned Bel2 tied to the floorplan's device info.
	 */
	public Bel2 getInstLoc(HierInstance inst) {
		return new Bel2(placeapii.PlaceApi_getInstLoc(m_cPtr, inst.getCPtr()), deviceContext.getDeviceInfo(), true);
	}
	/**
	 * The instance's own location comes first. Then come the locations of other instances and
	 * terminals in its shape, found with the inverse query. Duplicates are dropped through Bel2
	 * equality, so the list keeps first-seen order. An unplaced instance yields only its own
	 * location, because hasShapeInstances is false for it.
	 */
	public ArrayList getInstLocs(HierInstance inst) {
		ArrayList instLocs = new ArrayList();
		Bel2 loc = new Bel2(placeapii.PlaceApi_getInstLoc(this.m_cPtr, inst.getCPtr()), deviceContext.getDeviceInfo(), true);
		instLocs.add(loc);
		if (!hasShapeInstances(inst, true)) {
			return instLocs;
		} else {
			Pair shapecontents = getShapeInstances(inst, true);
			if (shapecontents.getObj1() != null) {
				Iterator iter = ((ArrayList) shapecontents.getObj1()).iterator();
				while (iter.hasNext()) {
					long cptr = ((HierInstance) iter.next()).getCPtr();
					loc = new Bel2(placeapii.PlaceApi_getInstLoc(m_cPtr, cptr), deviceContext.getDeviceInfo(), true);
					if (!instLocs.contains(loc)) {
						instLocs.add(loc);
					}
				}
			}
			if (shapecontents.getObj2() != null) {
				Iterator iter = ((ArrayList) shapecontents.getObj2()).iterator();
				while (iter.hasNext()) {
					long cptr = ((TerminalObject) iter.next()).getCPtr();
					loc = new Bel2(placeapii.PlaceApi_getTermLoc(m_cPtr, cptr), deviceContext.getDeviceInfo(), true);
					if (!instLocs.contains(loc)) {
						instLocs.add(loc);
					}
				}
			}
		}
		return instLocs;
	}

	/**
	 * Gathers only the instances in the shape, ignoring its terminals. The result is empty when
	 * the instance is unplaced or its shape holds nothing.
	 */
	public ArrayList getInstAdjacentInsts(HierInstance inst) {
		ArrayList instList = new ArrayList();
		if (!hasShapeInstances(inst, true)) {
			return instList;
		} else {
			Pair shapecontents = getShapeInstances(inst, true);
			if (shapecontents.getObj1() != null) {
				Iterator iter = ((ArrayList) shapecontents.getObj1()).iterator();
				while (iter.hasNext()) {
					HierInstance i = (HierInstance) iter.next();
					if (!instList.contains(i)) {
						instList.add(i);
					}
				}
			}
		}
		return instList;
	}

	public Site getInstSite(HierInstance inst) {
		Bel2 instLoc = getInstLoc(inst);
		return (instLoc == null) ? null : instLoc.getSite();
	}

	/** Whether any instance is placed, so that there are sites in use to outline. */
	public boolean hasSites() {
		return hasAllInstances();
	}

	/** The sites holding placed instances, each listed once. */
	public ArrayList getSites() {
		java.util.LinkedHashSet sites = new java.util.LinkedHashSet();
		for (Iterator it = getBels().iterator(); it.hasNext();) {
			Site site = ((Bel2) it.next()).getSite();
			if (site != null) {
				sites.add(site);
			}
		}
		return new ArrayList(sites);
	}

	/** The BEL locations of the placed instances, each listed once. */
	public ArrayList getBels() {
		java.util.LinkedHashSet bels = new java.util.LinkedHashSet();
		for (Iterator it = getAllInstances(null).iterator(); it.hasNext();) {
			HierInstance inst = (HierInstance) it.next();
			if (inst.isPlaced()) {
				bels.add(getInstLoc(inst));
			}
		}
		return new ArrayList(bels);
	}

	/**
	 * Uses the location of the terminal's owning instance rather than asking the engine for the
	 * terminal's own location, as getTermLocation does.
	 */
	public Bel2 getTermLoc(InstTerm term) {
		Bel2 instLoc = getInstLoc(term.getInstance2());

		return instLoc;
	}

	public boolean isValidLoc(Bel2 loc, RouteApi routeApi) {
		return routeApi.isValidLoc(loc);
	}

	public String getLocName(Bel2 loc, RouteApi routeApi) {
		return routeApi.getLocName(loc);
	}

	/**
	 * The pin vector is seeded with the term's location. A zero return from the engine means no
	 * pins were found, and the result is then an empty list.
	 */
	public ArrayList getPhyPins(InstTerm instTerm) {
		PlaceLocPinVector pins = new PlaceLocPinVector(getTermLoc(instTerm));
		if (placeapii.PlaceApi_getPhyPins(m_cPtr, instTerm.getCPtr(), pins.getCPtr()) == 0) {
			return new ArrayList(); //pins couldn't be found for the instTerm
		} else {
			return pins.toSiteList(true);
		}
	}

	/**
	 * The BEL pins that the term's pin wires lead to; an empty list when the engine finds none.
	 */
	public ArrayList getSinkPins(InstTerm instTerm) {
		PlaceLocPinVector pins = new PlaceLocPinVector(getTermLoc(instTerm));
		if (placeapii.PlaceApi_getSinkPins(m_cPtr, instTerm.getCPtr(), pins.getCPtr()) == 0) {
			return new ArrayList();
		} else {
			return pins.toSiteList(true);
		}
	}

	/**
	 * A null location gives an empty list before any pin lookup is made.
	 */
	public ArrayList getPhysicalPins(HierInstance inst) {
		Bel2 instLoc = getInstLoc(inst);
		if (instLoc == null) {
			return new ArrayList();
		}

		PlaceLocPinVector pins = new PlaceLocPinVector(instLoc);
		if (placeapii.PlaceApi_getPhysicalPins(m_cPtr, inst.getCPtr(), pins.getCPtr()) == 0) {
			return new ArrayList(); //pins couldn't be found for the inst
		} else {
			return pins.toSiteList(true);
		}
	}

	/**
	 * Names are joined with ", ": three pins give "A1, A2, A3". A list longer than eleven names is
	 * cut off after the eleventh name with " ... " and one more name. A term with no physical pins
	 * gives an empty string.
	 */
	public String getPinNames(InstTerm instTerm)
	{
		ArrayList physicalPins = getPhyPins(instTerm);
		if (physicalPins.isEmpty())
			return "";

		int MAX_PINS = 10;

		StringBuilder sb = new StringBuilder(5);
		for (int i = 0; i < physicalPins.size(); i++) {

			if (i > MAX_PINS) {
				sb.append(" ... ").append(((BelPin)physicalPins.get(i-1)).getName());
				break;
			}

			sb.append(((BelPin)physicalPins.get(i)).getName());

			if (i+1 < physicalPins.size() && i < MAX_PINS)
				sb.append(", ");
		}
		return sb.toString();
	}

	public ArrayList getLogicalPins(HierInstance inst) {
		InstTermVector instTerms = new InstTermVector();
		if (placeapii.PlaceApi_getLogicalPins(m_cPtr, inst.getCPtr(), instTerms.getCPtr()) == 0) {
			return new ArrayList(); //instTerms could not be found for the inst
		} else {
			return instTerms.toList();
		}
	}

	/** The LUT's reassigned input pins, in the text form the engine writes them. */
	public String getReassignedPins(HierInstance inst) {
		return placeapii.PlaceApi_getReassignedPins(m_cPtr, inst.getCPtr());
	}

	/** The LUT's logical input pins; empty when the engine finds none. */
	public ArrayList getLutInputInstTerms(HierInstance inst) {
		InstTermVector instTerms = new InstTermVector();
		if (placeapii.PlaceApi_getLutInputInstTerms(m_cPtr, inst.getCPtr(), instTerms.getCPtr()) == 0) {
			return new ArrayList();
		} else {
			return instTerms.toList();
		}
	}

	/** The input BEL pins at the LUT's location; empty when it is unplaced or has none. */
	public ArrayList getLutInputBelPins(HierInstance inst) {
		Bel2 instLoc = getInstLoc(inst);
		if (instLoc == null) {
			return new ArrayList();
		}

		PlaceLocPinVector pins = new PlaceLocPinVector(instLoc);
		if (placeapii.PlaceApi_getLutInputBelPins(m_cPtr, inst.getCPtr(), pins.getCPtr()) == 0) {
			return new ArrayList();
		} else {
			return pins.toSiteList(true);
		}
	}

	/**
	 * Virtual and internal pins are answered with an empty list without calling the engine.
	 */
	public ArrayList getInstTerms(BelPin pin) {

		if (pin.isVirtual() || pin.isInternal()) {
			return new ArrayList();
		} else {
			InstTermVector instTermVector = new InstTermVector();
			placeapii.PlaceApi_getInstTerms(m_cPtr, pin.getCPtr(), instTermVector.getCPtr());
			return instTermVector.toList();
		}
	}

	public InstTerm getFirstInstTerm(BelPin pin) {
		ArrayList instTermList = getInstTerms(pin);
		if (instTermList.isEmpty()) {
			return null;
		} else {
			return (InstTerm)instTermList.get(0);
		}
	}

	/**
	 * Each terminal at the location is resolved through the netlist's signal tree. Terminals that
	 * resolve to no signal are skipped, and duplicate signals are not removed here.
	 */
	public ArrayList getLocSignals(Bel2 loc) {
		ArrayList terminals = getLocTerminals(loc);
		ArrayList signals = new ArrayList(terminals.size());

		SignalResolver sr = deviceContext.getNetlist().getSigTree();
		Iterator it = terminals.iterator();
		while ( it.hasNext() ) {
			TerminalObject to = (TerminalObject)it.next();
			Signal sig = to.resolveSignal(sr);
			if (sig != null) {
				signals.add(sig);
			}
		}
		return signals;
	}

	public ArrayList getLocTerminals(Bel2 loc){
		TerminalVector terminalVector = new TerminalVector();
		placeapii.PlaceApi_getTerminals(m_cPtr, loc.getCPtr(), terminalVector.getCPtr());
		return terminalVector.toList();
	}

	/**
	 * Takes the union of the terminals on each BEL location of the site. The contains check keeps
	 * each terminal once, in the order first seen.
	 */
	public ArrayList getSiteTerminals(Site site) {
		ArrayList terminalList = new ArrayList();
		ArrayList locs = site.getBelLocations(deviceContext.getDeviceModel());
		Iterator i = locs.iterator();
		while (i.hasNext()) {
			Bel2 loc = (Bel2)i.next();
			ArrayList terminalsOnLoc = getLocTerminals(loc);
			Iterator iterTerm = terminalsOnLoc.iterator();
			while (iterTerm.hasNext()) {
				TerminalObject term = (TerminalObject)iterTerm.next();
				if (!terminalList.contains(term)) {
					terminalList.add(term);
				}
			}
		}
		return terminalList;
	}

	/**
	 * Merges the signals of every BEL location in the site, keeping each signal once in first-seen
	 * order.
	 */
	public ArrayList getSiteSignals(Site site){
		ArrayList locs = site.getBelLocations(deviceContext.getDeviceModel());

		ArrayList siteSignals = new ArrayList();
		Iterator iter = locs.iterator();
		while (iter.hasNext()) {
			ArrayList locSignals = getLocSignals((Bel2)iter.next());
			Iterator sigIter = locSignals.iterator();
			while (sigIter.hasNext()) {
				Signal sig = (Signal)sigIter.next();
				if (!siteSignals.contains(sig)) {
					siteSignals.add(sig);
				}
			}
		}
		return siteSignals;
	}

	/**
	 * Merges the terminals of every site in the tile through getSiteTerminals, keeping each
	 * terminal once.
	 */
	public ArrayList getTileTerminals(Tile t) {
		ArrayList tileTerminals = new ArrayList();
		ArrayList sites = t.getSites(deviceContext.getDeviceModel());
		Iterator i = sites.iterator();
		while (i.hasNext()) {
			Site site = (Site)i.next();

			ArrayList terminalsOnSite = getSiteTerminals(site);
			Iterator iterChild = terminalsOnSite.iterator();

			while (iterChild.hasNext()) {
				TerminalObject to = (TerminalObject)iterChild.next();
				if (!tileTerminals.contains(to)) {
					tileTerminals.add(to);
				}
			}
		}
		return tileTerminals;
	}

	/**
	 * Signals from all of the tile's sites are merged without repeats.
	 */
	public ArrayList getTileSignals(Tile t){
		ArrayList sites = t.getSites(deviceContext.getDeviceModel());

		ArrayList tileSignals = new ArrayList();
		Iterator iter = sites.iterator();
		while (iter.hasNext()) {
			ArrayList siteSignals = getSiteSignals((Site)iter.next());

			Iterator sigIter = siteSignals.iterator();
			while (sigIter.hasNext()) {
				Signal sig = (Signal)sigIter.next();

				if (!tileSignals.contains(sig)) {
					tileSignals.add(sig);
				}
			}
		}

		// While the floorplan reports isHdBusy, any tile signals the floorplan API holds are
		// appended as well, without the duplicate check.
		if (deviceContext.isHdBusy()) {
			if (deviceContext.getFloorplanApi().hasTileSignal(t)) {

				tileSignals.addAll(deviceContext.getFloorplanApi().getTileSignals(t));
			}
		}

		return tileSignals;
	}

	public String getLockedPins(HierInstance inst) {
		return placeapii.PlaceApi_getLockedPins(m_cPtr, inst.getCPtr(), "");
	}

	/**
	 * A zero pointer from the engine means the terminal has no location, and null is returned. The
	 * signal, site and tile lookups below pass that null on instead of dereferencing it.
	 */
	public Bel2 getTermLocation(TerminalObject to) {
		long cptr = placeapii.PlaceApi_getTermLoc(m_cPtr, to.getCPtr());
		return (cptr == 0) ? null : new Bel2(cptr, getDeviceContext().getDeviceInfo(), true);
	}

	public Bel2 getSignalLoc(Signal signal) {
		return getTermLocation(signal.getTerm());
	}

	public Site getSignalSite(Signal signal) {
		Bel2 refLoc = getSignalLoc(signal);
		return (refLoc == null) ? null : refLoc.getSite();
	}

	public Tile getSignalTile(Signal signal) {
		Site refSite = getSignalSite(signal);
		return (refSite == null) ? null : refSite.getTile();
	}

	public Site getTermSite(TerminalObject to) {
		Bel2 camTermLoc = getTermLocation(to);
		return (camTermLoc == null) ? null : camTermLoc.getSite();
	}

	public Tile getTermTile(TerminalObject to) {
		Site s = getTermSite(to);
		return (s == null) ? null : s.getTile();
	}

	/**
	 * The engine fills an int vector for the given location. A zero return gives an empty list.
	 */
	public ArrayList getSitePins(Bel2 site) {
		IntVector vector = new IntVector();
		if (placeapii.PlaceApi_getSitePins(m_cPtr, site.getCPtr(), vector.getCPtr()) == 0) {
			return new ArrayList();
		}
		return vector.toList();
	}

	public int getBelType(HierInstance inst) {
		return placeapii.PlaceApi_getBelType(m_cPtr, inst.getCPtr());
	}

	/**
	 * An instance with no site, for example one without a location, is reported as not on a center
	 * site.
	 */
	public boolean isInstOnCenterSite(HierInstance inst) {
		Site s = getInstSite(inst);
		if (s == null) {
			return false;
		} else {
			return isCenterSite(s);
		}
	}

	public boolean supportsBelConstraint(HierInstance inst, HierInstance refInst) {
		return placeapii.PlaceApi_supportBelConstraint(m_cPtr, inst.getCPtr(), refInst.getCPtr());
	}

	public boolean isCenterSite(Site s)
	{
		return placeapii.PlaceApi_isCenterSite(m_cPtr, s.getCPtr());
	}


	public boolean isHierarchical(AHInstance inst) {
		return placeapii.PlaceApi_isHierarchical(m_cPtr, inst.getCPtr());
	}

	//true if the shape of this instance holds any other instances or terminals
	public boolean hasShapeInstances(HierInstance inst, boolean inverse) {
		// An unplaced instance has no shape, so the answer is false without a native query.
		if (!inst.isPlaced()) {
			return false;
		}
		Pair siteShapeInstances = getShapeInstances(inst, inverse);
		return (!(((ArrayList)siteShapeInstances.getObj1()).isEmpty()) || !(((ArrayList)siteShapeInstances.getObj2()).isEmpty()));
	}

	//returns the instances and the terminals of this instance's shape
	public Pair getShapeInstances(HierInstance inst, boolean inverse) {
		InstanceVector shapeVector = new InstanceVector();
		TerminalVector terminalVector = new TerminalVector();
		// The native query runs only for placed instances. Both lists are always created, so
		// callers can test them for emptiness without null checks. The first list holds instances
		// and the second holds terminals.
		if (inst.isPlaced()) {
			placeapii.PlaceApi_getShapeInstances(m_cPtr, inst.getCPtr(), shapeVector.getCPtr(), terminalVector.getCPtr(), inverse);
		}
		return new Pair(shapeVector.toList(), terminalVector.toList());
	}

	public boolean isInvertedInstTerm(InstTerm instTerm) {
		return placeapii.PlaceApi_isInvertedInstTerm(m_cPtr, instTerm.getCPtr());
	}

	public ArrayList getInvertedInstTerms(HierInstance inst) {
		InstTermVector itv = new InstTermVector();
		placeapii.PlaceApi_getInvertedInstTerms(m_cPtr, inst.getCPtr(), itv.getCPtr());
		return itv.toList();
	}

	public static final native long PlaceApi_getInvertedInstTerms(long p0, long p1, long p2);

	public boolean isMasterSLR(int islNum) {
		return placeapii.PlaceApi_isMasterSLR(m_cPtr, islNum);
	}

	public static boolean isSliceSite(Site s) {
		return placeapii.PlaceApi_isSlice(s.getCPtr());
	}

	/**
	 * True when the location passes either the HARD0 or the HARD1 check. The second native call is
	 * skipped when the first is already true.
	 */
	public boolean isHardTile(Bel2 loc) {
		return isHard0(loc) || isHard1(loc);
	}

	public boolean isHard0(Bel2 loc) {
		return placeapii.PlaceApi_isHARD0(m_cPtr, loc.getCPtr());
	}

	public boolean isHard0Loc(Bel2 loc) {
		return isHard0(loc);
	}

	public boolean isHard1(Bel2 loc) {
		return placeapii.PlaceApi_isHARD1(m_cPtr, loc.getCPtr());
	}

	public boolean isHard1Loc(Bel2 loc) {
		return isHard1(loc);
	}

	/**
	 * Static, so it needs no engine instance: the conversion uses only the two strings.
	 */
	public static String computeInitString(String pilutName, String orig) {
		return placeapii.PlaceApi_computeInitString(pilutName, orig, "");
	}

	public boolean hasLUTInitString(HierInstance inst) {
		return placeapii.PlaceApi_hasLUTInitString(m_cPtr, inst.getCPtr());
	}

	public String getLUTInitString(HierInstance inst) {
		return placeapii.PlaceApi_getLUTInitString(m_cPtr, inst.getCPtr());
	}

	public long getLUTValue(HierInstance inst) {
		return placeapii.PlaceApi_getLUTValue(m_cPtr, inst.getCPtr());
	}

	public boolean hasROMInitString(HierInstance inst) {
		return placeapii.PlaceApi_hasROMInitString(m_cPtr, inst.getCPtr());
	}

	public String getROMInitString(HierInstance inst) {
		return placeapii.PlaceApi_getROMInitString(m_cPtr, inst.getCPtr());
	}

	/**
	 * Packs the tile index with the XGD_TILE type into one int key. That is the form of key
	 * getAllInstances filters by.
	 */
	public static int getXgdTileType(int xgdTileIndex) {
		return XgdTypeMapping.encodeKey(XgdType.XGD_TILE, xgdTileIndex);
	}

	public Floorplan getDeviceContext(){
		return deviceContext;
	}

	public void setDeviceViewTiles(List visibleTiles, List visibleClockRegions){
			placeapii.PlaceApi_setDeviceViewTileRectangles(m_cPtr, 0, 0);
	}
}
