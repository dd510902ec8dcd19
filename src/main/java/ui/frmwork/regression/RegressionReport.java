/*
 * Builds a coverage report of which Tcl commands appear in regression scripts. show() runs the
 * options dialog, loads the skip lists and starts a ReportTask in a TaskDialog. The task calls
 * buildReport, which scans run.tcl files (and vivado.jou files if that option is on), counts
 * usages and distinct files per command, and writes reportText and detailsText. ReportTask.endTask
 * then reads those static builders to show a ReportDialog. All state lives in static fields shared
 * with UsageComparator and ReportTask, so buildReport needs show to have set taskDialog and
 * optionsDialog first.
 */
package ui.frmwork.regression;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TclCommandPanel;
import ui.utils.HSystem;
import ui.utils.file.FileFinder;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

public class RegressionReport {

  /**
   * Set by show before the task starts; buildReport reads its TaskStatus for progress and
   * cancellation.
   */
  private static TaskDialog taskDialog = null;
  /**
   * Maps each command name to its Integer usage count. It is package-visible so UsageComparator
   * can sort by it, and it is rebuilt on every buildReport.
   */
  static HashMap commandUsageCounts = null;
  /**
   * Maps each command name to a HashSet of the absolute paths of files using it; the set's size is
   * the report's Files column.
   */
  private static HashMap commandFileSets = null;
  static StringBuilder reportText;
  static StringBuilder detailsText;

  /**
   * Created once and reused on later calls to show, so values entered in its fields carry over
   * between runs.
   */
  static RunOptionsDialog optionsDialog;

  /**
   * Command prefixes to skip. loadListFile appends to this list on each show without clearing it,
   * so a second run adds the same lines again.
   */
  private static ArrayList skippedCommands = new ArrayList();

  public static void show(Frame parentFrame) {
    HSystem.loadRegressionFeatures();

    if (optionsDialog == null) {
      optionsDialog = new RunOptionsDialog(parentFrame);
      optionsDialog.pack();
    }
    optionsDialog.setLocationRelativeTo(parentFrame);
    optionsDialog.setVisible(true);
    // Cancelling the options dialog ends here, before any file is read or task started.
    if (!optionsDialog.isOK()) return;

    // Both lists are loaded even when the skip check box is off; isIgnoredCommand consults them
    // only when it is on.
    loadListFile(skippedCommands, "nongui.txt");
    loadListFile(skippedCommands, "nongui-limbo.txt");

    ReportTask reportTask = new ReportTask(parentFrame);
    taskDialog = new TaskDialog(parentFrame, reportTask);
    taskDialog.startLongTask();
  }

  /**
   * Appends every line that is not empty and does not start with '#' to the given list. The file
   * is read as UTF-8 from the regression/gui directory, resolved relative to the base root dir,
   * and lines are kept untrimmed. Any failure, such as a missing file, is printed, and the lines
   * read before it stay in the list.
   */
  public static void loadListFile(ArrayList arrayList,String listFile) {
    FileInputStream fis = null;
    InputStreamReader reader = null;
    BufferedReader bufReader = null;

    try {

      String path = HSystem.getRdiBaseRootDir() + "/../../regression/gui/" + listFile;

      File file = new File(path);

      fis = new FileInputStream(file);
      reader = new InputStreamReader(fis,Charset.forName("UTF-8"));
      bufReader = new BufferedReader(reader);
      String line = bufReader.readLine();
      while (line != null) {
        if (line.startsWith("#") || line.equals("")) {
          line = bufReader.readLine();
          continue;
        }
        arrayList.add(line);

        line = bufReader.readLine();
      }

      bufReader.close();
    } catch (Exception e) {
      HSystem.out("Error: " + e.getMessage());
      return;
    } finally {
      // The streams are closed here too, so they are released when reading fails partway.
      if (fis != null) HFileUtils.closeQuietly(fis);
      if (reader != null) HFileUtils.closeQuietly(reader);
      if (bufReader != null) HFileUtils.closeQuietly(bufReader);
    }
  }

  /**
   * Body of the long task. It reads the options dialog's check boxes and the TaskStatus of
   * taskDialog, so show must have run first.
   */
  public static void buildReport(String topDirectory) {
    TaskStatus ts = taskDialog.getTaskStatus();
    // Progress is indeterminate while the tree is searched, because the file count is unknown
    // until findFiles returns.
    ts.setDeterminate(false);

    ArrayList files = FileFinder.findFiles(topDirectory,"run.tcl");

    ArrayList runAndJouFiles = new ArrayList();
    for (Object o : files) {
      File runFile = (File) o;
      // Files with TEST_WORK anywhere in their absolute path are left out.
      if (runFile.getAbsolutePath().contains("TEST_WORK")) continue;
      runAndJouFiles.add(runFile);
    }
    if (optionsDialog.includeVivadoCheckBox.isSelected()) {
      ArrayList vivadoFiles = FileFinder.findFiles(topDirectory,"vivado.jou");
      for (Object o : vivadoFiles) {
        File vivadoFile = (File) o;
        runAndJouFiles.add(vivadoFile);
      }
    }
    files = runAndJouFiles;


    commandUsageCounts = new HashMap();
    commandFileSets = new HashMap();
    // Only names from TclCommandPanel's task list are counted. Each starts at zero usages with an
    // empty file set, so later lookups never return null.
    ArrayList allTaskNames = TclCommandPanel.getTaskNames();
    ArrayList commandNames = new ArrayList();
    ts.setDeterminate(true);

    for (Object allTaskName : allTaskNames) {
      String command = (String) allTaskName;
      if (isIgnoredCommand(command)) continue;

      commandUsageCounts.put(command,0);
      commandFileSets.put(command,new HashSet());
      commandNames.add(command);
    }

    int maxCount = files.size();
    int count = 0;

    for (Object file1 : files) {
      // Cancelling stops the scan between files. The report is still built from the files already
      // read, but endTask does not show it for a canceled task.
      if (ts.isCanceled()) {
        break;
      }
      count++;
      // For example, on the 3rd of 8 files, 3 / 8.0 * 100 = 37.5 percent.
      ts.setPercentComplete(count / (double) maxCount * 100);
      ts.changeStatus("Parsing (" + count + " of " + maxCount + ") " + HFileUtils.getAbsolutePath((File) file1));
      File file = (File) file1;
      FileInputStream fis = null;
      InputStreamReader reader = null;
      BufferedReader bufReader = null;
      try {
        fis = new FileInputStream(file);
        reader = new InputStreamReader(fis,Charset.forName("UTF-8"));
        bufReader = new BufferedReader(reader);
        String line = null;
        while((line=bufReader.readLine()) != null) {
          // Every command is tested against every line, so the work grows as lines times commands.
          for (Object commandName : commandNames) {
            String command = (String) commandName;
            // This repeats the filter from the setup loop; commandNames already holds only
            // commands that passed it.
            if (isIgnoredCommand(command)) continue;
            if (!line.contains(command)) continue;
            // A match counts only on non-comment lines, and only when the command is followed by a
            // space or ']' or is the whole trimmed line. With command foo, "foo a" and "[foo]"
            // count, while "# foo" and "foo_x" do not. A line counts once per command however
            // often the command appears in it.
            if (!line.trim().startsWith("#")) {
              if (line.contains(command + " ") || line.contains(command + "]") || line.trim().equals(command)) {
                int count2 = 1 + (Integer) commandUsageCounts.get(command);
                commandUsageCounts.put(command,count2);
                ((HashSet) commandFileSets.get(command)).add(file.getAbsolutePath());
              }
            }
          }
        }
        bufReader.close();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (fis != null) HFileUtils.closeQuietly(fis);
        if (reader != null) HFileUtils.closeQuietly(reader);
        if (bufReader != null) HFileUtils.closeQuietly(bufReader);
      }
    }

    // Sorts by descending usage count with ties in name order, which relies on commandUsageCounts
    // having been filled above.
    Collections.sort(commandNames,new UsageComparator());

    int covered = 0;
    for (Object commandName : commandNames) {
      String command = (String) commandName;
      int usageCount = (Integer) commandUsageCounts.get(command);
      if (usageCount > 0) covered++;
    }

    reportText = new StringBuilder();
    appendLine(reportText,"Top Directory:    " + topDirectory);

    // After a cancel, count is below maxCount and the line reads, for example, "Files Searched:
    // 5 of 12".
    String filesSearched = "Files Searched:   " + count;
    if (count != maxCount) filesSearched += " of " + maxCount;

    filesSearched += " (run.tcl";
    if (optionsDialog.includeVivadoCheckBox.isSelected()) filesSearched += " and vivado.jou";
    filesSearched += ")";
    appendLine(reportText,filesSearched);

    // The percentage is truncated: 7 covered of 9 gives 77.7 and prints 77%. With no commands,
    // 0/0.0 is NaN, which the cast turns into 0.
    int pct = (int) (covered / (double) commandNames.size() * 100);
    appendLine(reportText,"Commands Covered: " + covered + " of " + commandNames.size() + " (" + pct	+ "%)");
    appendLine(reportText,"");

    appendLine(reportText,"Usages\tFiles\tCommand");
    appendLine(reportText,"-------------------------------------------");

    for (Object commandName : commandNames) {
      String command = (String) commandName;
      Integer usages = (Integer) commandUsageCounts.get(command);
      Integer numberOfFiles = ((HashSet)commandFileSets.get(command)).size();

      // Writes one tab-separated row per command in sorted order, including commands with zero
      // usages.
      appendLine(reportText,usages + "\t" + numberOfFiles + "\t" + command);
    }

    if (optionsDialog.skipNonGuiCheckBox.isSelected()) {
      appendLine(reportText,"");
      appendLine(reportText,"Skipped commands (from nongui.txt and nongui-limbo.txt)");
      appendLine(reportText,"--------------------------------------------");
      for (Object skippedCommand : skippedCommands) {
        appendLine(reportText,(String)skippedCommand);
      }
    }

    // detailsText holds the explanatory sentence. ReportTask passes it as the dialog's message,
    // while reportText fills the text area.
    detailsText = new StringBuilder();
    String details0 = "The report below lists the Tcl commands found in all run.tcl ";
    if (optionsDialog.includeVivadoCheckBox.isSelected()) details0 += "and vivado.jou ";
    String detailsText2 = details0 + "files under " + topDirectory + " sorted by number of total occurrences.";
    detailsText.append(detailsText2);
  }

  private static void appendLine(StringBuilder outerReportText,String text) {
    outerReportText.append(text).append("\n");
  }

  /**
   * A command containing '::' is always ignored. With the skip box on, so is any command that
   * starts with a listed entry, so an entry foo also skips foo_bar.
   */
  private static boolean isIgnoredCommand(String command) {
    if (command.contains("::")) return true;
    if (optionsDialog.skipNonGuiCheckBox.isSelected()) {
      for (Object skippedCommand1 : skippedCommands) {
        String skippedCommand = (String) skippedCommand1;
        if (command.startsWith(skippedCommand)) return true;
      }
    }
    return false;
  }

  /**
   * Runs later on the event queue and sizes the window against the usable screen area, shrunk by
   * 25 pixels at the top and at the bottom. On Windows, for a JFrame, when that area is wider than
   * 1600 pixels, the frame is maximized and then inset by 20 pixels. Otherwise the current size
   * grows by 250 by 100, the window moves to (10,10), and it is clipped to the area. For example,
   * a 1400-wide window on a 1280-wide area becomes 1650 wide, then is clipped to 1270.
   */
  public static void resizeWindow(final Window window) {
    SwingUtilities.invokeLater(() -> {
      Rectangle screenRect = SwingUtils.LOCAL_GRAPHICS_ENVIRONMENT.getMaximumWindowBounds();
      screenRect.grow(0,-25);


      Rectangle bounds;
      if (HSystem.isWindows() && screenRect.width > ( 1600 ) && window instanceof JFrame) {
        // -- Maximize frame
        SwingUtils.maximizeFrame((JFrame)window);
        bounds = window.getBounds();
        bounds.x += 20;
        bounds.y += 20;
        bounds.width -= 50;
        bounds.height -= 70;
      } else {
        // -- Resize frame
        bounds = window.getBounds();
        bounds.width += 250;
        bounds.height += 100;
        bounds.x = 10;
        bounds.y = 10;
        if ( bounds.width + bounds.x > screenRect.width ) {
          bounds.width = screenRect.width - bounds.x;
        }
        if ( bounds.height + bounds.y > screenRect.height ) {
          bounds.height = screenRect.height - bounds.y;
        }
      }

      if (HSystem.isRobotRunningMode()) {
        HSystem.log( "Resizing Main Window Frame: " + bounds );
      }
      window.setBounds( bounds );
    });
  }

}
