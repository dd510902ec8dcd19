/*
 * Measures regression coverage of GUI events in two passes over one static map from event name to
 * a Pair of flags (registered in sources, seen in logs). showDialog gathers options and starts a
 * TaskDialog whose task first calls collectRegisteredEvents, which scans Java sources for
 * addListener registrations. It then calls generateReport, which scans *.OUTPUT logs under the
 * chosen root and writes reportText and reportHeader. Both passes take progress and cancellation
 * from taskRunner and read optionsDialog, so showDialog must run first. The map outlives a run,
 * and generateReport resets the log flags before scanning.
 */
package ui.frmwork.regression;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.file.FileFinder;
import ui.utils.file.HFileUtils;

/**
 * Builds a coverage report by matching event names registered as listeners in the GUI sources
 * against event names found in regression OUTPUT logs. All state is static; log results are
 * reset at the start of each report.
 */
public class EventReportBuilder {
   /**
    * Replaced on each confirmed showDialog call; both scanning passes fetch their TaskStatus from
    * it, so calling them before showDialog dereferences null.
    */
   private static TaskDialog taskRunner = null;

   /**
    * Report body built by generateReport and read by EventReportTask.endTask as the dialog's
    * details text.
    */
   static StringBuilder reportText;
   /**
    * One-sentence header naming the root directory, shown as the report dialog's message.
    */
   static StringBuilder reportHeader;
   /**
    * Built once and kept, so later runs reuse it; generateReport and isSkipped read its
    * testable-only checkbox, and EventReportTask reads its root directory field.
    */
   static RunReportDialog optionsDialog;
   /**
    * Event name prefixes loaded from skipevent.txt, applied only while the testable-only box is
    * selected.
    */
   private static ArrayList skipEventPrefixes;
   /**
    * Keyed by event name in ascending String order, so every report section lists names sorted;
    * each value's first flag means registered in the sources and its second means seen in an
    * OUTPUT log.
    */
   private static TreeMap eventStatus;

   static {
      skipEventPrefixes = new ArrayList();
      eventStatus = new TreeMap();
   }

   /**
    * Returns without scanning unless the options dialog reports OK; otherwise the scanning is
    * handed to an EventReportTask run through a TaskDialog.
    */
   public static void showDialog(Frame parentFrame) {
      HSystem.loadRegressionFeatures();

      // The options dialog is created and packed only on the first call and shown again on later
      // ones.
      if (optionsDialog == null) {
         optionsDialog = new RunReportDialog(parentFrame);
         optionsDialog.pack();
      }

      optionsDialog.setLocationRelativeTo(parentFrame);
      optionsDialog.setVisible(true);
      if (!optionsDialog.isOK()) {
         return;
      }

      // Skip prefixes are loaded after confirmation and before the task starts, since isSkipped
      // reads them during generateReport.
      RegressionReport.loadListFile(skipEventPrefixes, "skipevent.txt");
      EventReportTask task = new EventReportTask(parentFrame);
      taskRunner = new TaskDialog(parentFrame, task);
      taskRunner.startLongTask();
   }

   public static void collectRegisteredEvents() {

      TaskStatus taskStatus = taskRunner.getTaskStatus();
      // Progress is indeterminate while the file list is gathered and becomes determinate once the
      // total is known.
      taskStatus.setDeterminate(false);

      // Two source trees relative to the base root directory are searched, the shared UI tree and
      // the planAhead UI tree, and their file lists are concatenated.
      String sharedSourceDir = HSystem.getRdiBaseRootDir() + "/../../src/shared/ui";
      String fileSpec = "*.java";
      ArrayList eventSrcFiles = FileFinder.findFiles(sharedSourceDir, fileSpec);

      eventSrcFiles.addAll(FileFinder.findFiles(HSystem.getRdiBaseRootDir() + "/../../src/products/planAhead/ui", fileSpec));

      taskStatus.setDeterminate(true);
      int totalFiles = eventSrcFiles.size();
      int processedFiles = 0;

      Iterator iter = eventSrcFiles.iterator();

      while (iter.hasNext()) {
         File file = (File)iter.next();
         // Cancelling stops before the next file; events already found stay in the map.
         if (taskStatus.isCanceled()) {
            break;
         }

         ++processedFiles;
         // The percent counts files started, so the 3rd of 12 files reports 25.
         taskStatus.setPercentComplete((double)processedFiles / (double)totalFiles * 100.0D);
         taskStatus.changeStatus("Parsing (" + processedFiles + " of " + totalFiles + ") " + HFileUtils.getAbsolutePath(file));
         FileInputStream fis = null;
         InputStreamReader isr = null;
         BufferedReader reader = null;

         try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, Charset.forName("UTF-8"));
            reader = new BufferedReader(isr);

            String sourceLine;
            while ((sourceLine = reader.readLine()) != null) {
                 // Only lines that register through one of the two event type classes are
                 // examined.
                 if (!sourceLine.contains("addListener(RDITclEventType") && !sourceLine.contains("addListener(SharedTclEventType")) {
                    continue;
                 }

               // event name starts after "TclEventType." and ends at the first comma
               int startRegEvent = sourceLine.indexOf("TclEventType") + 13;
               // Example: for "x.addListener(RDITclEventType.FOO_BAR, this);" the name starts 13
               // characters after "TclEventType", just past the dot, and ends at the first comma,
               // giving FOO_BAR.
               int endRegEvent = sourceLine.indexOf(",");
               int idxOfComment = sourceLine.indexOf("//");
               // The start is at least 13 here because the filter guarantees "TclEventType"
               // appears; a line with no comma, a comma before the name, or a "//" before the name
               // (a commented-out registration) is ignored.
               if (startRegEvent >= 0 && endRegEvent >= 0 && startRegEvent < endRegEvent && (idxOfComment < 0 || idxOfComment >= startRegEvent)) {
                  String eventName = sourceLine.substring(startRegEvent, endRegEvent);
                  // Text after the first space is cut, so "FOO_BAR ," becomes FOO_BAR.
                  if (eventName.contains(" ")) {
                     eventName = eventName.substring(0, eventName.indexOf(" "));
                  }

                  // An event registered in several places is entered once, and an entry already in
                  // the map keeps its flags.
                  if (!eventStatus.containsKey(eventName)) {
                     eventStatus.put(eventName, new Pair(Boolean.TRUE, Boolean.FALSE));
                  }
               }
            }

            reader.close();
         } catch (IOException e) {
            // A file that fails to read is reported to stderr and the scan continues with the next
            // file.
            e.printStackTrace();
         } finally {
            // Every stream that was opened is closed quietly here, whether reading succeeded or
            // not.
            if (fis != null) {
               HFileUtils.closeQuietly(fis);
            }

            if (isr != null) {
               HFileUtils.closeQuietly(isr);
            }

            if (reader != null) {
               HFileUtils.closeQuietly(reader);
            }

         }
      }

   }

   /**
    * Expects collectRegisteredEvents to have filled the map in the same run; rootDir is the root
    * directory chosen in the options dialog.
    */
   public static void generateReport(String rootDir) {

      TaskStatus taskStatus = taskRunner.getTaskStatus();
      taskStatus.setDeterminate(false);
      ArrayList outputFiles = FileFinder.findFiles(rootDir, "*.OUTPUT");
      taskStatus.setDeterminate(true);
      int totalFiles = outputFiles.size();
      int processedFiles = 0;



      // Before logs are read, registered entries have their seen flag cleared and entries known
      // only from earlier logs are dropped, so a previous run's results do not carry into this
      // report.
      Iterator statusIter = eventStatus.values().iterator();
      while (statusIter.hasNext()) {
         Pair status = (Pair)statusIter.next();
         if ((Boolean)status.getFirst()) {
            status.setSecond(Boolean.FALSE);
         } else {
            statusIter.remove();
         }
      }

      Iterator iter = outputFiles.iterator();

      while (iter.hasNext()) {
         File ouputFile = (File)iter.next();
         // On cancel the remaining logs are skipped, but a report is still built from the files
         // already read.
         if (taskStatus.isCanceled()) {
            break;
         }

         ++processedFiles;
         taskStatus.setPercentComplete((double)processedFiles / (double)totalFiles * 100.0D);
         taskStatus.changeStatus("Parsing (" + processedFiles + " of " + totalFiles + ") " + HFileUtils.getAbsolutePath(ouputFile));
         FileInputStream in = null;
         InputStreamReader inputStreamReader = null;
         BufferedReader br = null;

         try {
            in = new FileInputStream(ouputFile);
            inputStreamReader = new InputStreamReader(in, Charset.forName("UTF-8"));
            br = new BufferedReader(inputStreamReader);

            String logLine;
            while ((logLine = br.readLine()) != null) {
               // Event lines in a log begin with three asterisks and two spaces.
               if (logLine.startsWith("***  ")) {

                  int startRegMethod = logLine.indexOf("***  ") + 5;
                  // Example: "***  FOO_BAR (x)" gives start 5 and end 12, one before the "(", so
                  // the name is FOO_BAR; the character just before "(" is always dropped.
                  int endRegMethod = logLine.indexOf("(") - 1;
                  // A line with no "(" yields an end of -2 and is ignored.
                  if (startRegMethod >= 0 && endRegMethod >= 0 && startRegMethod < endRegMethod) {
                     String eventName = logLine.substring(startRegMethod, endRegMethod);
                     if (eventStatus.containsKey(eventName)) {

                        Pair stringBooleanPair = (Pair)eventStatus.get(eventName);
                        stringBooleanPair.setSecond(Boolean.TRUE);
                        eventStatus.put(eventName, stringBooleanPair);
                     } else {
                        // A name seen in the logs but never registered gets first FALSE, which
                        // marks it as unregistered in the report.
                        eventStatus.put(eventName, new Pair(Boolean.FALSE, Boolean.TRUE));
                     }
                  }
               }
            }

            br.close();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if (in != null) {
               HFileUtils.closeQuietly(in);
            }

            if (inputStreamReader != null) {
               HFileUtils.closeQuietly(inputStreamReader);
            }

            if (br != null) {
               HFileUtils.closeQuietly(br);
            }

         }
      }

      // Skipped names are left out of every count: registered entries form the total, those also
      // seen count as tested, and the rest are unregistered.
      int testedCount = 0;
      int registeredCount = 0;
      int unregisteredCount = 0;
      iter = eventStatus.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         if (!isSkipped((String)entry.getKey())) {
            Pair stringBooleanPair = (Pair)entry.getValue();
            if ((Boolean)stringBooleanPair.getFirst()) {
               ++registeredCount;
               if ((Boolean)stringBooleanPair.getSecond()) {
                  ++testedCount;
               }
            } else {
               ++unregisteredCount;
            }
         }
      }

// Summary
      reportText = new StringBuilder();
      appendLine(reportText, "Top Directory:    " + rootDir);
      String str = "Files Searched:   " + processedFiles;
      // The "of total" suffix appears only when the scan stopped early, which happens on cancel.
      if (processedFiles != totalFiles) {
         str = str + " of " + totalFiles;
      }
      appendLine(reportText, str);
      int percentCovered = 0;
      // The percent is truncated, so 7 of 9 reports 77; with nothing registered it stays 0 rather
      // than dividing by zero.
      if (registeredCount > 0) {
         percentCovered = (int)((double)testedCount / registeredCount * 100.0D);
      }
      appendLine(reportText, "Events Covered: " + testedCount + " of " + registeredCount + " (" + percentCovered + "%)");
      appendLine(reportText, "Unregistered events: " + unregisteredCount);
      appendLine(reportText, "");

 // Uncovered (registered but not sent)
      appendLine(reportText, "Uncovered events (registered but not tested)");
      appendLine(reportText, "--------------------------------------------");
      iter = eventStatus.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         if (!isSkipped((String)entry.getKey())) {
            Pair stringBooleanPair = (Pair)entry.getValue();
            if ((Boolean)stringBooleanPair.getFirst() && !(Boolean)stringBooleanPair.getSecond()) {
               appendLine(reportText, (String)entry.getKey());
            }
         }
      }
      appendLine(reportText, "");

// Unregistered
      appendLine(reportText, "Unregistered events (sent to GUI but GUI isn't listening)");
      appendLine(reportText, "---------------------------------------------------------");
      iter = eventStatus.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         if (!isSkipped((String)entry.getKey())) {
            Pair stringBooleanPair = (Pair)entry.getValue();
            if (!(Boolean)stringBooleanPair.getFirst() && (Boolean)stringBooleanPair.getSecond()) {
               appendLine(reportText, (String)entry.getKey());
            }
         }
      }
      appendLine(reportText, "");

// Covered (registered and sent)
      appendLine(reportText,"Covered events (registered and tested)");
      appendLine(reportText, "--------------------------------------");
      iter = eventStatus.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         if (!isSkipped((String)entry.getKey())) {
            Pair stringBooleanPair = (Pair)entry.getValue();
            if ((Boolean)stringBooleanPair.getFirst() && (Boolean)stringBooleanPair.getSecond()) {
               appendLine(reportText, (String)entry.getKey());
            }
         }
      }

 // Skipped event prefixes
      if (optionsDialog.testableOnlyCheckBox.isSelected()) {
         appendLine(reportText, "");
         appendLine(reportText, "Skipped events (from skipevents.txt)");
         appendLine(reportText, "--------------------------------------------");
         for (iter = skipEventPrefixes.iterator(); iter.hasNext(); ) {
            String skipPrefix = (String) iter.next();
            appendLine(reportText, skipPrefix);
         }
      }



      // The header is built separately from the body because the report dialog shows it as its
      // message above the scrollable text.
      reportHeader = new StringBuilder();
      String eventRootMessage = "The report below lists the Tcl events found in all OUTPUT files under " + rootDir;
      reportHeader.append(eventRootMessage);
   }

   private static void appendLine(StringBuilder report, String message) {
      report.append(message).append("\n");
   }

   /**
    * Matching is by prefix, so the prefix FOO hides both FOO and FOO_BAR; with the checkbox
    * cleared nothing is skipped.
    */
   private static boolean isSkipped(String eventName) {
      if (optionsDialog.testableOnlyCheckBox.isSelected()) {
         for (Iterator iter = skipEventPrefixes.iterator(); iter.hasNext();) {
            String skipEventPrefix = (String)iter.next();
            if (eventName.startsWith(skipEventPrefix)) {
               return true;
            }
         }
      }
      return false;
   }
}
