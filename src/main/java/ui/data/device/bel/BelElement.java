/*
 * Wraps a BEL element held in native memory and answers questions about it through devmodeli
 * calls: its site type, pins, site pin, BelDef, type index and LUT, carry or mux kind. The only
 * state is the native pointer kept by NativeObject, and every getter queries it again rather than
 * caching. isPull and isPad are the two checks worked out in Java, from name strings. Elements
 * sort by name using the shared natural comparator, and getSelf hands the element to Tcl as a
 * TclAny.
 */
package ui.data.device.bel;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.CPtrHolder;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.DeviceModel;
import ui.data.device.devmodeli;
import ui.data.device.site.SitePinDef;
import ui.data.device.site.SiteType;
import ui.utils.Strings;

public class BelElement extends NativeObject implements Comparable,
		Selectable, TclAnyAccessor, CPtrHolder {

	/**
	 * The pointer is passed to NativeObject as it is; no devmodeli allocation happens here and
	 * this class defines no deleteCObject.
	 */
	public BelElement(long cptr) {
		super(cptr);
	}
	
	/**
	 * Get site type for this BEL
	 */
	public SiteType getSiteType() {
		// Each call builds a new SiteType wrapper around the native result, so compare results
		// with equals rather than ==.
		return new SiteType(devmodeli.BelElement_getSiteType(m_cPtr));
	}
	
	/**
	 * Get concrete site type for this BEL
	 * @param device
	 */
	public SiteType getSiteTypeFor(DeviceModel device) {
		// The result comes from this element's SiteType through resolveSite, so it depends on the
		// given device model, not on the element alone.
		return getSiteType().resolveSite(device);
	}
	
	/**
	 * Get instances of containing site 
	 * @param device
	 */
	public ArrayList getSiteTypeListFor(DeviceModel device) {
		// Like getSiteTypeFor, this delegates to the element's SiteType and returns whatever list
		// listSingleInstances builds for the device.
		return getSiteType().listSingleInstances(device);
	}
	
    // Indices of commonly referenced BEL types.
	
    public static final int G = devmodeli.get_BelElement_G();
    /**
     * Each value is read from devmodeli when the class is initialized. These are therefore not
     * compile-time constants and cannot be used as switch case labels; compare them with ==
     * against getBelType().
     */
    public static final int F = devmodeli.get_BelElement_F();
    public static final int FFX = devmodeli.get_BelElement_FFX();
    public static final int FFY = devmodeli.get_BelElement_FFY();
    public static final int XORF = devmodeli.get_BelElement_XORF();
    public static final int XORG = devmodeli.get_BelElement_XORG();
    public static final int CYMUXG = devmodeli.get_BelElement_CYMUXG();
    public static final int CYMUXF = devmodeli.get_BelElement_CYMUXF();
    public static final int FAND = devmodeli.get_BelElement_FAND();
    public static final int GAND = devmodeli.get_BelElement_GAND();
    public static final int ORCY = devmodeli.get_BelElement_ORCY();
    public static final int F6MUX = devmodeli.get_BelElement_F6MUX();
    public static final int F5MUX = devmodeli.get_BelElement_F5MUX();
    public static final int H6LUT = devmodeli.get_BelElement_H6LUT();
    public static final int G6LUT = devmodeli.get_BelElement_G6LUT();
    public static final int F6LUT = devmodeli.get_BelElement_F6LUT();
    public static final int E6LUT = devmodeli.get_BelElement_E6LUT();
    public static final int D6LUT = devmodeli.get_BelElement_D6LUT();
    public static final int C6LUT = devmodeli.get_BelElement_C6LUT();
    public static final int B6LUT = devmodeli.get_BelElement_B6LUT();
    public static final int A6LUT = devmodeli.get_BelElement_A6LUT();
    public static final int H5LUT = devmodeli.get_BelElement_H5LUT();
    public static final int G5LUT = devmodeli.get_BelElement_G5LUT();
    public static final int F5LUT = devmodeli.get_BelElement_F5LUT();
    public static final int E5LUT = devmodeli.get_BelElement_E5LUT();
    public static final int D5LUT = devmodeli.get_BelElement_D5LUT();
    public static final int C5LUT = devmodeli.get_BelElement_C5LUT();
    public static final int B5LUT = devmodeli.get_BelElement_B5LUT();
    public static final int A5LUT = devmodeli.get_BelElement_A5LUT();
    public static final int F7BMUX = devmodeli.get_BelElement_F7BMUX();
    public static final int F7AMUX = devmodeli.get_BelElement_F7AMUX();
    public static final int F8MUX = devmodeli.get_BelElement_F8MUX();
    public static final int CARRY4 = devmodeli.get_BelElement_CARRY4();
    public static final int CARRY4_DMUX = devmodeli.get_BelElement_CARRY4_DMUX();
    public static final int CARRY4_CMUX = devmodeli.get_BelElement_CARRY4_CMUX();
    public static final int CARRY4_BMUX = devmodeli.get_BelElement_CARRY4_BMUX();
    public static final int CARRY4_AMUX = devmodeli.get_BelElement_CARRY4_AMUX();
    public static final int CARRY4_DXOR = devmodeli.get_BelElement_CARRY4_DXOR();
    public static final int CARRY4_CXOR = devmodeli.get_BelElement_CARRY4_CXOR();
    public static final int CARRY4_BXOR = devmodeli.get_BelElement_CARRY4_BXOR();
    public static final int CARRY4_AXOR = devmodeli.get_BelElement_CARRY4_AXOR();
    public static final int CARRY8 = devmodeli.get_BelElement_CARRY8();

    public static final int HFF2 = devmodeli.get_BelElement_HFF2();
    public static final int HFF = devmodeli.get_BelElement_HFF();
    public static final int GFF2 = devmodeli.get_BelElement_GFF2();
    public static final int GFF = devmodeli.get_BelElement_GFF();
    public static final int FFF2 = devmodeli.get_BelElement_FFF2();
    public static final int FFF = devmodeli.get_BelElement_FFF();
    public static final int EFF2 = devmodeli.get_BelElement_EFF2();
    public static final int EFF = devmodeli.get_BelElement_EFF();
    public static final int DFF = devmodeli.get_BelElement_DFF();
    public static final int CFF = devmodeli.get_BelElement_CFF();
    public static final int BFF = devmodeli.get_BelElement_BFF();
    public static final int AFF = devmodeli.get_BelElement_AFF();

    public static final int A5FF = devmodeli.get_BelElement_A5FF();
    public static final int B5FF = devmodeli.get_BelElement_B5FF();
    public static final int C5FF = devmodeli.get_BelElement_C5FF();
    public static final int D5FF = devmodeli.get_BelElement_D5FF();

    /**
     * Number of defined BEL elements.
     */
    public static final int NUM_BEL_TYPES = devmodeli.get_BelElement_NUM_BEL_TYPES();


    /**
     * Not applicable BEL type.
     */
    public static final int NA = devmodeli.get_BelElement_NA();
    
    /** 
     * Get BEL type index
     */
    public int getBelType() {
    	// The result is an index to compare against the constants above or NA.
    	return devmodeli.BelElement_getBelType(m_cPtr);
    }
    
    /**
     * Check if this BEL has the not applicable type
     */
    public boolean isUnknownType() {
    	// For example, if the native type index equals NA, this returns true and the element
    	// matches none of the named types.
    	return getBelType() == NA;
    }
    
	// ResourceItem Interface
	// ------------------------------------------------------------------
    
    /**
     * Get raw BEL name
     */
	@Override
	public String getName() {
		// This is the raw element name, not the hierarchical one from getFullName, so sorting,
		// formatName and getDescription2 all use the raw name.
		return getRawName();
	}
	
	@Override
	public String formatName(Object o) {
		// The argument is ignored.
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		// This is the same kind that Bel reports, so code that branches on getKind treats elements
		// and bels alike.
		return ObjectType.BEL;
	}
		
	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	// BelElement stuff
	// ------------------------------------------------------------------
	
	/**
	 * Get raw site element name
	 */
	public String getRawName() {		
		return devmodeli.BelElement_getName(m_cPtr);
	}	
	
	/**
	 * 
	 * @return true if we can get BelDef name of this element
	 */
	public boolean hasBelDef() {
		// A BelDef wrapper is created only to test whether the native pointer is non-zero.
		return getBelDef() != null;
	}
	
	public String getBelDefName() {
		// With no BelDef the literal "unknown" is returned. isPull relies on this: "unknown" has
		// no "pull" in it, so such elements are never pull elements.
		BelDef bd = getBelDef();
		if (bd != null)
			return bd.getName();
		else
			return "unknown";
	} 

	/**
	 * Return canonical site element name
	 * 
	 * @return canonical name of site element, including nested hierarchies
	 */
	public String getFullName() {
		return devmodeli.BelElement_getFullName(m_cPtr);
	}

	public int getNumPins() {
		return devmodeli.BelElement_getNumPins(m_cPtr);
	}

	public boolean isPort() {
		return devmodeli.BelElement_isPort(m_cPtr);
	}

	/** True when a cell or port may be bound to this element of its site. */
	public boolean isUsable() {
		return devmodeli.BelElement_isUsable(m_cPtr);
	}

	public boolean isRbel() {
		return devmodeli.BelElement_isRbel(m_cPtr);
	}

	public boolean isSliceExcluded() {
		return devmodeli.BelElement_isSliceExcluded(m_cPtr);
	}

	public boolean isPackageDependent() {
		return devmodeli.BelElement_isPackageDependent(m_cPtr);
	}
	
	// A pull element is recognized by its BelDef name
	public boolean isPull() {
		// The match ignores case and looks for the word anywhere in the name. A BelDef named
		// "PULLUP" becomes "pullup" and matches; "KEEPER" does not.
		String n = getBelDefName().toLowerCase();
	    return n.contains("pull");
	}

	public boolean isBel() {
		return devmodeli.BelElement_isBel(m_cPtr);
	}

	/**
	 * Get BELElement pin
	 * @param id
	 * @return null if no such pin
	 */
	public ElementPin getPin(int id) {
		// A zero native pointer means no pin for that id. Java does no range check on id; the
		// native side decides.
		long cptr = devmodeli.BelElement_getPin(m_cPtr, id);
		if (cptr == 0)
			return null;
		return new ElementPin(cptr);
	}

	/**
	 * Get site pin corresponding to BELElement
	 * @return null if no such pin
	 */
	public SitePinDef getSitePin() {
		// A zero pointer is turned into null.
		long cptr = devmodeli.BelElement_getSitePin(m_cPtr);
		if(cptr == 0) return null;
		return new SitePinDef(cptr);
	}

	/**
	 * Numeric index in parent Site's element map
	 */
	public int getIndexInSite() {
		return devmodeli.BelElement_getIndexInSite(m_cPtr);
	}

	/**
	 * Get number of inputs
	 */
	public int getNumInputs() {
		return devmodeli.BelElement_getNumInputs(m_cPtr);
	}

	/**
	 * Get number of outputs
	 */
	public int getNumOutputs() {
		return devmodeli.BelElement_getNumOutputs(m_cPtr);
	}

	/**
	 * Get number of bidirectional pins
	 */
	public int getNumBidir() {
		return devmodeli.BelElement_getNumBidir(m_cPtr);
	}
	
	/**
	 * Get number of internal arcs
	 */
	public int getNumArcs() {
		// This is a single native count for the whole element, unlike BelDef.getNumArcs, which
		// counts per pin index.
		return devmodeli.BelElement_getNumArcs(m_cPtr);		
	}

	// BelElement convenience stuff
	// ------------------------------------------------------------------
	
	/**
	 * Get numerical ID of this element, same as its index in site
	 */
	public int getId() {
		// Callers that key elements by id therefore share the numbering of the site's element map.
		return getIndexInSite();
	}
	
	/**
	 * Get corresponding belDef, possibly null
	 * 
	 * @return BelDef instance
	 */
	public BelDef getBelDef() {
		
		// Zero is the native signal for no BelDef. Each call allocates a new wrapper, so
		// hasBelDef, getBelDefName and isPull each make their own native call.
		long cptr = devmodeli.BelElement_getBelDef(m_cPtr);
		if (cptr != 0)
			return new BelDef(cptr);
		return null;
	}
	
	public boolean isPad() {
		// This is a case-insensitive exact match on the raw element name: "pad" and "Pad" match,
		// but "PAD0" does not.
		return getRawName().equalsIgnoreCase("PAD");
	}

	// Object stuff
	// ------------------------------------------------------------------
	@Override
	public String getDescription2(boolean forInfo) {
		// The prefix here is "BelElement: ", while Bel and BelElementInstance use "BEL: ".
		return "BelElement: " + getName();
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
		// Comparing with an object of another class throws ClassCastException from the cast.
		return compareByName((BelElement) obj);
	}

	public int compareByName(BelElement obj) {
		return Strings.getNaturalComparator().compare(getName(), obj.getName());
	}
	
	// ElementUtil stuff
	// ------------------------------------------------------------------
	
	public boolean isLUT()
	{
		// This and the following classification checks pass the element pointer to native
		// ElementUtil functions; none of them is computed in Java.
		return devmodeli.ElementUtil_isLUT(getCPtr());
	}
	
	public boolean isLut6()
	{
		return devmodeli.ElementUtil_isLut6(getCPtr());
	}
	
	public boolean isLut5()
	{
		return devmodeli.ElementUtil_isLut5(getCPtr());
	}
	
	public boolean isFlopSite()
	{
		return devmodeli.ElementUtil_isFlopSite(getCPtr());
	}

	public boolean isCarry()
	{
		return devmodeli.ElementUtil_isCarry(getCPtr());
	}

	public boolean isCarryXor()
	{
		return devmodeli.ElementUtil_isCarryXor(getCPtr());
	}

	public boolean isCarryMux()
	{
		return devmodeli.ElementUtil_isCarryMux(getCPtr());
	}

	public boolean isMux(boolean unbonded)
	{
		// The unbonded flag goes to the native check unchanged, so the same element can give
		// different answers for true and false.
		return devmodeli.ElementUtil_isMux(getCPtr(), unbonded);
	}
		
	// CPtrHolder Interface
	// ----------------------------------------------------------------------

	@Override
	public long getCPtr2() {
		// For CPtrHolder this returns the abstract pointer kept by NativeObject.
		return getAbstrCPtr();
	}	
	
	// TclAnyAccessor Interface
	// ------------------------------------------------------------------
	@Override
	public TclAny getSelf() {
		// An empty TclAny is created first, and the native call then fills it for this element.
		// Unlike Bel.getSelf, there is no early return that leaves it empty.
		TclAny r = new TclAny();
		devmodeli.getTclAnyForBelElement(getCPtr(), r.getCPtr());
		return r;
	}	
}
