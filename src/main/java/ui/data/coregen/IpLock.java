/*
 * Answers, through coregeni, which actions the lock state of an IP instance allows, from
 * parameterizing and customizing to generating, resetting and changing the output directory. The
 * class has no finalize. An owning wrapper cannot be freed from Java, because delete throws when
 * the native type has no public destructor.
 */
package ui.data.coregen;

public class IpLock {
    public IpLock(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpLock obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                // The flag is cleared before the throw, so a second delete succeeds and zeroes the
                // pointer.
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
    }

    public boolean allowParameterize() {
        return coregeni.IPInstLock_allowParameterize(swigCPtr);
    }

    public boolean allowCustomize() {
        return coregeni.IPInstLock_allowCustomize(swigCPtr);
    }

    public boolean allowOpenExampleProject() {
        return coregeni.IPInstLock_allowOpenExampleProject(swigCPtr);
    }

    public boolean allowRunCustomizer() {
        return coregeni.IPInstLock_allowRunCustomizer(swigCPtr);
    }

    public boolean allowUpgrade(boolean includeParent) {
        // includeParent is passed unchanged to the native check.
        return coregeni.IPInstLock_allowUpgrade(swigCPtr, includeParent);
    }

    public boolean allowElaborate() {
        return coregeni.IPInstLock_allowElaborate(swigCPtr);
    }

    public boolean allowGenerate() {
        return coregeni.IPInstLock_allowGenerate(swigCPtr);
    }

    public boolean allowReset() {
        return coregeni.IPInstLock_allowReset(swigCPtr);
    }

    public boolean allowManagementChanges() {
        return coregeni.IPInstLock_allowManagementChanges(swigCPtr);
    }

    public boolean allowSynthFlowChanges() {
        return coregeni.IPInstLock_allowSynthFlowChanges(swigCPtr);
    }

    public boolean allowOutDirChanges() {
        return coregeni.IPInstLock_allowOutDirChanges(swigCPtr);
    }

    public boolean hasCustomComponent() {
        return coregeni.IPInstLock_hasCustomComponent(swigCPtr);
    }

    public boolean parentCanUpgrade() {
        return coregeni.IPInstLock_parentCanUpgrade(swigCPtr);
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
}
