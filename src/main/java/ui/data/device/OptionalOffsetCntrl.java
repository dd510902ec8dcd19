/*
 * Owns a native optional offset-control value and converts it to the enum. get yields null when
 * the holder's pointer is zero, and otherwise yields the matching constant, or null for an unknown
 * id.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalOffsetCntrl extends OwnedNativeObject
{
    public OptionalOffsetCntrl(long cPtr) {
        super(cPtr, true);
    }

    public OffsetCntrlType get() {
        if (pkg.OptionalOffsetCntrl_get_ptr(m_cPtr) == 0L) {
            return null;
        } else {
            return OffsetCntrlType.fromId(pkg.OptionalOffsetCntrl_get(m_cPtr));
        }
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OptionalOffsetCntrl(m_cPtr);
    }

}
