/*
 * Represents one BEL element placed in one specific site, as a native object that this wrapper
 * owns and frees through deleteCObject. Both constructors allocate that native object: one from an
 * existing native pointer, the other from a Site and a BelElement. Site, element and index are
 * read back from native code on each call. Equality and hashing are built from those three reads.
 */
package ui.data.device.bel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.Site;
import ui.utils.Strings;

public class BelElementInstance extends OwnedNativeObject implements Comparable, Selectable {
	
	/**
	 * Construct from wrapped C object
	 * 
	 * @param cptr
	 */	
	public BelElementInstance(long cptr) {
		// The given pointer is run through new_BelElementInstance and the result is marked owned,
		// so deleteCObject frees that result and not the caller's pointer.
		super(devmodeli.new_BelElementInstance(cptr), true);
	}
	
	/**
	 * Construct from a pair of objects
	 * 
	 * @param s
	 * @param e
	 */	
	public BelElementInstance(Site s, BelElement e) {
		super(devmodeli.new_BelElementInstanceSiteElement(s.getCPtr(), e.getCPtr()), true);
	}
	
	@Override
	public void deleteCObject() {
		// This releases the native instance that either constructor allocated.
		devmodeli.delete_BelElementInstance(m_cPtr);
		
	}
	
	// ResourceItem Interface
	// ------------------------------------------------------------------
	
	/**
	 * Get raw BEL name
	 */
	@Override
	public String getName() {
		return devmodeli.BelElementInstance_getName(m_cPtr);
	}
	
	@Override
	public String formatName(Object o) {
		return getName();
	}
	
	/**
	 * Check if this instance is bad
	 */
	public boolean isBad() {
		return devmodeli.BelElementInstance_isBad(m_cPtr);
	}
	
	public Site getSite() { 
		return new Site(devmodeli.BelElementInstance_getSite(m_cPtr)); 
	}

	public BelElement getElement() { 
		return new BelElement(devmodeli.BelElementInstance_getElement(m_cPtr)); 
	}
		
	public int getId() {
		// getId and getIndexInSite return the same value, fetched through a freshly wrapped
		// element.
		return getElement().getIndexInSite(); 
	}

	public int getIndexInSite() {
		return getElement().getIndexInSite(); 
	}

	// Selectable Interface
	// ------------------------------------------------------------------
	
	public ObjectType getBelType() {
		return ObjectType.BEL;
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
		return "BEL: " + getName();
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}

	/**
	 * Order BelElementInstances by name comparison
	 */	
	@Override
	public int compareTo(Object obj) {
		return compareByName((BelElementInstance) obj);
	}
	
	public int compareByName(BelElementInstance obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof BelElementInstance)) return false;
		
		BelElementInstance o = (BelElementInstance)obj;
		
		// Each side fetches new Site and BelElement wrappers, so the result depends on those
		// classes' equals methods.
		boolean sameSite = o.getSite().equals(getSite());
		boolean sameBelElement = o.getElement().equals(getElement());
		boolean sameId = o.getId() == getId();
		
		return sameSite && sameBelElement && sameId;
	}
	
	@Override 
	public int hashCode() {
		// For example, a site hash of 100 and element index 3 give 103. Equal instances share a
		// site and an id, so their hashes match as long as Site keeps hashCode consistent with
		// equals.
		return getSite().hashCode() + getId();
	}
}
