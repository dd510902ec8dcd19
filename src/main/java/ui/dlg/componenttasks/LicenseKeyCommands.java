/*
 * Sets the name, description and key type of a LicenseKey. Each setter passes the key's pointer
 * from NativePointers.nativePointer and the String to the matching packagerProperties function.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.LicenseKey;
import ui.data.coregen.packagerProperties;

public class LicenseKeyCommands {
            
    public static void setName(LicenseKey licenseKey, String value) {
        packagerProperties.HACGPLicenseKeyCommands_setName(
            NativePointers.nativePointer(licenseKey), value);
    }
    
    public static void setDescription(LicenseKey licenseKey, String value) {
        packagerProperties.HACGPLicenseKeyCommands_setDescription(
            NativePointers.nativePointer(licenseKey), value);
    }

    /**
     * The key type is free text, not limited to any known set of values here.
     */
    public static void setKeyType(LicenseKey licenseKey, String value) {
        packagerProperties.HACGPLicenseKeyCommands_setKeyType(
            NativePointers.nativePointer(licenseKey), value);
    }
    
};
