/*
 * Offers a program-device action for the program/debug task. run() pops up a menu at the mouse
 * pointer with one item per device whose hardware target is open, and each item's
 * ProgramDeviceListener does the programming. The static helpers find a device's files by falling
 * back in a fixed order. The program file is the device's own file, else the bitstream of a
 * finished experiment run for the same part, else the device default. The probes file falls back
 * to an .ltx file beside the program file. assignProgramFiles applies these paths to the current
 * target's first programmable device that yields a program file.
 */
package ui.views.targetactions;

import java.awt.MouseInfo;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.cmd.DebugCommands;
import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentRun;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.frmwork.Command;

public class ProgramDeviceCommand extends ViewCommand {

   public ProgramDeviceCommand(ViewContext2 iWp) {
      super(iWp);
   }

   /**
    * Enabled when a lab server is connected and at least one device exists, whether or not its
    * target is open, so the menu built in run() can still be empty.
    */
   public boolean canRun() {
      if (!LabTools.isServerConnected()) {
         return false;
      }
      return LabTools.getAllDevices().size() > 0;
   }

   public boolean canShow() {
      return wp.isProgramDebug();
   }

   @Override
   public boolean isAvailableFor(DesignTask iTask) {
      return iTask.equals(DesignTask.PROGRAM_DEBUG);
   }

   @Override
   public boolean canRunOnTab(DesignTask iTask) {
      // Ignores the tab's task and uses the same connection and device-count check.
      return canRun();
   }

   /**
    * A null context gives an empty list. Otherwise each device with an opened target gets one
    * MenuItem wired to a listener holding that device. The raw collection holds only MenuItem
    * objects, which run() relies on when casting.
    */
   public static Collection buildDeviceMenuItems(ViewContext2 iWp) {
      ArrayList items = new ArrayList();
      if (iWp == null) {return items;}
      for (Iterator it = LabTools.getAllDevices().iterator(); it.hasNext(); ) {
         LabDevice dev = (LabDevice) it.next();
         if (!dev.getTarget().isOpened()) {continue;}
         MenuItem item = new MenuItem(dev.getName(), HIcon.DEVICE, (HResource) null);
         item.addActionListener(new ProgramDeviceListener(iWp, dev));
         items.add(item);
      }
      return items;
   }

   @Override
   public void runCommandForTab(Command cmd, DesignTask iTask) {
      if (canRunCommand()) runCommand();
   }

   public void run() {
      JPopupMenu menu = new ContextMenu();
      for (Iterator it = buildDeviceMenuItems(wp).iterator(); it.hasNext(); ) {
         menu.add((MenuItem) it.next());
      }
      // Adjust the point so it's in component coordinates
      Point pos = MouseInfo.getPointerInfo().getLocation();
      // convertPointFromScreen changes pos in place to frame coordinates. The menu then appears 10
      // pixels right of and below the pointer, so a pointer at frame point (200, 150) shows the
      // menu at (210, 160).
      SwingUtilities.convertPointFromScreen(pos, wp.getTopLevelFrame());
      // Display context menu at the mouse pointer position
      menu.show(wp.getTopLevelFrame(), pos.x + 10, pos.y + 10);
   }

   public String getHandlerName() {
      return "ProgramDevice";
   }

   /**
    * Stops at the first non-empty value. The current experiment run is used only if it is done and
    * its device with option equals the device part, ignoring case. A null project skips the run
    * step.
    */
   public static String getProgramFile(Project iProject, LabDevice iDevice) {
      String result = iDevice.getProgramFile();
      if (result.isEmpty()) {
         if (iProject != null) {
            ExperimentRun run = iProject.getCurrentExperimentRun();
            // If a run (exists and) is DONE and matches the current part, use it
            if (run != null && run.isDone() && iDevice.getPart().equalsIgnoreCase(run.getDevice().getDeviceWithOption(true))) {
               result = DebugCommands.getBitstream(run);
            }
         }
         if (result.isEmpty()) {
            result = iDevice.getDefaultProgramFile();
         }
      }
      return result;
   }

   /**
    * An explicitly set probes file wins; otherwise it is searched for beside the program file, and
    * an empty program file gives an empty result.
    */
   public static String getProbesFile(Project iProject, LabDevice iDevice) {
      String result = iDevice.getProbesFile();
      if (result.isEmpty()) {
         String programFile = getProgramFile(iProject, iDevice);
         if (!programFile.isEmpty()) {result = findLtxFile(programFile);}
      }
      return result;
   }

   public static String getDebugNetsFile(Project iProject, LabDevice iDevice) {
      String result = iDevice.getDebugNetsFile();
      // The source set is searched only in standalone mode with the HWx flow enabled. The loop
      // does not break, so the last hardware-container file found is used.
      if (result.length() == 0 && HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableHwxFlow()) {
         // find the HWx file, and reference it here
         for (Iterator it2 = iProject.getDesignMgr().getDefaultSrcSet().getSourceFiles().iterator(); it2.hasNext(); ) {
            SourceFile sourceFile = (SourceFile) it2.next();
            if (sourceFile.getFileType().isHardwareContainers()) {
               result = sourceFile.getFile().getAbsolutePath();
            }
         }
      }
      return result;
   }

   /**
    * First swaps the program file's extension for .ltx, so /out/top.bit gives /out/top.ltx, then
    * tries debug_nets.ltx in the same directory. Returns the canonical path of the first one that
    * exists, or an empty string.
    */
   public static String findLtxFile(String iProgramFile) {
      String probesFile = HFileUtils.getPathWithoutExtension(iProgramFile) + ".ltx";
      File f = new File(probesFile);
      if (!f.exists()) {
         probesFile = HFileUtils.appendFileSeparator(HFileUtils.getParentPath(iProgramFile)) + "debug_nets.ltx";
         f = new File(probesFile);
      }
      return f.exists()? HFileUtils.getCanonicalPath(probesFile) : "";
   }

   /**
    * Returns after the first programmable device that yields a program file, so later devices are
    * not touched. Default files are set only when programmable devices were seen but none yielded
    * a file, and only in standalone mode.
    */
   public static void assignProgramFiles(ViewContext2 iWp) {
      HwTarget target = LabTools.getCurrentTarget();
      if (target == null) {return;}
      boolean anyOut = false;
      for (LabDeviceIterator it2 = target.createDeviceIterator(); it2.hasNext(); ) {
         LabDevice dev = it2.nextDevice();
         if (dev.isProgrammable()) {
            // Update program and probes files
            anyOut = true;
            String programFile = getProgramFile(iWp.getProject(), dev);
            if (!programFile.isEmpty()) {
               HwCommands.setProgrammingFile(dev, programFile);
               String probesFile = getProbesFile(iWp.getProject(), dev);
               if (!probesFile.isEmpty()) {
                  HwCommands.setProbesFile(dev, probesFile);
               }
               return;
            }
         }
      }
      if (anyOut && HSystem.isLabtoolsStandaloneMode()) {
         HwCommands.setDefaultProbesProgramFiles();
      }
   }

}
