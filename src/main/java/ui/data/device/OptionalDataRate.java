package ui.data.device;

import ui.data.common.OwnedNativeObject;

/**
 * Wraps a native optional data rate.
 */
public class OptionalDataRate extends OwnedNativeObject {
    /**
     * An unset rate is shown by a zero inner pointer from OptionalDataRate_get_ptr, not by a zero
     * cPtr, so getDataRate returns null for it.
     */
    public OptionalDataRate(long cPtr) {
        super(cPtr, true);
    }

    /**
     *
     * @return null if no data rate is set, otherwise the data rate type.
     */
    public DataRateType getDataRate() {
        // First case implies there is no such type
        return pkg.OptionalDataRate_get_ptr(  m_cPtr) == 0 ? null : DataRateType.fromId(pkg.OptionalDataRate_get(m_cPtr));
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalDataRate(m_cPtr);
    }
}
