/*
 * Java handle for a native pair of two strings, whose first and second fields are read and written
 * through native calls. The no-argument constructor creates and owns a new native pair. The
 * pointer constructor wraps an existing pair and owns it only when told to.
 */
package ui.customizerjni;

public class StringPair {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringPair(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(StringPair obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native pair at most once, and only when owned, then zeroes the pointer so that
     * later calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                HACGCJModelJNI.delete_HACGCPairStrStr(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setFirst(String first) {
        HACGCJModelJNI.set_HACGCPairStrStr_first(this.swigCPtr, this, first);
    }

    public String getFirst() {
        return HACGCJModelJNI.get_HACGCPairStrStr_first(this.swigCPtr, this);
    }

    public void setSecond(String second) {
        HACGCJModelJNI.set_HACGCPairStrStr_second(this.swigCPtr, this, second);
    }

    public String getSecond() {
        return HACGCJModelJNI.get_HACGCPairStrStr_second(this.swigCPtr, this);
    }

    public StringPair() {
        this(HACGCJModelJNI.new_HACGCPairStrStr(), true);
    }
}
