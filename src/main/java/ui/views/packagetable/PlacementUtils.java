/*
 * Resolves what the caller wants placed at a target and rejects a placement onto where the signal
 * already is. It asks the user before displacing placed signals, then unplaces them. Cancelling
 * and failures are reported by throwing IllegalStateException, so callers treat the exception as
 * an abort. After a successful unplace, the command group started here is left open; it is
 * finished here only on failure.
 */
package ui.views.packagetable;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.device.ByteGroup;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.Signal2;
import ui.data.signal.SignalResolver;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

public class PlacementUtils { // Common code (static functions) for reuse

    /**
     * Resolve the signal to be placed at the pin and, after the user confirms moving placed signals,
     * unplace the objects in the way inside a newly started command group.
     *
     * @return the resolved signal, or null when nothing is to be placed
     */
    static Object placeSignal(Component parent, Floorplan floorplan, Object sig, Object pin) {
        SignalResolver resolver = floorplan.getNetlist().getSigTree();
        if (sig instanceof String) {
            // An empty entry, or any text containing "unplace" in any letter case such as
            // "<Unplace>", means clearing the target, and sig becomes null.
            if (!Strings.isValid(sig) || ((String) sig).toLowerCase().contains("unplace")) {
                sig = null;
            } else {
                String name = (String) sig;
                sig = resolver.getSignalByName(name);
                if (sig == null) {
                    throw new IllegalStateException(name + " is an invalid signal name"); // Localize?
                }
            }
        }
        // A signal already at the chosen byte group, or a signal whose single package pin is the
        // chosen pin, is an unchanged placement and is rejected.
        if (sig instanceof Signal2 && pin instanceof ByteGroup) {
            Signal2 s = (Signal2) sig;
            ByteGroup bank = (ByteGroup) pin;
            ByteGroup groupPin = resolver.getByteGroupPin(floorplan, s);
            if (bank.equals(groupPin)) {
                // Should never get here
                throw new IllegalStateException();
            }
        } else if (sig instanceof Signal && pin instanceof PackagePin) {
            Signal s = (Signal) sig;
            PackagePin p = (PackagePin) pin;
            Collection list = floorplan.getPackagePins(s);
            if (list.size() == 1 && p.equals(list.iterator().next())) {
                // Should never get here
                throw new IllegalStateException();
            }
        }

        if (sig != null) {
            // old gathers everything to unplace: what sits at the target now plus the placed
            // objects of the signal. unique keeps only those found in exactly one of the two
            // groups, and these are what the user is asked about.
            Collection old = resolver.getUserObjects(floorplan, pin);
            Collection unique = new HashSet(old);
            // Will occupied pins be freed?  Ask user...
            for (Signal signal : (List<Signal>) resolver.getUserObjects(floorplan, sig)) {
                if (resolver.getPackagePinOf(floorplan, signal) != null) {
                    old.add(signal);
                    // Toggles membership: with A and B at the pin and placed signal objects A and
                    // C, unique ends as B and C.
                    if (unique.contains(signal)) {
                        unique.remove(signal);
                    } else {
                        unique.add(signal);
                    }
                }
            }

            if (sig instanceof Signal) {
                // The signal itself is neither unplaced nor listed.
                old.remove(sig);
                unique.remove(sig);
            }

            if (!unique.isEmpty()) {
                String dlgTitle = "Placing " + sig;
                String dlgMsg = Strings.createStringList(unique);
                dlgMsg += (unique.size() == 1) ? " is " : " are ";
                dlgMsg += " already placed and will be unplaced first. Would you like to continue?";
                int reply = MessageDialogs.showOptionsDialog(parent, dlgMsg, dlgTitle,
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Returns focus to the parent after the modal dialog.
                parent.requestFocusInWindow();
                // Any reply other than the first option, Yes, aborts before anything is changed.
                if (reply != 0) {
                    throw new IllegalStateException(); // Canceled
                }
            }

            if (!old.isEmpty()) {
                try {
                    CommandsProcessor.sharedInstance().startCommandGroup();
                    new PortCommands().unplacePorts(floorplan, old);
                } catch (Exception e) {
                    CommandsProcessor.sharedInstance().finishCommandGroup();
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }
        return sig;
    }

    private PlacementUtils() {
    }
}
