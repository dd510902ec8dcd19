/*
 * Menu action that opens each selected IP file. A readable file on disk is opened through
 * ProjectSettingsAction, a name that looks like a URL is opened by the table, and anything else
 * produces a cannot-open dialog. Paths are resolved against the current IP's root directory taken
 * from the packager view. The menu label switches between singular and plural with the source file
 * count.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.coregen.File2;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.FileEncryptionChecker;
import ui.frmwork.ActionCommand;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.dragdrop.ProjectAction;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.packager.IpPackagerView;

class OpenFilesAction extends ProjectAction {
	
	/**
	 * Packager view whose current IP supplies the root directory passed to resolveFile.
	 */
	private final IpPackagerView dataSource;
	
	OpenFilesAction(FileGroupFacetMenu owner, ViewContext2 context, IpPackagerView source) {
		super(context, ActionCommand.OPEN_SRCS.getKey());

		this.owner = owner;
        this.putValue(Action.SMALL_ICON, ActionCommand.OPEN_SRCS.getSmallIcon());
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.OPEN_SRCS.getCaption());
        this.putValue(Action.LONG_DESCRIPTION, ActionCommand.OPEN_SRCS.getDescription());

		dataSource = source;
	}

	public void actionPerformed(ActionEvent event) {
		ViewContext2 context = this.getView();
		assert(context != null && context.getProjectWorkspace() != null);

		SelectionModel selection = getSelection();

		// A null selection opens nothing.
		if (selection != null) {
			Collection files = selectedFiles(selection);
			openFiles(files);
		}
	}

	/**
	 * Opens each of the given files.
	 * 
	 * @param files
	 */
	@SuppressWarnings("unchecked")
	private void openFiles(Collection files) {
		ViewContext2 context = this.getView();
		assert(context != null && context.getProjectWorkspace() != null);

		for (Iterator iter = files.iterator(); iter.hasNext();) {
			Selectable selectable = (Selectable)iter.next();

			openSelectable(context, selectable);
		}
	}

	/**
	 * Views the selected file in the appropriate editor. A URL is opened
	 * as a URL; a file that cannot be read is reported to the user.
	 * 
	 * @param selectable The selected object. Only files are handled.
	 */
	private void openSelectable(ViewContext2 context, Selectable selectable) {
		// Selectables that are not files are skipped without any message.
		if (selectable instanceof File2) {
			IPComponentDefinition currentProject = dataSource.getCurrentIp();
			assert(currentProject != null);

			String rootPath = currentProject.getRootDirectory();

			File2 file = (File2)selectable;
			File fileObj = FileGroupFacetTable.resolveFile(file, rootPath);

			// All three checks must pass; a directory or an unreadable file falls through to the
			// URL check or to the error dialog.
			if (fileObj.exists() &&
					fileObj.isFile() && 
					fileObj.canRead())
			{
				new ProjectSettingsAction(owner.view).openFile(fileObj.getAbsolutePath());
			}
			else {
				// The URL test runs only after the disk checks fail, so a readable local file with
				// a URL-like name still opens as a file.
				if (BaseTreeTable.isUrl(file.getName())) {
					owner.table.openUrl(file.getName());
				}
				else {
					// Each fact is gathered separately so the dialog can show why the file could
					// not be opened; mayBeEncrypted is always passed as true.
					boolean exists = fileObj.exists();
					boolean existsOnDisk = HFileUtils.pathExists(fileObj); 
					boolean encrypted = FileEncryptionChecker.hasExpectedHeader(fileObj);
					boolean mayBeEncrypted = true;
					boolean canRead = fileObj.canRead();

					ProjectSettingsAction.showCannotOpen(context.getTopLevelFrame(),
							fileObj.getName(),
							exists,
							existsOnDisk,
							encrypted,
							mayBeEncrypted,
							canRead,
							fileObj);
				}
			}
		}
	}

	/**
	 * Returns the IP files in the selection.
	 *
	 * @param selection The selection model for this frame.
	 * @return The selected files.
	 */
	private Collection selectedFiles(SelectionModel selection) {
		return selection.findObjects(ObjectType.IP_FILE);
	}

	
	@Override
	public Object getValue(String key) {
		// The label is computed on each lookup: exactly one source file gives "Open File", while
		// zero or several give "Open Files".
		if (key != null && key.equals(Action.NAME)) {
			return
				(getSourceFileCount() == 1) ?
					"Open File" : "Open Files";
		}
		else {
			return super.getValue(key);
		}
	}
	
	final FileGroupFacetMenu owner;
	
}
