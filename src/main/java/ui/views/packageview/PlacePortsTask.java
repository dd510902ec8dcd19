/*
 * Runs pin placement as a task that cannot be cancelled, and reacts once it ends. If placement
 * succeeded and left pins selected, the view switches to area-placement mode anchored at the mouse
 * point. If the task failed, or nothing was selected, placement ends and the project tab returns
 * to select mode. The status line then shows any text in sbusr, which is passed to placePins, or
 * the view's status text.
 */
package ui.views.packageview;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import ui.data.common.TaskStatus;
import ui.data.device.collections.PackagePinVector;
import ui.frmwork.Task;
import ui.utils.InteractionMode;

class PlacePortsTask implements Task {
	final MouseEvent mouseEvent;
	final StringBuilder sbusr;
	final PackagePinVector pins;
	final PackageView2 packageView;
	PlacePortsTask(PackageView2 view, PackagePinVector pins, StringBuilder sbusr, MouseEvent mouseEvent) {
		this.packageView = view; this.pins = pins; this.sbusr = sbusr; this.mouseEvent = mouseEvent;
	}

	public String getTaskTitle() { return "Place Ports"; }
	public String getTaskInitialMessage() { return "Placing ports..."; }
	public boolean canCancelTask() { return false; }

	public void runTask() {
		packageView.placePins(null, pins, false, sbusr);
	}

	public void endTask(int status) {
		boolean endPlace = false;
		// Any status other than DONE ends placement.
		if (status == TaskStatus.DONE) {
			// With DONE and an empty pin set, endPlace stays false, so the mode is left as it is
			// and only the status is shown.
			if (packageView.pinSet.size() > 0) {
				final FloorplanInputHandler mms = (FloorplanInputHandler) packageView.m_multiModeSupport;
				mms.setSelectedItems(packageView.getSelectedPins());
				final List objList = mms.getSelectedItems();
				// Passes true only when nothing ended up selected.
				packageView.refreshPlacement(objList.size() == 0);
				if (objList.size() > 0) {
					// Start and end both take the click's logical point, so the area drag begins
					// with zero length at the mouse.
					packageView.dragEnd = packageView.getLogPoint(mouseEvent.getX(), mouseEvent.getY());
					packageView.dragStart = new Point(packageView.dragEnd);
					packageView.m_multiModeSupport.setStartPoint(packageView.m_multiModeSupport.getLogPoint(mouseEvent.getX(), mouseEvent.getY()));
					packageView.m_multiModeSupport.setEndPoint(packageView.m_multiModeSupport.getStartPoint());
					packageView.owner.floorplan.getSelection().setSelection(objList.iterator(), this);
					packageView.enterPlaceAreaMode();
					packageView.statusText = packageView.getPlacementStatus();
				} else {
					endPlace = true;
				}
			}
		} else {
			endPlace = true;
		}
		if (endPlace) {
			packageView.endPlacement();
			packageView.m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
		}
		// Text collected in sbusr replaces the placement status set above.
		if (sbusr.length() > 0) packageView.statusText = sbusr.toString();
		packageView.m_mainWindow.displayStatus(packageView.statusText);
	}

	public boolean isIndeterminate() { return false; }
	public boolean showProgressBarImmediately() { return false; }

}
