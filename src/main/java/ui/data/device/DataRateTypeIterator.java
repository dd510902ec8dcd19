package ui.data.device;

import ui.data.common.OwnedNativeObject;

/**
 * Represents an iterator to a DataRateType.
 */
public class DataRateTypeIterator
    extends OwnedNativeObject {
    /**
     * Constructs a valid iterator receiving the memory ownership.
     *
     * @param cPtr the pointer in memory
     */
    public DataRateTypeIterator(long cPtr) {
        // The true flag hands ownership of the native iterator to this object, so it frees the
        // iterator through deleteCObject.
        super(cPtr, true);
    }

    /**
     * Delete the c object.
     *
     */
    @Override
    public void deleteCObject() {
        pkg.delete_DataRateTypeIter(m_cPtr);
    }

    /**
     * Get the next object.
     *
     * @return the next object
     */
    public DataRateType next() {
        // The result may be null if the native id matches no DataRateType. Call hasNext first.
        return DataRateType.fromId(pkg.DataRateTypeIter_next(m_cPtr));
    }

    /**
     * Determine if there is a next object.
     *
     * @return true if there is a next object
     */
    public boolean hasNext() {
        return pkg.DataRateTypeIter_hasNext(m_cPtr);
    }
}
