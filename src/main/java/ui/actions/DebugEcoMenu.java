/*
 * Builds one menu item for each of five ECO commands at construction and can later copy them all
 * into any JMenu. The items are kept in a LinkedHashMap keyed by command, so addItemsTo adds them
 * in creation order.
 */
package ui.actions;

import java.util.Collection;
import java.util.LinkedHashMap;

import javax.swing.JMenu;

import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.views.ViewContext2;

public class DebugEcoMenu extends SelectionMenu {
    private LinkedHashMap menuItems = new LinkedHashMap();

    public DebugEcoMenu(ViewContext2 context) {
        super(context);
        createMenuItem(ActionCommand.ECO_CREATE_NETS);
        createMenuItem(ActionCommand.ECO_CREATE_CELLS);
        createMenuItem(ActionCommand.ECO_CREATE_PORTS);
        createMenuItem(ActionCommand.ECO_CREATE_PINS);
        createMenuItem(ActionCommand.ECO_CONNECT_NET_TO_TOP_PORT);
    }

    public void addItemsTo(JMenu menu) {
        for (MenuItem menuItem : (Collection<MenuItem>) menuItems.values()) {
            menu.add(menuItem);
        }
    }

    /**
     * Registering under the command means a second call with the same command replaces the earlier
     * item instead of adding a duplicate.
     */
    private MenuItem createMenuItem(Command command) {
        MenuItem menuItem = new MenuItem(command, wp);
        menuItems.put(command, menuItem);
        return menuItem;
    }
}
