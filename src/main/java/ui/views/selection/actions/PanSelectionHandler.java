package ui.views.selection.actions;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class PanSelectionHandler extends ViewCommand {

  /**
   * Creates the command with the associated ViewContext2 that holds the corresponding executing policies and state of
   * the view.
   * 
   * @param context the context to be used for execution/state
   */
  public PanSelectionHandler(ViewContext2 context) {
    super(context);
  }

  /**
   * Determines if the zoomable view can execute the pan selection command for the active view.
   */
  @Override
  public boolean canRun() {
    // Enabled only while the zoomable view is dirty; running it clears that flag, so it disables
    // itself until the view becomes dirty again.
    return m_workspace.getWorkspace().canFitActive();
  }

  /**
   * Determines if the zoomable view can execute the pan selection command for the specified view.
   */
  @Override
  public boolean canRun(BaseView target) {
    // This overload checks canPanOn for the given view and not the dirty flag, so the two canRun
    // forms can disagree.
    return m_workspace.getWorkspace().canFitViewOf(target);
  }

  /**
   * Clears the dirty state of the zoomable view.
   */
  @Override
  public void run() {
    // Only clears the dirty flag; no pan is done here.
    m_workspace.getWorkspace().fitActive();
  }

  @Override
  public String getHandlerName() {
    return "PanSelection";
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
