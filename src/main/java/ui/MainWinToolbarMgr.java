package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import ui.actions.MenuItem;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.icon.HIcon;
import ui.utils.CommandToolBar;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceSplitButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.views.BaseTab;

public abstract class MainWinToolbarMgr {
    private static final String TOOLBAR_TITLE = "Toolbar";

    public static String SAVE_LAYOUT_AS = "Save As New Layout...";

    static String RESET_LAYOUT_TEXT = "Reset Layout";

    // map from command name to binding
    HashMap toolbarCommands;

    private HashMap toolbarItems; // map from Command to its button

    private ToolbarCommandListener toolbarCommandListener;

    protected ToolbarMouseHandler m_toolbarMouseHandler;

    protected CommandToolBar m_toolBar;

    protected LayoutComboBox m_layoutComboBox;

    protected ActionListener m_layoutComboBoxListener;

    protected HashMap m_menuCommands; // map from command name and key to menu command binding

    protected MenuCommandsHandler m_menuCommandsHandler;

    protected ResourceButton[] m_customCommandButtons;

    private CommandBarSeparator customCommandSeparator;

    private int customCommandsToolbarIndex = -1;

    public void cleanup() {
        // The maps are cleared before being dropped; any further call that uses them after cleanup
        // throws NullPointerException.
        toolbarCommands.clear();
        toolbarItems.clear();
        m_menuCommands.clear();

        toolbarCommands = null;
        toolbarItems = null;
        m_menuCommands = null;
        m_customCommandButtons = null;
        m_layoutComboBox = null;
    }

    public MainWinToolbarMgr() {
        toolbarItems = new HashMap();
        toolbarCommands = new HashMap();
        toolbarCommandListener = new ToolbarCommandListener(this);
        m_toolbarMouseHandler = new ToolbarMouseHandler();

        m_menuCommands = new HashMap();
        m_menuCommandsHandler = new MenuCommandsHandler(this);
        m_toolBar = createCommandBar(TOOLBAR_TITLE);
    }

    protected abstract void createToolbar();

    protected CommandToolBar createCommandBar(String name) {
        CommandToolBar toolBar = new CommandToolBar(name);

        // set up auto arranging of buttons within the toolbar.
        toolBar.setStretch(true);

        // do not show the chevron button that opens a menu
        // or allows other items to be shown in the toolbar.
        toolBar.setChevronAlwaysVisible(false);

        // Make the toolbar's background match the parent's
        // not a distinctly different color.
        toolBar.setPaintBackground(false);
        return toolBar;
    }

    protected ResourceSplitButton createSplitButton(Command command,
            CommandBar toolbar) {
        ResourceSplitButton button = new ResourceSplitButton(command
                .getShortName(true), command.getIconSpec().getIcon(), command
                .getResource());
        toolbar.add(button);
        button.addMouseListener(m_toolbarMouseHandler);
        button.setOpaque(false);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        toolbarItems.put(command, button);
        return button;
    }

    /**
     * Creates a button for the specified command and adds the button to the
     * specified CommandBar, at the end.
     */
    protected JButton createToolBarButton(Command command, HIcon icon,
            Icon selectedIcon, boolean toggle, boolean skipMnemonic,
            CommandBar toolbar) {
        JButton button;
        if (toggle) {
            button = new ResourceToggleButton(command, icon);
        } else if (!skipMnemonic) {
            button = new ResourceButton(command, icon, skipMnemonic);
        } else if (HSystem.isLabtoolsMode()) {

            // use swing button text rendering
            button = new ResourceButton(command, icon, true);
            button.setVerticalTextPosition(SwingConstants.CENTER);
            button.setHorizontalTextPosition(SwingConstants.RIGHT);
            button.setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            button = new ResourceButton2(command);
        }
        toolbar.add(button);

        if (selectedIcon != null) {
            button.setSelectedIcon(selectedIcon);
        }
        button.addMouseListener(m_toolbarMouseHandler);
        button.setOpaque(false);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        // Only non-Synthetica look and feels with mnemonic buttons get the fixed 24 by 24 size.
        if (!HLookAndFeel.isSyntheticaLNF() && !skipMnemonic) {
            button.setPreferredSize(new Dimension(24, 24));
        }
        toolbarItems.put(command, button);
        return button;
    }

    /**
     * Create button from the Command's icon; the medium icon is used as the
     * selected icon when requested.
     */
    protected JButton createToolBarButton(Command command,
            boolean isToggleButton, boolean skipMnemonic, CommandBar toolbar) {
        HIcon icon = command.getIconSpec();
        Icon selectedIcon = null;
        if (isToggleButton) {
            selectedIcon = command.getMediumIcon();
        }
        // The caller's skipMnemonic is passed in the toggle position and toggle is always false
        // here, so isToggleButton only controls whether the medium icon becomes the selected icon.
        return createToolBarButton(command, icon, selectedIcon, skipMnemonic,
                false, toolbar);
    }

    /**
     * Uses component to execute command when the component is clicked.
     */
    protected MenuCommandBinding createToolbarCommand(Command command,
            AbstractButton component) {
        MenuCommandBinding binding = new MenuCommandBinding(component, null,
                command.getCaption());
        String name = command.getFullName();
        toolbarCommands.put(name, binding);
        toolbarItems.put(command, component);

        component.setActionCommand(name);
        component.addActionListener(toolbarCommandListener);
        return binding;
    }

    protected void hideSeparators(CommandBar toolbar) {
        SwingUtils.hideDuplicateSeparators(toolbar);
    }

    public void update() {
        updateLayoutComboBox();
        updateCustomCommands();
        hideSeparators(m_toolBar);
    }

    public CommandBar getToolbar() {
        return m_toolBar;
    }

    public HashMap getToolbarCommands() {
        return toolbarCommands;
    }

    /**
     * Returns the base tab of the first binding that has one; map order decides which when several
     * do, and null when none.
     */
    public BaseTab getBaseTab() {
        Collection all = toolbarCommands.values();
        Iterator it = all.iterator();
        while (it.hasNext()) {
            MenuCommandBinding mcb = (MenuCommandBinding) it.next();
            CommandHandler command = mcb.getCommand();
            if (command != null && command.getBaseTab() != null) {
                return command.getBaseTab();
            }
        }
        return null;
    }

    protected HComboBox createLayoutComboBox() {
        m_layoutComboBox = new LayoutComboBox(this);
        m_layoutComboBoxListener = new LayoutComboListener(this);
        m_layoutComboBox.addActionListener(m_layoutComboBoxListener);
        m_layoutComboBox.setMaximumRowCount(30);
        return m_layoutComboBox;
    }

    public void selectLayout(String layoutName) {
        BaseTab baseTab = getBaseTab();
        if (baseTab == null)
            return;

        // Only regression runs without a robot reject unknown names, logging instead of switching.
        if (HSystem.isRegressionNonRobotMode()) {
            if (!m_layoutComboBox.containsItem(layoutName)) {
                HSystem.log("WARNING: Layout '" + layoutName
                        + "' not found.");
                return;
            }
        }
        // Switch directly if the combo box is empty or the layout is already
        // selected.
        if (m_layoutComboBox.getItemCount() == 0
                || m_layoutComboBox.getSelectedItem().equals(layoutName)) {
            baseTab.switchLayout(layoutName);
        } else {
            m_layoutComboBox.setSelectedItem(layoutName);
        }
    }

    public void removeLayout(String layoutName) {
        // if the layout was selected, change to the first in the combo list
        if (m_layoutComboBox.getItemCount() > 0) {
            if (m_layoutComboBox.getSelectedItem().equals(layoutName))
                m_layoutComboBox.setSelectedIndex(0);
            m_layoutComboBox.removeItem(layoutName);
        }
    }

    public void updateLayoutComboBox() {
        if (m_layoutComboBox == null)
            return;

        // detach the listener while the items are rebuilt
        m_layoutComboBox.removeActionListener(m_layoutComboBoxListener);
        m_layoutComboBox.removeAllItems();
        BaseTab baseTab = getBaseTab();
        if (baseTab == null) {
            m_layoutComboBox.setVisible(false);
        } else {
            m_layoutComboBox.init();
            m_layoutComboBox.setVisible(true);
            m_layoutComboBox.setSelectedItem(baseTab.getViewLayoutName());
        }
        m_layoutComboBox.addActionListener(m_layoutComboBoxListener);

    }

    public int getCustomCommandsToolbarIndex() {
        return customCommandsToolbarIndex;
    }

    /**
     * Reloads the custom commands and rebuilds their toolbar buttons.
     * 
     * @see CustomCommandsMgr#resetCustomCommands
     */
    public void updateCustomToolbar() {
        CustomCommandsMgr customCommandsMgr = CustomCommandsMgr
                .sharedInstance();
        // Custom commands are reloaded before the buttons are rebuilt from them.
        customCommandsMgr.resetCustomCommands();
        removeCustomCommandButtons(m_toolBar);
        createCustomToolbar(m_toolBar, customCommandsMgr.getCustomCommands());
    }

    /**
     * Replaces the custom commands with the given set, rebuilds their toolbar
     * buttons and stores the set.
     * 
     * @see CustomCommandsMgr#store()
     * @see CustomCommandsMgr#addCustomCommands(CustomCommandItemList)
     */
    public void updateCustomToolbar(CustomCommandItemList customCommands) {
        // A null set is ignored, leaving current buttons and stored commands untouched.
        if (customCommands != null) {
            CustomCommandsMgr customCommandsMgr = CustomCommandsMgr
                    .sharedInstance();
            // Old buttons and separator come out before new ones go in at the same index,
            // otherwise both sets would appear.
            removeCustomCommandButtons(m_toolBar);
            createCustomToolbar(m_toolBar, customCommands);
            // The shared manager is cleared and refilled with this set before storing, so it holds
            // only these commands.
            customCommandsMgr.clear();
            customCommandsMgr.addCustomCommands(customCommands);
            customCommandsMgr.store();
        }
    }

    public void updateCustomCommands() {
        // Update only the custom commands enable/disable state
        boolean disableButton = HSystem.isLongTaskRunning();

        if (m_customCommandButtons != null && m_customCommandButtons.length > 0) {
            ResourceButton button;
            for (int i = 0; i < m_customCommandButtons.length; i++) {
                button = m_customCommandButtons[i];
                if (button != null) {
                    button.setEnabled(!disableButton);
                }
            }
        }
    }

    /**
     * Create toolbar buttons for custom commands, placed after the last item
     * the toolbar had when this was first called.
     * 
     * @param toolBar
     *            the toolbar.
     * @param customCommands
     *            the custom commands set.
     */
    protected void createCustomToolbar(CommandBar toolBar,
            CustomCommandItemList customCommands) {
        if (customCommandsToolbarIndex == -1) {
            // The index is captured once, as the last toolbar item's position, so later rebuilds
            // reinsert custom buttons at the same spot instead of after earlier custom buttons. An
            // empty toolbar gives -1, and the pre-increment below then inserts at 0.
            customCommandsToolbarIndex = (toolBar.getMenuCount() - 1);
        }
        createCustomToolbar(toolBar, getCustomCommandsToolbarIndex(),
                customCommands);
    }

    /**
     * Create toolbar buttons for the custom commands that are visible in the
     * toolbar, preceded by a separator.
     * 
     * @param toolBar
     *            the toolbar.
     * @param beginIndex
     *            the start position of the toolbar to add custom commands.
     * @param customCommands
     *            the custom commands set.
     */
    protected void createCustomToolbar(CommandBar toolBar, int beginIndex,
            CustomCommandItemList customCommands) {
        ResourceButton toolbarButton = null;
        AbstractAction action = null;
        int buttonAmount = customCommands.getItems().size();

        // Add a '|' separator before the custom buttons.
        customCommandSeparator = new CommandBarSeparator();
        // Pre-increment puts the separator right after beginIndex; each button then takes the next
        // slot, so with beginIndex 5 the separator lands at 6 and buttons at 7, 8 and so on.
        toolBar.add(customCommandSeparator, ++beginIndex);

        int buttonIndex = 0;
        // Sized for every command info, but only toolbar-visible ones fill a slot, so trailing
        // entries can stay null; both updateCustomCommands and removeCustomCommandButtons skip
        // nulls.
        m_customCommandButtons = new ResourceButton[buttonAmount];
        CommandInfo commandInfo;

        Iterator iterator = customCommands.getItems().iterator();
        while (iterator.hasNext()) {
            commandInfo = (CommandInfo) iterator.next();
            if (commandInfo.isEnabled()) {
                toolbarButton = createToolBarButton(commandInfo);

                action = createToolBarAction(commandInfo);
                toolbarButton.setAction(action);

                toolbarButton.addActionListener(toolbarCommandListener);
                toolbarButton.addActionListener(new CustomButtonListener(this));
                toolBar.add(toolbarButton, ++beginIndex);
                m_customCommandButtons[buttonIndex++] = toolbarButton;
            }
        }
    }

    private void removeCustomCommandButtons(CommandBar toolBar) {
        if (customCommandSeparator != null) {
            toolBar.remove(customCommandSeparator);
        }
        if (m_customCommandButtons != null) {
            for (ResourceButton button : m_customCommandButtons) {
                // slots of commands hidden from the toolbar stay empty
                if (button != null) {
                    toolBar.remove(button);
                }
            }
        }
    }

    /**
     * Create an action for toolbar button, which will be invoked while the
     * button is pushed.
     * 
     * @param commandInfo
     *            the command info.
     * @return the action.
     */
    protected AbstractAction createToolBarAction(CommandInfo commandInfo) {
        return new CustomToolBarAction(this, commandInfo);
    }

    protected MenuCommandBinding createToolbarCommand(CommandInfo commandInfo,
            AbstractButton component) {
        MenuCommandBinding binding = new MenuCommandBinding(component, null);

        String key = commandInfo.getDisplayName();
        toolbarCommands.put(key, binding);

        component.setActionCommand(key);
        component.addActionListener(toolbarCommandListener);
        return binding;
    }

    protected CommandHandler createCommandHandler(CommandInfo commandInfo) {
        return new CustomCommandHandler(this, getBaseTab(), commandInfo);
    }

    protected ResourceButton createToolBarButton(CommandInfo commandInfo) {
        String name = commandInfo.getDisplayName();

        ResourceButton button = new ResourceButton(commandInfo.getCaption(),
                commandInfo.getResource());
        button.setName(name);
        button.setIcon(commandInfo.getIcon());
        button.addMouseListener(m_toolbarMouseHandler);
        button.setOpaque(false);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        return button;
    }

    protected void createCustomCommandPopupMenuEntry(JPopupMenu popup) {
        createMenuCommand(
                WorkspaceCommand.CUSTOMIZE_COMMANDS,
                createMenuItem(popup, WorkspaceCommand.CUSTOMIZE_COMMANDS, 'c'));
    }

    protected MenuItem createMenuItem(JPopupMenu popup, Command command,
            char mnemonic) {
        MenuItem menuItem = new MenuItem(command);
        menuItem.setMnemonic(mnemonic);
        // Disabled until createMenuCommand binds a handler, which enables it.
        menuItem.setEnabled(false);
        popup.add(menuItem);
        // .. and register a shortcut with the menu item as the target
        HShortcutManager.sharedInstance().registerShortcutTarget(
                new ShortcutTarget2(menuItem.getName(), command.getKey(),
                        menuItem));
        return menuItem;
    }

    /**
     * Binds the command to the specified menuItem, so that the menu commands
     * handler is notified when the menuItem is invoked.
     */
    protected MenuCommandBinding createMenuCommand(Command command,
            JMenuItem menuItem) {
        MenuCommandBinding binding = new MenuCommandBinding(menuItem, null);
        m_menuCommands.put(command.getFullName(), binding);
        menuItem.setActionCommand(command.getFullName());

        menuItem.addActionListener(m_menuCommandsHandler);
        menuItem.setEnabled(true);

        // Also register the binding under the command's key.
        String key = command.getKey();
        m_menuCommands.put(key, binding);

        // Bind an action for this key in the item's action map.
        ActionMap actionMap = menuItem.getActionMap();
        actionMap.put(key, new MenuKeyAction(this, key));

        return binding;
    }

    public HashMap getMenuCommands() {
        return m_menuCommands;
    }

    public HashMap getToolbarItems() {
        return toolbarItems;
    }

    public AbstractButton getButton(Command command) {
        return (AbstractButton) toolbarItems.get(command);
    }

    /** @param key the command key */
    public AbstractButton getButton(String key) {
        Collection c = toolbarItems.keySet();
        Iterator it = c.iterator();
        while (it.hasNext()) {
            Command c2 = (Command) it.next();
            if (c2.getKey().equals(key)) {
                return getButton(c2);
            }
        }
        return null;
    }
}
