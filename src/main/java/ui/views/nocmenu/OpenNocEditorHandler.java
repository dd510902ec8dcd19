/*
 * Command handler that opens the NoC editor. It asks the block design or floorplan workspace to
 * show its NoC view, depending on the concrete type of the context. It then opens the NoC objects
 * view, refreshes it and opens the NoC connectivity view.
 */
package ui.views.nocmenu;

import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.projectcommands.ViewCommand;
import ui.views.noc.NocObjectsView;

public class OpenNocEditorHandler extends ViewCommand {

	/**
	 * The constructor's context, kept so that run can test it against BlockDesignWindow and
	 * ViewContext.
	 */
	private ViewContext2 view;
	
	public OpenNocEditorHandler(ViewContext2 view) {
		super(view);
		this.view  = view;
	}

	@Override
	protected boolean canRun() {
		return true;
	}
	
	@Override
	public boolean canShow() {
		return HSystem.isNOCEditor();
	}


	@Override
	public String getHandlerName() {
		return "OpenNocEditor";
	}

	@Override
	protected void run() {	
		// BlockDesignWindow is tested first. A context of neither type shows no NoC view, but the
		// docked views below are still opened.
		if (view instanceof  BlockDesignWindow) {
			((BlockDesignWindow)view).getBlockWorkspace().ensureNocView(true);
		}
		else if (view instanceof ViewContext) {
			((ViewContext)view).getFloorplanWorkspace().showNocView(true);
		}
		// The view must be opened before getDockedView, whose result is cast to NocObjectsView and
		// refreshed.
		projectTab.getPlanAheadTab().getViewManager().openView(ViewType.NOC_OBJECTS, false);
		NocObjectsView nocObj =  (NocObjectsView) projectTab.getDockedView(ViewType.NOC_OBJECTS);
		nocObj.refresh();
		projectTab.getPlanAheadTab().getViewManager().openView(ViewType.NOC_CONNECTIVITY, false);
	}
}
