/*
 * Action that sets the library of the selected source files. actionPerformed gathers the selected
 * SRC_FILE objects and shows SpecifyLibraryDialog. On OK it runs a SetLibraryTask as a long task
 * in a TaskDialog, and that task reads the library name from the dialog. Only the first selected
 * source file decides whether the action is enabled, and visibility comes from the shared
 * selection check in ProjectAction.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;

import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.SpecifyLibraryDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;

/**
 * Specifies/Alters the library name associated with a source file.
 */
public class SetLibraryAction extends ProjectAction {

	/**
	 * The same view that is handed to the superclass, kept here for read-only checks, the
	 * selection and the frame.
	 */
	private ViewContext2 viewContext;

	public SetLibraryAction(final ViewContext2 view) {
		super(view, ActionCommand.SET_SRC_LIB.getKey());
		viewContext = view;
		putValue(Action.NAME, ActionCommand.SET_SRC_LIB.getCaption());
		putValue(Action.SHORT_DESCRIPTION, ActionCommand.SET_SRC_LIB.getCaption());
		putValue(Action.LONG_DESCRIPTION, ActionCommand.SET_SRC_LIB.getDescription());
	}

	public void invokeAction() {
		// Passes a null event, which actionPerformed does not read.
		actionPerformed(null);
	}

	public void actionPerformed(final ActionEvent e) {
		final SelectionModel selection = getSelection();
		// Nothing happens unless there is a selection and checkReadOnlyProject returns true.
		if (selection != null && viewContext.checkReadOnlyProject()) {
			final ArrayList libraries = new ArrayList();
			final ArrayList files = new ArrayList();
			for (final Iterator iter = selection.getSelectables().iterator(); iter.hasNext();) {
				final Selectable node = (Selectable) iter.next();
				// Selectables of any other kind are ignored; if none are source files, the dialog
				// still opens and the task gets an empty file list.
				if (node.getKind() == ObjectType.SRC_FILE) {
					assert (node instanceof SourceFile);
					final SourceFile sourceFile = (SourceFile) node;
					files.add(sourceFile);
				}
			}
			final SpecifyLibraryDialog dialog = new SpecifyLibraryDialog(getView());
			dialog.showDialog();
			if (dialog.isOK()) {
				final SetLibraryTask task = new SetLibraryTask(this, files, libraries, dialog);
				new TaskDialog(viewContext.getTopLevelFrame(), task).startLongTask();
			}
		}
	}

	public boolean isEnabled() {
		// Disabled while any long task is running.
		if (HSystem.isLongTaskRunning()) {
			return false;
		}
		Selectable sourceFile;
		SourceFile srcFile;
		final Iterator iterator = viewContext.getSelection().findObjects(ObjectType.SRC_FILE).iterator();
		if (iterator.hasNext()) {
			// Only the first source file found is checked: its type must allow a library
			// attribute, and the file must be available and not generated.
			sourceFile = (Selectable) iterator.next();
			srcFile = (SourceFile) sourceFile;
			final SrcFileType type = srcFile.getFileType();
			return type != null && type.isLibAttrRelevant() && srcFile.isAvailable() && (!srcFile.getAttrs().isGenerated());
		} else {
			// no source files found
			return false;
		}
	}

	public boolean isVisible() {
		return isSelectionVisible();
	}
}
