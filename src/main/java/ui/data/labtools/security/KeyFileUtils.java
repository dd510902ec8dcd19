/*
 * Each call hands the device's native pointer and a file path straight to the engine and caches
 * nothing, so repeated calls go back to native code every time. List results come back wrapped in
 * new StringVector objects.
 */
package ui.data.labtools.security;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;
import ui.utils.swing.MessageDialogs;

/**
 * Reads and checks the device's cryptographic key files (.nky, .nkz) through the engine, which
 * alone knows their format. Checks fill the given error list and answer whether they passed.
 */
public class KeyFileUtils {

    private KeyFileUtils() {
    }

    /** Whether the device supports DPA protection settings. */
    public static boolean isDpaSupported(LabDevice device) {
        // Reads device.m_cPtr directly, so a null device throws NullPointerException here, unlike
        // the null checks in DeviceCapabilities.
        return lthwdatai.KeyFileUtils_isDpaSupported(device.m_cPtr);
    }

    /**
     * Checks the file at path against the device at device.m_cPtr. errors must be a live list,
     * since its native pointer is passed for the engine to fill.
     */
    public static boolean validateKeyFile(LabDevice device, String path, StringVector errors) {
        return lthwdatai.KeyFileUtils_validateKeyFile(device.m_cPtr, path, errors.m_cPtr);
    }

    /** Whether programming a key can start; the reasons it cannot go into errors. */
    public static boolean checkPrerequisites(StringVector errors) {
        return lthwdatai.KeyFileUtils_checkPrerequisites(errors.m_cPtr);
    }

    /**
     * Takes the same arguments as validateKeyFile; the boolean says whether reading succeeded, and
     * the reasons for a failure are left in errors.
     */
    public static boolean readKeyFile(LabDevice device, String path, StringVector errors) {
        return lthwdatai.KeyFileUtils_readKeyFile(device.m_cPtr, path, errors.m_cPtr);
    }

    /** Looks for the device's key file; when found, its path goes into path. */
    public static boolean findKeyFile(LabDevice device, StringVector path) {
        return lthwdatai.KeyFileUtils_findKeyFile(device.m_cPtr, path.m_cPtr);
    }

    /** The keys the device takes from the file. */
    public static StringVector getKeys(LabDevice device, String path) {
        return new StringVector(lthwdatai.KeyFileUtils_getKeys(device.m_cPtr, path), true);
    }

    /** Every key the file holds. */
    public static StringVector getKeysFromFile(LabDevice device, String path) {
        return new StringVector(lthwdatai.KeyFileUtils_getKeysFromFile(device.m_cPtr, path), true);
    }

    public static StringVector getKeyInfo(LabDevice device, String path) {
        return new StringVector(lthwdatai.KeyFileUtils_getKeyInfo(device.m_cPtr, path), true);
    }

    public static StringVector getKeyDetails(LabDevice device, String path) {
        return new StringVector(lthwdatai.KeyFileUtils_getKeyDetails(device.m_cPtr, path), true);
    }

    /**
     * Key ID, DPA mode and DPA options each come back as one String from a separate native call on
     * the same file.
     */
    public static String getKeyId(LabDevice device, String path) {
        return lthwdatai.KeyFileUtils_getKeyId(device.m_cPtr, path);
    }

    public static String getDpaMode(LabDevice device, String path) {
        return lthwdatai.KeyFileUtils_getDpaMode(device.m_cPtr, path);
    }

    public static String getDpaOptions(LabDevice device, String path) {
        return lthwdatai.KeyFileUtils_getDpaOptions(device.m_cPtr, path);
    }

    /** Shows the errors, one a line, in an error dialog over the given component. */
    public static void showErrors(Component anchor, StringVector errors) {
        // String.join treats errors as an Iterable of CharSequence and puts one entry per line;
        // the dialog title and ERROR_MESSAGE type are fixed.
        MessageDialogs.showError(anchor, String.join("\n", errors), "Key File Error", JOptionPane.ERROR_MESSAGE);
    }
}
