/*
 * Java view of a native pair that holds a Net handle and a double. PowerData reads these as a net
 * and its value to deassert. The no-argument constructor allocates an owned pair, and each setter
 * or getter reads or writes the native field directly.
 */
package ui.data.power;

public class DeassertSrpcNetPair {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DeassertSrpcNetPair(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DeassertSrpcNetPair obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_DeassertSrpcNetPair(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Stores Net.getCPtr(v), so passing null stores 0L.
     */
    public void setFirst(Net v) {
        hapwrutilsi.set_DeassertSrpcNetPair_first(this.swigCPtr, Net.getCPtr(v));
    }

    /**
     * Wraps the stored pointer in a new unowned Net on each call, or returns null for 0L. The
     * returned Net is therefore never freed along with the pair.
     */
    public Net getFirst() {
        long cPtr = hapwrutilsi.get_DeassertSrpcNetPair_first(this.swigCPtr);
        return (cPtr == 0L) ? null : new Net(cPtr, false);
    }

    public void setSecond(double v) {
        hapwrutilsi.set_DeassertSrpcNetPair_second(this.swigCPtr, v);
    }

    public double getSecond() {
        return hapwrutilsi.get_DeassertSrpcNetPair_second(this.swigCPtr);
    }

    public DeassertSrpcNetPair() {
        this(hapwrutilsi.new_DeassertSrpcNetPair(), true);
    }
}
