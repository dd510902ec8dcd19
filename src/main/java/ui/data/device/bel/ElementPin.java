/*
 * Wraps a pin of a BEL element in native memory without owning it, and reads its element,
 * BelPinDef, index, name, direction flags and site-type net through devmodeli calls. isTest and
 * isConnected are built from the nullable BelPinDef and net lookups. Pins sort by name.
 */
package ui.data.device.bel;

import ui.data.common.CPtrHolder;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.devmodeli;
import ui.data.device.site.SiteTypeNet;
import ui.utils.Strings;

public class ElementPin extends NativeObject implements Comparable,TclAnyAccessor,CPtrHolder
{
	
	public ElementPin(long cptr) {
		super(cptr);
	}
	
	public BelElement getElement() {
		long cptr = devmodeli.BelElementPin_getElement(m_cPtr);
		// The native result is wrapped as it is, with no zero check, unlike getBelPinDef and
		// getNet.
		return new BelElement(cptr);
	}
	
	public BelPinDef getBelPinDef() {
		long cptr = devmodeli.BelElementPin_getBelPinDef(m_cPtr);
		if(cptr == 0) return null;
		return new BelPinDef(cptr);		
	}
	
	public boolean isTest() {
		// A pin with no BelPinDef is reported as not a test pin.
		BelPinDef bdef = getBelPinDef();
		return bdef != null && bdef.isTest();
	}
	
	public int getIndex() {
		return devmodeli.BelElementPin_getIndex(m_cPtr);
	}
	
	public int getId() {
		return getIndex();
	}
	
	public String getName() {
		return devmodeli.BelElementPin_getName(m_cPtr);
	}
	
	public boolean isInput() {
		return devmodeli.BelElementPin_isInput(m_cPtr);
	}
	
	public boolean isOutput() {
		return devmodeli.BelElementPin_isOutput(m_cPtr);
	}

	public boolean isBidir() {
		return devmodeli.BelElementPin_isBidir(m_cPtr);
	}
	
	public boolean isOptionallyInvertible() {
		return devmodeli.BelElementPin_isOptionallyInvertible(m_cPtr);
	}

	public SiteTypeNet getNet() {
		long cptr = devmodeli.BelElementPin_getNet(m_cPtr);
		if(cptr == 0) return null;
		return new SiteTypeNet(cptr);
	}

	/** True when the pin is attached to a site-type net. */
	public boolean isConnected() {
		// This makes a full net lookup and builds a SiteTypeNet wrapper only to test it against
		// null.
		return getNet() != null;
	}
		
	@Override
	public int compareTo(Object obj) {
		// The cast throws ClassCastException when the other object is not an ElementPin.
		return compareByName((ElementPin) obj);
	}
	
	public int compareByName(ElementPin obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}
	
	// CPtrHolder Interface
	// ----------------------------------------------------------------------

	@Override
	public long getCPtr2() {
		return getAbstrCPtr();
	}	
	
	// TclAnyAccessor Interface
	// ------------------------------------------------------------------
	@Override
	public TclAny getSelf() {
		TclAny r = new TclAny();
		// The native call fills the empty TclAny created just above for this pin.
		devmodeli.getTclAnyForBelElementPin(getCPtr(), r.getCPtr());
		return r;
	}	
	
}
