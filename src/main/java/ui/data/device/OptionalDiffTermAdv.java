/*
 * Wraps a native optional term-adv id with ownership true and converts it to a DiffTermAdvType on
 * request.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalDiffTermAdv extends OwnedNativeObject {

    public OptionalDiffTermAdv(long cPtr) {
        super(cPtr, true);
    }

    public DiffTermAdvType getTermAdv() {
        DiffTermAdvType result = null;

        // A zero presence pointer means the optional is empty, so the value is read only when it
        // is nonzero; otherwise null is returned.
        if (pkg.OptionalDiffTermAdv_get_ptr(m_cPtr) != 0) {
            int value = pkg.OptionalDiffTermAdv_get(m_cPtr);
            result = DiffTermAdvType.fromId(value);
        }
        return result;
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalDiffTermAdv(m_cPtr);
    }
}
