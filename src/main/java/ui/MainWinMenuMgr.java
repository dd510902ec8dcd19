/*
 * Base of the menu bar managers. Every bound item carries its command's full name as its action
 * command, and the shared listener finds the binding in m_menuCommands under that name. Items are
 * made disabled by createMenuItem and registered as shortcut targets, then bound by
 * createMenuCommand; subclasses fill the bar in createMenuCommandBar. The layout menu keeps a
 * fixed head of command items and rebuilds the tail of saved layouts on each fill. cleanup drops
 * the shortcut targets and empties the map.
 */
package ui;

import com.jidesoft.action.CommandBar;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.ResourceMenu;
import ui.actions.SubMenu;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.BaseShortcutSchema;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;
import ui.views.WindowLayoutsManager;

/**
 * Base of the managers of a main window's menu bar. It keeps the bar and the binding of each menu
 * item to the command handler it runs (by the item's action command), builds the layout menu, and
 * offers the helpers the subclasses build their menus with.
 */
public abstract class MainWinMenuMgr
{
    /**
     * Mouse handler of the menu items: shows the description of the item under the mouse in the
     * status bar (MenuTooltipListener).
     */
    public static final MouseAdapter ms_menuMouseHandler = new MenuTooltipListener();

    /** The menu command bindings, by the full name of their command (the items' action command). */
    protected final HashMap m_menuCommands = new HashMap();
    /** The layout menu; built by createLayoutMenu, null until then. */
    protected JMenu m_layoutMenu;
    /** The submenu of the layout menu that lists the saved layouts to remove. */
    JMenu removeLayoutMenu;
    /** The count of the layout menu's command items, which stay when the saved layouts are made again. */
    private int layoutCommandCount;

    /**
     * Made once in the constructor and never replaced; the subclasses add their menus to it.
     */
    private final CommandBar m_menuBar;
    /** Runs the command bound to the menu item that was clicked. */
    final MenuCommandListener m_menuCommandsHandler = new MenuCommandListener(this);
    /**
     * Only set and read through the accessors below; null until set.
     */
    private String undoLayoutCaption;
    private String redoLayoutCaption;

    protected MainWinMenuMgr()
    {
        // Both the name and the title are "Menu Bar"; setStretch lets the bar take the whole width
        // of its row.
        m_menuBar = new CommandBar("Menu Bar", "Menu Bar");
        m_menuBar.setStretch(true);
    }

    /** Adds the menus to the menu bar. */
    protected abstract void createMenuCommandBar();

    /** Rebuilds the menu of the custom commands. */
    public abstract void updateCustomCommandsMenu();

    public CommandBar getMenuBar()
    {
        return m_menuBar;
    }

    /** The menu command bindings, by the action command of their menu item. */
    public HashMap getMenuCommands()
    {
        return m_menuCommands;
    }

    public MouseAdapter getMenuMouseHandler()
    {
        return ms_menuMouseHandler;
    }

    /**
     * The tab of the first bound command that has one, or null.
     */
    public BaseTab getBaseTab()
    {
        // The walk follows HashMap order, not the order the bindings were added in; bindings whose
        // handler is null, as createMenuCommand makes them, are passed over.
        for (Iterator it = m_menuCommands.values().iterator(); it.hasNext();) {
            CommandHandler command = ((MenuCommandBinding) it.next()).getCommand();
            if (command != null && command.getBaseTab() != null)
                return command.getBaseTab();
        }
        return null;
    }

    /**
     * The menu item bound to the command, or null.
     */
    public AbstractButton getMenuItem(Command command)
    {
        // An item that was made but never bound through createMenuCommand has no entry, so it
        // gives null here.
        MenuCommandBinding binding = (MenuCommandBinding) m_menuCommands.get(command.getFullName());
        return binding != null ? binding.getMenuButton() : null;
    }

    /**
     * The menu item bound to the command with the given key, or null.
     */
    public AbstractButton getMenuItem(String key)
    {
        // The key is resolved through ActionCommand.findByKey; when that gives null, so does this
        // method.
        Command command = ActionCommand.findByKey(key);
        return command != null ? getMenuItem(command) : null;
    }

    /**
     * Shows or hides each menu item by whether its command can run now.
     */
    public void updateMenus()
    {
        for (Iterator it = m_menuCommands.values().iterator(); it.hasNext();)
            ((MenuCommandBinding) it.next()).setEnabled(true);
    }

    /**
     * Drops the bindings and the shortcut targets of the menu items.
     */
    public void cleanup()
    {
        // The items are reachable only through their bindings, so their shortcut targets are
        // dropped before the map is cleared; a null shortcut manager or a binding without an item
        // is skipped.
        HShortcutManager shortcuts = HShortcutManager.sharedInstance();
        for (Iterator it = m_menuCommands.values().iterator(); it.hasNext();) {
            AbstractButton item = ((MenuCommandBinding) it.next()).getMenuButton();
            if (shortcuts != null && item != null)
                shortcuts.unregisterShortcutTargets(item);
        }
        m_menuCommands.clear();
    }

    // ------------------------------------------------------------------ menu building helpers

    protected ResourceMenu createJideMenu(String text, HResource resource)
    {
        return new ResourceMenu(text, resource);
    }

    protected ResourceMenu createJideMenu(Command command)
    {
        return new ResourceMenu(command);
    }

    /**
     * Adds a submenu to a menu, a menu bar or a popup; with a null parent it is only made.
     */
    protected static SubMenu createMenu(JComponent parent, String label, char mnemonic, HResource resource)
    {
        SubMenu menu = new SubMenu(label, resource);
        menu.setMnemonic(mnemonic);
        if (parent != null)
            parent.add(menu);
        return menu;
    }

    protected MenuItem createMenuItem(JMenu menu, Command command, char mnemonic)
    {
        // Delegates with useIcon true, so the item keeps the icon it takes from the command.
        return createMenuItem(menu, command, mnemonic, true);
    }

    /**
     * Adds the item of a command to a menu and registers it as the target of the command's
     * shortcut. The item stays disabled until createMenuCommand binds a handler to it.
     */
    protected MenuItem createMenuItem(JMenu menu, Command command, char mnemonic, boolean useIcon)
    {
        MenuItem item = new MenuItem(command);
        // The icon is cleared after construction, which drops whatever icon MenuItem took from the
        // command.
        if (!useIcon)
            item.setIcon(null);
        item.setMnemonic(mnemonic);
        item.setEnabled(false);
        menu.add(item);
        // The target is built from the item's name and the command's key (ShortcutUpdater).
        registerShortcut(item, command);
        return item;
    }

    /**
     * Adds the item of a command to a menu, with its own text.
     */
    protected MenuItem createMenuItem(JMenu menu, String text, Command command, char mnemonic)
    {
        MenuItem item = createMenuItem(menu, command, mnemonic, true);
        // The text is set after construction, so it replaces the caption taken from the command;
        // the icon, mnemonic, disabled state and shortcut are as in the four-argument form.
        item.setText(text);
        return item;
    }

    /**
     * The item of a custom command; the caller adds it to the menu.
     */
    protected MenuItem createMenuItem(JMenu menu, CommandInfo command)
    {
        // Unlike the other forms, this item is not disabled, and its text is the display name,
        // which is also the name its handler reports.
        MenuItem item = new MenuItem(command);
        item.setText(command.getDisplayName());
        registerShortcut(item, command);
        return item;
    }

    protected ResourceCheckBoxMenuItem createCheckBoxMenuItem(JMenu menu, Command command, char mnemonic)
    {
        // Like createMenuItem, the item starts disabled, is added to the menu and gets a shortcut
        // target.
        ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(command, false);
        item.setMnemonic(mnemonic);
        item.setEnabled(false);
        menu.add(item);
        registerShortcut(item, command);
        return item;
    }

    private void registerShortcut(JMenuItem item, Command command)
    {
        HShortcutManager shortcuts = HShortcutManager.sharedInstance();
        // With no shared shortcut manager the item gets no shortcut and nothing fails.
        if (shortcuts != null)
            shortcuts.registerShortcutTarget(new ShortcutUpdater(this, item.getName(), command.getKey(), item));
    }

    /**
     * Binds a menu item to the command: the item's action command becomes the command's full name
     * (the key of the binding) and clicking the item runs the handler later set on the binding.
     */
    protected MenuCommandBinding createMenuCommand(Command command, AbstractButton item)
    {
        // Binding a second item to the same command replaces the first binding in the map, because
        // both use the full name as the key.
        MenuCommandBinding binding = new MenuCommandBinding(item, null, command.getDescription());
        String key = command.getFullName();
        m_menuCommands.put(key, binding);
        item.setActionCommand(key);
        // Each call adds the shared listener again, so an item bound twice gets the listener twice
        // and one click reaches it twice.
        item.addActionListener(m_menuCommandsHandler);
        return binding;
    }

    /**
     * The handler that runs a custom command in the current tab.
     */
    protected CommandHandler createCommandHandler(CommandInfo command)
    {
        // The tab is read from getBaseTab when the handler is made; if no bound handler has a tab
        // yet, the new handler gets null.
        return new CustomCommandAction(this, getBaseTab(), command);
    }

    /**
     * Shows and enables a submenu, each time its parent menu opens, only when one of its items
     * can run and show (MenuEnabler).
     */
    protected void enableMenu(JMenu parent, JMenu menu)
    {
        parent.addMenuListener(new MenuEnabler(this, menu, parent));
    }

    protected Icon getIcon(HIcon icon)
    {
        // The Synthetica look and feel gets the full-size icon; every other look and feel gets the
        // small one.
        return HLookAndFeel.isSyntheticaLNF() ? icon.getIcon() : icon.getSmallIcon();
    }

    /**
     * Brings the shortcut schema's node of custom commands up to date with the custom commands.
     */
    protected void syncShortcutSchema()
    {
        HShortcutManager shortcuts = HShortcutManager.sharedInstance();
        // Only a BaseShortcutSchema is updated; any other active schema, or no manager at all, is
        // left as it is.
        if (shortcuts != null && shortcuts.getActiveShortcutSchema() instanceof BaseShortcutSchema)
            ((BaseShortcutSchema) shortcuts.getActiveShortcutSchema()).updateCustomCommandDefaults();
    }

    // ------------------------------------------------------------------ layout menu

    /**
     * Builds the layout menu: the predefined layouts and the save, reset, undo and redo commands;
     * the saved layouts after them are made each time it opens (generateLayoutMenu).
     */
    protected void createLayoutMenu()
    {
        m_layoutMenu = createJideMenu("Layout", (HResource) null);
        m_layoutMenu.setMnemonic('l');
        // Each layout command gets an item and a binding, so its clicks go through the shared
        // listener like those of any other menu command.
        createMenuCommand(ActionCommand.VIEW_PA_DEFAULT, createMenuItem(m_layoutMenu, ActionCommand.VIEW_PA_DEFAULT, 'p'));
        createMenuCommand(ActionCommand.IO_PLANNER_LAYOUT, createMenuItem(m_layoutMenu, ActionCommand.IO_PLANNER_LAYOUT, 'i'));
        createMenuCommand(ActionCommand.FLOORPLANNER_LAYOUT, createMenuItem(m_layoutMenu, ActionCommand.FLOORPLANNER_LAYOUT, 'f'));
        m_layoutMenu.addSeparator();
        createMenuCommand(WorkspaceCommand.SAVE_LAYOUT_AS, createMenuItem(m_layoutMenu, WorkspaceCommand.SAVE_LAYOUT_AS, 's'));
        createMenuCommand(WorkspaceCommand.RESET_LAYOUT, createMenuItem(m_layoutMenu, WorkspaceCommand.RESET_LAYOUT, 'r'));
        createMenuCommand(WorkspaceCommand.UNDO_LAYOUT, createMenuItem(m_layoutMenu, WorkspaceCommand.UNDO_LAYOUT, 'u'));
        createMenuCommand(WorkspaceCommand.REDO_LAYOUT, createMenuItem(m_layoutMenu, WorkspaceCommand.REDO_LAYOUT, 'e'));
        m_layoutMenu.addSeparator();
        // Counted after the trailing separator, so the head that generateLayoutMenu keeps is the
        // nine entries above: seven command items and two separators.
        layoutCommandCount = m_layoutMenu.getMenuComponentCount();
        m_layoutMenu.addMenuListener(new LayoutMenuListener(this));
        // The remove submenu is made only once; each fill puts this same object back at the end
        // instead of building a new one.
        removeLayoutMenu = new JMenu("Remove Layout");
        removeLayoutMenu.addMenuListener(new LayoutMenuListener2(this));
    }

    /**
     * Fills the layout menu: the saved layouts to switch to, and the submenu to remove them.
     */
    public void generateLayoutMenu()
    {
        // There is nothing to fill before createLayoutMenu has run.
        if (m_layoutMenu == null)
            return;
        // Removing always at the first index past the head shifts the rest down. For example, with
        // a head of 9 and an old tail of 3 layouts, a separator and the remove submenu, the count
        // goes from 14 to 9 in five removals.
        while (m_layoutMenu.getMenuComponentCount() > layoutCommandCount)
            m_layoutMenu.remove(layoutCommandCount);
        // The names are asked for on each fill, so layouts saved or removed since the last fill
        // show up.
        ArrayList names = MainWindowUtils.getWindowLayoutsMgr().getLayoutNames();
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            JMenuItem item = new JMenuItem(new SelectLayoutAction(this, name));
            item.setText(name);
            item.addMouseListener(ms_menuMouseHandler);
            m_layoutMenu.add(item);
        }
        // The separator is added only when there are layouts; with none, the head's own separator
        // is followed directly by the remove submenu.
        if (!names.isEmpty())
            m_layoutMenu.addSeparator();
        // With no layouts the remove submenu is still shown, but disabled.
        removeLayoutMenu.setEnabled(!names.isEmpty());
        // The submenu went out with the old tail, so this puts it back as the last entry each
        // time.
        m_layoutMenu.add(removeLayoutMenu);
    }

    /**
     * Fills the submenu that removes saved layouts: one item a layout, then one that removes all.
     */
    public void createRemoveLayoutMenu(JMenu menu, MouseAdapter mouseHandler)
    {
        // Emptied first so that repeated fills do not pile up items.
        menu.removeAll();
        WindowLayoutsManager layouts = MainWindowUtils.getWindowLayoutsMgr();
        Collection names = layouts.getLayoutNames();
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            JMenuItem item = new JMenuItem(new RemoveLayoutAction(this, name, layouts));
            item.setText(name);
            item.addMouseListener(mouseHandler);
            menu.add(item);
        }
        if (!names.isEmpty()) {
            menu.addSeparator();
            JMenuItem removeAll = new JMenuItem();
            // The action is set after the item exists because the action takes the item itself as
            // an argument.
            removeAll.setAction(new RemoveAllLayoutsAction(this, removeAll, layouts));
            removeAll.addMouseListener(mouseHandler);
            menu.add(removeAll);
        }
    }

    /** Keeps the name of the layout change that undo would revert. */
    public void setUndoLayoutCaption(String caption)
    {
        undoLayoutCaption = caption;
    }

    /** Keeps the name of the layout change that redo would apply again. */
    public void setRedoLayoutCaption(String caption)
    {
        redoLayoutCaption = caption;
    }

    public String getUndoLayoutCaption()
    {
        return undoLayoutCaption;
    }

    public String getRedoLayoutCaption()
    {
        return redoLayoutCaption;
    }
}
