/*
 * Wraps a type-level site wire held by native code and passes each query straight through to
 * devmodeli with the stored pointer. Pins and connections come back as fresh ElementPin and
 * SiteTypeConn wrappers, with a zero native pointer mapped to null or, for the driver pin name, to
 * an empty string.
 */
package ui.data.device.site;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.bel.ElementPin;
import ui.data.device.devmodeli;
import ui.utils.Strings;

public class SiteWire extends NativeObject implements Comparable, Selectable, TclAnyAccessor {
	public SiteWire(long ptr) {
		super(ptr);
	}

	@Override
	public String getName() {
		return devmodeli.SiteWire_getName(m_cPtr);
	}

	@Override
	public String formatName(Object args) {
		return getName();
	}

	@Override
	public String getDescription2(boolean detailed) {
		return "Site Wire: " + getName();
	}

	@Override
	public String getTypeName() {
		return getType().getName();
	}

	public int getIndex() {
		return devmodeli.SiteWire_getIndex(m_cPtr);
	}

	public SiteTypeConn getConn(int index) {
		final long ptr = devmodeli.SiteWire_getConn(m_cPtr, index);
		return ptr == 0L ? null : new SiteTypeConn(ptr);
	}

	public SiteTypeConn[] getConns() {
		final int numConns = getNumConns();
		// No connections gives null rather than an empty array; entries whose native lookup
		// returns zero stay null.
		if (numConns == 0)
			return null;
		final SiteTypeConn[] conns = new SiteTypeConn[numConns];
		for (int i = 0; i < numConns; i++)
			conns[i] = getConn(i);
		return conns;
	}

	// number of SiteTypeConn in this site wire
	public int getNumConns() {
		return devmodeli.SiteWire_getNumConns(m_cPtr);
	}

	public int getNumLoads() {
		return devmodeli.SiteWire_getNumLoads(m_cPtr);
	}

	public int getNumDrivers() {
		return devmodeli.SiteWire_getNumDrivers(m_cPtr);
	}

	// all pins (driver and loads)
	public int getNumPins() {
		return devmodeli.SiteWire_getNumPins(m_cPtr);
	}

	// all pins (driver and loads)
	public ElementPin getPin(int index) {
		final long ptr = devmodeli.SiteWire_getPin(m_cPtr, index);
		return ptr == 0L ? null : new ElementPin(ptr);
	}

	public ElementPin getLoadPin(int index) {
		final long ptr = devmodeli.SiteWire_getLoadPin(m_cPtr, index);
		return ptr == 0L ? null : new ElementPin(ptr);
	}

	public ElementPin getDriverPin(int index) {
		final long ptr = devmodeli.SiteWire_getDriverPin(m_cPtr, index);
		return ptr == 0L ? null : new ElementPin(ptr);
	}

	public String getDriverPinName(int index) {
		final long ptr = devmodeli.SiteWire_getDriverPin(m_cPtr, index);
		// A missing driver pin at this index gives an empty string instead of null, so the result
		// can be concatenated or compared directly.
		return ptr == 0L ? "" : new ElementPin(ptr).getName();
	}

	public ArrayList<ElementPin> listPins() {
		final ArrayList<ElementPin> l = new ArrayList<ElementPin>(getNumPins());
		// getNumPins is asked twice, once for the capacity and once for the loop bound; entries
		// may be null where getPin finds no pin.
		for (int i = 0, n = getNumPins(); i < n; i++)
			l.add(getPin(i));
		return l;
	}

	public SiteType getSiteType() {
		// Unlike getConn and getPin, the site type pointer is wrapped without a zero check.
		return new SiteType(devmodeli.SiteWire_getSiteType(m_cPtr));
	}

	public ObjectType getType() {
		return ObjectType.SITE_WIRE;
	}

	@Override
	public String toString() {
		return getName();
	}

	public int compareByName(SiteWire other) {
		return Strings.getNaturalComparator().compare(getName(), other.getName());
	}

	@Override
	public TclAny getSelf() {
		// Returns a new default TclAny on each call rather than a value derived from this wire.
		return new TclAny();
	}

	@Override
	public ResourceItem getKind() {
		return getType();
	}

	@Override
	public int compareTo(Object o) {
		// Orders by name through compareByName; a non-SiteWire argument makes the cast throw
		// ClassCastException.
		return compareByName((SiteWire) o);
	}
}
