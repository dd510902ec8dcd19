/*
 * Represents one site-level net of a specific site by pairing a Site with a type-level SiteTypeNet
 * in a native instance. Almost every query is answered by fetching the SiteTypeNet or the Site
 * from the native instance again and delegating to it, so nothing is cached on the Java side.
 * Type-level ElementPins and SiteTypeConns are turned into site-bound BelPin and
 * SiteTypeConnInstance objects through toPinInstance and the connection getters. Ordering follows
 * the name only, while equality uses site, net and index.
 */
package ui.data.device.site;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.devmodeli;
import ui.data.fed.coords.ArcSet;
import ui.utils.Strings;

public class DeviceSiteTypeNet extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor {
	public DeviceSiteTypeNet(long ptr) {
		super(ptr);
	}

	public DeviceSiteTypeNet(long ptr, boolean own) {
		super(ptr, own);
	}

	/**
	 * Allocates a new native instance for the given site and net and passes true as the own flag,
	 * so deleteCObject later frees it through delete_SiteTypeNetInstance.
	 */
	public DeviceSiteTypeNet(Site s, SiteTypeNet siteTypeNet) {
		super(devmodeli.new_SiteTypeNetInstance(s.getCPtr(), siteTypeNet.getCPtr()), true);
	}

	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteTypeNetInstance(m_cPtr);
	}

	@Override
	public String getName() {
		// Takes the name from the type-level net rather than from the instance;
		// getHierarchicalName asks the native instance for its own name instead.
		return getSiteTypeNet().getName();
	}

	@Override
	public String formatName(Object arg) {
		return getName();
	}

	public String getHierarchicalName() {
		return devmodeli.SiteTypeNetInstance_getName(m_cPtr);
	}

	@Override
	public String getDescription2(boolean detailed) {
		// For a net named X this yields "Site Wire: X"; the detailed flag does not change the
		// text.
		return "Site Wire: " + getName();
	}

	@Override
	public String getTypeName() {
		return getType().getName();
	}

	public Tile getDevice() {
		return getSite().getTile();
	}

	public Site getSite() {
		// A new Site wrapper is built from the native pointer on every call.
		return new Site(devmodeli.SiteTypeNetInstance_getSite(m_cPtr));
	}

	public SiteTypeNet getSiteTypeNet() {
		final long ptr = devmodeli.SiteTypeNetInstance_getSiteTypeNet(m_cPtr);
		// A zero native pointer is reported as null.
		return ptr == 0L ? null : new SiteTypeNet(ptr);
	}

	public boolean isSiteLocked() {
		return getSite().isTestOrReservedNotPlaceable();
	}

	public boolean isSiteReserved() {
		return getSite().isTestOrReserved();
	}

	public int getIndex() {
		return getSiteTypeNet().getIndex();
	}

	public SiteTypeConnInstance getConnection(int idx) {
		final SiteTypeConn t = getSiteTypeNet().getConn(idx);
		// Returns null both when the type-level net has no connection at idx and when the
		// site-bound connection reports itself bad.
		if (t == null)
			return null;
		final SiteTypeConnInstance conn = new SiteTypeConnInstance(getSite(), t);
		return conn.isBad() ? null : conn;
	}

	public SiteTypeConnInstance getConnectionChecked(int idx, boolean isAll) {
		SiteTypeConnInstance t = getConnection(idx);
		// With isAll set, any connection is returned, test ones included; otherwise a connection
		// whose isTest is true becomes null.
		if (isAll || t == null)
			return t;
		return t.isTest() ? null : t;
	}

	public SiteTypeConnInstance getConnectionFor(SiteType hostingSite, int idx) {
		// get site type connection
		final SiteTypeConn conn = hostingSite.getConn(idx);
		if (conn == null)
			return null;
		// get site instance connection
		return new SiteTypeConnInstance(getSite(), conn);
	}

	/**
	 * Return the connections for the SiteTypeConn(s) of this net, or null if it has none.
	 */
	public SiteTypeConnInstance[] getConnections() {
		final int numConns = getNumConns();
		if (numConns == 0)
			return null;
		final SiteTypeNet siteTypeNet = getSiteTypeNet();
		final SiteTypeConnInstance[] conns = new SiteTypeConnInstance[numConns];
		for (int i = 0; i < numConns; i++)
			conns[i] = new SiteTypeConnInstance(getSite(), siteTypeNet.getConn(i));
		return conns;
	}

	// number of SiteTypeConn in this SiteTypeNetInstance
	public int getNumConns() {
		return getSiteTypeNet().getNumConns();
	}

	public int getNumLoads() {
		return getSiteTypeNet().getNumLoads();
	}

	public int getNumDrivers() {
		return getSiteTypeNet().getNumDrivers();
	}

	// all pins (driver and loads)
	public int getNumPins() {
		return getSiteTypeNet().getNumPins();
	}

	public BelElement getPinMap() {
		// Follows the driver pin from getPinDef to its BEL element; getPinRef and
		// getSitePinMapping continue from that element to its site pin definition and then to the
		// matching SitePin of this site.
		return getPinDef().getElement();
	}

	public ElementPin getPin(int index) {
		return getSiteTypeNet().getPin(index);
	}

	// site pin of this site that the driver pin's element refers to
	public SitePin getSitePinMapping() {
		return getSite().getSitePin(getPinRef());
	}

	public SitePinDef getPinRef() {
		return getPinMap().getSitePin();
	}

	public BelPin getPinInstance(int index) {
		final ElementPin p = getPin(index);
		if (p == null)
			return null;
		return toPinInstance(p);
	}

	public ArrayList<BelPin> getPinInstances() {
		final int numPins = getNumPins();
		final ArrayList<BelPin> result = new ArrayList<BelPin>(numPins);
		for (int i = 0; i < numPins; i++)
			result.add(getPinInstance(i));
		return result;
	}

	public ArrayList<BelPin> getPinInstancesFiltered(ArcSet filter) {
		if (filter == null)
			return getPinInstances();
		final int numPins = getNumPins();
		final ArrayList<BelPin> result = new ArrayList<BelPin>(numPins);
		for (int i = 0; i < numPins; i++) {
			final BelPin p = getPinInstance(i);
			if (filter.contains(p))
				result.add(p);
		}
		// The driver pin is appended after the filtered pins even if the filter excluded it,
		// unless contains already finds it, so a net with a driver always has it in the result.
		final BelPin defaultPin = getDefaultPinInstance();
		if ((defaultPin != null) && !result.contains(defaultPin))
			result.add(defaultPin);
		return result;
	}

	public ElementPin getLoadPin(int index) {
		return getSiteTypeNet().getLoadPin(index);
	}

	public BelPin getLoadPinInstance(int loadIndex) {
		final ElementPin p = getLoadPin(loadIndex);
		if (p == null)
			return null;
		return toPinInstance(p);
	}

	public ArrayList<BelPin> getLoadPinInstances() {
		final int numLoads = getNumLoads();
		final ArrayList<BelPin> result = new ArrayList<BelPin>(numLoads);
		for (int i = 0; i < numLoads; i++)
			result.add(getLoadPinInstance(i));
		return result;
	}

	public ArrayList<BelPin> getLoadPinInstancesFiltered(ArcSet filter) {
		// Same filtering as getPinInstancesFiltered, except that the driver pin is not added back.
		if (filter == null)
			return getLoadPinInstances();
		final int numLoads = getNumLoads();
		final ArrayList<BelPin> result = new ArrayList<BelPin>(numLoads);
		for (int i = 0; i < numLoads; i++) {
			final BelPin p = getLoadPinInstance(i);
			if (filter.contains(p))
				result.add(p);
		}
		return result;
	}

	public ElementPin getPinDef() {
		return getSiteTypeNet().getDriverPin();
	}

	public String getNetName() {
		return getSiteTypeNet().getDriverPinName();
	}

	public boolean isPinUnused() {
		// A driver pin marked as test is what makes this net count as unused.
		return getPinDef().isTest();
	}

	public BelPin getDefaultPinInstance() {
		final ElementPin p = getPinDef();
		if (p == null)
			return null;
		return toPinInstance(p);
	}

	public SiteType getSiteType() {
		return getSiteTypeNet().getSiteType();
	}

	public boolean isBad() {
		return devmodeli.SiteTypeNetInstance_isBad(m_cPtr);
	}

	public boolean isFilteredOut() {
		return devmodeli.SiteTypeNetInstance_isFilteredOut(m_cPtr);
	}

	public ObjectType getType() {
		return ObjectType.SITE_TYPE_NET;
	}

	@Override
	public String toString() {
		return getDescription2(false);
	}

	public int compareByName(DeviceSiteTypeNet other) {
		return Strings.getNaturalComparator().compare(getName(), other.getName());
	}

	@Override
	public boolean equals(Object o) {
		// Two instances are equal when site, type-level net and index all match; hashCode adds the
		// site hash to the index, so equal objects share a hash as long as Site.hashCode agrees
		// with Site.equals.
		if (!(o instanceof DeviceSiteTypeNet))
			return false;
		final DeviceSiteTypeNet shi = (DeviceSiteTypeNet) o;
		final boolean sameSite = shi.getSite().equals(getSite());
		final boolean sameNet = shi.getSiteTypeNet().equals(getSiteTypeNet());
		final boolean sameIndex = shi.getIndex() == getIndex();
		return sameSite && sameNet && sameIndex;
	}

	@Override
	public int hashCode() {
		return getSite().hashCode() + getIndex();
	}

	private BelPin toPinInstance(ElementPin p) {
		// Builds a BEL wrapper for the pin's element in this site, then combines site, BEL and
		// element pin into a BelPin.
		final BelElement e = p.getElement();
		final Site s = getSite();
		// wrap the element in a BEL of this site
		final Bel2 bel = new Bel2(s, e);
		return new BelPin(getSite(), bel, p);
	}

	@Override
	public TclAny getSelf() {
		// Delegates to the type-level net, so the Tcl handle is the one of the SiteTypeNet, not of
		// this instance.
		return getSiteTypeNet().getSelf();
	}

	@Override
	public ResourceItem getKind() {
		return getType();
	}

	@Override
	public int compareTo(Object o) {
		// The cast makes any non-DeviceSiteTypeNet argument throw ClassCastException; since order
		// is by name only, this can return 0 for objects that equals treats as different.
		return compareByName((DeviceSiteTypeNet) o);
	}
}
