/*
 * Builds the context-menu items for the block design canvas and runs the work behind them. A
 * typical factory method makes a MenuItem, attaches a listener built with this controller, and
 * sets the enabled state from the current selection and from HSystem.isLongTaskRunning(). Many
 * items wrap a registered command through createCommandItem. Others call native design functions
 * through rsbi, open a dialog, or start a task inside a TaskDialog. Some values pass from one
 * action to a later one: Copy Pblock fills the static pblockSource that Paste Pblock reads, and an
 * accepted createPort stores the name that getIpName returns.
 */
package ui.views.blockdesign;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.cmd.ProjectCommands;
import ui.data.ObjectType;
import ui.data.PAEnvUtils;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreContext;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpDataIterator;
import ui.data.coregen.IpDataSummary;
import ui.data.design.SourceFile;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.PartitionTclUtils;
import ui.data.model.AddrSegment;
import ui.data.model.AddressBlock;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.CompoundBlock;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.PfmInterface;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.TaskDialog;
import ui.dlg.ip.AddIpPopup;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.project.ProjectUpdateMode;
import ui.resource.ResourceStrings;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/**
 * Both constructors pass the window and the collection to SelectionMenu. The collection field
 * declared below is a separate field and holds only what other code assigns to it.
 */
public class DesignController extends SelectionMenu {
    /**
     * Returned by getHierBlock; nothing in this class assigns it.
     */
    HierBlock hierBlock;
    Collection collection;

    /**
     * Supplies the selection, the block design, the writability and editability checks, and the
     * command lookups that nearly every item and action here relies on.
     */
    BlockDesignWindow designWindow;
    String ipName;
    /**
     * Read once, when the controller is constructed, from the shared PAEnvUtils instance.
     */
    String productName = PAEnvUtils.sharedInstance().getProductName();
    /**
     * Stays null when the two-argument constructor is used. Methods that test it for null fall
     * back to m_mainWindow as the dialog parent. Methods that dereference it directly, such as
     * selectAllItem, searchItem, addModule and the pblock and pin items, need the three-argument
     * constructor.
     */
    BlockCanvas canvas;
    private String pendingName;
    // The hierarchy block made by the last group-cells dialog, null if the name was not found.
    HierBlock groupedCell;


    /**
     * Builds a controller without a canvas, so only code paths that test canvas for null, such as
     * runWithProgressForHierarchy and createHierarchy, work with it.
     */
    public DesignController(BlockDesignWindow designWindow, Collection collection) {
    	super(designWindow, collection);
    	this.designWindow = designWindow;
    }

    /**
     * Builds a controller tied to one canvas. The canvas-dependent items and actions need this
     * form.
     */
    public DesignController(BlockDesignWindow designWindow, BlockCanvas canvas, Collection collection) {
    	super(designWindow, collection);
        this.designWindow = designWindow;
        this.canvas = canvas;
    }

    public HierBlock getHierBlock() {
        return hierBlock;
    }

    /**
     * Enabled whenever no long task is running. Whether component3 may be edited is checked only
     * later, when createHierarchy runs.
     */
    public MenuItem createHierarchyItem(RsbDiagramTree owner, Component3 component3) {
    	MenuItem item = new MenuItem("Create Hierarchy...", ResourceStrings2.SystemBuilderMenu_CREATE_HIERARCHY);
    	CreateHierarchyAction action = new CreateHierarchyAction(this, owner, component3);
    	item.addActionListener(action);
    	boolean enabled = !HSystem.isLongTaskRunning();
    	item.setEnabled(enabled);

        return item;
    }

    /**
     * The item is only a gate here. groupCells rebuilds the block list from the selection when the
     * dialog is opened.
     */
    public MenuItem groupCellsItem(Runnable finalAction) {
        MenuItem result = new MenuItem("Group Cells...", ResourceStrings2.SystemBuilderMenu_GROUP_CELLS);
        GroupCellsAction action = new GroupCellsAction(this, finalAction);
        result.addActionListener(action);
        // With blocks A and B both under parent P, the item is enabled. Adding block C under
        // parent Q disables it. An empty block selection also disables it.
        boolean enabled = allSameParent();
        result.setEnabled(enabled);

        return result;
    }
    
    /**
     * The "selectall" action command lets a listener shared by several items tell this one apart.
     * The same string is the key used to look up its shortcut.
     */
    protected MenuItem selectAllItem(ActionListener actionListener) {
    	MenuItem result = new MenuItem("Select All", HIcon.SELECT_ALL, ResourceStrings2.SystemBuilderMenu_SELECT_ALL);
        result.setActionCommand("selectall");
        result.addActionListener(actionListener);
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator("selectall");
        // The shortcut manager may have no binding for the key; in that case the item simply shows
        // no accelerator.
        if (stroke != null) {
        	result.setAccelerator(stroke);
        }
        // Disabled when the canvas has nothing on it, because there would be nothing to select.
        result.setEnabled(!canvas.isEmpty());
        
        return result;
    }

    /**
     * Enabled when at least one selected hierarchy block has no configuration GUI and no long task
     * is running.
     */
    public MenuItem ungroupHierarchyItem() {
        MenuItem result = new MenuItem("Ungroup Hierarchy", ResourceStrings2.SystemBuilderMenu_UNGROUP_HIERARCHY);
        UngroupHierarchyAction action = new UngroupHierarchyAction(this);
        result.addActionListener(action);
        boolean enabled = hasHierBlockWithoutConfigGui();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem openIpExampleItem() {
        // When the block design has unsaved changes, the item is built by hand so that
        // OpenIpExampleAction wraps the command handler. Otherwise the plain command item is
        // returned.
        if (designWindow.getBlockDesign().isModified()) {
            MenuItem result = new MenuItem(ActionCommand.OPEN_IP_EXAMPLE_DESIGN);
            CommandHandler commandHandler = wp.findCommand(ActionCommand.OPEN_IP_EXAMPLE_DESIGN);
            OpenIpExampleAction action = new OpenIpExampleAction(this, commandHandler);
            result.addActionListener(action);
            // Enabled state, visibility and an optional caption all come from the handler, so the
            // hand-built item looks like the command item would.
            result.setEnabled(commandHandler.canRunCommand());
            result.setVisible(commandHandler.canShowCommand());
            if (commandHandler.getCaption() != null) {
                result.setText(commandHandler.getCaption());
            }
            
            return result;
        } else {
            return createCommandItem(ActionCommand.OPEN_IP_EXAMPLE_DESIGN);
        }
    }

    /**
     * The listener runs finalAction, which the caller supplies. The accelerator comes from the
     * canvas's start-connection shortcut when one is bound.
     */
    public MenuItem startConnectionModeItem(Runnable finalAction) {
    	MenuItem result = new MenuItem("Start Connection Mode", ResourceStrings2.SystemBuilderMenu_START_CONNECTION_MODE);
        RunnableActionListener action = new RunnableActionListener(this, finalAction);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator(BlockCanvas.START_CONNECTION_SHORTCUT);
        if (stroke != null) {
            result.setAccelerator(stroke);
        }
        
        return result;
    }

    /**
     * Unlike the start item, this one is never disabled, not even while a long task runs.
     */
    public MenuItem endConnectionModeItem(Runnable finalAction) {
        MenuItem result = new MenuItem("End Connection Mode", ResourceStrings2.SystemBuilderMenu_END_CONNECTION_MODE);
        RunnableActionListener action = new RunnableActionListener(this, finalAction);
        result.addActionListener(action);

        return result;
    }

    /**
     * The platform-debug project setting chooses between the "Debug" and "Mark Debug" captions.
     * The same flag is passed to DebugAction and to hasNonDebuggableSelection, so the label, the
     * action and the enabled test agree.
     */
    public MenuItem debugItem() {
        MenuItem result;
        boolean debug = ProjectSettings.isEnablePlatformDebug();
        if (debug) {
        	result = new MenuItem("Debug", ResourceStrings2.SystemBuilderMenu_DEBUG);
        } else {
        	result = new MenuItem("Mark Debug", HIcon.DEBUG_GREEN, ResourceStrings2.SystemBuilderMenu_MARK_DEBUG);
        }
        DebugAction action = new DebugAction(this, debug);
        result.addActionListener(action);
        boolean enabled = hasNonDebuggableSelection(debug);
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);
        
        return result;
    }

    /**
     * Enabled only when at least one selected interface connection is not yet marked for
     * simulation.
     */
    public MenuItem markSimulationItem() {
        MenuItem result = null;
        String tooltip = "Always show this transaction in simulation waveform view";
        result = new MenuItem("Mark Simulation", ResourceStrings2.SystemBuilderMenu_ALWAYS_SHOW_THIS_TRANSACTION_IN_SIMULATION);
        MarkSimulationAction action = new MarkSimulationAction(this);
        result.addActionListener(action);
        boolean enabled = hasUnmarkedSimInterfaces();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Any selected interface connection enables the item; their current trace state is not checked
     * here.
     */
    public MenuItem toggleTraceItem() {
        MenuItem result = new MenuItem("Toggle Trace", ResourceStrings2.SystemBuilderMenu_TOGGLE_TRACE);
        ToggleTraceAction action = new ToggleTraceAction(this);
        result.addActionListener(action);
        boolean enabled = hasInterfaceConnections();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Enabled by any selected interface connection. setHdlAttribute later works on the first one
     * only.
     */
    public MenuItem setHdlAttributeItem() {
        MenuItem result = new MenuItem("Set HDL Attribute...", ResourceStrings2.SystemBuilderMenu_SET_HDL_ATTRIBUTE);
        SetHdlAttributeAction action = new SetHdlAttributeAction(this);
        result.addActionListener(action);
        boolean enabled = hasInterfaceConnections();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem makeSystemInterfaceItem() {
        MenuItem result = new MenuItem("Make System Interface", ResourceStrings2.SystemBuilderMenu_MAKE_SYSTEM_INTERFACE);
        MakeSystemInterfaceAction action = new MakeSystemInterfaceAction(this);
        result.addActionListener(action);
        // unconnectedPorts is evaluated here, when the menu is built, and again by
        // makeSystemInterface when the item is clicked.
        boolean enabled = unconnectedPorts().size() > 0;
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem connectSystemInterfaceItem() {
        MenuItem result = new MenuItem("Connect to System Interface", ResourceStrings2.SystemBuilderMenu_CONNECT_TO_SYSTEM_INTERFACE);
        ConnectSystemInterfaceAction action = new ConnectSystemInterfaceAction(this);
        result.addActionListener(action);
        // Requires exactly two selected objects of the same pin kind; see
        // canConnectToSystemInterface.
        boolean enabled = canConnectToSystemInterface();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem clearDebugItem() {
        MenuItem result;
        // Uses the same platform-debug flag as debugItem, choosing "Clear Debug" or "Unmark Debug"
        // and the matching test in hasDebugMarkedSelection.
        boolean debug = ProjectSettings.isEnablePlatformDebug();
        if (debug) {
        	result = new MenuItem("Clear Debug", ResourceStrings2.SystemBuilderMenu_CLEAR_DEBUG);
        } else {
        	result = new MenuItem("Unmark Debug", ResourceStrings2.SystemBuilderMenu_UNMARK_DEBUG);
        }
        ClearDebugAction action = new ClearDebugAction(this, debug);
        result.addActionListener(action);
        boolean enabled = hasDebugMarkedSelection(debug);
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem clearSimulationItem() {
        MenuItem result = null;
        boolean debug = ProjectSettings.isEnablePlatformDebug();
        String tooltip = "Do not display transaction automatically in simulation waveform view";
        result = new MenuItem("Clear Simulation", ResourceStrings2.SystemBuilderMenu_DO_NOT_DISPLAY_TRANSACTION_AUTOMATICALLY);
        ClearSimulationAction action = new ClearSimulationAction(this);
        result.addActionListener(action);
        // Enabled only when at least one selected interface connection is already marked for
        // simulation.
        boolean enabled = hasMarkedSimInterfaces();
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Like the other one-line factories below, this delegates wholly to createCommandItem with the
     * named command.
     */
    public MenuItem createPartitionDefinitionItem() {
        return createCommandItem(ActionCommand.CREATE_PARTITION_DEFINITION);
    }

    public MenuItem createTeamBdItem() {
        return createCommandItem(ActionCommand.CREATE_TEAM_BD);
    }

    public MenuItem createReconfigModuleItem() {
        return createCommandItem(ActionCommand.CREATE_RECONFIG_MODULE);
    }

    public MenuItem addReconfigurableModuleItem() {
        return createCommandItem(ActionCommand.ADD_RECONFIGURABLE_MODULE);
    }

    public MenuItem elfFileAssociationItem() {
        return createCommandItem(ActionCommand.ELF_FILE_ASSOCIATION);
    }

    public MenuItem makeConnectionItem() {
        return createCommandItem(ActionCommand.MAKE_CONNECTION);
    }

    public MenuItem autoConnectPortsItem() {
        return createCommandItem(ActionCommand.AUTO_CONNECT_PORTS);
    }

    public MenuItem gotoSourceItem() {
        return createCommandItem(ActionCommand.GOTO_SOURCE);
    }

    public MenuItem createCommentItem(Runnable runnable) {
        MenuItem result = new MenuItem("Create Comment", ResourceStrings2.SystemBuilderMenu_CREATE_COMMENT);
        RunnableActionListener action = new RunnableActionListener(this, runnable);
        result.addActionListener(action);
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK_INTERFACE, RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_INTERFACE, RsbObjectType.RSB_EXTERNAL_PORT};
        // Counts only blocks, hierarchy blocks, block pins and interfaces, and external ports and
        // interfaces. With none or one of them selected the item is enabled; with two blocks
        // selected it is not. Other selected kinds, such as nets, do not count.
        boolean enabled = (designWindow.getSelection().findObjectsOfTypes(types).size() <= 1);
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem editCommentItem(Runnable finalAction) {
        MenuItem result = new MenuItem("Edit Comment", ResourceStrings2.SystemBuilderMenu_EDIT_COMMENT);
        RunnableActionListener action = new RunnableActionListener(this, finalAction);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * The caller's runnable does the resizing. Like decreaseSizeItem, this item is gated only by
     * the long-task check.
     */
    public MenuItem increaseSizeItem(Runnable runnable) {
        MenuItem result = new MenuItem("Increase Size", ResourceStrings2.SystemBuilderMenu_INCREASE_SIZE);
        RunnableActionListener action = new RunnableActionListener(this, runnable);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem decreaseSizeItem(Runnable runnable) {
        MenuItem result = new MenuItem("Decrease Size", ResourceStrings2.SystemBuilderMenu_DECREASE_SIZE);
        RunnableActionListener action = new RunnableActionListener(this, runnable);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem associateCommentItem(Runnable finalAction) {
        MenuItem result = new MenuItem("Associate Comment", ResourceStrings2.SystemBuilderMenu_ASSOCIATE_COMMENT);
        AssociateCommentAction action = new AssociateCommentAction(this, finalAction);
        result.addActionListener(action);
        boolean enabled = false;
        // The parent found by the canvas selection controller becomes the owner the comments would
        // be attached to.
        Selectable cursor = canvas.getSelectionController().findSelectedParent();
        if (cursor != null) {
            ArrayList comments = designWindow.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK);
            Iterator it = comments.iterator();
            while (it.hasNext()) {
                // A comment already owned by that parent is skipped. For example, with parent A
                // selected and comments owned by A and by nobody, the unowned comment enables the
                // item.
                if (cursor.equals(((Comment) (Selectable) it.next()).getOwner())) continue;
                enabled = true;
                break;
            }
        }
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Enabled when at least one selected comment has an owner to detach from.
     */
    public MenuItem dissociateCommentItem(Runnable finalAction) {
        MenuItem result = new MenuItem("Dissociate Comment", ResourceStrings2.SystemBuilderMenu_DISSOCIATE_COMMENT);
        DissociateCommentAction action = new DissociateCommentAction(this, finalAction);
        result.addActionListener(action);
        boolean enabled = false;
        ArrayList comments = designWindow.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK);
        for (Selectable selectable : (ArrayList<Selectable>) comments) {
            if (((Comment) selectable).getOwner() == null) continue;
            enabled = true;
            break;
        }
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Works on the canvas and comment passed in, not on this controller's canvas field.
     */
    public MenuItem formatCommentItem(BlockCanvas canvas, Comment comment) {
        MenuItem result = new MenuItem("Format Comment...", ResourceStrings2.SystemBuilderMenu_FORMAT_COMMENT);
        FormatCommentAction action = new FormatCommentAction(this, canvas, comment);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem createDeleteItem() {
        return createCommandItem(WorkspaceCommand.DELETE);
    }

    public MenuItem createCopyItem() {
        return createCommandItem(WorkspaceCommand.COPY);
    }

    public MenuItem createPasteItem() {
        return createCommandItem(WorkspaceCommand.PASTE);
    }

    /**
     * The block argument plays no part; the generic IP settings command item is returned.
     */
    public MenuItem createIpSettingsItem(Block block) {
        return ipSettingsItem();
    }

    /**
     * Connection and port properties both come from the same createPropertiesItem call.
     */
    public MenuItem createConnectionPropertiesItem() {
        return createPropertiesItem();
    }

    public MenuItem createPortPropertiesItem() {
        return createPropertiesItem();
    }

    public MenuItem createRunHlsItem() {
        return createCommandItem(ActionCommand.VSI_BUILD_HLS);
    }

    public MenuItem createMarkInterfaceDebugItem() {
        return createCommandItem(ActionCommand.MARK_DEBUG_NET);
    }

    public MenuItem createClearInterfaceDebugItem() {
        return createCommandItem(ActionCommand.UNMARK_DEBUG_NET);
    }

    public MenuItem createHighlightNetItem() {
        return createCommandItem(ActionCommand.HIGHLIGHT);
    }

    public MenuItem createSystemDisconnectionItem() {
        return createCommandItem(ActionCommand.DISCONNECT_RSB_PIN);
    }

    public MenuItem createPblockItem() {
        return createCommandItem(ActionCommand.NEW_PBLOCK);
    }

    /** Block whose pblock the "Copy Pblock" item took; "Paste Pblock" assigns it to the selected blocks. */
    private static ReposBlock pblockSource;

    /**
     * The cursor is read when the menu is built, not when the item is clicked, so the block that
     * was under the cursor while the menu was open is the one recorded.
     */
    public MenuItem createCopyPblockItem() {
        MenuItem result = new MenuItem("Copy Pblock", ResourceStrings2.SystemBuilderMenu_COPY_PBLOCK);
        Selectable cursor = canvas.getSelectionController().findSelectedParent();
        result.addActionListener(new RunnableActionListener(this, () -> {
            // The source is static, so it is shared by every DesignController instance and stays
            // set after this menu closes.
            if (cursor instanceof ReposBlock) pblockSource = (ReposBlock) cursor;
        }));
        // Only a repository block can serve as a pblock source.
        result.setEnabled(cursor instanceof ReposBlock && !HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createPastePblockItem() {
        MenuItem result = new MenuItem("Paste Pblock", ResourceStrings2.SystemBuilderMenu_PASTE_PBLOCK);
        result.addActionListener(new RunnableActionListener(this, () -> {
            // Writability is checked at click time, so a design that became read-only after the
            // copy is left untouched.
            if (pblockSource == null || !designWindow.checkDesignWritable()) return;
            ResourceItem[] types = { RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK };
            for (Selectable obj : (ArrayList<Selectable>) designWindow.getSelection().findObjectsOfTypes(types)) {
                // Skipping the source itself keeps a block from copying its pblock onto itself.
                // Selected hierarchy blocks that are not ReposBlock instances are passed over as
                // well.
                if (obj instanceof ReposBlock && obj != pblockSource) ((ReposBlock) obj).copyPblockFrom(pblockSource);
            }
            // One refresh after the whole loop, rather than one per block.
            canvas.refresh();
        }));
        // Enabled as soon as any controller has recorded a source, even one from another canvas.
        result.setEnabled(pblockSource != null && !HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createPinLeftItem() {
        // The side strings "left", "right", "top" and "bottom" are passed unchanged to the native
        // pin call in pinSideItem.
        return pinSideItem("Pin Left", ResourceStrings2.SystemBuilderMenu_PIN_LEFT, "left");
    }

    public MenuItem createPinRightItem() {
        return pinSideItem("Pin Right", ResourceStrings2.SystemBuilderMenu_PIN_RIGHT, "right");
    }

    public MenuItem createPinTopItem() {
        return pinSideItem("Pin Top", ResourceStrings2.SystemBuilderMenu_PIN_TOP, "top");
    }

    public MenuItem createPinBottomItem() {
        return pinSideItem("Pin Bottom", ResourceStrings2.SystemBuilderMenu_PIN_BOTTOM, "bottom");
    }

    /** Pins the selected blocks and ports of the shown block to the given side of the canvas. */
    private MenuItem pinSideItem(String caption, HResource resource, final String side) {
        MenuItem result = new MenuItem(caption, resource);
        result.addActionListener(new RunnableActionListener(this, () -> {
            // Checked when the item is clicked. A read-only design leaves every object where it
            // is.
            if (!designWindow.checkDesignWritable()) return;
            // The hierarchy block shown on this canvas; it is resolved when the item is clicked.
            HierBlock block = canvas.getBlock().getHierBlock();
            ResourceItem[] types = { RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK,
                    RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_PORT,
                    RsbObjectType.RSB_BLOCK_INTERFACE, RsbObjectType.RSB_EXTERNAL_INTERFACE };
            for (Selectable obj : (ArrayList<Selectable>) designWindow.getSelection().findObjectsOfTypes(types)) {
                // Selected objects outside this hierarchy block are skipped. Every listed type is
                // treated as a Component2 for its native pointer.
                if (block.belongsToThis(obj)) rsbi.RSBHierBlock_pinToSide(block.getCPtr(), ((Component2) obj).getBaseCPtr(), side);
            }
            // The layout is refreshed once, after all the selected objects have been pinned.
            canvas.refreshLayout();
        }));
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createLaunchBsbItem() {
        MenuItem result = new MenuItem("Launch BSB", ResourceStrings2.SystemBuilderMenu_LAUNCH_BSB);
        // Launches for whatever hierarchy block the canvas shows at click time, whatever is
        // selected.
        result.addActionListener(new RunnableActionListener(this,
                () -> rsbi.RSBHierBlock_launchBsb(canvas.getBlock().getHierBlock().getCPtr())));
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    /** The block under the selection cursor, or null. */
    private Block cursorBlock() {
        Selectable cursor = designWindow.getSelection().getCursor();
        return cursor instanceof Block ? (Block) cursor : null;
    }

    /**
     * The enabled test is computed by the caller when the menu is built. The task runs only when
     * the item is clicked, and it is also blocked while a long task runs.
     */
    private MenuItem engineItem(String caption, HResource resource, boolean enabled, Runnable task) {
        MenuItem result = new MenuItem(caption, resource);
        result.addActionListener(new RunnableActionListener(this, task));
        result.setEnabled(enabled && !HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem getLaunchItem() {
        Block block = cursorBlock();
        // The block is captured when the menu is built. The task runs only from an enabled item,
        // which requires a non-null block that the native check says can launch.
        return engineItem("Launch", ResourceStrings2.SystemBuilderMenu_LAUNCH,
                block != null && rsbi.RSBBlock_canLaunch(block.getBaseCPtr()),
                () -> rsbi.RSBBlock_launch(block.getBaseCPtr()));
    }

    public MenuItem getLogoItem() {
        Block block = cursorBlock();
        // Passes true for enabled and controls the item through visibility instead: with no block,
        // or a block without a logo, the item is hidden.
        MenuItem result = engineItem("Show Logo", ResourceStrings2.SystemBuilderMenu_SHOW_LOGO, true,
                () -> rsbi.RSBBlock_showLogo(block.getBaseCPtr()));
        result.setVisible(block != null && rsbi.RSBBlock_hasLogo(block.getBaseCPtr()));

        return result;
    }

    public MenuItem getOpenCompoundItem() {
        Selectable cursor = designWindow.getSelection().getCursor();
        // Both Open and Close are enabled for any compound block under the cursor, whether or not
        // it is already open.
        return engineItem("Open", ResourceStrings2.SystemBuilderMenu_OPEN_COMPOUND, cursor instanceof CompoundBlock,
                () -> ((CompoundBlock) cursor).open());
    }

    public MenuItem getCloseCompoundItem() {
        Selectable cursor = designWindow.getSelection().getCursor();
        return engineItem("Close", ResourceStrings2.SystemBuilderMenu_CLOSE_COMPOUND, cursor instanceof CompoundBlock,
                () -> ((CompoundBlock) cursor).close());
    }

    public MenuItem getUnlockItem() {
        Block block = cursorBlock();
        // Enabled only for a locked block under the cursor.
        return engineItem("Unlock", ResourceStrings2.SystemBuilderMenu_UNLOCK, block != null && block.isLocked(),
                () -> rsbi.RSBBlock_unlock(block.getBaseCPtr()));
    }

    public MenuItem getBlockGeneratorItem() {
        Block block = cursorBlock();
        // Enabled only when the native check reports a generator for the block under the cursor.
        return engineItem("Run Block Generator", ResourceStrings2.SystemBuilderMenu_RUN_BLOCK_GENERATOR,
                block != null && rsbi.RSBBlock_hasGenerator(block.getBaseCPtr()),
                () -> rsbi.RSBBlock_runGenerator(block.getBaseCPtr()));
    }

    /**
     * Removes the given object of the design, or the selection when it is null, through the
     * delete command, as createDeleteItem does.
     */
    void removeComponent(RsbDiagramTree design, Component3 component3, Selectable target) {
        // A given target replaces the selection, so the delete command acts on it and not on what
        // was selected before. The design and component3 arguments do not take part.
        if (target != null) {
            designWindow.getSelection().setSelection(target, canvas);
        }
        CommandHandler command = designWindow.findCommand(WorkspaceCommand.DELETE);
        // With no DELETE command registered, nothing is removed and no message is shown.
        if (command != null) {
            command.runCommand();
        }
    }

    /**
     * Selects the addresses shown more than once in the address tree.
     */
    public MenuItem createShowDuplicatesItem(Collection duplicates) {
        MenuItem result = createRunnableItem("Show Duplicates", ResourceStrings2.SystemBuilderMenu_SHOW_DUPLICATES,
                () -> designWindow.getSelection().setSelection(duplicates.iterator(), this));
        result.setEnabled(!duplicates.isEmpty() && !HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createRunActionItem(ActionListener listener) {
        // Only the enabled state is decided here. The caller's listener performs the run.
        Block block = cursorBlock();
        MenuItem result = new MenuItem("Run", ResourceStrings2.SystemBuilderMenu_RUN_ACTION);
        result.addActionListener(listener);
        result.setEnabled(block != null && rsbi.RSBBlock_hasRunAction(block.getBaseCPtr()) && !HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createExtraActionItem() {
        Block block = cursorBlock();
        boolean shown = block != null && rsbi.RSBBlock_hasExtraAction(block.getBaseCPtr());
        // The caption is fetched from native code only when the block has an extra action.
        // Otherwise the caption is empty and the item is hidden by the line that follows.
        MenuItem result = engineItem(shown ? rsbi.RSBBlock_getExtraActionName(block.getBaseCPtr()) : "",
                ResourceStrings2.SystemBuilderMenu_EXTRA_ACTION, shown,
                () -> rsbi.RSBBlock_runExtraAction(block.getBaseCPtr()));
        result.setVisible(shown);

        return result;
    }

    public MenuItem createBlockInfoItem() {
        Block block = cursorBlock();
        return engineItem("Block Information", ResourceStrings2.SystemBuilderMenu_BLOCK_INFO,
                block != null && rsbi.RSBBlock_hasInfo(block.getBaseCPtr()),
                () -> rsbi.RSBBlock_showInfo(block.getBaseCPtr()));
    }

    public MenuItem getMemoryInterfaceItem() {
        // Both the test and the add act on the root design, not on the block under the cursor.
        Component3 design = designWindow.getBlockDesign().getRootDesign();
        return engineItem("Add Memory Interface", ResourceStrings2.SystemBuilderMenu_ADD_MEMORY_INTERFACE,
                rsbi.RSBDesign_canAddMemoryInterface(design.getAbstrCPtr()),
                () -> rsbi.RSBDesign_addMemoryInterface(design.getAbstrCPtr()));
    }

    public MenuItem getGpioItem() {
        Component3 design = designWindow.getBlockDesign().getRootDesign();
        return engineItem("Add GPIO", ResourceStrings2.SystemBuilderMenu_ADD_GPIO,
                rsbi.RSBDesign_canAddGpio(design.getAbstrCPtr()),
                () -> rsbi.RSBDesign_addGpio(design.getAbstrCPtr()));
    }

    public MenuItem getCreateConstantItem(RsbDiagramTree owner, Component3 component3, Runnable finalAction) {
        // Enabled with no object or one object selected. The constant is created in component3,
        // and finalAction runs afterwards when one was given.
        return engineItem("Create Constant", ResourceStrings2.SystemBuilderMenu_CREATE_CONSTANT,
                designWindow.getSelection().getSelectables().size() <= 1, () -> {
                    rsbi.RSBDesign_createConstant(component3.getAbstrCPtr());
                    if (finalAction != null) finalAction.run();
                });
    }

    /** Renames the net or interface connection under the cursor through the design's rename commands. */
    public MenuItem createRenameItem() {
        Selectable cursor = designWindow.getSelection().getCursor();
        return engineItem("Rename...", ResourceStrings2.SystemBuilderMenu_RENAME,
                cursor instanceof Net || cursor instanceof InterfaceNet, () -> {
                    if (!designWindow.checkDesignWritable()) return;
                    // The current name is offered as the default. Cancel returns null and a blank
                    // entry is rejected, so both leave the name unchanged.
                    String name = JOptionPane.showInputDialog(designWindow.getTopLevelFrame(), "Name:", ((Component2) cursor).getName());
                    if (name == null || name.trim().length() == 0) return;
                    // The trimmed text is used, so "  clk_net " becomes "clk_net". Interface
                    // connections and plain nets go to separate rename commands.
                    if (cursor instanceof InterfaceNet)
                        DesignCommands2.renameIntfNet(designWindow.getProject(), designWindow.getBlockDesign(), (InterfaceNet) cursor, name.trim());
                    else
                        DesignCommands2.renameNet(designWindow.getProject(), designWindow.getBlockDesign(), (Net) cursor, name.trim());
                });
    }

    /**
     * Unlike most items here, the label text comes from the core picker's resource strings.
     */
    public MenuItem createIpDetailsItem() {
        MenuItem result = new MenuItem("IP Details...", ResourceStrings.CorePickerPopup_SHOW_IP_DETAILS);
        result.addActionListener(new IpDetailsAction(this));
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem createRepositoryDiffMenuItem() {
        return createCommandItem(ActionCommand.DIFF_BD_DESIGNS);
    }

    public MenuItem createUpdateIpMenuItem() {
        return createCommandItem(ActionCommand.UPGRADE_IP);
    }

    public MenuItem createAddToRepositoryMenuItem() {
        // No window registers a handler for this command; for null the caller adds no item.
        return null;
    }

    /**
     * The owner and component3 arguments do not take part; the item exports through the BD Tcl
     * command.
     */
    public MenuItem createTclScriptItem(RsbDiagramTree owner, Component3 component3) {
        return createCommandItem(ActionCommand.EXPORT_BD_TCL);
    }

    public MenuItem createHideCommentsItem(Runnable task) {
        return createRunnableItem("Hide Comments", ResourceStrings2.SystemBuilderMenu_HIDE_COMMENTS, task);
    }

    public MenuItem createShowCommentsItem(Runnable task) {
        return createRunnableItem("Show Comments", ResourceStrings2.SystemBuilderMenu_SHOW_COMMENTS, task);
    }

    public MenuItem createSelectCommentItem(Runnable task) {
        return createRunnableItem("Select Comment", ResourceStrings2.SystemBuilderMenu_SELECT_COMMENT, task);
    }

    public MenuItem createEnableCommentItem(Runnable task) {
        return createRunnableItem("Enable", ResourceStrings2.SystemBuilderMenu_ENABLE, task);
    }

    public MenuItem createDisableCommentItem(Runnable task) {
        return createRunnableItem("Disable", ResourceStrings2.SystemBuilderMenu_DISABLE, task);
    }

    /**
     * Shared by the comment items above. The caller's task runs on click, and the item is disabled
     * while a long task runs.
     */
    private MenuItem createRunnableItem(String caption, HResource resource, Runnable task) {
        MenuItem result = new MenuItem(caption, resource);
        result.addActionListener(new RunnableActionListener(this, task));
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem showDriverPinItem() {
        MenuItem result = new MenuItem("Show Driver Pin", ResourceStrings2.SystemBuilderMenu_SHOW_DRIVER_PIN);
        ShowDriverPinAction action = new ShowDriverPinAction(this);
        result.addActionListener(action);
        Selectable obj = designWindow.getSelection().getCursor();
        // Enabled only for a net or an interface connection under the cursor.
        boolean enabled = obj != null && (obj instanceof Net || obj instanceof InterfaceNet);
        enabled = enabled && !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    /**
     * Finds the driver: a net's driver port, or an interface connection's root bus interface. It
     * then selects the driver and brings it into view.
     */
    final void showDriverPin() {
        Component2 obj = null;
        Selectable cursor = designWindow.getSelection().getCursor();
        if (cursor instanceof Net) {
            obj = ((Net) cursor).findDriverPort();
        } else if (cursor instanceof InterfaceNet) {
            obj = ((InterfaceNet) cursor).getRootBif();
        }
        // When the cursor is neither kind, or no driver is found, nothing changes.
        if (obj != null) {
            designWindow.getSelection().setSelection((Selectable) obj, this);
            // If the current canvas can fit the new selection, it zooms to it in place.
            if (canvas.canFitSelection()) {
                canvas.fitSelection();
            } else {
                // Otherwise the driver lives in another hierarchy. That hierarchy's canvas is
                // opened or reused, the selection is set again, and the fit is queued with
                // invokeLater so it runs after the current event's work is done.
                HierBlock block = designWindow.getBlockDesign().getOwnerBlock((Selectable) obj);
                if (block != null) {
                    BlockCanvas currentCanvas = designWindow.getBlockWorkspace().getOrCreateSystemBuilder(block);
                    Selectable pre = (Selectable) obj;
                    designWindow.getSelection().setSelection(pre, this);
                    SwingUtilities.invokeLater(() -> {
                        if (currentCanvas != null) {
                            currentCanvas.fitSelection();
                        }
                    });
                }
            }
        }
    }

    final void debugMark(boolean value) {
        // Nets, interface connections and selected block pins are gathered into one list. Every
        // entry must pass the checks below before the task starts.
        ArrayList nets = wp.getSelection().findObjects(RsbObjectType.RSB_NET);
        ArrayList connections = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        ArrayList interfaces = new ArrayList();
        ArrayList pins = new ArrayList();
        for (Selectable port : (ArrayList<Selectable>) wp.getSelection().findObjects(RsbObjectType.RSB_BLOCK_PORT)) {
            Pin pin = (Pin) port;
            // A pin is kept only when it has no net and is not an input. An unconnected output pin
            // is kept; an input pin, or any pin that already has a net, is skipped.
            if (pin.getFirstNet() != null || pin.getDirection().equals(PinDirection.INPUT)) continue;
            interfaces.add(pin);
        }
        ArrayList list = new ArrayList();
        list.addAll(nets);
        list.addAll(connections);
        list.addAll(interfaces);
        list.addAll(pins);

        // Objects are checked in the order nets, connections, pins. The first failure shows one
        // warning and stops the whole operation, so nothing is marked.
        for (Selectable obj : (ArrayList<Selectable>) list) {
            if (designWindow.getBlockDesign().isInIp(obj)) {
                // An object inside an IP stops the operation. The wording and title differ by the
                // value flag: "Debug" when it is true, "Mark Debug" otherwise.
                if (value) {
                    String message = "Unable to apply debug attribute to " + obj.getKind().getName() + " '" + obj.getName() + "' as it is part of an IP.";
                    MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), message, "Debug", JOptionPane.WARNING_MESSAGE);
                } else {
                    String message = "Unable to mark debug " + obj.getKind().getName() + " '" + obj.getName() + "' as it is part of an IP.";
                    MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), message, "Mark Debug", JOptionPane.WARNING_MESSAGE);
                }
                return;
            }
            StringBuilder error = new StringBuilder();
            // The GUI check runs only when value is true, and only for Component2 objects. When
            // value is false, only the IP test above applies.
            if (!value || !(obj instanceof Component2) || ((Component2) obj).checkDebugGui(error)) continue;
            MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), error.toString(), "Invalid Debug", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The lists are handed to the task separately. The TaskDialog parented to the canvas runs
        // it as a long task.
        DebugMarkTask task = new DebugMarkTask(this, m_mainWindow.getPlanAheadTab(), value, nets, connections, interfaces, pins);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
    }

    /**
     * Unlike debugMark, no IP check or per-object validation runs; all selected nets and interface
     * connections go straight to the task.
     */
    final void clearDebugMarks(boolean value) {
        ArrayList nets = wp.getSelection().findObjects(RsbObjectType.RSB_NET);
        ArrayList connections = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        ClearDebugTask task = new ClearDebugTask(this, value, nets, connections);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
    }

    /**
     * Each selected interface connection must lie outside any IP and pass checkMarkSim. The first
     * failure shows a warning and nothing is marked.
     */
    final void markSimulation() {
        ArrayList connections = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        for (Selectable connection : (ArrayList<Selectable>) connections) {
            if (designWindow.getBlockDesign().isInIp(connection)) {
                String message = "Unable to apply MARK_SIM attribute to " + connection.getKind().getName() + " '" + connection.getName() + "' as it is part of an IP.";
                MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), message, "Mark Simulation", JOptionPane.WARNING_MESSAGE);
                return;
            }
            StringBuilder error = new StringBuilder();
            if (((Component2) connection).checkMarkSim(error)) continue;
            MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), error.toString(), "Invalid Mark Simulation", JOptionPane.WARNING_MESSAGE);
            return;
        }
        MarkSimulationTask task = new MarkSimulationTask(this, m_mainWindow.getPlanAheadTab(), connections);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
    }

    /**
     * Passes every selected interface connection to the clearing task without checks.
     */
    final void clearSimulation() {
        ArrayList connections = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        ClearSimulationTask task = new ClearSimulationTask(this, connections);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
    }

    /**
     * Returns false for an empty selection. Otherwise the first block's parent becomes the
     * reference, and the result is false as soon as one block has a different parent.
     */
    private boolean allSameParent() {
        Component3 parent = null;
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_HIERBLOCK};
        Collection blocks = wp.getSelection().findObjectsOfTypes(types);
        if (blocks.size() <= 0) return false;
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            Block block = (Block) (Selectable) it.next();
            if (parent == null) {
                parent = block.getParent();
                continue;
            }
            if (parent.equals(block.getParent())) continue;
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first selected hierarchy block that has no configuration GUI, and false
     * when every one has such a GUI or none is selected.
     */
    private boolean hasHierBlockWithoutConfigGui() {
        ArrayList blocks = wp.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK);
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            Block block = (Block) (Selectable) it.next();
            if (block.hasConfigGui()) continue;
            return true;
        }
        return false;
    }

    private boolean hasInterfaceConnections() {
        return wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN).size() > 0;
    }

    /**
     * The whole list of selected interface connections goes to one toggle command.
     */
    final void toggleTrace() {
        DesignCommands2.toggleTrace(wp.getProject(), designWindow.getBlockDesign(), designWindow.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN));
    }

    final void setHdlAttribute() {
        // Relies on at least one interface connection being selected, which is the condition
        // setHdlAttributeItem uses to enable its item.
        InterfaceNet connection = (InterfaceNet) designWindow.getSelection().getFirstOfType(RsbObjectType.RSB_INTERFACE_CONN);
        SetHdlAttributeDialog dialog = new SetHdlAttributeDialog(canvas, designWindow, (InterfaceNet) designWindow.getSelection().getFirstOfType(RsbObjectType.RSB_INTERFACE_CONN));
        // The dialog is built first so its attribute list can be read. When the list is empty, a
        // warning naming the connection replaces the dialog.
        if (dialog.getAttributeValues().size() == 0) {
            String message = "'" + connection.getFullName() + "' interface connection does not have HDL attributes.";
            MessageDialogs.showTypedMessage(canvas, message, "Set HDL Attribute", JOptionPane.WARNING_MESSAGE);
            return;
        }
        dialog.showDialog();
    }

    /**
     * Collects the selected block pins and block interfaces that qualify as system-interface
     * candidates.
     */
    private ArrayList unconnectedPorts() {
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_BLOCK_INTERFACE};
        ArrayList pins = new ArrayList();
        for (Selectable object : (ArrayList<Selectable>) wp.getSelection().findObjectsOfTypes(types)) {
            if (object instanceof Pin) {
                Pin pin = (Pin) object;
                // A pin is added when it has no net, or when its direction is not input. So an
                // unconnected input pin and a connected output pin are both included, while a
                // connected input pin is not.
                if (pin.getFirstNet() == null || !pin.getDirection().equals(PinDirection.INPUT)) {
                    pins.add(object);
                }
                continue;
            }
            // An interface is added only when it is a ConnectedInterface with no bus-interface
            // connection. Other types are skipped.
            if (!(object instanceof ConnectedInterface) || ((ConnectedInterface) object).getBifConnection() != null) continue;
            pins.add(object);
        }
        return pins;
    }

    final void makeSystemInterface() {
        // The list is rebuilt at click time, so selection changes made after the menu opened are
        // taken into account.
        DesignCommands2.makeSystemInterface(wp.getProject(), designWindow.getBlockDesign(), unconnectedPorts());
    }

    private boolean canConnectToSystemInterface() {
        SelectionModel selection = wp.getSelection();
        // Exactly two selected objects, both block pins or both block interfaces. A pin plus an
        // interface gives a count of one for each kind and returns false.
        if (selection.getSelectionList().size() == 2) {
            return selection.findObjects(RsbObjectType.RSB_BLOCK_PORT).size() == 2 || selection.findObjects(RsbObjectType.RSB_BLOCK_INTERFACE).size() == 2;
        }
        return false;
    }

    final void connectSystemInterface() {
        // The whole selection list is passed on, which the enabling rule above limits to the two
        // pins.
        DesignCommands2.connectSystemInterface(wp.getProject(), designWindow.getBlockDesign(), designWindow.getSelection().getSelectionList());
    }

    /**
     * True when any selected object could still take a debug mark. The instanceof tests run in
     * this order, so an object that matches an earlier type is never tested by a later one.
     */
    private boolean hasNonDebuggableSelection(boolean value) {
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_NET, RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_INTERFACE_CONN};
        ArrayList selectables = wp.getSelection().findObjectsOfTypes(types);
        for (Selectable selectable : (ArrayList<Selectable>) selectables) {
            if (selectable instanceof Net) {
                Net net = (Net) selectable;
                // A net already marked under the given flag does not count; the first unmarked net
                // returns true.
                if (net.isDebug(value)) continue;
                return true;
            }
            if (selectable instanceof Pin) {
                Pin pin = (Pin) selectable;
                // Uses the same rule debugMark uses to keep a pin: no net and not an input.
                if (pin.getFirstNet() == null && !pin.getDirection().equals(PinDirection.INPUT)) {
                    return true;
                }
                continue;
            }
            if (selectable instanceof ConnectedInterface) {
                ConnectedInterface cifs = (ConnectedInterface) selectable;
                // A ConnectedInterface counts when it has no bus-interface connection.
                if (cifs.getBifConnection() == null) {
                    return true;
                }
                continue;
            }
            if (!(selectable instanceof InterfaceNet)) continue;
            InterfaceNet ifNet = (InterfaceNet) selectable;
            if (ifNet.isDebug(value)) continue;
            return true;
        }
        return false;
    }

    /**
     * True at the first selected net or interface connection that is already debug-marked under
     * the given flag.
     */
    private boolean hasDebugMarkedSelection(boolean value) {
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_NET, RsbObjectType.RSB_INTERFACE_CONN};
        ArrayList selectables = wp.getSelection().findObjectsOfTypes(types);
        for (Selectable selectable : (ArrayList<Selectable>) selectables) {
            if (selectable instanceof Net) {
                Net net = (Net) selectable;
                if (net.isDebug(value)) return true;
                continue;
            }
            if (!(selectable instanceof InterfaceNet)) continue;
            InterfaceNet ifNet = (InterfaceNet) selectable;
            if (!ifNet.isDebug(value)) continue;
            return true;
        }
        return false;
    }

    /**
     * True when any selected interface connection still lacks the simulation mark.
     */
    private boolean hasUnmarkedSimInterfaces() {
        ArrayList selectables = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        for (Selectable selectable : (ArrayList<Selectable>) selectables) {
            if (selectable instanceof InterfaceNet && !((InterfaceNet) selectable).isMarkSim()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any selected interface connection already has the simulation mark.
     */
    private boolean hasMarkedSimInterfaces() {
        ArrayList selectables = wp.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN);
        for (Selectable selectable : (ArrayList<Selectable>) selectables) {
            if (selectable instanceof InterfaceNet && ((InterfaceNet) selectable).isMarkSim()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike allSameParent, blocks whose parent differs from the first block's parent are dropped
     * from the group instead of blocking it. For example, selecting A(P), B(Q) and C(P) groups A
     * and C.
     */
    final void groupCells(Runnable finalAction) {
        Component3 parent = null;
        ResourceItem[] types = new ResourceItem[]{RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_HIERBLOCK};
        Collection blocks = wp.getSelection().findObjectsOfTypes(types);
        ArrayList group = new ArrayList();
        if (blocks.size() <= 0) return;
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            Block block = (Block) (Selectable) it.next();
            if (parent == null) {
                parent = block.getParent();
                group.add(block);
                continue;
            }
            if (!parent.equals(block.getParent())) continue;
            group.add(block);
        }
        if (group.size() > 0) {
            GroupCellsDialog dialog = new GroupCellsDialog(this, wp.getTopLevelFrame(), group);
            dialog.showDialog();
            // finalAction runs only when the dialog closes with OK.
            if (dialog.isOK()) {
                finalAction.run();
            }
        }
    }

    final void ungroupHierarchy() {
        Collection blocks = wp.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK);
        ArrayList hierBlocks = new ArrayList();
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            Selectable selectable = (Selectable) it.next();
            if (!(selectable instanceof HierBlock)) continue;
            // Each hierarchy block's design is checked for editability. The first refusal cancels
            // the whole ungroup, including the blocks already accepted.
            if (!designWindow.checkIpBlockEditable(((HierBlock) selectable).getDesign(), "ungroup block", canvas != null ? canvas.getTopLevelFrame() : m_mainWindow)) {
                return;
            }
            hierBlocks.add((Block) selectable);
        }
        if (hierBlocks.size() > 0) {
            // All accepted blocks go to one ungroup command, with an empty string as the last
            // argument.
            DesignCommands2.ungroupCells(wp.getProject(), designWindow.getBlockDesign(), hierBlocks, "");
        }
    }

    public MenuItem createPortItem(RsbDiagramTree owner, Component3 component3, Runnable finalAction) {

    	// Selecting the root design gives a top-level "Port"; any other block gives a "Pin". Both
    	// texts go to the same GuardedActionListenerC.
    	boolean isRootSelected = owner.getRootDesign().equals(component3);
        String isRoot = "Create Port";
        String isNotRoot = "Create Pin";
    	ResourceStrings2 id = isRootSelected ? ResourceStrings2.SystemBuilderMenu_CREATE_PORT : ResourceStrings2.SystemBuilderMenu_CREATE_PIN;

        MenuItem result = new MenuItem(isRootSelected ? "Create Port..." : "Create Pin...", id);

        GuardedActionListenerC action = new GuardedActionListenerC(this, owner, component3, finalAction);
        result.addActionListener(action);
        Collection collection = designWindow.getSelection().getSelectables();

        // Enabled with no object or one object selected, and only while no long task runs.
        boolean enabled = (!HSystem.isLongTaskRunning() && collection.size() <= 1);

        result.setEnabled(enabled);

        // When the shortcut manager has a binding for "create_rsb_port_item", it is shown as the
        // item's accelerator.
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator("create_rsb_port_item");
        if (stroke != null) {
            result.setAccelerator(stroke);
        }

        return result;
    }

    public MenuItem openHierarchyItem() {
        MenuItem result = createCommandItem(ActionCommand.OPEN_HIERARCHY_BLOCK);
        Selectable obj = wp.getSelection().getCursor();
        // Only a hierarchy block under the cursor changes the caption; otherwise the command's own
        // text stays.
        if (obj instanceof HierBlock) {
            result.setText("Open Hierarchy Block");
        }
        return result;
    }

    /**
     * A diagram tree opens the canvas of its root block, and a hierarchy block opens its own
     * canvas. A null cursor or any other type does nothing.
     */
    public void openHierarchy() {
        Selectable obj = wp.getSelection().getCursor();
        if (obj == null) return;
        if (obj instanceof RsbDiagramTree) {
            designWindow.getBlockWorkspace().getOrCreateSystemBuilder(((RsbDiagramTree) obj).getRootBlock());
        } else if (obj instanceof HierBlock) {
            designWindow.getBlockWorkspace().getOrCreateSystemBuilder((HierBlock) obj);
        }
    }

    /**
     * Chooses port or pin captions the same way createPortItem does, but for interfaces, and hands
     * them to GuardedActionListenerD.
     */
    public MenuItem createInterfacePortItem(RsbDiagramTree owner, Component3 component3, Runnable finalAction) {

    	boolean isRootSelected = owner.getRootDesign().equals(component3);
        String isRoot = "Create Interface Port";
        String isNotRoot = "Create Interface Pin";
    	ResourceStrings2 id = isRootSelected ? ResourceStrings2.SystemBuilderMenu_CREATE_INTERFACE_PORT : ResourceStrings2.SystemBuilderMenu_CREATE_INTERFACE_PIN;
    	
        MenuItem result = new MenuItem(isRootSelected ? "Create Interface Port..." : "Create Interface Pin...", id);
        
        GuardedActionListenerD action = new GuardedActionListenerD(this, owner, component3, finalAction);
        result.addActionListener(action);
        Collection collection = designWindow.getSelection().getSelectables();
        
        boolean enabled = (!HSystem.isLongTaskRunning() && collection.size() <= 1);
       
        result.setEnabled(enabled);
        
        // The lookup key must match the shortcut table's entry exactly, or the item gets no
        // accelerator.
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator("crearte_rsb_intf_port_item");
        if (stroke != null) {
            result.setAccelerator(stroke);
        }

        return result;
    }

    public MenuItem regenerateLayoutItem() {
        return createCommandItem(ActionCommand.REGENERATE_LAYOUT);
    }

    public MenuItem addIpItem(Point location, Component component, Runnable finalAction) {
        MenuItem result = new MenuItem("Add IP...", HIcon.ADD, ResourceStrings2.SystemBuilderMenu_ADD_IP);
        // The drop location and the invoking component go to the action with finalAction. The
        // accelerator comes from the canvas's add-IP shortcut.
        ContextCopyAction action = new ContextCopyAction(this, location, component, finalAction);
        result.addActionListener(action);
        result.setEnabled(!HSystem.isLongTaskRunning());
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator(BlockCanvas.ADD_IP_SHORTCUT);
        if (stroke != null) {
            result.setAccelerator(stroke);
        }

        return result;
    }

    public MenuItem addModuleItem(RsbDiagramTree ownerBlock, Point location, Component component) {
        MenuItem result = new MenuItem("Add Module...", ResourceStrings2.SystemBuilderMenu_ADD_MODULE);
        // The action gets the drop location and the owning diagram. The component argument is not
        // passed on.
        SegmentActionListener action = new SegmentActionListener(this, location, ownerBlock);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem searchItem(Point location, Component component) {
        MenuItem result = new MenuItem("Search...", HIcon.SEARCH, ResourceStrings2.SystemBuilderMenu_SEARCH);
        OwnerPointAction action = new OwnerPointAction(this, location, component);
        result.addActionListener(action);
        // Disabled on an empty canvas, because there is nothing to search.
        boolean enabled = !HSystem.isLongTaskRunning() && !canvas.isEmpty();
        result.setEnabled(enabled);
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator(BlockCanvas.SEARCH_SHORTCUT);
        if (stroke != null) {
            result.setAccelerator(stroke);
        }

        return result;
    }

    public Collection partitionDefinitionItems(PartitionDefVector pdefs, PartitionDef iteratedPDef) {
        ArrayList items = new ArrayList();
        ArrayList pdefsList = new ArrayList();
        // The native iterator is first drained into a Java list, which is then walked.
        PartitionDefIter iter = pdefs.iterator();
        while (iter.hasNext()) {
            pdefsList.add(iter.next());
        }
        Iterator it = pdefsList.iterator();
        while (it.hasNext()) {
            PartitionDef pdef = (PartitionDef) it.next();
            // Each definition's default reconfigurable module supplies the top source file. A
            // definition with no top file gets no item.
            SourceFile files = PartitionTclUtils.getTopSourceFile(pdef.getDefaultReconfigModule(), new TaskStatus(""), false);
            if (files == null) continue;
            String label = files.getName() + " - " + pdef.getName();
            // The default is recognised by comparing native pointers rather than Java objects, so
            // two wrappers of the same native definition match.
            boolean isDefault = iteratedPDef != null && PartitionDef.getCPtr(iteratedPDef) == PartitionDef.getCPtr(pdef);
            if (isDefault) {
                label = label + " (default)";
            }
            String toolTip = "";
            MenuItem item = new MenuItem(label, files.getIcon(), (HResource) null);
            item.setEnabled(!HSystem.isLongTaskRunning());
            // Each item opens its own definition's top source file.
            item.addActionListener(new OpenSourcesAction(this, files));
            if (isDefault) {
                // The default item is inserted at index 0. For p1 with top a.v and p2 with top
                // b.v, where p2 is the default, the result is "b.v - p2 (default)" followed by
                // "a.v - p1".
                items.add(0, item);
                continue;
            }
            items.add(item);
        }
        return items;
    }

    public MenuItem savePdfItem(BlockCanvas canvas) {
        MenuItem result = new MenuItem("Save as PDF File...", HIcon.PDF, ResourceStrings2.SystemBuilderMenu_SAVE_AS_PDF_FILE);
        // Uses the canvas passed in, which may differ from this controller's canvas field.
        MasterActionListener action = new MasterActionListener(this, canvas);
        result.addActionListener(action);
        boolean enabled = !HSystem.isLongTaskRunning();
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem rotateLeftItem() {
        return createCommandItem(ActionCommand.ROTATE_RSB_BLOCK_LEFT);
    }

    public MenuItem rotateRightItem() {
        return createCommandItem(ActionCommand.ROTATE_RSB_BLOCK_RIGHT);
    }

    public MenuItem pinItem() {
        return createCommandItem(ActionCommand.PIN_RSB_ON_CANVAS);
    }

    public MenuItem unpinItem() {
        return createCommandItem(ActionCommand.UNPIN_RSB_ON_CANVAS);
    }

    public MenuItem pinAllItem() {
        return createCommandItem(ActionCommand.PIN_ALL_RSB_ON_CANVAS);
    }

    public MenuItem unpinAllItem() {
        return createCommandItem(ActionCommand.UNPIN_ALL_RSB_ON_CANVAS);
    }

    public MenuItem selectPinnedItem() {
        // The count comes from the canvas's selectables. With 3 the caption reads "Select 3 Pinned
        // Items", with 1 "Select 1 Pinned Item", and with 0 "Select Pinned Items" on a disabled
        // item.
        int size = canvas.getSelectables().size();
        String oneItem = "Select Pinned Item";
        String moreThanOne = "Select Pinned Items";
        String msg = size > 0 ? "Select " + size + " Pinned Item" + (size > 1 ? "s" : "") : "Select Pinned Items";
        ResourceStrings2 id = size > 0 ? ResourceStrings2.SystemBuilderMenu_SELECT_PINNED_ITEMS : ResourceStrings2.SystemBuilderMenu_SELECT_PINNED_ITEM;
        MenuItem result = new MenuItem(msg, id);
        result.setEnabled(size > 0);
        SelectHryAction action = new SelectHryAction(this);
        result.addActionListener(action);
        return result;
    }
    
    /**
     * Builds the pin menu in three groups split by separators: pin and unpin, pin all and unpin
     * all, then select pinned. It is shown at the mouse event.
     */
    public void showContextMenu(MouseEvent evt) {
        JPopupMenu menu = new ContextMenu();
        menu.add(this.pinItem());
        menu.add(this.unpinItem());
        menu.addSeparator();
        menu.add(this.pinAllItem());
        menu.add(this.unpinAllItem());
        menu.addSeparator();
        menu.add(this.selectPinnedItem());
        SwingUtils.showPopup(menu, evt);
    }

    public MenuItem customizeBlockItem() {
        return createCommandItem(ActionCommand.CUSTOMIZE_RSB_BLOCK);
    }

    public MenuItem customizePinItem(Selectable select) {
        MenuItem result = createCommandItem(ActionCommand.CUSTOMIZE_RSB_PIN);
        // For external ports and external interfaces the caption and resource change to "Customize
        // Port...". Other pins keep the command's text.
        if (select instanceof ExternalPort || select instanceof ExternalInterface) {
            result.setText("Customize Port...", ResourceStrings2.SystemBuilderMenu_CUSTOMIZE_PORT);
        }

        return result;
    }

    /**
     * Make External is the same item as Auto Connect Ports.
     */
    public MenuItem createMakeExternalItem() {
        return autoConnectPortsItem();
    }

    public MenuItem createDebugPortItem(Selectable select) {
        return createCommandItem(ActionCommand.CREATE_DEBUG_PORT);
    }

    public MenuItem validateDesignItem() {
        return createCommandItem(ActionCommand.VALIDATE_RSB_DESIGN);
    }

    public MenuItem ipSettingsItem() {
        return createCommandItem(ActionCommand.IP_SETTINGS);
    }

    public MenuItem editIpMetaDataItem(Block block) {
        // The action carries the caption and the block; the item takes its text from that action.
        MenuItem result = new MenuItem(new PackagerAction(this, "Edit IP Meta Data", block), ResourceStrings2.SystemBuilderMenu_EDIT_IP_META_DATA);
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem editInIpPackagerItem() {
        return createCommandItem(ActionCommand.EDIT_IN_IP_PACKAGER);
    }

    public SubMenu ipDocumentationMenu() {
        MenuItem dataSheetItem = createCommandItem(ActionCommand.SHOW_DATA_SHEET_SRC);
        MenuItem guideItem = createCommandItem(ActionCommand.SHOW_PRODUCT_GUIDE_SRC);
        MenuItem changeLogItem = createCommandItem(ActionCommand.SHOW_CHANGE_LOG_SRC);
        MenuItem prodItem = createCommandItem(ActionCommand.SHOW_PRODUCT_WEBPAGE_SRC);
        MenuItem answerItem = createCommandItem(ActionCommand.SHOW_ANSWER_RECORD_SRC);
        MenuItem readItem = createCommandItem(ActionCommand.SHOW_READ_ME_SRC);

        String label = "IP Documentation";
        ResourceStrings2 id = ResourceStrings2.SystemBuilderMenu_IP_DOCUMENTATION;
        SubMenu menu = new SubMenu(label, id);

        menu.add(dataSheetItem);
        menu.add(guideItem);
        menu.add(changeLogItem);
        menu.add(prodItem);
        menu.add(answerItem);
        menu.add(readItem);
        boolean enabled = false;
        // The submenu is enabled when at least one of its six documentation items is visible.
        // Hidden items do not count.
        for (int i = 0; i < menu.getItemCount(); ++i) {
            if (!menu.getItem(i).isVisible()) continue;
            enabled = true;
        }
        menu.setEnabled(enabled);

        return menu;
    }

    public MenuItem autoAssignAddressItem() {
        return createCommandItem(ActionCommand.AUTO_ASSIGN_ADDRESS);
    }

    public MenuItem assignAddressItem() {
        MenuItem result = new MenuItem("Assign Address", ResourceStrings2.SystemBuilderMenu_ASSIGN_ADDRESS);
        ProjectCheckAction action = new ProjectCheckAction(this);
        result.addActionListener(action);
        boolean enabled = false;
        // The selection is scanned only when no long task runs. The item is enabled by the first
        // selected address block that is not in the design's assigned list.
        if (!HSystem.isLongTaskRunning()) {
            Collection blocks = designWindow.getSelection().findObjects(RsbObjectType.RSB_ADDR_BLOCK);
            ArrayList uelList = designWindow.getBlockDesign().getAddrRelations().getAssignedBlocks();
            for (Selectable block : (Collection<Selectable>) blocks) {
                if (uelList.contains((AddressBlock) block)) continue;
                enabled = true;
                break;
            }
        }
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem copyToOtherMastersItem(Collection slaves) {
        String toolTip = "Copy offset address and range to other address spaces with this slave";
        MenuItem result = new MenuItem("Copy to Other Masters", ResourceStrings2.SystemBuilderMenu_COPY_OFFSET_ADDRESS_AND_RANGE_TO_OTHER);
        CollectionActionListener action = new CollectionActionListener(this, slaves);
        result.addActionListener(action);
        boolean enabled = false;
        if (!HSystem.isLongTaskRunning()) {
            // Enabled by the first selected address segment whose slave segment is in the given
            // slaves collection; segments of other slaves are ignored.
            ArrayList segments = designWindow.getSelection().findObjects(RsbObjectType.RSB_ADDR_SEGMENT);
            for (Selectable segment : (ArrayList<Selectable>) segments) {
                if (!slaves.contains(((AddrSegment) segment).getSlaveSegment())) continue;
                enabled = true;
                break;
            }
        }
        result.setEnabled(enabled);

        return result;
    }

    final void copyToMasters(Collection slaves) {
        ArrayList segments = new ArrayList();
        ArrayList addrSegments = designWindow.getSelection().findObjects(RsbObjectType.RSB_ADDR_SEGMENT);
        Iterator it = addrSegments.iterator();
        while (it.hasNext()) {
            AddrSegment addrSegment = (AddrSegment) (Selectable) it.next();
            // Segments of other slaves are skipped. Each kept segment must pass canMoveTo; the
            // first one that fails shows its error and cancels the whole copy.
            if (!slaves.contains(addrSegment.getSlaveSegment())) continue;
            StringBuilder error = new StringBuilder();
            if (addrSegment.canMoveTo(error)) {
                segments.add(addrSegment);
                continue;
            }
            MessageDialogs.showMessageDialog(designWindow.getMainWindow(), error, "Invalid Copy", JOptionPane.WARNING_MESSAGE);
            return;
        }
        CopyToMastersTask task = new CopyToMastersTask(this, designWindow.getPlanAheadTab(), segments);
        // Opens a source command on the shared CommandsProcessor before the task starts, the same
        // order setPlatformInterfaces uses.
        CommandsProcessor.sharedInstance().startSourceCommand();
        TaskDialog dialog = new TaskDialog(designWindow.getMainWindow(), task);
        dialog.startLongTask();
    }

    public MenuItem expandItem() {
        return createCommandItem(ActionCommand.EXPAND_RSB_BLOCK);
    }

    public MenuItem collapseItem() {
        return createCommandItem(ActionCommand.COLLAPSE_RSB_BLOCK);
    }

    public MenuItem expandAllItem() {
        return createCommandItem(ActionCommand.EXPAND_ALL_RSB_BLOCK);
    }

    public MenuItem collapseAllItem() {
        return createCommandItem(ActionCommand.COLLAPSE_ALL_RSB_BLOCK);
    }

    public MenuItem unmapSegmentItem() {
        return createCommandItem(ActionCommand.UNMAP_SEGMENT);
    }

    public MenuItem excludeFromAddrSpaceItem() {
        return createCommandItem(ActionCommand.EXCLUDE_FROM_ADDR_SPACE);
    }

    public MenuItem includeInAddrSpaceItem() {
        return createCommandItem(ActionCommand.INCLUDE_IN_ADDR_SPACE);
    }

    public ResourceCheckBoxMenuItem groupByMasterInterfacesItem(boolean useGrouping, Runnable runnable) {
        // The check state starts from useGrouping. Clicking runs the caller's runnable, with no
        // long-task gate.
        ResourceCheckBoxMenuItem group = new ResourceCheckBoxMenuItem("Group by Master Interfaces", useGrouping, ResourceStrings2.SystemBuilderMenu_GROUP_BY_MASTER_INTERFACES);
        RunnableAction action = new RunnableAction(this, runnable);
        group.addActionListener(action);
        return group;
    }

    public MenuItem disconnectPinItem() {
        return createCommandItem(ActionCommand.DISCONNECT_RSB_PIN);
    }

    public MenuItem disconnectHierPinItem() {
        return createCommandItem(ActionCommand.DISCONNECT_RSB_HIER_PIN);
    }

    public MenuItem openInNewTabItem() {
        MenuItem result = createCommandItem(ActionCommand.OPEN_HIERARCHY_BLOCK);
        // Same command as openHierarchyItem; only the caption differs.
        result.setText("Open in new tab");
        return result;
    }

    public MenuItem openBlockDesignItem() {
        MenuItem result = createCommandItem(ActionCommand.OPEN_HIERARCHY_BLOCK);
        // The caption is adjusted only when the command is enabled.
        if (result.isEnabled()) {
            boolean isStub = false;
            ArrayList collection = new ArrayList();
            Collection blocks = designWindow.getSelection().findObjects(RsbObjectType.RSB_BLOCK);
            Iterator it = blocks.iterator();
            while (it.hasNext()) {
                ReposBlock block = (ReposBlock) (Selectable) it.next();
                if (block.isRemovable()) {
                    collection.add(block);
                }
                // The first selected stub block sets the caption to "Open Block Design" and ends
                // the scan. With no stub it reads "View Block Design".
                if (!block.isStub()) continue;
                isStub = true;
                break;
            }
            result.setText(isStub ? "Open Block Design" : "View Block Design");
        }
        return result;
    }

    public MenuItem refreshBlockItem() {
        return createCommandItem(ActionCommand.REFRESH_RSB_BLOCK);
    }

    public MenuItem runAutomationItem(Component2 component2, String prompt, String apply) {
        String msg = "Run Block Automation";
        String msg1 = "Run Connection Automation";
        // A Block gets the block-automation caption and resource; any other component gets the
        // connection-automation ones.
        String label = component2 instanceof Block ? msg : msg1;
        ResourceStrings2 id = component2 instanceof Block ? ResourceStrings2.SystemBuilderMenu_RUN_BLOCK_AUTOMATION : ResourceStrings2.SystemBuilderMenu_RUN_CONNECTION_AUTOMATION;
        
        MenuItem result = new MenuItem(label + "...", 
				HIcon.RSB_AUTOMATE_RSB_BLOCK, id);
        
        // the action receives the menu label, not the prompt argument
        RunAutomationAction action = new RunAutomationAction(this, component2, label, apply);
        result.addActionListener(action);
        result.setEnabled(!HSystem.isLongTaskRunning());

        return result;
    }

    public MenuItem runBlockAutomationItem() {
        MenuItem result = new MenuItem("Run Block Automation...", HIcon.RSB_AUTOMATE_RSB_BLOCK, ResourceStrings2.SystemBuilderMenu_RUN_BLOCK_AUTOMATION);
        // The listener is built on the canvas toolbar and the item has no enabled test, so it is
        // clickable even during a long task.
        RunBlockAutomationAction action = new RunBlockAutomationAction(canvas.toolbar);
        result.addActionListener(action);

        return result;
    }

    public MenuItem runConnectionAutomationItem() {
        MenuItem result = new MenuItem("Run Connection Automation...", HIcon.RSB_AUTOMATE_RSB_BLOCK, ResourceStrings2.SystemBuilderMenu_RUN_BLOCK_AUTOMATION);
        // Like runBlockAutomationItem, it is built on the canvas toolbar with no enabled test.
        RunConnectionAutomationAction action = new RunConnectionAutomationAction(canvas.toolbar);
        result.addActionListener(action);

        return result;
    }

    public MenuItem enableItem() {
        MenuItem result = new MenuItem("Enable", ResourceStrings2.SystemBuilderMenu_ENABLE);
        EnableAction action = new EnableAction(this);
        result.addActionListener(action);
        // Enabled when at least one selected platform interface is currently disabled.
        boolean enabled = hasInterfaceWithOtherState(true);
        result.setEnabled(enabled);

        return result;
    }

    public MenuItem disableItem() {
        MenuItem result = new MenuItem("Disable", ResourceStrings2.SystemBuilderMenu_DISABLE);
        DisableAction action = new DisableAction(this);
        result.addActionListener(action);
        boolean enabled = hasInterfaceWithOtherState(false);
        result.setEnabled(enabled);

        return result;
    }

    /**
     * True at the first selected platform interface whose enabled state differs from state. For
     * example, asking for true with one interface enabled and one disabled returns true.
     */
    private boolean hasInterfaceWithOtherState(boolean state) {
        ArrayList pins = wp.getSelection().findObjects(RsbObjectType.RSB_PLATFORM_INTERFACE);
        for (Selectable pin : (ArrayList<Selectable>) pins) {
            PfmInterface interfaces = (PfmInterface) pin;
            if (interfaces.isEnabled() == state) continue;
            return true;
        }
        return false;
    }

    final void setPlatformInterfaces(boolean enabled) {
        Collection interfaces = wp.getSelection().findObjects(RsbObjectType.RSB_PLATFORM_INTERFACE);
        ArrayList group = new ArrayList();
        Iterator it = interfaces.iterator();
        while (it.hasNext()) {
            PfmInterface ifc = (PfmInterface) (Selectable) it.next();
            // Interfaces already in the target state are left out, so only real changes reach the
            // task.
            if (ifc.isEnabled() == enabled) continue;
            group.add(ifc);
        }
        // With two or more changes, a source command and a command group are opened before the
        // task; a single change runs without them.
        if (group.size() > 1) {
            CommandsProcessor.sharedInstance().startSourceCommand();
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        SetPlatformInterfaceTask task = new SetPlatformInterfaceTask(this, designWindow.getPlanAheadTab(), enabled, group);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
    }

    final void runWithProgressForHierarchy(boolean selected) {
        ArrayList components = new ArrayList();
        if (canvas != null) {
            // The canvas's own block goes first, followed by its flattened sub-blocks. Without a
            // canvas, the root design and its flattened blocks are used.
            components.addAll(canvas.getBlock().getFlatBlocks(true));
            components.add(0, canvas.getBlock());
        } else {
            components.addAll(designWindow.getBlockDesign().getRootDesign().getFlatBlocks(true));
            components.add(0, designWindow.getBlockDesign().getRootDesign());
        }
        // The dialog parent falls back to m_mainWindow when there is no canvas.
        designWindow.runWithProgress(components, selected, canvas != null ? canvas.getTopLevelFrame() : m_mainWindow);
    }

    @Override
    protected void setup() {
    }
    
    final void createHierarchy(RsbDiagramTree rsbDiagramTree, Component3 component3) {
    	// A refused editability check returns before the dialog is built.
    	if (!designWindow.checkIpBlockEditable(component3, "create hierarchy", wp.getTopLevelFrame())) {
            return;
        }
    	
        CreateHierarchyDialog dialog = new CreateHierarchyDialog(this, canvas != null ? canvas.getTopLevelFrame() : m_mainWindow, rsbDiagramTree, component3);
        dialog.showDialog();
    }
    
    public void createPort(RsbDiagramTree rsbDiagramTree, Component3 component3, Runnable runnable) {
    	if (!designWindow.checkIpBlockEditable(component3, "create port", wp.getTopLevelFrame())) {
    		return;
    	}
    	
    	// The dialog parent is the canvas frame, or m_mainWindow without a canvas.
    	PartitionItem dialog = new PartitionItem(canvas != null ? canvas.getTopLevelFrame() : m_mainWindow, designWindow, rsbDiagramTree, component3, runnable);
        dialog.showDialog();
        // Only an OK answer updates ipName, so a cancel keeps the previous value that getIpName
        // returns.
        if (dialog.isOK()) {
            ipName = dialog.getPortName();
        }	
	}
    
    public void createInterfacePort(RsbDiagramTree rsbDiagramTree, Component3 component3, Runnable finalAction) {
    	
    	if (!designWindow.checkIpBlockEditable(component3,
                "create interface port", wp.getTopLevelFrame())) {
            return;
        }
    	
    	// Runs as a long task in a dialog parented to the canvas, after the editability check has
    	// passed.
    	CreateInterfacePortTask task = new CreateInterfacePortTask(this, rsbDiagramTree, component3, finalAction);
        TaskDialog dialog = new TaskDialog(canvas, task);
        dialog.startLongTask();
	}
    
    final void showSavePdfDialog(BlockCanvas canvas) {
        // The dialog's parent comes from this controller's canvas field, while the canvas to
        // export is the argument.
        SaveAsPdfDialog dialog = new SaveAsPdfDialog(this.canvas != null ? this.canvas.getTopLevelFrame() : m_mainWindow, canvas);
        dialog.showDialog();
    }

    private void showEmptyPopup(Point location, Component component, Runnable finalAction) {
        JidePopup textPopup = new JidePopup();
        textPopup.setMovable(false);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
    }

    private void showEnterIpNamePopup(Point location, Component component, Runnable finalAction) {

        JidePopup textPopup = new JidePopup();
        textPopup.setMovable(false);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
        // The choices are built from the IP catalog every time the popup is shown.
        Object[] choices = getIpNameChoices();
        final JComboBox comboBox = new HComboBox("", choices, ResourceStrings2.SystemBuilderMenu_ENTER_IP_NAME);
        // Makes the combo box searchable by typing.
        SearchableUtils.installSearchable(comboBox);
        String prompt = "Enter IP name";
        JLabel label = new HLabel("<HTML><B>Enter IP name:</B></HTML>", ResourceStrings2.SystemBuilderMenu_ENTER_IP_NAME);
        // "First" is BorderLayout.PAGE_START, so the label sits above the combo box, which takes
        // the default center.
        panel.add(label, "First");
        panel.add(comboBox);
        textPopup.getContentPane().add(panel);
        textPopup.setResizable(false);
        textPopup.setMovable(false);
        textPopup.setDefaultFocusComponent(comboBox);
        // Setting the owner and removing it from the excluded components ties the popup to the
        // component that opened it.
        textPopup.setOwner(component);
        textPopup.removeExcludedComponent(component);
        ActionListener enterIpNameKeyAction = new EnterIpNameKeyAction(this, textPopup, finalAction);
        // Enter is caught while focus is inside the combo box, including its editor.
        comboBox.registerKeyboardAction(enterIpNameKeyAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Shown at the caller's coordinates; EnterIpNameKeyAction receives the popup and
        // finalAction.
        textPopup.showPopup(location.x, location.y);
    }

    public Object[] getIpNameChoices() {
        ArrayList nameList = new ArrayList();
        CoreGenService coreGenService = wp.getProject().getIpMgr();
        CoreContext context = new CoreContext(wp.getProject().getPart());
        IpDataIterator iter = coreGenService.createDataIterator();
        while (iter.hasNext()) {
            // Each catalog entry from the project's IP manager is wrapped in an IpDataSummary, in
            // the order the iterator returns them.
            nameList.add(new IpDataSummary(iter.nextIp()));
        }
        Object[] choices = nameList.toArray();
        return choices;
    }

    public Collection getCollection() {
        return this.collection;
    }

    /**
     * Null until a createPort dialog has closed with OK; after that, the last accepted port name.
     */
    public String getIpName() {
        return this.ipName;
    }

    public void showSearchPopup(Point location, Component component) {
        DesignTreePopup popup = new DesignTreePopup(designWindow, canvas);
        popup.setOwner(component);
        popup.removeExcludedComponent(component);
        // Auto-fit is turned on before the popup appears, so the canvas can fit to what is picked
        // in it.
        canvas.setAutoFitEnabled(true);
        popup.showPopup(location.x, location.y, component);
    }

    public void addModule(Point location, RsbDiagramTree ownerBlock) {
        // Needs a writable design and an editable canvas block. Either refusal returns before any
        // prompt.
        if (!designWindow.checkDesignWritable() || !designWindow.checkIpBlockEditable(canvas.getBlock(), "add block HDL IP", wp.getTopLevelFrame())) return;
        // Only OK switches the project to automatic source management. Any other answer
        // keeps manual compile order and still goes on to the dialog.
        if (wp.getProject().usesManualCompileOrder() && MessageDialogs.showOptionsDialog(canvas, "Module references are not supported in manual compile order mode.\nOK to set automatic compile order mode?", "Manual Compile Order", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
            ProjectCommands.setSourceMgmtMode(wp.getProject(), ProjectUpdateMode.ALL);
        }
        // While the sources hierarchy is still updating, the action stops with a warning and the
        // dialog is not shown.
        if (wp.getPlanAheadTab().getFilesetView().isHierarchyLabelVisible()) {
            String message = "Module references are still updating. Please try again after Sources | Hierarchy view is up-to-date.";
            MessageDialogs.showTypedMessage(canvas, message, "Add Module", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The design manager is marked busy while the modal dialog is open, and the busy flag is
        // cleared after it closes, whatever the answer.
        wp.getProject().getDesignMgr().setBusy(true);
        AddModuleDialog dialog = new AddModuleDialog(canvas != null ? canvas.getTopLevelFrame() : m_mainWindow, designWindow);
        dialog.showDialog();
        if (dialog.isOK()) {
            Selectable obj = dialog.getSelectedModule();
            // Only on OK is the chosen module dropped, as a one-element list, at the location
            // where the menu was opened.
            canvas.dropSelectablesAt(location, Collections.singletonList(obj));
        }
        wp.getProject().getDesignMgr().setBusy(false);
    }

    private ArrayList getOtherSourceFiles() {
        // Copies into a new ArrayList, so removing the design's own file does not touch the
        // collection the design manager returned.
        ArrayList files = new ArrayList(designWindow.getProject().getDesignMgr().collectSourceFiles(null, null));
        files.remove(designWindow.findDesignFile());
        return files;
    }

    public void addIp(Point location, Component component, Runnable finalAction) {
        // A refused writability or editability check returns before anything else.
        if (!designWindow.checkDesignWritable() || !designWindow.checkIpBlockEditable(canvas.getBlock(), "add IP", canvas != null ? canvas.getTopLevelFrame() : m_mainWindow)) return;
        Collection ip = wp.getSelection().findObjects(ObjectType.CORE);
        boolean isSupported = false;
        for (Selectable selectable : (Collection<Selectable>) ip) {
            if (!(selectable instanceof IpDataSummary)) continue;
            IpDataSummary ipData = (IpDataSummary)selectable;
            // A selected catalog IP counts as supported when it has an IP Integrator tool context
            // and the design source accepts it. One such IP is enough.
            if (!ipData.hasIPIToolContext() || !wp.getDesign().getDesignSource().isSupportedIp(ipData)) continue;
            isSupported = true;
            break;
        }
        // When IPs are selected but none is supported, a warning is shown that names the single IP
        // or gives the count, such as "'3' selected IPs ...". The add popup still opens
        // afterwards.
        if (ip.size() > 0 && !isSupported) {
            String title = "IP(s) not supported in IP Integrator.";
            String message = "The selected IP '" + ((Selectable)ip.iterator().next()).getName() + "' is not supported in IP Integrator and therefore cannot be added to block design.";
            if (ip.size() > 1) {
                message = "'" + ip.size() + "' selected IPs are not supported in IP Integrator and therefore cannot be added to block design.";
            }
            MessageDialogs.showTypedMessage(canvas.getTopLevelFrame(), message, "Add IP", JOptionPane.WARNING_MESSAGE);
        }
        IpFilter filter = null;
        // In system view mode, an IpFilter built on this controller limits what the popup lists.
        if (HSystem.isSystemViewMode()) {
            filter = new IpFilter(this);
        }
        AddIpPopup dialog = new AddIpPopup(wp, filter);
        dialog.setOwner(component);
        dialog.removeExcludedComponent(component);
        // Key presses and double-clicks in the tree table both go through one IpSelectionAction,
        // which holds the popup and finalAction.
        IpSelectionAction ipSelectionAction = new IpSelectionAction(this, dialog, finalAction);
        dialog.getTreePanel().getTreeTable().addKeyListener(new IpKeyListener(this, ipSelectionAction));
        dialog.getTreePanel().getTreeTable().addMouseListener(new DoubleClickListener2(this, ipSelectionAction));
        dialog.showPopup(location.x, location.y, component);
    }

    final void assignAddresses() {
        // When the background progress check returns true, nothing is assigned.
        if (designWindow.checkBackgroundProgressBar()) {
            return;
        }
        Collection blocks = designWindow.getSelection().findObjects(RsbObjectType.RSB_ADDR_BLOCK);
        ArrayList group = new ArrayList();
        ArrayList uelList = designWindow.getBlockDesign().getAddrRelations().getAssignedBlocks();
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            AddressBlock block = (AddressBlock) (Selectable) it.next();
            // Blocks already in the design's assigned list are skipped. When every selected block
            // is already assigned, the method returns without starting a task.
            if (uelList.contains(block)) continue;
            group.add(block);
        }
        if (group.size() == 0) return;
        AssignAddressTask task = new AssignAddressTask(this, group);
        // The assign task runs in a dialog parented to the main window.
        TaskDialog dialog = new TaskDialog(designWindow.getMainWindow(), task);
        dialog.startLongTask();
    }

}
