/*
 * Gathers the settings for exporting a hardware platform to SDK and then starts the export as a
 * background task. createActionContent builds three combo boxes (source, export location and
 * workspace) and the Export Hardware, Include bitstream and Launch SDK checkboxes.
 * BitstreamToggleListener keeps the bitstream box's enabled state tied to the Export Hardware box.
 * onOK turns the combo selections into a location string and a workspace string, asks before
 * overwriting an earlier export, closes the dialog, and hands an ExportTask wrapped in an
 * ExportTaskRunner to UnsavedChangesGuard. ExportTask reads the checkbox states when it runs. The
 * static fields carry the last custom locations over to later instances of the dialog.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;

public class ExportHardwareDialog extends AbstractInfoDialog {

    static String dialogTitle = "Export Hardware for SDK";
    private static final String localToProjectLabel = "<Local to Project>";
    private static final String chooseLocationLabel = "Choose Location...";
    /**
     * Package-visible so the helper classes can reach the project, frame and icons through the
     * dialog.
     */
    ViewContext2 view;
    /**
     * These three checkboxes are package-visible because BitstreamToggleListener and ExportTask
     * read them.
     */
    ResourceCheckBox bitstreamCheckBox;
    ResourceCheckBox launchSdkCheckBox;
    ResourceCheckBox exportHardwareCheckBox;
    private HComboBox exportToCombo;
    private HComboBox sourceCombo;
    private HComboBox workspaceCombo;
    /**
     * Shared by all instances. onOK sets these only for custom paths, and createActionContent
     * lists them first.
     */
    private static String lastExportTo;
    private static String lastWorkspace;

    public ExportHardwareDialog(ViewContext2 view) {
        super(view.getTopLevelFrame(), dialogTitle);
        this.view = view;
        this.createPanels();
    }

    @Override
    protected String getInfoText() {
        return "Export hardware platform for SDK.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceKey2.OldExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SDK;
    }

    @Override
    protected Component createActionContent() {
        GridPanel borderedPanel = this.getBorderedPanel("Options");
        int row = 0;
        // Each use copies the two fixed entries, "<Local to Project>" and "Choose Location...",
        // into a fresh list, so changes to one combo's list do not affect the other.
        LocationList locations = new LocationList(this, 3);
        GridPanel panel = new GridPanel(false, new Insets(0, 3, 0, 3));
        Collection sources = this.view.getProject().getDesignMgr().getExportableSources();
        // Preselects an exportable source from the current selection when there is one. Otherwise
        // the combo keeps its default item.
        SourceFile selectedSource = this.findSelectedSource();
        this.sourceCombo = panel.createComboBox(0, row++, "Source:", PAResourceKey2.OldExportHardwareDialog_SOURCE, sources.iterator(), false, true);
        this.sourceCombo.setRenderer(new SourceCellRenderer(this));
        if(selectedSource != null) {
            this.sourceCombo.setSelectedItem(selectedSource);
        }

        panel.addComponent(0, row++, Box.createVerticalStrut(3), true);
        ArrayList exportToItems = new ArrayList(locations);
        if(Strings.isValid(lastExportTo)) {
            // A remembered path goes first. For example, after an earlier export to a custom
            // folder, the list is [that folder, "<Local to Project>", "Choose Location..."].
            exportToItems.add(0, lastExportTo);
        }

        this.exportToCombo = panel.createDirectoryChooserComboBox(0, row++, "Export to:", PAResourceKey2.OldExportHardwareDialog_EXPORT_TO, exportToItems.iterator(), "<Local to Project>", this, true);
        panel.getLastLabel().setDisplayedMnemonic('E');
        panel.addComponent(0, row++, Box.createVerticalStrut(3), true);
        ArrayList workspaceItems = new ArrayList(locations);
        if(Strings.isValid(lastWorkspace)) {
            workspaceItems.add(0, lastWorkspace);
        }

        // The inner grid uses rows 0–4 (source, gap, export location, gap, workspace). The outer
        // panel then places the whole grid at row 4 and the checkboxes at rows 5, 6 and 7.
        this.workspaceCombo = panel.createDirectoryChooserComboBox(0, row, "Workspace:", PAResourceKey2.OldExportHardwareDialog_WORKSPACE, workspaceItems.iterator(), "<Local to Project>", this, true);
        // Appended after the fixed entries. onOK recognizes "None" case-insensitively and turns it
        // into an empty workspace string.
        this.workspaceCombo.addItem("None");
        panel.getLastLabel().setDisplayedMnemonic('W');
        borderedPanel.addComponent(0, row++, panel, true);
        this.exportHardwareCheckBox = borderedPanel.createCheckBox(0, row++, "Export Hardware", true, PAResourceKey2.OldExportHardwareDialog_EXPORT_HARDWARE, true, false);
        // A bitstream can be offered only when the active design is implemented and at least one
        // design session is open. This value is both the checkbox's initial selection and half of
        // its enabled test.
        boolean bitstreamAvailable = this.view.getProject().getActiveDesign().isImplemented() && !this.view.getProject().getDesignSessions().isEmpty();
        this.bitstreamCheckBox = borderedPanel.createCheckBox(0, row++, "Include bitstream (Note: an implemented design must be loaded)", bitstreamAvailable, PAResourceKey2.OldExportHardwareDialog_INCLUDE_BITSTREAM, true, false);
        this.bitstreamCheckBox.setEnabled(bitstreamAvailable && this.exportHardwareCheckBox.isSelected());
        this.launchSdkCheckBox = borderedPanel.createCheckBox(0, row, "Launch SDK", false, PAResourceKey2.OldExportHardwareDialog_LAUNCH_SDK, true, false);
        this.exportHardwareCheckBox.addActionListener(new BitstreamToggleListener(this));
        return borderedPanel;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Keeps the height from the superclass but fixes the width at 450, scaled for the display.
        preferredSize.width = SwingUtils.scaleSize(450.0F);
        return preferredSize;
    }

    /**
     * Predicts where the exported hardware XML would be written, so onOK can warn about
     * overwriting it. Returns null when no SourceFile with a valid module name is selected, and
     * maps "<Local to Project>" to an empty location.
     */
    private File getExportHardwareFile() {
        File file = null;
        Object selectedItem = this.sourceCombo.getSelectedItem();
        SourceFile source = selectedItem instanceof SourceFile?(SourceFile)selectedItem:null;
        String moduleName = source != null?source.getModuleName():null;
        if(Strings.isValid(moduleName)) {
            Object exportToItem = this.exportToCombo.getSelectedItem();
            String location = "<Local to Project>".equals(exportToItem)?"":exportToItem.toString();
            file = new File(DesignCommands.getExportHardwareXmlFile(moduleName, location));
        }

        return file;
    }

    @Override
    public void onOK() {
        // Clearing both values first means a run that picks a default entry forgets any earlier
        // custom path.
        lastExportTo = null;
        lastWorkspace = null;
        String workspace;
        // "<Local to Project>" selects the default workspace, "None" selects no workspace
        if(this.workspaceCombo.getSelectedItem().equals("<Local to Project>"))
        {
            workspace = "default";
        }
        else if(this.workspaceCombo.getSelectedItem().toString().toLowerCase().equals("none"))
        {
            workspace = "";
        }
        else
        {
            workspace = this.workspaceCombo.getSelectedItem().toString();
            // Only a custom path is remembered. "default" and the empty string are not.
            lastWorkspace = workspace;
        }

        String exportTo = "";
        // A custom export folder becomes the location and is remembered. "<Local to Project>"
        // leaves the location empty.
        if(!this.exportToCombo.getSelectedItem().equals("<Local to Project>")) {
            exportTo = this.exportToCombo.getSelectedItem().toString();
            lastExportTo = exportTo;
        }

        String location = exportTo;
        Object selectedItem = this.sourceCombo.getSelectedItem();
        String moduleName = null;
        if(selectedItem instanceof SourceFile) {
            moduleName = ((SourceFile)selectedItem).getModuleName();
        } else {
            // The warning leaves the dialog open, so the user can pick a different source.
            MessageDialogs.showMessageDialog(this, "Please choose another source", "Cannot export source", JOptionPane.WARNING_MESSAGE);
            return;
        }

        if(this.exportHardwareCheckBox.isSelected()) {
            File exportFile = this.getExportHardwareFile();
            // The prompt appears only when hardware is being exported and the predicted file
            // already exists. Any answer other than Yes, including closing the prompt, cancels the
            // OK and keeps the dialog open.
            if(exportFile != null && exportFile.exists() && MessageDialogs.showOptionDialog(this, "An exported file for this module was found at this location. Do you want to overwrite it?", "Module Already Exported", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // The dialog is closed before the guard runs, but its checkboxes stay readable by
        // ExportTask.runTask.
        super.onOK();
        ExportTask task = new ExportTask(this, moduleName, location, workspace);
        UnsavedChangesGuard guard = new UnsavedChangesGuard(this.view.getPlanAheadTab());
        guard.confirmThenRun("exporting", new ExportTaskRunner(this, task));
    }

    /**
     * Returns the first selected object if it is an exportable source. If not, it returns the
     * first selected SourceFile that is exportable. If there are no exportable sources, or none is
     * selected, it returns null.
     */
    private SourceFile findSelectedSource() {
        Collection sources = this.view.getProject().getDesignMgr().getExportableSources();
        if(!sources.isEmpty()) {
            Selectable selected = this.view.getSelection().getFirst();
            if(sources.contains(selected)) {
                return (SourceFile)selected;
            }

            Iterator iterator = this.view.getSelection().getOfClass(SourceFile.class).iterator();

            while(iterator.hasNext()) {
                SourceFile source = (SourceFile)iterator.next();
                if(sources.contains(source)) {
                    return source;
                }
            }
        }

        return null;
    }
}
