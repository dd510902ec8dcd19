/*
 * Flips the package view between its top and bottom display. The command is enabled only while the
 * active view type is PACKAGE.
 */
package ui.views.toggles;

import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.packageview.PackageView;

public class TogglePackageViewDisplayMode extends FloorplanBaseCommand
{
  public TogglePackageViewDisplayMode(ViewContext context)
  {
    super(context);
  }

  @Override
  public boolean canRun()
  {
    return getActiveViewType() == ViewType.PACKAGE;
  }//end canRun()

  @Override
  public void run()
  {
    BaseView view = getActiveView();
    // run checks the active view again, so a null view or a view that is not a PackageView is
    // ignored instead of being cast.
    if (view != null && view instanceof PackageView)
    {
      PackageView pv = (PackageView) view;
      pv.toggleTopBottom();
    }
  }//end run()

  @Override
  public String getHandlerName()
  {
    return "TogglePackageViewDisplayMode";
  }
}//end TogglePackageViewDisplayMode
