/*
 * Default schema for the application, named from the app name plus " Default", that fills the base
 * class hooks with concrete bindings. createCommandNameDefaults maps WorkspaceCommand and
 * ActionCommand constants to KeyStrokes, adding many entries only outside Labtools standalone mode
 * or only with a debug license. It then registers every shown command of both enums through a
 * ShortcutCreator kept for later use. createViewDefaults registers view actions by string action
 * key in ActionGroup groups. createEditorDefaults adds a second deferred editor install after the
 * base one.
 */
package ui.frmwork.shortcut;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.dlg.ip.AddIpPopup;
import ui.frmwork.ActionCommand;
import ui.frmwork.ActionGroup;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.CommentManager;
import ui.views.editor.EditorActions;

public class PAShortcutSchema extends BaseShortcutSchema {

	/**
	 * Assigned in createCommandNameDefaults, which runs during the base constructor. It is
	 * declared without an initializer, so that value is not reset when this class's own
	 * initialization runs.
	 */
	private ShortcutCreator defaultShortcutCreator;

	public PAShortcutSchema() {
		// defaultName is a static final, initialized when the class loads, so it is already set
		// when passed to the super constructor.
		super(defaultName);
	}
	
	protected void createCommandNameDefaults() {
		// Keys are Command constants from both enums; commands with no entry later look up null,
		// meaning no default keystroke.
		HashMap accels = new HashMap(ActionCommand.values().length);
		
		// Source-management keys exist only outside Labtools standalone mode.
		if (!HSystem.isLabtoolsStandaloneMode()) {
			accels.put(ActionCommand.ADD_SOURCES, createKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK)); 
			accels.put(ActionCommand.OPEN_SRCS, createKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK));
			accels.put(ActionCommand.SRC_ENABLE, createKeyStroke(KeyEvent.VK_EQUALS, InputEvent.ALT_MASK));
			accels.put(ActionCommand.SRC_DISABLE, createKeyStroke(KeyEvent.VK_MINUS, InputEvent.ALT_MASK));
			// ALT_MASK and SHIFT_MASK are distinct single bits, so adding them gives the same
			// value as OR-ing them.
			accels.put(ActionCommand.SRC_REIMPORT, createKeyStroke(KeyEvent.VK_8, InputEvent.ALT_MASK + InputEvent.SHIFT_MASK));
			accels.put(ActionCommand.IMPORT_ALL_SRCS, createKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK));
			accels.put(ActionCommand.SET_SRC_LIB, createKeyStroke(KeyEvent.VK_L, InputEvent.ALT_MASK));
		}

		accels.put(WorkspaceCommand.COPY, createKeyStroke(KeyEvent.VK_C,  InputEvent.CTRL_MASK));
		accels.put(WorkspaceCommand.CUT, createKeyStroke(KeyEvent.VK_X,  InputEvent.CTRL_MASK));
		accels.put(WorkspaceCommand.PASTE, createKeyStroke(KeyEvent.VK_V,  InputEvent.CTRL_MASK));

		// A modifier value of 0 binds the bare key with no modifiers.
		accels.put(WorkspaceCommand.DELETE, createKeyStroke(KeyEvent.VK_DELETE, 0));
		accels.put(WorkspaceCommand.FIND, createKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		accels.put(WorkspaceCommand.SHOW_PROPERTY_EDITOR, createKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));		
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			accels.put(ActionCommand.EDITOR_FIND_USAGES, createKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));		
			accels.put(ActionCommand.EDITOR_GO_TO_DEFINITION, createKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));		
			accels.put(ActionCommand.FIND_IN_FILES, createKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));			
			accels.put(ActionCommand.REPLACE_IN_FILES, createKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		}
		accels.put(ActionCommand.TCL_CONSOLE_WINDOW, createKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			accels.put(ActionCommand.SHOW_CONNECTIVITY, createKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.FED_TOGGLE_ROUTING_RESOURCES, createKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.SHOW_HIERARCHY, createKeyStroke(KeyEvent.VK_F6, 0));
			accels.put(ActionCommand.GOTO_SOURCE, createKeyStroke(KeyEvent.VK_F7, 0));
			// The same F7 keystroke is mapped for three goto commands; since the map is keyed by
			// command, each keeps its own entry.
			accels.put(ActionCommand.GOTO_XDC_SOURCE, createKeyStroke(KeyEvent.VK_F7, 0));
			accels.put(ActionCommand.GOTO_INSTANTIATION, createKeyStroke(KeyEvent.VK_F7, 0));
			accels.put(ActionCommand.GOTO_DEFINITION, createKeyStroke(KeyEvent.VK_F7, InputEvent.SHIFT_MASK));
		}
		
		accels.put(ActionCommand.ZOOM_IN, createKeyStroke(KeyEvent.VK_EQUALS,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.ZOOM_OUT, createKeyStroke(KeyEvent.VK_MINUS,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.ZOOM_FIT, createKeyStroke(KeyEvent.VK_0,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.ZOOM_AREA, createKeyStroke(KeyEvent.VK_R,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.PAN_SELECTION, createKeyStroke(KeyEvent.VK_F9,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.FIT_SELECTION, createKeyStroke(KeyEvent.VK_F9, 0));
		accels.put(ActionCommand.FIT_HIGHLIGHT, createKeyStroke(KeyEvent.VK_F9, InputEvent.SHIFT_MASK));
		
		accels.put(WorkspaceCommand.PROPERTIES,	createKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
		// Ctrl+E is the default for both the workspace properties command and the properties
		// window command.
		accels.put(ActionCommand.PROPERTIES_WINDOW, createKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
		
		accels.put(WorkspaceCommand.UNDO, createKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
		accels.put(WorkspaceCommand.REDO, createKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		
		
		accels.put(WorkspaceCommand.UNSELECT_ALL, createKeyStroke(KeyEvent.VK_F12, 0)); // unselect all
		
		accels.put(ActionCommand.SCHEMATIC, createKeyStroke(KeyEvent.VK_F4, 0)); // goto schematics
		accels.put(ActionCommand.HIGHLIGHT_DEFAULT_COLOR, createKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK)); 
		accels.put(ActionCommand.UNHIGHLIGHT_ALL, createKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_MASK)); 		

		accels.put(ActionCommand.MARK_DEFAULT_COLOR, createKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK)); 
		accels.put(ActionCommand.UNMARK_SELECTION, createKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)); 
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			accels.put(ActionCommand.UNPLACE, createKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
			
			// Ctrl+Shift+N for ADD_NET additionally requires a debug license.
			if (HSystem.isDebugLicensed()) {
				accels.put(ActionCommand.ADD_NET, createKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
			}
			
			accels.put(ActionCommand.ROUTE, createKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));		
			accels.put(ActionCommand.SWAP_LOCATIONS, createKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.RUN_SYNTHESIS, createKeyStroke(KeyEvent.VK_F11, 0));
		}
		
		accels.put(WorkspaceCommand.RESET_LAYOUT, createKeyStroke(KeyEvent.VK_F5, 0));
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			accels.put(ActionCommand.TOGGLE_VIEW_NAV, createKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
		}
		
		accels.put(WorkspaceCommand.SAVE_FILE, createKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		
		// RSB
		if (!HSystem.isLabtoolsStandaloneMode()) {
			// Ctrl+S is also given to SAVE_FILE and WAVEFORM_SAVE_CONFIGURATION; each command
			// still gets its own map entry.
			accels.put(ActionCommand.SAVE_DESIGN, createKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.SAVE_RSB_DESIGN, createKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.VALIDATE_RSB_DESIGN, createKeyStroke(KeyEvent.VK_F6, 0));
			accels.put(ActionCommand.OPEN_HIERARCHY_BLOCK, createKeyStroke(KeyEvent.VK_F4, 0));
			
			accels.put(ActionCommand.AUTO_CONNECT_PORTS, createKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.ROTATE_RSB_BLOCK_RIGHT, createKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.EXPAND_RSB_BLOCK, createKeyStroke(KeyEvent.VK_EQUALS,  InputEvent.SHIFT_MASK));
			accels.put(ActionCommand.COLLAPSE_RSB_BLOCK, createKeyStroke(KeyEvent.VK_MINUS,  InputEvent.SHIFT_MASK));
			accels.put(ActionCommand.OPEN_SOURCE, createKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
			accels.put(ActionCommand.OPEN_FILE, createKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			
			accels.put(ActionCommand.SELECT_PRIMITIVES, createKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
			
		}
		
		accels.put(ActionCommand.PRINT, createKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK)); // Print
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			//SIMULATION
			accels.put(ActionCommand.SIMULATION_LIVE_RESTART, createKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)); // Restart
			accels.put(ActionCommand.SIMULATION_LIVE_STEP, createKeyStroke(KeyEvent.VK_F8, 0)); // Step
			accels.put(ActionCommand.SIMULATION_LIVE_BREAK, createKeyStroke(KeyEvent.VK_F5, 0)); // Break
			accels.put(ActionCommand.SIMULATION_LIVE_RUN_ALL, createKeyStroke(KeyEvent.VK_F3, 0)); // RunAll
			accels.put(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME, createKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_DOWN_MASK)); // Run
		}
		
		accels.put(WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION, createKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		accels.put(WorkspaceCommand.WAVEFORM_RENAME_OBJECT, createKeyStroke(KeyEvent.VK_F2,  0));
		
		accels.put(ActionCommand.EXPAND_ALL_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_EQUALS,  InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		accels.put(ActionCommand.COLLAPSE_ALL_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_MINUS,  InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		accels.put(ActionCommand.EXPAND_CURRENT_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_EQUALS,  InputEvent.CTRL_MASK));
		accels.put(ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_MINUS,  InputEvent.CTRL_MASK));

		// and the rest, based on the workspace and action commands
		defaultShortcutCreator = new ShortcutCreator(this);
		// The set merges both enums, so iteration order is unspecified and commands reach the
		// creator in no fixed order.
		HashSet cmds = new HashSet();
		cmds.addAll(Arrays.asList(WorkspaceCommand.values()));
		cmds.addAll(Arrays.asList(ActionCommand.values()));

		for (Iterator i = cmds.iterator(); i.hasNext(); ) {
			Command cmd = (Command)i.next();

			// Commands whose key fails Strings.isValid, or that shouldShowCommand rejects, are
			// skipped. Shown commands without a map entry are passed a null keystroke.
			if (Strings.isValid(cmd.getKey()) && shouldShowCommand(cmd))
				defaultShortcutCreator.addCommandShortcut((KeyStroke)accels.get(cmd), cmd);
		}
		
		// These three extra keystrokes are passed for ZOOM_IN after the loop, in addition to its
		// mapped Ctrl+= entry.
		defaultShortcutCreator.addCommandShortcut(createKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), ActionCommand.ZOOM_IN);
		defaultShortcutCreator.addCommandShortcut(createKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), ActionCommand.ZOOM_IN);
		defaultShortcutCreator.addCommandShortcut(createKeyStroke(KeyEvent.VK_PLUS, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), ActionCommand.ZOOM_IN);
	}

	/**
	 * Also hides commands whose command set is internal, on top of the base NO_SHORTCUT rule.
	 */
	protected boolean shouldShowCommand(Command cmd) {
		return super.shouldShowCommand(cmd) && !cmd.getCommandSet().isInternal();
	}
	
	/**
	 * invokeLater runs tasks in submission order. The base class's editor install, queued outside
	 * SDX mode, therefore runs before this EditorActions install.
	 */
	protected void createEditorDefaults() {
		super.createEditorDefaults();
		
		// Install the editor shortcuts once the current event has been processed.
		SwingUtilities.invokeLater(()-> {
			EditorActions.installShortcuts();
		});
	
	}
	
	protected void createViewDefaults() {
		// One creator serves every view group below; each group/suffix pair comes from an
		// ActionGroup constant.
		ShortcutCreator shortcutCreator = new ShortcutCreator(this);

		//       Command, 											Caption, 							Group,  						Description
		if (!HSystem.isLabtoolsStandaloneMode()) {
			String group = ActionGroup.DEVICE.getParent();
			String desc = ActionGroup.DEVICE.getSuffix();
			if (HSystem.isDebugLicensed()) {
				shortcutCreator.addCommand(ActionCommand.ADD_NETS_MODE,  group, desc);
			}
			
			group = ActionGroup.PACKAGE.getParent();
			desc = ActionGroup.PACKAGE.getSuffix();
			shortcutCreator.addAction("togglepackageview", "Toggle Top and Bottom Views", group, desc);
			shortcutCreator.addAction("showpnpairs", "Show Differential I/O pairs", group, desc);
			
			group = ActionGroup.DESIGN_RUNS.getParent();
			desc = ActionGroup.DESIGN_RUNS.getSuffix();
			
			group = ActionGroup.NETLIST.getParent();
			desc = ActionGroup.NETLIST.getSuffix();
			shortcutCreator.addAction("autoscroll_to_selection", "Scroll to selected objects", group, desc);
		}
		
		String groupName = ActionGroup.PROPERTIES.getParent();
		String descriptionName = ActionGroup.PROPERTIES.getSuffix();
		shortcutCreator.addAction("backward", "Previous object", groupName, descriptionName);
		shortcutCreator.addAction("forward", "Next object", groupName, descriptionName);
		shortcutCreator.addAction("autoupdate", "Automatic update", groupName, descriptionName);
		shortcutCreator.addAction("select", "Select object", groupName, descriptionName);
		
		if (!HSystem.isLabtoolsStandaloneMode()) {
			groupName = ActionGroup.IO_PORTS.getParent();
			descriptionName = ActionGroup.IO_PORTS.getSuffix();

			groupName = ActionGroup.SCHEMATIC.getParent();
			descriptionName = ActionGroup.SCHEMATIC.getSuffix();
			shortcutCreator.addAction("previousview", "Previous schematic", groupName, descriptionName);
			shortcutCreator.addAction("nextview", "Next schematic", groupName, descriptionName);
			
			shortcutCreator.addAction("expandinside", "Expand all logic inside selected cell", groupName, descriptionName);
			shortcutCreator.addAction("collapseinside", "Collapse all logic inside selected cell", groupName, descriptionName);
			shortcutCreator.addAction("expandoutside", "Expand all logic outside selected cell", groupName, descriptionName);
			shortcutCreator.addAction("collapseoutside", "Collapse all logic outside selected cell", groupName, descriptionName);
			
			shortcutCreator.addAction("autohidepins", "Toggle Autohide pins for selected cell", groupName, descriptionName);
			shortcutCreator.addAction("addToSchematic", "Add selected elements to schematic", groupName, descriptionName);
			// Delete also removes selected elements in the schematic group, separately from the
			// workspace DELETE command.
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_DELETE, 0), "remove", "Remove selected elements from schematic", groupName, descriptionName);
			shortcutCreator.addAction("refresh", "Regenerate schematic", groupName, descriptionName);
			shortcutCreator.addAction("expand2flops", "Expand Cone To Flops or I/Os", groupName, descriptionName);
			shortcutCreator.addAction("expand2prims", "Expand Cone To Leaf Cells", groupName, descriptionName);
			shortcutCreator.addAction("expand2targetInsts", "Expand Cone between selected cells", groupName, descriptionName);
			
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_F8, 0), "magnifybuspin", "Magnify", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), "cycleselection", "Select All Leaf Cells in Schematic", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK), "selectall", "Select All", groupName, descriptionName);
			// The next-page and previous-page action keys end with a space, and that exact string
			// is the key registered.
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK), "nextpage ", "Goto Next Page", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK), "previouspage ", "Goto Previous Page", groupName, descriptionName);
			
			groupName = ActionGroup.IPI.getParent();
			descriptionName = ActionGroup.IPI.getSuffix();
			
				// These two use a literal "IP Integrator" group and "_system_builder" suffix
				// instead of the IPI values just read.
				shortcutCreator.addAction("Push into block", "Push into block", "IP Integrator", "_system_builder");
				shortcutCreator.addAction("Pop to parent block", "Pop up one level", "IP Integrator", "_system_builder");
			// IPI action keys come from BlockCanvas, AddIpPopup and CommentManager constants, so
			// the binding matches whatever those classes register.
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK), BlockCanvas.connectModeAction, "Connect Mode", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK), AddIpPopup.SHOW_IP_DETAILS_KEY, "Show IP Details", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_DOWN, 0), BlockCanvas.moveDownAction, "Move down selected item", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_UP, 0), BlockCanvas.moveUpAction, "Move up selected item", groupName, descriptionName);
			// "selectall" with Ctrl+A is registered again here under the IPI group, as well as
			// under the schematic group.
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK), "selectall", "Select All", groupName, descriptionName);
			
			// KeyEvent.CTRL_MASK is the same inherited InputEvent constant used elsewhere in this
			// class.
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), CommentManager.increaseSizeAction, "Increase text size of selected comment", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), CommentManager.decreaseSizeAction, "Decrease text size of selected comment", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK), "create_rsb_port_item", "Create port", groupName, descriptionName);
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK), "crearte_rsb_intf_port_item", "Create interface port", groupName, descriptionName);
			
			//BLOCK DESIGN
			//IPI~Block~~Add IP--- ---Ctrl+i--- ---
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK),BlockCanvas.addIpAction, "Add IP",groupName, descriptionName);
			//IPI~Block~~Search--- ---Ctrl+f--- ---
			shortcutCreator.addActionShortcut(createKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK),BlockCanvas.searchAction, "Search",groupName, descriptionName);			
		}
		
		// special keys
		groupName = ActionGroup.OTHER.getParent();
		descriptionName = ActionGroup.OTHER.getSuffix();
		// Uses KeyStroke's string syntax of modifiers followed by the key name;
		// KeyStroke.getKeyStroke(String) returns null for a string it cannot parse.
		shortcutCreator.addActionShortcut(parseKeyStroke("alt SLASH"), "search", "Search", groupName, descriptionName);
		shortcutCreator.addActionShortcut(parseKeyStroke("control MINUS"), "collapse_all", "Collapse All", groupName, descriptionName);
		shortcutCreator.addActionShortcut(parseKeyStroke("control EQUALS"), "expand_all", "Expand All", groupName, descriptionName);
		shortcutCreator.addActionShortcut(parseKeyStroke("control G"), "groupbytype", "Group by Type", groupName, descriptionName);
	}
	/**
	 * Stays null if createCommandNameDefaults never ran, as happens in SDX mode, where
	 * initDefaultShortcuts returns early.
	 */
	public ShortcutCreator getDefaultShortcutCreator() {
		return defaultShortcutCreator;
	}

	/**
	 * Thin wrapper over KeyStroke.getKeyStroke(int, int); the modifiers are passed through
	 * unchanged.
	 */
	private static KeyStroke createKeyStroke(int keyCode, int modifiers) {
		return KeyStroke.getKeyStroke(keyCode, modifiers);
	}

	private static KeyStroke parseKeyStroke(String keyStroke) {
		return KeyStroke.getKeyStroke(keyStroke);
	}
	
	public static final String SHORTCUTS_VERSION = "10.2.0";
	/**
	 * Computed once at class initialization from HSystem.getAppName, so an app name "X" gives the
	 * schema name "X Default".
	 */
	private static final String defaultName = HSystem.getAppName() + " Default";
}
