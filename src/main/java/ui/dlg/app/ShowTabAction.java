/*
 * Opens the store's update dialog for the owner's app, together with the tab obtained from the
 * owner's tab.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class ShowTabAction extends BannerAction
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    TclStoreDialog.showUpdateDialog(
        owner.appName,
        owner.tab.getPlanAheadTab());
  }

  ShowTabAction(final AppDetailsPanel owner)
  {
    this.owner = owner;
  }

  final AppDetailsPanel owner;
}
