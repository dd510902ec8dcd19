/*
 * Wraps a native parameter definition so the UI can select it, name it and edit its vendor,
 * library, name, version, display name and description. The constructor passes an upcast pointer
 * to TopFileObject and keeps the derived pointer for its own calls. Every accessor forwards to
 * packagerEngine with that derived pointer. delete frees the native object only when this wrapper
 * owns it, clears the pointer and then lets the superclass release its handle.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class AbstractionParameterOwner extends TopFileObject implements Selectable{
    public AbstractionParameterOwner(long cPtr, boolean cMemoryOwn) {
        // The base class receives the pointer converted to its own type by the native layer, while
        // swigCPtr keeps the derived one. Both come from the same cPtr, so they refer to the same
        // native object.
        super(packagerEngine.ParameterDefinition_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AbstractionParameterOwner obj) {
        // A null wrapper maps to 0, which is what the native calls receive for an absent argument.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        // Runs delete when the garbage collector reclaims the wrapper, so an owned native object
        // is freed even if no caller called delete.
        delete();
    }

    @Override
    public synchronized void delete() {
        // The zero check makes delete safe to repeat: once swigCPtr is 0, later calls, including
        // the one from finalize, go straight to super.delete.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is cleared before the native free, so the same object is never freed
                // twice.
                swigCMemOwn = false;
                packagerEngine.delete_ParameterDefinition(swigCPtr);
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
        return ObjectType.IP_PARAMETER_DEFINITION;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean source) {
        return getName();
    }

    public AbstractionParameterOwner assign(AbstractionParameterOwner opStripped) {
        // The returned wrapper is built without ownership, so dropping it never frees the object
        // that the native assign returns.
        AbstractionParameterOwner ret = new AbstractionParameterOwner(packagerEngine.ParameterDefinition_assign(swigCPtr, getCPtr(opStripped)), false);
        return ret;
    }

    @Override
    public int getPackagerObjectType() {
        return packagerEngine.ParameterDefinition_getPackagerObjectType(swigCPtr);
    }

    public ParameterAbstractionVector getAllParameterAbstraction() {
        // The vector wrapper is built with ownership false, so deleting it never frees the native
        // vector.
        ParameterAbstractionVector ret = new ParameterAbstractionVector(packagerEngine.ParameterDefinition_getAllParameterAbstraction(swigCPtr), false);
        return ret;
    }

    @Override
    public String getVendor() {
        return packagerEngine.ParameterDefinition_getVendor(swigCPtr);
    }

    @Override
    public void setVendor(String vendor) {
        packagerEngine.ParameterDefinition_setVendor(swigCPtr, vendor);
    }

    @Override
    public String getLibrary() {
        return packagerEngine.ParameterDefinition_getLibrary(swigCPtr);
    }

    @Override
    public void setLibrary(String library) {
        packagerEngine.ParameterDefinition_setLibrary(swigCPtr, library);
    }

    @Override
    public String getName() {
        return packagerEngine.ParameterDefinition_getName(swigCPtr);
    }

    @Override
    public void setName(String name) {
        packagerEngine.ParameterDefinition_setName(swigCPtr, name);
    }

    @Override
    public String getVersion() {
        return packagerEngine.ParameterDefinition_getVersion(swigCPtr);
    }

    @Override
    public void setVersion(String version) {
        packagerEngine.ParameterDefinition_setVersion(swigCPtr, version);
    }

    @Override
    public VersionedIdentifier getVLNV() {
        // Built without ownership, so deleting the identifier leaves its native object in place.
        VersionedIdentifier ret = new VersionedIdentifier(packagerEngine.ParameterDefinition_getVLNV(swigCPtr), false);
        return ret;
    }

    @Override
    public void setVLNV(VersionedIdentifier vlnv) {
        packagerEngine.ParameterDefinition_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(vlnv));
    }

    @Override
    public String getDisplayName() {
        return packagerEngine.ParameterDefinition_getDisplayName(swigCPtr);
    }

    public void setDisplayName(String displayName) {
        packagerEngine.ParameterDefinition_setDisplayName(swigCPtr, displayName);
    }

    @Override
    public String getDescription() {
        return packagerEngine.ParameterDefinition_getDescription(swigCPtr);
    }

    @Override
    public void setDescription(String description) {
        packagerEngine.ParameterDefinition_setDescription(swigCPtr, description);
    }

    /**
     * Derived-type native pointer used by every accessor; it is 0 once delete has run.
     */
    private transient long swigCPtr;
}
