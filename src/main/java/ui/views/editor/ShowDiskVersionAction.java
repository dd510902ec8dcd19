/*
 * Opens a file diff dialog for the editor's file. When the action's file is the editor's own file
 * and the editor has unsaved changes, the file on disk is copied beside it with a " (disk)"
 * suffix, set to be deleted on exit, and compared with the action's file; otherwise the editor's
 * file is compared with the action's file.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.dlg.filediff.FileDiffDialog;

class ShowDiskVersionAction extends AbstractAction {
	
	final File file;
	final CodeEditor2 editor;

	ShowDiskVersionAction(CodeEditor2 editor,String title, Icon icon, File file) {
		super(title, icon);
		this.editor = editor;
		this.file = file;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (file.equals(editor.getFile()) && editor.isModified()) {
			File newFile = new File(this.editor.getFile().getAbsolutePath() + " (disk)");
			newFile.deleteOnExit();
			try {
				copyFile(this.editor.getFile().toPath(), newFile.toPath());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			FileDiffDialog d =new FileDiffDialog(this.editor.m_baseTab,this.file, newFile);
			d.showDialog();
		} else {
			FileDiffDialog d =new FileDiffDialog(this.editor.m_baseTab,this.editor.getFile(), this.file);
			d.showDialog();
		}
	}
	private void copyFile(Path source, Path target) throws IOException {
		Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
	}
}
