package ui.views.blockdesign;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;

/**
 * Mark and debug-mark menu entries for a given set of design objects (ports, interfaces), as the
 * block design context menu builds them.
 */
class AttributeMenuActions extends DesignController {

    AttributeMenuActions(BlockDesignWindow window, Collection items) {
        super(window, items);
    }

    AttributeMenuActions(BlockDesignWindow window, BlockCanvas canvas, Collection items) {
        super(window, canvas, items);
    }

    /**
     * The Mark submenu: the default mark color, then the cycle colors. The objects handed in are
     * the selected ones, so the colors mark the selection as it stands when clicked.
     */
    JMenu createMarkMenu() {
        SubMenu sub = new SubMenu("Mark", ResourceStrings2.SelectMenu_MARK);
        sub.setIcon(HIcon.MARK.getMenuIcon());
        addDefaultMarkColor(sub);
        for (Iterator i = getCycleMarkItems(null); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }
        return sub;
    }

    MenuItem createMarkDebugItem() {
        return debugItem();
    }

    MenuItem createClearMarksItem() {
        return clearDebugItem();
    }
}
