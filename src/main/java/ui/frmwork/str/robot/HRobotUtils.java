/*
 * Records a user's GUI actions as one-line script commands, each a call such as selectButton(...)
 * usually followed by a // comment, and later turns the recorded log into a compilable ROBOT Java
 * class and jar. The generate* builders read a Swing component's resource, name or visible text
 * through getResourceArg, getResourceOrNameArg, getComponentText and quoteArg. They then either
 * close the call with generateMouseEventArgs or append generateComment, and most of them return
 * null while ms_isRobotRecordingMode is false. construct shapes a command or comment line, drops
 * repeats and notes elapsed time using the shared lastCommand, lastCommandTimestamp and
 * lastComment fields, and appendLines writes lines to the STR file named by HSTRUtils. The
 * test-class builders embed that STR log, indented, inside a generated class body;
 * saveRobotJavaFile writes the source to two folders, and generateVivadoRobotTestJarFile compiles
 * and packs it with external javac and jar processes.
 */
package ui.frmwork.str.robot;

import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.JideToggleButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.actions.ResourceMenu;
import ui.actions.SubMenu;
import ui.actions.MenuItem;
import ui.data.PAEnvUtils;
import ui.data.common.ProjectSettings;
import ui.dlg.common.FileChooserField;
import ui.frmwork.CommandFailedException;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.PrefixedStreamPrinter;
import ui.utils.TimeUtils;
import ui.utils.NumberUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.svg.SvgCanvas2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.swing.tree.FilterableTree;
import ui.utils.swing.tree.CheckboxTree;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.jide.radio.RadioOption;
import ui.views.save.TaskBanner;
import ui.views.editor.CodeEditor2;
import ui.views.BaseView;
import ui.views.DockableViewFrame;

/**
 * HRESOURCE_NULL is the literal placeholder written as a command's first argument when a component
 * has no resource, and several builders compare against it to pick a shorter call form.
 * ms_isRobotRecordingMode starts true and is the gate the command builders test. The ROBOT.java
 * generator sets it false for its own duration and sets it back to true afterwards, also after an
 * exception.
 */
public class HRobotUtils {

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static final String HRESOURCE_NULL = "(HResource) null";
   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean ms_isRobotRecordingMode = true;
   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String lastComment;
   /**
    * Text of the most recent command passed to construct; comment-only lines never change it.
    * construct(String, boolean) and constructRobotCommand compare new commands against it to drop
    * exact repeats.
    */
   private static String lastCommand;
   /**
    * Time from TimeUtils.now() at which lastCommand was recorded. It stays 0 until the first
    * command and feeds both the elapsed-time line and the isLastCommand* checks.
    */
   private static long lastCommandTimestamp;
   // ---------------------------------------------------------------------------------------------------------------------------------------------------

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean appendComment(Throwable throwable) {
      // Splits the throwable's stack trace on CRLF and records each non-blank piece as its own
      // comment line, so one exception becomes several // lines in the STR file; the result is
      // appendLines' success flag.
      return HRobotUtils.appendComments(HDebugUtils.splitStackTrace(throwable, "\r\n"));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean appendComments(String... comments) {
      // Pieces that fail Strings.isValid are dropped rather than written as empty comments. If all
      // are dropped, appendLines is still called with an empty list and opens the file without
      // writing anything.
      List<String> commentList = new ArrayList<String>();
      for (String comment : comments) {
         if (Strings.isValid(comment)) {
            commentList.add("// " + comment);
         }
      }

      return HRobotUtils.appendLines(commentList);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean appendLine(String line) {
      // Wraps one line in a fixed-size list; a null line reaches Writer.append, which writes the
      // text null.
      return HRobotUtils.appendLines(Arrays.asList(line));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean appendLines(List list) {
      // Opens the STR file afresh on every call in append mode, so lines always go after what is
      // already there and no handle is held between calls. Each line gets a CRLF terminator
      // whatever the platform. Returns false only when opening or writing throws IOException; a
      // failure while closing is swallowed and the call still returns true.
      FileWriter writer = null;
      try {
         writer = new FileWriter(HSTRUtils.getSTRFile(), true);

         // The raw List is cast element by element; an element that is not a String throws
         // ClassCastException, which the IOException handler does not catch.
         for (String line : (List<String>)list) {
            writer.append(line);
            writer.append("\r\n");
         }

         writer.flush();
      } catch (IOException ex) {
         // The finally block still runs on this path, so a writer opened before the failure is
         // closed.
         return false;
      } finally {
         if (writer != null) {
            try {
               writer.close();
            } catch (IOException closeException) {
               // Gobble
            }
         }
      }

      return true;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String standardizeValue(String value) {
      // Strip HTML, special characters, suffixes and punctuation, then truncate:
      if (!Strings.isValid(value)) {
         // Input that fails Strings.isValid, null included, comes back unchanged, so a comparison
         // on standardized values still sees null as null.
         return value;
      }

      // Read from the innermost call outward: substringUpToStr on a newline and then a tab,
      // stripHTML, stripChar for each of &, >, < and ', stripEllipses, substringUpToStr on a
      // double space, '(', '.[' and '[', stripAllPunctuations, and finally truncate to 50
      // characters. Each intermediate result is trimmed, so every later step sees text with no
      // surrounding blanks. The order changes results: stripHTML runs before the angle-bracket
      // characters are removed, and the '.[' cut runs before the plain '[' cut.
      return Strings.truncate(Strings.stripAllPunctuations(Strings.substringUpToStr(Strings.substringUpToStr(Strings.substringUpToStr(Strings.substringUpToStr(
            Strings.stripEllipses(Strings.stripChar(Strings.stripChar(Strings.stripChar(Strings.stripChar(
                  Strings.stripHTML(Strings.substringUpToStr(Strings.substringUpToStr(value, "\n").trim(), "\t").trim()).trim(), '&').trim(), '>').trim(), '<')
                  .trim(), '\'').trim()), "  ").trim(), "(").trim(), ".[").trim(), "[").trim()), 50, false);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static List standardizeValues(String[] values) {
      // An invalid array yields a new empty list; otherwise the list holds one standardized entry
      // per element in the same order, so an index into it is also an index into the array.
      if (!HCollectionUtils.isValid(values)) {
         return new ArrayList<String>();
      }

      List<String> standardizedValues = new ArrayList<String>(values.length);
      for (String value : values) {
         standardizedValues.add(HRobotUtils.standardizeValue(value));
      }
      return standardizedValues;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static List standardizeValues(List values) {
      // When Strings.isValid rejects the list, the very same list object is returned; otherwise a
      // new list of standardized entries in input order is built.
      if (!Strings.isValid(values)) {
         return values;
      }

      List<String> standardizedValues = new ArrayList<String>(values.size());
      for (String value : (List<String>)values) {
         standardizedValues.add(HRobotUtils.standardizeValue(value));
      }
      return standardizedValues;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean equals(Object source, Object target, boolean contains, boolean standardizeValues, int order) {
      // Only a pair of Strings gets the contains, standardize and order options; any other pair
      // falls back to Object.equals, which needs a non-null source.
      if ((source instanceof String) && (target instanceof String)) {
         return HRobotUtils.equals((String)source, (String)target, contains, standardizeValues, order);
      }

      return source.equals(target);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean equals(String source, String target, boolean contains, boolean standardizeValues, int order) {
      // If either side is invalid, the options are ignored and plain String.equals decides, so
      // source must not be null here; two empty strings, for example, compare equal.
      if (!Strings.isValid(source) || !Strings.isValid(target)) {
         return source.equals(target);
      }

      // Both sides go through the same standardizeValue chain, so any difference that chain
      // removes cannot cause a mismatch.
      if (standardizeValues) {
         source = HRobotUtils.standardizeValue(source);
         target = HRobotUtils.standardizeValue(target);
      }

      // contains and order are handed unchanged to Strings.equals, which defines what they mean.
      return Strings.equals(source, target, contains, order);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static int indexOf(String[] source, String target, boolean contains, boolean standardizeValues, int order) {
      // -1 doubles as the not-found result, so an invalid array or target cannot be told apart
      // from a plain miss.
      if (!HCollectionUtils.isValid(source) || !Strings.isValid(target)) {
         return -1;
      }

      if (!standardizeValues) {
         // Without standardization the raw array is searched as is.
         return HCollectionUtils.indexOf(source, target, contains);
      }

      // Standardize values before searching:
      target = HRobotUtils.standardizeValue(target);

      // standardizeValues keeps one entry per element in order, so the index found in the list
      // maps back to the same position in source.
      return HCollectionUtils.indexOf(HRobotUtils.standardizeValues(source), target, contains);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder construct(String command, boolean skipDuplicateCommands) {
      // With duplicates allowed, the command is recorded even if it equals lastCommand.
      if (!skipDuplicateCommands) {
         // No constraints about duplicate commands, just issue the next command:
         return HRobotUtils.construct(command, null);
      }

      // Skip a command identical to the last one:
      if (!Strings.isValid(command) || (Strings.isValid(HRobotUtils.getLastCommand()) && command.equals(HRobotUtils.getLastCommand()))) {
         // Null, not an empty builder, marks a skipped command here: an invalid command or one
         // equal to lastCommand. Callers must check for null before appending the result.
         return null;
      }

      // Non-duplicate command:
      return HRobotUtils.construct(command, null);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder construct(String command, String comment) {
      // A comment longer than 750 characters is discarded while its command is still built; a
      // 751-character comment leaves only the command text on the line.
      if (Strings.isValid(comment) && (comment.length() > 750)) {
         // Drop overly long comments:
         comment = null;
      }

      StringBuilder strBuilder = new StringBuilder();
      // With neither a command nor a comment an empty builder comes back and none of the shared
      // fields change.
      if (!Strings.isValid(command) && !Strings.isValid(comment)) {
         return strBuilder;
      }

      // Newlines inside the comment become spaces, so a command and its comment stay on one line
      // of the STR file.
      comment = Strings.stripNewLines(comment, " ");
      if (Strings.isValid(command)) {
         long newTimestamp = TimeUtils.now();
         // The elapsed line needs an earlier command, so the first command never gets one.
         // Example: previous command at 5,000 ms and this one at 32,500 ms; the 27,500 ms gap
         // exceeds 10,000, so "// Elapsed time: 27 seconds" is written first, integer division
         // dropping the remainder.
         if (Strings.isValid(HRobotUtils.lastCommand) && ((newTimestamp - HRobotUtils.lastCommandTimestamp) > 10000L)) {
            // Record the time elapsed since the previous command:
            strBuilder
                  .append(Strings.appendLinuxNewLine("// Elapsed time: " + ((newTimestamp - HRobotUtils.lastCommandTimestamp) / 1000L) + " seconds"));
         }
         // The shared state is updated only after the gap has been measured; done earlier, the
         // difference would always be zero and no elapsed line would appear.
         HRobotUtils.lastCommand = command;
         HRobotUtils.lastCommandTimestamp = newTimestamp;

         strBuilder.append(command);
         if (Strings.isValid(comment)) {
            // When the command text already contains "//", the comment is appended with no second
            // separator and continues the existing trailing comment.
            if (!command.contains("//")) {
               strBuilder.append(" // ");
            }

            strBuilder.append(comment);
         }
         // The command line ends with Strings.appendNewLine, while the elapsed and comment-only
         // lines use appendLinuxNewLine.
         Strings.appendNewLine(strBuilder);
      } else {
         // Comment-only lines update lastComment but leave lastCommand and its timestamp alone. A
         // comment between two identical commands therefore does not stop the second from counting
         // as a duplicate, and it does not reset the elapsed-time clock.
         HRobotUtils.lastComment = comment;
         strBuilder.append(Strings.appendLinuxNewLine("// " + comment));
      }

      return strBuilder;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder constructComment(Component sourceComponent, String comment) {
      // Prefixes the comment with the component's pretty name, giving "<pretty name>: <comment>",
      // and records it as a comment-only line.
      return HRobotUtils.constructComment(SwingUtils.getPrettyName(sourceComponent) + ": " + comment);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder constructComment(ResourceHolder sourceResourceHolder, String comment) {
      // Without a resource nothing is recorded and an empty builder is returned; with one, the
      // resource's enum name prefixes the comment.
      if (sourceResourceHolder.getResource() != null) {
         return HRobotUtils.constructComment(sourceResourceHolder.getResource().getEnumName() + ": " + comment);
      } else {
         return new StringBuilder();
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder constructComment(String comment) {
      // No command is passed, so construct takes its comment-only branch and updates lastComment.
      return HRobotUtils.construct((String)null, comment);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder constructRobotCommand(STRComponent sourceSTRComponent, String comment) {
      // Records whatever command text the STR component reports, with no duplicate check.
      return HRobotUtils.construct(sourceSTRComponent.getRobotCommand(), comment);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder constructRobotCommand(STRComponent sourceSTRComponent, String comment, boolean skipDuplicateCommands) {
      if (!skipDuplicateCommands) {
         // No constraints about duplicate commands, just issue the next command:
         return HRobotUtils.constructRobotCommand(sourceSTRComponent, comment);
      }

      // Skip a command identical to the last one:
      String lastCommand = HRobotUtils.lastCommand;
      // lastCommand was copied into a local before the component is asked for its command;
      // construct changes the shared field only later.
      final String newCommand = sourceSTRComponent.getRobotCommand();

      // Nothing to record, so null tells the caller to skip.
      if (!Strings.isValid(newCommand) && !Strings.isValid(comment)) {
         return null;
      }

      // With no earlier command there is nothing to compare against. A new command equal to
      // lastCommand returns null and its comment is lost with it, while a call with no command but
      // a valid comment still reaches construct as a comment-only line.
      if (!Strings.isValid(lastCommand)) {
         // First command:
         return HRobotUtils.construct(newCommand, comment);
      } else if (Strings.isValid(newCommand) && (newCommand.equals(lastCommand))) {
         // Duplicate command:
         return null;
      }

      // Non-duplicate command:
      return HRobotUtils.construct(newCommand, comment);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void error(String robotToken, boolean exitRobot) {
      // An invalid token produces no output and neither exits nor throws, even when exitRobot is
      // true.
      if (!Strings.isValid(robotToken)) {
         return;
      }

      // stripLeadingNewlines prints any leading line breaks on their own, so the "Robot Error:"
      // prefix sits at the start of the message text.
      final String robotErrMsg = "Robot Error: " + HRobotUtils.stripLeadingNewlines(robotToken);

      // The same message goes both to the console and to the log, each preceded by the system line
      // separator.
      HSystem.out(HFileUtils.SYSTEM_LINE_SEPARATOR + robotErrMsg);
      HSystem.log(HFileUtils.SYSTEM_LINE_SEPARATOR + robotErrMsg);

      // In precommit test mode outside SDX mode the run ends through tclExit with status 0 and the
      // method returns; exitRobot, the screen capture and the exception are all skipped.
      if (!HSystem.isSDXMode() && HSystem.isPrecommitTestMode()) {
         // Exit in precommit test mode:
         HSystem.tclExit(0, false, false, true);
         return;
      }

      if (HSystem.isSDXMode()) {
         // The capture is taken before any exception is thrown, so it shows the GUI as it was when
         // the error was found.
         SwingUtils.takeScreenCapture();
      }

      if (exitRobot) {
         // In SDX mode, or when timers are not all disabled, the failure is thrown as
         // IllegalStateException carrying the message. Otherwise a second error call with
         // exitRobot false, which cannot recurse again, logs a timestamped exit notice and
         // HSystem.exit(-1, false) ends the process.
         if (HSystem.isSDXMode() || !HTimer.isDisableAllTimers()) {
            throw new IllegalStateException(robotErrMsg);
         } else {
            // All timers are disabled: exit instead of throwing:
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", false);
            HSystem.exit(-1, false);
         }
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void error(String robotToken, Component component, boolean exitRobot) {
      // Unlike error(String, boolean), the token is not checked for validity, there is no SDX test
      // and no screen capture. The component's toString and simple class name are appended in
      // brackets, as "[<toString>: <class name>]".
      final String robotErrMsg = "Robot Error: " + HRobotUtils.stripLeadingNewlines(robotToken) + " [" + component + ": " +
                                 SwingUtils.getSimpleClassName(component, true, true) + "]";

      HSystem.out(HFileUtils.SYSTEM_LINE_SEPARATOR + robotErrMsg);
      HSystem.log(HFileUtils.SYSTEM_LINE_SEPARATOR + robotErrMsg);

      // Precommit test mode wins over exitRobot here too: tclExit with status 0, then return.
      if (HSystem.isPrecommitTestMode()) {
         // Exit in precommit test mode:
         HSystem.tclExit(0, false, false, true);
         return;
      }

      if (exitRobot) {
         throw new IllegalStateException(robotErrMsg);
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateFunction(String functionName, String... args) {
      // Shorthand with no comment and every argument kept; ("delay", "500") gives "delay(500);".
      return HRobotUtils.generateFunction(functionName, false, args);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateFunction(String functionName, boolean skipEmptyArgs, String... args) {
      // Same, but lets the caller drop empty and "null" arguments.
      return HRobotUtils.generateFunctionWithComment(functionName, null, skipEmptyArgs, args);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateFunctionWithComment(String functionName, String comment, String... args) {
      // Keeps every argument and adds the given trailing comment.
      return HRobotUtils.generateFunctionWithComment(functionName, comment, false, args);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateFunctionWithComment(String functionName, String comment, boolean skipEmptyArgs, String... args) {
      // Builds "name(arg1, arg2);" by appending each argument followed by ", " and then cutting
      // the last two characters. Example: ("foo", "note", false, "a", "b") gives "foo(a, b); //
      // note". At least one argument must be appended, because the cut always removes two
      // characters.
      StringBuilder strBuilder = new StringBuilder(25);
      strBuilder.append(functionName);
      strBuilder.append("(");
      for (String arg : args) {
         // With skipEmptyArgs set, an argument is dropped if it fails Strings.isValid or equals
         // "null" in any letter case; without it every argument is written, a null one as the text
         // null.
         if (!skipEmptyArgs || (Strings.isValid(arg) && !arg.equalsIgnoreCase("null"))) {
            strBuilder.append(arg);
            strBuilder.append(", ");
         }
      }
      strBuilder.setLength(strBuilder.length() - 2);
      strBuilder.append(")");
      strBuilder.append(";");

      if (Strings.isValid(comment)) {
         // Comment:
         strBuilder.append(" // " + comment);
      }

      return strBuilder.toString();
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateApplyEnterCommand(JComponent component) {
      // As in most builders here, nothing is generated while recording is switched off, and null
      // tells the caller there is no command to record.
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // A component with neither a resource nor a usable name cannot be addressed on replay, so no
      // command is built.
      if (!HResourceUtils.hasResourceOrName(component, true)) {
         return null;
      }

      // Produces, for example, applyEnter(SOME_ENUM, "typed text"); followed by " // " and the
      // component's simple class name.
      String command = "applyEnter" + "(" + HRobotUtils.getResourceOrNameArg(component) + ", " + HRobotUtils.getComponentText(component) + ");";

      return (command + HRobotUtils.generateComment(component, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateApplyEnterCommand(JComponent component, boolean skipCommandInDialog) {
      // When the caller asks for it, Enter inside a dialog that isIgnoreEnterKeyEvent reports as
      // auto-processing Enter yields no command.
      if (skipCommandInDialog && HRobotUtils.isIgnoreEnterKeyEvent(component)) {
         return null;
      }

      return HRobotUtils.generateApplyEnterCommand(component);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateApplyEscapeCommand(JComponent component) {
      // Mirrors the Enter builder but records an applyEscape call.
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(component, true)) {
         return null;
      }

      String command = "applyEscape" + "(" + HRobotUtils.getResourceOrNameArg(component) + ", " + HRobotUtils.getComponentText(component) + ");";

      return (command + HRobotUtils.generateComment(component, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateApplyEscapeCommand(JComponent component, boolean skipCommandInDialog) {
      // Only base dialogs are consulted for Escape, so unlike Enter a wizard dialog never
      // suppresses the command.
      if (skipCommandInDialog && HRobotUtils.isIgnoreEscapeKeyEvent(component)) {
         return null;
      }

      return HRobotUtils.generateApplyEscapeCommand(component);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCloseFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command;
      // WallE mode names the frame by its title alone; otherwise the resource argument comes
      // first. For a DockableViewFrame getResourceArg would give the placeholder in WallE mode
      // anyway.
      if (HRobotUtils.isWallE()) {
         command = "closeFrame(" + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      } else {
         command = "closeFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      }

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCloseMainWindowCommand(JFrame rdiMainWindow) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // The window title is placed between quotes directly rather than through quoteArg, so it is
      // neither trimmed nor stripped of quotes and a null title appears as the text null; no
      // resource check applies.
      String command = "closeMainWindow(\"" + rdiMainWindow.getTitle() + "\");";

      return (command + HRobotUtils.generateComment(rdiMainWindow, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCloseTaskCommand(String commandName, String taskName, String taskViewName) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // quoteArg gets no component here, so double quotes are removed from each name rather than
      // escaped and an invalid name becomes (String) null. No class-name comment is added because
      // there is no component.
      final String command = "closeTask" + "(" + HRobotUtils.quoteArg(null, commandName) + ", " + HRobotUtils.quoteArg(null, taskName) + ", " +
                             HRobotUtils.quoteArg(null, taskViewName) + ");";
      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCloseViewCommand(BaseView view) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(view, true)) {
         return null;
      }

      // For example closeView(VIEW_ENUM, "Title"); where the text argument is the view title
      // returned by getComponentText.
      String command = "closeView" + "(" + HRobotUtils.getResourceArg(view) + ", " + HRobotUtils.getComponentText(view) + ");";

      return (command + HRobotUtils.generateComment(view, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCollapseTreeCommand(JTree tree, TreePath currentPath) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // JTree.getRowForPath gives -1 when the path is not currently visible, and that -1 is
      // recorded as is.
      int row = tree.getRowForPath(currentPath);

      // The call is left open after the row; generateMouseEventArgsAndComment supplies ");" (no
      // flags, since the event is null) and the trailing comment.
      String command = "collapseTree" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, HTreeUtils.treePathToString(currentPath)) +
                       ", " + row;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateCollapseTreeTableCommand(HTreeTable tree, int row) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // All cell values of the row joined with " ; " identify it. formatTextArg with forComponent
      // false turns newlines into ". ", drops double quotes, doubles backslashes and writes
      // (String) null for an empty row.
      String rowText = HRobotUtils.formatTextArg(tree, HTableUtils.getAllValuesAsDelimiterSeparatedString(tree, row, " ; "), false);

      // Tree tables are addressed through getResourceArg only, never by component name, unlike the
      // JTree commands.
      String command = "collapseTreeTable" + "(" + HRobotUtils.getResourceArg(tree) + ", " + rowText + ", " + row;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateComment(Component component, boolean shiftDown, boolean controlDown, boolean altDown, boolean popupTrigger, boolean doubleClick) {
      // Builds the comment from flags rather than an event; shift plus double-click on a JTree
      // gives " // JTree - Shift Key - Double Click".
      return HRobotUtils.generateComment(SwingUtils.getSimpleClassName(component, true, true), shiftDown, controlDown, altDown, popupTrigger, doubleClick);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateComment(Component component, MouseEvent me) {
      // A null component gives an empty comment, which lets generateTypeControlKeyCommand pass a
      // null holder.
      if (component == null) {
         return "";
      }

      // Include component simple class name as a comment:
      String comment = " // " + SwingUtils.getSimpleClassName(component, true, true);
      // Mouse modifiers become " - Shift Key" style suffixes after the class name.
      if (me != null) {
         comment += HRobotUtils.generateMouseEventComment(me);
      }

      // Print warning message about component missing RDI resource:
      if (HSystem.isRobotRecordingMode() && !HResourceUtils.hasResource(component) && !(component instanceof Window)) {
         // The missing-resource banner is printed only when HSystem reports recording mode, a
         // separate check from ms_isRobotRecordingMode, and never for windows. It touches the
         // console only, not the returned comment.
         final String componentText = HRobotUtils.getComponentText(component);
         HSystem.out("===========================================================================================================");
         if (Strings.isValid(componentText)) {
            HSystem.out("WARNING: MISSING RESOURCE: " + componentText + " [" + SwingUtils.getSimpleClassName(component, true, true) + "]");
         } else {
            HSystem.out("WARNING: MISSING RESOURCE: " + SwingUtils.getSimpleClassName(component, true, true));
         }
         HSystem.out("===========================================================================================================");
      }

      return comment;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateComment(String simpleClassName, boolean shiftDown, boolean controlDown, boolean altDown, boolean popupTrigger,
                                        boolean doubleClick) {
      // Same suffix scheme as the component overload, for callers that already have a class name.
      String comment = " // " + simpleClassName;
      return (comment + HRobotUtils.generateMouseEventComment(shiftDown, controlDown, altDown, popupTrigger, doubleClick));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDelayCommand(int milliseconds) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // 1500 gives delay(1500);.
      return "delay(" + milliseconds + ");";
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDismissDialog(Dialog dialog) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // The dialog is identified by its title; a null or over-1000-character title becomes
      // (String) null through quoteArg.
      String command = "dismissDialog" + "(" + HRobotUtils.quoteArg(dialog, dialog.getTitle()) + ");";

      return (command + HRobotUtils.generateComment(dialog, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDismissFileChooserCommand() {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      return "dismissFileChooser();";
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDismissFolderChooserCommand() {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      return "dismissFolderChooser();";
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDismissMenu(JMenu menu) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      String command;
      // In WallE mode the menu is named by its text only; otherwise by resource argument and text.
      if (HRobotUtils.isWallE()) {
         command = "dismissMenu(" + HRobotUtils.getComponentText(menu) + ");";
      } else {
         command = "dismissMenu(" + HRobotUtils.getResourceArg(menu) + ", " + HRobotUtils.getComponentText(menu) + ");";
      }

      return (command + HRobotUtils.generateComment(menu, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDockFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      // No WallE branch here, so the resource argument is always written.
      String command = "dockFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateDragTreeCommand(JTree tree, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // A drag needs a pointer position; without an event, or when the point is not over a node,
      // no command is built.
      TreePath treePath = me == null ? null : tree.getPathForLocation(me.getX(), me.getY());

      int row = treePath == null ? -1 : tree.getRowForPath(treePath);
      String treePathString;

      if (treePath == null) {
         // Null Tree Path:
         return null;
      } else {
         // TreePath.toString gives the bracketed form such as "[root, child]", not the
         // HTreeUtils.treePathToString form used by the other tree commands, so drag commands
         // carry a different path format.
         treePathString = treePath.toString();
      }

      String command = "dragTree" + "(" + HRobotUtils.getResourceArg(tree) + ", " + HRobotUtils.quoteArg(tree, treePathString) + ", " + row;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateEditTableCommand(JTable table, int row, int column) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(table, true)) {
         return null;
      }

      // JTable.getValueAt takes view row and column indices, the same indices written into the
      // command.
      Object value = table.getValueAt(row, column);

      // Cells whose value is null, whose text fails Strings.isValid, or whose type is none of
      // those four, such as a Boolean, produce no command.
      if ((value == null) || !Strings.isValid(value.toString()) || !((value instanceof String) || (value instanceof Float) || (value instanceof Double) ||
                                                                     (value instanceof Integer))) {
         // Only String, Float, Double and Integer cell values are recorded:
         return null;
      }

      // The cell text goes through formatTextArg rather than quoteArg, so it is not trimmed, has
      // no 1000-character limit and keeps any HTML.
      String cellText = HRobotUtils.formatTextArg(table, value.toString(), false);

      String headerText = "";
      // Without a column model or column the header text stays empty, which formatTextArg writes
      // as (String) null.
      if ((table.getColumnModel() != null) && (table.getColumnModel().getColumn(column) != null)) {
         headerText = table.getColumnModel().getColumn(column).getHeaderValue().toString();
      }

      // Include the table header name in the command:
      String columnName = HRobotUtils.formatTextArg(table, headerText, false);
      // Example: editTable(TABLE_ENUM, "42", 3, "Width", 1); for row 3, column 1 under header
      // Width.
      String command = "editTable" + "(" + HRobotUtils.getResourceOrNameArg(table) + ", " + cellText + ", " + row + ", " + columnName + ", " + column + ");";

      return (command + HRobotUtils.generateComment(table, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateExpandTreeCommand(JTree tree, TreePath currentPath) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      int row = tree.getRowForPath(currentPath);

      // Same shape as collapseTree: left open after the row so the mouse-argument helper can close
      // it.
      String command = "expandTree" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, HTreeUtils.treePathToString(currentPath)) +
                       ", " + row;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateExpandTreeTableCommand(HTreeTable tree, int row) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      String rowCommand = HRobotUtils.formatTextArg(tree, HTableUtils.getAllValuesAsDelimiterSeparatedString(tree, row, " ; "), false);

      // Uses the same " ; " joined row text as collapseTreeTable, so both commands identify a row
      // the same way.
      String command = "expandTreeTable" + "(" + HRobotUtils.getResourceArg(tree) + ", " + rowCommand + ", " + row;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateFloatFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      // floatFrame has no WallE variant and always writes the resource argument.
      String command = "floatFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMaximizeFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         command = "maximizeFrame(" + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      } else {
         command = "maximizeFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      }

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMaximizeViewCommand(BaseView view) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(view, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         // In WallE mode the view is named by its simple class name in quotes instead of by
         // resource and title.
         command = "maximizeView(\"" + SwingUtils.getSimpleClassName(view) + "\");";
      } else {
         command = "maximizeView(" + HRobotUtils.getResourceArg(view) + ", " + HRobotUtils.getComponentText(view) + ");";
      }

      return (command + HRobotUtils.generateComment(view, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMinimizeFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         command = "minimizeFrame(" + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      } else {
         command = "minimizeFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      }

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventArgs(boolean shiftDown, boolean controlDown, boolean altDown, boolean popupTrigger, boolean doubleClick,
                                               boolean addPadding) {
      // Produces the tail of a call: ");" alone when no flag is set and padding is off, otherwise
      // all five flags in the fixed order shift, control, alt, popup, double-click. Control alone
      // gives ", false, true, false, false, false);".
      String command = "";
      String shiftDownStr = Boolean.toString(shiftDown);
      String controlDownStr = Boolean.toString(controlDown);
      String altDownStr = Boolean.toString(altDown);
      String isPopupTriggerStr = Boolean.toString(popupTrigger);
      String doubleClickStr = Boolean.toString(doubleClick);

      // addPadding forces all five flags to be written even when every one is false.
      if (shiftDown || controlDown || altDown || popupTrigger || doubleClick || addPadding) {
         command += ", " + shiftDownStr + ", " + controlDownStr + ", " + altDownStr + ", " + isPopupTriggerStr + ", " + doubleClickStr + ");";
      } else {
         command += ");";
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventArgs(MouseEvent me, boolean addPadding) {
      if (me == null) {
         // A null event counts as no modifiers at all.
         return HRobotUtils.generateMouseEventArgs(false, false, false, false, false, addPadding);
      }

      return HRobotUtils.generateMouseEventArgs(me.isShiftDown(), me.isControlDown(), me.isAltDown(), SwingUtils.isPopupTrigger(me), SwingUtils.isDoubleClick(me),
                                                addPadding);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventArgsAndComment(Component component, MouseEvent me) {
      return HRobotUtils.generateMouseEventArgsAndComment(component, me, false);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventArgsAndComment(Component component, MouseEvent me, boolean addPadding) {
      // Arguments come first and the comment second, so the result reads ", true, false, false,
      // false, false); // Class - Shift Key" or "); // Class".
      return (HRobotUtils.generateMouseEventArgs(me, addPadding) + HRobotUtils.generateComment(component, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventComment(boolean shiftDown, boolean controlDown, boolean altDown, boolean popupTrigger, boolean doubleClick) {
      // Each set flag appends " - <name>" in the order shift, control, alt, popup, double-click;
      // shift and popup give " - Shift Key - Popup Trigger", and no flags give the empty string.
      String mouseEventComment = "";
      if (shiftDown) {
         mouseEventComment += " - " + "Shift Key";
      }

      if (controlDown) {
         mouseEventComment += " - " + "Control Key";
      }

      if (altDown) {
         mouseEventComment += " - " + "Alt Key";
      }

      if (popupTrigger) {
         mouseEventComment += " - " + "Popup Trigger";
      }

      if (doubleClick) {
         mouseEventComment += " - " + "Double Click";
      }

      return mouseEventComment;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMouseEventComment(MouseEvent me) {
      // Needs a non-null event; generateComment calls it only after checking.
      return HRobotUtils.generateMouseEventComment(me.isShiftDown(), me.isControlDown(), me.isAltDown(), SwingUtils.isPopupTrigger(me), SwingUtils.isDoubleClick(me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateMsgViewCrossProbeCommand(JTree tree, String messagePath) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // The message path is placed between quotes directly, without quoteArg, so its quotes and
      // backslashes are left as they are.
      String command = "messagesViewCrossProbe" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", \"" + messagePath + "\"";

      return (command + HRobotUtils.generateMouseEventArgsAndComment(tree, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateRestoreFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command = "restoreFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateRunCommand(String command) {
      // This builder has no recording-mode gate, so it returns a command even while recording is
      // off; quoteArg without a component removes double quotes from the command text.
      return "runCommand" + "(" + HRobotUtils.quoteArg(null, command) + ");";
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder generateSDXRobotTestClass(String robotSTRPath, boolean addExit) {
      // Builds the source of a test class for the imported robot base class: runTest holds the STR
      // log indented under a // STR marker, while endTest and exceptionCaught only call super. The
      // header lines record the user name, the current time and the product version and build
      // strings.
      final String indent = "     ";
      // The builder starts with room for 100,000 characters because the whole STR log is embedded
      // in it.
      StringBuilder buf = new StringBuilder(100000);

      buf.append("import com.xilinx.sdx.robot.SDXRobot;");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);
      buf.append("// generated by " + HSystem.getUserName() + " on " + TimeUtils.getCurrentTimePretty());
      Strings.appendNewLine(buf);
      buf.append("// " + PAEnvUtils.sharedInstance().getFullProductVersionStr());
      Strings.appendNewLine(buf);
      buf.append("// " + PAEnvUtils.sharedInstance().getFullBuildStr());
      Strings.appendNewLine(buf);
      buf.append("// Copyright 1986-2018 Acme Logic, Inc. All Rights Reserved.");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("public class SDXRobotTest extends SDXRobot {");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("    @Override");
      Strings.appendNewLine(buf);
      buf.append("    public void runTest() {");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append(indent + "   // STR");
      Strings.appendNewLine(buf);
      // Each log line is prefixed with the indent plus three spaces so it sits inside runTest;
      // getStrLogIndented drops blank log lines.
      buf.append(HRobotUtils.getStrLogIndented(robotSTRPath, indent + "   "));
      Strings.appendNewLine(buf);

      buf.append("    }");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("    @Override");
      Strings.appendNewLine(buf);
      buf.append("    public void endTest(boolean hasErrors) {");
      Strings.appendNewLine(buf);

      buf.append(indent + "   super.endTest(hasErrors);");
      Strings.appendNewLine(buf);

      buf.append("    }");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("    @Override");
      Strings.appendNewLine(buf);
      buf.append("    public void exceptionCaught(Exception ex) {");
      Strings.appendNewLine(buf);

      buf.append(indent + "   super.exceptionCaught(ex);");
      Strings.appendNewLine(buf);

      buf.append("    }");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("}");
      Strings.appendNewLine(buf);

      return buf;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectAbstractButtonCommand(AbstractButton button) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // JMenu must be tested before JMenuItem because JMenu is a JMenuItem subclass and would
      // otherwise take the item path. Any other button, such as a plain JToggleButton, yields
      // null. Check boxes are recorded with toggle false, so the state written is the current one.
      if (button instanceof JButton) {
         return HRobotUtils.generateSelectButtonCommand(button);
      } else if (button instanceof JRadioButton) {
         return HRobotUtils.generateSelectRadioButtonCommand((JRadioButton)button);
      } else if (button instanceof JCheckBox) {
         return HRobotUtils.generateSelectCheckBoxCommand((JCheckBox)button, false);
      } else if (button instanceof JMenu) {
         return HRobotUtils.generateSelectMenuItemCommand((JMenu)button);
      } else if (button instanceof JMenuItem) {
         return HRobotUtils.generateSelectMenuItemCommand((JMenuItem)button);
      } else {
         return null;
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectButtonCommand(AbstractButton button) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // isComponentNamed also accepts a button that has only visible text, so an unnamed button
      // with a label can still be recorded.
      if (!HRobotUtils.isComponentNamed(button)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         // Buttons with a fixed description or a suppressed tooltip are addressed by name and
         // text; if either is missing the placeholder is written with the name alone. This rule is
         // identical in both modes.
         if (((button instanceof ResourceButton2) && ((ResourceButton2)button).isDescriptionFixed()) ||
             ((button instanceof ResourceButton) && ((ResourceButton)button).isTooltipSuppressed())) {
            if (Strings.isValid(button.getName()) && Strings.isValid(button.getText())) {
               command = "selectButton(" + HRobotUtils.quoteArg(button, button.getName()) + ", " + HRobotUtils.quoteArg(button, button.getText()) + ");";
            } else {
               command = "selectButton(" + HRobotUtils.HRESOURCE_NULL + ", " + HRobotUtils.quoteArg(button, button.getName()) + ");";
            }
         } else if (button instanceof ResourceButton3) {
            // Select the button by its tool-tip:
            final String toolTip = button.getToolTipText();
            // ResourceButton3 is addressed by class name and tooltip; the tooltip is inserted
            // without quoteArg, so a null tooltip appears as the text null between the quotes.
            command = "selectMoreButton" + "(" + "\"" + button.getClass().getSimpleName() + "\", " + "\"" + toolTip + "\"" + ");";
         } else {
            // Use the title of the internal frame, dialog or task banner the button lives in:
            final String topLevelAncestorTitle;
            // The first match wins: internal frame title, then the title of a JDialog top-level
            // ancestor, then the class name of an enclosing TaskBanner, then the class name of
            // whatever top-level ancestor exists.
            if (SwingUtils.getInternalFrameAncestor(button) != null) {
               topLevelAncestorTitle = SwingUtils.getInternalFrameAncestor(button).getTitle();
            } else if (SwingUtils.getTopLevelAncestor(button) instanceof JDialog) {
               topLevelAncestorTitle = ((JDialog)SwingUtils.getTopLevelAncestor(button)).getTitle();
            } else if (SwingUtils.getParentOfType(button, TaskBanner.class) != null) {
               topLevelAncestorTitle = SwingUtils.getSimpleClassName(SwingUtils.getParentOfType(button, TaskBanner.class));
            } else {
               topLevelAncestorTitle = SwingUtils.getSimpleClassName(SwingUtils.getTopLevelAncestor(button));
            }

            command = "selectButton" + "(" + HRobotUtils.quoteArg(button, topLevelAncestorTitle) + ", " + HRobotUtils.getComponentText(button) + ");";
         }
      } else {
         if (((button instanceof ResourceButton2) && ((ResourceButton2)button).isDescriptionFixed()) ||
             ((button instanceof ResourceButton) && ((ResourceButton)button).isTooltipSuppressed())) {
            if (Strings.isValid(button.getName()) && Strings.isValid(button.getText())) {
               command = "selectButton(" + HRobotUtils.quoteArg(button, button.getName()) + ", " + HRobotUtils.quoteArg(button, button.getText()) + ");";
            } else {
               command = "selectButton(" + HRobotUtils.HRESOURCE_NULL + ", " + HRobotUtils.quoteArg(button, button.getName()) + ");";
            }
         } else if (!HResourceUtils.hasResource(button) && Strings.isValid(button.getName()) && Strings.isValid(button.getText())) {
            // No resource: use the button name:
            command = "selectButton(" + HRobotUtils.quoteArg(button, button.getName()) + ", " + HRobotUtils.getComponentText(button) + ");";
         } else {
            // Reached when the button has a resource, or lacks a name or text; getResourceArg
            // writes the placeholder when no resource exists, whereas the branch above uses the
            // quoted name for unresourced buttons that have both.
            command = "selectButton" + "(" + HRobotUtils.getResourceArg(button) + ", " + HRobotUtils.getComponentText(button) + ");";
         }
      }

      // The class-name comment is added before the toggle state so the state ends the line.
      command += HRobotUtils.generateComment(button, null);

      // For toggle buttons, append the state the command will toggle to:
      if (button instanceof JideToggleButton) {
         // The negation of the current selection is written, so an unselected toggle button's line
         // ends ": TRUE".
         command += ": " + Boolean.toString(!((JideToggleButton)button).isSelected()).toUpperCase();
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectCheckBoxCommand(JCheckBox checkBox, boolean toggle) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HRobotUtils.isComponentNamed(checkBox)) {
         return null;
      }

      // With toggle set, the opposite of the current state is recorded, false for a checked box.
      // The same value closes the line in upper case, as in selectCheckBox(CB_ENUM, "Label",
      // false); // JCheckBox: FALSE.
      String stateStr = Boolean.toString(toggle ? !checkBox.isSelected() : checkBox.isSelected()).toLowerCase();
      String command = "selectCheckBox" + "(" + HRobotUtils.getResourceArg(checkBox) + ", " + HRobotUtils.getComponentText(checkBox) + ", " + stateStr + ");";

      return ((command + HRobotUtils.generateComment(checkBox, null)) + ": " + stateStr.toUpperCase());
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectCheckBoxListCommand(ResourceCheckBoxList checkBoxList, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(checkBoxList, true)) {
         return null;
      }

      // Determine which check-box list item was clicked:
      int selectedIndex = me == null ? -1 : checkBoxList.locationToIndex(me.getPoint());
      // JList.locationToIndex returns the nearest cell and -1 only for an empty list, so with an
      // event a click below the last row records the last item; a missing event also gives -1
      // here.
      if (selectedIndex == -1) {
         // Can't dump command unless user clicked on a selectable check box:
         return null;
      }

      Object item = checkBoxList.getModel().getElementAt(selectedIndex);
      if (item == null) {
         // Failed to find check box list item:
         return null;
      }

      // The item is identified by its toString text and its index.
      String command = "selectCheckBoxList" + "(" + HRobotUtils.getResourceArg(checkBoxList) + ", " + HRobotUtils.quoteArg(checkBoxList, item.toString()) + ", " +
                       selectedIndex;

      // The event is not passed on, so modifier flags are never recorded for check-box lists and
      // the call always closes with ");".
      command += HRobotUtils.generateMouseEventArgsAndComment(checkBoxList, null);

      // The selection state read at this moment follows the comment, for example " - True".
      return (command + " - " + Strings.capitalize(Boolean.toString(checkBoxList.getCheckBoxListSelectionModel().isSelectedIndex(selectedIndex))));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectCheckBoxTreeCommand(CheckboxTree tree, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // Path choice: a mouse event uses the node under the pointer, a key event the current
      // selection, and no event leaves null for the fallback below.
      TreePath treePath = (me == null && ke == null) ? null : (me != null) ? tree.getPathForLocation(me.getX(), me.getY()) : tree.getSelectionPath();
      if ((treePath == null) && (me != null)) {
         // A click off any node still resolves to the closest row, so null after this means the
         // tree has no rows.
         treePath = tree.getClosestPathForLocation(me.getX(), me.getY());
      } else if ((treePath == null) && (me == null) && (ke == null)) {
         // No event: use the current mouse location:
         Point mouseLocation = MouseInfo.getPointerInfo().getLocation();
         // The pointer position is in screen coordinates and is converted in place to tree
         // coordinates before the closest path is looked up.
         SwingUtilities.convertPointFromScreen(mouseLocation, tree);

         treePath = tree.getClosestPathForLocation(mouseLocation.x, mouseLocation.y);
      }

      int row = treePath == null ? -1 : tree.getRowForPath(treePath);
      String command;

      boolean isNode = false;
      if (treePath == null) {
         // Placeholder arguments keep the call shape: null path, row -1, not a node, not on the
         // box, TriState.Unknown.
         command = "selectCheckBoxTree(" + HRobotUtils.getResourceOrNameArg(tree) + ", null, -1, false, false, TriState.Unknown";
      } else {
         // Whether the pointer is on the check box itself and the node's tri-state are both
         // recorded; a key event hands a null mouse event to isMouseOnCheckBox.
         boolean stateBoolean = tree.isMouseOnCheckBox(treePath, me);
         TriState state = tree.getTriState(treePath);
         Object lastComponent = treePath.getLastPathComponent();
         String treePathString = HTreeUtils.treePathToString(treePath);
         if (lastComponent instanceof DefaultMutableTreeNode) {
            // Node status is only asked for DefaultMutableTreeNode paths; any other node type
            // writes false.
            isNode = HTreeUtils.isNode(treePath);
            command = "selectCheckBoxTree(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, treePathString) + ", " + row + ", " + isNode +
                      ", " + stateBoolean + ", " + state;
         } else {
            command = "selectCheckBoxTree(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, treePathString) + ", " + row + ", " + false +
                      ", " + stateBoolean + ", " + state;
         }
      }

      command += HRobotUtils.generateMouseEventArgsAndComment(tree, me);

      if (isNode) {
         command += " - " + "Node";
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectCodeEditorCommand(CodeEditor2 codeEditor, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(codeEditor, true)) {
         return null;
      }

      int row = codeEditor.yToLine(me.getY());
      int column = codeEditor.xToColumn(row, me.getX());

      // Raw pixel coordinates from the event are recorded, so the event must not be null.
      String command = "selectCodeEditor" + "(" + HRobotUtils.getResourceOrNameArg(codeEditor) + ", " + me.getX() + ", " + me.getY();

      return (command + HRobotUtils.generateMouseEventArgsAndComment(codeEditor, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectComboBoxCommand(JComboBox comboBox) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(comboBox, true)) {
         return null;
      }

      int selectedIndex = comboBox.getSelectedIndex();

      // When the combo's popup list exists, its selected index replaces the combo's own.
      JList popupList = ComboBoxUtils.getPopupList(comboBox);
      if (popupList != null) {
         selectedIndex = popupList.getSelectedIndex();
      }

      // Nothing selected and no text means nothing to replay; an editable combo with typed text is
      // still recorded with index -1.
      if ((selectedIndex == -1) && !HRobotUtils.hasComponentText(comboBox)) {
         return null;
      }

      String command = "selectComboBox" + "(" + HRobotUtils.getResourceOrNameArg(comboBox) + ", " + HRobotUtils.getComponentText(comboBox) + ", " + selectedIndex +
                       ");";

      return (command + HRobotUtils.generateComment(comboBox, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectGraphicalViewCommand(GraphicalView graphicalView, Point mouseLoc, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(graphicalView, true)) {
         return null;
      }

      // The position comes from mouseLoc, not from the event, so mouseLoc must be non-null while
      // the event may be null.
      String command = "selectGraphicalView" + "(" + HRobotUtils.getResourceArg(graphicalView) + ", " + mouseLoc.x + ", " + mouseLoc.y;

      return (command + HRobotUtils.generateMouseEventArgsAndComment(graphicalView, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectHyperlinkCommand(EditorPane editorPane, String hyperlink, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(editorPane, true)) {
         return null;
      }

      // The hyperlink text is quoted, and the comment carries the event's modifiers.
      String command = "selectHyperlink" + "(" + HRobotUtils.getResourceArg(editorPane) + ", " + HRobotUtils.quoteArg(editorPane, hyperlink) + ");";

      return (command + HRobotUtils.generateComment(editorPane, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectLabelCommand(JLabel label, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      String command;
      // Labels get no resource or name check. In WallE mode the label is placed by its internal
      // frame's title, or that frame's class name when the title is empty, or an empty title
      // outside any frame, which quoteArg writes as (String) null.
      if (HRobotUtils.isWallE()) {
         final BaseView internalFrameAncestor = SwingUtils.getInternalFrameAncestor(label);
         String topLevelAncestorTitle = "";
         if (internalFrameAncestor != null) {
            topLevelAncestorTitle = internalFrameAncestor.getTitle();
            if (topLevelAncestorTitle.isEmpty()) {
               topLevelAncestorTitle = internalFrameAncestor.getClass().getSimpleName();
            }
         }
         command = "selectLabel" + "(" + HRobotUtils.quoteArg(null, topLevelAncestorTitle) + ", " + HRobotUtils.getComponentText(label);
      } else {
         command = "selectLabel" + "(" + HRobotUtils.getResourceArg(label) + ", " + HRobotUtils.getComponentText(label);
      }

      // Closes the call and appends the flags and comment.
      command += HRobotUtils.generateMouseEventArgsAndComment(label, me);
      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectListCommand(JList list, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(list, true)) {
         return null;
      }

      // Determine which list item was selected:
      int selectedIndex = (me == null && ke == null) ? -1 : (me != null) ? list.locationToIndex(me.getPoint()) : list.getSelectedIndex();
      String command;
      // With no index, the placeholders null and -1 keep the argument positions.
      if (selectedIndex == -1) {
         command = "selectList" + "(" + HRobotUtils.getResourceOrNameArg(list) + ", " + null + ", " + -1;
      } else {
         Object item = list.getModel().getElementAt(selectedIndex);
         if (item == null) {
            // Failed to find list cell item:
            return null;
         }

         // Component items are recorded by their name rather than by their toString.
         if (item instanceof Component) {
            item = ((Component)item).getName();
         }

         // For example selectList(LIST_ENUM, "Item text", 4 followed by the mouse arguments.
         command = "selectList" + "(" + HRobotUtils.getResourceOrNameArg(list) + ", " + HRobotUtils.quoteArg(list, item.toString()) + ", " + selectedIndex;
      }

      return (command + HRobotUtils.generateMouseEventArgsAndComment(list, me));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectMenuCommand(JMenu menu) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HRobotUtils.isComponentNamed(menu)) {
         return null;
      }

      String componentArg = HRobotUtils.getResourceArg(menu);
      String command;
      // The resource argument is omitted when getResourceArg gives the placeholder; in WallE mode
      // that always happens for ResourceMenu and SubMenu, so those menus get the text-only form.
      if (componentArg.equals(HRobotUtils.HRESOURCE_NULL)) {
         // Omit HResource arg when no HResource exists:
         command = "selectMenu" + "(" + HRobotUtils.getComponentText(menu) + ");";
      } else {
         command = "selectMenu" + "(" + componentArg + ", " + HRobotUtils.getComponentText(menu) + ");";
      }

      return (command + HRobotUtils.generateComment(menu, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectMenuItemCommand(JMenuItem menuItem) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HRobotUtils.isComponentNamed(menuItem)) {
         return null;
      }

      String componentArg = HRobotUtils.getResourceArg(menuItem);
      String command;
      // Only WallE mode drops the argument, and it also treats a quoted "null" as missing; outside
      // WallE the placeholder is written.
      if (HRobotUtils.isWallE() && (componentArg.equals(HRobotUtils.HRESOURCE_NULL) || componentArg.equals("\"null\""))) {
         // Omit HResource arg when no HResource exists:
         command = "selectMenuItem" + "(" + HRobotUtils.getComponentText(menuItem) + ");";
      } else {
         command = "selectMenuItem" + "(" + componentArg + ", " + HRobotUtils.getComponentText(menuItem) + ");";
      }

      return (command + HRobotUtils.generateComment(menuItem, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectRadioButtonCommand(JRadioButton radioButton) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HRobotUtils.isComponentNamed(radioButton)) {
         return null;
      }

      // Records the button's own text, taken from its RadioOption parent when it has one.
      String command = "selectRadioButton" + "(" + HRobotUtils.getResourceArg(radioButton) + ", " + HRobotUtils.getComponentText(radioButton) + ");";

      return (command + HRobotUtils.generateComment(radioButton, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectRadioButtonCommand(JRadioButton radioButton, String inputText) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HRobotUtils.isComponentNamed(radioButton)) {
         return null;
      }

      // Records the given input text in place of the button's own text.
      String command = "selectRadioButton" + "(" + HRobotUtils.getResourceArg(radioButton) + ", " + HRobotUtils.quoteArg(radioButton, inputText) + ");";

      return (command + HRobotUtils.generateComment(radioButton, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectSVGCanvasCommand(SvgCanvas2 svgCanvas, String inChar, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(svgCanvas, true)) {
         return null;
      }

      // The character is quoted with Strings.quote rather than quoteArg.
      final String command = "selectSVGCanvas" + "(" + HRobotUtils.getResourceArg(svgCanvas) + ", " + Strings.quote(inChar) +
                             HRobotUtils.generateMouseEventArgsAndComment(svgCanvas, me);

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isWallE() {
      // WallE mode is on when the test key enableWallE is set; many builders then switch to title-
      // or class-name-based arguments.
      return HSystem.isTestKey("enableWallE");
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void debug4Coy(String msg) {
      // Prints only in WallE mode.
      if (HRobotUtils.isWallE()) {
         HSystem.out(msg);
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTabCommand(JideTabbedPane tabbedPane, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // The event is required; a click outside any tab gives a negative index and no command.
      int tabIndex = tabbedPane.getTabAtLocation(me.getX(), me.getY());
      if (tabIndex < 0) {
         return null;
      }

      String command = "";

      String tabTitle = tabbedPane.getTitleAt(tabIndex);
      if (HRobotUtils.isWallE()) {
         String tabbedPaneName;

         // In WallE mode a TabbedPane inside an internal frame is named by that frame's title; any
         // other pane by the class name of its top-level ancestor.
         if ((tabbedPane instanceof TabbedPane) && (SwingUtils.getInternalFrameAncestor(tabbedPane) != null)) {
            tabbedPaneName = HRobotUtils.quoteArg(null, SwingUtils.getInternalFrameAncestor(tabbedPane).getTitle());
         } else {
            tabbedPaneName = HRobotUtils.quoteArg(tabbedPane, SwingUtils.getSimpleClassName(SwingUtils.getTopLevelAncestor(tabbedPane)));
         }

         // WallE popup or double-click commands carry the two flags as arguments and get no
         // trailing comment, while plain clicks get the class-name comment.
         if (SwingUtils.isPopupTrigger(me) || SwingUtils.isDoubleClick(me)) {
            command = "selectTab" + "(" + tabbedPaneName + ", " + HRobotUtils.getComponentText(tabbedPane) + ", " + tabIndex + ", " +
                      SwingUtils.isPopupTrigger(me) + ", " + SwingUtils.isDoubleClick(me) + ");";
         } else {
            command = "selectTab" + "(" + tabbedPaneName + ", " + HRobotUtils.getComponentText(tabbedPane) + ", " + tabIndex + ");";
            command += HRobotUtils.generateComment(tabbedPane, null);
         }
      } else if (SwingUtils.isPopupTrigger(me) || SwingUtils.isDoubleClick(me)) {
         // For popup or double-click outside WallE, the tab's own resource enum name is written
         // when the pane is a TabbedPane that has one, otherwise the placeholder text.
         HResource tabHResource = (tabbedPane instanceof TabbedPane) ? ((TabbedPane)tabbedPane).getTabResource(tabTitle) : null;
         String tabTitleHResource = (tabHResource != null) ? tabHResource.getEnumName() : "(HResource) null";

         // A pane without a valid name passes null, which quoteArg writes as (String) null.
         final String componentName = Strings.isValid(tabbedPane.getName()) ? tabbedPane.getName() : null;
         command = "selectTab(" + HRobotUtils.getResourceArg(tabbedPane) + ", " + HRobotUtils.quoteArg(null, componentName) + ", " + tabTitleHResource + ", " +
                   HRobotUtils.getComponentText(tabbedPane) + ", " + tabIndex + ", " + SwingUtils.isPopupTrigger(me) + ", " + SwingUtils.isDoubleClick(me) + ");";

         command += HRobotUtils.generateComment(tabbedPane, me);
      } else {
         // A plain click uses the tab resource when one exists; otherwise the pane goes through
         // getResourceOrNameArg and the tab slot gets the placeholder.
         if ((tabbedPane instanceof TabbedPane) && (((TabbedPane)tabbedPane).getTabResource(tabTitle) != null)) {
            HResource tabHResource = ((TabbedPane)tabbedPane).getTabResource(tabTitle);
            command = "selectTab(" + HRobotUtils.getResourceArg(tabbedPane) + ", " + tabHResource.getEnumName() + ", " + HRobotUtils.getComponentText(tabbedPane) +
                      ", " + tabIndex + ");";
         } else {
            command = "selectTab(" + HRobotUtils.getResourceOrNameArg(tabbedPane) + ", " + HRobotUtils.HRESOURCE_NULL + ", " +
                      HRobotUtils.getComponentText(tabbedPane) + ", " + tabIndex + ");";
         }

         command += HRobotUtils.generateComment(tabbedPane, null);
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTableCommand(JTable table, MouseEvent me, KeyEvent ke) {
      // Tree tables go to their own builder before any check, since that builder also records node
      // status.
      if (table instanceof HTreeTable) {
         return HRobotUtils.generateSelectTreeTableCommand((HTreeTable)table, me, ke);
      }

      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(table, true)) {
         return null;
      }

      // The row comes from the mouse point, else the selected row for a key event, else -1; the
      // column comes only from a mouse event.
      final int row = (me == null && ke == null) ? -1 : (me != null) ? table.rowAtPoint(me.getPoint()) : table.getSelectedRow();
      final int col = me == null ? -1 : table.columnAtPoint(me.getPoint());

      String command;
      if (row == -1) {
         // Placeholders keep the five-argument shape when no row is known.
         command = "selectTable" + "(" + HRobotUtils.getResourceOrNameArg(table) + ", " + null + ", " + -1 + ", " + null + ", " + -1;
      } else {
         // The whole row joined with " ; " identifies it; the clicked cell's text is recorded
         // separately, as (String) null when no column was hit.
         String rowCommand = HRobotUtils.formatTextArg(table, HTableUtils.getAllValuesAsDelimiterSeparatedString(table, row, " ; "), false);

         Object cellValue = col == -1 ? null : table.getModel().getValueAt(row, col);

         String colCommand = HRobotUtils.formatTextArg(table, cellValue == null ? null : cellValue.toString(), false);

         // For example selectTable(T_ENUM, "a ; b", 2, "b", 1 followed by the mouse arguments.
         command = "selectTable" + "(" + HRobotUtils.getResourceOrNameArg(table) + ", " + rowCommand + ", " + row + ", " + colCommand + ", " + col;
      }

      command += HRobotUtils.generateMouseEventArgsAndComment(table, me);

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTableHeaderCommand(ExtendedTable table, MouseEvent me, int col) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(table, true)) {
         return null;
      }

      JTableHeader header = table.getTableHeader();
      // With an event the header column under the pointer is used; when the pointer misses or
      // there is no event the col argument is used, and -1 there too means no command.
      int column = me != null ? header.columnAtPoint(me.getPoint()) : col;
      if (column == -1) {
         // Fall back to the given column:
         column = col;
      }

      if (column == -1) {
         return null;
      }

      // The header value's toString is quoted with the header as component, so its double quotes
      // are removed.
      final String headerText = HRobotUtils.quoteArg(header, header.getColumnModel().getColumn(column).getHeaderValue().toString());
      String command = "selectTableHeader" + "(" + HRobotUtils.getResourceOrNameArg(table) + ", " + headerText + ", " + column;

      command += HRobotUtils.generateMouseEventArgsAndComment(table, me);

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTreeCommand(JTree tree, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // Same path resolution as the check-box tree builder: pointer node, then selection, then the
      // closest row to the pointer.
      TreePath treePath = (me == null && ke == null) ? null : (me != null) ? tree.getPathForLocation(me.getX(), me.getY()) : tree.getSelectionPath();
      if ((treePath == null) && (me != null)) {
         treePath = tree.getClosestPathForLocation(me.getX(), me.getY());
      } else if ((treePath == null) && (me == null) && (ke == null)) {
         // No event: use the current mouse location:
         Point mouseLocation = MouseInfo.getPointerInfo().getLocation();
         SwingUtilities.convertPointFromScreen(mouseLocation, tree);

         treePath = tree.getClosestPathForLocation(mouseLocation.x, mouseLocation.y);
      }

      int row = treePath == null ? -1 : tree.getRowForPath(treePath);
      String command;

      boolean isNode = false;
      if (treePath == null) {
         // Without a path only the tree, null and -1 are written.
         command = "selectTree" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + null + ", " + -1;
      } else {
         Object lastComponent = treePath.getLastPathComponent();
         String treePathString = HTreeUtils.treePathToString(treePath);
         if (lastComponent instanceof DefaultMutableTreeNode) {
            isNode = HTreeUtils.isNode(treePath);
            // isNode is written as a fourth argument only for DefaultMutableTreeNode paths, so the
            // argument count depends on the node type.
            command = "selectTree(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, treePathString) + ", " + row + ", " + isNode;
         } else {
            command = "selectTree(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + HRobotUtils.quoteArg(tree, treePathString) + ", " + row;
         }
      }

      command += HRobotUtils.generateMouseEventArgsAndComment(tree, me);

      if (isNode) {
         command += " - " + "Node";
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTreeTableCommand(HTreeTable tree, MouseEvent me, KeyEvent ke) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      // Same row and column resolution as generateSelectTableCommand.
      final int row = (me == null && ke == null) ? -1 : (me != null) ? tree.rowAtPoint(me.getPoint()) : tree.getSelectedRow();
      final int col = me == null ? -1 : tree.columnAtPoint(me.getPoint());

      String command;
      boolean isNode = false;
      if (row == -1) {
         // Placeholders, with false for the node flag, keep the six-argument shape.
         command = "selectTreeTable" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + null + ", " + -1 + ", " + null + ", " + -1 + ", " + false;
      } else {
         String rowCommand = HRobotUtils.formatTextArg(tree, HTableUtils.getAllValuesAsDelimiterSeparatedString(tree, row, " ; "), false);

         Object cellValue = col == -1 ? null : tree.getModel().getValueAt(row, col);

         String colCommand = HRobotUtils.formatTextArg(tree, cellValue == null ? null : cellValue.toString(), false);

         // Node status comes from the tree table for the resolved row.
         isNode = tree.isNode(row);

         command = "selectTreeTable" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + rowCommand + ", " + row + ", " + colCommand + ", " + col + ", " + isNode;
      }

      command += HRobotUtils.generateMouseEventArgsAndComment(tree, me);

      if (isNode) {
         command += " - " + "Node";
      }

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectTreeTableHeaderCommand(HTreeTable tree, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(tree, true)) {
         return null;
      }

      JTableHeader header = tree.getTableHeader();
      // A mouse event is required and there is no fallback column, so a miss yields null.
      int col = header.columnAtPoint(me.getPoint());

      if (col == -1) {
         return null;
      }

      final String headerText = HRobotUtils.quoteArg(header, header.getColumnModel().getColumn(col).getHeaderValue().toString());
      String command = "selectTreeTableHeader" + "(" + HRobotUtils.getResourceOrNameArg(tree) + ", " + headerText + ", " + col;

      command += HRobotUtils.generateMouseEventArgsAndComment(tree, me);

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectViewCommand(BaseView baseView, int inX, int inY, MouseEvent me) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(baseView, true)) {
         return null;
      }

      // The view's current width and height follow the point, as in selectView(V_ENUM, "Title",
      // 10, 20, 800, 600 before the mouse arguments.
      String command = "selectView(" + HRobotUtils.getResourceArg(baseView) + ", " + HRobotUtils.getComponentText(baseView) + ", " + inX + ", " + inY + ", " +
                       baseView.getWidth() + ", " + baseView.getHeight();

      command += HRobotUtils.generateMouseEventArgsAndComment(baseView, me);

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSelectViewCommand(BaseView baseView, MouseEvent me) {
      // Uses the event's own coordinates, so the event must not be null.
      return HRobotUtils.generateSelectViewCommand(baseView, me.getX(), me.getY(), me);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSetFileChooserCommand(String singleFileName) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // quoteArg without a component removes double quotes and doubles backslashes, so C:\dir
      // becomes C:\\dir inside the quotes.
      final String command = "setFileChooser" + "(" + HRobotUtils.quoteArg(null, singleFileName) + ");";

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSetFileChooserCommand(String[] multipleFileNames) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      // The array is declared inline in the recorded script, and two declarations with the same
      // name in one generated method body would not compile; a random suffix makes such a clash
      // unlikely, though not impossible.
      final String variableName = "filenames" + NumberUtils.nextRandomShort();

      String command = "String[]" + " " + variableName + " = {";

      // Elements are joined with ", " and no separator follows the last; two names a.v and b.v
      // give {"a.v", "b.v"}.
      for (int idx = 0; idx < multipleFileNames.length; idx++) {
         command += HRobotUtils.quoteArg(null, multipleFileNames[idx]);

         if (idx + 1 < multipleFileNames.length) {
            command += ", ";
         }
      }
      // The declaration and the call are joined with CRLF, so this one command spans two lines of
      // output.
      command += "};" + "\r\n";

      final String setFileCommand = "setFileChooser" + "(" + variableName + ");";

      return (command + setFileCommand);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSetFolderChooserCommand(String folderName) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      final String command = "setFolderChooser" + "(" + HRobotUtils.quoteArg(null, folderName) + ");";

      return command;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSetSpinnerCommand(HSpinner spinner, boolean byLabel) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(spinner, true)) {
         return null;
      }

      String spinnerText = HRobotUtils.getComponentText(spinner);

      Component labelFor = spinner.getLabelForComponent();
      // A label with no name adds nothing to the spinner text.
      if (HRobotUtils.isWallE() && (labelFor != null) && Strings.isValid(labelFor.getName())) {
         // In WallE mode the label's name is placed before the value, giving "Width", "12" as the
         // text part.
         spinnerText = "\"" + labelFor.getName() + "\", " + spinnerText;
      }

      String command;
      // byLabel adds a trailing true argument; otherwise the call has two arguments.
      if (byLabel) {
         command = "setSpinner" + "(" + HRobotUtils.getResourceOrNameArg(spinner) + ", " + spinnerText + ", " + true + ");";
      } else {
         command = "setSpinner" + "(" + HRobotUtils.getResourceOrNameArg(spinner) + ", " + spinnerText + ");";
      }

      return (command + HRobotUtils.generateComment(spinner, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateSetTextCommand(JTextComponent textComponent, boolean selectPrimary) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(textComponent, true)) {
         return null;
      }

      String command;
      // selectPrimary adds a trailing true. The text is the field's whole current content, with
      // double quotes escaped because it comes from a text component.
      if (selectPrimary) {
         command = "setText" + "(" + HRobotUtils.getResourceOrNameArg(textComponent) + ", " + HRobotUtils.getComponentText(textComponent) + ", " + true + ");";
      } else {
         command = "setText" + "(" + HRobotUtils.getResourceOrNameArg(textComponent) + ", " + HRobotUtils.getComponentText(textComponent) + ");";
      }

      return (command + HRobotUtils.generateComment(textComponent, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateTypeCommand(JComponent resourceHolder, String inputText) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(resourceHolder, true)) {
         return null;
      }

      // Records the component's current text and the typed input; for a text component quoteArg
      // escapes double quotes instead of dropping them.
      String command = "type" + "(" + HRobotUtils.getResourceArg(resourceHolder) + ", " + HRobotUtils.getComponentText(resourceHolder) + ", " +
                       HRobotUtils.quoteArg(resourceHolder, inputText) + ");";

      return (command + HRobotUtils.generateComment(resourceHolder, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateTypeControlKeyCommand(JComponent resourceHolder, char keyEvent) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      String command;
      // A holder that has a resource or name is addressed by resource argument and text; otherwise
      // both leading arguments are written as null. The key is placed between single quotes, as in
      // 'S'.
      if ((resourceHolder != null) && HResourceUtils.hasResourceOrName(resourceHolder, false)) {
         command = "typeControlKey" + "(" + HRobotUtils.getResourceArg(resourceHolder) + ", " + HRobotUtils.getComponentText(resourceHolder) + ", " + "'" +
                   keyEvent + "');";
      } else {
         command = "typeControlKey" + "(" + null + ", " + null + ", " + "'" + keyEvent + "');";
      }

      // A null holder yields an empty comment rather than an exception.
      return (command + HRobotUtils.generateComment(resourceHolder, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateUnmaximizeFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         command = "unMaximizeFrame(" + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      } else {
         command = "unMaximizeFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      }

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateUnmaximizeViewCommand(BaseView view) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(view, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         command = "unmaximizeView(\"" + SwingUtils.getSimpleClassName(view) + "\");";
      } else {
         command = "unmaximizeView(" + HRobotUtils.getResourceArg(view) + ", " + HRobotUtils.getComponentText(view) + ");";
      }

      return (command + HRobotUtils.generateComment(view, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void generateVivadoRobotTestJavaFile(String robotSTRPath, boolean onLinux, boolean addExit) {
      // While this is false, every gated builder returns null, so actions taken in the info dialog
      // that saveRobotJavaFile opens produce no commands.
      HRobotUtils.ms_isRobotRecordingMode = false;

      StringBuilder sb = HRobotUtils.generateVivadoRobotTestClass(robotSTRPath, addExit);
      try {
         HRobotUtils.saveRobotJavaFile(sb, onLinux);
      } catch (Exception ex) {
         // On failure recording is switched back on before the exception is reported.
         HRobotUtils.ms_isRobotRecordingMode = true;

         HSystem.debug(ex);
         if (ProjectSettings.isGuiArchitectMode() && HSystem.isRegressionMode() && HSystem.isRobotRunningMode() && HSystem.isWindowsXP() && HSystem.isLinux()) {
            new HRobot();
         }
      }

      // Restores recording after a successful save.
      HRobotUtils.ms_isRobotRecordingMode = true;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static StringBuilder generateVivadoRobotTestClass(String robotSTRPath, boolean addExit) {
      // Builds the source of class ROBOT extending HRobot, whose constructor starts a
      // minimum-priority thread named Robot Thread. Its run method replays the STR log inside a
      // try block; an exception is passed to debug and returns, skipping any exit call. The indent
      // lines the embedded log up inside run.
      final String indent = "                ";
      StringBuilder buf = new StringBuilder(100000);

      buf.append("import ui.frmwork.str.robot.HRobot;");
      Strings.appendNewLine(buf);

      buf.append("import ui.resource.*;");
      Strings.appendNewLine(buf);
      buf.append("import ui.frmwork.resource.*;");
      Strings.appendNewLine(buf);
      buf.append("import ui.frmwork.*;");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("// generated by " + HSystem.getUserName() + " on " + TimeUtils.getCurrentTimePretty());
      Strings.appendNewLine(buf);
      buf.append("//  " + PAEnvUtils.sharedInstance().getFullProductVersionStr());
      Strings.appendNewLine(buf);
      buf.append("//  " + PAEnvUtils.sharedInstance().getFullBuildStr());
      Strings.appendNewLine(buf);
      buf.append("// Copyright 1986-2018 Acme Logic, Inc. All Rights Reserved.");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append("public class ROBOT extends HRobot {");
      Strings.appendNewLine(buf);

      buf.append("    public ROBOT() {");
      Strings.appendNewLine(buf);

      buf.append("        Thread thread = new Thread(\"Robot Thread\") {");
      Strings.appendNewLine(buf);

      buf.append("            @Override");
      Strings.appendNewLine(buf);

      buf.append("            public void run() {");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append(indent + "try {");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      buf.append(indent + "    // STR");
      Strings.appendNewLine(buf);
      // Four more spaces place each log line inside the try block.
      buf.append(HRobotUtils.getStrLogIndented(robotSTRPath, indent + "    "));
      Strings.appendNewLine(buf);

      buf.append(indent + "} catch (Exception ex) {");
      Strings.appendNewLine(buf);

      buf.append(indent + "    debug(ex);");
      Strings.appendNewLine(buf);

      buf.append(indent + "    return;");
      Strings.appendNewLine(buf);

      buf.append(indent + "}");
      Strings.appendNewLine(buf);
      Strings.appendNewLine(buf);

      // With addExit, exit() is reached only after the whole log ran without an exception.
      if (addExit) {
         buf.append(indent + "exit();");
         Strings.appendNewLine(buf);
      }

      Strings.appendNewLine(buf);

      buf.append("            }");
      Strings.appendNewLine(buf);

      buf.append("        };");
      Strings.appendNewLine(buf);

      buf.append("        thread.setPriority(Thread.MIN_PRIORITY);");
      Strings.appendNewLine(buf);

      buf.append("        thread.start();");
      Strings.appendNewLine(buf);

      buf.append("    }");
      Strings.appendNewLine(buf);

      buf.append("}");
      Strings.appendNewLine(buf);

      return buf;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String getLastCommand() {
      return HRobotUtils.lastCommand;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static long getLastCommandTimestamp() {
      return HRobotUtils.lastCommandTimestamp;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String getLastComment() {
      return HRobotUtils.lastComment;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static File getRobotFile() {
      // ROBOT.jar in the robot folder under the desktop directory, the same folder
      // saveRobotJavaFile recreates.
      return new File(HFileUtils.getDesktopDir() + "/robot/ROBOT.jar");
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static File getRobotJavaFile() {
      return new File(HFileUtils.getDesktopDir() + "/robot/ROBOT.java");
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isIgnoreEnterKeyEvent(JComponent component) {
      // Only a top-level base or wizard dialog can suppress Enter; for any other component the
      // answer is false. A base dialog's setting is used when there is one, otherwise the wizard
      // dialog's.
      if (!SwingUtils.isTopLevelBaseDialog(component) && !SwingUtils.isTopLevelWizardDialog(component)) {
         return false;
      }

      return SwingUtils.isTopLevelBaseDialog(component) ? SwingUtils.getTopLevelBaseDialog(component).isAutoProcessEnterEvent()
                                                        : SwingUtils.getTopLevelWizardDialog(component).isAutoProcessEnterEvent();
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isIgnoreEscapeKeyEvent(JComponent component) {
      // Escape is suppressed only by base dialogs.
      if (!SwingUtils.isTopLevelBaseDialog(component)) {
         return false;
      }

      return SwingUtils.getTopLevelBaseDialog(component).isAutoProcessEscapeEvent();
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isIgnoreException(Exception ex) {
      // Sluggish-GUI exceptions are ignored in every mode.
      if ((ex != null) && HDebugUtils.isSluggishGuiIE(ex)) {
         return true;
      }

      // Command failures are ignored only while the robot is running and HRobot allows Tcl errors;
      // matching on toString also catches wrapping exceptions whose text names
      // CommandFailedException.
      if ((ex != null) && HSystem.isRobotRunningMode() && HRobot.isAllowTclErrors() &&
          ((ex instanceof CommandFailedException) || ex.toString().contains("CommandFailedException"))) {
         return true;
      }

      return false;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isLastCommandGreaterThan(float seconds) {
      // Strict comparison: a gap exactly equal to seconds makes both this and
      // isLastCommandLessThan false.
      return TimeUtils.getTimeDiffInSeconds(HRobotUtils.lastCommandTimestamp) > seconds;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static boolean isLastCommandLessThan(float seconds) {
      return TimeUtils.getTimeDiffInSeconds(HRobotUtils.lastCommandTimestamp) < seconds;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void message(String robotToken) {
      robotToken = HRobotUtils.stripLeadingNewlines(robotToken);
      // An invalid token is still logged, as an empty line. Only text with a letter or digit gets
      // the prefix, so a separator such as "-----" is logged bare.
      if (!Strings.isValid(robotToken)) {
         robotToken = "";
      } else if (Strings.containsAlphaNumeric(robotToken)) {
         robotToken = "Robot Message: " + robotToken;
      }

      HSystem.log(robotToken, false, true);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void message(String robotToken, int msgCnt) {
      String msgCntToken;

      robotToken = HRobotUtils.stripLeadingNewlines(robotToken);
      if (!Strings.isValid(robotToken)) {
         robotToken = "";
      } else {
         // Padding keeps message text aligned for counts up to 99: 7 gives "7.  " and 12 gives
         // "12. ". A token without letters or digits is logged without the count.
         msgCntToken = (msgCnt < 10) ? msgCnt + ".  " : msgCnt + ". ";
         if (Strings.containsAlphaNumeric(robotToken)) {
            robotToken = "Robot Message: " + msgCntToken + robotToken;
         }
      }

      HSystem.log(robotToken, false, true);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void message(String robotToken, boolean includeTime) {
      if (!includeTime) {
         HRobotUtils.message(robotToken);
      } else {
         // With a time stamp the prefix is always added, with no validity or letter test; a null
         // token appears as null in the text.
         robotToken = HRobotUtils.stripLeadingNewlines(robotToken);
         robotToken = "Robot Message: " + robotToken + "; Current Time: " + TimeUtils.getDateTimeAsString();
         HSystem.log(robotToken, false, true);
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void processMissingAbstractButton(HResource resource, String buttonText, boolean exitRobot) {
      if (resource != null) {
         // Decision order with a resource: when not exiting, only a warning; a resource whose
         // lower-case text starts or ends with an entry of MISSING_COMPONENT_WARNINGS warns;
         // button text starting with such an entry warns; anything else becomes an error.
         if (!exitRobot) {
            if (Strings.isValid(buttonText)) {
               HRobotUtils.warning(resource.getEnumName() + " (" + buttonText + ") was not found.");
            } else {
               HRobotUtils.warning(resource.getEnumName() + " was not found.");
            }
         } else if (HCollectionUtils.startsWith(HRobotConstants.MISSING_COMPONENT_WARNINGS, resource.toString().toLowerCase()) ||
                    HCollectionUtils.endsWith(HRobotConstants.MISSING_COMPONENT_WARNINGS, resource.toString().toLowerCase())) {
            if (Strings.isValid(buttonText)) {
               HRobotUtils.warning(resource.getEnumName() + " (" + buttonText + ") was not found.");
            } else {
               HRobotUtils.warning(resource.getEnumName() + " was not found.");
            }
         } else if (Strings.isValid(buttonText) &&
                    HCollectionUtils.startsWith(HRobotConstants.MISSING_COMPONENT_WARNINGS, buttonText.toLowerCase().trim())) {
            HRobotUtils.warning(resource.getEnumName() + " (" + buttonText.trim() + ") was not found.");
         } else {
            // The error passes exitRobot true, so it throws or exits as error(String, boolean)
            // decides.
            HRobotUtils.error(resource.getEnumName() + " was not found.", true);
         }
      } else {
         // Without a resource the button text must be non-null; it is tested whole against the
         // warning list, and an unlisted text is an error only when exitRobot is set, a warning
         // otherwise.
         if (!HCollectionUtils.contains(HRobotConstants.MISSING_COMPONENT_WARNINGS, buttonText.toLowerCase()) && exitRobot) {
            HRobotUtils.error("'" + buttonText + "' was not found.", true);
         } else {
            HRobotUtils.warning("'" + buttonText + "' was not found.");
         }
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void removeLastLine() {
      // Removes the final line of the same STR file that appendLines writes to.
      HFileUtils.removeLastLineFromFile(HSTRUtils.getSTRFile());
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String unMinimizeFrameCommand(DockableViewFrame dockableViewFrame) {
      if (!HRobotUtils.ms_isRobotRecordingMode) {
         return null;
      }

      if (!HResourceUtils.hasResourceOrName(dockableViewFrame, true)) {
         return null;
      }

      String command;
      if (HRobotUtils.isWallE()) {
         command = "unMinimizeFrame(" + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      } else {
         command = "unMinimizeFrame(" + HRobotUtils.getResourceArg(dockableViewFrame) + ", " + HRobotUtils.getComponentText(dockableViewFrame) + ");";
      }

      return (command + HRobotUtils.generateComment(dockableViewFrame, null));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void warning(String robotToken) {
      // Warnings go to console and log but never exit or throw.
      robotToken = "Robot Warning: " + HRobotUtils.stripLeadingNewlines(robotToken);

      HSystem.out(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
      HSystem.log(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void warning(String robotToken, boolean includeTime) {
      // Without includeTime this is the plain warning; with it the current date and time end the
      // text.
      if (!includeTime) {
         HRobotUtils.warning(robotToken);
      } else {
         robotToken = HRobotUtils.stripLeadingNewlines(robotToken);
         robotToken = "Robot Warning: " + robotToken + "; Current Time: " + TimeUtils.getDateTimeAsString();
         HSystem.out(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
         HSystem.log(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static void warning(String robotToken, Component component) {
      // The component's toString and simple class name are appended in brackets, as in the
      // component error overload.
      robotToken = "Robot Warning: " + HRobotUtils.stripLeadingNewlines(robotToken) + " [" + component + ": " +
                   SwingUtils.getSimpleClassName(component, true, true) + "]";

      HSystem.out(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
      HSystem.log(HFileUtils.SYSTEM_LINE_SEPARATOR + robotToken);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void logWorkingDirs() {
      // Prints the canonical working directory and the ROBOT.java path inside it.
      String workingDirSafePath = HFileUtils.getCanonicalPath(new File(HSystem.getWorkingDir())) + "/";
      HSystem.out("Working Dir: " + workingDirSafePath);
      HSystem.out("ROBOT.java: " + HFileUtils.getCanonicalPath(new File(workingDirSafePath + "ROBOT.java")));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void saveRobotJavaFile(StringBuilder sb, boolean onLinux) {
      // Step order: log paths, back up the working-directory ROBOT.java as ROBOT.java.sav, delete
      // it, recreate the desktop robot folder, write the new source to both places, convert line
      // endings, then show the info dialog unless onLinux.
      HRobotUtils.logWorkingDirs();
      File workingDir = new File(HSystem.getWorkingDir());
      String workingDirSafePath = HFileUtils.getCanonicalPath(workingDir) + "/";

      File robotDir = new File(HFileUtils.getDesktopDir() + "/robot/");
      String robotDirSafePath = HFileUtils.getCanonicalPath(robotDir) + "/";

      // Back up the existing ROBOT.java file (.sav suffix):
      File oldRobotJavaFile = new File(workingDirSafePath + "ROBOT.java");
      if (HFileUtils.exists(oldRobotJavaFile)) {
         HFileUtils.copyFile(oldRobotJavaFile, new File(workingDirSafePath + "ROBOT.java.sav"));
      }

      // The delete runs whether or not a backup was made; deleting a missing file simply returns
      // false.
      oldRobotJavaFile.delete();

      // Deleting the folder removes any earlier ROBOT.jar and class files there. Failures are
      // swallowed, so the writes below can find the folder missing.
      try {
         // Recreate the robot dir:
         HFileUtils.deleteDir(robotDir);
         HFileUtils.makeDirectories(robotDir);
      } catch (Exception ex) {
         // Gobble
      }

      // Save ROBOT.java file to working dir:
      File workingDirRobotJavaFile = new File(workingDirSafePath + "ROBOT.java");
      HFileUtils.writeStringToFile(sb.toString(), workingDirRobotJavaFile);
      // Each copy has its line endings converted right after it is written.
      HFileUtils.dos2Unix(workingDirRobotJavaFile);

      // Save ROBOT.java file to desktop/robot/ dir:
      File desktopRobotJavaFile = new File(robotDirSafePath + "ROBOT.java");
      HFileUtils.writeStringToFile(sb.toString(), desktopRobotJavaFile);
      HFileUtils.dos2Unix(desktopRobotJavaFile);

      // On Linux the method ends here without showing the dialog.
      if (onLinux) {
         return;
      }

      String title = "ROBOT.java";

      // Tell the user where each .java file was saved:
      String javaPath = HFileUtils.getAbsolutePath(robotDir);
      // The HTML message names both folders and lists three ways to replay the saved file.
      String infoMessage = "<b>ROBOT.java</b> was saved to: ";
      infoMessage += "<b>" + "'" + javaPath + "'" + "</b>";

      infoMessage += "<br>and to: ";
      infoMessage += "<b>" + "'" + HFileUtils.getAbsolutePath(workingDir) + "'" + "</b>";

      infoMessage += "<br><br>Replay instuctions:";
      infoMessage += "<ol>";
      String fullJavaFilePath = javaPath + "/ROBOT.java";
      infoMessage += "<li>Standalone: <b><font color=green>'vivado -robot " + fullJavaFilePath + "' " + "</b></li>";
      infoMessage += "<li>Vivado: <b><font color=green>'Help->Robot->Replay'" + "</b></li>";
      infoMessage += "<li>Tcl console: <b><font color=green>'set_param gui.loadJar " + fullJavaFilePath + "'" + "</b></li>";
      infoMessage += "</ol>";
      HSystem.showInfoMessage(infoMessage, title);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   // Builds ROBOT.jar by running assemble.sh, falling back to compileAndJarRobot() when the script can't be found:
   private static boolean assembleRobotJar(File workingDirRobotJavaFile, File desktopRobotJavaFile, String workingDirSafePath, String robotDirSafePath) throws
           IOException, InterruptedException {
      // The source is moved to the robot folder before RDI_ROOT is checked, so an early false
      // return leaves it there and not in the working directory.
      HFileUtils.move(new File(workingDirSafePath + "ROBOT.java"), new File(robotDirSafePath + "ROBOT.java"));

      // Without RDI_ROOT the script location cannot be formed, so an error dialog is shown and
      // false returned.
      if (!Strings.isValid(HSystem.getRdiRootDir())) {
         String errMsg = "The 'RDI_ROOT' environment variable is required. For example: setenvroot RDI_ROOT /home/jdoe/work1/HEAD";
         HSystem.showErrorMessage(errMsg, "Robot", true);
         return false;
      }

      File assembleFile = new File(HSystem.getRdiRootDir() + "/regression/gui/robot/assemble.sh");
      Process process;

      // The script runs inside an xterm; a second fixed location is tried before falling back to
      // compileAndJarRobot.
      if (assembleFile.exists() && assembleFile.canExecute()) {
         process = Runtime.getRuntime().exec(new String[] {"xterm", "-e", assembleFile.getAbsolutePath()});
      } else {
         // Try another location:
         assembleFile = new File("/home/jdoe/assemble.sh");
         if (assembleFile.exists() && assembleFile.canExecute()) {
            process = Runtime.getRuntime().exec(new String[] {"xterm", "-e", assembleFile.getAbsolutePath()});
         } else {
            HSystem.out("Robot Jar Generator Error: unable to locate assemble.sh. Please verify that your RDI_ROOT (" + HSystem.getRdiRootDir() + ") is correct");
            return compileAndJarRobot(workingDirRobotJavaFile, desktopRobotJavaFile, workingDirSafePath, robotDirSafePath);
         }
      }

      // waitFor blocks until the xterm and its script end; a non-zero exit shows the process's
      // error output and returns false.
      process.waitFor();

      // Failed to assemble ROBOT.java:
      if (process.exitValue() != 0) {
         String errMsg = "'assemble.sh' Failed " + HUtils.toString(process.getErrorStream());
         HSystem.showInfoMessage(errMsg, "assemble.sh");
         return false;
      }

      // On success the source and jar are copied back so both folders hold them.
      HFileUtils.copyFile(new File(robotDirSafePath + "ROBOT.java"), new File(workingDirSafePath + "ROBOT.java"));
      HFileUtils.copyFile(new File(robotDirSafePath + "ROBOT.jar"), new File(workingDirSafePath + "ROBOT.jar"));

      return true;
   }

   // --------------------------------------------------------------------------------------------------------------------------------------------
   private static boolean compileAndJarRobot(File workingDirRobotJavaFile, File desktopRobotJavaFile, String workingDirSafePath, String robotDirSafePath) throws
           IOException, InterruptedException {
      // Compile:
      HUtils.compile(workingDirRobotJavaFile, desktopRobotJavaFile);

      // Move ROBOT.java & ROBOT*.class files to the robot dir:
      HFileUtils.move(new File(workingDirSafePath + "ROBOT.java"), new File(robotDirSafePath + "ROBOT.java"));
      // The class files are moved so the jar step, run inside the robot folder, packs them
      // together with the source.
      HFileUtils.move(new File(workingDirSafePath + "ROBOT.class"), new File(robotDirSafePath + "ROBOT.class"));
      HFileUtils.move(new File(workingDirSafePath + "ROBOT$1.class"), new File(robotDirSafePath + "ROBOT$1.class"));

      // Jar: jar cf ROBOT.jar *
      String jarPrefix = "";
      // A jar tool from a fixed devkit folder is used when that folder exists; otherwise jar is
      // looked up on the PATH.
      if ((new File("/tools/batonroot/rodin/devkits/lnx24/jdk1.8.0_112")).exists()) {
         jarPrefix = "/tools/batonroot/rodin/devkits/lnx24/jdk1.8.0_112/bin/";
      }
      String cmd1 = jarPrefix + "jar cf ROBOT.jar * ";

      // cd and jar are one command string so jar's * is taken in the robot folder.
      String cmd0 = "cd " + robotDirSafePath + " ; ";
      Process process = Runtime.getRuntime().exec(new String[] {"xterm", "-e", cmd0 + cmd1});
      process.waitFor();

      // A non-zero exit shows a failure dialog and returns false, leaving the class files in
      // place.
      if (process.exitValue() != 0) {
         String errMsg = "JAR File Generation Failed";
         HSystem.showInfoMessage(errMsg, "ROBOT.jar");
         return false;
      }

      // Delete ROBOT*.class files generated:
      (new File(robotDirSafePath + "ROBOT.class")).delete();
      (new File(robotDirSafePath + "ROBOT$1.class")).delete();

      return true;
   }

   // --------------------------------------------------------------------------------------------------------------------------------------------
   private static boolean compileAndJarOnWindows(File workingDirRobotJavaFile, String readWriteOption, File desktopRobotJavaFile, File unixRobotJavaFile,
                                                 String workingDirSafePath, String robotDirSafePath) throws IOException, InterruptedException {
      // Step 1) Compile:
      HUtils.compile(workingDirRobotJavaFile, unixRobotJavaFile);

      // Move ROBOT.java & ROBOT*.class files to the robot dir:
      HFileUtils.move(new File(workingDirSafePath + "ROBOT.java"), desktopRobotJavaFile = new File(robotDirSafePath + "ROBOT.java"));
      HFileUtils.move(new File(workingDirSafePath + "ROBOT.class"), new File(robotDirSafePath + "ROBOT.class"));
      HFileUtils.move(new File(workingDirSafePath + "ROBOT$1.class"), new File(robotDirSafePath + "ROBOT$1.class"));

      // Step 2) Jar: jar cf ROBOT.jar *
      Runtime runtime = Runtime.getRuntime();

      String jarPrefix = "";
      // The win32 devkit folder is checked before the win64 one; with neither, jar comes from the
      // PATH.
      if ((new File("c:/cygwin/tools/batonroot/rodin/devkits/win32/jdk1.8.0_112")).exists()) {
         jarPrefix = "c:/cygwin/tools/batonroot/rodin/devkits/win32/jdk1.8.0_112/bin/";
      } else if ((new File("c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk1.8.0_112")).exists()) {
         jarPrefix = "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk1.8.0_112/bin/";
      }

      // start opens a new console whose cmd runs cd and jar; /K would keep it open, and the
      // trailing && exit closes it once jar succeeds.
      String cmd = "cmd /c start cmd.exe /K " + "\"" + "cd " + robotDirSafePath + " && " + jarPrefix + "jar cf ROBOT.jar * && exit" + "\"";
      HSystem.out("Jar Generator: " + cmd);
      Process process = runtime.exec(cmd);

      process.waitFor();

      // In GUI-architect mode the saved source is opened in a text editor.
      if (HSystem.isGuiArchitectMode()) {
         HUtils.openSimpleTextEditor(HFileUtils.getCanonicalPath(desktopRobotJavaFile));
      }

      // Delete ROBOT*.class files generated:
      (new File(robotDirSafePath + "ROBOT.class")).delete();
      (new File(robotDirSafePath + "ROBOT$1.class")).delete();

      return true;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String formatTextArg(Component component, String text, boolean forComponent) {
      // With forComponent set this is plain quoteArg. Otherwise an invalid text gives (String)
      // null, and valid text is neither trimmed, length-limited nor stripped of HTML.
      if (forComponent) {
         return HRobotUtils.quoteArg(component, text);
      }

      if (!Strings.isValid(text)) {
         return "(String) null";
      }

      // Newlines become ". ", double quotes are removed, then backslashes are doubled; a\b on one
      // line and c on the next give "a\\b. c".
      String formattedText = text.replaceAll("\n", ". ").replaceAll("\"", "");
      if (formattedText.contains("\\")) {
         // Escape backslashes:
         formattedText = Strings.replaceString(formattedText, "\\", "\\\\");
      }

      return "\"" + formattedText + "\"";
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String getComponentText(Component component) {
      String componentText = null;

      // A radio button inside a RadioOption takes the option's text; this test must precede the
      // general AbstractButton branch, which would otherwise read the button's own text.
      if ((component instanceof ResourceRadioButton) && (component.getParent() instanceof RadioOption)) {
         final ResourceRadioButton resRadioButton = (ResourceRadioButton)component;
         componentText = ((RadioOption)(resRadioButton.getParent())).getText();

         if (!Strings.isValid(componentText)) {
            final String name = resRadioButton.getName();
            if (Strings.isValid(name)) {
               final HResource resource = resRadioButton.getResource();
               // The name is used only when it differs from the resource enum name, so an enum
               // name never appears as visible text.
               if ((resource == null) || !resource.getEnumName().equals(name)) {
                  componentText = name;
               }
            }
         }
      } else if (component instanceof AbstractButton) {
         final AbstractButton abstractButton = (AbstractButton)component;
         componentText = abstractButton.getText();

         if (!Strings.isValid(componentText)) {
            final String name = abstractButton.getName();
            if (Strings.isValid(name)) {
               if (component instanceof ResourceHolder) {
                  final HResource resource = ((ResourceHolder)component).getResource();
                  if ((resource == null) || !resource.getEnumName().equals(name)) {
                     componentText = name;
                  }
               } else {
                  componentText = name;
               }
            }

            // If button has no text or name then try using the tooltip text:
            if (HRobotUtils.isWallE() && !Strings.isValid(componentText)) {
               // As a last resort in WallE mode a button with neither text nor a usable name is
               // described by its tooltip.
               final String toolTipText = abstractButton.getToolTipText();
               if (Strings.isValid(toolTipText)) {
                  componentText = toolTipText;
               }
            }
         }
      } else if (component instanceof JTextComponent) {
         final JTextComponent textComponent = (JTextComponent)component;

         componentText = textComponent.getText();
      } else if (component instanceof JComboBox) {
         final JComboBox comboBox = (JComboBox)component;

         final JList popupList = ComboBoxUtils.getPopupList(comboBox);

         // The popup list's selection wins over the combo's selected item, and the editor's item
         // is used when neither gives a value.
         Object selectedItem = comboBox.getSelectedItem();
         if ((popupList != null) && (popupList.getSelectedValue() != null)) {
            selectedItem = popupList.getSelectedValue();
         }

         if (selectedItem == null) {
            selectedItem = comboBox.getEditor().getItem();
         }

         if (selectedItem != null) {
            componentText = (selectedItem instanceof String) ? (String)selectedItem : selectedItem.toString();
         }
      } else if (component instanceof JList) {
         final JList list = (JList)component;

         final Object selectedItem = list.getSelectedValue();
         if (selectedItem != null) {
            componentText = (selectedItem instanceof String) ? (String)selectedItem : selectedItem.toString();
         }
      } else if (component instanceof JTabbedPane) {
         final JTabbedPane tabbedPane = (JTabbedPane)component;

         // A tabbed pane with no selected tab leaves the text null.
         if (tabbedPane.getSelectedIndex() >= 0) {
            componentText = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
         }
      } else if (component instanceof JSpinner) {
         final JSpinner spinner = (JSpinner)component;

         if (spinner.getValue() != null) {
            componentText = spinner.getValue().toString();
         }
      } else if (component instanceof BaseView) {
         // Views and dock frames are known by their title.
         componentText = ((BaseView)component).getTitle();
      } else if (component instanceof DockableViewFrame) {
         componentText = ((DockableViewFrame)component).getTitle();
      } else if (component instanceof JLabel) {
         componentText = ((JLabel)component).getText();
      } else if (component instanceof CodeEditor2) {
         final CodeEditor2 codeEditor = (CodeEditor2)component;

         // A code editor is known by its name, not its contents.
         componentText = codeEditor.getName();
      }

      // Every branch ends in quoteArg, so the result is quoted text or (String) null, never a Java
      // null.
      return HRobotUtils.quoteArg(component, componentText);
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String getResourceArg(Component component) {
      // WallE mode may decide the argument first; a null from it means the normal resource lookup
      // applies.
      String componentArg = HRobotUtils.getWallEComponentArg(component);
      if (componentArg != null) {
         return componentArg;
      }

      if (HResourceUtils.hasResource(component)) {
         // The enum name is written bare, to be read as an identifier in the generated Java code.
         return HResourceUtils.getEnumName(component);
      }

      return HRobotUtils.HRESOURCE_NULL;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String getResourceOrNameArg(Component component) {
      String componentArg = HRobotUtils.getWallEComponentArg(component);
      if (componentArg != null) {
         return componentArg;
      }

      if (HResourceUtils.hasResource(component)) {
         return HResourceUtils.getEnumName(component);
      }

      // No HResource: use the component name if set:
      final String name = component.getName();
      // A component without a resource but with a name is addressed by the quoted name; with
      // neither, the placeholder is written.
      if (Strings.isValid(name)) {
         return HRobotUtils.quoteArg(component, name);
      }

      return HRobotUtils.HRESOURCE_NULL;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String getStrLogIndented(String robotSTRPath, String indentString) {
      // A given path reads that STR file's log, otherwise the current log is read; an empty log is
      // returned as is.
      final String strLogStr = Strings.isValid(robotSTRPath) ? HSTRUtils.getSTRLog(new File(robotSTRPath), true) : HSTRUtils.getSTRLog(true);
      if (Strings.isEmpty(strLogStr)) {
         return strLogStr;
      }

      StringBuilder buf = new StringBuilder(strLogStr.length() * 2);
      // StringTokenizer skips empty tokens, so the lines a, blank and b with an indent of two
      // spaces become just two indented lines, each ending in a newline; a carriage return before
      // each newline stays on its line.
      StringTokenizer tokenizer = new StringTokenizer(strLogStr, "\n");
      while (tokenizer.hasMoreTokens()) {
         String token = tokenizer.nextToken();
         buf.append(indentString);
         buf.append(token);
         buf.append("\n");
      }

      return buf.toString();
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   // In WallE mode, returns the component's first command argument; null means fall back to the resource/name:
   private static String getWallEComponentArg(Component component) {
      // Outside WallE mode the caller always falls back to the resource or name.
      if (!HRobotUtils.isWallE()) {
         return null;
      }

      String componentArg = null;

      // Menu types and dock frames get the placeholder, so menu and frame builders take their
      // shorter text-only forms in WallE mode.
      if (component instanceof SubMenu) {
         componentArg = HRobotUtils.HRESOURCE_NULL;
      } else if (component instanceof ResourceMenu) {
         componentArg = HRobotUtils.HRESOURCE_NULL;
      } else if (component instanceof MenuItem) {
         componentArg = HRobotUtils.HRESOURCE_NULL;
      } else if (component instanceof DockableViewFrame) {
         componentArg = HRobotUtils.HRESOURCE_NULL;
      } else if (component instanceof JTextComponent) {
         // Use the text of the field's label:
         String componentLabel = "";
         // Only a ResourceTextField whose label-for is a JLabel supplies label text.
         ResourceTextField resourceTextField = (component instanceof ResourceTextField) ? (ResourceTextField)component : null;
         // Only a ResourceTextField whose label-for component is a JLabel supplies text; any other
         // text component ends up as (String) null through quoteArg.
         if ((resourceTextField != null) && (resourceTextField.getLabelForComponent() instanceof JLabel)) {
            componentLabel = ((JLabel)resourceTextField.getLabelForComponent()).getText();
         }

         componentArg = HRobotUtils.quoteArg(component, componentLabel);
      } else if (component instanceof JCheckBox) {
         BaseView baseView = SwingUtils.getInternalFrameAncestor(component);
         String internalFrameAncestorTitle = null;
         if (baseView != null) {
            internalFrameAncestorTitle = baseView.getTitle();
         }

         final String topLevelAncestorTitle = SwingUtils.getSimpleClassName(((JComponent)component).getTopLevelAncestor());
         // The result already holds two quoted arguments separated by a comma, as in "Title",
         // "JCheckBox", filling two argument slots.
         componentArg = "\"" + (Strings.isValid(internalFrameAncestorTitle) ? internalFrameAncestorTitle : topLevelAncestorTitle) + "\"" + ", " + "\"" +
                        SwingUtils.getSimpleClassName(component) + "\"";
      } else if ((component instanceof JRadioButton) || (component instanceof JSpinner)) {
         // Radio buttons and spinners use the top-level ancestor's class name and their own class
         // name, also as two arguments.
         componentArg = "\"" + SwingUtils.getSimpleClassName(((JComponent)component).getTopLevelAncestor()) + "\"" + ", " + "\"" +
                        SwingUtils.getSimpleClassName(component) + "\"";
      } else if (component instanceof HSpinner) {
         componentArg = HRobotUtils.HRESOURCE_NULL;
      } else if (component instanceof HComboBox) {
         final String name = ((HComboBox)component).getName();
         // An unnamed HComboBox returns null, so the resource lookup takes over.
         componentArg = ((name != null) && !name.isEmpty()) ? ("\"" + name + "\"") : null;
      } else if (component instanceof FilterableTree) {
         final String name = component.getName();
         componentArg = ((name != null) && !name.isEmpty()) ? ("\"" + name + "\"") : null;
      } else if (component instanceof JTree) {
         final String simpleClassNme = SwingUtils.getSimpleClassName(component);
         // Trees are named by their simple class name.
         componentArg = ((simpleClassNme != null) && !simpleClassNme.isEmpty()) ? ("\"" + simpleClassNme + "\"") : null;
      } else if (component instanceof FileChooserField) {
         // File chooser fields return null so the usual resource lookup applies.
         componentArg = null;
      } else if (component instanceof ResourceButton) {
         // Use the title of the enclosing internal frame:
         BaseView baseView = SwingUtils.getInternalFrameAncestor(component);
         // A ResourceButton outside an internal frame, or in one without a title, falls back to
         // the resource lookup.
         if (baseView == null) {
            componentArg = null;
         } else {
            String componentArg0 = baseView.getTitle();
            if (componentArg0 != null) {
               componentArg = HRobotUtils.quoteArg(component, componentArg0);
            } else {
               componentArg = null;
            }
         }
      } else {
         if (component != null) {
            // Anything else is named by the simple class name of the component SwingUtils picks
            // for it; a null component gives the placeholder.
            String compStr = "\"" + SwingUtils.getSimpleClassName(SwingUtils.getXilinxDefinedComponent(component)) + "\"";
            componentArg = compStr;
         } else {
            componentArg = HRobotUtils.HRESOURCE_NULL;
         }
      }

      return componentArg;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static boolean hasComponentText(Component component) {
      String componentText = HRobotUtils.getComponentText(component);

      // The (String) null placeholder from quoteArg counts as having no text.
      return Strings.isValid(componentText) && !componentText.contains("(String) null");
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static boolean isComponentNamed(Component component) {
      if (HResourceUtils.hasResourceOrName(component, false)) {
         return true;
      }

      String componentText = HRobotUtils.getComponentText(component);

      // The test is a substring match on null, which rejects the (String) null placeholder and the
      // literal text null.
      return (Strings.isValid(componentText) && !componentText.contains("null"));
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static String quoteArg(Component component, String text) {
      // Text is quoted only when Strings.isValid accepts it and it has at most 1000 characters;
      // otherwise (String) null is returned, so 1001 characters give the placeholder.
      if (Strings.isValid(text) && (text.length() <= 1000)) {
         // Remove new-lines & trim:
         String quotedText = text.trim().replaceAll("\n", ". ");

         // Typed text keeps its double quotes as escaped quotes, while other text has them removed
         // and backslashes doubled; say "hi" on one line becomes "say hi" for a button.
         if ((component != null) && (component instanceof JTextComponent)) {
            // Escape double-quotes in user typed strings:
            quotedText = Strings.replaceString(quotedText, "\"", "\\\"");
         } else {
            quotedText = quotedText.replaceAll("\"", "");
            if (quotedText.contains("\\")) {
               quotedText = Strings.replaceString(quotedText, "\\", "\\\\");
            }
         }

         // The HTML check is case-sensitive and runs after quote handling, on already trimmed
         // text.
         if (quotedText.startsWith("<html>")) {
            quotedText = HTMLUtils.stripHTML(quotedText);
         }

         // The text is trimmed again after HTML stripping and then wrapped in double quotes.
         return Strings.wrap(quotedText.trim(), '"');
      } else {
         return "(String) null";
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   // Moves leading new-lines of the message to the console output:
   private static String stripLeadingNewlines(String message) {
      // Only a message that starts with a newline or CRLF is changed; anything else, null
      // included, is returned untouched.
      if (!Strings.isValid(message) || !(message.startsWith("\n") || message.startsWith("\r\n"))) {
         return message;
      }

      // At most two newlines are moved: three leading newlines print two and leave one at the
      // start of the returned text.
      if (message.startsWith("\n\n")) {
         HSystem.out("\n\n");
         message = message.substring(2);
      } else if (message.startsWith("\n")) {
         HSystem.out("\n");
         message = message.substring(1);
      } else if (message.startsWith("\r\n")) {
         HSystem.out("\r\n");
         message = message.substring(2);
      }

      return message;
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void runCompileProcess(String workingDirSafePath, String[] cmd) {
      // Runs the command in the given directory and logs it first; any IOException or
      // InterruptedException is swallowed, and the caller then carries on with the next step.
      HSystem.log("\n" + "Executing: " + Arrays.toString(cmd) + " in " + workingDirSafePath, false, true);
      try {
         final ProcessBuilder java9Builder = new ProcessBuilder(cmd);
         java9Builder.directory(new File(workingDirSafePath));

         // Both output streams are drained on their own threads so the child process cannot block
         // on a full pipe while waitFor waits.
         final Process java9Proc = java9Builder.start();
         (new Thread(new PrefixedStreamPrinter(java9Proc.getErrorStream(), "EXEC ERROR"))).start();
         (new Thread(new PrefixedStreamPrinter(java9Proc.getInputStream(), "EXEC OUTPUT"))).start();

         int exitCode = java9Proc.waitFor();
         // A non-zero javac exit is logged and ends the run through tclExit with status -1.
         if (exitCode != 0) {
            HSystem.log("Vivado Error: Failed to compile ROBOT.java file in: " + workingDirSafePath, false, true);
            HSystem.tclExit(-1, true, false, false);
         }
      } catch (IOException ignored) {
      } catch (InterruptedException ignored) {
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void runJarProcess(String workingDirSafePath, String[] cmd) {
      // Same structure as runCompileProcess, for the jar step.
      HSystem.log("\n" + "Executing: " + Arrays.toString(cmd) + " in " + workingDirSafePath, false, true);

      try {
         final ProcessBuilder jarProcBuilder = new ProcessBuilder(cmd);
         jarProcBuilder.directory(new File(workingDirSafePath));

         final Process jarProc = jarProcBuilder.start();
         (new Thread(new PrefixedStreamPrinter(jarProc.getErrorStream(), "EXEC ERROR"))).start();
         (new Thread(new PrefixedStreamPrinter(jarProc.getInputStream(), "EXEC OUTPUT"))).start();

         int exitCode = jarProc.waitFor();
         if (exitCode != 0) {
            HSystem.log("Vivado Error: Failed to jar Java file: ROBOT.jar in " + workingDirSafePath, false, true);
            HSystem.tclExit(-1, true, false, false);
         }
      } catch (IOException ignored) {
      } catch (InterruptedException ignored) {
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void deleteOldJar(String javaPath) {
      // The jar path is the source path with its extension replaced by jar.
      final File jarFile = new File(HFileUtils.replaceExtension(new File(javaPath), "jar"));

      // String.format yields jar.sav, so the existing jar is copied under that extension before
      // being deleted.
      if (HFileUtils.exists(jarFile)) {
         // Keep a .jar.sav copy before deleting:
         HFileUtils.copyFile(jarFile, new File(HFileUtils.replaceExtension(jarFile, String.format("%s.sav", "jar"))));
         jarFile.delete();
      }
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   public static String generateVivadoRobotTestJarFile(final String javaPath) throws IOException {
      // Steps: pick a working folder, require the planAhead.jar classpath, clear stale class files
      // and the old jar, compile, jar, clear class files again, then confirm the jar exists.
      HSystem.log("\nCompiling ROBOT Java: " + javaPath, false, true);

      // The folder holding the source is the working folder; an invalid parent path falls back to
      // the process working directory.
      String workingDirSafePath = HFileUtils.getParentPath(javaPath);
      if (!HFileUtils.isValidPath(workingDirSafePath)) {
         workingDirSafePath = HFileUtils.getCanonicalPath(HSystem.getWorkingDir());
      }

      // The classpath entry for javac is required; without it tclExit is called and null returned.
      final String planAheadJarPath = HUtils.getPlanAheadJarPathFromEnv();
      if (!Strings.isValid(planAheadJarPath)) {
         HSystem.log("Vivado Error: Failed to find planAhead.jar when compiling ROBOT.java file: " + javaPath, false, true);
         HSystem.tclExit(-1, true, false, false);
         return null;
      }

      // Class files are removed first so a leftover ROBOT.class from an earlier run cannot end up
      // in the new jar.
      HRobotUtils.deleteRobotClassFiles(workingDirSafePath);
      HRobotUtils.deleteOldJar(javaPath);

      String[] commands, commandsJar;
      // javac and jar come from fixed devkit folders chosen by operating system.
      if (HSystem.isWindows()) {
         commands = new String[] {"c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk9.0.4/bin/javac", "-classpath", planAheadJarPath, "ROBOT.java"};

         String command = "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk9.0.4/bin/jar cf ROBOT.jar *.class *.java";
         // start /wait makes the outer cmd wait for the inner one, so waitFor returns only after
         // jar has finished.
         commandsJar = new String[] {"cmd", "/c", "start", "/wait", "cmd.exe", "/c", command};
      } else {
         commands = new String[] {"/tools/batonroot/rodin/devkits/lnx64/jdk9.0.4/bin/javac", "-classpath", planAheadJarPath, "ROBOT.java"};
         String command = "/tools/batonroot/rodin/devkits/lnx64/jdk9.0.4/bin/jar cf ROBOT.jar *.class *.java";
         // sh -c lets the shell expand the *.class and *.java wildcards, which ProcessBuilder
         // alone would pass through literally.
         commandsJar = new String[] {"sh", "-c", command};
      }

      // Compilation must finish before jar runs, since jar packs the class files it produces.
      HRobotUtils.runCompileProcess(workingDirSafePath, commands);

      HRobotUtils.runJarProcess(workingDirSafePath, commandsJar);

      // The class files are only needed inside the jar and are deleted once it is built.
      HRobotUtils.deleteRobotClassFiles(workingDirSafePath);

      final File jarFile = new File(HFileUtils.replaceExtension(new File(javaPath), "jar"));
      // A missing jar after both steps ends the run through tclExit and returns null.
      if (!jarFile.exists()) {
         HSystem.log("Vivado Error: Failed to find ROBOT.jar file: " + jarFile.getCanonicalPath(), false, true);
         HSystem.tclExit(-1, true, false, false);
         return null;
      }

      // Returns the jar's canonical path in OS-independent form.
      return HFileUtils.getOSIndependentPath(jarFile.getCanonicalPath());
   }

   // ---------------------------------------------------------------------------------------------------------------------------------------------------
   private static void deleteRobotClassFiles(String workingDirSafePath) {
      (new File(HFileUtils.getCanonicalPath(workingDirSafePath + "/ROBOT.class"))).delete();
      (new File(HFileUtils.getCanonicalPath(workingDirSafePath + "/ROBOT$1.class"))).delete();
   }
}
