/*
 * Owning wrapper over a native optional pre-emphasis value, read through get.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalLvdsPreEmphasis extends OwnedNativeObject {
    public OptionalLvdsPreEmphasis(long cPtr) {
        super(cPtr, true);
    }

    public LvdsPreEmphasis get() {
        // A zero pointer means the optional is empty, so null is returned before its value is
        // read.
        long nativePtr = pkg.OptionalLvdsPreEmphasis_get_ptr(m_cPtr);
        if (nativePtr == 0) {
            return null;
        }
        return LvdsPreEmphasis.fromId(pkg.OptionalLvdsPreEmphasis_get(m_cPtr));
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalLvdsPreEmphasis(m_cPtr);
    }
}
