/*
 * When the dockable frame holding the view moves and the view's project is the active project tab,
 * re-measures the table once pending events have run.
 */
package ui.views.simobjects;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import javax.swing.SwingUtilities;

class DockFrameMoveListener extends DockableFrameAdapter {
   final ObjectTreeView view;

   DockFrameMoveListener(ObjectTreeView v)
   {
      view = v;
   }

   public void dockableFrameMoved(final DockableFrameEvent e)
   {
      if (view.panel.project == view.panel.project.getPlanAheadTab().getActiveProjectTab())
         SwingUtilities.invokeLater(() ->
         {
            // cleanup sets panel to null, so by the time this deferred step runs the view may
            // already be torn down.
            if (view.panel != null)
               view.updateTableSize();
         });
   }
}
