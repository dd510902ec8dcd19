/*
 * Opens a popup built from a DelayInfo and the page's wizard, positioned at the mouse point when
 * the event carries one.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class ShowMigPortsAction extends AbstractAction {

   final DelayInfo panelSource;
   final AutoplacePortsPage page;

   ShowMigPortsAction(AutoplacePortsPage p, DelayInfo panelSource) {
      this.page = p;
      this.panelSource = panelSource;
   }

   public void actionPerformed(ActionEvent evt) {
      PopupContainer pc = new PopupContainer(panelSource, page.wizard);

      // A missing event, or one whose source is not a MouseEvent, falls back to the popup's
      // default placement.
      if (evt == null || !(evt.getSource() instanceof MouseEvent)) {
         pc.show();

         return;
      }

      // The point is relative to the component that received the mouse event, so it is converted
      // to screen coordinates first; with no component source, the default placement is used.
      Point pt = ((MouseEvent) evt.getSource()).getPoint();
      Object cmp = ((MouseEvent) evt.getSource()).getSource();

      if (cmp instanceof Component) {
         SwingUtilities.convertPointToScreen(pt, (Component) cmp);
         pc.showAt(pt.x, pt.y);
      } else {
         pc.show();
      }
   }

}
