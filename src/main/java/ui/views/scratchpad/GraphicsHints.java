/*
 * Sends hover hints for the navigator's buttons to every StatusBarDisplay in ToolBar.listeners.
 * Entering a ResourceJideButton that has a resource sends that resource's description. Leaving any
 * component sends an empty message. The navigator given to the constructor is only stored.
 */
package ui.views.scratchpad;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.StatusBarDisplay;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceJideButton;

/**
 * Mouse handler shared by the navigator's buttons. Their tooltips are turned off; instead the
 * description of the button's command is shown on the status bars while the pointer is over it,
 * as tool bar buttons do.
 */
class GraphicsHints extends MouseAdapter {
   GraphicsHints(NavigatorView navigator) {
      m_navigator = navigator;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      // Other components, and buttons without a resource, send nothing on entry.
      if (e.getComponent() instanceof ResourceJideButton) {
         HResource resource = ((ResourceJideButton) e.getComponent()).getResource();
         if (resource != null) {
            displayStatus(HResourceUtils.getDescription(resource));
         }
      }
   }

   @Override
   public void mouseExited(MouseEvent e) {
      displayStatus("");
   }

   private void displayStatus(String msg) {
      // Every registered display gets the same message, in list order.
      for (StatusBarDisplay t : (List<StatusBarDisplay>) ToolBar.listeners) {
         t.displayMsgOnStatusBar(msg);
      }
   }

   final NavigatorView m_navigator;
}
