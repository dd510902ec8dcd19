/*
 * Condenses a selection of netlist objects by replacing the bits of a bus with the bus itself when
 * the whole bus is selected, while a partly selected bus stays as its selected bits. The input, a
 * collection, an array or one object, goes into a set, which collectMerged empties while building
 * the result. findMergeTarget maps each element to its bus for nets, inst terms, terminals and
 * signals and lists that bus's bits. An InterruptState can stop the work, and the result is then
 * empty.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.NetIter;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.signal.ComplementSignal;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.SignalBus;
import ui.utils.HSystem;

public class NetlistMerger {
    public static List merge(final Object o) {
        return mergeElements(o, null);
    }

    public static List mergeElements(final Object o, final InterruptState interruptState) {
        final long currentTimeMillis = System.currentTimeMillis();
        Set set = null;
        if (o instanceof Collection) {
            // The set drops duplicates, so each object is placed at most once, and the result
            // follows the set's iteration order rather than the input order.
            set = new HashSet((Collection) o);
        } else if (o.getClass().isArray()) {
            set = new HashSet(Arrays.asList((Object[]) o));
        } else {
            set = new HashSet(Collections.singleton(o));
        }
        final ArrayList<Object> list = new ArrayList<Object>(set.size());
        collectMerged(set, list, interruptState);
        // A partial result is discarded on interrupt, and the state is marked finished so the
        // canceller can see the merge has stopped.
        if (interruptState != null && interruptState.isInterrupted()) {
            list.clear();
            interruptState.markFinishedIfInterrupted();
        }
        list.trimToSize();
        HSystem.yak("mergeArrayElements: elapsed time " + (System.currentTimeMillis() - currentTimeMillis));
        return list;
    }

    // Replaces groups of bits by their bus when the whole bus is present, otherwise keeps the bits
    private static void collectMerged(final Set set, final List list, final InterruptState interruptState) {
        // A snapshot to walk while the set itself shrinks.
        final Object[] array = set.toArray(new Object[set.size()]);
        int n = 0;
        final int length = array.length;
        final HashSet<Object> set2 = new HashSet<Object>();
        Object target;
        while (!set.isEmpty() && (interruptState == null || !interruptState.isInterrupted())) {
            assert n < length;
            Object o;
            do {
                // Skips snapshot entries already removed as bits of an earlier bus.
                o = array[n++];
            } while (!set.contains(o));
            target = findMergeTarget(o, set2);
            if (target != null) {
                // Example with bus B of bits b0 to b3: with only b0 and b1 selected, b0 and b1 are
                // added; with all four bits selected, or with B itself selected, B alone is added.
                if (!target.equals(o) && !set.contains(target) && !set.containsAll(set2)) {
                    set2.retainAll(set);
                    list.addAll(set2);
                } else {
                    list.add(target);
                }
                // Removing the bus and all its bits keeps any of them from being visited again.
                set.remove(target);
                set.removeAll(set2);
            } else {
                set.remove(o);
                list.add(o);
            }
        }
    }

    // Returns the bus owning the given object and fills the set with the bus bits, or null if there is none
    private static Object findMergeTarget(final Object o, final Set set) {
        Object target = null;
        // Cleared first, so it is empty whenever no target is found.
        set.clear();
        if (o instanceof BusNet) {
            target = o;
        } else if (o instanceof AHNet) {
            target = AHNet.getBusNet((AHNet) o);
        }
        if (target != null) {
            final NetIter netIter = ((BusNet) target).bitIterator();
            while (netIter.hasNext()) {
                set.add(netIter.nextNet());
            }
            return target;
        }
        // Checked only when no bus net was found, so the first kind that yields a bus wins.
        if (o instanceof BusInstTerm) {
            target = o;
        } else if (o instanceof AHInstTerm) {
            target = ((AHInstTerm) o).getBusInstTerm();
        }
        if (target != null) {
            final AHInstTermIter ahInstTermIter = ((BusInstTerm) target).createInstTermBitIter();
            while (ahInstTermIter.hasNext()) {
                set.add(ahInstTermIter.nextInstTerm());
            }
            return target;
        }
        if (o instanceof BusTerminal) {
            target = o;
        } else if (o instanceof Terminal) {
            target = ((Terminal) o).getBusTerminal();
        }
        if (target != null) {
            final TerminalIter terminalIter = ((BusTerminal) target).createTerminalBitIter();
            while (terminalIter.hasNext()) {
                set.add(terminalIter.next());
            }
            return target;
        }
        if (o instanceof SignalBus) {
            target = o;
        } else if (o instanceof ComplementSignal) {
            target = ((ComplementSignal) o).getParentBus();
        }
        if (target != null) {
            final SigBusBitIter sigBusBitIter = ((SignalBus) target).createBitIter();
            while (sigBusBitIter.hasNext()) {
                set.add(sigBusBitIter.nextBit());
            }
            return target;
        }
        return null;
    }
}
