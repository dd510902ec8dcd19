/*
 * Builds context menu parts for the design objects handed to the DesignController: the Mark
 * submenu, the debug mark and clear items, and one item per reconfigurable module that opens its
 * top source file. Menu items are built from the objects and state when the menu is made, not when
 * it is clicked.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;
import ui.data.partition.PartitionTclUtils;
import ui.data.partition.ReconfigModule;
import ui.data.partition.ReconfigModuleIter;
import ui.data.partition.ReconfigModuleVector;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.actions.SubMenu;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;

/**
 * Mark and debug-mark menu entries for a given set of design objects (ports, interfaces), as the
 * block design context menu builds them.
 */
class AttributeMenuActions extends DesignController {

    /**
     * The canvas is not given here, so DesignController decides which one is used.
     */
    AttributeMenuActions(BlockDesignWindow window, Collection items) {
        super(window, items);
    }

    /**
     * Used when the canvas the menu belongs to is known.
     */
    AttributeMenuActions(BlockDesignWindow window, BlockCanvas canvas, Collection items) {
        super(window, canvas, items);
    }

    /**
     * The Mark submenu: the default mark color, then the cycle colors. The objects handed in are
     * the selected ones, so the colors mark the selection as it stands when clicked.
     */
    JMenu createMarkMenu() {
        // The default mark color goes first, then the cycle colors in the order the iterator gives
        // them.
        SubMenu sub = new SubMenu("Mark", ResourceStrings2.SelectMenu_MARK);
        sub.setIcon(HIcon.MARK.getMenuIcon());
        addDefaultMarkColor(sub);
        // Every element is cast to JMenuItem, so the iterator must return only menu items.
        for (Iterator i = getCycleMarkItems(null); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }
        return sub;
    }

    /**
     * Passed on to the base class's debug mark item.
     */
    MenuItem createMarkDebugItem() {
        return debugItem();
    }

    /**
     * Passed on to the base class's clear debug item.
     */
    MenuItem createClearMarksItem() {
        return clearDebugItem();
    }

    /**
     * One item per reconfigurable module, opening its top source file; modules without one are
     * left out. The default module is marked " (default)" and put first.
     */
    Collection buildMenuItems(ReconfigModuleVector modules, ReconfigModule defaultModule) {
        ArrayList items = new ArrayList();
        // An empty vector gives an empty list.
        ReconfigModuleIter iter = modules.iterator();
        while (iter.hasNext()) {
            ReconfigModule module = iter.next();
            // Each module gets a fresh status object.
            SourceFile file = PartitionTclUtils.getTopSourceFile(module, new TaskStatus(""), false);
            // A module with no top source file gets no item.
            if (file == null) continue;
            String label = file.getName() + " - " + module.getName();
            // Compares the underlying pointers, not the wrapper objects, so a different wrapper
            // for the same default module still matches; a null default marks nothing.
            boolean isDefault = defaultModule != null && ReconfigModule.getCPtr(defaultModule) == ReconfigModule.getCPtr(module);
            if (isDefault) {
                label = label + " (default)";
            }
            MenuItem item = new MenuItem(label, file.getIcon(), (HResource) null);
            // Enabled state is fixed when the menu is built; a long task starting later does not
            // disable the item.
            item.setEnabled(!HSystem.isLongTaskRunning());
            item.addActionListener(new OpenSourcesAction(this, file));
            // Moving the default to index 0 keeps the others in order; e.g. A, B (default), C
            // gives B (default), A, C.
            if (isDefault) {
                items.add(0, item);
            } else {
                items.add(item);
            }
        }
        return items;
    }
}
