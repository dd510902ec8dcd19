/*
 * Opens the current project in a new main window that shows this command's design task, then puts
 * each window that existed before back on the task it was showing. The saved state maps each
 * existing window's tab to its current task. It is recorded before the new window is created and
 * restored afterwards.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.MainWindow;
import ui.PlanAhead;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class OpenInNewWindowCommand extends ViewTaskCmd
{
   public OpenInNewWindowCommand(PlanAheadTab pt, DesignTask pg)
   {
      super(pt, pg);
   }
   
   protected void run()
   {
      HashMap<PlanAheadTab, DesignTask> h = new HashMap<PlanAheadTab, DesignTask>();
      
      for (MainWindow mw : (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows())
      {
         // Save current plan ahead tab and its current tab.
         PlanAheadTab cur = mw.getPlanAheadTab();
         h.put(cur, mw.getPlanAheadTab().getCurrentTask());
      }
      
      MainWindow nw = PlanAhead.sharedInstance().createMainWindow(m_planAheadTab.getProject());
      nw.getPlanAheadTab().setCurrentTask(viewTask);
      
      for (Iterator iter = h.entrySet().iterator(); iter.hasNext(); )
      {
         Map.Entry me = (Map.Entry)iter.next();
         PlanAheadTab cur = (PlanAheadTab)me.getKey();
         DesignTask cur2 = (DesignTask)me.getValue();
         
         cur.setCurrentTask(cur2);
      }
   }

   public String getHandlerName()
   {
      // Removes spaces and slashes from the caption, so a caption of I/O Planning gives the
      // handler name OpenInNewWindowIOPlanning.
      return "OpenInNewWindow" + viewTask.getCaption().replace(" ", "").replace("/", "");
   }
}
