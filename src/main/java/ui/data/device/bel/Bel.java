package ui.data.device.bel;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.DeviceModel;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.devmodeli;
import ui.data.fed.RouteApi;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.utils.Strings;

/**
 * Owning wrapper for one BEL in a placed site. Equality is by site and element id, while ordering
 * is by element name using natural string order.
 */
public class Bel extends OwnedNativeObject implements Comparable, Selectable,
		TclAnyAccessor {

	/**
	 * The wrapper holds the pointer returned by new_Bel, not cptr itself, and is created with
	 * owned set to true, so deleteCObject frees that returned object.
	 */
	public Bel(long cptr) {
		this(devmodeli.new_Bel(cptr), true);
	}

	/**
	 * Wraps cptr directly, without going through new_Bel, and passes the owned flag unchanged to
	 * OwnedNativeObject.
	 */
	public Bel(long cptr, boolean owned) {
		super(cptr, owned);
	}

	public Bel(BelElement element, Site site) {
		// Unlike the other constructors, this uses the one-argument super constructor, so no owned
		// flag is passed here.
		super(devmodeli.new_BelFromSiteAndElement(element.getCPtr(), site.getCPtr()));
	}
	
	// NativeObject Interface
	// ------------------------------------------------------------------

	@Override
	public void deleteCObject() {
		devmodeli.delete_Bel(m_cPtr);
	}

	// Bel stuff
	// ------------------------------------------------------------------
	public int getSiteIndex() {
		return devmodeli.Bel_getSiteIndex(m_cPtr);
	}

	public int getElementId() {
		return devmodeli.Bel_getElementId(m_cPtr);
	}

	public Site getSite() {
		return new Site(devmodeli.Bel_getSite(m_cPtr));
	}

	/**
	 * Get tile containing this BEL's site
	 * 
	 * @return tile of the containing site
	 */
	public Tile getSiteDef() {
		// Despite the name, this returns the Tile of the containing site. It builds a new Site
		// wrapper on every call.
		return getSite().getTile();
	}

	/**
	 * Element within the containing site corresponding to this Bel.
	 * 
	 * @return null if none
	 */
	public BelElement getElement() {
		long cptr = devmodeli.Bel_getElement(m_cPtr);
		// A zero native pointer means the BEL has no element, and it is mapped to null.
		// getSiteElementPair relies on this null.
		return (cptr == 0) ? null : new BelElement(cptr);
	}

	/**
	 * Get package pin under which this BEL is placed
	 * 
	 * @param loc
	 *            Design floorplan
	 * @return PackagePin instance
	 */
	public PackagePin getPlacement(Floorplan loc) {
		// Packages with per-BEL placement look up the pin by this BEL. Otherwise the lookup falls
		// back to the containing site's placement.
		return (loc.getDevicePackage().hasBelPlacement()) ?
			loc.getDevicePackage().getPinByBel(this) : getSite().getPackagePin(loc);
	}

	/**
	 * Get SiteType we are contained in
	 */
	public SiteType getSiteType() {
		return new SiteType(devmodeli.Bel_getSiteType(m_cPtr));
	}

	/**
	 * Check if contained site instance is of alternate type
	 */
	public boolean isAlternateSiteType() {
		return devmodeli.Bel_isAlternateSiteType(m_cPtr);
	}
	
	/**
	 * Get proxy value identifying this bel
	 */
	public long getProxy() {
		return devmodeli.Bel_getProxy(m_cPtr);
	}

	/**
	 * Get bel and it's containing site as a pair
	 * 
	 * @return null if had no bel element
	 */
	public Bel2 getSiteElementPair() {
		BelElement e = getElement();
		// A missing element gives null rather than a Bel2 holding a null element.
		return (e == null) ? null
			: new Bel2(getSite(), e);
	}

	public boolean isRbel() {
		return devmodeli.Bel_isRbel(m_cPtr);
	}

	public boolean isBel() {
		return devmodeli.Bel_isBel(m_cPtr);
	}

	/** True when the BEL is not shown in the device. */
	public boolean isHidden() {
		return devmodeli.Bel_isHidden(m_cPtr);
	}

	/** True when the BEL's outline is not a plain rectangle. */
	public boolean isIrregular() {
		return devmodeli.Bel_isIrregular(m_cPtr);
	}

	public boolean isBlocked() {
		// A test or reserved BEL that is still placeable is unavailable but not blocked.
		return (isTest() || isReserved()) && !isPlaceable();
	}

	public boolean isUnavailable() {
		// Unlike isBlocked, this ignores isPlaceable.
		return isTest() || isReserved();
	}

	public boolean isTest() {
		return devmodeli.Bel_isTest(m_cPtr);
	}

	public boolean isReserved() {
		return devmodeli.Bel_isReserved(m_cPtr);
	}

	public boolean isBad() {
		return devmodeli.Bel_isBad(m_cPtr);
	}

	public boolean isEnabled() {
		return devmodeli.Bel_isEnabled(m_cPtr);
	}

	public boolean isAmbiguous() {
		return devmodeli.Bel_isAmbiguous(m_cPtr);
	}

	public boolean isPlaceable() {
		return devmodeli.Bel_isPlaceable(m_cPtr);
	}

	public boolean isPad() {
		return devmodeli.Bel_isPad(m_cPtr);
	}

	public boolean isFlipFlop() {
		return devmodeli.Bel_isFlipFlop(m_cPtr);
	}

	public boolean isReadOnly() {
		return devmodeli.Bel_isReadOnly(m_cPtr);
	}

	public boolean isMux() {
		return devmodeli.Bel_isMux(m_cPtr);
	}

	public boolean isRoutingBel() {
		return devmodeli.Bel_isRoutingBel(m_cPtr);
	}

	public boolean isOutputPin() {
		return devmodeli.Bel_isOutputPin(m_cPtr);
	}

	public boolean isPowerOrGround() {
		return devmodeli.Bel_isPowerOrGround(m_cPtr);
	}

	public boolean hasSite() {
		return devmodeli.Bel_hasSite(m_cPtr);
	}

	public boolean isSpecialIndex() {
		return devmodeli.Bel_isSpecialIndex(m_cPtr);
	}

	/**
	 * Whether the route api's name filter lets this bel through; a bel with no element has no
	 * site-element pair to test and does not pass.
	 */
	public boolean passesFilter(RouteApi rapi) {
		Bel2 pair = getSiteElementPair();
		return pair != null && pair.passesFilter(rapi);
	}

	public boolean hasFilteredName(RouteApi rapi) {
		Bel2 pair = getSiteElementPair();
		return pair != null && pair.hasFilteredName(rapi);
	}

	/**
	 * Get a BEL pin by numeric ID
	 * 
	 * @param id
	 * @return null if no such available pin
	 */
	public SitePin getPin(int id) {
		// The pin wrapper is created with owned set to false. Pins that are bad or test-only are
		// reported as null, the same as an unavailable pin.
		SitePin q = new SitePin(devmodeli.Bel_getPin(m_cPtr, id), false);
		return (q.isBad() || q.isTest()) ? null : q;
	}

	/**
	 * Get BEL pin by name
	 * 
	 * @param id
	 * @return null if no such available pin
	 */
	public SitePin getPinByName(String id) {
		SitePin q = new SitePin(devmodeli.Bel_getPinByName(m_cPtr, id), false);
		return (q.isBad() || q.isTest()) ? null : q;
	}

	/**
	 * 
	 * @return name of underlying BEL element
	 * 
	 */
	@Override
	public String getName() {
		return devmodeli.Bel_getName(m_cPtr);
	}

	public String getHierarchicalName() {
		return devmodeli.Bel_getHierarchicalName(m_cPtr);		
	}
	
	/**
	 * Get formatted BEL name
	 * @param o
	 * @return hierarchical BEL name
	 */
	@Override
	public String formatName(Object o) {
		// The argument is ignored. This gives the hierarchical name, while getName gives the
		// element name.
		return getHierarchicalName();
	}
	
	public ObjectType getBelType() {
		return ObjectType.BEL;
	}

	@Override
	public String getTypeName() {
		return getBelType().getName();
	}

	/** The pins of this bel on its site, as the device oracle lists them for the bel's element instance. */
	public ArrayList getPins(DeviceModel model) {
		Bel2 pair = getSiteElementPair();
		return (pair == null) ? new ArrayList() : pair.getPlacements(model);
	}

	/** True when a cell is placed on this bel. */
	public boolean isUsed() {
		return devmodeli.Bel_isUsed(m_cPtr);
	}

	/** True when the bel is routed through a site type net of its site. */
	public boolean usesSiteTypeNet() {
		return devmodeli.Bel_usesSiteTypeNet(m_cPtr);
	}

	/**
	 * Get total number of BEL pins
	 */
	public int getNumPins() {
		return devmodeli.Bel_getNumPins(m_cPtr);
	}

	/** Get number of BEL input pins. */
	public int getNumInputs() {
		return devmodeli.Bel_getNumInputs(m_cPtr);
	}

	/** Get number of BEL output pins. */
	public int getNumOutputs() {
		return devmodeli.Bel_getNumOutputs(m_cPtr);
	}

	/** Get number of BEL bidir pins. */
	public int getNumBidir() {
		return devmodeli.Bel_getNumBidir(m_cPtr);
	}

	// Object stuff
	// ------------------------------------------------------------------
	@Override
	public String getDescription2(boolean forInfo) {
		return "BEL: " + getName();
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}

	/**
	 * Order BELs by name comparison
	 */
	@Override
	public int compareTo(Object obj) {
		// Natural, not lexical, name order. Passing a non-Bel throws ClassCastException.
		return compareByName((Bel) obj);
	}
	
	public int compareByName(Bel obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}

	@Override
	public boolean equals(Object other) {
		// Two separate wrappers of the same site and element id compare equal, whatever their
		// native pointers.
		return (other instanceof Bel)
				&& getSite().equals(((Bel) other).getSite())
				&& (getElementId() == ((Bel) other).getElementId());
	}

	@Override
	public int hashCode() {
		return getSite().hashCode() + getElementId();
	}
	
	// TclAnyAccessor Interface
	// ------------------------------------------------------------------
	@Override
	public TclAny getSelf() {
		TclAny r = new TclAny();
		// A bad BEL yields an empty TclAny that getTclAnyForBel never fills.
		if (isBad())
			return r;
		devmodeli.getTclAnyForBel(getCPtr(), r.getCPtr());
		return r;
	}

	// ResourceItem interface
	// ------------------------------------------------------------------
	@Override
	public ResourceItem getKind() {
		return getBelType();
	}
}
