/*
 * Asks the user to pick one of the project's platform files, then runs ImportPlatformTask in a
 * TaskDialog under the block design window's top-level frame. The list comes from the design
 * manager's getVsiPlatformFiles and is shown by PlatformComboBox2; this dialog sets no selection
 * itself.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

public class ImportPlatformDialog extends AbstractInfoDialog {
    private static final String   TITLE = "Import Platform";
    private BlockDesignWindow view;
    /**
     * Package-visible because ImportPlatformTask reads the selected SourceFile from it.
     */
    HComboBox platformBox;
    private Project m_project;

    public ImportPlatformDialog(Component component, BlockDesignWindow designWindow) {
        super(component, "Import Platform");
        view = designWindow;
        m_project = designWindow.getProject();
        createPanels();
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(400.0F));
    }

    protected String getInfoText() {
        return "Please specify the platform to import";
    }

    protected HResource getInfoResource() {
        return PaResourceKeys.ImportVsiPlatformDialog_SPECIFY_PLATFORM_TO_IMPORT;
    }

    protected Component createActionContent() {
        GridPanel gridPanel = new GridPanel(false, new Insets(5, 5, 5, 5));
        ArrayList platformFiles = m_project.getDesignMgr().getVsiPlatformFiles();
        platformBox = new PlatformComboBox2(
            this, "Platform", platformFiles.iterator(), PaResourceKeys.ImportVsiPlatformDialog_PLATFORM);
        gridPanel.createLabel(0, 0, "Platform:", PaResourceKeys.ImportVsiPlatformDialog_PLATFORM);
        gridPanel.addComponent(1, 0, platformBox, true);
        return gridPanel;
    }

    public void onOK() {
        // The base onOK handling runs before the import task is created and started.
        super.onOK();
        ImportPlatformTask importTask = new ImportPlatformTask(this);
        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), importTask);
        taskDialog.startLongTask();
    }
}
