/*
 * The constructors store the tab, its main window, its floorplan and the data in fields, once.
 * Every item factory goes through createCommandItem, which builds a MenuItem bound to one command
 * and a tab. The instance form and the static form differ only in which tab they bind.
 */
package ui.actions;

import java.util.Collection;

import ui.MainWindow;
import ui.data.PAFloorplan;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.views.ViewContext2;

/**
 * Base of the popup menu builders of a project tab. Holds the tab and the objects the menu acts
 * on, and makes menu items for the tab's commands.
 */
public class RemoveFromProjectCommand extends CommandMenu {
    /** The project tab the menu is built for. */
    public ViewContext2 wp;

    /** The main window of the tab. */
    protected MainWindow m_mainWindow;

    /** The floorplan of the tab. */
    protected PAFloorplan floorplan;

    /** The objects the menu acts on. */
    private final Collection data;

    /**
     * A menu for the current selection of the tab.
     */
    public RemoveFromProjectCommand(ViewContext2 context) {
        // Uses the collection returned by getSelectedObjects at construction as the data.
        this(context, context.getSelection().getSelectedObjects());
    }

    public RemoveFromProjectCommand(ViewContext2 context, Collection data) {
        // The base class keeps this same tab for its mode, export and metric items.
        super(context);
        this.wp = context;
        this.m_mainWindow = context.getMainWindow();
        this.floorplan = context.getFloorplan();
        this.data = data;
    }

    /**
     * The objects the menu acts on.
     */
    public Collection getData() {
        return data;
    }

    /**
     * A menu item running the command through the tab's handler for it.
     */
    public MenuItem createCommandItem(Command command) {
        // Each call makes a new item, so the same command can be placed in several menus.
        return new MenuItem(command, wp);
    }

    /**
     * A menu item running the command through the given tab's handler for it.
     */
    public static MenuItem createCommandItem(ViewContext2 context, Command command) {
        // Static, so code without a builder instance can make the same kind of item for any tab.
        return new MenuItem(command, context);
    }

    /**
     * The item that opens the dialog of the user's custom commands (Tools menu).
     */
    public MenuItem createToolItem() {
        return createCommandItem(WorkspaceCommand.CUSTOMIZE_COMMANDS);
    }

    /**
     * The item that opens the tool's settings.
     */
    public MenuItem createToolSettingsItem() {
        return createCommandItem(WorkspaceCommand.SETTINGS);
    }

    /**
     * Undo and redo run whatever the tab's handlers for WorkspaceCommand.UNDO and REDO do.
     */
    public MenuItem getUndoItem() {
        return createCommandItem(WorkspaceCommand.UNDO);
    }

    public MenuItem getRedoItem() {
        return createCommandItem(WorkspaceCommand.REDO);
    }

    public MenuItem createPropertiesItem() {
        return createCommandItem(WorkspaceCommand.PROPERTIES);
    }

    /**
     * The item removing the selected objects from the project: the tab's Delete command. Callers
     * give it their own caption.
     */
    public MenuItem createMenuItem() {
        return createCommandItem(WorkspaceCommand.DELETE);
    }

    /**
     * The item closing a menu of metrics: it opens the Metrics view, where the metrics' settings
     * are made.
     */
    public MenuItem getMetricSettingsItem() {
        return createCommandItem(ActionCommand.METRICS_WINDOW);
    }
}
