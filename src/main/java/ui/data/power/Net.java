/*
 * Holds a bare net handle with no ownership and no freeing. The cMemoryOwn argument is ignored,
 * and the no-argument constructor leaves the handle at 0L.
 */
package ui.data.power;

public class Net {
    private transient long swigCPtr;

    protected Net(long cPtr, boolean cMemoryOwn) {
        this.swigCPtr = cPtr;
    }

    protected Net() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(Net obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }
}
