/*
 * Background task that builds a report_bd_diffs Tcl command from the dialog's choices and runs it.
 * When the task ends as done, the file exists and Text rather than HTML is selected, it opens the
 * output file in the workspace.
 */
package ui.dlg.designs;

import java.io.File;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ReportGenerationTask extends BackgroundTask
{
   final boolean crossProbe;
   final String outputFileName;
   final String firstDesignPath;
   final String secondDesignPath;
   final File outputFile;
   final CompareBlockDesignsDialog dialog;

   ReportGenerationTask(CompareBlockDesignsDialog d, PlanAheadTab q, boolean r, String s,
      String b1, String b2, File f)
   {
      super(q);
      dialog = d;
      crossProbe = r;
      outputFileName = s;
      firstDesignPath = b1;
      secondDesignPath = b2;
      outputFile = f;
   }

   @Override
   public String getTaskTitle()
   {
      return CompareBlockDesignsDialog.dialogTitle;
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Generating report";
   }

   @Override
   public void runTask()
   {
      super.runTask();   
      String command = "report_bd_diffs";
      if (crossProbe) {
         command += " -crossprobe";
      }
      if (!outputFileName.isEmpty()) {
           // Paths are wrapped in braces so that spaces survive Tcl parsing. With HTML, out.html,
           // a.bd and b.bd the command is report_bd_diffs -crossprobe -file {out.html}  {a.bd}
           // {b.bd}.
           command += " -file {" + outputFileName + "} ";
      }
      command += " {" + firstDesignPath + "} {" + secondDesignPath + "}";
      CommandsProcessor.sharedInstance().execTclCommand(command);
   }

   @Override
   public void endTask(int s)
   {
      super.endTask(s);
      if (s == TaskStatus.DONE && 
          outputFile != null &&
          outputFile.exists() && 
          dialog.formatBox.getSelectedIndex() != 0) {
        dialog.projectWindow.getWorkspace().openFile(outputFile, true);
      }             
   }

}
