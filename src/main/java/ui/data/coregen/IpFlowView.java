/*
 * Handle over a native flow view whose one query, contains, asks ipmgri whether a source file is
 * already part of the view.
 */
package ui.data.coregen;

import ui.data.design.SourceFile;

/**
 * Native view of the project flow that the IP manager keeps. CoreGenService.getFlowView hands it
 * out without ownership; CoreGenModule.addToFlowView adds a module's file to it.
 */
public class IpFlowView {
    public IpFlowView(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpFlowView obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * No finalizer calls this. An owning instance throws, and a borrowed one just clears its
     * pointer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
    }

    /**
     * Whether the view already holds the file; both flags are passed straight to the engine.
     */
    public boolean contains(SourceFile file, boolean flag1, boolean flag2) {
        // A null file crosses as pointer 0 instead of failing in Java.
        return ipmgri.IPFlowView_contains(swigCPtr, (file == null) ? 0 : file.getCPtr(), flag1, flag2);
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
}
