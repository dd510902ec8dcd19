/*
 * Command handler that brings the workspace's math engine view to the front when one exists, then
 * opens the math engine dialog in every case. It is shown only when both a debug license check and
 * a test project setting hold, and it can always run once shown.
 */
package ui.views.nocmenu;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.mathengine.MathEngineView3;
import ui.views.mathengine.OpenMathEngineDialog;

public class OpenMathEngineHandler extends ViewCommand {
	public OpenMathEngineHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public boolean canShow() {
		return HSystem.isDebugLicensed() && ProjectSettings.isTestEnableMe();
	}

	@Override
	public String getHandlerName() {
		return "OpenMathEngineView";
	}

	@Override
	protected void run() {
		MathEngineView3 view = projectTab.getProjectWorkspace().getMathEngineView();
		// A missing view is simply skipped; the dialog below still opens.
		if (view != null) {
			projectTab.getProjectWorkspace().showView(view);
		}
		
		// The dialog is parented to the main window of the tab, whether or not a view was shown.
		new OpenMathEngineDialog(tab.getMainWindow()).showDialog();
	}
}
