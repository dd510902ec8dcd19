/*
 * A popup menu that adds item lookup and resource-based tooltips to JPopupMenu. getComponentList
 * and getMenuItems copy the current children into new lists, and findItemByText searches the
 * second of these. add(Action) gives each new item a tooltip taken from the action's
 * "resource_key" value. setToolTipText hides the menu's own tooltip unless HSystem.isShowI18n() is
 * true.
 */
package ui.actions;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;

public class ContextMenu extends JPopupMenu {
    public ContextMenu() {
    }

    public ContextMenu(String title) {
        super(title);
    }

    /**
     * Returns a new list of every child in menu order, separators included.
     */
    public ArrayList getComponentList() {
        Component[] c = this.getComponents();
        ArrayList list = new ArrayList(c.length);
        Component[] items = c;
        int count = c.length;

        for(int i = 0; i < count; ++i) {
            Component comp = items[i];
            list.add(comp);
        }

        return list;
    }

    /**
     * Keeps only JMenuItem children. JSeparator is not one, so separators drop out, while JMenu
     * submenus stay because they are JMenuItem subclasses.
     */
    public ArrayList getMenuItems() {
        Component[] c = this.getComponents();
        ArrayList mnList = new ArrayList(c.length);
        Component[] items = c;
        int count = c.length;

        for(int i = 0; i < count; ++i) {
            Component comp = items[i];
            if (comp instanceof JMenuItem) {
                JMenuItem item = (JMenuItem)comp;
                mnList.add(item);
            }
        }

        return mnList;
    }

    /**
     * Returns the first item whose text equals the given text, ignoring case, or null when no item
     * matches.
     */
    public JMenuItem findItemByText(String text) {
        Iterator it = this.getMenuItems().iterator();

        JMenuItem item;
        do {
            if (!it.hasNext()) {
                return null;
            }

            item = (JMenuItem)it.next();
        } while(!item.getText().equalsIgnoreCase(text));

        return item;
    }

    @Override
    public void setToolTipText(String text) {
        // With i18n display off, the tooltip is cleared instead of set.
        if (!HSystem.isShowI18n()) {
            super.setToolTipText((String)null);
        } else {
            super.setToolTipText(HToolTipUtils.processToolTipText(text));
        }

    }

    @Override
    public JMenuItem add(Action a) {
        JMenuItem item = super.add(a);
        Object res = a.getValue("resource_key");
        // A MenuItem is built here only to work out the tooltip from the action and its HResource.
        // It is never added to this menu.
        if (res instanceof HResource) {
            MenuItem mi = new MenuItem(a, (HResource)res);
            String toolTipText = mi.getToolTipText();
            item.setToolTipText(toolTipText);
        }

        return item;
    }

    /**
     * Each call returns a new ContextMenuHoverListener bound to this menu and the given component.
     */
    public MouseAdapter createHoverListener(Component component) {
        return new ContextMenuHoverListener(this, component);
    }
}
