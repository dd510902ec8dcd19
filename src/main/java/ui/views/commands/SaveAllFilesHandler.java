/*
 * Saves every open editor in the tab's workspace; shown whenever a workspace exists, and enabled
 * only when some source file has unsaved changes.
 */
package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

public class SaveAllFilesHandler extends CommandHandler {
   public SaveAllFilesHandler(BaseTab baseTab) {
      super(baseTab);
   }

   @Override
   public boolean canShow() {
      return (m_baseTab != null && m_baseTab.getWorkspace() != null);
   }

   @Override
   public boolean canRun() {
      return (m_baseTab != null && m_baseTab.getWorkspace() != null && m_baseTab.getWorkspace().sourceFilesHaveModifications());
   }

   @Override
   protected void run() {
      // Assumes a workspace exists, as canRun requires.
      m_baseTab.getWorkspace().saveAllEditors();
   }

   @Override
   public String getHandlerName() {
      return "SaveAllFiles";
   }

}
