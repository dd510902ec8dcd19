/*
 * Base Swing action for the project views, tied to a view context and an action-map key. The key
 * doubles as the default action command and is the lookup key for the accelerator. Subclasses
 * reach the current selection and project through the view, and use the shared helpers to count
 * selected source files and to decide visibility. isEnabled and isVisible default to true and are
 * meant to be overridden.
 */
package ui.views.dragdrop;

import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.ResourceItem;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.shortcut.HShortcutManager;
import ui.project.Project;
import ui.views.ViewContext2;

public abstract class ProjectAction extends AbstractAction {

	private ViewContext2 view = null;
	private String actionMapKey = null;

	public ProjectAction(final ViewContext2 view, final String actionMapKey) {
		this.view = view;
		this.actionMapKey = actionMapKey;
		putValue(ACTION_COMMAND_KEY, actionMapKey); // default action command
	}

	public String getActionMapKey() {
		return actionMapKey;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isVisible() {
		return true;
	}

	public Object getValue(final String key) {
		if (key != null && key.equals(Action.ACCELERATOR_KEY)) {
			// The accelerator is looked up in the shortcut manager on every request rather than
			// being stored, so the current shortcut for the key is always returned.
			return HShortcutManager.sharedInstance().getAccelerator(getActionMapKey());
		}
		return super.getValue(key);
	}

	protected int getSourceFileCount() {
		final ResourceItem[] sourceFileReference = new ResourceItem[1];
		sourceFileReference[0] = ObjectType.SRC_FILE;
		// Counts the selected objects of type SRC_FILE, and returns 0 when the view has no
		// selection.
		return (getSelection() != null) ? getSelection().findObjectsOfTypes(sourceFileReference).size() : 0;
	}

	protected SelectionModel getSelection() {
		final ViewContext2 view = getView();
		assert (view != null);
		return this.view.getSelection();
	}

	protected Project getProject() {
		final ViewContext2 view = getView();
		assert (view != null);
		return this.view.getProject();
	}

	protected ViewContext2 getView() {
		return view;
	}

	/**
	 * Visible when any selected design group has a flat-model file set, or else when any selected
	 * source file has a flow-relevant type. The file loop runs only if no group matched, and each
	 * loop stops at its first match.
	 */
	protected boolean isSelectionVisible() {
		boolean visible = false;
		for (final Iterator iter = getSelection().getOfClass(DesignGroup.class).iterator(); iter.hasNext();) {
			final DesignGroup comp = (DesignGroup) iter.next();
			if (comp.getFileSetType().isFlatModel()) {
				visible = true;
				break;
			}
		}
		if (!visible) {
			for (final Iterator iter = getSelection().getOfClass(SourceFile.class).iterator(); iter.hasNext();) {
				final SourceFile file = (SourceFile) iter.next();
				if (file.getFileType().isFlowRelevant()) {
					visible = true;
					break;
				}
			}
		}
		return visible;
	}
}
