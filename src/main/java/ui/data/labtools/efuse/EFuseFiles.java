/*
 * Static helpers that pass a device's native address to native code, together with a key file
 * String for the readers, and return the resulting string. The private constructor keeps the class
 * from being instantiated.
 */
package ui.data.labtools.efuse;

import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;

/**
 * The eFUSE wizard's files: the keys and digests it reads from a key file and the default path it
 * exports the register settings to. Only the engine knows the file formats and the device's paths.
 */
public class EFuseFiles {

    private EFuseFiles() {
    }

    /** The RSA public key digest held in the key file. */
    public static String readRsaDigest(LabDevice device, String keyFile) {
        // device must not be null, since its m_cPtr is read before native code is reached. The
        // same holds for every method here.
        return lthwdatai.EFuseFiles_readRsaDigest(device.m_cPtr, keyFile);
    }

    /** The AES key held in the key file. */
    public static String readAesKey(LabDevice device, String keyFile) {
        return lthwdatai.EFuseFiles_readAesKey(device.m_cPtr, keyFile);
    }

    /** The AES key held in the key file for devices that protect it with the PUF. */
    public static String readAesKeyWPUF(LabDevice device, String keyFile) {
        return lthwdatai.EFuseFiles_readAesKeyWPUF(device.m_cPtr, keyFile);
    }

    public static String getDefaultExportPath(LabDevice device) {
        return lthwdatai.EFuseFiles_getDefaultExportPath(device.m_cPtr);
    }
}
