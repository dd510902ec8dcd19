/*
 * Action that refreshes the design hierarchy. It asks the project's design manager to refresh, and
 * then tells the file-set view on the PlanAhead tab to refresh everything.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public class UpdateHierarchyAction extends ProjectAction {

	private ViewContext2 viewContext;

	public UpdateHierarchyAction(final ViewContext2 view) {
		super(view, ActionCommand.UPDATE_HIER.getKey());
		viewContext = view;
		putValue(Action.NAME, ActionCommand.UPDATE_HIER.getCaption());
		putValue(Action.SHORT_DESCRIPTION, ActionCommand.UPDATE_HIER.getCaption());
		putValue(Action.LONG_DESCRIPTION, ActionCommand.UPDATE_HIER.getDescription());
		putValue(Action.SMALL_ICON, ActionCommand.UPDATE_HIER.getSmallIcon());
	}

	public boolean isEnabled() {
		// The only condition is that no long task is running; the selection is not checked.
		return !HSystem.isLongTaskRunning();
	}

	public void invokeAction() {
		actionPerformed(null);
	}

	public void actionPerformed(final ActionEvent e) {
		forceUpdate();
	}

	/**
	 * The order matters: the view is refreshed after the design manager, so it shows the refreshed
	 * data.
	 */
	private void forceUpdate() {
		// refresh the design cache, then the sources view
		viewContext.getProject().getDesignMgr().refresh();
		viewContext.getPlanAheadTab().getFilesetView().refreshAll();
	}
}
