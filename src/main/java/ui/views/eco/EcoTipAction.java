/*
 * Connects selected nets, pins and ports. run groups the selection by driver through
 * getConnectionMap, which may ask the user in ConnectNetDialog to pick a net for pins that have
 * none. confirmDontTouchNets then clears DON'T TOUCH properties with the user's consent, and a
 * ConnectNetTask applies the map inside a TaskDialog. A null map or a declined confirmation ends
 * the command without changes.
 */
package ui.views.eco;

import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import ui.cmd.TclCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Element2;
import ui.data.ahier.BusNet;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHNet;
import ui.data.ahier.Terminal;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.TaskDialog;
import ui.dlg.netprobes.ConnectNetDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoTipAction extends FloorplanBaseCommand {

	public EcoTipAction(ViewContext context) {
		super(context);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "ConnectNets";
	}

	@Override
	protected void run() {
		List selectionList = app.getSelection()
				.getSelectionList();
		// One-element array used as an out parameter, so getConnectionMap can return the dialog's
		// hierarchy. It stays null when no dialog is shown.
		AHInstance[] startNode = new AHInstance[1];

		Map netMap = getConnectionMap(selectionList, startNode);

		if (netMap == null) {
			return;     // Warnings have been reported
		}

		// Confirm with the user
		if (!confirmDontTouchNets(netMap)) {
			return;
		}

		ConnectNetTask task = new ConnectNetTask(this,
				app.getFloorplan(), netMap, startNode[0]);
		TaskDialog dialog = new TaskDialog(task);
		dialog.startLongTask();
	}

	/**
	 * Both report methods show the information icon under the same title.
	 */
	protected void reportError(String errorStr) {
		String title = "Connect Nets";
		MessageDialogs.showTypedMessage(app.getTopLevelFrame(), errorStr, title, JOptionPane.INFORMATION_MESSAGE);
	}

	protected void reportInfo(String errorStr) {
		String title = "Connect Nets";
		MessageDialogs.showTypedMessage(app.getTopLevelFrame(), errorStr, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/*
	 * Groups the selection into connection candidates. If no valid
	 * connection is found, the reason is reported; then, or when the user
	 * cancels the net choice, null is returned.
	 */
	private Map getConnectionMap(Object selection, AHInstance[] hierarchy) {
		PAFloorplan floorplan = app.getFloorplan();

		// Keys are the objects chosen as drivers, each mapped to a Set of objects to connect. A
		// null key is handled below.
		Map netToPinMap = TclCommands.groupByDriverGreedy(floorplan,
				selection);

		if (netToPinMap.isEmpty()) {
			// The leaf objects decide which hint is shown: nothing usable selected, no pins or
			// ports among them, or pins present but no valid pairing.
			Set leafObjects = TclCommands.collectLeafObjects(selection);
			// Report issue
			if (leafObjects.isEmpty() || ((Collection) selection).isEmpty()) {
				reportError("Select pins, ports, and nets before making connections");
			} else if (!Iterables.any(leafObjects, new ConnectNetsPinFilter(this))) {
				reportInfo("Select pins or ports to connect to selected nets");
			} else {
				reportInfo("No valid connections were found. Check existing connections on selected pins and ports.");
			}

			return null;
		}

		// A null key holds the pins that found no driver in the selection. Without one, the
		// grouping is used as it is.
		Set pinSet = (Set) netToPinMap.get(null);

		if (pinSet == null) {
			return netToPinMap;
		}

		assert (pinSet != null && !pinSet.isEmpty());

		ConnectNetDialog dialog = new ConnectNetDialog(app.getTopLevelFrame(),
				app, pinSet);

		dialog.showDialog();

		Object match = dialog.getSelection();
		// A null choice means the user cancelled, so nothing is connected.
		if (match == null) {
			return null;
		}

		assert match instanceof AHNet || match instanceof BusNet || match ==  TclCommands.POWER_PLACEHOLDER || match ==  TclCommands.GROUND_PLACEHOLDER;

		// Created the new selection map
		netToPinMap = TclCommands.groupByDriverGreedy(floorplan,
				Arrays.asList(new Object[] { match, pinSet }));
		// Get the hierarchy
		hierarchy[0] = dialog.getHierarchy();

		return netToPinMap;
	}

	//* Returns true only if the user is okay with the loss of the don't touch
	// properties.
	private boolean confirmDontTouchNets(Map netToPinMap) {
		PAFloorplan floorplan = app.getFloorplan();
		Set        dontTouch  = new HashSet();
		Set        keyset     = netToPinMap.keySet();

		// Each key and every member of its set are checked. The HashSet keeps an object that
		// occurs more than once to a single entry.
		for (Iterator pins = keyset.iterator(); pins.hasNext();) {
			Object  pinOrNet     = pins.next();

			if (pinOrNet instanceof TclAnyAccessor && floorplan.isDontTouch((TclAnyAccessor) pinOrNet)) {
				dontTouch.add((TclAnyAccessor) pinOrNet);
			}

			for (Iterator pins2 = ((Set) netToPinMap.get(pinOrNet)).iterator();pins2.hasNext();) {
				Object  pinOrNet2    = pins2.next();

				if (floorplan.isDontTouch((TclAnyAccessor) pinOrNet2)) {
					dontTouch.add(pinOrNet2);
				}
			}
		}

		if (!dontTouch.isEmpty()) {
			String  objects  = "";

			for (Iterator iterator = dontTouch.iterator(); iterator.hasNext();) {
				TclAnyAccessor obj       = (TclAnyAccessor) iterator.next();
				String         typeStr   = null;

				if (obj instanceof AHNet) {
					typeStr = "Net";
				} else if (obj instanceof AHInstTerm) {
					typeStr = "Cell Pin";
				} else if (obj instanceof Terminal) {
					typeStr = "Port";
				}

				// Only nets, cell pins and ports are listed. If none is listed, objects stays
				// empty, no prompt appears and the method returns true.
				if (typeStr != null) {
					objects += typeStr + ": " + floorplan.getHierName((Element2) obj) + "\n";
				}
			}

			if (Strings.isValid(objects)) {
				String message = "The objects below are marked 'DON\'T "
						+ "TOUCH', a property which must be removed to continue. Do "
						+ "you want to remove the properties and continue?\n\n"
						+ objects;
				String title = "Connect Nets";
				Object[]  options = { "Unset Property and Continue", "Cancel" };
				int confirm = MessageDialogs.showCustomOptionsDialog(
						app.getTopLevelFrame(), message, title,
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
						options, options[0]);

				// The first option maps to YES_OPTION. Any other result cancels the whole
				// connection.
				if (confirm == JOptionPane.YES_OPTION) {
					for (Iterator iterator = dontTouch.iterator();  iterator.hasNext();) {
						TclAnyAccessor obj = (TclAnyAccessor) iterator.next();

						// A failed unset is reported for that object, but the loop and the
						// connection continue.
						if (!floorplan.setDontTouch(obj, false)) {
							String msg = "Failed to unset 'DON\'T "
									+ "TOUCH' property for "
									+ floorplan.getHierName((Element2) obj);

							MessageDialogs.showTypedMessage(app.getTopLevelFrame(),
									msg,
									"Connect Nets",
									JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} else {
					return false;
				}
			}
		}

		return true;
	}
}
