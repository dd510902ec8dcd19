package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OffsetCntrlTypeIter extends OwnedNativeObject
{
    /**
     * Always takes ownership of the handle, which deleteCObject releases.
     */
    public OffsetCntrlTypeIter(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OffsetCntrlTypeIter(m_cPtr);
    }

    public OffsetCntrlType next() {
        // Maps the native code to a constant, or to null when no constant matches.
        return OffsetCntrlType.fromId(pkg.OffsetCntrlTypeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return pkg.OffsetCntrlTypeIter_hasNext(m_cPtr);
    }
}
