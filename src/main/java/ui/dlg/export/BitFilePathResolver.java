/*
 * Sets a file chooser to a run's bit file, found in the run directory, when the run names one and
 * it exists; otherwise clears the chooser and starts browsing in the run directory.
 */
package ui.dlg.export;

import java.io.File;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;
import ui.utils.file.HFileUtils;

public class BitFilePathResolver implements ExportPathResolver {

	@Override
	public void resolvePath(ExperimentRun run, FileChooserField fileChooser) {
		File file = new File(run.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + run.getExpInfo().getBitFileName());
		if (run.getExpInfo().hasBitFileName() && file.exists()) {
			fileChooser.setPath(file.getAbsolutePath());
		} else {
			fileChooser.setPath("");
			fileChooser.getTextComponent().setText("");
			fileChooser.setInitialDirectory(run.getRunDir());
		}
	}
	
}
