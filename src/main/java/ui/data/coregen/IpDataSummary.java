package ui.data.coregen;

import ui.data.common.collections.StringVector;

/**
 * A display-oriented view of an IpData.
 *
 */
public class IpDataSummary extends IpData {

    /**
     * Create a Java reference to the associated IpData component.
     */
    public IpDataSummary(long cPtr, boolean cMemoryOwn)
    {
        super(cPtr, cMemoryOwn);
    }

    /**
     * Promotes the IpData superclass to an IpDataSummary - just a different view on the same object.
     */
    public IpDataSummary(IpData other)
    {
        // Shares the native pointer and inherits the ownership flag; both wrappers then refer to
        // the same native object.
        super(IpData.getCPtr(other), other.swigCMemOwn);
    }

    /**
     * Returns the display name instead of the internal name.
     */
    @Override
    public String getName(){
        return getDisplayName();
    }

    /**
     * Returns the name of the underlying IpData.
     */
    public String getInternalName(){
        return super.getName();
    }

    @Override
    public String getDescription2(boolean showVlnv)
    {
        return getName();
    }

    /**
     * @return the display vendor with underscores replaced by spaces, or an empty string if there is none.
     */
    @Override
    public String getVendor(){
        String vendorDisplayName = getDisplayVendor();
        if (vendorDisplayName != null && vendorDisplayName.length() > 0){
            return vendorDisplayName.replace("_", " ");
        } else {
            return "";
        }
    }

    /**
     * Derives the license category from the license and payment flags.
     */
    public String getLicenseType(){
        // Licensed and payment-for-all gives "Purchase"; otherwise advertisement IP is "Free"
        // unless payment-for-all, and all other IP is "Included".
        String lt = "";
        if (requiresLicense() && isPaymentRequiredAll()) {
            lt = "Purchase";
        } else {
            if (isAdvertisementIP()) {
                if (!isPaymentRequiredAll()) {
                    lt = "Free";
                } else {
                    lt = "Purchase";
                }
            } else {
                lt = "Included";
            }
        }
        return lt.trim();
    }

    /**
     * @return the interface names of this IP
     */
    public StringVector getInterfaceSet(){
        StringVector interfaces = new  StringVector();
        super.getInterfaces(interfaces);
        return interfaces;
    }

    /**
     * Formats the bus interfaces into a comma separated list of their "types" - e.g. AXI4-Lite instead of axi_lite.
     */
    public String getInterfaceTypes(){
       StringBuilder builder = new StringBuilder();
       StringVector interfaceSet = getInterfaceSet();
       // Elements are cast to String, so the vector must hold only strings.
       for(Object o : interfaceSet.createIter()) {
           String s = (String)o;
           if (builder.length() > 0){
               builder.append(", ");
           }
           builder.append(format(s));
       }
       return builder.toString();
    }

    /**
     * Matching ignores case; unknown names are returned unchanged.
     */
    private String format(String interfaceName){
         if (interfaceName.equalsIgnoreCase("axi_lite")){
            return "AXI4-Lite";
         }
         if (interfaceName.equalsIgnoreCase("axi_streaming")){
            return "AXI4-Stream";
         }
         if (interfaceName.equalsIgnoreCase("axi_full")){
            return "AXI4";
         }
         if (interfaceName.equalsIgnoreCase("native")){
            return "Native";
         }
         return interfaceName;
    }


    @Override
    public String toString(){
        return getName();
    }

    @Override
    public int compareTo(Object other)
    {
        // Ordering uses display names only, so two distinct IPs with the same display name compare
        // as 0.
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object other){
        if (!(other instanceof IpDataSummary)){
            return false;
        }
        // Equality means the same native object, matching hashCode() below.
        return getCPtr((IpDataSummary) other) == getCPtr(this);
    }

    @Override
    public int hashCode(){
        // Truncates the 64-bit pointer to int; distinct pointers may share a hash, which equals()
        // still separates.
        return (int)getCPtr(this);
    }

    public static IpDataSummary fromIpData(IpData ip){
        // Uses the base-class pointer, which the IpData constructor below upcasts again.
        return ip != null ? fromCPtr(RepoComponent.getCPtr(ip)) : null;
    }

    /**
     * Wraps the given pointer in a non-owning IpDataSummary; returns null for a null pointer.
     */
    public static IpDataSummary fromCPtr(long cPtr){
        if (cPtr == 0){
            return null;
        }
        // Temporarily create an IpData.
        IpData data = new IpData(cPtr, false);
        // The temporary wrapper is non-owning, so the summary is non-owning too and never frees
        // the native object.
        return new IpDataSummary(data);
    }


}
