/*
 * Turns a parsed menu message into Swing menus, one item at a time and recursively for nested
 * items. Each item gets its text, its mnemonic, its enabled state, and any hard-coded
 * accelerators. Every leaf is given listeners that look up its message again at click time. The
 * map of item messages is the state shared with the listeners. It is rebuilt on each buildMenu
 * call and set to null by cleanup, after which no further build or click lookup can run.
 */
package ui.views.waveform.menu;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SubMenu;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage$Type;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Builds a ContextMenu from a WVMenu$WVMenuMessage and wires each leaf item to dispatch back through the
 * view's executive. itemMessages maps each item's display text to its message so listeners can
 * find the menu id at click time.
 */
public class WaveformMenuBuilder {
    /**
     * Keys are display texts with the '&' removed, and values are item messages. If two items
     * share a text, the later one wins. Color submenus and parent submenus get entries too.
     */
    HashMap itemMessages = new HashMap(50);

    WaveformView view = null;


    public WaveformMenuBuilder(WaveformView view) {
        super();
        this.view = view;
    }//end constructor


    /**
     * builds and binds menu items
     */
    public ContextMenu loadMenu(String menuStr) {

        // A message that cannot be parsed gives null instead of a menu, so callers must check for
        // it.
        WVMenu$WVMenuMessage msg = WaveformHelper.parseMenuMessage(menuStr);

        if (msg == null) {
            return null;
        }

        return (buildMenu(msg));
    }//end loadMenu


    private ContextMenu loadMenuQuietly(String menuStr) {

        // Follows the same parse-then-build path as loadMenu.
        WVMenu$WVMenuMessage msg = WaveformHelper.parseMenuMessage(menuStr);

        if (msg == null) {
            return null;
        }

        return (buildMenu(msg));
    }//end loadMenuQuietly


    public ContextMenu buildMenu(WVMenu$WVMenuMessage msg) {

        // Clearing first stops entries from an earlier menu from resolving clicks in this one.
        itemMessages.clear();

        ContextMenu menu = new ContextMenu(null);
        WVMenu$WVMenuItemMessage item = null;

        for (Iterator iter = msg.getItemsList().iterator(); iter.hasNext(); ) {
            item = (WVMenu$WVMenuItemMessage) iter.next();
            // A null child menu means the item goes directly into the top-level ContextMenu.
            addMenuItem(item, menu, null);
        }

        return (menu);
    }//end buildMenu


    /**
     * Adds one item to childMenu when that is not null, and to the top-level menu otherwise.
     * Submenu items call this again with their own JMenu as childMenu.
     */
    private void addMenuItem(WVMenu$WVMenuItemMessage item, ContextMenu menu, JMenu childMenu) {
        JMenuItem menuItem = null;
        // Zero means no mnemonic, and the check near the end relies on it.
        char accelerator = (char) 0;

        // Separators return before the map entry and before the listeners, so they are never
        // looked up.
        if (item.getType() == WVMenu$WVMenuItemMessage$Type.Separator) {
            if (childMenu != null) {
                childMenu.addSeparator();
            } else {
                menu.addSeparator();
            }
            return;
        }

        String text = item.getName();
        Icon icon = loadIcon(item.getIcon());

        // Only the first '&' is handled. For example, "&Copy" gives the mnemonic 'C' and the text
        // "Copy", and that stripped text is the map key.
        int amp = text.indexOf('&');

        if (amp != -1) {
            accelerator = text.charAt(amp + 1);
            text = text.substring(0, amp) + text.substring(amp + 1);
        }

        //ensure only 1 item message per each menu item is stored
        itemMessages.put(text, item);

        // Items with children become submenus. The submenu's enabled state is set after its
        // children are added, and the submenu itself gets no action listener.
        if (item.getItemsCount() > 0) {
            JMenu parent = new SubMenu(text, (HResource) null);
            if (childMenu != null) {
                childMenu.add(parent);
            } else {
                menu.add(parent);
            }

            for (int i = 0; i < item.getItemsCount(); i++) {
                addMenuItem(item.getItems(i), menu, parent);
            }

            parent.setEnabled(item.getEnabled());
            return;
        }

        if (item.getType() == WVMenu$WVMenuItemMessage$Type.Checkable) {
            menuItem = (childMenu != null) ? childMenu.add(new ResourceCheckBoxMenuItem(text, item.getChecked(), (HResource) null)) : menu.add(new ResourceCheckBoxMenuItem(text, item.getChecked(), (HResource) null));

            WaveformHelper.debug(text + ": " + item.getChecked() + " (item.getChecked)");

        } else if (item.getType() == WVMenu$WVMenuItemMessage$Type.Color) {
            // The color submenu carries its own listeners on each swatch and returns early, so
            // none of the leaf wiring below applies to it.
            JMenu parent = createColorMenu(text, item.getCurrentColor());

            if (childMenu != null) {
                childMenu.add(parent);
            } else {
                menu.add(parent);
            }
            parent.setEnabled(item.getEnabled());
            return;
        } else {
            menuItem = (childMenu != null) ? childMenu.add(new MenuItem(text, (HResource) null)) : menu.add(new MenuItem(text, (HResource) null));
        }

        // Only items without a long-task message are marked as not requiring Tcl.
        String longTask = (item.hasLongtaskMsg()) ? item.getLongtaskMsg() : "";

        if (longTask.length() == 0) {
            if (menuItem instanceof MenuItem) {
                ((MenuItem) menuItem).setRequiresTcl(false);
            } else if (menuItem instanceof ResourceCheckBoxMenuItem) {
                ((ResourceCheckBoxMenuItem) menuItem).setRequiresTcl(false);
            }
        }

        menuItem.setToolTipText(item.getStatustip());
        menuItem.setEnabled(item.getEnabled());
        menuItem.setIcon(icon);

        if (accelerator != (char) 0) {
            menuItem.setMnemonic(accelerator);
        }

        final JMenuItem cachedMenuItem = menuItem;

        HShortcutManager mgr = HShortcutManager.sharedInstance();
        String shortcutText = item.getTooltip();

        // Matching uses the stripped text, so a name such as "&Find..." still matches "Find...".
        // Rename takes its key from the shortcut manager, and the other items have fixed keys.
        if (text.equals("Rename")) {
            KeyStroke accel = mgr.getAccelerator(WorkspaceCommand.WAVEFORM_RENAME_OBJECT.getKey());
            if (accel != null) {
                menuItem.setAccelerator(accel);
            }
        } else if (text.equals("Cut")) {
            // Cut, Delete and Paste are enabled from the executive or clipboard state at build
            // time, so the menu has to be rebuilt for that state to change.
            if (!view.m_executive.canCut()) {
                menuItem.setEnabled(false);
            }
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
        } else if (text.equals("Delete")) {
            if (!view.m_executive.canDelete()) {
                menuItem.setEnabled(false);
            }
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        } else if (text.equals("Copy")) {
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        } else if (text.equals("Paste")) {
            if (!view.getEventMgr().canPaste()) {
                menuItem.setEnabled(false);
            }
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
        } else if (text.equals("Find...")) {
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
        } else if (text.equals("Find Value...")) {
            // CTRL_MASK and SHIFT_MASK are separate bits, so adding them has the same result as
            // OR-ing them.
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
        } else if (text.equals("Select All")) {
            menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
        }

        // execute the menu action
        menuItem.addActionListener(new MenuItemActionListener(this, cachedMenuItem));

        // handle hover events
        menuItem.addMouseListener(new MenuHoverListener(this));
    }//end addMenuItem


    /**
     * Builds a submenu of HTML color check-box items, with the current color parsed and passed to
     * the generator. Each swatch is wired to send its color under menuName.
     */
    private JMenu createColorMenu(String menuName, String currentColor) {
        WaveformHelper.debug(menuName + ": " + currentColor + " (item.getCurrentColor)");
        ArrayList tmpArrayList = HColorUtils.generateHTMLColorMenuItems(true, HColorUtils.parseColorRGBString(currentColor, false), false);
        JMenu parent = new SubMenu(menuName, (HResource) null);
        for (Iterator iter = tmpArrayList.iterator(); iter.hasNext(); ) {
            ResourceCheckBoxMenuItem item = (ResourceCheckBoxMenuItem) iter.next();
            item.setRequiresTcl(false);
            parent.add(item);

            // A separator goes after each of these four named swatches to split the list into
            // groups.
            if (item.getName().equalsIgnoreCase("dark gray")) {
                parent.addSeparator();
            } else if (item.getName().equalsIgnoreCase("dark blue")) {
                parent.addSeparator();
            } else if (item.getName().equalsIgnoreCase("olive")) {
                parent.addSeparator();
            } else if (item.getName().equalsIgnoreCase("brown")) {
                parent.addSeparator();
            }

            item.addActionListener(new ColorMenuActionListener(this, item, menuName));
        }
        return parent;
    }//end createColorMenu


    /**
     * Looks up a menu icon in the shared icon map.
     *
     * @param iconName the name of the icon
     * @return the Icon registered under the name, or null.
     */
    private Icon loadIcon(String iconName) {
        if (Strings.isEmpty(iconName)) {
            return (null);
        }

        // A name that is missing from the icon map also gives null, and the item is then shown
        // without an icon.
        Icon icon = (Icon) WaveformHelper.iconMap.get(iconName);

        return (icon);
    }//end loadIcon Method


    /**
     * This must be the last call: buildMenu and any remaining listeners would fail on the map once
     * it is null.
     */
    public void cleanup() {
        itemMessages.clear();
        itemMessages = null;
        view = null;
    }

}//end WaveformMenuBuilder
