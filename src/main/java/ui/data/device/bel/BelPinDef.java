/*
 * Wraps a native BEL pin definition and answers read-only questions about it: direction, position
 * in its BEL and bus, and the clock, enable, set/reset, test, internal and inversion flags. Each
 * query is a direct native call on the held pointer with no Java-side caching. BelPin uses this
 * type for its test and internal checks, and definitions are ordered by name through the natural
 * comparator.
 */
package ui.data.device.bel;

import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.NativeObject;
import ui.data.device.devmodeli;
import ui.utils.Strings;

/**
 * This class defines a proxy to a native ``BelPinDef`` object.
 */
public class BelPinDef extends NativeObject implements Comparable,
		TclAnyAccessor {

	public BelPinDef(long cPtr) {
		super(cPtr);
	}

	public int getIndexInBel() {
		return devmodeli.BelPinDef_getIndexInBel(m_cPtr);
	}

	public boolean isInput() {
		return devmodeli.BelPinDef_isInput(m_cPtr);
	}

	public boolean isInputOrBidir() {
		return devmodeli.BelPinDef_isInputOrBidir(m_cPtr);
	}

	public boolean isOutputOrBidir() {
		return devmodeli.BelPinDef_isOutputOrBidir(m_cPtr);
	}

	public boolean isOutput() {
		return devmodeli.BelPinDef_isOutput(m_cPtr);
	}

	public boolean isBidir() {
		return devmodeli.BelPinDef_isBidir(m_cPtr);
	}

	/**
	 * Builds a new BelDef wrapper on each call.
	 */
	public BelDef getBelDef() {
		return new BelDef(devmodeli.BelPinDef_getBelDef(m_cPtr));
	}

	public String getName() {
		return devmodeli.BelPinDef_getName(m_cPtr);
	}

	public int getIndexInBus() {
		return devmodeli.BelPinDef_getIndexInBus(m_cPtr);
	}

	public String getBusName() {
		return devmodeli.BelPinDef_getBusName(m_cPtr);
	}

	public boolean isPartOfBus() {
		return devmodeli.BelPinDef_isPartOfBus(m_cPtr);
	}

	public boolean isData() {
		return devmodeli.BelPinDef_isData(m_cPtr);
	}

	public boolean isClock() {
		return devmodeli.BelPinDef_isClock(m_cPtr);
	}

	public boolean isEnable() {
		return devmodeli.BelPinDef_isEnable(m_cPtr);
	}

	public boolean isSet() {
		return devmodeli.BelPinDef_isSet(m_cPtr);
	}

	public boolean isReset() {
		return devmodeli.BelPinDef_isReset(m_cPtr);
	}

	public boolean isSetReset() {
		return devmodeli.BelPinDef_isSetReset(m_cPtr);
	}

	public boolean isTest() {
		return devmodeli.BelPinDef_isTest(m_cPtr);
	}

	public boolean isInternal() {
		return devmodeli.BelPinDef_isInternal(m_cPtr);
	}

	public boolean isInverted() {
		return devmodeli.BelPinDef_isInverted(m_cPtr);
	}

	public int compareByName(BelPinDef that) {
		return Strings.getNaturalComparator().compare(getName(), that.getName());
	}

	/**
	 * Makes a new TclAny on each call and lets the native side fill it from this definition.
	 */
	@Override
	public TclAny getSelf() {
		TclAny t = new TclAny();
		devmodeli.getTclAnyForBelPinDef(getCPtr(), t.getCPtr());
		return t;
	}

	/**
	 * Casts without a check, so comparing with a non-BelPinDef throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareByName((BelPinDef) o);
	}

}
