/*
 * Binds a type-level SiteWire to a particular Site in a native instance that this wrapper can own.
 * The instance supplies its own name, site and bad flag. Wire data such as pins, connections and
 * counts is read by fetching the SiteWire again on each call and delegating to it.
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
import ui.data.device.bel.ElementPin;
import ui.data.device.devmodeli;
import ui.utils.Strings;

public class SiteWireInstance extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor {
	public SiteWireInstance(long ptr) {
		super(ptr);
	}

	public SiteWireInstance(Site s, SiteWire siteWire) {
		// Creates the native instance and passes true as the own flag, so deleteCObject later
		// frees it with delete_SiteWireInstance; the one-argument constructor leaves ownership to
		// the OwnedNativeObject default.
		super(devmodeli.new_SiteWireInstance(s.getCPtr(), siteWire.getCPtr()), true);
	}

	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteWireInstance(m_cPtr);
	}

	@Override
	public String getName() {
		return devmodeli.SiteWireInstance_getName(m_cPtr);
	}

	@Override
	public String formatName(Object args) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		// Always reports SITE_WIRE, which getTypeName then turns into the type name.
		return ObjectType.SITE_WIRE;
	}

	public Tile getDevice() {
		return getSite().getTile();
	}

	public Site getSite() {
		return new Site(devmodeli.SiteWireInstance_getSite(m_cPtr));
	}

	public SiteWire getSiteWire() {
		// A new SiteWire wrapper is made on each call without a zero check, so every delegating
		// getter below pays one native lookup first.
		return new SiteWire(devmodeli.SiteWireInstance_getSiteWire(m_cPtr));
	}

	public int getIndex() {
		return getSiteWire().getIndex();
	}

	public SiteTypeConn[] getConns() {
		return getSiteWire().getConns();
	}

	// number of SiteTypeConn in this site wire
	public int getNumConns() {
		return getSiteWire().getNumConns();
	}

	public int getNumLoads() {
		return getSiteWire().getNumLoads();
	}

	public int getNumDrivers() {
		return getSiteWire().getNumDrivers();
	}

	// all pins (driver and loads)
	public int getNumPins() {
		return getSiteWire().getNumPins();
	}

	// all pins (driver and loads)
	public ElementPin getPin(int index) {
		return getSiteWire().getPin(index);
	}

	public ElementPin getLoadPin(int index) {
		return getSiteWire().getLoadPin(index);
	}

	public ElementPin getDriverPin(int index) {
		return getSiteWire().getDriverPin(index);
	}

	public String getDriverPinName(int index) {
		return getSiteWire().getDriverPinName(index);
	}

	public ArrayList<ElementPin> listPins() {
		return getSiteWire().listPins();
	}

	public SiteType getSiteType() {
		return getSiteWire().getSiteType();
	}

	public boolean isBad() {
		return devmodeli.SiteWireInstance_isBad(m_cPtr);
	}

	@Override
	public String getDescription2(boolean detailed) {
		return "Site Wire: " + getName();
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	public int compareByName(SiteWireInstance other) {
		return Strings.getNaturalComparator().compare(getName(), other.getName());
	}

	@Override
	public TclAny getSelf() {
		new TclAny();
		// Yields whatever SiteWire.getSelf returns, which is a new default TclAny.
		return getSiteWire().getSelf();
	}

	@Override
	public int compareTo(Object o) {
		// Orders by instance name; a non-SiteWireInstance argument makes the cast throw
		// ClassCastException.
		return compareByName((SiteWireInstance) o);
	}
}
