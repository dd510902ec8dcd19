/*
 * Scans an SDx project for xclbin.sh scripts, then searches each script's folder for .xpr, .dcp
 * and .ini files. It sorts those files into static lists of Vivado projects, checkpoints and
 * settings, and derives the sorted names of kernels that have a Vivado project. All results live
 * in shared static lists, so scanProject must run before the lookup methods, and each scan clears
 * the previous results. processGenerateActiveDesignForInteractiveMode starts an
 * SdxActiveDesignTask that writes the interactive checkpoint.
 */
package ui.utils.sdx;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.views.projectcommands.ActiveDesignView;

public class SDXVivadoInteractiveUtils {

  // Vivado project file name
  public static final String VIVADO_PROJECT_NAME = "prj.xpr";

  public static final String VIVADO_INTERACTIVE_VIVADO_PREFIX_STR = "vivado";
  public static final String VIVADO_INTERACTIVE_CHECKPOINT_FILE_NAME_STR = "interactive";

  /**
   * Holds kernel name strings, while the other four lists hold File objects. The getters return
   * these live lists, not copies.
   */
  private static List binaryContainers = new ArrayList();
  private static List xoccShFiles = new ArrayList();
  private static List vivadoProjectFiles = new ArrayList();
  private static List vivadoCheckpointFiles = new ArrayList();
  private static List vivadoSettingsFiles = new ArrayList();

  public static boolean hasXoccShFiles() {
    return HCollectionUtils.isValid(xoccShFiles);
  }

  public static List getXoccShFiles() {
    return xoccShFiles;
  }

  public static List getBinaryContainers() {
    return binaryContainers;
  }

  public static List getVivadoProjectFiles() {
    return vivadoProjectFiles;
  }

  public static List getVivadoCheckpointFiles() {
    return vivadoCheckpointFiles;
  }

  public static List getVivadoSettingsFiles() {
    return vivadoSettingsFiles;
  }

  /**
   * Returns the first match in scan order. Kernel "vadd" matches "vadd.xclbin.sh" but not
   * "vadd2.xclbin.sh", because the dot must follow the name directly.
   */
  public static File getXoccShFile(final String kernelName) {
    if (!HCollectionUtils.isValid(xoccShFiles)) {
      return null;
    }
    //Look through list and return file with matching kernel name
    for (Iterator iter = xoccShFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // Matches the file whose name before its first dot is the kernel name.
      if (checkFile.getName().startsWith(kernelName + ".")) {
        return checkFile;
      }
    }
    return null;
  }

  /**
   * A null directory gives an empty list rather than null, so scanProject can always call size and
   * iterator on the result.
   */
  private static List findXclbinShFiles(final File prjDir, boolean allowHWFilesOnly) {
    if (prjDir == null) {
      return new ArrayList();
    }
    List allShFiles = new ArrayList();
    HFileUtils.findAllFilesWithExtension(prjDir, "xclbin.sh", allShFiles);
    if (!allowHWFilesOnly) {
      return allShFiles;
    }
    // keep only the scripts built for the hardware target
    List hwShFiles = new ArrayList();
    for (Iterator iter = allShFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // The text needs spaces on both sides. A script containing "-t hw_emu" does not match,
      // because an underscore follows "hw".
      if (HFileUtils.containsFast(checkFile, " -t hw ")) {
        hwShFiles.add(checkFile);
      }
    }
    return hwShFiles;
  }

  public static File getVivadoRoutedCheckpointFile() {
    if (!HCollectionUtils.isValid(vivadoCheckpointFiles)) {
      return null;
    }
    // Look through list and return file with matching _routed.dcp
    for (Iterator iter = vivadoCheckpointFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // The test uses the canonical path suffix, and the first routed checkpoint in scan order
      // wins.
      if (HFileUtils.getCanonicalPath(checkFile).endsWith("_routed.dcp")) {
        return checkFile;
      }
    }
    return null;
  }

  public static File getVivadoInteractiveCheckpointFile() {
    if (!HCollectionUtils.isValid(vivadoCheckpointFiles)) {
      return null;
    }
    // Look through list and return file with matching interactive.dcp
    for (Iterator iter = vivadoCheckpointFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // Any name ending in "interactive.dcp" matches, for example "x_interactive.dcp", and the
      // first in scan order is returned.
      if (HFileUtils.getCanonicalPath(checkFile).endsWith("interactive.dcp")) {
        return checkFile;
      }
    }
    return null;
  }

  public static File getVivadoSettingsFile() {
    if (!HCollectionUtils.isValid(vivadoSettingsFiles)) {
      return null;
    }
    // Look through list and return file named xocc.ini
    for (Iterator iter = vivadoSettingsFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // The name must match exactly, so differently cased or renamed ini files are not returned.
      if (checkFile.getName().equals("xocc.ini")) {
        return checkFile;
      }
    }
    return null;
  }

  public static File getVivadoProjectFile() {
    if (!HCollectionUtils.isValid(vivadoProjectFiles)) {
      return null;
    }
    //Look through list and return file with correct name
    for (Iterator iter = vivadoProjectFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // Returns the first prj.xpr found, whichever kernel folder it lies in.
      if (checkFile.getName().equals(VIVADO_PROJECT_NAME)) {
        return checkFile;
      }
    }

    return null;
  }

  public static File getVivadoProjectFile(final String kernelName) {
    if (!HCollectionUtils.isValid(vivadoProjectFiles)) {
      return null;
    }
    //Look through list and return file with correct name
    for (Iterator iter = vivadoProjectFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      // Needs the kernel name followed by "/" in the path.
      if (checkFile.getName().equals(VIVADO_PROJECT_NAME)
          && HFileUtils.getCanonicalPath(checkFile).contains(kernelName + "/")) {
        return checkFile;
      }
    }

    return null;
  }

  public static boolean hasVivadoProjectFile() {
    return getVivadoProjectFile() != null;
  }

  public static boolean hasVivadoProjectFile(final String kernelName) {
    return getVivadoProjectFile(kernelName) != null;
  }

  /**
   * Settings files are not required here; only the other four lists must hold entries.
   */
  public static boolean hasProjectsAndCheckpoints() {
    return HCollectionUtils.isValid(xoccShFiles)
        && HCollectionUtils.isValid(binaryContainers)
        && HCollectionUtils.isValid(vivadoProjectFiles)
        && HCollectionUtils.isValid(vivadoCheckpointFiles);
  }

  public static boolean scanProject(final File prjDir, boolean allowHWFilesOnly) {
    // Clearing first keeps files from an earlier scan from mixing with this one.
    cleanup();
    xoccShFiles = findXclbinShFiles(prjDir, allowHWFilesOnly);
    // Each script contributes its parent folder, and these folders are where the Vivado files are
    // searched for.
    List prjSrcDirs = new ArrayList(xoccShFiles.size());
    for (Iterator iter = xoccShFiles.iterator(); iter.hasNext();) {
      prjSrcDirs.add(((File) iter.next()).getParentFile());
    }
    // No scripts found means the state is cleared again and the scan reports false.
    if (!HCollectionUtils.isValid(prjSrcDirs)) {
      cleanup();
      return false;
    }

    // Files from every script folder are appended into this one list.
    List candidateFiles = new ArrayList(5);
    for (Iterator iter = prjSrcDirs.iterator(); iter.hasNext();) {
      File projDir = (File) iter.next();
      HFileUtils.findAllFilesWithExtensions(projDir, candidateFiles, new String[] {".xpr", ".dcp", ".ini"});
    }

    if (!HCollectionUtils.isValid(candidateFiles)) {
      cleanup();
      return false;
    }
    // The first matching category wins, and files that match none of the three checks are dropped.
    for (Iterator iter = candidateFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      if (HFileView.isVivadoProjectFile(checkFile)) {
        vivadoProjectFiles.add(checkFile);
      } else if (HFileView.isVivadoCheckpointFile(checkFile)) {
        vivadoCheckpointFiles.add(checkFile);
      } else if (HFileView.isVivadoSettingsFile(checkFile)) {
        vivadoSettingsFiles.add(checkFile);
      }
    }

    // binary containers are the kernels that have a Vivado project
    binaryContainers = new ArrayList(xoccShFiles.size());
    for (Iterator iter = xoccShFiles.iterator(); iter.hasNext();) {
      File checkFile = (File) iter.next();
      List tokens = Strings.tokenizeString(checkFile.getName(), ".");
      String kernelName = (String) tokens.get(0);
      if (hasVivadoProjectFile(kernelName)) {
        binaryContainers.add(kernelName);
      }
    }
    // The names are sorted in natural String order.
    Collections.sort(binaryContainers);

    // The scan reports true even when no kernel gained a binary container.
    return true;
  }

  public static boolean processGenerateActiveDesignForInteractiveMode(final Runnable onSuccess, final ActiveDesignView designView) {

    // Returns false without showing anything unless a project is open, interactive mode is on and
    // interactive results exist.
    if ((PlanAhead.sharedInstance().getCurrentProject() == null)
        || !DesignCommands.isSDXInteractiveMode()
        || !DesignCommands.hasSDXInteractiveResults()) {
      return false;
    }
    JFrame mainFrame = PlanAhead.sharedInstance().getActiveMainWindow().getFrame();

    // Builds the target file from the checkpoint name constant with a dcp extension.
    File toFile = HFileUtils.getCanonicalFile(HFileUtils.addExtension(VIVADO_INTERACTIVE_CHECKPOINT_FILE_NAME_STR, "dcp"));

    SdxActiveDesignTask task = new SdxActiveDesignTask(toFile, mainFrame, onSuccess, designView);
    new TaskDialog(task).show();
    // True means the dialog was started, not that the checkpoint was written. The outcome is
    // reported by SdxActiveDesignTask.endTask.
    return true;
  }

  /**
   * Empties all five lists in place. scanProject calls it before scanning and on each failed scan.
   */
  public static void cleanup() {
    HCollectionUtils.clear(binaryContainers);
    HCollectionUtils.clear(xoccShFiles);
    HCollectionUtils.clear(vivadoProjectFiles);
    HCollectionUtils.clear(vivadoCheckpointFiles);
    HCollectionUtils.clear(vivadoSettingsFiles);
  }



}
