package ui.views.zoom.actions;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ZoomInHandler extends ViewCommand {

  /**
   * Creates the command with the associated ViewContext2 that holds the corresponding executing policies and state of
   * the view.
   * 
   * @param context the context to be used for execution/state
   */
  public ZoomInHandler(ViewContext2 context) {
    super(context);
  }

  /**
   * Determines if the zoomable view can execute the zoom in command for the active view.
   */
  @Override
  public boolean canRun() {
    // Enabling depends only on canZoomIn for the active view.
    return m_workspace.getWorkspace().canZoomIn();
  }

  /**
   * Determines if the zoomable view can execute the zoom in command for the specified view.
   */
  @Override
  public boolean canRun(BaseView target) {
    // The target overload delegates to canZoomInOn with the given view.
    return m_workspace.getWorkspace().canZoomInView(target);
  }

  /**
   * Executes the zoom in (given that it can) for the active view.
   */
  @Override
  public void run() {
    // No guard is applied here; callers are expected to check canRun first.
    m_workspace.getWorkspace().zoomIn();
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  public String getHandlerName() {
    return "ZoomIn";
  }

  @Override
  protected boolean requiresWorkspace() {
    return true;
  }
}
