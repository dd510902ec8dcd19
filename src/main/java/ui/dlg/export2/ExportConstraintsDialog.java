/*
 * Dialog that asks for an XDC output path and whether to include unconstrained placement
 * locations, then exports the design's constraints on a background task. The session field is set
 * before createPanels is called, and createActionContent reads the session's name, project
 * directory and top cell from it. onOK checks the path, records its parent folder as the session's
 * project directory, and runs ExportConstraintsTask through a TaskDialog. The task reads the
 * checkbox only when it runs, and the dialog closes through the base onOK only after the task ends
 * without failing.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.io.File;

import ui.cmd.ConstraintCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.messages.BackgroundTask;

public class ExportConstraintsDialog extends AbstractInfoDialog {
    
    private static final String dialogTitle = "Export Constraints";
    
    PAFloorplan designSession;
    
    private FileChooserField outputFileChooser;
    ResourceCheckBox includeUnconstrainedCheckBox;
    
    public ExportConstraintsDialog(Component parentComponent, PAFloorplan designSession) {
        super(parentComponent, dialogTitle);
        this.designSession = designSession;
        createPanels();
    }

    @Override
    protected Component createActionContent() {
        int row = 0;
        GridPanel panel = new GridPanel(); 
        panel.createLabel(0, row, "Output file name: ", PAResourceEtoH.ExportConstraintsDialog_OUTPUT_FILE_NAME);
        
        String description = "constraints in XDC format";
        String title = "Export '" + designSession.getName() + "' constraints in XDC format";
        // The default path is the project directory, then the Linux separator constant on every
        // platform, then the top cell name plus ".xdc"; for example, directory /work/proj and top
        // cell "top" give /work/proj/top.xdc.
        String defaultPath = designSession.getProjectDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + 
        designSession.getDesign().getTopCell().getName() + ".xdc";
        String help = "Export constraints in XDC format";

        outputFileChooser = new FileChooserField(this, title, defaultPath, "XDC Files", true, 
                PAResourceEtoH.ExportConstraintsDialog_EXPORT_CONSTRAINTS_IN_XDC_FORMAT, 
                HFileView.getXdcExtensions());
        outputFileChooser.setPath(defaultPath);
        // row++ places the checkbox below the file chooser, on the next grid row.
        panel.addComponent(1, row++, outputFileChooser, true);
        
        includeUnconstrainedCheckBox = panel.createCheckBox(0, row, "Include unconstrained placement locations", false, 
                PAResourceEtoH.ExportConstraintsDialog_INCLUDE_UNCONSTRAINED_PLACEMENT_LOCATIONS, true, true);
        return panel;
    }
    
    @Override
    protected String getInfoText() {
        return "Please specify file name to export XDC constraints.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.ExportConstraintsDialog_SPECIFY_FILE_NAME_TO_EXPORT_XDC;
    }

    @Override
    public void onOK() {
        String path = outputFileChooser.getPathText(true);
        
        // When Strings.isValid rejects the path, the method returns without a message, and the
        // dialog stays open.
        if (!Strings.isValid(path)) return;
        
        // A path rejected by HFileUtils.isValidPath produces a message asking for ASCII characters
        // in the file path, and the dialog stays open.
        if (!HFileUtils.isValidPath(path)) {
            SwingUtils.issueUseASCIIMessage(this, dialogTitle, "in file path");
            return;
        }
        
        File file = new File(path);
        // The chosen file's parent folder becomes the session's project directory, so the next
        // default path built in createActionContent starts there.
        designSession.setProjectDirectory(file.getParent());
        
        final ExportConstraintsTask task = new ExportConstraintsTask(path);
        // The export runs through TaskDialog.startLongTask and is not started directly here;
        // closing the dialog is left to endTask.
        new TaskDialog(this, task).startLongTask();
    }

    /**
     * Background job for one export: its progress is determinate and it cannot be cancelled, and
     * its outputPath is fixed when onOK creates it.
     */
    private class ExportConstraintsTask extends BackgroundTask {
        
        private String outputPath;
        
        public ExportConstraintsTask(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public String getTaskTitle() {
            return dialogTitle;
        }

        @Override
        public String getTaskInitialMessage() {
            return "Exporting constraints...";
        }

        @Override
        public boolean isIndeterminate() {
            return false;
        }

        @Override
        public boolean canCancelTask() {
            return false;
        }

        @Override
        public void runTask() {
            File file = new File(outputPath);
            // The checkbox is read when the task runs, not when it is created, and is inverted
            // because the export call takes an exclude flag: unchecked means unconstrained
            // locations are left out.
            boolean excludeUnconstrained = !includeUnconstrainedCheckBox.isSelected();
            ConstraintCommands.exportFloorplanToXdc(designSession.getProject(),
                    designSession.getDesign(), file, excludeUnconstrained, false);
        }

        @Override
        public void endTask(int finishState) {
            // Any finish state other than FAILED closes the dialog, while a failure leaves it
            // open. The qualified super call reaches AbstractInfoDialog.onOK directly and skips
            // this class's override, which would start the export again.
            if(finishState != TaskStatus.FAILED) {
                ExportConstraintsDialog.super.onOK();
            }
        }
    }
}
