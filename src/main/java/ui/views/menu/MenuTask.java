/*
 * Adapts a long-running menu command to the Task interface that TaskDialog drives. The long-task
 * text serves as both title and first message; progress is indeterminate and cannot be cancelled.
 * runTask issues the same executeMenuItem call as the direct path in MenuItemActionListener, and
 * endTask removes the waveform listener whatever the status.
 */
package ui.views.menu;

import javax.swing.JMenuItem;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEventListener;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class MenuTask implements Task {
	final String title;
	final JMenuItem menuItem;
	final WVMenu$WVMenuItemMessage message;
	final HTclEventListener listener;
	final MenuItemActionListener owner;

	MenuTask(MenuItemActionListener owner, String msg, JMenuItem menuItem,
			WVMenu$WVMenuItemMessage wvMenuItemMessage, HTclEventListener listener) {
		this.owner = owner;
		this.title = msg;
		this.menuItem = menuItem;
		this.message = wvMenuItemMessage;
		this.listener = listener;
	}

	@Override
	public String getTaskTitle() {
		return title;
	}

	@Override
	public String getTaskInitialMessage() {
		return title;
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// Check-box items send their selected state as "true" or "false"; others send an empty
		// argument.
		if (menuItem instanceof ResourceCheckBoxMenuItem) {
			owner.owner.host.executeMenuItem(message.getMenuid(),
					owner.owner.selection, Boolean.toString(menuItem.isSelected()));
		} else {
			owner.owner.host.executeMenuItem(message.getMenuid(),
					owner.owner.selection, "");
		}
	}

	@Override
	public void endTask(int status) {
		HTclEventBroker.sharedInstance().removeListener(listener);
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
