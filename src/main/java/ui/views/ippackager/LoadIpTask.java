package ui.views.ippackager;

import ui.data.coregen.ProjectCommands;
import ui.dlg.packaging.tasks.PackagerTask;
import ui.dlg.packaging.tasks.ResultCallback;

class LoadIpTask extends PackagerTask {
  final PackagerOwner owner;

  /**
   * The callback is handed to the base task, which receives the opened result.
   */
  LoadIpTask(final PackagerOwner owner, final ResultCallback callback) {
    super(callback);
    this.owner = owner;
  }

  @Override
  public void computeResult() {
    // Reads xmlPath when the task runs, so the field must still be set until the callback clears
    // it.
    result = ProjectCommands.openIpxactFile(owner.xmlPath);
  }

  public String getTaskInitialMessage() {
    return "Loading IP (" + owner.xmlPath + ")...";
  }
}
