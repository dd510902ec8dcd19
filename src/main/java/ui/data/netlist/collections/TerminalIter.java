package ui.data.netlist.collections;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.lhier;

public class TerminalIter extends ListBackedIter {

    public TerminalIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    // OwnedNativeObject method(s)

    public void deleteCObject() {
        lhier.delete_TerminalIter(m_cPtr);
    }

    // Iterator method(s)

    public TerminalObject nextTerminal() {
        // No zero check is made on the returned handle, so check hasNext before each call.
        return new TerminalObject(lhier.TerminalIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return lhier.TerminalIter_hasNext(m_cPtr);
    }

    public Object next() {
        return nextTerminal();
    }
}
