/*
 * Steps through the bus interfaces held by a native iterator and wraps each returned handle in a
 * BusInterface tied to the HierInstance given at construction. Both next and nextBusInterface
 * advance the native cursor, so call hasNext before each.
 */
package ui.data.chipscope;

import ui.data.HierInstance;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class BusInterfaceIter extends ListBackedIter {

    private HierInstance hierInstance;

    public BusInterfaceIter(long ptr, HierInstance hierInstance, OwnedNativeObject owner) {
        super(ptr, owner);
        this.hierInstance = hierInstance;
    }

    // -- Accessors -------------------------------------------------------- //

    public void deleteCObject() {
        // Frees the native iterator through its matching delete call.
        debugcorei.delete_DebugBusInterfaceIter(m_cPtr);
    }
    public boolean hasNext() {
        return debugcorei.DebugBusInterfaceIter_hasNext(m_cPtr);
    }

    public BusInterface nextBusInterface() {
        return new BusInterface(debugcorei.DebugBusInterfaceIter_next(m_cPtr), hierInstance);
    }

    // -- Mutators --------------------------------------------------------- //

    public void remove() {
        // Bus interfaces cannot be removed, so no-op here.
    }

    public Object next() { return nextBusInterface(); }

}
