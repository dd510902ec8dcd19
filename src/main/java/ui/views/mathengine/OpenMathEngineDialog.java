/*
 * Dialog that asks for a Math Engine solution. An Xgd combo lists the .xgd file names found under
 * the cardano data directory, and a file chooser takes a .data file. On OK it opens the selected
 * Xgd through the active project tab's view manager and, if a path was entered, applies it as a
 * filter to the returned MathEngineView3 before closing. openProtoReport does the same without the
 * dialog, on the Swing event thread, using a fixed Xgd name and a fixed report path.
 */
package ui.views.mathengine;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.PAEnvUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.combobox.HComboBox;

public class OpenMathEngineDialog extends AbstractInfoDialog {
    private FileChooserField fileChooser;
    private MainWindow m_mainWindow;
    private HComboBox solutionCombo;

    public OpenMathEngineDialog(MainWindow mainWindow) {
        super(mainWindow, "Open Math Engine Solution");
        this.m_mainWindow = mainWindow;
        this.createPanels();
    }

    @Override
    protected String getInfoText() {
        return "Please choose Math Engine Solution file";
    }

    @Override
    protected HResource getInfoResource() {
        return RdiResource.OpenMathEngineDialog_CHOOSE_MATH_ENGINE_SOLUTION_FILE;
    }

    @Override
    protected Component createActionContent() {
        GridPanel gridPanel = this.getGridPanel();
        int row = 0;
        String extension = "data";
        String dataPath = "parts/xilinx/common/cardano/";
        ArrayList names = new ArrayList();
        // The directory is the RDI data directory returned for dataPath, with dataPath appended
        // again.
        File dir = new File(PAEnvUtils.sharedInstance().getRDIDataDir(dataPath) + "/" + dataPath);
        // A missing directory, or one whose listing throws, leaves the combo with no entries.
        if (dir.exists() && dir.isDirectory()) {
            try {
                ArrayList allFiles = HFileUtils.getAllFiles(dir, null, 2147483647);
                Iterator iterator = allFiles.iterator();

                while(iterator.hasNext()) {
                    File file = (File)iterator.next();
                    // Only the bare file name is kept, so equal names in different subfolders
                    // appear twice.
                    if (file.getName().endsWith(".xgd")) {
                        names.add(file.getName());
                    }
                }

                // Natural String order, so names starting with upper-case letters sort before
                // lower-case ones.
                Collections.sort(names);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // row++ puts the combo on row 0 and the file field on row 1.
        this.solutionCombo = gridPanel.createComboBox(0, row++, "Xgd:", RdiResource.OpenMathEngineDialog_XGD, names.iterator(), false, true);
        // Preselects the same solution name that openProtoReport opens.
        this.solutionCombo.setSelectedItem("S50.MEPL.xgd");
        // This shared static caption is set before the FileChooserField below is created.
        HResourceUtils.ms_tipUseCaption = "Select file name";
        this.fileChooser = new FileChooserField(this, "Specify file", "Math Engine Solution Files", false, RdiResource.OpenMathEngineDialog_SPECIFY_FILE, new String[]{extension});
        gridPanel.createLabel(0, row, "File: ", RdiResource.OpenMathEngineDialog_FILE, this.fileChooser, null);
        gridPanel.addComponent(1, row, this.fileChooser, true);
        return gridPanel;
    }

    @Override
    public void onOK() {
        // The solution opens before the path is checked, so it is opened even when no file is
        // given, and in that case the dialog stays open.
        MathEngineView3 solution = this.m_mainWindow.getActiveProjectTab().getViewManager().openMathEngine(true, this.solutionCombo.getSelectedValue());
        String path = this.fileChooser.getPathText(false);
        if (path != null) {
            // Lower-casing with Locale.ENGLISH keeps the check independent of the default locale;
            // "run" becomes "run.data", while "RUN.DATA" is left as it is.
            if (!path.toLowerCase(Locale.ENGLISH).endsWith(".data")) {
                path = path + ".data";
            }

            if (Strings.isValid(path)) {
                solution.applyFilter(path);
            }

            // Reached only when the chooser returned a non-null path, so that is the only case in
            // which the dialog closes.
            super.onOK();
        }

    }

    public static void openProtoReport() {
        // invokeLater runs the view opening on the Swing event dispatch thread, whatever thread
        // calls this method.
        SwingUtilities.invokeLater(() -> {
            PlanAhead.sharedInstance().getActiveProjectTab().getViewManager().openMathEngine(true, "S50.MEPL.xgd").applyFilter(HSystem.getRdiRootDir() + "/projectFrank/nbprojects/reports/proto1.data");
        });
    }
}
