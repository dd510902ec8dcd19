/*
 * Opens the panel's context menu on a popup-trigger press and then reports that press to a
 * registered recording listener. The clicked item becomes the selection first, so the menu acts on
 * it.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.data.Selectable;
import ui.data.ResourceItem;
import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class PanelMouseListener extends MouseAdapter {
   final SelectablePanelUtils panel;

   PanelMouseListener(SelectablePanelUtils panel) {
      this.panel = panel;
   }

   public void mousePressed(MouseEvent ev) {
      if (SwingUtils.isPopupTrigger(ev)) {
         // If the item under the pointer is not already selected, the selection is replaced with
         // that item. A multi-selection that already holds it is left as it is.
         this.panel.adjustActiveSelection(ev);
         if (this.panel.hasPopup()) {
            JPopupMenu menu = new ContextMenu();
            Selectable sel = this.panel.getSelectedObject();
            ResourceItem type;
            if (sel != null) {
               type = sel.getKind();
               if (this.panel.getSelection() != null) {
                  this.panel.getSelection().focusType(type, this.panel);
               }
            }

            this.panel.initPopup(menu);
            menu.addSeparator();
            this.panel.addExportMenuItems(menu);
            // Separators are not menu elements, so this holds only when initPopup or
            // addExportMenuItems added at least one item. If they added none, no menu is shown.
            if (menu.getSubElements().length > 0) {
               SwingUtils.showPopup(menu, ev);
               // This runs on a later event-queue turn, after the popup is shown. The press is
               // stored in m_lastStrMouseEvent only while processSTREvent runs, because
               // getRobotCommand reads the field then. Afterwards the field is set back to null.
               SwingUtilities.invokeLater(() -> {
                  if (this.panel.strListener == null) {
                     return;
                  }

                  this.panel.m_lastStrMouseEvent = ev;
                  HSTRUtils.processSTREvent(this.panel.strListener, false);
                  this.panel.m_lastStrMouseEvent = null;
               });
            }

         }
      }
   }
}
