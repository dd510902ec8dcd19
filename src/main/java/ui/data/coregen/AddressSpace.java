/*
 * Wraps a native address-space object behind a long handle, and each getter and setter passes
 * swigCPtr to a static packagerEngine call. The cMemoryOwn flag decides ownership: the
 * no-argument, name and copy constructors pass true, while assign, getParent, getAllSegments and
 * getAllParameters wrap their results with false. delete, called directly or from finalize, passes
 * an owned handle to delete_AddressSpace once, zeroes it and then lets EnabledObject clean up.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class AddressSpace extends EnabledObject implements Selectable {
    /**
     * Handle for this class's own calls; 0 after delete, and getCPtr also yields 0 for a null
     * wrapper.
     */
    private transient long swigCPtr;

    public AddressSpace(long cPtr, boolean cMemoryOwn) {
        // EnabledObject receives the handle converted by AddressSpace_SWIGUpcast, while this class
        // keeps the unconverted one for its own calls.
        super(packagerEngine.AddressSpace_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressSpace obj) {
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
                // Clearing the flag before the native call keeps a later delete, such as the one
                // finalize runs, from releasing the same object again.
                swigCMemOwn = false;
                packagerEngine.delete_AddressSpace(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    @Override
    public String formatName(Object target) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.IP_ADDRESS_SPACE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean short1) {
        return getName();
    }

    public AddressSpace() {
        this(packagerEngine.new_AddressSpace__SWIG_0(), true);
    }

    public AddressSpace(String aName) {
        this(packagerEngine.new_AddressSpace__SWIG_1(aName), true);
    }

    public AddressSpace(AddressSpace inAddressSpace) {
        this(packagerEngine.new_AddressSpace__SWIG_2(AddressSpace.getCPtr(inAddressSpace)), true);
    }

    public AddressSpace assign(AddressSpace inAddressSpace) {
        // The returned wrapper does not own its handle, so deleting it leaves the native object
        // alive.
        return new AddressSpace(packagerEngine.AddressSpace_assign(swigCPtr, AddressSpace.getCPtr(inAddressSpace)), false);
    }

    public IPComponent getParent() {
        long cPtr = packagerEngine.AddressSpace_getParentObj(swigCPtr);
        return (cPtr == 0) ? null : new IPComponent(cPtr, false);
    }

    @Override
    public String getName() {
        return packagerEngine.AddressSpace_getName(swigCPtr);
    }

    public void setName(String newName) {
        packagerEngine.AddressSpace_setName(swigCPtr, newName);
    }

    @Override
    public String getDisplayName() {
        return packagerEngine.AddressSpace_getDisplayName(swigCPtr);
    }

    public void setDisplayName(String newDisplayName) {
        packagerEngine.AddressSpace_setDisplayName(swigCPtr, newDisplayName);
    }

    public String getDescription() {
        return packagerEngine.AddressSpace_getDescription(swigCPtr);
    }

    public void setDescription(String newDescription) {
        packagerEngine.AddressSpace_setDescription(swigCPtr, newDescription);
    }

    public String getWidth() {
        return packagerEngine.AddressSpace_getWidth(swigCPtr);
    }

    public void setWidth(String newWidth) {
        packagerEngine.AddressSpace_setWidth(swigCPtr, newWidth);
    }

    public void evaluateXPaths() {
        packagerEngine.AddressSpace_evaluateXPathExpressions(swigCPtr);
    }

    public SegmentVector getAllSegments() {
        return new SegmentVector(packagerEngine.AddressSpace_getAllSegment(swigCPtr), false);
    }

    public FolderItem getAllParameters() {
        return new FolderItem(packagerEngine.AddressSpace_getAllAddressSpaceParameter(swigCPtr), false);
    }
}
