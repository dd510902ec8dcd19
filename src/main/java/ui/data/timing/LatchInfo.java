/*
 * Wraps a native latch-info address, and getBorrowedTime reads its value through timingi on every
 * call.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * Time borrowing details of a path through a latch.
 */
public class LatchInfo extends NativeObject {

    public LatchInfo(long cPtr) {
        super(cPtr);
    }

    public float getBorrowedTime() {
        return timingi.LatchInfo_getBorrowedTime(m_cPtr);
    }
}
