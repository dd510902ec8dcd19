/*
 * Context menu for the options tree that turns the selected tree nodes into a set of design
 * objects and offers actions over that set: set and clear prohibit, entries supplied by a
 * SelectionMenu, unhighlight, mark, unmark, select, and add to selection. The set is collected
 * once in the constructor and shared by every entry. All entries therefore act on the same
 * objects, even if the tree selection changes while the menu is open. Each command entry first
 * selects the objects and then runs its handler.
 */
package ui.views.packageview;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.device.BankType;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext;

class SelectionPopupMenu extends ContextMenu {

	final PackageOptionsDialog owner;

	public SelectionPopupMenu(PackageOptionsDialog owner) {
		this.owner = owner;

		ViewContext wc = (ViewContext) owner.viewContext;
		Set itemsToProcess = collectSelectedObjects();

		{
			ActionCommand actionCommand = ActionCommand.SET_PROHIBIT;
			CommandHandler command = new ProhibitSelectAction(this, wc, owner, itemsToProcess);
			CommandMenuAction action = new CommandMenuAction(this.owner, actionCommand, command, itemsToProcess);
			// The prohibit icon is added only when the Synthetica look and feel is not active.
			if (!HLookAndFeel.isSyntheticaLNF()) {
				action.putValue(Action.SMALL_ICON, HIcon.PACKAGE_PIN_PROHIBIT.getSmallIcon());
			}
			add(action);
		}
		{
			ActionCommand actionCommand = ActionCommand.CLEAR_PROHIBIT;
			CommandHandler command = new ClearProhibitSelectAction(this, wc, owner, itemsToProcess);
			CommandMenuAction action = new CommandMenuAction(this.owner, actionCommand, command, itemsToProcess);
			add(action);
		}
		addSeparator();
		{
			// The SelectionMenu is given this menu and the same items, and adds its entries here.
			SelectionMenu sm = new SelectionMenu(wc, itemsToProcess, true);
			sm.filterForSchematicAddHighlight(this, itemsToProcess);
		}
		{
			ActionCommand actionCommand = ActionCommand.UNHIGHLIGHT_SELECTION;
			CommandHandler command = new UnhighlightSelectAction(this, wc, owner, itemsToProcess);
			CommandMenuAction action = new CommandMenuAction(this.owner, actionCommand, command, itemsToProcess);
			add(action);
		}
		{
			ActionCommand actionCommand = ActionCommand.MARK;
			CommandHandler command = new MarkSelectAction(this, wc, owner, itemsToProcess);
			CommandMenuAction action = new CommandMenuAction(this.owner, actionCommand, command, itemsToProcess);
			add(action);
		}
		{
			ActionCommand actionCommand = ActionCommand.UNMARK_SELECTION;
			CommandHandler command = new UnmarkSelectAction(this, wc, owner, itemsToProcess);
			CommandMenuAction action = new CommandMenuAction(this.owner, actionCommand, command, itemsToProcess);
			add(action);
		}
		// These two are plain actions rather than command handlers; the first replaces the
		// selection and the second extends it.
		add(new SelectObjectsAction(this.owner, itemsToProcess));
		add(new AddToSelectionAction(this.owner, itemsToProcess));
	}

	/**
	 * Returns an empty set when nothing is selected. The HashSet drops duplicates, so an object
	 * reached both through a group and through a selected child is added only once.
	 */
	private Set collectSelectedObjects() {
		Set itemsToProcess = new HashSet();
		TreePath[] paths = owner.optionsTree.getSelectionPaths();
		if (paths != null) {
			ViewContext wc = (ViewContext) owner.viewContext;
			Floorplan fp = wc.getFloorplan();
			PackageView3 v = owner.controller.getSideModel();
			// Paths are popped from the front and children pushed to the front, so the walk is
			// depth first; the order does not affect the result, since everything goes into a set.
			Deque queue = new ArrayDeque(Arrays.asList(paths));
			while (!queue.isEmpty()) {
				TreePath path = (TreePath) queue.pop();
				Object node = path.getLastPathComponent();

				// Push all children.
				for (int i = 0; i < owner.optionsTree.getModel().getChildCount(node); i++) {
					TreePath childPath = path.pathByAddingChild(owner.optionsTree.getModel().getChild(node, i));
					queue.push(childPath);
				}

				// Process node itself, depending on type.
				if (node instanceof PinNode) {
					String pinName = ((PinNode) node).getText();
					// Every pin the side model returns for this name is added.
					itemsToProcess.addAll(v.getPinsWithName(pinName));
				}
				else if (node instanceof IoBankNode) {
					String bankName = ((IoBankNode) node).text;
					itemsToProcess.add(v.getBankDevice(bankName));
				}
				else if (node instanceof DeviceNode) {
					BankType bankType = ((DeviceNode) node).bankType;
					// A bank type contributes every package pin of that type from the floorplan's
					// device package.
					itemsToProcess.addAll(fp.getDevicePackage().getPins(bankType));
				}
				else if (node instanceof PortNode) {
					RenderElement portType = ((PortNode) node).portType;
					SignalResolver nl = fp.getNetlist().getSigTree();
					ConstraintsHandler floorplanApi = fp.getFloorplanApi();
					// A signal is added when its terminal's fixed status matches the node and it
					// has a package pin. For example, a signal with a fixed terminal and a pin is
					// added under Fixed Ports, but not under Placed Ports.
					boolean fixedPort = portType == RenderElement.FIXED_PORT;
					for (Signal s : (ArrayList<Signal>) nl.getAllSignals()) {
						if (floorplanApi.isFixedTerm(s.getTerm()) == fixedPort) {
							if (nl.getPackagePinOf(fp, s) != null) {
								itemsToProcess.add(s);
							}
						}
					}
				}
			}
		}
		return itemsToProcess;
	}

}
