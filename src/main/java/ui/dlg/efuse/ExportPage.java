/*
 * Collects how the eFUSE settings are used, either program and export or export only, and where
 * the .nkz export file goes. Controls are built in the constructor and laid out by
 * createWizardContent. Before the page is left, ExportNextAction calls validateExportFile, which
 * stores the accepted path for getExportPath.
 */
package ui.dlg.efuse;

import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.labtools.efuse.EFuseFiles;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;

class ExportPage extends ResourceWizardPage
{
    private static final String EXPORT_TITLE = "Export Information";
    private static final String DESCRIPTION = "eFUSE settings will always be exported to a .nkz file which can be specified here.  You also have the option of only exporting the eFUSE settings without programming them or programming the eFUSE settings and exporting them.";

    ResourceRadioButton exportOnlyButton;
    ResourceRadioButton programExportButton;
    ResourceCheckBox overwriteBox;
    private FileChooserField exportFileChooser;
    /**
     * Starts as the project's default export path and is replaced only by a path that passes
     * validateExportFile.
     */
    String exportPath;
    final EFuseWizard wizard;

    public ExportPage(EFuseWizard wizard)
    {
        super(EXPORT_TITLE, DESCRIPTION, PAResourceEtoH.EFuseWizard_EFUSE_SETTINGS_WILL_ALWAYS_BE_EXPORTED);
        this.wizard = wizard;
        initControls();
    }

    private void initControls()
    {
        // Both radio buttons share one ButtonGroup, so only one mode can be selected;
        // program-and-export is created selected.
        ButtonGroup group = new ButtonGroup();
        programExportButton = new ResourceRadioButton("Program eFUSE and Export", group, true, PAResourceEtoH.EFuseWizard_PROGRAM_EFUSE_AND_EXPORT);
        programExportButton.setMnemonic('P');
        exportOnlyButton = new ResourceRadioButton("Export Only", group, false, PAResourceEtoH.EFuseWizard_EXPORT_ONLY);
        exportOnlyButton.setMnemonic('x');

        // The default path is also written into the chooser's text, so the user starts from it.
        exportPath = EFuseFiles.getDefaultExportPath(wizard.project);

        exportFileChooser = new FileChooserField(this, "Specify Export File", "", true, PAResourceEtoH.EFuseWizard_SPECIFY_EXPORT_FILE, HFileView.getNkzExtensions());
        exportFileChooser.getTextComponent().setText(exportPath);
    }

    public JComponent createWizardContent()
    {
        GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

        int i = 0;
        panel.addComponent(0, i++, programExportButton, false);
        panel.addComponent(0, i++, exportOnlyButton, false);
        panel.addVerticalGap(0, i++);
        GridPanel filePanel = new GridPanel(false, new Insets(3, 0, 0, 3));
        filePanel.createLabel(0, 0, "Export File: ", PAResourceEtoH.EFuseWizard_EXPORT_FILE, false);
        filePanel.addComponent(1, 0, exportFileChooser, true);
        panel.addComponent(0, i++, filePanel, true);
        // overwriteBox is created only here, so validateExportFile depends on createWizardContent
        // having run first.
        overwriteBox = panel.createCheckBox(0, i++, "Overwrite File", false, PAResourceEtoH.EFuseWizard_OVERWRITE_FILE, true, false);

        return panel;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // Swaps in ExportNextAction, so the file check gates the move to the finish page.
        wizard.setNextAction(new ExportNextAction(this, "Next >"));
    }

    /**
     * An empty path gives a tip at the chooser. An existing file without the overwrite box checked
     * gives a tip at that box. An exception during the file check prints its trace and fails. Only
     * a passing path is stored in exportPath.
     */
    final boolean validateExportFile()
    {
        String path = exportFileChooser.getResolvedText();
        if (Strings.isValid(path))
        {
            try
            {
                File file = new File(path);
                if (file.exists())
                {
                    if (!overwriteBox.isSelected())
                    {
                        wizard.showTip("File exists, please select overwrite check box or specify another file name", PAResourceEtoH.EFuseWizard_FILE_EXISTS_PLEASE_SELECT_OVERWRITE, overwriteBox, TipPosition.TOP_RIGHT, -1, -1);
                        return false;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
            exportPath = path;
            return true;
        }
        wizard.showTip("Please specify an export file name", PAResourceEtoH.EFuseWizard_SPECIFY_EXPORT_FILE_NAME, exportFileChooser, TipPosition.TOP_RIGHT, -1, -1);
        return false;
    }

    public String getExportPath()
    {
        return exportPath;
    }
}
