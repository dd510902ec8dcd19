/*
 * Wraps a native optional equalization id with ownership true and converts it to an
 * EqualizationType on request.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalEqualization extends OwnedNativeObject {

    public OptionalEqualization(long cPtr) {
        super(cPtr, true);
    }

    public EqualizationType getEqualization() {
        EqualizationType result = null;

        // A zero presence pointer means empty and returns null; otherwise the id goes through
        // EqualizationType.fromId, which also returns null for an id no constant holds.
        if (pkg.OptionalEqualization_get_ptr(m_cPtr) != 0) {
            int value = pkg.OptionalEqualization_get(m_cPtr);
            result = EqualizationType.fromId(value);        
        }
        return result;
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalEqualization(m_cPtr);
    }
}
