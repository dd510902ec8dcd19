package ui.views.selection.actions;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class FitSelectionHandler extends ViewCommand {

  /**
   * Creates the command with the associated ViewContext2 that holds the corresponding executing policies and state of
   * the view.
   * 
   * @param context the context to be used for execution/state
   */
  public FitSelectionHandler(ViewContext2 context) {
    super(context);
  }

  /**
   * Determines if the zoomable view can execute the fit selection command for the active view.
   */
  @Override
  public boolean canRun() {
    return m_workspace.getWorkspace().canFitSelection();
  }

  /**
   * Determines if the zoomable view can execute the fit selection command for the specified view.
   */
  @Override
  public boolean canRun(BaseView target) {
    return m_workspace.getWorkspace().canFitSelectionView(target);
  }

  /**
   * Executes the fit selection (given that it can) for the active view.
   */
  @Override
  public void run() {
    // While a Tcl file is being sourced, the fit runs at once on the calling thread so that later
    // script steps see the result; otherwise it is queued on the Swing event thread.
    if (HSystem.isSourcingTclFile()) {
      m_workspace.getWorkspace().fitSelection();
    } else {
      SwingUtilities.invokeLater(() -> {
        m_workspace.getWorkspace().fitSelection();
        // Refreshes the GUI after the queued fit; the synchronous Tcl path skips this refresh.
        HSystem.updateGui();
      });
    }
  }

  @Override
  public String getHandlerName() {
    return "FitSelection";
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  protected boolean requiresWorkspace() {
    return true;
  }

}
