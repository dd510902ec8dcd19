/*
 * Points a file chooser at a fixed file name inside the experiment's run directory when that
 * directory is non-empty and the file exists. Otherwise it clears the chooser and makes the run
 * directory its starting folder.
 */
package ui.dlg.export;

import java.io.File;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;
import ui.utils.file.HFileUtils;

public class FilePathResolver implements ExportPathResolver {
    private String fileName;

    public FilePathResolver(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void resolvePath(ExperimentRun exp, FileChooserField fileChooser){
        File exportFile = new File(exp.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + fileName);
        // An empty run directory leaves only the separator and file name, which is not inside any
        // run, so it is rejected before the existence check.
        if(exp.getRunDir().length() > 0 && exportFile.exists()) {
            fileChooser.setPath(exportFile.getAbsolutePath());
        } else {
            fileChooser.setPath("");
            fileChooser.getTextComponent().setText("");
            fileChooser.setInitialDirectory(exp.getRunDir());
        }
    }

}
