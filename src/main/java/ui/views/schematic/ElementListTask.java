/*
 * Background task that expands the schematic through hierarchy around the objects selected when it
 * was created. It runs without cancel and with an indeterminate progress bar, then redraws
 * selection and highlight only if it finished normally.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

/**
 * The "Expand Outside" command: shows the logic outside the selected objects, the neighbours
 * reached through their nets across hierarchy.
 */
class ElementListTask extends BackgroundTask {

	final SchematicView owner;
	/**
	 * Raw list filled once in the constructor, so the task expands the selection as it was when
	 * created, not as it is when it runs.
	 */
	private final ArrayList selections = new ArrayList();

	ElementListTask(SchematicView owner) {
		this.owner = owner;
		for (Iterator it = owner.m_selection.iterator(); it.hasNext();) {
			selections.add(it.next());
		}
	}

	public String getTaskTitle() {
		return "Expand Outside";
	}

	public String getTaskInitialMessage() {
		return "Expanding schematic...";
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		// An empty selection makes the task a no-op, and expandThruHier is never called with an
		// empty list.
		if (selections.size() > 0) {
			owner.expandThruHier(selections);
		}
	}

	public void endTask(int status) {
		// Any other status skips the redraw and leaves the schematic as the task left it.
		if (status == TaskStatus.DONE) {
			owner.schematic.refreshSelection();
			owner.schematic.updateHighlight();
		}
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
