/*
 * Wraps a native IP file entry so it can be listed and selected in the UI, created empty, from a
 * name or as a copy, and compared with another. Its name, types, description and cell name are
 * read and written through packagerEngine with the derived pointer, while BaseObject gets the
 * upcast one. delete frees the native file only when this wrapper owns it, then hands over to the
 * superclass.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class File2 extends BaseObject implements Selectable{
    public File2(long cPtr, boolean cMemoryOwn) {
        // BaseObject receives the upcast pointer, while swigCPtr keeps the derived pointer for the
        // packagerEngine calls. Both come from the same cPtr.
        super(packagerEngine.IPFile_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(File2 obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is dropped before the native free, so a later delete or finalize
                // cannot free the object again.
                swigCMemOwn = false;
                packagerEngine.delete_IPFile(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    @Override
    public String formatName(Object ob) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.IP_FILE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean source) {
        return getName();
    }

    public File2() {
        // These constructors create a new native file and own it, so delete or finalize frees it.
        this(packagerEngine.new_IPFile__SWIG_0(), true);
    }

    public File2(String name) {
        this(packagerEngine.new_IPFile__SWIG_1(name), true);
    }

    public File2(File2 other) {
        this(packagerEngine.new_IPFile__SWIG_2(getCPtr(other)), true);
    }

    public File2 assign(File2 other) {
        // The returned wrapper is built without ownership, so it never frees the object that
        // assign returns.
        File2 ret = new File2(packagerEngine.IPFile_assign(swigCPtr, getCPtr(other)), false);
        return ret;
    }

    public boolean equal(File2 other) {
        return packagerEngine.IPFile_equal(swigCPtr, getCPtr(other));
    }

    public boolean notEqual(File2 other) {
        return packagerEngine.IPFile_notEqual(swigCPtr, getCPtr(other));
    }

    @Override
    public int getPackagerObjectType() {
        return packagerEngine.IPFile_getPackagerObjectType(swigCPtr);
    }

    public FileGroup getParentObj() {
        long cPtr = packagerEngine.IPFile_getParentObj(swigCPtr);
        // Returns null when the native side gives no parent group. The group wrapper never owns
        // its native object.
        return (cPtr == 0) ? null : new FileGroup(cPtr, false);
    }

    @Override
    public String getName() {
        return packagerEngine.IPFile_getName(swigCPtr);
    }

    public void setName(String name) {
        packagerEngine.IPFile_setName(swigCPtr, name);
    }

    /**
     * The file on disk that the name stands for.
     */
    public java.io.File getFile() {
        // A new java.io.File on each call. A relative name resolves against the JVM working
        // directory, as java.io.File does.
        return new java.io.File(getName());
    }

    public String getLibraryName() {
        return packagerEngine.IPFile_getLibraryName(swigCPtr);
    }

    public String getType(int which) {
        // Returns a single type string chosen by which. getTypeRef and fillType give the full list
        // instead.
        return packagerEngine.IPFile_getType__SWIG_0(swigCPtr, which);
    }

    public ui.data.common.collections.StringVector getTypeRef() {
        // Non-owning view of the file's type list, so deleting it leaves the native list in place.
        ui.data.common.collections.StringVector ret = new ui.data.common.collections.StringVector(packagerEngine.IPFile_getTypeRef(swigCPtr), false);
        return ret;
    }

    public void setType(ui.data.common.collections.StringVector types) {
        packagerEngine.IPFile_setType(swigCPtr, ui.data.common.collections.StringVector.getCPtr(types));
    }

    public void fillType(ui.data.common.collections.StringVector types) {
        // Despite its name, this calls the native type getter, which fills the given vector
        // through its pointer.
        packagerEngine.IPFile_getType__SWIG_1(swigCPtr, ui.data.common.collections.StringVector.getCPtr(types));
    }

    public String getDescription() {
        return packagerEngine.IPFile_getDescription(swigCPtr);
    }

    public void setDescription(String description) {
        packagerEngine.IPFile_setDescription(swigCPtr, description);
    }

    public boolean isInclude() {
        return packagerEngine.IPFile_getIsInclude(swigCPtr);
    }

    public String getCellName() {
        return packagerEngine.IPFile_getCellName(swigCPtr);
    }

    public void setCellName(String cellName) {
        packagerEngine.IPFile_setCellName(swigCPtr, cellName);
    }

    public String getXguiVersion() {
        return packagerEngine.IPFile_getXguiVersion(swigCPtr);
    }

    /**
     * Derived-type native pointer; it is 0 once delete has run.
     */
    private transient long swigCPtr;
}
