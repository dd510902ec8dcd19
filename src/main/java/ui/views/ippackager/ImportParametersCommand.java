/*
 * Command that opens the import-parameters dialog for the active view, and is enabled only while
 * that view is an IP packager view.
 */
package ui.views.ippackager;

import ui.dlg.definition.create.ImportParametersDialog;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;

public class ImportParametersCommand extends ui.views.commands.base.ViewCommand
{
  public ImportParametersCommand(ViewContext2 context)
  {
    super(context);
  }

  protected boolean canRun() {
    return getActiveIpView() != null;
  }

  /**
   * Returns the active view cast to IpPackagerView, or null for any other view or none; canRun
   * depends on this null.
   */
  private IpPackagerView getActiveIpView()
  {
    assert (projectTab != null);
    BaseView view = getActiveView();
    if ((view instanceof IpPackagerView))
    {
      return (IpPackagerView)view;
    }
    return null;
  }

  protected void run()
  {
    ImportParametersDialog dialog = new ImportParametersDialog(getActiveIpView());
    dialog.showDialog();
  }

  public String getHandlerName() {
    return "ImportParametersHandler"; }
}
