package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.device.devmodeli;
import ui.utils.Strings;

/**
 * Wraps a BEL definition. Unlike Bel, it defines no deleteCObject and uses the one-argument
 * NativeObject constructor.
 */
public class BelDef extends NativeObject implements Comparable {

	public BelDef(long cptr) {
		super(cptr);
	}
	
	public String getName() {
		return devmodeli.BelDef_getName(m_cPtr);
	}
	
	public int getNumPins() {
		return devmodeli.BelDef_getNumPins(m_cPtr);
	}
	
	public int getNumInputs() {
		return devmodeli.BelDef_getNumInputs(m_cPtr);
	}
	
	public int getNumOutputs() {
		return devmodeli.BelDef_getNumOutputs(m_cPtr);
	}
	
	public int getNumBidir() {
		return devmodeli.BelDef_getNumBidir(m_cPtr);
	}
	
	public int getNumSourcePins() {
		return devmodeli.BelDef_getNumSourcePins(m_cPtr);
	}
	
	public int getNumGroundPins() {
		return devmodeli.BelDef_getNumGroundPins(m_cPtr);
	}
	
	/**
	 * Returns a pin index, not a wrapper. Pass it to getPinDef to get the pin definition.
	 */
	public int getSourcePin(int i) {
		return devmodeli.BelDef_getSourcePin(m_cPtr, i);
	}
	
	public int getGroundPin(int i) {
		return devmodeli.BelDef_getGroundPin(m_cPtr, i);
	}
	
	public int getNumPrimitiveTypes() {
		return devmodeli.BelDef_getNumPrimitiveTypes(m_cPtr);
	}	
	
	public int getIndex() {
		return devmodeli.BelDef_getIndex(m_cPtr);
	}
	
	public boolean isRbel() {
		return devmodeli.BelDef_isRbel(m_cPtr);
	}
	
	public boolean isBel() {
		return devmodeli.BelDef_isBel(m_cPtr);
	}
		
	public int getNumPips() {
		return devmodeli.BelDef_getNumPips(m_cPtr);
	}
	
	/**
	 * pinIdx is a pin index of this definition. The forward and reverse counts below split arcs by
	 * direction.
	 */
	public int getNumArcs(int pinIdx) {
		return devmodeli.BelDef_getNumArcs(m_cPtr, pinIdx);
	}
	
	/**
	 * Get number of forward arcs of this pin
	 * @param pinIdx pin index
	 * @return number of downstream BEL arcs
	 */
	public int getNumFwdArcs(int pinIdx) {
		return devmodeli.BelDef_getNumFwdArcs(m_cPtr, pinIdx);
	}

	/**
	 * Get number of reverse arcs of this pin
	 * @param pinIdx pin index
	 * @return number of upstream BEL arcs
	 */
	public int getNumReverseArcs(int pinIdx) {
		return devmodeli.BelDef_getNumReverseArcs(m_cPtr, pinIdx);
	}
		
	/**
	 * Find next outbound arc from this pin
	 * @param pinIdx pin index
	 * @param pos search position
	 * @return index of next pin downstream from specified
	 */	
	public int getNextDrivingPin(int pinIdx, short pos) {
		// pos is a short, so search positions above Short.MAX_VALUE cannot be passed.
		return devmodeli.BelDef_getNextDrivingPin(m_cPtr, pinIdx, pos);
	}
	
	/**
	 * Find next inbound arc to this pin
	 * @param pinIdx pin index
	 * @param pos search position
	 * @return index of next pin upstream from specified
	 */
	public int getNextDrivenPin(int pinIdx, short pos) {
		return devmodeli.BelDef_getNextDrivenPin(m_cPtr, pinIdx, pos);
	}
	
	public BelPinDef getPinDef(int i) {
		long cptr = devmodeli.BelDef_getPinDef(m_cPtr, i);
		// A zero native pointer means no such pin definition, and null is returned.
		if (cptr == 0)
			return null;
		return new BelPinDef(cptr);
	}

	/**
	 * Order BelDefs by name comparison
	 */
	@Override
	public int compareTo(Object obj) {
		// Natural name order. Passing a non-BelDef throws ClassCastException.
		return compareByName((BelDef) obj);
	}
	
	public int compareByName(BelDef obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}

}
