package ui.views.dragdrop;

import ui.dlg.common.selectablepanel.RunCondition;

/** Lets the search panel open only when the view allows it.
 */
class SearchPanelGuard implements RunCondition
{
  final FileSetView fileSetView;

  SearchPanelGuard(FileSetView view) {
    fileSetView = view;
  }

  @Override
  public boolean canRun()
  {
    // Returns false on a too-large hierarchy tab, where the search dialog opens instead.
    return fileSetView.confirmLargeOperation();
  }
}
