/*
 * Action that changes the file type of the selected source files. actionPerformed collects the
 * selected SRC_FILE objects, opens SetFileTypeDialog preset to the first file's type and, on OK,
 * passes all of them to SourceFileTypes.changeFileType. isEnabled rejects running long tasks and
 * read-only projects, then judges only the first selected source file.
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
import ui.dlg.addsource.SourceFileTypes;
import ui.dlg.designs.SetFileTypeDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public class SetSourceTypeAction extends ProjectAction {

	/**
	 * The same view given to the superclass, used for the read-only checks and the selection.
	 */
	private ViewContext2 viewContext = null;

	public SetSourceTypeAction(final ViewContext2 view) {
		super(view, ActionCommand.SET_SRC_TYPE.getKey());
		viewContext = view;
		putValue(Action.NAME, ActionCommand.SET_SRC_TYPE.getCaption());
		putValue(Action.SHORT_DESCRIPTION, ActionCommand.SET_SRC_TYPE.getCaption());
		putValue(Action.LONG_DESCRIPTION, ActionCommand.SET_SRC_TYPE.getDescription());
	}

	public void invokeAction() {
		actionPerformed(null);
	}

	public void actionPerformed(final ActionEvent e) {
		final SelectionModel selection = getSelection();
		if (selection != null && viewContext.checkReadOnlyProject()) {
			final ArrayList files = new ArrayList();
			SrcFileType selectedType = null;
			for (final Iterator iter = selection.getSelectables().iterator(); iter.hasNext();) {
				final Selectable node = (Selectable) iter.next();
				if (node.getKind() == ObjectType.SRC_FILE) {
					assert (node instanceof SourceFile);
					final SourceFile sourceFile = (SourceFile) node;
					files.add(sourceFile);
					// Only the first source file's type is kept, because it is used to preset the
					// dialog even when the files have mixed types.
					if (selectedType == null) {
						selectedType = sourceFile.getFileType();
					}
				}
			}
			// Returns without opening a dialog when no source file is selected.
			if (selectedType == null) {
				return;
			}
			final SetFileTypeDialog dialog = new SetFileTypeDialog(getView(), selectedType.name());
			dialog.showDialog();
			if (dialog.isOK()) {
				// The dialog's type is applied to every collected file, not only to the first one.
				SourceFileTypes.changeFileType(getView().getTopLevelFrame(), getView(), files, dialog.getSelectedType());
			}
		}
	}

	public boolean isEnabled() {
		boolean enabled = false;
		if (HSystem.isLongTaskRunning()) {
			return false;
		}
		if (viewContext.getProject().isReadOnly()) {
			return false;
		}
		// Enabled only for a first source file whose type is not IP or block designs and can be
		// changed by the user, and which belongs to a file set, is available and is not locked for
		// editing.
		final Iterator iterator = viewContext.getSelection().findObjects(ObjectType.SRC_FILE).iterator();
		if (iterator.hasNext()) {
			final SourceFile sourceFile = (SourceFile) ((Selectable) iterator.next());
			final SrcFileType type = sourceFile.getFileType();
			enabled = (type != null && !type.isIp() && !type.isBlockDesigns() && (sourceFile.getFileSet() != null) &&
					  sourceFile.isAvailable() && (!sourceFile.isLockedForEdit()) &&
					  type.isUserChangeable());
		}
		return enabled;
	}
}
