/*
 * Hidden command, runnable only in package or device views, that toggles the layer control panel
 * of the active view. It searches the active view's component tree depth first for the first
 * LazyComponentPanel and flips its expanded state according to whether its options are visible.
 * Focus then returns to the active view on the event thread.
 */
package ui.views.commands;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class OpenLayerControlCommand extends FloorplanBaseCommand
{
   public OpenLayerControlCommand(ViewContext viewCtx)
   {
      super(viewCtx);
   }

   public boolean canRun()
   {
      return getActiveViewType() == ViewType.PACKAGE || getActiveViewType() == ViewType.DEVICE;
   }

   public boolean canShow()
   {
      return false;
   }

   public void run()
   {
      LazyComponentPanel lcp = findLayerControl(null);
      if (lcp != null)
      {
         // Expands the panel when its options are hidden and collapses it when they are shown.
         lcp.setExpanded(!lcp.isOptionsVisible());
         
         // Deferred with invokeLater so that focus is requested after the expand or collapse has
         // been processed.
         SwingUtilities.invokeLater(() -> m_mainWindow.getActiveTab().getWorkspace().getActiveView().requestFocusInWindow());
      }
   }

   /**
    * With null, the search starts at the active view. It returns the component itself when that is
    * a LazyComponentPanel, otherwise the first match among its children in order, skipping
    * non-JComponent children. It returns null when there is no active view or no match.
    */
   private LazyComponentPanel findLayerControl(JComponent c)
   {
      if (c == null)
      {
         c = m_mainWindow.getActiveTab().getWorkspace().getActiveView();
      }

      if (c != null)
      {
         if (c instanceof LazyComponentPanel)
         {
            return (LazyComponentPanel)c;
         }

         for (Component childComp : c.getComponents())
         {
            if (childComp instanceof JComponent)
            {
               LazyComponentPanel childPanel = findLayerControl((JComponent)childComp);
               if (childPanel != null)
               {
                  return childPanel;
               }
            }
         }
      }

      return null;
   }

   public String getHandlerName()
   {
      return "OpenLayerControl";
   }
}
