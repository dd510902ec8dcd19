package ui.views.designcommands;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.save.TaskCloser;

/**
 * Command to close the current design
 */
public class CloseDesignCommand extends ViewCommand {
  private DesignTask planning;

  /**
   * Constructor
   */
  public CloseDesignCommand(ViewContext2 vc) {
    super(vc);
  }
  
  /**
   * Constructor
   * @param vc Context tab
   */
  public CloseDesignCommand(ViewContext2 vc, DesignTask planning) {
    super(vc);
    this.planning = planning;
  }
  
  protected boolean canRun() {
    if (!canShowCommand()) {
      return false;
    }
    
    // A command tied to one planning can run only when that planning is current or its tab has an
    // active project.
    if (hasFixedPlanning()) {
      DesignTask planning = getPlanning();
      return wp.getPlanningState().equals(planning) ||
             wp.getPlanAheadTab().getViewController(planning).getActiveProjectTab() !=  null;
    }
    return true;
  }

  /**
   * Close design is not shown for the project manager and simulation plannings
   */
  public boolean canShow() {
    DesignTask planning = getPlanning();
    return !(planning.equals(DesignTask.PROJECT_MANAGER) ||
             planning.equals(DesignTask.SIMULATION));
  }

  /**
   * Offered for the given planning only when a design is open for it
   */
  @Override
  public boolean isAvailableFor(DesignTask planning) {
    // A design counts as open when the current view holds a non-empty design for this planning, or
    // when that planning's tab has an active context with a non-empty design.
    ViewContext2 vc = wp.getPlanAheadTab().getViewController(planning).getActiveProjectTab();
    return (!wp.getDesign().isEmpty() && wp.getPlanningState().equals(planning)) ||
           (vc != null && !vc.getDesign().isEmpty()); 
  }
  
  /**
   * close design
   */
  protected void run() {
    new TaskCloser(wp.getPlanAheadTab()).closeDesign(getPlanning());  
  }

  public String getHandlerName() {
    return "CloseDesign";
  }

  private boolean hasFixedPlanning() {
    return planning != null;
  }

  private DesignTask getPlanning() {
    // Without a fixed planning this falls back to the active tab's current planning, so the answer
    // follows whichever tab is active.
    DesignTask planning = this.planning;
    if (planning == null) {
      planning = wp.getPlanAheadTab().getActiveProjectTab().getPlanningState();
    }
    return planning;
  }
} /* CloseDesignCommand. */
