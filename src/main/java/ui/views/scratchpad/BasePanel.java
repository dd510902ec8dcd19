/*
 * Docking listener that refreshes the navigator each time a dockable frame becomes active.
 */
package ui.views.scratchpad;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

/**
 * Docking listener of the navigator: the command handlers its buttons stand for depend on the
 * active frame, so the buttons are brought up to date whenever a frame is activated.
 */
class BasePanel extends DockableFrameAdapter {
   BasePanel(NavigatorView navigator) {
      m_navigator = navigator;
   }

   @Override
   public void dockableFrameActivated(DockableFrameEvent e) {
      // Only activation triggers a refresh; the adapter's other callbacks are left empty.
      m_navigator.refresh();
   }

   final NavigatorView m_navigator;
}
