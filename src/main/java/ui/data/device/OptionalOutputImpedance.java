/*
 * Wraps a native optional output-impedance id with ownership true and converts it through
 * OutputImpedanceType.fromId on request.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalOutputImpedance extends OwnedNativeObject {

    public OptionalOutputImpedance(long cPtr) {
        super(cPtr, true);
    }

    public OutputImpedanceType getImpedance() {
        OutputImpedanceType result = null;

        // A zero presence pointer means the optional is empty, so null is returned without reading
        // the value.
        if (pkg.OptionalOutputImpedance_get_ptr(m_cPtr) != 0) {
            int value = pkg.OptionalOutputImpedance_get(m_cPtr);
            result = OutputImpedanceType.fromId(value);
        }
        return result;
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalOutputImpedance(m_cPtr);
    }
}
