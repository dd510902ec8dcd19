package ui.data.netlist.collections;

import ui.data.ahier.BusTerminal;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class BusTerminalVector extends OwnedNativeObject  {

    public BusTerminalVector() {
        // Allocates a new native vector and passes true as the owner flag, while the handle
        // constructor below passes false.
        super(lhier.new_BusTerminalVector(), true);
    }
    public BusTerminalVector(long ptr) {
        super(ptr, false);
    }
    public BusTerminalVector(BusTerminal term) {
        this();
        pushBack(term);
    }

    // OwnedNativeObject interface

    public void deleteCObject() {
        lhier.delete_BusTerminalVector(m_cPtr);
    }

    // Vector<BusTerminal> methods

    public int size() {
        return lhier.BusTerminalVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }
    public BusTerminalIter createIter() {
        long iter_cptr = lhier.BusTerminalVector_createIter(m_cPtr);
        // A zero handle from the native call yields null rather than an iterator, so callers must
        // check the result.
        if (iter_cptr == 0L) return null;
        return new BusTerminalIter(iter_cptr, this);
    }
    public void pushBack(BusTerminal term) {
        // Only the terminal's handle is passed on, so term must not be null.
        lhier.BusTerminalVector_push_back(m_cPtr, term.getCPtr());
    }
}
