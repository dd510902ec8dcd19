/*
 * Wraps a native pin of a placement location and answers pin questions from three sources: the
 * parent Bel2 for site, placement and BEL classification, the native pin for direction, index,
 * name and connectivity, and its BelPinDef for the test and internal flags. Every constructor sets
 * the parent and then calls initCache, which gets a TCL accessor from the native site pin once;
 * getSelf later returns that stored value. Equality and hashing combine the parent location with
 * the element pin.
 */
package ui.data.device.bel;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.OwnedNativeObject;
import ui.data.common.CPtrHolder;
import ui.data.device.Tile;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteTypeNet;
import ui.data.netlist.InstTerm;
import ui.data.floorplan.dplacei;
import ui.data.place.PlaceApi;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * This class is a proxy for a native ``PlaceLocPin`` object. Instances of this
 * class represent a pin connected to a BEL in a site.
 */
public class BelPin extends OwnedNativeObject implements Comparable,
		Selectable, TclAnyAccessor, CPtrHolder {

	/** Create a new ``BelPin`` instance. */
	public BelPin(Site site, Bel2 eleInst, ElementPin pin) {
		// The new native pin is built from the site and element pin pointers and owned by this
		// wrapper; the site must not be null.
		super(dplacei.new_PlaceLocPin(site.getCPtr(), pin.getCPtr(), true), true);
		parentElement = eleInst;
		initCache();
	}

	public BelPin(long cPtr, Site site) {
		// The delegated constructor already sets a parent from the native site; this replaces it
		// with one built on the given site and then rebuilds the cache.
		this(cPtr);
		setParent(new Bel2(site, getPin().getElement()));
		initCache();
	}
	
	public BelPin(long cPtr, Bel2 eleInst) {
		super(cPtr, true);
		parentElement = eleInst;
		initCache();
	}
	
	public BelPin(long cPtr) {
		super(cPtr, true);
		Site site = null;
		// A zero site handle leaves the site null, and the Bel2 constructor used for the parent
		// accepts that.
		final long siteHandle = dplacei.PlaceLocPin_site(cPtr);
		if(siteHandle != 0L) {
			site = new Site(siteHandle);
		}
		setParent(new Bel2(site, getPin().getElement()));
		initCache();
	}
	
	public BelPin(long cPtr,boolean owned) {
		super(cPtr, owned);
		// The site handle is wrapped without a zero check, unlike in the single-argument
		// constructor.
		setParent(new Bel2(new Site(dplacei.PlaceLocPin_site(cPtr)), getPin().getElement()));
		initCache();
	}

	@Override
	public void deleteCObject() {
		dplacei.delete_PlaceLocPin(m_cPtr);
	}

	/** All pins of an element are parented by a ``PlaceLoc`` object. */
	private Bel2 parentElement;
	/**
	 * TCL accessor fetched once by initCache and returned by getSelf.
	 */
	private TclAnyAccessor cache;

	/**
	 * Needs a native site pin: getHddmPin returns null when the native side has none.
	 */
	private void initCache() {
		cache = getHddmPin().createBelPin();
	}

	/** Get the tile this pin's bel is placed in. */
	public Tile getSiteTile() {
		Site site = getSite();
		return site != null ? site.getTile() : null;
	}

	/** Get the native ``BelPinDef`` object. */
	public BelPinDef getBelPinDef() {
		final ElementPin pin = getPin();
		if (pin == null) {
			return null;
		}
		return pin.getBelPinDef();
	}

	/** Get a flag indicating whether this instance has a backing ``BelPinDef``. */
	public boolean hasBelPinDef() {
		return getBelPinDef() != null;
	}

	public boolean isPlaced() {
		return getParentElement().isPlaced();
	}

	/** Get the site instance this pin is placed in. */
	public Site getSite() {
		if (parentElement != null) {
			return parentElement.getSite();
		} else {
			// With no parent, the native site handle is wrapped directly on every call.
			final long cPtr = dplacei.PlaceLocPin_site(m_cPtr);
			return new Site(cPtr);
		}
	}

	public boolean hasSite() {
		final Site site = getSite();
		return site != null && site.isSliceSite();
	}

	public boolean isRoutingBel() {
		return getParentElement().isRoutingBel();
	}

	public Bel2 getParentElement() {
		return this.parentElement;
	}
	
	public void setParent(Bel2 bel) {
		this.parentElement = bel;
	}

	public String getSiteBelName() {
		return getParentElement().getSiteBelName();
	}

	public boolean isFixed() {
		return dplacei.PlaceLocPin_isFixed(m_cPtr);
	}

	public boolean isPlacedInPin() {
		return dplacei.PlaceLocPin_isPlaced(m_cPtr);
	}

	public boolean isUsed() {
		return dplacei.PlaceLocPin_isUsed(m_cPtr);
	}

	public boolean isVirtual() {
		return dplacei.PlaceLocPin_isVirtual(m_cPtr);
	}

	public boolean isFilteredOut() {
		return dplacei.PlaceLocPin_isFilteredOut(m_cPtr);
	}

	/** True when the pin is not shown in the device. */
	public boolean isHidden() {
		return dplacei.PlaceLocPin_isHidden(m_cPtr);
	}

	public InstTerm getNetlistEntry(PlaceApi placeApi) {
		return placeApi.getFirstInstTerm(this);
	}

	/**
	 * Unplaced when the parent location is unplaced or the pin has no BelPinDef.
	 */
	public boolean isUnplaced() {
		return getParentElement().isUnplaced() || !hasBelPinDef();
	}

	@Override
	public String getName() {
		return getPinName();
	}

	/**
	 * Builds site, separator, BEL name, separator, pin name when a parent with a site exists; for
	 * example site S, BEL B and pin P give "S/B/P" if the separator is "/". A parent without a
	 * site gives just the pin name.
	 */
	public String getHierarchicalName() {
		String name = null;
		if (parentElement != null) {
			final Site parentSite = parentElement.getSite();
			if (parentSite != null) {
				name = parentSite.getName() + HSystem.getFloorplanHierarchySeparator()
						+ parentElement.getName();
			}
		} else {
			final Site site = getSite();
			if (site != null) {
				name = site.getName();
			}
		}
		if (name != null) {
			name += (HSystem.getFloorplanHierarchySeparator() + getPinName());
		} else {
			name = getPinName();
		}
		return name;
	}

	@Override
	public String formatName(Object params) {
		return getHierarchicalName();
	}

	public boolean isInput() {
		return getPin().isInput();
	}

	public boolean isOutput() {
		return getPin().isOutput();
	}

	public boolean isBidir() {
		return getPin().isBidir();
	}

	/**
	 * Input is tested before output, and any pin that reports neither is labelled Bidirectional.
	 */
	public String getDirectionLabel() {
		if (isInput()) {
			return "Input";
		} else if (isOutput()) {
			return "Output";
		}
		return "Bidirectional";
	}

	public ElementPin getPin() {
		long cPtr = dplacei.PlaceLocPin_pin(m_cPtr);
		return cPtr != 0 ? new ElementPin(cPtr) : null;
	}

	public DeviceSiteTypeNet getPinLocation() {
		// Pairs this pin's site with the site type net of the element pin; null when the pin has
		// no net.
		final SiteTypeNet stNet = getPin().getNet();
		return stNet == null ? null : new DeviceSiteTypeNet(getSite(), stNet);
	}

	public BelElement getElement() {
		final ElementPin pin = getPin();
		if (pin == null) {
			return null;
		}
		return pin.getElement();
	}

	public Bel getSiteBel() {
		return getParentElement().getSiteBel();
	}


	/**
	 * The device's bel pin this pin is mapped to, or null when it has no device mapping.
	 */
	public ui.data.device.BelPin getDeviceBelPin() {
		long cPtr = dplacei.PlaceLocPin_getDeviceBelPin(m_cPtr);
		return cPtr != 0 ? new ui.data.device.BelPin(cPtr, false) : null;
	}

	/**
	 * Returns a non-owning wrapper, or null when the native pin has no site pin.
	 */
	public SitePin getHddmPin() {
		long cPtr = dplacei.PlaceLocPin_getHDDMPin(m_cPtr);
		return cPtr != 0?new SitePin(cPtr, false) : null;
	}
	

	/**
	 * Does not use this pin: it maps the site type's pin at stEleIndex to the matching pin of the
	 * given site.
	 */
	public SitePin findSiteDdmPin(Site site, SiteType stype, int stEleIndex) {
		return site.getSitePin(stype.getPin(stEleIndex));
	}

	public int getIndex() {
		final ElementPin pin = getPin();
		return pin != null ? pin.getIndex() : -1;
	}

	public boolean isPinPresent() {
		return getPin() != null;
	}

	public String getPinName() {
		final ElementPin pin = getPin();
		if (pin == null) {
			return null;
		}
		return pin.getName();
	}

	public boolean isConnected() {
		final ElementPin pin = getPin();
		return pin != null ? pin.isConnected() : false;
	}


	public ObjectType getLocPinType() {
		return ObjectType.PLACE_LOC_PIN;
	}

	@Override
	public String getTypeName() {
		return getLocPinType().getName();
	}

	public boolean isPowerOrGroundBel() {
		return getParentElement().isPowerOrGround();
	}

	public boolean isRoutingBelPin() {
		return getParentElement().isRouting();
	}

	public boolean isBelTest() {
		BelPinDef bpd = this.getBelPinDef();
		return bpd != null ? bpd.isTest() : false;
	}

	public boolean isInternal() {
		BelPinDef bpd = this.getBelPinDef();
		return bpd != null ? bpd.isInternal() : false;
	}

	public boolean isInternalOrTest() {
		BelPinDef bpd = this.getBelPinDef();
		return bpd != null ? (bpd.isTest() || bpd.isInternal()) : false;
	}

	/**
	 * Equal when the parent locations are equal and either both lack an element pin or both pins
	 * are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof  BelPin)) {
			return false;
		}
		final BelPin that = (BelPin) o;
		boolean eq = that.getParentElement().equals(getParentElement());
		if (eq) {
			final ElementPin thatPin = that.getPin();
			final ElementPin thisPin = getPin();
			eq = (thatPin == null && thisPin == null)
					|| (thatPin != null && thisPin != null && thatPin
							.equals(thisPin));
		}
		return eq;
	}

	/**
	 * Sum of the parent and pin hashes, matching the two parts that equals compares.
	 */
	@Override
	public int hashCode() {
		return getParentElement().hashCode() + getPin().hashCode();
	}

	@Override
	public String getDescription2(boolean longFormat) {
		return "BEL pin: " + getName();
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}
	
	public int compareByName(BelPin that) {
		return Strings.getNaturalComparator().compare(getName(), that.getName());
	}

	@Override
	public long getCPtr2() {
		return getAbstrCPtr();
	}
	
	/**
	 * Returns the accessor's value prepared at construction instead of querying the native pin
	 * again.
	 */
	@Override
	public TclAny getSelf() {
		return cache.getSelf();
	}
	
	@Override
	public ResourceItem getKind() {
		return getLocPinType();
	}
	
	/**
	 * Orders by pin name through the natural comparator and casts without a check, so a non-BelPin
	 * argument throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareByName((BelPin)o);
	}
}
