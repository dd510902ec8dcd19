/*
 * Background design task that imports implementation results for the controller's selected runs
 * and then shows placed instances. runTask registers a message listener, walks the selected runs
 * and, for each one that needs a design, posts a status, opens its results and shows the
 * floorplan. endTask removes that listener and shows the gathered messages in the tab.
 */
package ui.actions;

import java.util.ArrayList;

import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignTask;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.RenderElement;
import ui.project.Project;
import ui.views.ViewLayouts;
import ui.views.genericreport.FloorplanHelper;

class ImportResultsTask extends DesignTask {
    final NetlistMenu controller;

    ImportResultsTask(NetlistMenu controller){
      this.controller=controller;
    }

    @Override
    public String getTaskTitle() {
      return "Open " + ViewLayouts.Layout.RESULTS_ANALYSIS.getDesignName();
    }

    @Override
    public String getTaskInitialMessage() {
      return "Importing implementation results...";
    }

    /**
     * The task reports that it can't be cancelled once started.
     */
    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public void runTask() {
      // Paired with removeMsgListener in endTask; messages collected between the two calls are
      // shown there.
      addMsgListener(true);
      Project proj = controller.getProject();
      for(ExperimentRun run : (ArrayList<ExperimentRun>) controller.getSelectedRuns()) {
        // Runs that need no design (needsDesign) are skipped without any status message.
        if(controller.runManager.needsDesign(proj,run)) {
          TaskStatus ts = new TaskStatus("");
          ts.changeStatus("Importing " + run.getName() + "...");
          DesignLoader.openImplResults(proj, run);
          // Called after each import, so with several runs the floorplan is shown once per
          // imported run.
          FloorplanHelper.showFloorplan(proj);
        }
      }
    }

    @Override
    public void endTask(int status) {
      // Placed instances are shown only on DONE, but the listener is removed and messages shown
      // for every status.
      if(status == TaskStatus.DONE) {
        controller.wp.getMainWindow().showObject(RenderElement.PLACED_INSTANCE);
      }
      removeMsgListener();
      showMessages(controller.wp.getPlanAheadTab());
    }

    @Override
    public boolean isIndeterminate() {return false;}

    @Override
    public boolean  showProgressBarImmediately(){
      return true;
    }
  }
