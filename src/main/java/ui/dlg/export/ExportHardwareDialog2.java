/*
 * Dialog that collects the export options: whether to include the bitstream, where to export, and,
 * when both formats are possible, .dsa or .hdf. createActionContent builds the controls, using the
 * sim run's SYSDEF presence and bitstream staleness to preset the checkbox. onOK validates the
 * choice (stale block designs without the bitstream, or a missing SYSDEF or stale bitstream with
 * it), asks before overwriting an existing export file, remembers the choices in static fields
 * shared by later instances, and hands an ExportHardwareTask to UnsavedChangesGuard wrapped in a
 * TaskDialogRunner. The task reads tab, includeBitstream and fileTypeRadios back from this dialog
 * when it runs.
 */
package ui.dlg.export;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;

/**
 * A dialog to request hardware for exportation.
 */
public class ExportHardwareDialog2 extends AbstractInfoDialog {

    /**
     * Also read by ExportHardwareTask for its task title.
     */
    static String exportTitle = "Export Hardware";
    private static final String localChoice = "<Local to Project>";
    private static final String chooseLocation = "Choose Location...";
    /**
     * Copied into a mutable list in createActionContent, and a remembered location is put in front
     * of these two entries.
     */
    private static final String[] defaultChoices = { localChoice, chooseLocation };
    
    /*internal*/ViewContext2 tab;
    /*internal*/ResourceCheckBox includeBitstream;
    /**
     * Holds String.valueOf of the checkbox from the last accepted export; it is null before the
     * first one, which Boolean.valueOf reads as false.
     */
    private static String lastIncludeBitstream;
    private HComboBox exportLocationBox;
    /*internal*/ResourceRadioButton[] fileTypeRadios;
    /**
     * Static, so it carries over to the next dialog instance; it is null when the last export used
     * the local choice.
     */
    private static String lastExportLocation;
    
    public ExportHardwareDialog2(ViewContext2 tab) {
        super(tab.getTopLevelFrame(), exportTitle);
        this.tab = tab;
        createPanels();
    }
    
    @Override
    public void onOK() 
    {
        // The sim run supplies both the SYSDEF check and the stale-bitstream message.
        ExperimentRun exp = tab.getProject().getSimExperimentRun();
        
        boolean doExport = true;

        // Without the bitstream, only check for stale block designs
        if (!includeBitstream.isSelected())
        {
            // An empty message means no block design is stale, so the export goes ahead without a
            // prompt.
            String msg = DesignCommands.getStaleBlockDesignsMsg();
            if (!msg.isEmpty())
            {           
                msg += " Do you want to proceed?";
                // Any result other than 0 (YES_OPTION in JOptionPane), including closing the
                // prompt, cancels the export.
                if (MessageDialogs.showTypedOptionDialog(this, msg, "Export Hardware may be stale", JOptionPane.YES_NO_OPTION) != 0)
                {
                    doExport = false;
                    // Declining still calls super.onOK before returning, so no task is created.
                    super.onOK();
                    return;
                }
            }
        }
        else {          
            // for the bit stream, we do need the SYSDEF
            String sysdefMsg = DesignCommands.sysdefFileExists(exp);
            
            // A non-empty message means the SYSDEF check failed; this path does not call
            // super.onOK and ends at the doExport test below.
            if (!sysdefMsg.isEmpty())
            {
                doExport = false;
                MessageDialogs.showTypedMessage(this, sysdefMsg, "Cannot Export Hardware", JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                // But even with the SYSDEF, we need to make sure it's not out of date..
                if (isBitstreamOutOfDate())
                {
                    String msg = DesignCommands.getStaleBitstreamMsg(exp);
                    // If the bitstream is out of date but no message comes back, the export
                    // proceeds without asking.
                    if (!msg.isEmpty())
                    {
                        // But the out of date warning is only a warning:
                        msg += " Do you want to proceed?";
                        if ( MessageDialogs.showTypedOptionDialog(this, msg, "Bitstream out-of-date", JOptionPane.YES_NO_OPTION) != 0)
                        {
                            doExport = false;
                            super.onOK();
                            return;
                        }
                    }
                }
            }
        }
        
        // Only the SYSDEF failure reaches here with doExport false; both declines have already
        // returned.
        if (!doExport)
            return;
                
        // Choices are remembered only once validation has passed.
        lastIncludeBitstream = String.valueOf(includeBitstream.isSelected());
        // Reset first so that picking the local choice clears a previously remembered location.
        lastExportLocation = null;
        String loc;
        
        if (exportLocationBox.getSelectedItem().equals(localChoice)) {
            // The task receives the token "default" for the local choice, while getExportFile uses
            // an empty string for the same choice.
            loc = "default";
        } else {
            loc = exportLocationBox.getSelectedItem().toString(); 
            lastExportLocation = loc;
        }
            
        File exportFile = getExportFile();
        // A null file (no valid design name) skips the overwrite question.
        if(exportFile != null && exportFile.exists()) {
            // if so , fire question for dialog
             String msg = "An exported file for this module was found at this location. Do you want to overwrite it?";
             int answer = MessageDialogs.showOptionDialog(this, msg, "Module Already Exported", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
             // Anything but Yes returns without calling super.onOK or starting the task.
             if (answer != JOptionPane.YES_OPTION) {
                 return;
             }            
        }
             
        super.onOK();
        
        ExportHardwareTask w = new ExportHardwareTask(this, loc);
        // The guard is given the runner rather than the task, so the task dialog is opened through
        // confirmThenRun.
        UnsavedChangesGuard guard = new UnsavedChangesGuard(tab.getPlanAheadTab());
        guard.confirmThenRun("exporting", new TaskDialogRunner(this, w));       
    }
    
    @Override
    protected String getInfoText() {
        return "Export hardware platform for software development tools.";
    }

    @Override
    protected HResource getInfoResource() {
        return DialogResources.NewExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SOFTWARE;
    }

    @Override
    protected Component createActionContent() {
        int row = 0;
        GridPanel panel = getGridPanel();
        // The checkbox is only preset when the sim run has a SYSDEF file.
        boolean isEnabled = tab.getProject().getSimExperimentRun().hasSysDefFile();
        boolean isBitstreamOutOfDate =  isBitstreamOutOfDate();
           
        // Boolean.valueOf returns the cached Boolean.TRUE for "true", so the identity test works;
        // null or "false" gives unchecked.
        boolean isChecked = (Boolean.TRUE == Boolean.valueOf(lastIncludeBitstream));
        // Starts checked only when the SYSDEF exists, the bitstream is current, and the last
        // accepted export included it.
        includeBitstream = panel.createCheckBox(0, row++, "Include bitstream", isEnabled && !isBitstreamOutOfDate && isChecked, DialogResources.NewExportHardwareDialog_INCLUDE_BITSTREAM, true, true);               
                     
        
        if (!isEnabled) {
            String  BITSTREAM_CHECK = "<top>.sysdef file not found. Please ensure that bitstream has been generated and is up to date.";
            includeBitstream.setToolTipText(DialogResources.NewExportHardwareDialog_SYSDEF_FILE_NOT_FOUND.getDescription());
        }
        else if(isBitstreamOutOfDate){
            String OUT_OF_DATE = "Bitstream is stale. Please ensure that bitstream is up to date.";
            includeBitstream.setToolTipText(DialogResources.NewExportHardwareDialog_SYSDEF_FILE_NOT_FOUND.getDescription());
        }
        
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
        // add(0, ...) would throw.
        List list = new ArrayList(Arrays.asList(defaultChoices));
        if (Strings.isValid(lastExportLocation)) {
            list.add(0, lastExportLocation);
        }
        GridPanel exportToPanel = new GridPanel();        
        String prompt = "Export to";
        exportLocationBox = exportToPanel.createDirectoryChooserComboBox(0, 0, "Export to:", DialogResources.NewExportHardwareDialog_EXPORT_TO, list.iterator(), localChoice, this, true);
        JLabel label = exportToPanel.getLastLabel();
        label.setDisplayedMnemonic('E');
        panel.addComponent(0, row++, exportToPanel, true);
        
        
        // When any condition fails, fileTypeRadios stays null, and ExportHardwareTask treats that
        // as ".dsa not selected".
        if (ui.data.common.ProjectSettings.isExportDsa4Everest() && DesignCommands.canExportAsDSA() && DesignCommands.canExportAsHDF())
        {
           //add a radio button here
            String [] buttonLabels = new String[]{".dsa", ".hdf"};

            // Index 0 is ".dsa"; ExportHardwareTask reads fileTypeRadios[0] to decide the format.
            fileTypeRadios = panel.createRadioButtonsPanel(0, row++, 2, "Export File Type", buttonLabels, new HResource[]{null, null}, 0, true, true);
        }
        
        return panel;
    }   
    
    private File getExportFile() {
        String dsnName = tab.getProject().getActiveDesign().getName();
        
        File exportFile = null;
        // Without a valid design name no file is built and null is returned.
        if (Strings.isValid(dsnName)) {
            // Get export hardware file
            Object selectedItem = exportLocationBox.getSelectedItem();
            
            // Any other entry, including a remembered path, is passed through as its string.
            String loc = "<Local to Project>".equals(selectedItem) ? "" : selectedItem.toString();
            
            ExperimentRun exp = tab.getProject().getSimExperimentRun();
            String exportSysFile = DesignCommands.getExportHardwareSystemFile(exp, loc);
            exportFile = new File(exportSysFile);
        }        
        return exportFile;
    }
    
    private boolean isBitstreamOutOfDate()
    {   
        // Check if the bitstream writing process is out of date
        ExperimentRun exp = tab.getProject().getSimExperimentRun();
        // When the bitgen step has not completed, the bitstream counts as out of date without
        // asking DesignCommands.
        if (ExperimentUtils.getBitgenRunStep(exp).isDone())
        {
            // The bit generator is complete
            // But we might still be out of date.
           return DesignCommands.isBitstreamStale(exp);
        }
        else
        {
            // Bit generation either has not started or has not completed
            return true;
        }
    }   
}
