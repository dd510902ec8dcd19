/*
 * Wraps a native record reached through a raw pointer: getKey and the vendor, library, name and
 * version accessors each pass that pointer to a native function in cedcmdi. Its delete method
 * never frees native memory.
 */
package ui.frmwork;

public class Vlnv {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public Vlnv(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(Vlnv obj) {
        if (obj == null) {
            return 0;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // The ownership flag is cleared before the throw and the pointer stays set, so a
                // second delete call skips this branch and zeroes the pointer.
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }

            this.swigCPtr = 0;
        }

    }

    public String getKey() {
        return cedcmdi.HCEDVlnv_getKey(this.swigCPtr);
    }

    public void setVendor(String value) {
        cedcmdi.set_HCEDVlnv_vendor(this.swigCPtr, value);
    }

    public String getVendor() {
        return cedcmdi.get_HCEDVlnv_vendor(this.swigCPtr);
    }

    public void setLibrary(String value) {
        cedcmdi.set_HCEDVlnv_library(this.swigCPtr, value);
    }

    public String getLibrary() {
        return cedcmdi.get_HCEDVlnv_library(this.swigCPtr);
    }

    public void setName(String value) {
        cedcmdi.set_HCEDVlnv_name(this.swigCPtr, value);
    }

    public String getName() {
        return cedcmdi.get_HCEDVlnv_name(this.swigCPtr);
    }

    public void setVersion(String value) {
        cedcmdi.set_HCEDVlnv_version(this.swigCPtr, value);
    }

    public String getVersion() {
        return cedcmdi.get_HCEDVlnv_version(this.swigCPtr);
    }
}
