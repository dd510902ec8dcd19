/*
 * Strategy for filling a file chooser's path from an experiment run.
 */
package ui.dlg.export;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;

interface ExportPathResolver {
    public void resolvePath(ExperimentRun exp, FileChooserField fileChooser);
}
