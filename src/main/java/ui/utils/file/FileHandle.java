/*
 * Wraps a native file object reached through the utils bindings. The constructor creates it with
 * new_HUTFile and passes true to OwnedNativeObject, and deleteCObject releases it. Each instance
 * method forwards the stored m_cPtr along with its arguments. The static methods take a filename
 * instead and need no instance. Results, including the boolean success flags, come straight from
 * the native calls.
 */
package ui.utils.file;

import ui.data.common.OwnedNativeObject;
import ui.data.common.utils;

public class FileHandle extends OwnedNativeObject
{
    public FileHandle(String filename) {
        super(utils.new_HUTFile(filename), true);
    }
    
    @Override
    public void deleteCObject() {
        // Pairs with new_HUTFile in the constructor. Every instance method below uses the same
        // m_cPtr, so none should be called after this.
        utils.delete_HUTFile(m_cPtr);
    }
    public boolean copyTo(String dest) {
        // The copy mode is read from the native side, so overwriting follows whatever value that
        // constant holds.
        return utils.HUTFile_copyToRecursive(m_cPtr, dest, utils.get_HUTFile_CM_OVERWRITE());
    }
    public void setPathname(String filename) {
        // Repoints the existing native object, so later calls such as size or rm act on the new
        // path.
        utils.HUTFile_setPathname(m_cPtr, filename);
    }
    /**
     * Static, so it can be checked without creating a native object.
     */
    public static boolean exists(String filename) {
        return utils.HUTFile_exists(filename);
    }
    public int size() {
        return utils.HUTFile_size(m_cPtr);
    }
    public boolean isFile() {
        return utils.HUTFile_isFile(m_cPtr);
    }
    public static boolean isWriteable(String filename) {
        return utils.HUTFile_isWriteable(filename);
    }
    public boolean isExecutable() {
        return utils.HUTFile_isExecutable(m_cPtr);
    }
    public static boolean isDir(String filename) {
        return utils.HUTFile_isDir(filename);
    }
    public boolean isAbsolutePath() {
        return utils.HUTFile_isAbsolutePath(m_cPtr);
    }
    public boolean mkDir() {
        return utils.HUTFile_mkDir(m_cPtr);
    }
    public static boolean mkDirRecursive(String dirname) {
        return utils.HUTFile_mkDirRecursive(dirname);
    }
    public boolean rm() {
        return utils.HUTFile_rm(m_cPtr);
    }
    public boolean rmRecursive() {
        return utils.HUTFile_rmRecursive(m_cPtr);
    }
    public boolean mkReadOnly() {
        return utils.HUTFile_mkReadOnly(m_cPtr);
    }
    public boolean mkExecutable() {
        return utils.HUTFile_mkExecutable(m_cPtr);
    }
    public boolean mv(String newname) {
        return utils.HUTFile_mv(m_cPtr, newname);
    }
    public int fileCount() {
        return utils.HUTFile_fileCount(m_cPtr);
    }
    /**
     * The String argument goes to the native call unchanged, as it does for each getter below.
     */
    public String getCanonicalName(String pVoid) {
        return utils.HUTFile_getCanonicalName(m_cPtr, pVoid);
    }
    public String getNonNativeCanonicalName(String pVoid) {
        return utils.HUTFile_getNonNativeCanonicalName(m_cPtr, pVoid);
    }
    public String getNativeCanonicalName(String pVoid) {
        return utils.HUTFile_getNativeCanonicalName(m_cPtr, pVoid);
    }
    public String getName(String pVoid) {
        return utils.HUTFile_getName(m_cPtr, pVoid);
    }
    public String getFullPath(String pVoid) {
        return utils.HUTFile_getFullPath(m_cPtr, pVoid);
    }
    public String getParent(String pVoid) {
        return utils.HUTFile_getParent(m_cPtr, pVoid);
    }
    public String getBaseName(String pVoid) {
        return utils.HUTFile_getBaseName(m_cPtr, pVoid);
    }
    public String getExt(String pVoid) {
        return utils.HUTFile_getExt(m_cPtr, pVoid);
    }
}
