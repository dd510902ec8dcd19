/*
 * Fills a document tab's popup menu with layout entries: tiling choices when more than one
 * document is open, a maximize or restore toggle matching the controller's state, and a float
 * entry for the clicked document. Each entry's action calls back into the shared Workspace2
 * controller, and the tiling actions also set its tiled flag. After the menu is built, every plain
 * menu item in the popup, including any it already held, gets a SelectMenuItemAction.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;

class TabPopupCustomizer implements PopupMenuCustomizer {


    /**
     * Shared by all actions built here, which reach it through this customizer.
     */
    final Workspace2 controller;

    TabPopupCustomizer(Workspace2 p) {
        controller = p;
    }
    
    public void customizePopupMenu(JPopupMenu popup, IDocumentPane dpane, String dname,
            IDocumentGroup group, boolean isTab) {

        JMenuItem tileHorizontallyItem, tileVerticallyItem, untileItem;

        if (controller.documentPane.getDocumentCount() > 1) {
            tileHorizontallyItem = new MenuItem("Tile Horizontally", RdiResource.BaseWorkspace_TILE_HORIZONTALLY);
            tileHorizontallyItem.addActionListener(new TileHorizontalAction(this));
            popup.addSeparator();
            popup.add(tileHorizontallyItem);

            tileVerticallyItem = new MenuItem("Tile Vertically", RdiResource.BaseWorkspace_TILE_VERTICALLY);
            tileVerticallyItem.addActionListener(new TileVerticalAction(this));
            popup.add(tileVerticallyItem);

            // Untile is offered only while the controller records the documents as tiled.
            if (controller.tiled) {
                popup.addSeparator();
                
                untileItem = new MenuItem("Untile", RdiResource.BaseWorkspace_UNTILE);
                untileItem.addActionListener(new UntileAction(this));
                popup.add(untileItem);
            }
        }
        else {
            // With one document or none, tiling cannot apply, so the tiled flag is reset here, the
            // next time any tab popup is built.
            controller.tiled = false;
        }

        JMenuItem toggleMaximizeMenuItem;
        if (controller.maximized) {
            toggleMaximizeMenuItem = new MenuItem
                    ("Restore", RdiResource.BaseWorkspace_RESTORE);
            toggleMaximizeMenuItem.addActionListener(new RestoreAction(this));
            toggleMaximizeMenuItem.setIcon(HLookAndFeel.RESTORE_ICON);
        }
        else {
            toggleMaximizeMenuItem = new MenuItem
                    ("Maximize", RdiResource.BaseWorkspace_MAXIMIZE);
            toggleMaximizeMenuItem.addActionListener(new MaximizeAction(this));
            toggleMaximizeMenuItem.setIcon(HLookAndFeel.MAXIMIZE_ICON);
        }
        popup.addSeparator();
        popup.add(toggleMaximizeMenuItem);


        JMenuItem floatDocumentItem = new MenuItem
                ("Float", RdiResource.BaseWorkspace_FLOAT);
        floatDocumentItem.setName(floatDocumentItem.getText());
        floatDocumentItem.setMnemonic('f');
        floatDocumentItem.setIcon(HLookAndFeel.FLOAT_ICON);
        popup.add(floatDocumentItem);
        DocumentComponent docComp = dpane.getDocument(dname);
        // If the pane has no document with the clicked name, the Float item stays in the menu but
        // is disabled and has no action.
        if ( docComp != null ) {
            BaseView document = (BaseView) docComp.getComponent();
            
            floatDocumentItem.addActionListener(new FloatAction(this, document));
        }
        else
            floatDocumentItem.setEnabled(false);

        // Separators and other non-menu-item components, as well as ResourceHolder items, get no
        // SelectMenuItemAction.
        for (Component component : popup.getComponents()) {
            if ((component instanceof JMenuItem) && !(component instanceof ResourceHolder)) {
                JMenuItem menuItem = (JMenuItem) component;
                menuItem.addActionListener(new SelectMenuItemAction(this, menuItem));
            }
        }
    }
}
