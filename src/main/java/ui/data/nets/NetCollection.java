/*
 * Owns a native net set: the constructor creates it natively, and deleteCObject frees it.
 */
package ui.data.nets;

import ui.data.common.OwnedNativeObject;
import ui.data.netlist.netlisti;

/**
 * A native set of netlist nets that a net search fills in place.
 */
public class NetCollection extends OwnedNativeObject {

    public NetCollection() {
        super(netlisti.new_LHNetSet(), true);
    }

    @Override
    public void deleteCObject() {
        netlisti.delete_LHNetSet(m_cPtr);
        // Zeroing the field marks the object as released, so m_cPtr no longer holds the freed
        // address.
        m_cPtr = 0L;
    }
}
