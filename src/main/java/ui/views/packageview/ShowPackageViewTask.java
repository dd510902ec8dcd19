/*
 * Brings up the package view: if the workspace has none, it runs the package view command;
 * otherwise it shows the existing view.
 */
package ui.views.packageview;

import ui.frmwork.ActionCommand;
import ui.views.BaseView;
import ui.views.ViewType;

class ShowPackageViewTask implements Runnable {
	@Override
	public void run() {
		BaseView v = UiTestHelper.getActivePlanAheadTab().getFloorplanWorkspace().findView(ViewType.PACKAGE);
		if (v == null) {
			UiTestHelper.getActivePlanAheadTab().findCommand(ActionCommand.PACKAGE_VIEW).runCommand();
		} else {
			UiTestHelper.getActivePlanAheadTab().getFloorplanWorkspace().showView(v);
		}
	}
}
