/*
 * Lets the user pick a block design file, asks before replacing a design of the same file name
 * already in the project, and then imports the file through ImportBlockDesignTask inside a
 * TaskDialog. onOK first runs confirmOverwrite, which also stops on an empty path, and only then
 * calls the base onOK and starts the task.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

public class ImportBlockDesignDialog extends AbstractInfoDialog {
    private FileChooserField fileChooser;
    private MainWindow m_mainWindow;
    /**
     * Package-visible so ImportBlockDesignTask can read the target project.
     */
    Project m_project;

    public ImportBlockDesignDialog(MainWindow mainWindow) {
        super(mainWindow, "Import Block Design");
        m_mainWindow = mainWindow;
        m_project = m_mainWindow.getProject();
        createPanels();
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(500.0F));
    }

    protected String getInfoText() {
        return "Import a block design from another project.";
    }

    protected HResource getInfoResource() {
        return PaResourceKeys.ImportBlockDesignDialog_IMPORT_BLOCK_DESIGN_FROM_ANOTHER_PROJECT;
    }

    protected Component createActionContent() {
        GridPanel gridPanel = getGridPanel();
        String as[] = HFileView.getBdExtensions();
        int i = 0;
        // ms_tipUseCaption is a static field, so this caption stays set beyond this dialog; it is
        // assigned before the chooser is built.
        HResourceUtils.ms_tipUseCaption = "Select file name";
        fileChooser = new FileChooserField(
            this, "Specify file", "Block Design Files",
            false, PaResourceKeys.ImportBlockDesignDialog_SPECIFY_FILE, as);
        gridPanel.createLabel(0, i, "File: ", PaResourceKeys.ImportBlockDesignDialog_FILE, fileChooser, null);
        gridPanel.addComponent(1, i, fileChooser, true);
        return gridPanel;
    }

    /**
     * Returns false when no path is given or the user declines, and true when no design in the
     * project has that file name or the user agrees to replace it. Only the file name is compared,
     * so two files with the same name in different folders count as the same design.
     */
    private boolean confirmOverwrite() {
        String s = fileChooser.getPathText(true);
        if (s == null)
            return false;
        File file = new File(s);
        if (m_mainWindow.getProject().getDesignMgr().containsDesignFile(file.getName())) {
            String s1 = "A block design named '" + file.getName() + "' already exists in this project." +
                " OK to overwrite?";
            int i;
            // Any answer but OK is taken as decline.
            if (MessageDialogs.showTypedOptionDialog(this, s1, "Import Block Design", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                i = 1;
            } else {
                i = 0;
            }
            return i != 0;
        } else {
            return true;
        }
    }

    public void onOK() {
        if (!confirmOverwrite())
            return;
        super.onOK();
        File file = new File(fileChooser.getPathText(true));
        ImportBlockDesignTask importTask = new ImportBlockDesignTask(this, file);
        TaskDialog taskDialog = new TaskDialog(m_mainWindow, importTask);
        taskDialog.startLongTask();
    }
}
