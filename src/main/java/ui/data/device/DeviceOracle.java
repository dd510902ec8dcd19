/*
 * Answers queries about a device's tiles, sites, BELs, pins, nodes, wires, arcs and chips by
 * sending requests to the devmodeli native calls and wrapping the handles that come back. Most
 * public queries clear and refill a per-thread DeviceOracleData builder through a set*Selection
 * helper, then switch on include flags. A private get* helper then calls getDeviceData, which
 * serializes the request, asks the native side for the result size and bytes, parses them, and
 * caches the parse per thread against the request bytes. The selection must be set before the
 * flags, because each selection helper clears the builder. I/O site info, site infos, tile vectors
 * and the status checks call the native side directly and skip this cache.
 */
package ui.data.device;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.collections.TileVector;
import ui.data.device.filter.SiteFilter;
import ui.data.device.hddm.DeviceData;
import ui.data.device.hddm.IoSiteInfo;
import ui.data.device.hddm.SiteInfo;
import ui.data.device.proto.ArcEntry;
import ui.data.device.proto.BelEntry;
import ui.data.device.proto.DeviceOracleData;
import ui.data.device.proto.SiteEntry;
import ui.data.device.proto.WireEntry;
import ui.data.device.proto.XgdModel;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

public class DeviceOracle extends NativeObject {

	/**
	 * Each thread has its own request builder, so queries on different threads never mix
	 * selections. The builder lives on between calls, so each query has to start by clearing it,
	 * which the selection helpers and clearBuilder do.
	 */
	private ThreadLocal<DeviceOracleData.Builder> builderTl = new ThreadLocal<DeviceOracleData.Builder>();

	private DeviceInfo2 deviceInfo;
	private DevicePackage devicePackage;
	/**
	 * Holds the serialized form of this thread's last request, compared byte for byte in
	 * getDeviceData.
	 */
	private ThreadLocal<byte[]> cachedDataBytes = new ThreadLocal<byte[]>();
	/**
	 * Holds the parsed result that matches cachedDataBytes on the same thread; the two are set
	 * together in getDeviceData.
	 */
	private ThreadLocal<DeviceOracleData> cachedData = new ThreadLocal<DeviceOracleData>();

	/**
	 * Resolved lazily and kept by getXgdFile once the file is found readable.
	 */
	private File m_xgdFile;

	/**
	 * The handle goes to NativeObject as m_cPtr. Device info and package are read once here; the
	 * package is later used for BEL filtering and for the package-model request.
	 */
	public DeviceOracle(long cptr, final DeviceModel deviceModel) {
		super(cptr);
		deviceInfo = deviceModel.getDeviceInfo();
		devicePackage = deviceInfo.getDevicePackage();
	}

	/** The device this oracle answers for, as its device info. */
	public DeviceInfo2 getDevice() {
		return deviceInfo;
	}

	//
	// API
	//

	public final ArrayList getTilesFor(Chip chip) {
		setChipSelection(chip);
		getBuilder().setIncludeTiles(true);

		return getTiles();
	}

	/**
	 * Uses no request builder: the native call fills the TileVector through its handle, and toList
	 * turns the result into Java objects.
	 */
	public final ArrayList getCenterTiles() {
		final TileVector tileVector = new TileVector();
		devmodeli.DeviceOracle_getAllCenterTiles(m_cPtr, tileVector.getCPtr());
		return tileVector.toList();
	}

	public final ArrayList getInterconnectTiles() {
		final TileVector tileVector = new TileVector();
		devmodeli.DeviceOracle_getAllInterconnectTiles(m_cPtr, tileVector.getCPtr());
		return tileVector.toList();
	}

	/**
	 * The neighbors of every input tile are appended to the same vector in input order. An empty
	 * collection makes no native call.
	 */
	public final ArrayList getNeighbors(Collection<Tile> tiles) {
		final TileVector tileVector = new TileVector();
		for (Tile tile : tiles)
			devmodeli.DeviceOracle_getNeighborTiles(m_cPtr, tile.getCPtr(), tileVector.getCPtr());
		return tileVector.toList();
	}

	/**
	 * The input tiles are copied into a native TileVector so that the call can read them by
	 * handle.
	 */
	public final ArrayList expandToAll(Collection<Tile> tiles) {
		final TileVector tileVector = new TileVector();
		devmodeli.DeviceOracle_expandToAll(m_cPtr, new TileVector(tiles).getCPtr(), tileVector.getCPtr());
		return tileVector.toList();
	}

	/**
	 * hideDisabled is passed straight to the native filter; the result goes into a separate
	 * vector.
	 */
	public final ArrayList filterTiles(Collection<Tile> tiles, boolean hideDisabled) {
		final TileVector tileVector = new TileVector();
		devmodeli.DeviceOracle_filterTiles(m_cPtr, new TileVector(tiles).getCPtr(), hideDisabled, tileVector.getCPtr());
		return tileVector.toList();
	}

	public final ArrayList getTilesForSites(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeTiles(true);

		return getTiles();
	}

	public final ArrayList getTilesForNodes(Collection<Node2> nodes) {
		setNodeSelection(nodes);
		getBuilder().setIncludeTiles(true);

		return getTiles();
	}

	/**
	 * Returns the sites reached from the given nodes, with no site types attached because that
	 * flag stays off.
	 */
	public final ArrayList getSitesOf(Collection<Node2> nodes) {
		setNodeSelection(nodes);
		getBuilder().setIncludeSites(true);

		return getSites();
	}

	public final ArrayList getSitesForTiles(Collection<Tile> tiles) {
		return getSitesForTilesWithTypes(tiles, false);
	}

	/**
	 * The one flag turns on both site types and site details. getSites then attaches a SiteType to
	 * each Site whose entry carries one.
	 */
	public final ArrayList getSitesForTilesWithTypes(Collection<Tile> tiles, boolean includeSiteTypes) {
		setTileSelection(tiles);
		getBuilder().setIncludeSites(true);
		getBuilder().setIncludeSiteTypes(includeSiteTypes);
		getBuilder().setIncludeSiteDetails(includeSiteTypes);

		return getSites();
	}

	/**
	 * Same as getSitesForTilesWithTypes, and also asks the native side for extended sites.
	 */
	public final ArrayList getSitesForTilesExtended(Collection<Tile> tiles, boolean includeSiteTypes, boolean includeExtended) {
		setTileSelection(tiles);
		getBuilder().setIncludeSites(true);
		getBuilder().setIncludeSiteTypes(includeSiteTypes);
		getBuilder().setIncludeSiteDetails(includeSiteTypes);
		getBuilder().setIncludeExtendedSites(includeExtended);

		return getSites();
	}

	/**
	 * A null model is replaced by one loaded through getXgdModel. If that also yields nothing, the
	 * result is an empty list, never null.
	 */
	public final ArrayList getSitesOf(XgdModel m) {
		if (m == null) {
			m = getXgdModel();
			if (m == null) {
				return new ArrayList();
			}
		}

		final ArrayList sites = new ArrayList(m.getPrimarySitesCount());
		for (long siteCPtr : m.getPrimarySitesList()) {
			sites.add(new Site(siteCPtr, deviceInfo));
		}

		return sites;
	}

	/**
	 * Same as getSitesOf(XgdModel) but reads the model's secondary site list.
	 */
	public final ArrayList getSitesOfAlt(XgdModel m) {
		if (m == null) {
			m = getXgdModel();
			if (m == null) {
				return new ArrayList();
			}
		}

		final ArrayList sites = new ArrayList(m.getSecondarySitesCount());
		for (long siteCPtr : m.getSecondarySitesList()) {
			sites.add(new Site(siteCPtr, deviceInfo));
		}

		return sites;
	}

	/**
	 * Same again for the tertiary site list.
	 */
	public final ArrayList getSitesOfThird(XgdModel m) {
		if (m == null) {
			m = getXgdModel();
			if (m == null) {
				return new ArrayList();
			}
		}

		final ArrayList sites = new ArrayList(m.getTertiarySitesCount());
		for (long siteCPtr : m.getTertiarySitesList()) {
			sites.add(new Site(siteCPtr, deviceInfo));
		}

		return sites;
	}

	/**
	 * Returns the SiteEntry messages themselves, with types, details and sites requested, instead
	 * of Site wrappers.
	 */
	public List getRawSitesForTiles(Collection<Tile> tiles) {
		setTileSelection(tiles);
		getBuilder().setIncludeSiteTypes(true);
		getBuilder().setIncludeSites(true);
		getBuilder().setIncludeSiteDetails(true);

		return getRawSites();
	}

	/**
	 * Sends the package handle and asks for the package model. Returns null when the native side
	 * reports no data or the bytes fail to parse.
	 */
	public XgdModel getXgdModel() {
		getBuilder().setPackage(devicePackage.getCPtr());
		getBuilder().setIncludePackageModel(true);

		final DeviceOracleData d = getDeviceData();
		return d == null ? null : d.getXgdModel();
	}

	/**
	 * Flattens the pin handles of all selected sites into one list of SitePin.
	 */
	public final ArrayList getSitePinsForSites(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeSitePins(true);

		return getSitePins();
	}

	/**
	 * Unlike getRawSitesForTiles, this turns on site-pin and site details but not the sites flag.
	 */
	public final List getRawSitesForSites(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeSitePinDetails(true);
		getBuilder().setIncludeSiteDetails(true);

		return getRawSites();
	}

	/**
	 * Returns the pins, not the sites, of the single site, taken as the given type.
	 */
	public final ArrayList getSitesWithType(Site site, SiteType type) {
		setSitePairSelection(Arrays.asList(new Pair(site, type)));
		getBuilder().setIncludeSitePins(true);

		return getSitePins();
	}

	public final ArrayList getSiteTypeNetsFor(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeSiteTypeNets(true);

		return getSiteTypeNets();
	}

	public final ArrayList getSiteTypeNetsWith(Site site, SiteType type) {
		setSitePairSelection(Arrays.asList(new Pair(site, type)));
		getBuilder().setIncludeSiteTypeNets(true);

		return getSiteTypeNets();
	}

	/**
	 * forceGetSiteType is passed to setForceSiteType and asks the native side to use the given
	 * type for the site.
	 */
	public final List getRawSitesWith(Site site, SiteType type, boolean forceGetSiteType) {
		setSitePairSelection(Arrays.asList(new Pair(site, type)));
		getBuilder().setIncludeBelDetails(true);
		getBuilder().setForceSiteType(forceGetSiteType);
		getBuilder().setIncludeSites(true);
		return getRawSites();
	}

	/**
	 * The flags are in the order includeUnavailable, includeInternal. getBelElementsForSites takes
	 * them the other way round.
	 */
	public final ArrayList getBelsWith(Site site, SiteType type, boolean includeUnavailable, boolean includeInternal) {
		setSitePairSelection(Arrays.asList(new Pair(site, type)));
		getBuilder().setIncludeBels(true);
		getBuilder().setIncludeInternalBels(includeInternal);
		return getBels(includeUnavailable);
	}

	/**
	 * includeInternal comes before includeUnavailable here. Returns bare BelElements, with no site
	 * attached.
	 */
	public final ArrayList getBelElementsForSites(Collection<Site> sites, boolean includeInternal, boolean includeUnavailable) {
		setSiteSelection(sites);
		getBuilder().setIncludeBels(true);
		getBuilder().setIncludeInternalBels(includeInternal);
		return getBelElements(includeUnavailable);
	}

	public final ArrayList getBelsForSites(Collection<Site> sites, boolean includeUnavailable, boolean includeInternal) {
		setSiteSelection(sites);
		getBuilder().setIncludeBels(true);
		getBuilder().setIncludeInternalBels(includeInternal);
		return getBels(includeUnavailable);
	}

	/**
	 * Asks only for BEL details on the selected sites and returns the raw SiteEntry messages.
	 */
	public final List getRawSitesForSitesSimple(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeBelDetails(true);
		return getRawSites();
	}

	/**
	 * Turns on every option: internal BELs are requested and unavailable BELs are kept by getBels.
	 */
	public final ArrayList getBelsForAllSites(Collection<Site> sites) {
		setSiteSelection(sites);
		getBuilder().setIncludeBels(true);
		getBuilder().setIncludeInternalBels(true);
		return getBels(true);
	}

	/**
	 * Each BEL is sent as its own SiteEntry holding one BelEntry, so two BELs of one site give two
	 * entries.
	 */
	public final ArrayList getBelPinsForBels(Collection<Bel2> bels) {
		setBelSelection(bels);
		getBuilder().setIncludeBelPins(true);
		return getBelPins();
	}

	public final ArrayList getNode2sForTiles(Collection<Tile> tiles) {
		setTileSelection(tiles);
		getBuilder().setIncludeNodes(true);
		return getNode2s();
	}

	public final ArrayList getWireInstancesForTiles(Collection<Tile> tiles) {
		setTileSelection(tiles);
		getBuilder().setIncludeWires(true);
		return getWireInstances();
	}

	public final List getRawWireEntriesForTiles(Collection<Tile> tiles) {
		setTileSelection(tiles);
		getBuilder().setIncludeWireDetails(true);
		getBuilder().setIncludeWires(true);
		return getRawWireEntries();
	}

	public final ArrayList getWireInstancesForNodes(Collection<Node2> nodes) {
		setNodeSelection(nodes);
		getBuilder().setIncludeWires(true);
		return getWireInstances();
	}

	public final ArrayList getArc2sForNodes(Collection<Node2> nodes) {
		setNodeSelection(nodes);
		getBuilder().setIncludeArcs(true);
		return getArc2s();
	}

	public final List getRawWireEntriesForNodes(Collection<Node2> nodes) {
		setNodeSelection(nodes);
		getBuilder().setIncludeWireDetails(true);
		getBuilder().setIncludeWires(true);
		return getRawWireEntries();
	}

	public final ArrayList getArc2sFor(Collection<Tile> tiles, Switchbox switchbox) {
		setTileSelection(tiles);
		getBuilder().setIncludeArcs(true);
		return getArc2s(switchbox);
	}

	/**
	 * There is no selection here, so clearBuilder is what drops the flags and selections left by
	 * the thread's last query.
	 */
	public final ArrayList getChipList() {
		clearBuilder();
		getBuilder().setIncludeChips(true);

		return getChips();
	}

	/**
	 * The I/O site info is fetched and parsed again on every call; toSites applies the optional
	 * filter.
	 */
	public final ArrayList getClockCapableSites(SiteFilter filter) {
		return toSites(getIoSiteInfo().getClockCapableCptrList(), filter);
	}

	public final ArrayList getGlobalClockSites(SiteFilter filter) {
		return toSites(getIoSiteInfo().getGlobalClockCptrList(), filter);
	}

	public final ArrayList getUnbondedSites(SiteFilter filter) {
		return toSites(getIoSiteInfo().getUnbondedCptrList(), filter);
	}

	/** Wraps the site addresses, keeping those the filter accepts (all when it is null). */
	private ArrayList toSites(List<Long> addresses, SiteFilter filter) {
		// The list is sized for the unfiltered count; a rejected site is built and then dropped.
		final ArrayList sites = new ArrayList(addresses.size());
		for (long addr : addresses) {
			final Site site = new Site(addr, deviceInfo);
			if (filter == null || filter.accept(site)) {
				sites.add(site);
			}
		}
		return sites;
	}

	/**
	 * The I/O site lists of the device (I/O, unbonded, clock capable and global clock sites) and
	 * its I/O BELs, as the native side encodes them. An empty message when the native side reports
	 * nothing or the bytes do not parse.
	 */
	/**
	 * The site infos (tile and site tags, bels and routing bels) of the sites of the given tiles.
	 */
	public final List getSiteInfos(Collection<Tile> tiles) {
		// Uses its own DeviceData request rather than the per-thread builder, so it neither reads
		// nor changes the cached device data. Routing BELs are always requested.
		final DeviceData.Builder request = DeviceData.newBuilder();
		for (Tile tile : tiles) {
			request.addInputTileCptrs(tile.getCPtr());
		}
		return getSiteInfoData(request, true);
	}

	/**
	 * The site infos of one site, taken with the given site type when there is one; the routing
	 * bels come back only when implied is set.
	 */
	public final List getSiteInfosFor(Site site, SiteType type, boolean implied) {
		// The site type is optional; without it the native side picks the type itself.
		final SiteInfo.Builder input = SiteInfo.newBuilder().setSiteCptr(site.getCPtr());
		if (type != null) {
			input.setSiteTypeCptr(type.getCPtr());
		}
		final DeviceData.Builder request = DeviceData.newBuilder().addInputSiteInfo(input.build());
		return getSiteInfoData(request, implied);
	}

	/**
	 * The size call takes the request, and the byte call then copies the result into the buffer.
	 * The byte call gets no request, so it reads what the size call just prepared, and the two
	 * calls must stay together.
	 */
	private List getSiteInfoData(DeviceData.Builder request, boolean withRbels) {
		// Site and BEL handles and tags are always requested. Routing BEL handles and tags come
		// only with withRbels, so getSiteInfosFor(site, null, false) returns no routing BELs.
		request.setReturnSiteCptrs(true).setReturnSiteTags(true).setReturnBelCptrs(true).setReturnBelTags(true);
		request.setReturnRbelCptrs(withRbels).setReturnRbelTags(withRbels);
		final byte[] params = request.build().toByteArray();
		final int len = (int)devmodeli.DeviceOracle_getHddmDataSize(m_cPtr, params, params.length);
		// A size of zero or less gives an empty list. A parse failure is passed to HSystem.debug
		// and also gives an empty list, so callers never see null.
		if (len <= 0) {
			return new ArrayList();
		}
		final byte[] data = new byte[len];
		devmodeli.DeviceOracle_getHddmDataByteArray(m_cPtr, data, len);
		try {
			return DeviceData.parseFrom(data).getOutputSiteInfoList();
		} catch (Exception e) {
			HSystem.debug(e);
			return new ArrayList();
		}
	}

	/**
	 * Same two-step size-then-bytes exchange as getSiteInfoData. Empty or unparsable data gives
	 * the default instance, whose lists are empty, so the clock and unbonded queries return empty
	 * lists rather than failing.
	 */
	public IoSiteInfo getIoSiteInfo() {
		final int len = (int)devmodeli.DeviceOracle_getIoSiteInfoSize(m_cPtr);
		if (len <= 0) {
			return IoSiteInfo.getDefaultInstance();
		}
		final byte[] data = new byte[len];
		devmodeli.DeviceOracle_getIoSiteInfoByteArray(m_cPtr, data, len);
		try {
			return IoSiteInfo.parseFrom(data);
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			return IoSiteInfo.getDefaultInstance();
		}
	}

	//
	// Helpers
	//

	private DeviceOracleData.Builder getBuilder() {
		// Creates this thread's builder on first use; after that the same builder is reused and
		// changed in place.
		if (builderTl.get() == null) {
			builderTl.set(DeviceOracleData.newBuilder());
		}

		return builderTl.get();
	}

	/**
	 * Wraps each returned tile handle in a Tile; when there is no data the result is an empty
	 * list.
	 */
	private ArrayList getTiles() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList tiles = new ArrayList(d.getTilesCount());
		for (long tileCPtr : d.getTilesList()) {
			tiles.add(new Tile(tileCPtr));
		}

		return tiles;
	}

	private ArrayList getSites() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		// A Site gets a SiteType only when its entry has one, which happens when site types were
		// requested.
		final ArrayList sites = new ArrayList(d.getSitesCount());
		for (SiteEntry a : d.getSitesList()) {
			final Site theSite = new Site(a.getSite(), deviceInfo);
			if (a.hasSiteType()) {
				theSite.setSitePackage(new SiteType(a.getSiteType()));
			}
			sites.add(theSite);
		}

		return sites;
	}

	private ArrayList getSitePins() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		// Sized from the element count of the result; the pin lists of all sites are flattened in
		// site order.
		final ArrayList pins = new ArrayList(d.getElementCount());
		for (SiteEntry a : d.getSitesList()) {
			for (long siteCPtr : a.getSitePinsList()) {
				pins.add(new SitePin(siteCPtr));
			}
		}

		return pins;
	}

	private ArrayList getSiteTypeNets() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		// Same flattening as getSitePins, over each site's site-type net handles.
		final ArrayList pins = new ArrayList(d.getElementCount());
		for (SiteEntry a : d.getSitesList()) {
			for (long cptr : a.getSiteTypeNetsList()) {
				pins.add(new DeviceSiteTypeNet(cptr));
			}
		}

		return pins;
	}

	/**
	 * Both the regular and the extra BEL lists of each site are read. A BEL is kept when any one
	 * of the four tests holds. For example, with includeUnavailable false, a primitive site, a
	 * package-dependent BEL and no package pin for the site, all four fail and the BEL is dropped.
	 */
	private ArrayList getBels(boolean includeUnavailable) {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList bels = new ArrayList(d.getElementCount());
		for (SiteEntry a : d.getSitesList()) {
			// One Site is built per entry and shared by all the Bel2 objects made for it.
			final Site site = new Site(a.getSite(), deviceInfo);
			final boolean isPrimitiveSite = site.isPrimitive();

			for (BelEntry belpb : a.getBelsList()) {
				final BelElement e = new BelElement(belpb.getBel());
				// package-dependent bels of primitive sites outside the package are skipped unless requested
				if (includeUnavailable || !isPrimitiveSite || !e.isPackageDependent() || devicePackage.hasPinBySite(site)) {
					bels.add(new Bel2(site, e));
				}
			}

			for (BelEntry belpb : a.getExtraBelsList()) {
				final BelElement e2 = new BelElement(belpb.getBel());
				// package-dependent bels of primitive sites outside the package are skipped unless requested
				if (includeUnavailable || !isPrimitiveSite || !e2.isPackageDependent() || devicePackage.hasPinBySite(site)) {
					bels.add(new Bel2(site, e2));
				}

			}
		}

		return bels;
	}
	/**
	 * Same filter as getBels, but it returns the bare elements, so the caller cannot tell which
	 * site an element came from.
	 */
	private ArrayList getBelElements(boolean includeUnavailable) {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList bels = new ArrayList(d.getElementCount());
		for (SiteEntry a : d.getSitesList()) {
			final Site site = new Site(a.getSite(), deviceInfo);
			final boolean isPrimitiveSite = site.isPrimitive();

			for (BelEntry belpb : a.getBelsList()) {
				final BelElement e = new BelElement(belpb.getBel());
				// package-dependent bels of primitive sites outside the package are skipped unless requested
				if (includeUnavailable || !isPrimitiveSite || !e.isPackageDependent() || devicePackage.hasPinBySite(site)) {
					bels.add(e);
				}
			}

			for (BelEntry belpb : a.getExtraBelsList()) {
				final BelElement e2 = new BelElement(belpb.getBel());
				// package-dependent bels of primitive sites outside the package are skipped unless requested
				if (includeUnavailable || !isPrimitiveSite || !e2.isPackageDependent() || devicePackage.hasPinBySite(site)) {
					bels.add(e2);
				}

			}
		}

		return bels;
	}

	/**
	 * Reads only the regular BEL list, not the extra BELs. Each pin carries its site and a Bel2
	 * newly made for that BEL.
	 */
	private ArrayList getBelPins() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList belpins = new ArrayList(d.getElementCount());
		for (SiteEntry a : d.getSitesList()) {
			final Site site = new Site(a.getSite(), deviceInfo);

			for (BelEntry belpb : a.getBelsList()) {
				final Bel2 bel = new Bel2(site, new BelElement(belpb.getBel()));
				for (long cptr : belpb.getPinsList()) {
					belpins.add(new BelPin(site, bel, new ElementPin(cptr)));
				}
			}
		}

		return belpins;
	}

	/**
	 * Wraps each node handle returned for the current selection in a Node2.
	 */
	private ArrayList getNode2s() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList node2s = new ArrayList(d.getNodesCount());
		for (long cptr : d.getNodesList()) {
			node2s.add(new Node2(cptr));
		}

		return node2s;
	}

	/**
	 * Each WireEntry is reduced to its wire handle and wrapped in a WireInstance.
	 */
	private ArrayList getWireInstances() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList wires = new ArrayList(d.getWiresCount());
		for (WireEntry we : d.getWiresList()) {
			wires.add(new WireInstance(we.getWire()));
		}

		return wires;
	}

	// raw wire entries, not wrapped
	private List getRawWireEntries() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		return d.getWiresList();
	}

	// raw arc entries, not wrapped
	private List getRawEntries() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}
		return d.getArcsList();
	}

	/**
	 * Wraps each arc handle in an Arc2 with no switchbox.
	 */
	private ArrayList getArc2s() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList arc2s = new ArrayList(d.getArcsCount());
		for (ArcEntry arce : d.getArcsList()) {
			arc2s.add(new Arc2(arce.getArc()));
		}

		return arc2s;
	}

	/**
	 * Passes the same switchbox k to every Arc2 built from the result.
	 */
	private ArrayList getArc2s(Switchbox k) {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList arc2s = new ArrayList(d.getArcsCount());
		for (ArcEntry arce : d.getArcsList()) {
			arc2s.add(new Arc2(arce.getArc(), k));
		}

		return arc2s;
	}

	/**
	 * Wraps each chip handle in a Chip; used by getChipList.
	 */
	private ArrayList getChips() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		final ArrayList chips = new ArrayList(d.getChipsCount());
		for (long cptr : d.getChipsList()) {
			chips.add(new Chip(cptr));
		}

		return chips;
	}

	/**
	 * Returns the SiteEntry messages as they are, including whatever details the flags asked for.
	 */
	private List getRawSites() {
		final DeviceOracleData d = getDeviceData();
		if (d == null) {
			return new ArrayList();
		}

		return d.getSitesList();
	}

	private void clearBuilder() {
		getBuilder().clear();
	}

	/**
	 * Clearing first drops flags as well as selections. An empty collection leaves a request with
	 * no tiles selected.
	 */
	private void setTileSelection(Collection<Tile> tiles) {
		getBuilder().clear();
		for (Tile tile : tiles) {
			getBuilder().addTiles(tile.getCPtr());
		}
	}

	private void setNodeSelection(Collection<Node2> nodes) {
		getBuilder().clear();
		for (Node2 node : nodes) {
			getBuilder().addNodes(node.getCPtr());
		}
	}

	private void setChipSelection(Chip chip) {
		getBuilder().clear();
		getBuilder().addChips(chip.getCPtr());
	}

	/**
	 * Each site becomes a SiteEntry that carries only its handle.
	 */
	private void setSiteSelection(Collection<Site> sites) {
		getBuilder().clear();
		for (Site site : sites) {
			SiteEntry.Builder p = SiteEntry.newBuilder();
			p.setSite(site.getCPtr());
			getBuilder().addSites(p);
		}
	}

	/**
	 * The site type is added only when the pair reports a second object; otherwise the entry holds
	 * just the site handle.
	 */
	private void setSitePairSelection(Collection<Pair> pairs) {
		getBuilder().clear();
		for (Pair pair : pairs) {
			SiteEntry.Builder p = SiteEntry.newBuilder();
			p.setSite(((Site)pair.getObj1()).getCPtr());
			if (pair.hasObj2()) {
				p.setSiteType(((SiteType)pair.getObj2()).getCPtr());
			}
			getBuilder().addSites(p);
		}
	}

	/**
	 * Each BEL is sent under its site with the handle of its element.
	 */
	private void setBelSelection(Collection<Bel2> bels) {
		getBuilder().clear();
		for (Bel2 bel : bels) {
			SiteEntry.Builder p = SiteEntry.newBuilder();
			p.setSite(bel.getSite().getCPtr());
			final BelEntry.Builder i = BelEntry.newBuilder();
			i.setBel(bel.getElement().getCPtr());
			p.addBels(i);
			getBuilder().addSites(p);
		}
	}

	/**
	 * If the serialized request equals this thread's last one, the cached parse is returned
	 * without any native call, even if the native state has changed since. clearCache forces a
	 * fresh fetch.
	 */
	private DeviceOracleData getDeviceData() {
		final DeviceOracleData dataParams = getBuilder().build();
		final byte[] params = dataParams.toByteArray();

		// reuse this thread's last result while the request is unchanged
		if (cachedDataBytes.get() != null && Arrays.equals(cachedDataBytes.get(), params)) {
			return cachedData.get();
		}

		// The timestamp taken here is checked by debugIfSlow with a threshold of 0.3.
		final long prev = XgdRenderUtils.now();

		//this is where the actual work takes place
		final int len = (int)devmodeli.DeviceOracle_getDeviceDataSize(m_cPtr, params, params.length);
		// A size of zero or less returns null and leaves the cache as it was.
		if (len <= 0) {
			return null;
		}

		// The buffer has one spare byte, but the parse below reads only the first len bytes.
		final byte[] ooData = new byte[len + 1];
		devmodeli.DeviceOracle_getDeviceDataByteArray(m_cPtr, ooData, len);

		try {
			DeviceOracleData.Builder ooix = DeviceOracleData.newBuilder();
			// Results over 100000 bytes are logged, and those whose buffer exceeds 8,000,000 bytes
			// are dropped without parsing or caching. For example, a length of 150000 is logged
			// and parsed, while 9000000 is logged and returns null.
			if (len > 100000) {
				HSystem.log("DeviceOracle::getDeviceDataByteArray length(bytes): " + len, false, HSystem.isGuiArchitectOrRegressionMode());
				if (ooData.length > (8 * 1000 * 1000)) {
					return null;
				}
			}
			XgdRenderUtils.debugIfSlow("DeviceOracle.processDeviceData", prev, 0.3f);

			cachedDataBytes.set(params);
			final DeviceOracleData.Builder result = ooix.mergeFrom(ooData, 0, len);
			cachedData.set(result.build());
			return cachedData.get();
		} catch (Exception e) {
			HSystem.debug(e);
			return null;
		}
	}

	/**
	 * Passes the node handle to the native side and returns the int it reports.
	 */
	public int getVorpalId(Node2 node) {
		return devmodeli.DeviceOracle_getVorpalId(m_cPtr, node.getCPtr());
	}

	public boolean areTestFeaturesEnabled() {
		return devmodeli.DeviceOracle_areTestFeaturesEnabled(m_cPtr);
	}

	/** True when the engine holds a device oracle (device data) behind this wrapper. */
	public boolean hasDeviceOracle() {
		return devmodeli.DeviceOracle_hasDeviceOracle(m_cPtr);
	}

	/** True when the engine has loaded the device's resources. */
	public boolean areResourcesLoaded() {
		return devmodeli.DeviceOracle_areResourcesLoaded(m_cPtr);
	}

	/** True when the device's routing resources are enabled in the engine. */
	public boolean isRoutingEnabled() {
		return devmodeli.DeviceOracle_isRoutingEnabled(m_cPtr);
	}

	public boolean isBelEnabled(Bel2 bel) {
		// The check uses the BEL's site-BEL handle, not its element handle.
		return devmodeli.DeviceOracle_isBelEnabled(m_cPtr, bel.getSiteBel().getCPtr());
	}

	public boolean isSiteEnabled(Site site) {
		return devmodeli.DeviceOracle_isSiteEnabled(m_cPtr, site.getCPtr());
	}

	/**
	 * Synchronized so that only one thread resolves the path. Only a readable file is kept, so a
	 * missing one is logged and looked up again on the next call.
	 */
	synchronized public File getXgdFile() {
		if (m_xgdFile != null) {
			return m_xgdFile;
		}

		final String m_filePath = devmodeli.DeviceOracle_getXgdFilePath(m_cPtr, deviceInfo.getCPtr());
		if (!HFileUtils.existsAndReadable(m_filePath)) {
			HSystem.log("Unable to find Xgd file: " + HFileUtils.getCanonicalPath(m_filePath));
			return null;
		}

		m_xgdFile = new File(m_filePath);
		return m_xgdFile;
	}

	/**
	 * Asks the native side for the path on every call, with no caching and no existence check.
	 */
	public String getXgdFilePath() {
		return devmodeli.DeviceOracle_getXgdFilePath(m_cPtr, deviceInfo.getCPtr());
	}

	/**
	 * Goes through getXgdFile, so it may resolve and keep the file as a side effect. It returns
	 * the readability of whatever getXgdFile gave, including null.
	 */
	public boolean isXgdReadable() {
		final File xgdFile = getXgdFile();
		return HFileUtils.isReadable(xgdFile);
	}

	public boolean hasXgdFile() {
		return getXgdFile() != null;
	}

	public String generateGuiPinLabel(int idx, int x_hub, int y_hub) {
		return devmodeli.DeviceOracle_generateGuiPinLabel(m_cPtr, idx, x_hub, y_hub);
	}

	/**
	 * Replacing the ThreadLocal objects drops the cached values of every thread at once, where
	 * remove() would clear only the calling thread.
	 */
	public void clearCache() {
		cachedDataBytes = new ThreadLocal<byte[]>();
		cachedData = new ThreadLocal<DeviceOracleData>();
	}

	/**
	 * After this, any query that uses the builder fails, because getBuilder dereferences the
	 * now-null builderTl; the object must not be queried again.
	 */
	public final void cleanup() {
		builderTl = null;
		deviceInfo = null;
		devicePackage = null;
		m_xgdFile = null;
		clearCache();
		XgdRenderUtils.debug("DeviceOracle Disposed");
	}
}
