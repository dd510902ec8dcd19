package ui.views.commands;

import ui.data.PAFloorplan;
import ui.data.fed.coords.ArcSet;
import ui.views.FloorplanContext;
import ui.views.ViewContext;
import ui.views.commands.base.ViewCommand;

public abstract class FloorplanBaseCommand extends ViewCommand {
  /** The floorplan tab this command works on, under the names its subclasses use for it. */
  public ViewContext view;

  /** Same as view. */
  public ViewContext app;

  /** Same as view. */
  public ViewContext projectContext;

  /** Same as view. */
  public ViewContext m_viewContext;

  /** Same as view. */
  public ViewContext m_app;

  public FloorplanBaseCommand(ViewContext context) {
    super(context);
    this.view = context;
    this.app = context;
    this.projectContext = context;
    this.m_viewContext = context;
    this.m_app = context;
  }

  /**
   * For a command made from the floorplan interface of a floorplan tab.
   */
  public FloorplanBaseCommand(FloorplanContext context) {
    this((ViewContext) context);
  }
  
  @Override
  public PAFloorplan getFloorplan() {
    // Callers must have a floorplan tab; with assertions off, a missing tab fails on the next call
    // instead.
    assert getFloorplanTab() != null;
    return getFloorplanTab().getFloorplan();
  }
  
  public ArcSet getFedCache() {
    // The false argument is passed through unchanged to getActiveCoordHolder.
    return ((ViewContext)context).getActiveCoordHolder(false);
  }

}
