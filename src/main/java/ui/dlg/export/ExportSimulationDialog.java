/*
 * Builds an export_simulation Tcl command from a dialog holding simulator, library path, export
 * directory, IP and checkbox settings, and runs it. Simulators are loaded into simulatorNames
 * before the controls are created. The package's listener classes call updateCommand,
 * updateOkButton and updateFieldsForSimulator when controls change, which keeps the read-only
 * command preview in step with the controls. On OK the export directory is checked, the command is
 * rebuilt one last time, and an ExportIpTask runs it through a TaskDialog. Passing selected
 * objects limits the export to the exportable ones among them.
 */
package ui.dlg.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectionPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.project.Simulator;
import ui.project.SimulatorIter;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class ExportSimulationDialog extends AbstractInfoDialog {
  
  private static final String TITLE = "Export Simulation Files";
  private PAFloorplan floorplan;
  
  Project m_project;
  private ViewContext2 projectView;
  Map simulatorNames; // keys are description and values are options strings
  
  private FileChooserField libraryPathField; 
  private FileChooserField exportDirField;
  /**
   * Created only when the project has IP sources, so it stays null otherwise; buildCommand checks
   * for that.
   */
  IpsFieldDialog ipsField;
  private ResourceCheckBox absolutePathsCheck;
  private ResourceCheckBox copySourcesCheck;
  private ResourceCheckBox overwriteCheck;
  
  /**
   * SimulatorChangeListener compares event sources with this combo to tell simulator changes apart
   * from checkbox actions.
   */
  HComboBox simulatorCombo;

  /**
   * Null until createActionContent builds it. updateCommand does nothing while it is null, and
   * ExportIpTask reads the final command from it.
   */
  protected CommandPanel commandPanel;
  /**
   * Null when the dialog opens without a selection. Otherwise it holds only what selectExportable
   * kept, and that may be empty.
   */
  List selectedObjects;
  
  public ExportSimulationDialog(Component parent, ViewContext2 context) {
    super(parent, TITLE, DialogOption.OK_CANCEL_OPTION);
    floorplan = context.getFloorplan();
    m_project = context.getProject();
    projectView = context;
    selectedObjects = null;
    init();
  }
  
public ExportSimulationDialog(Component parent, ViewContext2 context, List selectedObjects) {
    super(parent, TITLE, DialogOption.OK_CANCEL_OPTION);
    floorplan = context.getFloorplan();
    m_project = context.getProject();
    projectView = context;
    // The caller's list must be non-null, because selectExportable iterates it directly. An empty
    // filtered result makes buildCommand fall back to the IP field.
    this.selectedObjects = selectExportable(selectedObjects);
    init();
  }

  @Override
  protected void init() {
    // simulatorNames must be filled before createActionContent builds the combo from its keys.
    // updateOkButton runs last because it reads that combo and the library field.
    loadSimulators();
    super.init();
    updateOkButton();
  }

  private void loadSimulators() {
    simulatorNames = new LinkedHashMap();
    simulatorNames.put("<none>", "<none>");
    SimulatorIter siter = m_project.getSimulationMgr().getSimulators();
    while (siter.hasNext()) {
      Simulator simulator = siter.nextSimulator();
      String value = simulator.getName().toLowerCase();
      // A later simulator with the same description replaces the earlier entry, which leaves one
      // combo item for both.
      simulatorNames.put(simulator.getDescription(), value);
    }
  }

/**
 * Keeps only SourceFile entries whose type is a block design or an IP. Other selectables and other
 * file types are dropped, so the result can be empty.
 */
private ArrayList selectExportable(List list) {
  ArrayList exportable = new ArrayList();
  for (Object obj:list) {
    Selectable ent = (Selectable) obj;
    if (ent instanceof SourceFile) {
      SrcFileType typ = ((SourceFile) ent).getFileType();
      if (!(typ.isBlockDesigns() || typ.isIp())) {
        continue;
      }
      exportable.add(ent);
    }
  }
  return exportable;
}

private boolean isFloorplan() {
  return projectView.isFloorplan();
}

  public String buildCommand() {
    if (simulatorCombo.getSelectedValue().equals("<none>")) {
      return ""; // no simulator to export to
    }
    // Example: xsim chosen, only "Overwrite files" checked, no selection, IP text [get_ips {a b}]
    // and directory C:\sim give "export_simulation  -force  -of_objects [get_ips {a b}] -directory
    // "C:/sim" -simulator xsim " followed by any project arguments.
    StringBuffer cmdBuffer = new StringBuffer("export_simulation ");
    cmdBuffer.append(buildSimulationOptions());
    // Selected objects take precedence over the IP field. A space follows each name, which also
    // separates the last name from -directory.
    if (selectedObjects != null && !selectedObjects.isEmpty() ) {
      cmdBuffer.append(" -of_objects ");
      for (Iterator tor=selectedObjects.iterator(); tor.hasNext(); ) {
        Selectable sel = (Selectable) tor.next();
        cmdBuffer.append(sel.getName());
        cmdBuffer.append(" ");
      }
    }
    else if (ipsField != null && !ipsField.getText().isEmpty()) {
      cmdBuffer.append(" -of_objects ");
      cmdBuffer.append(ipsField.getText());
      cmdBuffer.append(" ");
    }
    
    // Backslashes become forward slashes, and an empty path exports to the current directory ".".
    String dirPath = exportDirField.getCheckedPath(false).trim();
    dirPath = dirPath.replace(HFileUtils.WINDOWS_FILE_SEPARATOR_STR, HFileUtils.LINUX_FILE_SEPARATOR_STR) ;
    cmdBuffer.append("-directory \"");
    if (Strings.isValid(dirPath)) {
      cmdBuffer.append(dirPath);
    } else {
      cmdBuffer.append(".");
    }
    cmdBuffer.append("\" "); 
    cmdBuffer.append("-simulator ");
    // Looked up by the selected combo item, so the text appended is the lowercase simulator name
    // stored as the map value.
    cmdBuffer.append(simulatorNames.get(simulatorCombo.getSelectedItem()));
    cmdBuffer.append(" ");
    String projectArgs = buildProjectArgs();
    if (Strings.isValid(projectArgs)) {
      cmdBuffer.append(projectArgs);
    }
    return cmdBuffer.toString();
  }

  /**
   * Concatenates argument strings supplied by the project and skips invalid ones. No separator is
   * added between them.
   */
  private String buildProjectArgs() {
    StringBuffer buffer = new StringBuffer();
    if (m_project != null) {
      String arg = m_project.getIpUserFilesDirCmd();
      if (Strings.isValid(arg)) {
        buffer.append(arg);
      }
      arg = m_project.getIpStaticFilesDirCmd();
      if (Strings.isValid(arg)) {
        buffer.append(arg);
      }
      arg = m_project.getIpStaticLibCmd();
      if (Strings.isValid(arg)) {
        buffer.append(arg);
      }
      // Include directories, Verilog defines and VHDL generics are added only when export
      // arguments are not overridden. When they are overridden, VHDL generics are still added if
      // generics are overridden as well.
      if (!m_project.isExportArgsOverridden()) {
        arg = m_project.getIncludeDirCmd();
        if (Strings.isValid(arg)) {
          buffer.append(arg);
        }
        arg = m_project.getVerilogDefineCmd();
        if (Strings.isValid(arg)) {
          buffer.append(arg);
        }
        arg = m_project.getVhdlGenericCmd();
        if (Strings.isValid(arg)) {
          buffer.append(arg);
        }
      } else if (m_project.isExportGenericsOverridden()) {
        arg = m_project.getVhdlGenericCmd();
        if (Strings.isValid(arg)) {
          buffer.append(arg);
        }
      }
    }
    return buffer.toString();
  }
  
  private boolean hasLibraryPath() {
    return Strings.isValid(libraryPathField.getCheckedPathWithFlags(false, true));
  }
  
  /**
   * The result starts with a space. -lib_map_path is added only when the library field is enabled
   * and holds a valid path, and each checked box adds its own flag.
   */
  public String buildSimulationOptions() {
    boolean addOpts = false;
    String simulationOptions = " ";
    if (libraryPathField.isEnabled()) {
      String libPath = libraryPathField.getCheckedPath(false);
      if (Strings.isValid(libPath)) {
        simulationOptions += "-lib_map_path \"";
        simulationOptions += libPath.trim().
          replace(HFileUtils.WINDOWS_FILE_SEPARATOR_STR, HFileUtils.LINUX_FILE_SEPARATOR_STR);
        simulationOptions += "\" ";
      }
    }

    if (absolutePathsCheck.isSelected()) {
      simulationOptions += "-absolute_path ";
      addOpts = true;
    }
    if (copySourcesCheck.isSelected()) {
      simulationOptions += "-export_source_files ";
      addOpts = true;
    }
    if (overwriteCheck.isSelected()) {
      simulationOptions += "-force ";
      addOpts = true;
    }
    // An empty string is returned only when no box is checked and the library field is disabled.
    // An enabled but empty library field leaves just " ".
    if (!addOpts && !libraryPathField.isEnabled()) {
      // no options to add
      simulationOptions = "";
    }
    return simulationOptions;
  }
  
  /**
   * Does nothing while commandPanel is still null.
   */
  public void updateCommand() {
    if (commandPanel != null) {
      String cmd = buildCommand();
      commandPanel.setCommand(cmd);
    }
  }
  
  @Override
  public void onOK() {
    // The command is rebuilt after validation and super.onOK, so the task runs what the controls
    // show at that moment. A failed check skips both super.onOK and the export.
    if (validateExportDirectory()) {
      super.onOK();
      updateCommand();
      runExport();
    }
  }

  /**
   * Reports a clash only when overwrite is off and a subdirectory named after the selected
   * simulator already exists in the export directory, for example <dir>/xsim.
   */
  private boolean hasExistingFiles(String exportDirPath) {
    if (overwriteCheck.isSelected()) {
      return false;
    }
    File exportDir = new File(exportDirPath);
    if (exportDir.exists()) {
      File simPathDir =
        new File(exportDirPath + HFileUtils.LINUX_FILE_SEPARATOR_STR +
            simulatorNames.get(simulatorCombo.getSelectedItem()));
      return simPathDir.exists();
    }
    return false;
  }
  
  private boolean validateExportDirectory() {
    // The directory is checked only when xsim is chosen, the project needs no compiled library, or
    // a library path is set. Otherwise, or when the directory path is invalid, false is returned
    // with no message.
    if (((String) simulatorNames.get(simulatorCombo.getSelectedValue())).equals("xsim")
        || !m_project.requiresCompiledLibrary()
        || hasLibraryPath()) {
      String simDirPath = exportDirField.getCheckedPathWithFlags(true, true);
      if (Strings.isValid(simDirPath)) {
        if (hasExistingFiles(simDirPath)) {
          MessageDialogs.showMessage(this, "The export directory already contains simulation data files. Specify a different "
              + "export directory or select 'Overwrite files' to replace the existing files", "Export Path",
              JOptionPane.INFORMATION_MESSAGE);
          return false;
        } else {
          return true;
        }
      }
    }
    return false;    
  }
  
  private void runExport() {
    // The task reads selectedObjects and commandPanel from this dialog when it runs.
    ExportIpTask task = new ExportIpTask(this);
    TaskDialog dlg = new TaskDialog(projectView.getTopLevelFrame(), task);
    dlg.startLongTask();
  }

  private boolean validatePathField(FileChooserField pathField) {
    String path = pathField.getPathText(true);
    boolean succeeded = Strings.isValid(path);
    if (succeeded && !HFileUtils.isValidPath(path)) {
      SwingUtils.issueUseASCIIMessage(this, TITLE, "in file path");
      succeeded = false;
    }
    if (succeeded && isFloorplan()) {
      floorplan.setProjectDirectory(new File(path).getParent());
    }
    return succeeded;
  }

  @Override
  public void showDialog() {
    // An empty export directory is reset to the default before the preview is built.
    if (!Strings.isValid(exportDirField.getTextComponent().getText())) {
      exportDirField.getTextComponent().setText(defaultExportDirectory());
    }
    updateCommand();
    updateOkButton();
    super.showDialog();
  }

  @Override
  protected String getInfoText() {
    return "Export a script and associated data files (if any) for driving standalone simulation using the specified simulator.";
  }
  
  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.ExportSimulationDialog_EXPORT_SCRIPT_AND_ASSOCIATED_DATA;
  }
  
  final void updateOkButton() {
    boolean enable = true;
    if (simulatorCombo.getSelectedValue().equals("<none>") || 
        (!simulatorNames.get(simulatorCombo.getSelectedValue()).equals("xsim") && 
          (m_project.requiresCompiledLibrary() && !Strings.isValid(libraryPathField.getResolvedText())))) {
      enable = false;
    }
    getOKButton().setEnabled(enable);
  }

  /**
   * One listener serves the combo and all three checkboxes, and it tells the combo apart by the
   * event source.
   */
  private void addListeners() {
    SimulatorChangeListener listener = new SimulatorChangeListener(this);
    simulatorCombo.addActionListener(listener);
    absolutePathsCheck.addActionListener(listener);
    copySourcesCheck.addActionListener(listener);
    overwriteCheck.addActionListener(listener);
  }

  private HPanel createAdvancedPanel() {
    HPanel panel = new HPanel(new BorderLayout(0,5));
    TitledBorder2 titledBorder = new TitledBorder2("Advanced Options");
    Border emptyBorder = SwingUtils.createEmptyBorder(1, 9, 9, 9);
    panel.setBorder(BorderFactory.createCompoundBorder(titledBorder, emptyBorder));
    panel.add(createOptionsPanel(), BorderLayout.CENTER);
    return panel;
  }

  private HPanel createOptionsPanel() {
    int yPos = 0;
    GridPanel panel = new GridPanel(false);
    
    // The static tip caption is set immediately before each control it describes is created, so
    // keep each assignment next to its control.
    HResourceUtils.ms_tipUseCaption = "Make all file paths used in the script 'absolute'.";
    absolutePathsCheck = panel.createCheckBox(0, yPos++, "Use absolute paths", false,
        PAResourceEtoH.ExportSimulationDialog_USE_ABSOLUTE_PATHS, true, true);

    HResourceUtils.ms_tipUseCaption = "Copy design files to output directory.";
    copySourcesCheck = panel.createCheckBox(0, yPos++, "Copy source files to export directory", false,
        PAResourceEtoH.ExportSimulationDialog_COPY_SOURCE_FILES_TO_EXPORT_DIRECTORY, true, true);

    return panel;
  }

  final void updateFieldsForSimulator() {
    boolean disableFields = 
      (!simulatorNames.get(simulatorCombo.getSelectedItem()).equals("<none>") &&
       !simulatorNames.get(simulatorCombo.getSelectedItem()).equals("xsim") ? 
           false : true); 
    if (disableFields) {
      libraryPathField.getTextComponent().setText("");
    } else {
      libraryPathField.getTextComponent().setText(m_project.getCompiledLibDirPathFor((String) simulatorNames.get(simulatorCombo.getSelectedItem())));
    }
    libraryPathField.getTextComponent().setEnabled(!disableFields);
    libraryPathField.setEnabled(!disableFields);
    }

  private void addPathListeners(FileChooserField pathField) {
    // Typing refreshes on key release and chooser selections refresh through PathFieldListener.
    // Both refresh the command and the OK button.
    pathField.getTextComponent().addKeyListener(new SettingsKeyListener(this));
    pathField.setChangeListener(new PathFieldListener(this));
    
  }
  
  private void addIpListeners(SelectionPanel panel) {
    // IP changes refresh only the command, since updateOkButton does not look at the IP field.
    panel.getTextField().addKeyListener(new CommandKeyListener(this));
    panel.setListener(new CommandFieldListener(this));
  }


  @Override
  protected Component createActionContent() {
    int yPos = 0;
    GridPanel basicPanel = new GridPanel();
    
    HResourceUtils.ms_tipUseCaption = "Choose a simulator for which the simulation script will be created.";
    // Entries come from the keys of simulatorNames, so loadSimulators must already have run.
    simulatorCombo = basicPanel.createComboBox(0, yPos++, "Target simulator:",
        PAResourceEtoH.ExportSimulationDialog_TARGET_SIMULATOR, simulatorNames.keySet().iterator(), false, false);
    simulatorCombo.setPreferredWidth(250);  
    
    HResourceUtils.ms_tipUseCaption = "Choose a directory for precompiled simulation library directory path.";
    HLabel libraryMapPathLabel = basicPanel.createLabel(0, yPos, "Compiled library location:", 
        PAResourceEtoH.ExportSimulationDialog_COMPILED_LIBRARY_LOCATION);
    libraryPathField = new FileChooserField(this, "", "", true, 
        PAResourceEtoH.ExportSimulationDialog_COMPILED_LIBRARY_LOCATION, true);
    libraryMapPathLabel.setLabelFor(libraryPathField);
    basicPanel.addComponent(1, yPos++, libraryPathField, true);
    addPathListeners(libraryPathField);
    
    HResourceUtils.ms_tipUseCaption = "Choose a directory where the script file will be exported.";
    HLabel exportDirLabel = basicPanel.createLabel(0, yPos, "Export directory:",
        PAResourceEtoH.ExportSimulationDialog_EXPORT_DIRECTORY);
    exportDirField = new FileChooserField(this, "Script Directory Path", 
        defaultExportDirectory(), true, PAResourceEtoH.ExportSimulationDialog_SCRIPT_DIRECTORY_PATH, true);
    exportDirLabel.setLabelFor(exportDirField);
    basicPanel.addComponent(1, yPos++, exportDirField, true);
    addPathListeners(exportDirField);

    if (m_project.hasIpSources()) {
      HResourceUtils.ms_tipUseCaption = "Choose the IPs for which simulation script will be created.";
      HLabel ipLabel = basicPanel.createLabel(0, yPos, "Export IPs:",
          PAResourceEtoH.ExportSimulationDialog_EXPORT_IPS);
      ipsField = new IpsFieldDialog(this, this,
            PAResourceEtoH.ExportSimulationDialog_EXPORT_IPS, false);
      ipLabel.setLabelFor(ipsField); 
      // The field starts out listing every IP in the project as a get_ips expression.
      ipsField.setText(ipsField.buildGetIpsCommand(ipsField.collectProjectIps()));
      addIpListeners(ipsField);
      basicPanel.addComponent(1, yPos++, ipsField, true);
    }

    HResourceUtils.ms_tipUseCaption = "Overwrite Previous files.";
    overwriteCheck = basicPanel.createCheckBox(0, yPos++, "Overwrite files", false,
        PAResourceEtoH.ExportSimulationDialog_OVERWRITE_FILES, true, true);

    HPanel contentPanel = new HPanel(new BorderLayout());
    HPanel top = new HPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    top.add(basicPanel);            // basic options
    top.add(createAdvancedPanel()); // advanced options        
    contentPanel.add(top, BorderLayout.CENTER);
    commandPanel = createCommandPanel();
    contentPanel.add(commandPanel, BorderLayout.SOUTH);
    addListeners();
    // Sets the library field's text and enabled state for whichever simulator is selected at
    // first.
    updateFieldsForSimulator();
    setPreferredWidth(SwingUtils.scaleSize(750.0F));
    return contentPanel;
  }

  /**
   * The project's simulation export directory, or "." when Strings.isValid rejects it.
   */
  private String defaultExportDirectory() {
    String result = m_project.getProjSimExportDir();
    if (!Strings.isValid(result)) {
      result = ".";
    }    
    return result;
  }

  private HComboBox createLanguageCombo(GridPanel basicPanel, int yPos) {
    ArrayList languages = new ArrayList();
    for (int idx = 0; idx < SourceFile.getNumSimLangs(); idx++) {
      languages.add(SourceFile.getSimLangName(idx));
    }
    HComboBox comboBox = basicPanel.createComboBox(0, yPos, "Simulator language:",
        PAResourceEtoH.ExportSimulationDialog_SIMULATOR_LANGUAGE, languages.iterator(), false, true);
    comboBox.setSelectedItem(m_project.getSimulatorLang());
    return comboBox;
  }

/**
 * The preview is not editable. In this dialog its text comes from updateCommand.
 */
protected CommandPanel createCommandPanel() {
    CommandPanel commandPanel = new CommandPanel();
    commandPanel.getCommandField().setEditable(false);
    return commandPanel;
  }
}
