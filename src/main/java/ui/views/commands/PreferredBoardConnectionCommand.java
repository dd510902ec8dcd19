/*
 * Block-design command that connects selected board interfaces and board components automatically.
 * run collects the directly selected interfaces and expands each unlinked, enabled component into
 * the interfaces of one configuration mode. With a single mode that mode is used; with several
 * modes the user picks one in AutoConnectDialog. Each added interface is mapped to its component,
 * and the work then runs in AutoConnectTask inside a TaskDialog. The package-private fields are
 * shared with that task, and any disabled unlinked component stops the run with a warning before
 * anything changes.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.data.BoardComponent;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.device.BoardBusIntf;
import ui.data.model.BITab;
import ui.data.model.BITabComponent;
import ui.data.model.BITabComponentMode;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.AutoConnectDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class PreferredBoardConnectionCommand extends ViewCommand {
	/**
	 * Same window passed to super, kept with its BlockDesignWindow type.
	 */
	BlockDesignWindow view;
	/**
	 * Set by AutoConnectTask when it opens a command group, so that endTask knows to close it.
	 */
	boolean commandGroupStarted = false;
	/**
	 * Newline-separated reasons why interfaces or components could not be connected, shown when
	 * the task ends.
	 */
	String errorMessage = "";
	/**
	 * Summary of connections and new blocks, appended after errorMessage in the final dialog.
	 */
	String infoMessage = "";

	public PreferredBoardConnectionCommand(BlockDesignWindow mainWindow) {
		super(mainWindow);
		view = mainWindow;
	}

	@Override
	public boolean canShow() {
		// Visibility depends only on the cursor's type; canRun then requires the interface to be
		// unused or the component unlinked.
		ResourceItem cursorType = view.getSelection().getCursorType();
		if (cursorType.equals(RsbObjectType.RSB_BOARD_INTERFACE) ||
				cursorType.equals(ObjectType.BOARD_COMPONENT)) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean canRun() {
		Selectable cursor = view.getSelection().getCursor();
		if (cursor == null) {
			return false;
		}
		
		if (cursor instanceof BoardBusIntf) {
			return view.getBlockDesign().isDeviceUnused((BoardBusIntf)cursor);
		}
		if (cursor instanceof BoardComponent) {
			return view.getBlockDesign().isUnlinked((BoardComponent)cursor);
		}
		return false;
	}

	@Override
	public String getHandlerName() {
		return "PreferredBoardConnection";
	}

	@Override
	protected void run() {
		// Reset so state left over from an earlier run cannot leak into this one.
		commandGroupStarted = false;
		infoMessage = "";
		errorMessage = "";
		
		ArrayList<Selectable> selectables = view.getSelection().findObjects(RsbObjectType.RSB_BOARD_INTERFACE);
		ArrayList<Selectable> components = view.getSelection().findObjects(ObjectType.BOARD_COMPONENT);
		ArrayList<Selectable> enabledComponents = new ArrayList<Selectable>();
		HashMap<BoardBusIntf, BoardComponent> componentMap = new HashMap<BoardBusIntf, BoardComponent>();
		ArrayList<Selectable> ambiguousConfig = new ArrayList<Selectable>();
		BITab designHolder = view.getBlockDesign().getDesignHolder();
		// One builder collects text from every checkEnabled call, and the single-component warning
		// below prints all of it.
		StringBuilder reason = new StringBuilder();
		ArrayList<Selectable> disabledComponents = new ArrayList<Selectable>();

		for (Selectable obj : components) {
			BoardComponent component = (BoardComponent) obj;
			// Components that are already linked are skipped without a message.
			if (view.getBlockDesign().isUnlinked(component) ) {
				if (!designHolder.getComponentOf(component).checkEnabled(reason)) {
					disabledComponents.add(component);
				}
				else {
					enabledComponents.add(component);
					ArrayList<BITabComponentMode> modes = view.getBlockDesign().getDesignHolder().getSortedModes(component);
					// Several modes need the user's choice; with exactly one, its interfaces are
					// added at once.
					if(modes.size()>1){
						ambiguousConfig.add(component);
					}
					else {
						for (String bifName : (ArrayList<String>) modes.get(0).getInterfaces()) {
							selectables.add(m_project.getBoard().getBusInterfaceByName(bifName));
							// Maps the interface just added to the component it came from.
							componentMap.put((BoardBusIntf)selectables.get(selectables.size()-1), component);
						}
					}
				}
			}
		}
		
		if (disabledComponents.size()>0) {
			String title = "Board component cannot be connected";
			String message = "'" + disabledComponents.get(0).getName() + "' board component cannot be connected because " + reason.toString();
			if (disabledComponents.size()>1) {
				// For example, two disabled components out of five give "'2' out of 5 selected
				// board components are disabled".
				message = "'" + disabledComponents.size() +"' out of " + components.size() + " selected board components are disabled ";
			}
			MessageDialogs.showTypedMessage(view.getMainWindow(), message, "Auto Connect", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if (ambiguousConfig.size()>0) {
			
			AutoConnectDialog dlg = new AutoConnectDialog(view, view.getMainWindow(), ambiguousConfig);
			dlg.showDialog();
			// Cancelling the dialog ends the run before any change is made.
			if(!dlg.isOK()){
				return;
			}
			
			 Map<BoardComponent, BITabComponentMode> modes = dlg.getSelectedModes();
			 for(Map.Entry<BoardComponent, BITabComponentMode> entry : modes.entrySet()){
				 BITabComponent component = designHolder.getComponentOf(entry.getKey());
				 // The dialog's mode is used only for its name; the mode object comes from the
				 // design's component.
				 BITabComponentMode mode = component.getConfigurationMode(entry.getValue().getName());
				 for (String bifName : (ArrayList<String>) mode.getInterfaces()) {
						selectables.add(m_project.getBoard().getBusInterfaceByName(bifName));
						componentMap.put((BoardBusIntf)selectables.get(selectables.size()-1), component.getBoardComponent());
				}
			 }
		}
		
		// The selected components are passed as the selection to restore, and the expanded
		// interfaces as the work list.
		AutoConnectTask task = new AutoConnectTask(this, mainWindowContext.getPlanAheadTab(), selectables, componentMap, components);
		TaskDialog dlg = new TaskDialog(view.getMainWindow(), task);
		dlg.startLongTask();
	}
}
