/*
 * Background task that enables or disables a list of source files, following the handler's flag.
 * Before changing the files it closes each design in fileEntries, the list the handler filled
 * during its save guard. It cannot be cancelled.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class SetSourceEnabledTask extends BackgroundTask {

   public SetSourceEnabledTask(SetSourceEnabledHandler handler, List list, ArrayList bdTabList) {
      outerHandler = handler;
      files = list;
      // Entries collected by the handler; each one is cast to RsbDiagramTree when it is closed.
      fileEntries = bdTabList;
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      return outerHandler.globalInclude ? "Enabling sources..." : "Disabling sources...";
   }

   @Override
   public String getTaskTitle() {
      return outerHandler.globalInclude ?  ActionCommand.SRC_ENABLE.getShortName(true) :
	                                      ActionCommand.SRC_DISABLE.getShortName(true);
   }

   @Override
   public void runTask() {
      // Designs are closed before the files change; an empty list closes nothing.
      for (RsbDiagramTree tree : (ArrayList<RsbDiagramTree>)fileEntries) {
         DesignCommands2.closeDesign(outerHandler.m_project, tree);
      }

      // The project here comes from the view context, while closing above uses the handler's
      // m_project.
      DesignCommands.enableFiles(outerHandler.globalInclude, outerHandler.viewContext.getProject(), files);
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   private List files;
   private ArrayList fileEntries;

  final SetSourceEnabledHandler outerHandler;
}
