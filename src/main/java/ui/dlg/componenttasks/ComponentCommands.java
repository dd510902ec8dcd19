/*
 * Sets properties on an IPComponentDefinition. Each static method turns the component into a
 * pointer with NativePointers.nativePointer and passes it, with the new value, to the
 * packagerProperties function whose name matches the method. String, boolean and int values are
 * handed over as they are. StringVector arguments are also converted with
 * NativePointers.nativePointer, so those calls receive two pointers. The class keeps no fields and
 * makes no calls between its own methods, so it adds no shared state and no call order of its own.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

/**
 * Only static methods and no fields. Each setter returns nothing, and its whole effect is what the
 * called packagerProperties function does with the pointer and value.
 */
public class ComponentCommands {

    /**
     * The name text goes through unchanged. There is no trimming, and no null or empty check,
     * before the call.
     */
    public static void setName(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setName(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The vendor, library and version setters below follow the same pattern as setName. Each
     * reaches its own packagerProperties function with the raw String.
     */
    public static void setVendor(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setVendor(
                NativePointers.nativePointer(component), value);
    }

    public static void setLibrary(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setLibrary(
                NativePointers.nativePointer(component), value);
    }

    public static void setVersion(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setVersion(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The whole value goes over as one String. This method does not split it, and it does not call
     * the vendor, library or version setters above.
     */
    public static void setVlnv(IPComponentDefinition component,
            String value) {
            packagerProperties.HACGPComponentCommands_setVlnv(
                    NativePointers.nativePointer(component), value);
    }

    /**
     * The support flag is a Java boolean here. Compare setSupportsOoc further down, whose support
     * setting is passed as a String.
     */
    public static void setSupportsVivado(IPComponentDefinition component,
            boolean value) {
        packagerProperties.HACGPComponentCommands_setSupportsVivado(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The description text is passed as is, with no length limit or trimming on this side.
     */
    public static void setDescription(IPComponentDefinition component, 
            String value) {
        packagerProperties.HACGPComponentCommands_setDescription(
                NativePointers.nativePointer(component), value);
    }

    /**
     * setDisplayName and setVendorDisplayName call separate packagerProperties functions, so
     * setting one does not set the other through this code.
     */
    public static void setDisplayName(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setDisplayName(
                NativePointers.nativePointer(component), value);
    }

    public static void setVendorDisplayName(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setVendorDisplayName(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The URL text is not parsed or checked for form before the call.
     */
    public static void setCompanyUrl(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setCompanyUrl(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The date and time arrive as a String, not a date object. Whatever format the caller builds
     * is passed through without parsing.
     */
    public static void setCreationDateTime(IPComponentDefinition component,
            String value) {
        packagerProperties.HACGPComponentCommands_setCreationDateTime(
                NativePointers.nativePointer(component), value);
    }

    /**
     * The parameter is named supported rather than value, but it works the same way: the boolean
     * and the component pointer go straight to the matching function.
     */
    public static void setSupportsDeferredElaboration(
            IPComponentDefinition component, boolean supported) {
        packagerProperties.HACGPComponentCommands_setSupportsDeferredElaboration(
                NativePointers.nativePointer(component), supported);
    }

    public static void setSupportsDynamicBitstrings(
            IPComponentDefinition component, boolean supported) {
        packagerProperties.HACGPComponentCommands_setSupportsDynamicBitstrings(
                NativePointers.nativePointer(component), supported);
    }
    
    /**
     * This support setting is text, not a boolean, so strings other than true or false are not
     * rejected here.
     */
    public static void setSupportsOoc(IPComponentDefinition component, 
            String value) {
            packagerProperties.HACGPComponentCommands_setSupportsOoc(
                    NativePointers.nativePointer(component), value);
    }
        
    /**
     * The level is a free String. This method does not limit it to any set of known values.
     */
    public static void setAutoFamilySupportLevel(
            IPComponentDefinition component, String autoFamilySupportLevel) {
        packagerProperties.HACGPComponentCommands_setAutoFamilySupportLevel(
                NativePointers.nativePointer(component), autoFamilySupportLevel);
    }

    /**
     * The filter text is handed over whole, and nothing in it is evaluated in Java.
     */
    public static void setAutoDevicePropertiesFilter(
            IPComponentDefinition component, String autoDevicePropertiesFilter) {
        packagerProperties.HACGPComponentCommands_setAutoDevicePropertiesFilter(
                NativePointers.nativePointer(component), autoDevicePropertiesFilter);
    }

    /**
     * The URL and the boolean set by setAdvertisementIp are separate calls. Setting one does not
     * set the other through this code.
     */
    public static void setAdvertisementUrl(
            IPComponentDefinition component, String adv_url) {
        packagerProperties.HACGPComponentCommands_setAdvertisementUrl(
                NativePointers.nativePointer(component), adv_url);
    }

    public static void setAdvertisementIp(
            IPComponentDefinition component, boolean adv_ip) {
        packagerProperties.HACGPComponentCommands_setAdvertisementIp(
                NativePointers.nativePointer(component), adv_ip);
    }

    public static void setRetainComponentIntegerPortType(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setRetainComponentIntegerPortType(
            NativePointers.nativePointer(component), value);
    }
          
    public static void setDeviceIndependentSynth(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setDeviceIndependentSynth(
            NativePointers.nativePointer(component), value);
    }
       
    /**
     * This setting and the one in setSupportsAutoXDC are passed as Strings. setSupportsAutoSLRs,
     * which follows them, takes a boolean.
     */
    public static void setSupportsIPCache(IPComponentDefinition component, 
            String value) {
            packagerProperties.HACGPComponentCommands_setSupportsIPCache(
                    NativePointers.nativePointer(component), value);
    }

    public static void setSupportsAutoXDC(IPComponentDefinition component, 
            String value) {
            packagerProperties.HACGPComponentCommands_setSupportsAutoXDC(
                    NativePointers.nativePointer(component), value);
    }
    
    /**
     * A boolean, unlike the two String support settings just above it.
     */
    public static void setSupportsAutoSLRs(IPComponentDefinition component, 
            boolean value) {
            packagerProperties.HACGPComponentCommands_setSupportsAutoSLRs(
                    NativePointers.nativePointer(component), value);
    }

    public static void setExampleDesignNoIpImport(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setExampleDesignNoIpImport(
            NativePointers.nativePointer(component), value);
    }

    public static void setBlockIp(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setBlockIp(
            NativePointers.nativePointer(component), value);
    }
    
    public static void setDefinitionSource(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setDefinitionSource(
            NativePointers.nativePointer(component), value);
    }
    
    /**
     * The boolean goes through unchanged. Nothing in this class reads it back or acts on it.
     */
    public static void setHideInGui(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setHideInGui(
            NativePointers.nativePointer(component), value);
    }
    
    /**
     * This is the first StringVector setter. Both the component and the vector go through
     * NativePointers.nativePointer, so the vector is passed as its own pointer rather than as Java
     * strings. The same holds for every setter that takes a StringVector.
     */
    public static void setXpmLibraries(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setXpmLibraries(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }
    
    public static void setSystemCLibraries(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setSystemCLibraries(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }
    
    public static void setDesignToolContexts(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setDesignToolContexts(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }
    
    /**
     * No other setter in this class calls this one. Changing a property through this class does
     * not set the dirty flag, so a caller that wants it set must call this method directly.
     */
    public static void setDirty(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setDirty(
            NativePointers.nativePointer(component), value);
    }
    
    public static void setPaymentRequired(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setPaymentRequired(
            NativePointers.nativePointer(component), value);
    }

    public static void setTaxonomy(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setTaxonomy(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }
    
    /**
     * The revision is a Java int, so it is limited to the 32-bit signed range. Negative values are
     * not rejected before the call.
     */
    public static void setCoreRevision(IPComponentDefinition component, int value) {
        packagerProperties.HACGPComponentCommands_setCoreRevision(
            NativePointers.nativePointer(component), value);
    }

    /**
     * The list of earlier versions goes over as one vector pointer, and no entry is checked on the
     * Java side.
     */
    public static void setPreviousVersionForUpgrade(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setPreviousVersionForUpgrade(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    public static void setXilinxVersionCompatibility(IPComponentDefinition component, StringVector value) {
        packagerProperties.HACGPComponentCommands_setXilinxVersionCompatibility(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    public static void setXilinxVersion(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setXilinxVersion(
            NativePointers.nativePointer(component), value);
    }
     
    public static void setSecurityChecked(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setSecurityChecked(
            NativePointers.nativePointer(component), value);
    }
    
    public static void setDefaultUserParameterAdded(IPComponentDefinition component, boolean value) {
        packagerProperties.HACGPComponentCommands_setDefaultUserParameterAdded(
            NativePointers.nativePointer(component), value);
    }

    /**
     * The root directory and the file names set below are separate Strings. This code does not
     * join them into paths or check that they exist.
     */
    public static void setRootDirectory(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setRootDirectory(
            NativePointers.nativePointer(component), value);
    }
    
    public static void setXmlFileName(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setXmlFileName(
            NativePointers.nativePointer(component), value);
    }

    public static void setIntegrityReportFileName(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setIntegrityReportFileName(
            NativePointers.nativePointer(component), value);
    }
    
    public static void setSummaryReportFileName(IPComponentDefinition component, String value) {
        packagerProperties.HACGPComponentCommands_setSummaryReportFileName(
            NativePointers.nativePointer(component), value);
    }

    /**
     * The filegroup names stay inside the vector. An empty vector is still passed through as a
     * pointer.
     */
    public static void setExpectedFilegroups(IPComponentDefinition component,
        StringVector value) {
        packagerProperties.HACGPComponentCommands_setExpectedFilegroups(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    public static void setSupportedFamilies(IPComponentDefinition component,
        StringVector value) {
        packagerProperties.HACGPComponentCommands_setSupportedFamilies(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    public static void setUnsupportedSimulators(IPComponentDefinition component,
        StringVector value) {
        packagerProperties.HACGPComponentCommands_setUnsupportedSimulators(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    public static void setTags(IPComponentDefinition component,
        StringVector value) {
        packagerProperties.HACGPComponentCommands_setTags(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }
    
    /**
     * The checksums go over as strings in the vector, and no value is computed or verified here.
     */
    public static void setChecksums(IPComponentDefinition component,
        StringVector value) {
        packagerProperties.HACGPComponentCommands_setChecksums(
            NativePointers.nativePointer(component), 
            NativePointers.nativePointer(value));
    }

    /**
     * Calls the same packagerProperties function, with the same arguments, as the boolean support
     * setter near the top of the class. Calling either one therefore has the same effect.
     */
    public static void setSupportsVivadoAlt(IPComponentDefinition component,
        boolean v) {
        packagerProperties.HACGPComponentCommands_setSupportsVivado(
        NativePointers.nativePointer(component), v);
    }

    /**
     * Calls the same function as setSupportsOoc, and setSupportsOocAlt2 below does the same. All
     * three end up at one property setter with the String unchanged.
     */
    public static void setSupportsOocAlt(IPComponentDefinition component,
        String v) {
        packagerProperties.HACGPComponentCommands_setSupportsOoc(
            NativePointers.nativePointer(component), v);
    }

    public static void setSupportsOocAlt2(IPComponentDefinition component,
        String v) {
        packagerProperties.HACGPComponentCommands_setSupportsOoc(
            NativePointers.nativePointer(component), v);
    }
        
    /**
     * The boolean is forwarded exactly like the other flags.
     */
    public static void setRequiresVIP(IPComponentDefinition component,
        boolean v) {
        packagerProperties.HACGPComponentCommands_setRequiresVIP(
            NativePointers.nativePointer(component), v);
    }
           
};
