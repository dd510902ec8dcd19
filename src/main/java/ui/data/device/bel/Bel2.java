/*
 * Wraps a native placement location that pairs an optional site with an optional BEL element, and
 * answers device, naming and placement questions about it mostly by delegation. Nearly every query
 * fetches the element afresh through getElement and falls back to null, false, -1 or an empty
 * string when there is none. The site is kept in a Java field when a constructor or initSite
 * supplies one; otherwise getSite wraps the native site again on each call. Pin lists are built by
 * wrapping each element pin in a BelPin that points back to this location, and equality, hashing
 * and ordering come from site, element and name.
 */
package ui.data.device.bel;

import java.util.ArrayList;
import java.util.Arrays;

import ui.data.HierInstance;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.ClockRegion;
import ui.data.device.site.Sitemap;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.dplacei;
import ui.data.place.PlaceApi;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * This class defines a Java proxy to a native ``PlaceLoc`` object. It represents
 * an instance of a BEL with either native physical design data or a ``Site``
 * instance.
 */
public class Bel2 extends OwnedNativeObject implements Comparable, Selectable,
		TclAnyAccessor {
	
	/**
	 * Caches the native object's site, wrapped together with the given device info, in the site
	 * field; when the native side has no site the field stays null and getSite keeps querying
	 * natively.
	 */
	public void initSite(DeviceInfo2 devInfo) {
		long cPtr = dplacei.PlaceLoc_getSite(m_cPtr);
		if (cPtr == 0) {
			return;
		}
		site = new Site(cPtr,devInfo);
	}

	/**
	 * Only a site that getSite can reach is rebound; with no site this does nothing.
	 */
	public void bindDevice(DeviceInfo2 devInfo) {
		if(getSite() != null) {
			getSite().setDeviceInfo(devInfo);
		}
	}

	/** Construct an empty BEL. */
	public Bel2(DeviceInfo2 devInfo) {
		// Creates and owns a fresh native location with no site or element pointer, then tries to
		// pick up a site from it.
		super(dplacei.new_PlaceLoc(0, -1L, false, false),true);
		initSite(devInfo);
	}

	/**
	 * Wraps an existing native pointer, owning it only when owned is true; the site is looked up
	 * from that pointer.
	 */
	public Bel2(long cPtr,DeviceInfo2 devInfo, boolean owned) {
		super(cPtr,owned);
		initSite(devInfo);
	}
	
	public Bel2(Site site) {
		// The native location gets the site's pointer and no element; the given Site object is
		// cached as is, so initSite is not needed.
		super(dplacei.new_PlaceLoc(site.getCPtr(), 0L, true, false),true);
		this.site = site;
	}
	

	public Bel2(Site site, BelElement eleInst) {
		// A null site is passed natively as pointer 0 but the element is required, because its
		// pointer is read unconditionally.
		super(dplacei.new_PlaceLoc(
				site != null ? site.getCPtr() : 0L, 
				eleInst.getCPtr(), true, true), true);
		this.site = site;
	}

	public Bel2(Site site, BelElement eleInst, boolean owned) {
		super(dplacei.new_PlaceLoc(site.getCPtr(), eleInst.getCPtr(), true,
				true), owned);
		this.site = site;
	}
	
	public Bel2(Site site, Bel bel) {
		// Either argument may be null: each missing one becomes pointer 0, and each of the two
		// flags is true exactly when its argument was given.
		super(dplacei.new_PlaceLoc(
				site != null? site.getCPtr() : 0L, 
				bel != null? bel.getElement().getCPtr() : 0L,
				site != null,bel != null),true);
		this.site = site;
	}

	@Override
	public void deleteCObject() {
		dplacei.delete_PlaceLoc(m_cPtr);
	}

	/**
	 * Cached site wrapper, set by initSite or the Site-taking constructors and cleared by cleanup.
	 */
	private Site site;
	static int instanceCount = 0;

	public Tile getTile() {
		Site site = getSite();
		return site != null ? site.getTile() : null;
	}

	public Site getSite() {
		if(site != null) {
			return site;
		}
		// Without a cached site each call builds a new Site wrapper, without device info, and does
		// not store it.
		final long cPtr = dplacei.PlaceLoc_getSite(m_cPtr);
		if (cPtr != 0) {
			return new Site(cPtr);
		}
		return null;
	}

	/**
	 * Returns null when the location has no element, so callers such as getSitemapEntries need an
	 * element.
	 */
	public SiteType getSiteGrid() {
		final BelElement element = getElement();
		if (element == null)
			return null;
		return element.getSiteType();
	}

	public boolean passesFilter(RouteApi rapi) {
		return rapi.passesFilter(this);
	}

	public String getFilteredName(RouteApi rapi) {
		return rapi.getFilteredName(this);
	}

	public boolean hasFilteredName(RouteApi rapi) {
		return passesFilter(rapi) && Strings.isValid(getFilteredName(rapi));
	}

	/**
	 * With no element the site type comes from the site's own type object, so that path needs a
	 * site.
	 */
	public SiteType getFloorplanGrid(DeviceModel devModel) {
		final BelElement bel = getElement();
		if (bel == null) {
			return getSite().getSiteTypeObject().resolveSite(devModel);
		}
		return bel.getSiteTypeFor(devModel);
	}

	public ArrayList getSitemapEntries(DeviceModel devModel) {
		final SiteType site = getSiteGrid();
		return site.listSingleInstances(devModel);
	}

	public ClockRegion getSiteDeviceModelTile(DeviceModel devModel) {
		return getSite().getClockRegion(devModel);
	}

	public ClockRegion getDeviceFor(DeviceModel devModel, ArcSet arcSet) {
		return getSite().getClockRegion(devModel, arcSet);
	}

	public boolean isSiteValid() {
		return getSite().isIoSiteNotPad();
	}

	/**
	 * Looks the package pin up by the site's BEL first; getSiteBel returns null without an
	 * element, which skips straight to the site fallback.
	 */
	public PackagePin resolveDeviceInstance(DevicePackage pkg) {

		final Bel unisimbel = this.getSiteBel();
		PackagePin pkgPin = unisimbel != null ? pkg.getPinByBel(unisimbel) : null;
		// Some architectures allow a fallback lookup of the package pin by site.
		if (pkgPin == null && pkg.getDeviceInfo().getArch().supportsSitePackagePins()) {
			final Site ioSite = getSite();
			if(ioSite != null) {
				pkgPin = pkg.getPinBySite(ioSite);
			}
		}
		return pkgPin;
		
	}

	public String getSiteNameFor(Floorplan fp) {
		return getSite().getSiteName(fp.getDeviceInfo());
	}

	public IoBank getSiteAccess(Floorplan fp) {
		return getSite().getIoBank(fp);
	}

	/**
	 * True only when a site exists and it reports isSliceSite; isCheckedBel relies on this gate.
	 */
	public boolean hasSite() {
		final Site site = getSite();
		return site != null ? site.isSliceSite() : false;
	}

	public boolean isSiteComplete() {
		final Site site = getSite();
		return site != null ? site.isLaguna() : false;
	}

	public boolean isSiteFixed() {
		return dplacei.PlaceLoc_siteFixed(m_cPtr);
	}
	
	public boolean isElementFixed() {
		return dplacei.PlaceLoc_elementFixed(m_cPtr);
	}
	
	public boolean isElementFree() {
		return !dplacei.PlaceLoc_elementFixed(m_cPtr);
	}

	public boolean isFilteredOut() {
		return dplacei.PlaceLoc_isFilteredOut(m_cPtr);
	}

	public boolean isLocFixed() {
		return dplacei.PlaceLoc_locFixed(m_cPtr);
	}

	/** True when the location is only a terminal, with no bel area of its own to draw. */
	public boolean isTerminalOnly() {
		return dplacei.PlaceLoc_isTerminalOnly(m_cPtr);
	}

	/**
	 * Writes only to the native object; the cached site field keeps whatever it held before.
	 */
	public void setSite(Site site) {
		dplacei.PlaceLoc_setSite(m_cPtr, site.getCPtr());
	}

	public void setElement(BelElement element) {
		dplacei.PlaceLoc_setElement(m_cPtr, element.getCPtr());
	}

	
	public void setSiteFixed(boolean siteFixed) {
		dplacei.PlaceLoc_setSiteFixed(m_cPtr, siteFixed);
	}

	public void setElementFixed(boolean eleFixed) {
		dplacei.PlaceLoc_setElementFixed(m_cPtr, eleFixed);
	}
	
	public void setLocFixed(boolean locFixed) {
		dplacei.PlaceLoc_setLocFixed(m_cPtr, locFixed);
	}

	/**
	 * The four counts below follow the same rule: -1 without an element, otherwise the element's
	 * own count.
	 */
	public int getPinCount() {
		final BelElement ele = getElement();
		if (ele == null) {
			return -1;
		}
		return ele.getNumPins();
	}

	public int getInputCount() {
		final BelElement ele = getElement();
		if (ele == null) {
			return -1;
		}
		return ele.getNumInputs();
	}

	public int getOutputCount() {
		final BelElement ele = getElement();
		if (ele == null) {
			return -1;
		}
		return ele.getNumOutputs();
	}

	public int getBidirCount() {
		final BelElement ele = getElement();
		if (ele == null) {
			return -1;
		}
		return ele.getNumBidir();
	}

	public int getWireCount() {
		final BelElement ele = getElement();
		if (ele == null) {
			return -1;
		}
		return ele.getNumArcs();
	}

	public BelPin getPinInstance(int index) {
		final BelElement element = getElement();
		if (element == null) {
			return null;
		}
		final ElementPin belPin = element.getPin(index);
		return new BelPin(getSite(), this, belPin);
	}

	public ArrayList getPlacements(DeviceModel devModel) {
		return devModel.getDeviceOracle().getBelPinsForBels(Arrays.asList(new Bel2[]{this}));
	}

	/**
	 * A pin count of -1 gives an empty list, because the capacity is clamped to 0 and the loop
	 * does not run.
	 */
	public ArrayList getAllPinInstances() {
		final int pinCount = getPinCount();
		final ArrayList bels = new ArrayList(Math.max(pinCount, 0));
		for (int i = 0; i < pinCount; i++) {
			bels.add(getPinInstance(i));
		}
		return bels;
	}

	/**
	 * Returns the first min(numPins, pinCount) pins; for example pinCount 5 and numPins 3 yields
	 * pins 0, 1 and 2, and numPins 0 or less yields an empty list.
	 */
	public ArrayList getPinInstancesBelow(int numPins) {
		final int pinCount = getPinCount();
		final ArrayList bels = new ArrayList(Math.max(pinCount, 0));
		for (int i = 0; i < pinCount; i++) {
			if (i >= numPins) {
				return bels;
			}
			bels.add(getPinInstance(i));
		}
		return bels;
	}

	/**
	 * Collects the sitemap cells for this location's element, skipping indexes whose cell name is
	 * empty, so the result can be shorter than numCells; for example 4 cells with one empty name
	 * give 3 entries.
	 */
	public ArrayList getRoutedPins(DeviceModel devModel) {
		final Sitemap sitemap = devModel.getSitemap();
		if (sitemap == null) {
			return new ArrayList(0);
		}
		final BelElement belElement = getElement();
		int numCells = sitemap.getNumCells(belElement);
		if (numCells == 0) {
			return new ArrayList(0);
		}
		ArrayList cells = new ArrayList(numCells);

		for (int index = 0; index < numCells; index++) {
			final String cellName = sitemap.getCellName(belElement, index);
			if (cellName.isEmpty()) {
				continue;
			}
			cells.add(sitemap.getCell(belElement, index));
		}

		return cells;

	}

	/**
	 * Counts every sitemap slot, including those with empty names that getRoutedPins and
	 * getSitemapNames skip.
	 */
	public boolean hasSitemapEntries(DeviceModel devModel) {
		final Sitemap sitemap = devModel.getSitemap();
		if (sitemap == null) {
			return false;
		}
		final long numCells = sitemap.getNumCells(getElement());
		return numCells > 0;
	}

	public ArrayList getSitemapNames(DeviceModel devModel) {
		final Sitemap sitemap = devModel.getSitemap();
		if (sitemap == null) {
			return new ArrayList(0);
		}
		final BelElement belElement = getElement();
		int numCells = sitemap.getNumCells(belElement);
		if (numCells == 0) {
			return new ArrayList(0);
		}
		ArrayList cells = new ArrayList(numCells);

		for (int index = 0; index < numCells; index++) {
			final String cellName = sitemap.getCellName(belElement, index);
			if (cellName.isEmpty()) {
				continue;
			}
			cells.add(cellName);
		}

		return cells;
	}

	/**
	 * Linear scan over the oracle's pins for this location, matching the name exactly; null when
	 * none matches.
	 */
	public BelPin findPinByName(DeviceModel devModel, String pinName) {
		final ArrayList pins = getPlacements(devModel);
		for (final BelPin pin : (ArrayList<BelPin>) pins) {
			if (pin.getName().equals(pinName)) {
				return pin;
			}
		}
		return null;
	}

	@Override
	public String getName() {
		return getBelName();
	}

	@Override
	public String formatName(Object params) {
		return getHierarchicalName();
	}

	/**
	 * Joins site name, separator and BEL name; without a site only the BEL name is returned, and
	 * without an element the BEL name part is empty.
	 */
	public String getHierarchicalName() {
		Site site = getSite();
		String siteName = null;
		if (site != null) {
			siteName = site.getName() + HSystem.getFloorplanHierarchySeparator() + getBelName();
		} else {
			siteName = getBelName();
		}
		return siteName;
	}

	/**
	 * A new BelElement wrapper is made on every call, so callers compare elements with equals
	 * rather than identity.
	 */
	public BelElement getElement() {
		final long cPtr = dplacei.PlaceLoc_getElement(m_cPtr);
		if(cPtr != 0) {
			return new BelElement(cPtr);
		}
		return null;
	}

	public BelElementInstance getSiteElement() {
		final BelElement element = getElement();
		return element == null ? null : new BelElementInstance(getSite(),
				element);
	}

	public BelDef getBelDef() {
		final BelElement element = getElement();
		return element == null ? null : element.getBelDef();
	}

	/** True when the other location is a BEL of the same type as this one. */
	public boolean isCompatible(Bel2 other) {
		final BelDef def = getBelDef();
		final BelDef otherDef = other != null ? other.getBelDef() : null;
		return def != null && otherDef != null && def.getName().equals(otherDef.getName());
	}

	/**
	 * Needs a site once an element exists, since the Bel is created by the site from the element.
	 */
	public Bel getSiteBel() {
		final BelElement element = getElement();
		if (element == null) {
			return null;
		}
		final Site site = getSite();
		return site.newBel(element);
	}

	public boolean isBelTest() {
		final Bel bel = getSiteBel();
		return bel != null ? bel.isTest() : false;
	}

	public boolean isReserved() {
		final Bel bel = getSiteBel();
		return bel != null ? bel.isReserved() : false;
	}

	/**
	 * The four checks from here read the site Bel's flags: isRouting reports isUnavailable and
	 * isPowerOrGround reports isBlocked; each is false without an element.
	 */
	public boolean isRouting() {
		final Bel bel = getSiteBel();
		return bel != null ? bel.isUnavailable() : false;
	}

	public boolean isPowerOrGround() {
		final Bel bel = getSiteBel();
		return bel != null ? bel.isBlocked() : false;
	}

	public int getSiteIndex() {
		final BelElement element = getElement();
		if (element == null) {
			return -1;
		}
		return element.getIndexInSite();
	}

	public boolean isRoutingBel() {
		final BelElement elem = getElement();
		return elem != null ? elem.isRbel() : false;
	}

	public boolean isGlobal() {
		final BelElement elem = getElement();
		return elem != null ? elem.isPull() : false;
	}

	public String getBelName() {
		final BelElement elem = getElement();
		if (elem == null) {
			return "";
		}
		return elem.getRawName();
	}
	
	public int getBelIndex() {
		final BelElement elem = getElement();
		if (elem == null) {
			return -1;
		}
		return elem.getBelType();
	}

	/**
	 * False unless hasSite passes, then the element's isUnknownType flag decides.
	 */
	public boolean isCheckedBel() {
		if (!hasSite()) {
			return false;
		}
		final BelElement elem = getElement();
		return elem != null ? elem.isUnknownType() : false;
	}

	public boolean isPlaced() {
		final BelElement elem = getElement();
		return elem != null ? elem.hasBelDef() : false;
	}

	public boolean isUnplaced() {
		return !isPlaced();
	}

	/**
	 * Each predicate from here to isPad is false without an element and otherwise returns the
	 * element flag called in its body (isLUT, isLut6, isLut5, isCarryXor, isCarry, isMux(true),
	 * isFlopSite); overlaps combines six of them.
	 */
	public boolean isFlipFlop() {
		final BelElement elem = getElement();
		return elem != null ? elem.isLUT() : false;
	}

	public boolean isClockPin() {
		final BelElement elem = getElement();
		return elem != null ? elem.isLut6() : false;
	}

	public boolean isLatch() {
		final BelElement elem = getElement();
		return elem != null ? elem.isLut5() : false;
	}

	public boolean isCarryXor() {
		final BelElement elem = getElement();
		return elem != null ? elem.isCarryXor() : false;
	}

	public boolean isMux() {
		final BelElement elem = getElement();
		return elem != null ? elem.isCarry() : false;
	}

	/**
	 * Compares the element's BEL type with BelElement.CARRY4; a location without an element has
	 * index -1 and so fails unless CARRY4 is -1.
	 */
	public boolean isSpecialIndex() {
		return getBelIndex() == BelElement.CARRY4;
	}

	public boolean isReadOnly() {
		final BelElement elem = getElement();
		return elem != null ? elem.isMux(true) : false;
	}

	public boolean isPad() {
		final BelElement elem = getElement();
		return elem != null ? elem.isFlopSite() : false;
	}

	public String getSiteBelName() {
		final BelElement element = getElement();
		if (element == null) {
			return null;
		}
		return element.getBelDefName();
	}

	/**
	 * The checks run in order routing, power, ground, so a location that is both a routing BEL and
	 * power gets only the routing suffix; for example a routing BEL named X yields "X (Routing
	 * BEL)". An invalid name is returned unchanged, and that includes null when there is no
	 * element.
	 */
	public String describeWithNet(boolean useNet, PlaceApi placeApi) {
		if (!useNet) {
			return getSiteBelName();
		}
		final String belName = getSiteBelName();
		if (!Strings.isValid(belName)) {
			return belName;
		}
		if (isRoutingBel()) {
			return belName + " (Routing BEL)";
		}
		if (isPower(placeApi)) {
			return belName + " (Power/VCC)";
	}
		if (isGround(placeApi)) {
			return belName + " (Ground)";
		}
		return belName;
	}

	public ObjectType getLocType() {
		return ObjectType.PLACE_LOC;
	}

	@Override
	public String getTypeName() {
		return getLocType().getName();
	}

	/** True when the route API knows a physical cell equation for the cell on this location. */
	public boolean hasCellEquation(RouteApi routeApi) {
		return Strings.isValid(getCellEquation(routeApi));
	}

	public String getCellEquation(RouteApi routeApi) {
		return routeApi.getCellEquation(this);
	}

	/**
	 * True when the place API reports this location as a hard tile.
	 */
	public boolean isDriven(PlaceApi placeApi) {
		return placeApi.isHardTile(this);
	}

	public boolean isGround(PlaceApi placeApi) {
		return placeApi.isHard0Loc(this);
	}

	public boolean isPower(PlaceApi placeApi) {
		return placeApi.isHard1Loc(this);
	}

	/**
	 * True when both locations share at least one of six element flags; for example if both report
	 * isLut5 through isLatch the result is true. A location without an element has all six flags
	 * false and overlaps nothing.
	 */
	public boolean overlaps(Bel2 that) {
		return (that.isClockPin() && isClockPin()) || (that.isLatch() && isLatch())
				|| (that.isMux() && isMux()) || (that.isCarryXor() && isCarryXor())
				|| (that.isReadOnly() && isReadOnly())
				|| (that.isPad() && isPad());
	}

	/**
	 * Two locations are equal when their sites are equal and either both lack an element or both
	 * elements are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof  Bel2)) {
			return false;
		}
		final Bel2 that = (Bel2) o;
		boolean result = that.getSite().equals(getSite());
		if (result) {
			final BelElement thatElem = that.getElement();
			final BelElement thisElem = getElement();
			result = (thatElem == null && thisElem == null)
					|| (thatElem != null && thisElem != null && thatElem
							.equals(thisElem));
		}
		return result;
	}

	/**
	 * Sum of the site hash and the element's native pointer; the compound += narrows the long sum
	 * back to int. This keeps equal site and element pairs hashing alike.
	 */
	@Override
	public int hashCode() {
		int result = getSite().hashCode();
		final BelElement element = getElement();
		if (element != null) {
			result += element.getCPtr();
		}
		return result;
	}

	/**
	 * Binds the place API's device info to the site before asking for the first instance placed on
	 * this location.
	 */
	public HierInstance getNetForPlace(PlaceApi placeApi) {
		getSite().setDeviceInfo(placeApi.getDeviceContext().getDeviceInfo());
		return placeApi.getFirstInstance(this);
	}
	
	/**
	 * An empty list stands for no instance on this location; otherwise the instance's terms are
	 * returned.
	 */
	public ArrayList getNetList(PlaceApi placeApi) {
		final HierInstance inst = getNetForPlace(placeApi);
		if (inst == null) {
			return new ArrayList(0);
		}
		return inst.getInstTerms();
	}

	public boolean isValidFor(PlaceApi placeApi) {
		getSite().setDeviceInfo(placeApi.getDeviceContext().getDeviceInfo());
		return placeApi.hasLocInstance(this);
	}

	/**
	 * Reads the device info held by the site, so it reflects the last initSite, bindDevice or
	 * place API binding.
	 */
	public DeviceInfo2 getDeviceInfo() {
		return getSite().deviceInfo;
	}
	
	@Override
	public String getDescription2(boolean longFormat) {
		return "BEL: '" + getName() + "'"; 
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}
	
	/**
	 * Orders by BEL name only, so two locations in different sites with the same BEL name compare
	 * as 0 even though equals is false.
	 */
	public int compareByName(Bel2 that) {
		return Strings.getNaturalComparator().compare(getName(), that.getName());
	}
	
	/**
	 * Delegates to the site Bel, so it needs an element, because getSiteBel returns null without
	 * one.
	 */
	@Override
	public TclAny getSelf() {
		return getSiteBel().getSelf();
	}

	/**
	 * After this, getSite falls back to native lookups that build new Site wrappers without device
	 * info.
	 */
	public void cleanup() {
		site = null;
	}

	@Override
	public ResourceItem getKind() {
		return getLocType();
	}
	
	/**
	 * Casts without a check, so comparing with any object that is not a Bel2 throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareByName((Bel2)o);
	}

	
}
