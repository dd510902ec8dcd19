/*
 * Owning wrapper around a native iterator of pre-emphasis values; next maps each native id through
 * LvdsPreEmphasis.fromId.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class LvdsPreEmphasisIter extends OwnedNativeObject {
    public LvdsPreEmphasisIter(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        pkg.delete_LvdsPreEmphasisTypeIter(m_cPtr);
    }

    public LvdsPreEmphasis next() {

        // Returns null if the native id matches neither constant.
        return LvdsPreEmphasis.fromId(pkg.LvdsPreEmphasisTypeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return pkg.LvdsPreEmphasisTypeIter_hasNext(m_cPtr);
    }
}
