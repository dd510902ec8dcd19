/*
 * Reloads the design shown in the active tab of one planning, asking first when the design is
 * neither stale nor edited. canRun finds that tab and blocks the reload until the related
 * synthesis or implementation run is done. run then passes the design to
 * UnsavedChangesGuard.reloadDesign.
 */
package ui.views.designcommands;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentRun;
import ui.frmwork.ActionCommand;
import ui.project.Design;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.save.UnsavedChangesGuard;

/**
 * Command to reload a design
 */
public class ReloadDesignCommand extends ViewCommand {

  /**
   * Planning whose view controller supplies the tab; canShow calls equals on it, so it must not be
   * null.
   */
  private DesignTask planning;

  /**
   * Constructor
   */
  public ReloadDesignCommand(ViewContext2 vc, DesignTask planning) {
    super(vc);
    this.planning = planning;
  }

  protected boolean canRun() {
    ViewContext2 vc = wp.getPlanAheadTab().getViewController(planning).getActiveProjectTab();
    if (vc != null) {
      Design design = vc.getDesign();
      // Only elaborated or run-based designs are checked against a run; other designs can reload
      // whenever a tab exists.
      if (design.isElaborated() || design.isRunBased()) {
        if (m_project.isRtlDesign()) {
          // RTL projects check the implementation run if the design is implemented, else the
          // synthesis run; a null run falls through to true.
          ExperimentRun run = design.isImplemented() ? design.getImplRun() : design.getRunInfo().getSynthRun();
          if (run != null) {
            return run.isDone();
          }
        } else {
          if (design.isSynthesized() && design.getRunInfo().getSynthRun() != null) {
            return design.getRunInfo().getSynthRun().isDone();
          }
        }
      }
      return true;
    } else {
      // No active tab for this planning means there is no design to reload.
      return false;
    }
  }

  /**
   * Reload is not shown for the project manager planning
   */
  public boolean canShow() {
    return !planning.equals(DesignTask.PROJECT_MANAGER);
  }

  /**
   * run the command to reload a design
   */
  protected void run() {
    ViewContext2 vc = wp.getPlanAheadTab().getViewController(planning).getActiveProjectTab();
    if (vc == null) {
      return;
    }

    Design design = vc.getDesign();

    boolean stale = design.isStale();
    boolean edited = design.hasUnsavedChanges();

    // A stale or edited design reloads without asking.
    if (!stale && !edited) {
      String msgGeneral = "The design is up to date. Reload anyway?";
      String message = planning.getDesignName() + " is up to date. Reload anyway?";
      ExperimentRun run = null;
      if (m_project.isRtlDesign() && design.isImplemented()) {
        run = design.getImplRun();
      } else {
        if (design.isSynthesized()) {
          run = design.getRunInfo().getSynthRun();
        }
      }
      // When the matching run is stale, the generic message replaces the one that names the
      // planning's design.
      if ((run != null) && run.isStale()) {
        if (run.isForcedStale()) {
          message = msgGeneral;
        } else {
          message = msgGeneral;
        }
      }

      // Allow user to reload anyway
      if (MessageDialogs.showConfirmDialog(wp.getTopLevelFrame(), message,
                                     ActionCommand.RELOAD_RTL_DESIGN.getShortName(true),
                                     JOptionPane.OK_CANCEL_OPTION) != 0) {
        // Any answer other than OK (0) cancels the reload.
        return;
      }
    }

    new UnsavedChangesGuard(wp.getPlanAheadTab()).reloadDesign(design);
  }

  public String getHandlerName() {
    return "ReloadDesign";
    
  }
}
