/*
 * Asks the user to pick one of the project's system files, then runs GenerateSystemTask in a
 * TaskDialog. The choices come from the design manager's getVsiSystemFiles. When the dialog is
 * opened from a BlockDesignWindow whose design file is in that list, that file is preselected. The
 * task reads systemBox directly and casts its selection to SourceFile.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class GenerateSystemDialog extends AbstractInfoDialog {
    private static final String   TITLE = "Generate System";
    private ViewContext2 view;
    /**
     * Package-visible because GenerateSystemTask reads the selected item from it.
     */
    HComboBox systemBox;
    private Project m_project;

    public GenerateSystemDialog(Component component, ViewContext2 viewContext) {
        super(component, "Generate System");
        view = viewContext;
        m_project = viewContext.getProject();
        createPanels();
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(400.0F));
    }

    protected String getInfoText() {
        return "Please specify the system to generate";
    }

    protected HResource getInfoResource() {
        return PAResourceEtoH.GenerateVsiSystemDialog_SPECIFY_SYSTEM_TO_GENERATE;
    }

    protected Component createActionContent() {
        GridPanel gridPanel = new GridPanel(false, new Insets(5, 5, 5, 5));
        ArrayList systemFiles = m_project.getDesignMgr().getVsiSystemFiles();
        systemBox = new SystemComboBox2(
            this, "System", systemFiles.iterator(), PAResourceEtoH.GenerateVsiSystemDialog_SYSTEM);
        // From any other view, this dialog sets no selection of its own.
        if (view instanceof BlockDesignWindow) {
            SourceFile designFile = ((BlockDesignWindow)view).findDesignFile();
            if (systemFiles.contains(designFile))
                systemBox.setSelectedItem(designFile);
        }
        gridPanel.createLabel(0, 0, "System:", PAResourceEtoH.GenerateVsiSystemDialog_SYSTEM);
        gridPanel.addComponent(1, 0, systemBox, true);
        return gridPanel;
    }

    public void onOK() {
        // The base onOK handling runs before the task is created; the task then runs under the
        // top-level frame of the view.
        super.onOK();
        GenerateSystemTask generateTask = new GenerateSystemTask(this);
        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), generateTask);
        taskDialog.startLongTask();
    }
}
