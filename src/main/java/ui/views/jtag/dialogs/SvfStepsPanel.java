/*
 * Panel that holds an ordered list of SVF steps for one hardware target and exports them. The
 * constructor puts the operations panel in the centre and an Export SVF button below it, and the
 * menu items built here let the user add device or configuration-memory steps. Export first
 * validates the steps and asks for a file. It then runs an ExportSvfTask that writes the hardware
 * SVF and appends '// Vivado' lines describing the device chain and each step. importScript reads
 * such lines back into operations and offers to remap any file paths that no longer exist.
 */
package ui.views.jtag.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.actions.MenuItem;
import ui.cmd.HwCommands;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.dlg.common.TaskDialog;
import ui.resource.ResourceStrings2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.views.PlanAheadTab2;

/**
 * Represents SVF programming steps for a target.
 */
@SuppressWarnings("serial")
public class SvfStepsPanel extends JPanel {

  // ///////////////////////////////////////////////////////////////////////////
  // Constants
  // ///////////////////////////////////////////////////////////////////////////
  public static final int TYPE_PROGRAM_DEVICE = 0;
  public static final int TYPE_CFG_MEM = 1;
  public static final int TYPE_SCRIPT = 2;
  private static final int FIELD_COUNT = 3;

  /**
   * Properties States for Cfg Memory
   */
  // Property States
  public static final String BLANK_CHECK_KEY = "BlankCheck"; //$NON-NLS-1$
  public static final String ERASE_CHECK_KEY = "EraseCheck"; //$NON-NLS-1$
  public static final String PROGRAM_CHECK_KEY = "ProgramCheck"; //$NON-NLS-1$
  public static final String VERIFY_CHECK_KEY = "VerifyCheck"; //$NON-NLS-1$
  public static final String PROGRAM_CHECKSUM_KEY = "ProgramCheckSum"; //$NON-NLS-1$
  public static final String FULL_MODE_KEY = "FullMode"; //$NON-NLS-1$
  /**
   * This key and the three after it are written as KEY=value tokens whose value ends at the next
   * space; the keys above it are written as bare flag words.
   */
  public static final String RS_PINS_KEY = "RSPins"; //$NON-NLS-1$
  public static final String OFFSET_KEY = "Offset"; //$NON-NLS-1$
  public static final String ZYNQ_FSBL_KEY = "ZynqFSBL"; //$NON-NLS-1$
  public static final String IO_TERM_KEY = "IOTerm"; //$NON-NLS-1$
  public static final String CLK_FREQ_KEY = "ClkFreq"; //$NON-NLS-1$
  public static final String PARTITION_KEY = "Partition"; //$NON-NLS-1$

  /**
   * Prefixes for the SVF commands
   */
  public static final String CFG_MEM_OPERATION_PREFIX = "// Vivado CfgMemOperation "; //$NON-NLS-1$
  /**
   * Every saved line starts with '// Vivado ', which SVF treats as a comment; importScript
   * dispatches on CFG_MEM_OPERATION_PREFIX, this prefix and PROGRAM_BIT_FILE_PREFIX.
   */
  public static final String PROGRAM_CFG_MEM_FILE_PREFIX = "// Vivado ProgramCfgMemFile "; //$NON-NLS-1$
  public static final String PRM_CFG_MEM_FILE_PREFIX = "// Vivado PRMCfgMemFile "; //$NON-NLS-1$
  public static final String PROGRAM_BIT_FILE_PREFIX = "// Vivado ProgramBitFile "; //$NON-NLS-1$
  public static final String VIVADO_PREFIX = "// Vivado "; //$NON-NLS-1$
  public static final String DEVICE_PREFIX = "// Vivado Device "; //$NON-NLS-1$

  // ///////////////////////////////////////////////////////////////////////////
  // Instance Variables
  // ///////////////////////////////////////////////////////////////////////////
  SvfTargetView plan;
  /**
   * The target whose devices are listed, looked up and programmed; it is set once in the
   * constructor.
   */
  HwTarget chain;
  OperationTableModel operations;
  OperationsPanel opsPanel;
  SvfOperationsTable opsTable;
  private ResourceButton2  exportButton;
  PlanAheadTab2  planTab;

  // ///////////////////////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////////////////////
  public SvfStepsPanel(SvfTargetView plan) {
    this.plan = plan;
    // Taken from the plan's device chain panel document; used to open the target, to host export
    // tasks and to build cfg-mem tasks.
    this.planTab = this.plan.getDeviceChainPanel().getDocument();
    this.chain = plan.getTarget();
    opsPanel = new OperationsPanel(this);
    setLayout(new BorderLayout());
    add(opsPanel, BorderLayout.CENTER);

    JPanel bar = new JPanel(new FlowLayout());
    bar.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
    exportButton = new ResourceButton2("Export SVF...", //$NON-NLS-1$
        ResourceStrings2.SvfProgramStepsPanel_EXPORT_SVF);
    bar.add(exportButton);
    add(bar, BorderLayout.SOUTH);
    exportButton.addActionListener(new ExportSvfListener(this));
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Method: importScript
  // ///////////////////////////////////////////////////////////////////////////
  public void importScript(ArrayList aLines) {
    // cfgName holds the text of a pending cfg-mem header and paths holds its file lines. The
    // pending step is flushed when the next operation header arrives and once more after the loop.
    ArrayList devices = chain.getDevices();
    String cfgName = "";

    ArrayList paths = new ArrayList();
    ArrayList missingPaths = new ArrayList();

    for (int i = 0; i < aLines.size(); i++) {
      String line = (String) aLines.get(i);
      if (line.startsWith(PROGRAM_BIT_FILE_PREFIX)
          || line.startsWith(CFG_MEM_OPERATION_PREFIX)) {
        if (cfgName.length() > 0) {
          operations.addProgramOperation(cfgName, paths);
        }

        paths.clear();
        cfgName = "";
      }
      if (line.startsWith(PROGRAM_BIT_FILE_PREFIX)) {
        // The first space-separated token after the prefix is the device index, so '// Vivado
        // ProgramBitFile 2 {a.bit}' gives 2; a token that is not a number throws
        // NumberFormatException.
        int index = Integer.parseInt(line.substring(PROGRAM_BIT_FILE_PREFIX.length()).split(" ")[0]);
        // Indexes out of range and devices that cannot be programmed are skipped without any
        // message.
        if (index < devices.size() && ((LabDevice) devices.get(index)).isProgrammingSupported()) {
          int startIndex = line.indexOf("{");
          int endIndex = line.indexOf("}");
          // The path is the text between '{' and '}', or up to the line end when '}' is missing.
          // In that case the following lines are read until one contains '}' or the list ends.
          // Each adds its text after the first three characters, and the outer index moves past
          // them.
          String path = line.substring(startIndex + 1, endIndex > 0 ? endIndex : line.length());

          // line too long.
          while (endIndex < 0 && i < aLines.size() - 1) {
            line = (String) aLines.get(++i);
            endIndex = line.indexOf("}");
            path += line.substring("// ".length(), (endIndex > 0) ? endIndex : line.length());
          }

          // A missing file is recorded only once, but the step is still added with the old path so
          // that it can be remapped later.
          if (!(new File(path)).exists() && !missingPaths.contains(path)) {
            missingPaths.add(path);
          }
          operations.addDeviceOperation(((LabDevice) devices.get(index)).getName(), path);
        }
      }
      else if (line.startsWith(CFG_MEM_OPERATION_PREFIX)) {
        // Only the text after the prefix is kept, for example '2 BlankCheck Offset=abc ', as the
        // description of the pending step.
        cfgName = line.substring(CFG_MEM_OPERATION_PREFIX.length());
      }
      else if (line.startsWith(PROGRAM_CFG_MEM_FILE_PREFIX)) {
        boolean isCfgFile = line.startsWith(PROGRAM_CFG_MEM_FILE_PREFIX);
        int startIndex = line.indexOf("{");
        int endIndex = line.indexOf("}");
        String path = line.substring(startIndex + 1, endIndex > 0 ? endIndex : line.length());

        // line too long.
        while (endIndex < 0 && i < aLines.size() - 1) {
          line = (String) aLines.get(++i);
          endIndex = line.indexOf("}");
          path += line.substring("// ".length(), (endIndex > 0) ? endIndex : line.length());
        }

        if (isCfgFile) {
          if (!(new File(path)).exists() && !missingPaths.contains(path)) {
            missingPaths.add(path);
          }
          // File lines count only when a CfgMemOperation header comes before them; any collected
          // earlier are cleared when the next header starts.
          paths.add(path);
        }
      }
    }

    if (cfgName.length() > 0) {
      operations.addProgramOperation(cfgName, paths);
    }

    // When files are missing, the user may give new locations; on OK, missingPaths and the
    // returned list go to operations.remapFiles as a search-and-replace pair.
    if (missingPaths.size() > 0) {
      ResolveMissingFilesDialog dialog = new ResolveMissingFilesDialog(this, missingPaths);
      dialog.showDialog();
      if (dialog.isOK()) {
        ArrayList mappedPaths = dialog.getNewLocations();
        operations.remapFiles(missingPaths, mappedPaths);
      }
    }
  }

  public MenuItem createProgramDeviceItem() {
    MenuItem item = new MenuItem("Add Program Device Operation...", //$NON-NLS-1$
        ResourceStrings2.SvfProgramStepsPanel_ADD_PROGRAM_DEVICE_OPERATION);
    item.setMnemonic('P');
    item.addActionListener(new AddProgramDeviceListener(this));
    
    // Enabled only if at least one device supports programming
    LabDeviceIterator i = chain.createDeviceIterator();
    boolean enable = false;
    while (i.hasNext()) {
      LabDevice ld = i.nextDevice();
      if (ld.isProgrammingSupported()) {
        enable = true;
        break;
      }
    }
    item.setEnabled(enable);
    return item;
  }

  public MenuItem createCfgMemItem() {
    String cfgMemString = "Add Program Configuration Memory Operation..."; //$NON-NLS-1$
    MenuItem item = new MenuItem("Add Program Configuration Memory Operation", //$NON-NLS-1$
        ResourceStrings2.SvfProgramStepsPanel_ADD_PROGRAM_CONFIGURATION_MEMORY_OPERATION);
    item.setMnemonic('C');
    item.addActionListener(new AddCfgMemListener(this));

    // Enabled only if dev has a CFG_MEM device
    LabDeviceIterator i = chain.createDeviceIterator();
    boolean enable = false;
    while (i.hasNext()) {
      LabDevice ld = i.nextDevice();
      // A step needs a device that is programmable and also has a configuration memory attached,
      // which CfgMemOperation.validate and prepare rely on.
      if (ld.isProgrammingSupported() && (ld.getHwCfgMem() != null)) {
        enable = true;
        break;
      }
    }
    item.setEnabled(enable);
    return item;
  }

  final void exportSvf() {
    // Each early return ends the export without starting the task: the target was not opened, a
    // step failed validation, or the file dialog was dismissed.
    if (!planTab.confirmAndOpenTarget()) return;

    if (!operations.validateOperations()) return;

    // Get file name
    ExportSvfDialog dialog = new ExportSvfDialog(this, chain);
    dialog.showDialog();
    if (!dialog.isOK()) return;
    String fileName = dialog.getFile();

    ExportSvfTask task = new ExportSvfTask(this, planTab.getPlanAheadTab(), fileName);
    TaskDialog tlDlg = new TaskDialog(task);
    tlDlg.startLongTask();
  }

  final void writeSvf(String aFileName) {
    try {

      // The file is opened in append mode, so the chain and step lines follow whatever runExport
      // already wrote; an IOException is only printed and is not passed to the caller.
      try (FileWriter writer = new FileWriter(aFileName, true); 
           BufferedWriter bWriter = new BufferedWriter(writer);) {
        
        // Device lines are written first, followed by the operations' own script text.
        bWriter.append(buildScript());
        bWriter.append(operations.buildScript());
      }

    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Splits aLine into 200-character pieces joined by '\n // ', so each continuation line reads as
   * a comment. A 450-character path gives pieces of 200, 200 and 50 characters on three lines, and
   * an empty string returns ''.
   */
  public String wrapLongLine(String aLine) {
    String result = "";
    final int maxLength = 200;
    for (int i = 0; i < aLine.length(); i += maxLength) {
      if (result.length() > 0) result += "\n // ";
      result += aLine.substring(i, Math.min(aLine.length(), i + maxLength));
    }
    return result;
  }

  final void runExport(String aFileName) {
    // The steps are prepared before the hardware SVF for the chain is written to aFileName.
    operations.prepareOperations();
    HwCommands cmds = null;
    cmds.writeHwSvf(chain, aFileName);
  }

  /**
   * Builds one '// Vivado Device' line per chain device, joined with newlines, with no trailing
   * newline.
   */
  private String buildScript() {
    StringBuilder sb = new StringBuilder();

    for (LabDevice lDev : (ArrayList<LabDevice>) chain.getDevices()) {
      
      String devName = lDev.getName();
      // Drops the last '_' and everything after it, so 'abc_0' becomes 'abc'; a name with no '_'
      // throws StringIndexOutOfBoundsException.
      devName = devName.substring(0, devName.lastIndexOf("_"));
      
      // skip adding ctrls as dev in SVF
      if (devName.startsWith("arm_dap"))
        continue;
      
      if (sb.length() > 0) 
        sb.append("\n");
     
      sb.append(DEVICE_PREFIX).append(devName);

      // build regular devices
      if (!lDev.isProgrammingSupported()) {
        // Non-programmable devices record their hex ID code, IR length and mask. Programmable
        // devices with SVF cfg-mem support and an attached memory record the memory part name, and
        // other programmable devices record only the name.
        sb.append(" ").append(lDev.getHexIdCode()).append(" ");
        sb.append(lDev.getIrLength()).append(" ");
        sb.append(lDev.getMask());
      } else if(lDev.isSvfCfgMemSupported() && (null != lDev.getHwCfgMem())){
        sb.append(" ").append(lDev.getHwCfgMem().getCfgMemPart().getName());
      }
    }
    return sb.toString();
  }
}
