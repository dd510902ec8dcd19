/*
 * Keeps one region string per memory type, looked up by the exact type names DDR, OCM, LPD and
 * FPD; every field starts as an empty string.
 */
package ui.data.coregen.psconfig;

class MemoryRegions {
    String name;
    String ddrRegion;
    String ocmRegion;
    String lpdRegion;
    String fpdRegion;
    String otherRegion;

    MemoryRegions () {
	otherRegion = new String();
	ddrRegion = new String();
	ocmRegion = new String();
	lpdRegion = new String();
	fpdRegion = new String();
	name = new String();
    }

    /**
     * getRegion returns null for an unknown or differently cased type, and setRegion silently
     * ignores one. Neither method reaches name or otherRegion.
     */
    String getRegion(String type) {
	if ( type.equals("DDR") )
	    return ddrRegion;
	else if ( type.equals("OCM") )
	    return ocmRegion;
	else if ( type.equals("LPD") )
	    return lpdRegion;
	else if ( type.equals("FPD") )
	    return fpdRegion;
	else return null;
    }

    void setRegion(String type, String s) {
	if ( type.equals("DDR") )
	    ddrRegion = s;
	else if ( type.equals("OCM") )
	    ocmRegion = s;
	else if ( type.equals("LPD") )
	    lpdRegion = s;
	else if ( type.equals("FPD") )
	    fpdRegion = s;
    }
}
