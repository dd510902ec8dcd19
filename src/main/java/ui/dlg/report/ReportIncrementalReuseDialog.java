/*
 * Dialog that collects settings for the incremental reuse report: a results name, an optional
 * export file, the object kinds to report and whether to open results in a new tab. On OK it
 * rejects a blank name, stores the new-tab preference, then runs a ReportGenerationTask in a modal
 * TaskDialog. That task reads resultsNameField, view and reuseResults directly and calls
 * buildCommand to turn the current control values into the report command string.
 * ExportToggleListener keeps the file chooser in step with the export box.
 */
package ui.dlg.report;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.naming.NameRegistry;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewType;

public class ReportIncrementalReuseDialog extends AbstractInfoDialog {
    
   /**
    * Command name and options that formatArg joins into the final command text.
    */
   private static final String REPORT_COMMAND_NAME = "report_incremental_reuse";
   private static final String NAME_OPTION = "-name";
   private static final String SELECT_OBJ_FLAG_OPTION = "-select_obj_flag";
   private static final String FILE_OPTION = "-file";
    
   ViewContext view;
   /**
    * Registry of results names for this floorplan; it supplies the default name, and the task uses
    * it to detect duplicates.
    */
   NameRegistry reuseResults;
   
   ResourceTextField resultsNameField;
   
   private ResourceCheckBox exportToFileBox;
   private FileChooserField outputFileChooser;
   private ResourceCheckBox preferenceCheckBox;
   private ResourceCheckBox reportCellsBox;
   private ResourceCheckBox reportNetsBox;
   private ResourceCheckBox reportPortsBox;
           
   @Override
    protected String getInfoText() {
        return "Report incremental reuse."; 
    }
 
    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportIncrementalReuseDialog_REPORT_INCREMENTAL_REUSE;
    }
    
    /*
     ** Constructor
    */
    public ReportIncrementalReuseDialog(ViewContext view) { 
        // Title comes from the action command's short name; getPreferenceKey is derived from this
        // title.
        super(view.getTopLevelFrame(), ActionCommand.REPORT_INCREMENTAL_REUSE.getShortName(true));
        
        this.view = view;
        // One registry per floorplan and view type name; its prefix is set here before
        // createActionContent asks it for a name.
        reuseResults = NameRegistry.getOrCreate(this.view.getFloorplan(), ViewType.INCREMENTAL_REUSE_RESULTS.getName());
        reuseResults.setPrefix("incremental_reuse_");
        
        init();
    }
    
    /**
    * Initialize and layout the dialog
    */
    @Override 
    protected void init() {
        super.init();
        
        Container con = getContentPane();  

        // Keeps the layout's preferred height and fixes only the width at 400.
        Dimension d = con.getPreferredSize();
        d.width = 400;
        con.setPreferredSize(d);
        
        // enable regression support for this modal dialog
        setRegressionModeAutoOK(true);
    } 
    
    @Override
    protected Component createActionContent() {
    
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(new ScaledEmptyBorder(9, 3, 3, 9));
        int row = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Build results name panel
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 0, 0, 0);
        JLabel label;
        p.add(label = new HLabel("Results name:", 10, ResourceStrings2.ReportIncrementalReuseDialog_RESULTS_NAME), gbc);
        // The default results name comes fresh from the registry, so the field starts with a name
        // not yet in use.
        String name = reuseResults.generateUniqueName();
        resultsNameField = new ResourceTextField(name, (HResource)null);
        SwingUtils.resetGridBagConstraints(gbc, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1;
        label.setLabelFor(resultsNameField);
        label.setDisplayedMnemonic('N');
        p.add(resultsNameField, gbc);
        ++row;
        
        // Export to file
        this.exportToFileBox = new ResourceCheckBox("Export to file: ", false, ResourceStrings2.ReportIncrementalReuseDialog_EXPORT_TO_FILE);
        this.exportToFileBox.setMnemonic('E');
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 0, 0, 0);
        p.add(this.exportToFileBox, gbc);
      
        HResourceUtils.ms_tipUseCaption = "Select output file for resource utilization results";
        this.outputFileChooser = new FileChooserField(this, getTitle(), "Text Files", true, ResourceStrings2.ReportIncrementalReuseDialog_TEXT_FILES, HFileView.getTxtExtensions());
        // Attached after the chooser exists, since each toggle calls updateOutputFileState on it.
        this.exportToFileBox.addActionListener(new ExportToggleListener(this));
        
        SwingUtils.resetGridBagConstraints(gbc, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 6, 0, 0);
        gbc.weightx = 1;
        p.add(this.outputFileChooser, gbc);
        ++row;
        
        
        // Vertical glue in its own full-width row takes up spare height (weighty 1).
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 0, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1;
        gbc.weighty = 1;
        p.add(Box.createVerticalGlue(), gbc);
        ++row;
        
        /*
        * Add Options Panel
        */
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 0, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1;
        gbc.weighty = 1;
        
        
        ++row;
        
        // All three object kinds start selected, so by default the flag value is 0x8 | 0x2 | 0x1 =
        // 11.
        this.reportCellsBox = new ResourceCheckBox("Report Cells", true, ResourceStrings2.ReportIncrementalReuseDialog_REPORT_CELLS);
        this.reportNetsBox = new ResourceCheckBox("Report Nets", true, ResourceStrings2.ReportIncrementalReuseDialog_REPORT_NETS);
        this.reportPortsBox = new ResourceCheckBox("Report Ports", true, ResourceStrings2.ReportIncrementalReuseDialog_REPORT_PORTS);
        JPanel objectPanel = new JPanel();
        objectPanel.setBorder(SwingUtils.createTitledBorder("Options"));
        objectPanel.setLayout(new GridLayout(0,1,0,0));
        objectPanel.add(this.reportCellsBox);
        objectPanel.add(this.reportNetsBox);
        objectPanel.add(this.reportPortsBox);
        p.add(objectPanel, gbc);
      
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 0, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1;
        gbc.weighty = 1;
        p.add(Box.createVerticalGlue(), gbc);
        ++row;
        
        // Initial state comes from the stored preference, defaulting to true; row is advanced past
        // this checkbox.
        this.preferenceCheckBox = BaseDialogUtils.addOpenInNewTabCheckBox(p, gbc, row++, Preferences.getInstance().getPreference(getPreferenceKey(), true));
        // Applies the starting state: the export box starts unchecked, so the chooser starts
        // disabled.
        updateOutputFileState();
        
        return p;
    }
    
    /**
     ** Enable the outputFileChooser only while the export to file checkbox is selected.
    */    
    final void updateOutputFileState() {
        // Null until createActionContent has built the chooser; the guard makes an earlier call do
        // nothing.
        if (this.outputFileChooser != null) {
            this.outputFileChooser.setEnabled(this.exportToFileBox.isSelected());
        }
    }
    
    /**
     * The preference key for open in new tab checkbox for this dialog
     * @return The preference key
     */
    protected String getPreferenceKey() {
        // ReportGenerationTask reads this same key in its constructor, which is why onOK stores
        // the checkbox value before creating the task.
        return BaseDialogUtils.getOpenNewTabKey(getTitle());
    }

    @Override
    public void onOK() {
        // A blank or all-space name shows an error and returns before super.onOK, so no preference
        // is saved and no task is started.
        if (resultsNameField.getText().trim().isEmpty()) {
            MessageDialogs.showMessageDialog(view.getTopLevelFrame(), "Please specify a valid report name.", "No Results Name", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Preference key must be set before task start.
        Preferences.getInstance().setPreference(getPreferenceKey(), preferenceCheckBox.isSelected());

        super.onOK();
        
        // show a modal progress dialog blocking the parent while generating the report
        ReportGenerationTask rt = new ReportGenerationTask(this);
        // ReportGenerationTask's runTask executes the string from buildCommand when the results
        // name is valid.
        TaskDialog td = new TaskDialog(view.getTopLevelFrame(), rt);
        td.startLongTask();
    }
    
    final String buildCommand() {
        // Bit flags for the selected object kinds: cells 0x8, nets 0x2, ports 0x1; cells and ports
        // alone give 9.
        int flags = 0;
        String name = resultsNameField.getText();
        String outputFile = null;
        if (this.reportCellsBox.isSelected()) {
            flags |= 0x8;
        }
        if (this.reportNetsBox.isSelected()) {
            flags |= 0x2;
        }
        if (this.reportPortsBox.isSelected()) {
            flags |= 0x1;
        }
            
        String cmd = REPORT_COMMAND_NAME;
        
        // With export on and a valid resolved path, -file takes the place of -name; otherwise the
        // results name is passed.
        if (exportToFileBox != null && exportToFileBox.isSelected()) {
            outputFile = this.outputFileChooser.getResolvedText();
            if (Strings.isValid(outputFile)) {
                cmd = formatArg(cmd, FILE_OPTION, outputFile);
            } else {
                cmd = formatArg(cmd, NAME_OPTION, name);
            }
        } else {
            cmd = formatArg(cmd, NAME_OPTION, name);
        }
        // Example: with name r1, no export and all boxes checked, the result is
        // report_incremental_reuse -name {r1} -select_obj_flag {11}.
        cmd = formatArg(cmd, SELECT_OBJ_FLAG_OPTION, String.valueOf(flags));
        
        return cmd;
    }
    
    private String formatArg(String prefix, String optionPrefix, String value) {
        // Trims each part and wraps the value in braces; returns null when any part fails
        // Strings.isValid.
        String result = null;
        if (Strings.isValid(prefix) && Strings.isValid(optionPrefix) && Strings.isValid(value)) {
          result = prefix.trim() + " " + optionPrefix.trim() + " {" + value.trim() + "}";
        }
        return result;
    }
      
}
