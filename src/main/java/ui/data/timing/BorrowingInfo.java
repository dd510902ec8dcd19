/*
 * Read-only wrapper around a native borrowing record. populate hands the native addresses of two
 * caller-supplied vectors to native code, which fills them.
 */
package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.StringVector;

/**
 * The time borrowing of a timing path: one description and one contribution per step.
 */
public class BorrowingInfo extends NativeObject {

    public BorrowingInfo(long cPtr) {
        super(cPtr);
    }

    /**
     * Appends each step's description and its contribution (ns) to the two vectors, in step.
     */
    public void populate(StringVector descriptions, FloatVector contributions) {
        // Both vectors must already be constructed and non-null, because getCPtr is called on each
        // of them before the native call.
        timingi.BorrowingInfo_populate(m_cPtr, descriptions.getCPtr(), contributions.getCPtr());
    }
}
