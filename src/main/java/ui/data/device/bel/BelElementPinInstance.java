/*
 * Represents one BEL element pin in one specific site, as an owned native object freed through
 * deleteCObject. It is built from a native pointer or from a Site and an ElementPin. The
 * containing element and the index are both reached through the pin, and equality and hashing
 * combine the site, the pin and that index.
 */
package ui.data.device.bel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.Site;
import ui.utils.Strings;

public class BelElementPinInstance extends OwnedNativeObject implements Comparable, Selectable {
	
	/**
	 * Construct from wrapped C object
	 * 
	 * @param cptr
	 */	
	public BelElementPinInstance(long cptr) {
		// As in BelElementInstance, the pointer goes through a native constructor and this wrapper
		// owns the copy that comes back.
		super(devmodeli.new_BelElementPinInstance(cptr), true);
	}
	
	/**
	 * Construct from a pair of objects
	 * 
	 * @param s
	 * @param p
	 */	
	public BelElementPinInstance(Site s, ElementPin p) {
		super(devmodeli.new_BelElementPinInstanceSiteElementPin(s.getCPtr(), p.getCPtr()), true);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_BelElementPinInstance(m_cPtr);
		
	}
	
	// ResourceItem Interface
	// ------------------------------------------------------------------
	
	/**
	 * Get raw BEL pin name
	 */
	@Override
	public String getName() {
		return devmodeli.BelElementPinInstance_getName(m_cPtr);
	}

	@Override
	public String formatName(Object o) {
		return getName();
	}
	
	/**
	 * Check if this instance is bad
	 */
	public boolean isBad() {
		return devmodeli.BelElementPinInstance_isBad(m_cPtr);
	}
	
	public Site getSite() { 
		return new Site(devmodeli.BelElementPinInstance_getSite(m_cPtr)); 
	}

	/**
	 * Get referenced element pin
	 */
	public ElementPin getPin() { 
		// A new ElementPin wrapper is created on each call, with no zero check.
		return new ElementPin(devmodeli.BelElementPinInstance_getPin(m_cPtr)); 
	}
	
	/**
	 * Get element containing pin
	 */
	public BelElement getElement() { 
		// The element is found through the pin, so each call makes two native lookups.
		return getPin().getElement();
	}
		
	public int getId() {
		// The id is the pin's index within its element, not an index within the site.
		return getIndex();
	}

	public int getIndex() {
		return getPin().getIndex(); 
	}

	// Selectable Interface
	// ------------------------------------------------------------------
	
	public ObjectType getBelType() {
		// The kind is BEL_PIN, not BEL, so selections tell pins apart from elements and instances.
		return ObjectType.BEL_PIN;
	}
	
	@Override
	public String getTypeName() {
		return getBelType().getName();
	}

	@Override
	public ResourceItem getKind() {
		return getBelType();
	}
	
	// Object stuff
	// ------------------------------------------------------------------
	@Override
	public String getDescription2(boolean forInfo) {
		return "BEL Pin: " + getName();
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}

	/**
	 * Order BelElementPinInstances by name comparison
	 */	
	@Override
	public int compareTo(Object obj) {
		return compareByName((BelElementPinInstance) obj);
	}
	
	public int compareByName(BelElementPinInstance obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof BelElementPinInstance)) return false;
		
		BelElementPinInstance o = (BelElementPinInstance)obj;
		
		boolean sameSite = o.getSite().equals(getSite());
		// Pin equality relies on ElementPin's equals. ElementPin is a NativeObject subclass that
		// defines no equals of its own.
		boolean samePin = o.getPin().equals(getPin());
		boolean sameId = o.getId() == getId();
		
		return sameSite && samePin && sameId;
	}
	
	@Override 
	public int hashCode() {
		// As an example, a site hash of 100 and pin index 2 give 102, so pins with the same index
		// on the same site hash alike.
		return getSite().hashCode() + getId();
	}
}
