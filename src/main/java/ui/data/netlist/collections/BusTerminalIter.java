/*
 * Walks a native bus-terminal sequence through a handle and wraps each element handle it returns
 * in a BusTerminal.
 */
package ui.data.netlist.collections;

import ui.data.ahier.BusTerminal;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class BusTerminalIter extends ListBackedIter {

    public BusTerminalIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    // OwnedNativeObject method(s)

    public void deleteCObject() {
        lhier.delete_BusTerminalIter(m_cPtr);
    }

    // Iterator method(s)

    public BusTerminal nextBusTerminal() {
        // Each call advances the native cursor and wraps the returned handle as is, with no check
        // for zero, so check hasNext before each call.
        return new BusTerminal(lhier.BusTerminalIter_next(m_cPtr));
    }
    public boolean hasNext() {
        return lhier.BusTerminalIter_hasNext(m_cPtr);
    }

    /**
     * The untyped Iterator form, which delegates to nextBusTerminal.
     */
    public Object next() {
        return nextBusTerminal();
    }
}
