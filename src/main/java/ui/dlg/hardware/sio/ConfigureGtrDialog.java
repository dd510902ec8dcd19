/*
 * Dialog that collects a Zynq FSBL ELF path, an optional bitstream path and a reset flag for one
 * lab device, then runs a ConfigureGtrTask in a TaskDialog. createActionContent places the two
 * file choosers and the check box in a grid. onOK resolves the FSBL text into zynqFsblPath and
 * checks it in turn for empty, missing and directory. On the first failure it shows that error and
 * returns with the dialog still open. Only when all checks pass does it create the task, passing
 * the dialog itself, start it and then call super.onOK.
 */
package ui.dlg.hardware.sio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.labtools.LabDevice;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.hardware.ActionDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

public class ConfigureGtrDialog extends ActionDialog
{
    LabDevice device;
    private FileChooserField zynqFsblChooser;
    private FileChooserField bitFileChooser;
    /**
     * Resolved FSBL path; createActionContent resets it to empty, and onOK overwrites it from the
     * chooser before any check or task creation.
     */
    String zynqFsblPath;
    /**
     * Bit file path; reset to empty when the content is built and refreshed from the chooser only
     * by checkFiles.
     */
    String bitFilePath;
    ResourceCheckBox resetZynqCheckBox;
    private String unusedPath;

    public ConfigureGtrDialog(ViewContext2 viewContext, LabDevice device)
    {
        super(viewContext.getTopLevelFrame(), 
            device.getName(), 
            ActionCommand.CONFIG_IBERT_GTR.getShortName(true));
        this.device = device;
        setPreferredSize(SwingUtils.scaleSize(600, 300));
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "A Zynq FSBL is required to configure IBERT GTR. The configuration file is optional.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.ConfigSioGtrDialog_ZYNQ_FSBL_REQUIRED_TO_CONFIGURE;
    }

    @Override
    protected Component createActionContent()
    {
        JPanel jPanel = getJPanel();

        GridPanel gridPanel = new GridPanel(true, new Insets(3, 3, 3, 3));
        // y advances after each row, giving row 0 the FSBL chooser, row 1 the bit file chooser,
        // row 2 a gap and row 3 the check box.
        int y = 0;
        //create file chooser to pick Zynq Fsbl file
        zynqFsblPath = "";
        zynqFsblChooser = new FileChooserField(this, "Specify elf file", zynqFsblPath, "Zynq FSBL Files", false,
            ResourceStrings.ConfigSioGtrDialog_SPECIFY_ELF_FILE, HFileView.getElfExtensions());
        gridPanel.createLabel(0, y, "Zynq FSBL: ", ResourceStrings.ConfigSioGtrDialog_ZYNQ_FSBL, zynqFsblChooser.getTextComponent(), null).setDisplayedMnemonic('Z');
        // The FSBL path can be typed as well as browsed, so onOK checks the resolved text on the
        // file system instead of relying on the chooser.
        zynqFsblChooser.setEditable(true);
        gridPanel.addComponent(1, y++, zynqFsblChooser, true);

        bitFilePath = "";
        bitFileChooser = new FileChooserField(this, "Specify bit file", bitFilePath, "Bit Files", false,
            ResourceStrings.ConfigSioGtrDialog_SPECIFY_BIT_FILE, HFileView.getBitstreamExtensions());
        gridPanel.createLabel(0, y, "Configuration File: ", ResourceStrings.ConfigSioGtrDialog_CONFIGURATION_FILE, bitFileChooser.getTextComponent(), null).setDisplayedMnemonic('C');
        gridPanel.addComponent(1, y++, bitFileChooser, true);
        gridPanel.addVerticalGap(0, y++);
        // The reset check box starts unchecked.
        resetZynqCheckBox = gridPanel.createCheckBox(0, y++, "Reset Zynq", false,
            ResourceStrings.ConfigSioGtrDialog_RESET_ZYNQ, true, false);

        jPanel.add(gridPanel, BorderLayout.CENTER);
        return jPanel;
    }

    /**
     * Returns false when the bit file text is not a valid string or when the stored zynqFsblPath
     * is missing or names a directory; it reads zynqFsblPath as last set, so onOK must have run
     * first.
     */
    final boolean checkFiles()
    {
        bitFilePath = bitFileChooser.getResolvedText();
        if (!Strings.isValid(bitFilePath))
            return false;

        File checked = new File(zynqFsblPath);
        if (!checked.exists() || checked.isDirectory())
            return false;
        return true;
    }

    @Override
    public void onOK()
    {
        // Each failed check below shows one error message and returns, so the task never starts
        // with an empty, missing or directory FSBL path.
        zynqFsblPath = zynqFsblChooser.getResolvedText();
        if (!Strings.isValid(zynqFsblPath))
        {
            MessageDialogs.showMessage(this, "Please specify a Zynq FSBL file name", "Invalid Zynq FSBL File Name", JOptionPane.ERROR_MESSAGE);
            return;
        }

        File file = new File(zynqFsblPath);
        if (!file.exists())
        {
            MessageDialogs.showMessage(this, "The file '" + zynqFsblPath + "' does not exist.\nPlease specify a valid Zynq FSBL file name.", "Invalid FSBL File Name", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Checked after existence, so a directory gets its own message instead of the missing-file
        // one.
        if (file.isDirectory())
        {
            MessageDialogs.showMessage(this, "You must choose a file, not a directory", "Invalid Zynq FSBL File Name", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The task is built with this dialog, and the dialog is also the TaskDialog owner.
        ConfigureGtrTask task = new ConfigureGtrTask(this);
        TaskDialog taskDialog = new TaskDialog(this, task);
        taskDialog.startLongTask();
        super.onOK();
    }
}
