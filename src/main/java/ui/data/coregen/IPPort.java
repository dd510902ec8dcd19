/*
 * Wraps a port object held behind a long handle and forwards every query and update to
 * packagerEngine with that handle. A wrapper is built in one of two ways. It can adopt an existing
 * handle, with a flag saying whether it owns it, or it can ask packagerEngine for a new object,
 * which it then owns. delete releases an owned object once and zeroes the handle, and finalize
 * calls delete so that collecting a wrapper releases what it owns. For display, the Selectable
 * methods report the port name and the IP_PORT kind.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class IPPort extends EnabledObject implements Selectable
{
    /**
     * Handle for the port view of the object. The superclass keeps its own handle, obtained
     * through the upcast call. Zero means the handle has been released or was never set.
     */
    private transient long swigCPtr;
    
    /**
     * b says whether this wrapper owns the object. Wrappers built around handles returned by other
     * calls pass false, so collecting them frees nothing.
     */
    public IPPort(long cPtr, boolean b) {
        super(packagerEngine.IPPort_SWIGUpcast(cPtr), b);
        this.swigCPtr = cPtr;
    }
    
    /**
     * Yields 0 for null, so callers can pass a null port straight through to packagerEngine.
     */
    public static long getCPtr(IPPort p) {
        return (p == null) ? 0 : p.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    /**
     * Clears the inherited ownership flag before releasing and zeroes the handle afterwards. A
     * second call, from finalize or elsewhere, therefore skips this block and cannot release
     * twice. It then hands on to the superclass delete.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPPort(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }
    
    /**
     * Ignores data and shows the port name; getDescription2 does the same and ignores its flag.
     */
    @Override
    public String formatName(Object data) {
        return getName();
    }
    
    @Override
    public ResourceItem getKind() {
        return ObjectType.IP_PORT;
    }
    
    public String getTypeName() {
        return getKind().getName();
    }
    
    @Override
    public String getDescription2(boolean unused) {
        return getName();
    }
    
    /**
     * The no-argument, name and copy constructors each create a new object through packagerEngine
     * and pass true, so this wrapper releases that object in delete.
     */
    public IPPort() {
        this(packagerEngine.new_IPPort__SWIG_0(), true);
    }
    
    public IPPort(String name) {
        this(packagerEngine.new_IPPort__SWIG_1(name), true);
    }
    
    /**
     * Copies the object behind from; a null from passes handle 0.
     */
    public IPPort(IPPort from) {
        this(packagerEngine.new_IPPort__SWIG_2(IPPort.getCPtr(from)), true);
    }
    
    /**
     * The result wraps the handle returned by the assign call without owning it, so deleting that
     * wrapper does not free the object.
     */
    public IPPort assign(IPPort from) {
        return new IPPort(packagerEngine.IPPort_assign(this.swigCPtr, IPPort.getCPtr(from)), false);
    }
    
    public boolean isEqualTo(IPPort o) {
        return packagerEngine.IPPort_equal(this.swigCPtr, IPPort.getCPtr(o));
    }
    
    public boolean isNotEqualTo(IPPort o) {
        return packagerEngine.IPPort_notEqual(this.swigCPtr, IPPort.getCPtr(o));
    }
    
    /**
     * Returns null when packagerEngine reports no parent, otherwise a wrapper around the parent
     * component that does not own it.
     */
    public IPComponent getParentObj() {
        final long cptr = packagerEngine.IPPort_getParentObj(this.swigCPtr);
        return (cptr == 0) ? null : new IPComponent(cptr, false);
    }
    
    public void evaluateXPathExpressions() {
        packagerEngine.IPPort_evaluateXPathExpressions(this.swigCPtr);
    }
    
    public boolean isEnabled() {
        return packagerEngine.IPPort_isEnabled(this.swigCPtr);
    }
    
    public String getName() {
        return packagerEngine.IPPort_getName(this.swigCPtr);
    }
    
    public void setName(String name) {
        packagerEngine.IPPort_setName(this.swigCPtr, name);
    }
    
    public void rename(String name) {
        packagerEngine.IPPort_rename(this.swigCPtr, name);
    }
    
    public String getDescription() {
        return packagerEngine.IPPort_getDescription(this.swigCPtr);
    }
    
    public void setDescription(String description) {
        packagerEngine.IPPort_setDescription(this.swigCPtr, description);
    }
    
    /* return if port is an input port */
    public boolean isInput() {
        return packagerEngine.IPPort_isInput(this.swigCPtr);
    }
    
    /* return if port is an output port */
    public boolean isOutput() {
        return packagerEngine.IPPort_isOutput(this.swigCPtr);
    }
    
    /* return if port is an inout port */
    public boolean isInout() {
        return packagerEngine.IPPort_isInout(this.swigCPtr);
    }
    
    /* get the direction of the port */
    public String getDirection() {
        return packagerEngine.IPPort_getDirection__SWIG_0(this.swigCPtr);
    }
    
    /* set the direction of the port */
    public void setDirection(String direction) {
        packagerEngine.IPPort_setDirection(this.swigCPtr, direction);
    }
    
    /* get the direction of the port */
    public String getDirection2(OutputLanguage outputLanguage) {
        return packagerEngine.IPPort_getDirection__SWIG_1(this.swigCPtr,
                OutputLanguage.getCPtr(outputLanguage));
    }
    
    public String getDisplayName() {
        return packagerEngine.IPPort_getDisplayName(this.swigCPtr);
    }
    
    public void setDisplayName(String name) {
        packagerEngine.IPPort_setDisplayName(this.swigCPtr, name);
    }
    
    public int getLatency() {
        return packagerEngine.IPPort_getLatency(this.swigCPtr);
    }
    
    public void setLatency(int latency) {
        packagerEngine.IPPort_setLatency(this.swigCPtr, latency);
    }
    
    public String getDriverValue() {
        return packagerEngine.IPPort_getDriverValue(this.swigCPtr);
    }
    
    public long getWidth() {
        return packagerEngine.IPPort_getWidth(this.swigCPtr);
    }
    
    public boolean isVector() {
        return packagerEngine.IPPort_getIsVector(this.swigCPtr);
    }

    public int getSizeLeft() {
        return packagerEngine.IPPort_getSizeLeft(this.swigCPtr);
    }

    public int getSizeRight() {
        return packagerEngine.IPPort_getSizeRight(this.swigCPtr);
    }

    public String getSizeLeftDependency() {
        return packagerEngine.IPPort_getSizeLeftDependency(this.swigCPtr);
    }

    public String getSizeRightDependency() {
        return packagerEngine.IPPort_getSizeRightDependency(this.swigCPtr);
    }

    public String getSizeLeftBasicExpr() {
        return packagerEngine.IPPort_getSizeLeftBasicExpr(this.swigCPtr);
    }

    public String getSizeRightBasicExpr() {
        return packagerEngine.IPPort_getSizeRightBasicExpr(this.swigCPtr);
    }    
    
}
