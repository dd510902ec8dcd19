/*
 * A run view for one file: if the file exists, it waits briefly, then queues a window revalidation
 * and a lookup of the component named by the file's absolute path.
 */
package ui.run.view;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.flow.actions.FedCommands;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.ViewType2;

public class FileView2 extends RunBaseView {

	public File file;

	public FileView2(BaseTab tab, File file) {
		super(ViewType2.FRANK_CODE_VIEW, tab);

		this.file = file;
		init();
	}

	public File getFile() {
		return file;
	}

	public void init() {
		if (file != null && file.exists()) {
			try {
				// The sleep blocks the calling thread for 200 ms before anything is queued; an
				// interruption is only printed, and the queued work still runs.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			SwingUtilities.invokeLater(() -> {
				SwingUtils.revalidateAll(HSystem.getActiveTopLevelWindow());	
				FedCommands.findNamedComponent(this,file.getAbsolutePath());
			});
		}
	}

	@Override
	public void updateToolbar() {

	}
	
	@Override
	public void viewClosed() {	
		super.viewClosed();
	}

}
