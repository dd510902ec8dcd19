package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.lhier;
import ui.data.signal.Signal;

public class TerminalVector extends OwnedNativeObject  {

    public TerminalVector() {
        super(lhier.new_TerminalVector(), true);
    }
    public TerminalVector(long ptr) {
        super(ptr, false);
    }
    public TerminalVector(TerminalObject term) {
        this();
        pushBack(term);
    }
    public TerminalVector(Collection<Signal> terms) {
        this();
        // Each Signal contributes the terminal returned by getTerm, not the Signal itself.
        for (Signal netListener : terms) {
            pushBack(netListener.getTerm());
        }
    }
    /**
     * The boolean only separates this overload from the Signal one, because Collection<Signal> and
     * Collection<?> erase to the same type; each element must be a TerminalObject, or a
     * ClassCastException is raised.
     */
    public TerminalVector(Collection<?> terms, boolean dummy) {
        this();
        for (Object netListener : terms) {
            pushBack((TerminalObject)netListener);
        }
    }

    // OwnedNativeObject method(s)

    public void deleteCObject() {
        lhier.delete_TerminalVector(m_cPtr);
    }

    // Vector<Terminal> method(s)

    public int size() {
        return lhier.TerminalVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public TerminalIter createIter() {
        long iter_cptr = lhier.TerminalVector_createIter(m_cPtr);
        if (iter_cptr == 0L) return null;
        return new TerminalIter(iter_cptr, this);
    }

    public void pushBack(TerminalObject term) {
        lhier.TerminalVector_push_back(m_cPtr, term.getCPtr());
    }

    @SuppressWarnings("unchecked")
    public ArrayList<TerminalObject> toList() {
        // The capacity is taken from size(), so the list need not grow while it is filled.
        ArrayList<TerminalObject> list = new ArrayList<TerminalObject>(size());
        TerminalIter iter = createIter();
        while (iter.hasNext()) {
            list.add(iter.nextTerminal());
        }
        return list;
    }

    // Return a List of Signals from the Terminals
    public List<Signal> toSignals(Netlist netlist) {
        List<Signal> signals = new ArrayList<Signal>(size());
        TerminalIter iter = createIter();
        while (iter.hasNext()) {
            // Terminals for which getSignal returns null are dropped, so the result may be shorter
            // than size().
            Signal sig = iter.nextTerminal().getSignal(netlist);
            if (sig != null) signals.add(sig);
        }
        return signals;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(1024);

        TerminalIter iter = createIter();
        while (iter.hasNext()) {
            // Each terminal is followed by ", ", so the last two characters are removed
            // afterwards.
            sb.append(iter.nextTerminal()).append(", ");
        }
        if (sb.length() > 0) {
            // For terminals a and b, the builder holds "a, b, ", which is trimmed to "a, b" and
            // gives "sz=2 [a, b]"; an empty vector skips the trim and gives "sz=0 []".
            sb.delete(sb.length()-2, sb.length());
        }
        return "sz=" + size() + " [" + sb.toString() + "]";
    }
}
