/*
 * Offers migration of a pin-planning project to RTL. It is shown and runnable only for a
 * pin-planning project, and on a page only for the empty I/O planning task. Running it opens
 * PinPlanning2RtlDialog on the floorplan tab, and migrateTitle also serves as that dialog's title.
 */
package ui.views.commands;

import ui.views.ViewContext;
import ui.views.save.DesignTask;

public class PinPlanning2RtlCommand extends FloorplanBaseCommand
{
   static String migrateTitle = "Migrate to RTL";

   public PinPlanning2RtlCommand(ViewContext viewCtx)
   {
      super(viewCtx);
   }

   public boolean canShow()
   {
      return canRun();
   }

   protected boolean canRun()
   {
      return m_project != null && m_project.isPinPlanning();
   }

   public boolean canShowForPage(DesignTask task)
   {
      return (m_project != null) && m_project.isPinPlanning() && task.equals(DesignTask.IO_EMPTY_PLANNING);
   }

   protected void run()
   {
      new PinPlanning2RtlDialog(floorplanTab).showDialog();
   }

   public String getHandlerName()
   {
      return "PinPlanning2RTL";
   }
}
