/*
 * Turns a placement value for a port into a site object and clears whatever is in the way before
 * placement. A string becomes a package pin, or null for unplacing. A site the port already holds,
 * or a pin outside the port's allowed range, is rejected with IllegalStateException. For a real
 * site, it gathers the signals already there plus the port's placed equivalents, asks the user to
 * confirm unplacing conflicts, and unplaces them inside a command group; cancelling or failing
 * also throws IllegalStateException.
 */
package ui.views.signaltree;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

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

/**
 * Helper class to resolve placement sites for ports
 */
public class PlacementResolver {
    static Object resolvePlacement(Component parent, Floorplan floorplan, Object placementsite, Object port) {
        SignalResolver resolver = floorplan.getNetlist().getSigTree();
        if (placementsite instanceof String) {
            // Strings that fail Strings.isValid, and any string containing unplace in any case,
            // such as the <Unplace> completion entry, mean no site; any other name must match a
            // package pin.
            if (Strings.isValid(placementsite) && !((String)placementsite).toLowerCase().contains("unplace")) {
                final Object name = placementsite;
                placementsite = floorplan.getDevicePackage().getPinByName((String) placementsite);
                if (placementsite == null) {
                    throw new IllegalStateException(name + " is an invalid package pin");
                }
            } else
                placementsite = null;
        }
        // Placing a byte-group signal on the byte group it already uses, or a signal on the single
        // pin it already has, throws without a message.
        if (port instanceof Signal2 && placementsite instanceof ByteGroup) {
            if ((placementsite).equals(resolver.getByteGroupPin(floorplan, (Signal2)port))) {
                throw new IllegalStateException();
            }
        } else if (port instanceof Signal && placementsite instanceof PackagePin) {
            Signal signal = (Signal)port;
            PackagePin pin = (PackagePin)placementsite;
            Collection sites = floorplan.getPackagePins(signal);
            if (sites.size() == 1 && pin.equals(sites.iterator().next())) {
                throw new IllegalStateException();
            } else if (!resolver.getSignalPinRange(floorplan, signal).contains(pin)) {
                throw new IllegalStateException(pin.getName() + " is an invalid placement site");
            }
        }
        if (placementsite != null) {
            Collection target = resolver.getAffectedSignals(floorplan, placementsite);  // target overlap; get the subset of ports at the selected placementsite
            // Conflicts are a toggled set: a placed equivalent not at the site is added, and one
            // already at the site is removed. Example: the site holds A and port P has a placed
            // equivalent Q, so target is {A, Q} and the conflicts are {A, Q}.
            Collection conflictCollection = new HashSet(target);
            for (Signal s : (List<Signal>)resolver.getAffectedSignals(floorplan, port)) {  // checking net equivalent signals for being placed
                if (resolver.getPackagePinOf(floorplan, s) != null) {
                    target.add(s);  // add s to list of signals to unplace
                    if (conflictCollection.contains(s))  // signal s is already conflicting
                        conflictCollection.remove(s);  // remove s from list of conflicts
                    else
                        conflictCollection.add(s);  // add s to list of conflicts
                }
            }
            if (port instanceof Signal) {
                target.remove(port);  // no conflicts for ourself
                conflictCollection.remove(port);  // no conflicts for ourself
            }
            if (!conflictCollection.isEmpty()) {
                String title = "Placing " + port;
                String text = Strings.createStringList(conflictCollection) + (conflictCollection.size() == 1 ? " is " : " are ");
                int choice = MessageDialogs.showOptionDialog(parent, text + " already placed and will be unplaced first. Would you like to continue?", title, 0, 3);
                parent.requestFocusInWindow();
                // Any answer other than 0 cancels the whole placement.
                if (choice != 0)
                    throw new IllegalStateException();  // cancel
            }
            if (!target.isEmpty()) {
                try {
                    CommandsProcessor.sharedInstance().startCommandGroup();
                    new PortCommands().unplacePorts(floorplan, target);
                } catch (Exception e) {
                    CommandsProcessor.sharedInstance().finishCommandGroup();
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }
        return placementsite;
    }

    private PlacementResolver() {
    }
}
