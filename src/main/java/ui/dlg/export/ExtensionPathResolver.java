/*
 * Points a file chooser at the run's bit file with its last three characters replaced by the
 * configured extension, if that file exists. Otherwise it clears the chooser and starts it in the
 * run directory.
 */
package ui.dlg.export;

import java.io.File;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;
import ui.utils.file.HFileUtils;

public class ExtensionPathResolver implements ExportPathResolver {
    private String extension;

    public ExtensionPathResolver(String extension) {
        this.extension = extension;
    }

    @Override
    public void resolvePath(ExperimentRun exp, FileChooserField fileChooser){
        String exportPath = exp.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + exp.getExpInfo().getBitFileName();
        // Drop the last three characters before appending this resolver's extension
        if(exportPath.length() > 3) exportPath = exportPath.substring(0, exportPath.length() - 3);
        File exportFile = new File(exportPath + extension);
        // The derived file is used only when the run reports a bit file name and the file is
        // present on disk.
        if(exp.getExpInfo().hasBitFileName() && exportFile.exists()) {
            fileChooser.setPath(exportFile.getAbsolutePath());
        } else {
            fileChooser.setPath("");
            fileChooser.getTextComponent().setText("");
            fileChooser.setInitialDirectory(exp.getRunDir());
        }
    }

}
