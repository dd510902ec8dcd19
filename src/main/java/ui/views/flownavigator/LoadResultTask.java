/*
 * Long task started by LoadResultListener. runTask opens the run's implementation results in the
 * project and shows the floorplan. endTask gets the final status: only on DONE does it switch the
 * main window and the navigator to results analysis. In every case it then detaches the message
 * listener attached in runTask and shows the collected messages in the view.
 */
package ui.views.flownavigator;

import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignTask;
import ui.frmwork.RenderElement;
import ui.project.Project;
import ui.views.genericreport.FloorplanHelper;
import ui.views.save.FlowStage;

class LoadResultTask extends DesignTask {

  final LoadResultListener listener;

  LoadResultTask(LoadResultListener listener) {
    super();

    this.listener = listener;
  }

  public String getTaskTitle() {
    return "Load " + FlowStage.RESULTS_ANALYSIS.getDesignName();
  }

  public String getTaskInitialMessage() {
    return "Reading netlist...";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    // Collects messages during the load; endTask removes this listener and shows what was
    // gathered.
    addMsgListener(true);

    Project project = listener.view.getProject();
    DesignLoader.openImplResults(project, listener.result);
    FloorplanHelper.showFloorplan(project);
  }

  @Override
  public void endTask(int status) {
    if (status == TaskStatus.DONE) {
      listener.view.getMainWindow().showObject(RenderElement.PLACED_INSTANCE);
      listener.view.showTask(FlowStage.RESULTS_ANALYSIS);
    }

    removeMsgListener();
    showMessages(listener.view);
  }

  public boolean isIndeterminate() {
    return false;
  }

  public boolean showProgressBarImmediately() {
    return true;
  }

}
