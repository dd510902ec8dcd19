/*
 * Holds one configuration-memory programming step of the SVF operation list. The step records
 * which of blank check, erase, program and verify to run, whether to cover the whole device, its
 * data file paths and four optional key=value settings. Its state comes either from the
 * programming options dialog through loadFrom, or from a saved description string parsed by the
 * four-argument constructor. appendScript writes the same keys back, so an exported line can be
 * read in again. validate checks the chain device and the files, and prepare then builds and runs
 * a ProgramCfgMemTask on the device found by name.
 */
package ui.views.jtag.dialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.dlg.efuse.ProgramOptionsDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.targetactions.ProgramCfgMemTask;

class CfgMemOperation extends Operation {
  // ///////////////////////////////////////////////////////////////////////////
  // Variables
  // ///////////////////////////////////////////////////////////////////////////
  boolean blankCheck;
  /**
   * Like blankCheck, each of these flags adds its key to the exported line and its label to
   * getCommand when true.
   */
  boolean eraseCheck;
  boolean programCheck;
  boolean verifyCheck;
  /**
   * True to cover the entire device range; the description constructor also forces it on when no
   * files are given.
   */
  boolean fullMode;
  /**
   * Optional settings exported as KEY=value tokens; appendScript leaves out any that are null or
   * empty.
   */
  String rsPins;
	String offset;
	String zynqFsbl;
	String ioTerm;
	String partition;

  // ///////////////////////////////////////////////////////////////////////////
  // Instance Variables
  // ///////////////////////////////////////////////////////////////////////////
  ArrayList files = new ArrayList();
  final SvfStepsPanel svfPanel;

  // ///////////////////////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////////////////////
  private CfgMemOperation(SvfStepsPanel svfPanel) {
    // Used only by copyConfig, which sets every field itself instead of reading a dialog.
    super(svfPanel, "", "");
    this.svfPanel = svfPanel;
  }

  public CfgMemOperation(SvfStepsPanel svfPanel, String aDevice, ProgramOptionsDialog dialog) {
    super(svfPanel, aDevice, "");
    this.svfPanel = svfPanel;
    loadFrom(dialog);
  }

  /**
   * Overwrites the device name and every setting from the dialog; files is cleared first so paths
   * from an earlier load do not remain.
   */
  public void loadFrom(ProgramOptionsDialog dialog) {
    device = dialog.getDevice().getName();
    blankCheck = dialog.isBlankCheckSelected();
    eraseCheck = dialog.isEraseSelected();
    programCheck = dialog.isProgramSelected();
    verifyCheck = dialog.isVerifySelected();
    fullMode = dialog.isEntireDeviceRange();
    files.clear();
    files.addAll(dialog.getConfigFilePaths());
    rsPins = dialog.getRsPinsValue();
    offset = dialog.getBinOffsetString();
    zynqFsbl = dialog.getFsblPath();
    partition = dialog.getSelectedPartitionSize();
    ioTerm = dialog.getPinState();
  }

  /**
   * Rebuilds the step from an exported description; each flag is true when its key appears
   * anywhere in aDesc.
   */
  public CfgMemOperation(SvfStepsPanel svfPanel, String aDevice, String aDesc, ArrayList aFiles) {
    super(svfPanel, aDevice, "");
    this.svfPanel = svfPanel;
    blankCheck = aDesc.contains(SvfStepsPanel.BLANK_CHECK_KEY);
    eraseCheck = aDesc.contains(SvfStepsPanel.ERASE_CHECK_KEY);
    programCheck = aDesc.contains(SvfStepsPanel.PROGRAM_CHECK_KEY);
    verifyCheck = aDesc.contains(SvfStepsPanel.VERIFY_CHECK_KEY);
    fullMode = aDesc.contains(SvfStepsPanel.FULL_MODE_KEY) || aFiles.size() == 0;
    files.addAll(aFiles);
		// Import TCL states in SVF
		int rsIndex = aDesc.indexOf(SvfStepsPanel.RS_PINS_KEY + "=");
		// Each value runs from just after 'KEY=' to the next space, or to the end of aDesc; for
		// 'Offset=abc FullMode', offset becomes 'abc'. When the key is absent the field stays
		// null.
		if (rsIndex > 0) {
			int endRsPins = aDesc.indexOf(" ", rsIndex);
			rsPins = aDesc.substring(rsIndex + SvfStepsPanel.RS_PINS_KEY.length() + 1, endRsPins > 0 ? endRsPins : aDesc.length());
		}
		int binOffsetIndex = aDesc.indexOf(SvfStepsPanel.OFFSET_KEY + "=");
		if (binOffsetIndex > 0) {
			int endBinOffset = aDesc.indexOf(" ", binOffsetIndex);
			offset = aDesc.substring(binOffsetIndex + SvfStepsPanel.OFFSET_KEY.length() + 1, endBinOffset > 0 ? endBinOffset  : aDesc.length());
		}
		int fsblIndex = aDesc.indexOf(SvfStepsPanel.ZYNQ_FSBL_KEY + "=");
		if (fsblIndex > 0) {
			int endFsbl = aDesc.indexOf(" ", fsblIndex); 
			zynqFsbl = aDesc.substring(fsblIndex + SvfStepsPanel.ZYNQ_FSBL_KEY.length() + 1, endFsbl > 0 ? endFsbl : aDesc.length());
		}	
		int ioTermIndex = aDesc.indexOf(SvfStepsPanel.IO_TERM_KEY + "=");
		if (ioTermIndex > 0) {
			int endIoTerm = aDesc.indexOf(" ", ioTermIndex); 
			ioTerm = aDesc.substring(ioTermIndex + SvfStepsPanel.IO_TERM_KEY.length() + 1, endIoTerm > 0 ? endIoTerm : aDesc.length());
		}	
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Methods
  // ///////////////////////////////////////////////////////////////////////////
  @Override
  public String getCommand() {
    // Labels are joined with commas: with blank check and verify set, s becomes ' Blank Check,
    // Verify' and the result is 'Program configuration Memory ( Blank Check, Verify )'. With no
    // flags set, the result is 'Program configuration Memory ( )'.
    String s = "";
    if (blankCheck) s += " Blank Check";
    if (eraseCheck) s += (s.length() > 0 ? "," : "") + " Erase";
    if (programCheck) s += (s.length() > 0 ? "," : "") + " Program";
    if (verifyCheck) s += (s.length() > 0 ? "," : "") + " Verify";
    return "Program configuration Memory (" + s + " )";
  }

  @Override
  public String getFileText() {
    // A single file shows its path; any other count, zero included, shows text such as '3 files.'.
    String result = "";
    if (files.size() == 1) result += files.get(0);
    else result += files.size() + " files.";
    return result;
  }

  @Override
  public void remapFile(ArrayList aSearch, ArrayList aReplace) {
    // aSearch and aReplace are parallel lists: a path found at position k in aSearch is replaced
    // by element k of aReplace, and it keeps its place in files.
    for (int i = 0; i < files.size(); i++) {
      int index = aSearch.indexOf(files.get(i));
      if (index >= 0) {
        files.remove(i);
        files.add(i, aReplace.get(index));
      }
    }
  }

  @Override
  public void prepare() {
    // get the device to program
    HwTarget chain = svfPanel.chain;
    // The device is looked up by name in the current chain on every call, so the step acts on the
    // chain as it is at run time.
    LabDevice ld = LabTools.findDeviceInTarget(chain, device);
    CfgMemDevice cmd = ld.getHwCfgMem();
    // run selected file into cfg_mem
    ProgramCfgMemTask task = new ProgramCfgMemTask(cmd.getCfgMemPart(), blankCheck, eraseCheck,
        programCheck, verifyCheck, false, fullMode, files, true, svfPanel.planTab);
    task.setDeviceAndConfig(ld, cmd);
    task.setFilePaths(rsPins, offset, zynqFsbl, ioTerm);
    // Programming happens here at prepare time, using the flags, range mode and file list held by
    // this step.
    task.programDevice();
  }

  @Override
  public boolean validate() {
    // Checks run in order and stop at the first failure, which is reported in a warning dialog.
    if (!super.validate()) {
      return false;
    }
    LabDevice ld = LabTools.findDeviceInTarget(svfPanel.chain, device);
    if (ld.getHwCfgMem() == null) {
      String title = "Configuration Memory Not Found";
      String msg = "'" + ld.getName() + "' does not have a configuration memory device.";
      MessageDialogs.showTypedMessage(svfPanel, msg, title, JOptionPane.WARNING_MESSAGE);

      return false;
    }
    // Every path must exist on disk; only the first missing one is reported.
    ArrayList paths = new ArrayList();
    paths.addAll(files);
    Iterator i = paths.iterator();
    while (i.hasNext()) {
      String path = (String) i.next();
      File f = new File(path);
      if (!f.exists()) {
        String title = "File Not Found";
        String msg = "'" + path + "' file not found";
        MessageDialogs.showTypedMessage(svfPanel, msg, title, JOptionPane.WARNING_MESSAGE);

        return false;
      }
    }
    return true;
  }

  @Override
  public void appendScript(StringBuilder sb, HashMap mapPaths) {
    // Writes a header such as '// Vivado CfgMemOperation <device token> BlankCheck Offset=abc ',
    // then one '// Vivado ProgramCfgMemFile {path}' line per file. SvfStepsPanel.importScript
    // collects the header text after the prefix, plus these file lines, for
    // operations.addProgramOperation.
    sb.append(SvfStepsPanel.CFG_MEM_OPERATION_PREFIX); 
    // mapPaths turns this step's device name into the token written for it; a name with no entry
    // is written as 'null'.
    sb.append(mapPaths.get(getDevice())).append(" ");
    if (blankCheck) sb.append(SvfStepsPanel.BLANK_CHECK_KEY).append(" "); //$NON-NLS-1$
    if (eraseCheck) sb.append(SvfStepsPanel.ERASE_CHECK_KEY).append(" "); //$NON-NLS-1$
    if (programCheck) sb.append(SvfStepsPanel.PROGRAM_CHECK_KEY).append(" "); //$NON-NLS-1$
    if (verifyCheck) sb.append(SvfStepsPanel.VERIFY_CHECK_KEY).append(" "); //$NON-NLS-1$
    if (fullMode) sb.append(SvfStepsPanel.FULL_MODE_KEY).append(" "); //$NON-NLS-1$
    // TCL states in SVF
    if (rsPins != null && rsPins.length() > 0) {
    	sb.append(SvfStepsPanel.RS_PINS_KEY).append("=").append(rsPins).append(" "); //$NON-NLS-1$
    }
    if (offset != null && offset.length() > 0) {
    	sb.append(SvfStepsPanel.OFFSET_KEY).append("=").append(offset).append(" ");	  //$NON-NLS-1$
    }
    if (zynqFsbl != null && zynqFsbl.length() > 0) {
    	sb.append(SvfStepsPanel.ZYNQ_FSBL_KEY).append("=").append(zynqFsbl).append(" ");	  //$NON-NLS-1$
    }
    if (ioTerm != null && ioTerm.length() > 0) {
    	sb.append(SvfStepsPanel.IO_TERM_KEY).append("=").append(ioTerm).append(" ");	  //$NON-NLS-1$
    }
    Iterator i = files.iterator();
    while (i.hasNext()) {
      String path = (String) i.next();
      sb.append("\n").append(SvfStepsPanel.PROGRAM_CFG_MEM_FILE_PREFIX).append("{");
      // wrapLongLine splits long paths into continuation lines of at most 200 path characters
      // each.
      sb.append(svfPanel.wrapLongLine(path)).append("}");
    }
  }

  /**
   * Builds an independent copy: files becomes a new list holding the same path strings, so later
   * edits to either list do not affect the other.
   */
  protected CfgMemOperation copyConfig() {
    CfgMemOperation copy = new CfgMemOperation(svfPanel);
    copy.device = device;
    copy.blankCheck = blankCheck;
    copy.eraseCheck = eraseCheck;
    copy.programCheck = programCheck;
    copy.verifyCheck = verifyCheck;
    copy.fullMode = fullMode;
    copy.files.addAll(files);
    copy.rsPins = rsPins;
		copy.offset = offset;
		copy.zynqFsbl = zynqFsbl;
		copy.ioTerm = ioTerm;
    copy.partition = partition;
    
    return copy;
  }

  @Override
  protected Operation copy() {
    return copyConfig();
  }

  @Override
  protected Object clone() {
    return copyConfig();
  }
}
