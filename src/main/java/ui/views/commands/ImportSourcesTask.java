/*
 * Background task that runs the source import for an ImportSourcesCommand and cannot be cancelled.
 * After the base end-of-task handling, the command's onComplete callback runs only when the task
 * ended with DONE status and a callback was given.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

class ImportSourcesTask extends BackgroundTask {
  final ImportSourcesCommand command;
  
  ImportSourcesTask(ImportSourcesCommand command) {
    this.command = command;
  }
  
  @Override
  public String getTaskTitle() {
    return "Importing Sources";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Importing sources...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    DesignCommands.importAllSources(command.m_project,false,true);
  }

  @Override
  public void endTask(int status){
    super.endTask(status);
    if (status == TaskStatus.DONE){
      if (command.onComplete != null){
        command.onComplete.run();
      }
    }
   }
  
}
