package ui.frmwork.str.robot;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Robot;
import java.awt.Window;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.ChooserComponents;
import ui.dlg.common.chooser.completion.ChooserSidebar;
import ui.frmwork.HRobotTest;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.ExceptionListener;
import ui.utils.debug.HDebugUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.BaseView;
import ui.views.DockableViewFrame;

/**
 * Base class for Robot testing.
 */

public class HRobot implements Runnable,
                               HRobotTest,
                               HTclEventListener,
                               FrameworkEventListener,
                               ExceptionListener {

  /*
   * Static Constants
   */
  /** Delimiter String to separate multiple columns in a table */
  protected static final String TABLE_COLUMN_DELIMITER = " ; ";
  /**
   * Substitute String for the new line ('\n') character in the text string
   * which is used for a tree path to match tree text.
   */
  protected static final String TREE_NEWLINE_SUBSTITUTE = ". ";
  /** For regression report filename */
  protected static final String GUI_REGRESSION_FILENAME_STRING = "regression/gui";
  /** LSF Regression work test folder name */
  protected static final String GUI_REGRESSION_TEST_WORK_LSF_STRING = "TEST_WORK_internal_gui_lnx64";
  /** Local regression work test folder name */
  protected static final String GUI_REGRESSION_TEST_WORK_LOCAL_STRING = "TEST_WORK_lnx64";
  /** Timeout trigger in minutes */
  protected static final int TIMEOUT_TRIGGER_MINUTES = 40;
  protected static final String OPEN_SYNTHESIZED_DESIGN = "Open Synthesized Design";
  protected static final String OPEN_ELABORATED_DESIGN = "Open Elaborated Design";
  protected static final String OPEN_IMPLEMENTED_DESIGN = "Open Implemented Design";
  protected final static String COMMON_BUTTON_LABELS [] = { "Apply",    "OK",
                                                            "Yes",      "No",
                                                            "Cancel",   "Close",
                                                            "Open",     "Continue" };

  /** Default typing auto delay in milliseconds; 60ms on Linux, else 50ms */
  protected static final int DEFAULT_TYPE_AUTO_DELAY = HSystem.isLinux() ? 60 : 50;
  /** Heartbeat delay when waiting for idle */
  protected static final long HEARTBEAT_DELAY = 45000;
  /** Heartbeat delay when waiting for idle, to use when dumping busy info */
  protected static final long HEARTBEAT_DELAY_DUMP_BUSY_INFO = 180000;
  /** Run completed delay */
  protected static final int RUN_COMPLETED_DELAY = 10000;
  /** Default delay in milliseconds */
  protected static final int DEFAULT_DELAY = 1000;
  /** Delay cycles to use when waiting for idle */
  protected static final int DELAY_CYCLES = 3;
  /** The timer delay in milliseconds */
  protected static final int SCREEN_CAPTURE_TIMER_DELAY = 10;

  /** The auto delay in milliseconds. */
  protected static int DEFAULT_AUTO_DELAY = 65;

  /** Default FALSE */
  protected static boolean ms_isAllowTclErrors;

  /*
   * Member Fields
   */
  /** The AWT robot */
  protected Robot m_awtRobot;
  /** The robot test start time */
  protected long m_robotTestStartTime = TimeUtils.now();
  /** The synthesis/implementation runs start time */  
  protected long m_synthImplRunStartTime;
  /** Flag to enable robot step run support; default is false. */
  protected boolean m_isEnableStepRunSupport = false;
  /** Last screen shot capture timestamp. */
  protected long m_lastScreenCaptureTimestamp = 0;
  /** The one time delay in milliseconds. */
  protected int m_oneTimeDelay;
  /** Last table selection pair */
  protected Pair m_lastTableSelectionPair;
  /** Last tree selection pair */
  protected Pair m_lastTreeSelectionPair;
  /** Last list selection pair */
  protected Pair m_lastListSelectionPair;
  /** The last component being referenced */
  protected Component m_lastComponent;
  /** Unexpected dialogs dismissed; default 0 */
  protected int m_numUnexpectedDismissedDialogs;
  /** flag to indicate a run is in progress */
  protected boolean m_isSynthOrImplRunning = false;
  /** Flag to enable use of waitForIdle(); default is true */
  protected boolean m_isWaitForIdle = true;
  /** Flag indicating a CantLocateOnScreenException occurred */
  protected boolean m_isCantLocateOnScreenException;
  /** Timestamp when waitForIdle was initially called */
  protected long m_waitForIdleStartTimestamp = -1;
  /** Timestamp when waitForIdle was initially called to dump busy info, i.e., stacks */
  protected long m_waitForIdleDumpBusyInfoStartTimestamp = -1;
  /** Flag to detect run completed. */
  protected boolean m_isRunCompleted;
  /** Whether running on Java 9 or newer */
  protected boolean m_isJava9orNewer = HSystem.isJava9orNewer();
  /** Exception reference */
  protected AtomicReference<Exception> m_exceptionReference = new AtomicReference<>();
  
  /** The Robot test thread */
  protected Thread m_robotTestThread;
  /** The line number */
  protected int m_lineNumber;

  
  /**
   * The flag is static, so setAllowTclErrors() on any instance changes it for every HRobot.
   */
  public static boolean isAllowTclErrors() {
    return ms_isAllowTclErrors;
  }

  protected void setAllowTclErrors(boolean flag) {
    ms_isAllowTclErrors = flag;
  }

  /** Whether the Synthetica look and feel is used */
  protected static boolean isSyntheticaLnF() {
    return HSystem.showSynthetica();
  }

  /** Default CTOR */
  public HRobot() {
    // If the SafeIdleRobot cannot be created, the AWTException is logged, m_awtRobot stays null
    // and initRobotRun() is skipped; delay(), keyPress() and keyRelease() then dereference it
    // without a check.
    try {
      m_awtRobot = new SafeIdleRobot(this);
    } catch (AWTException ex) {
      _debug(ex);
      return;
    }
    initRobotRun();
  }

  protected boolean applyEnter(HResource resource, String menuItemLabel) {
    return pressEnterOn(resource, menuItemLabel);
  }

  protected boolean applyEscape(HResource resource, String menuItemLabel) {
    return pressEscapeOn(resource, menuItemLabel);
  }

  protected void bringWindowToFront() {
    // Fixed 3 s pauses surround the idle waits; the window is not moved to a secondary monitor.
    delay(3000);
    _waitForIdle();
    boolean isMovedToSecondaryMonitor = false;
    SwingUtils.bringWindowToFront(null, true, isMovedToSecondaryMonitor);
    _waitForIdle();
    delay(3000);
  }

  protected boolean closeFrame(String tabTitle) {
    return closeFrame((HResource) null, tabTitle);
  }

  protected boolean closeFrame(HResource resource, String tabTitle) {
    // Every frame, view, tree and table action here dismisses unexpected dialogs before looking up
    // its target.
    dismissUnexpectedDialogs(true, true, true, true, true);
    DockableViewFrame dockableFrame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
    if (dockableFrame == null) {
      return false;
    }
    dockableFrame.closeFrame(true);
    // Logs the resource enum name when a resource is given, otherwise the tab title.
    HRobotUtils.message("Close Frame (closeFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
    _updateGui();
    return true;
  }

  protected void closeMainWindow(String windowTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    _updateGui();
    Window mainWindow = ComponentFinder.findFrameByTitle(windowTitle);
    HRobotUtils.message("Closing MainWindow...");
    SwingUtils.dispathWindowClosingEvent(mainWindow, true);
    _updateGui();
  }

  protected String closeTask(String taskTitle, String taskIdentifier, String taskButton) {
    return null;
  }

  protected boolean closeView(String viewClassName, String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    // Any remaining dialog is dismissed as well before the view is looked up.
    dismissAnyDialog();
    _updateGui();
    // The view is looked up by class name; tabTitle only appears in the log line.
    BaseView frame = (BaseView) findComponent(BaseView.class, null, viewClassName, false);
    if (frame == null) {
      return false;
    }

    HRobotUtils.message("Close View InternalFrame (closeView): " + viewClassName + ", " + tabTitle);
    frame.getBaseTab().getWorkspace().closeView(frame, false);
    _updateGui();
    return true;
  }

  protected boolean closeView(HResource resource, String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    dismissAnyDialog();
    _updateGui();

    BaseView frame = (BaseView) findComponent(BaseView.class, resource, null, false);
    if (frame == null) {
      return false;
    }

    HRobotUtils.message("Close View InternalFrame (closeView): " + (resource != null ? resource.getEnumName() : tabTitle));
    frame.getBaseTab().getWorkspace().closeView(frame, false);
    _updateGui();
    return true;
  }

  protected boolean collapseTree(HResource resource, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTree tree = _getTree(resource, null);
    if (tree == null) {
      return false;
    }

    HRobotUtils.message("Collapse Tree (collapseTree): " + (resource != null ? resource.getEnumName() : "") + " " + typeString);
    TreePath expandedPath = HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false, true);
    if (expandedPath == null) {
      HRobotUtils.warning("TreePath not found: \'" + typeString + "\'.");
      return false;
    }

    try {
      // The path found above is not reused; the lambda searches again on the EDT with the
      // four-argument form, and any exception from invokeAndWait is dropped, so the method returns
      // true once the earlier check found a path.
      SwingUtilities.invokeAndWait(() -> tree.collapsePath(HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false)));
    } catch (Exception ex) {}
    _waitForIdle();
    return true;
  }

  protected boolean collapseTree(String name, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTree tree = _getTree(null, name);
    if (tree == null) {
      return false;
    }

    HRobotUtils.message("Collapse Tree (collapseTree): " + (name != null ? name : "") + " " + typeString);
    TreePath expandedPath = HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false, true);
    if (expandedPath == null) {
      HRobotUtils.warning("TreePath not found: \'" + typeString + "\'.");
      return false;
    }

    try {
      SwingUtilities.invokeAndWait(() -> tree.collapsePath(HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false)));
    } catch (Exception ex) {}
    _waitForIdle();
    return true;
  }

  protected boolean collapseTreeTable(String name, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTable table = (JTable) findComponent(JTable.class, null, name, true);
    // A table that is not an HTreeTable is treated the same as a missing one.
    if ((table == null) || !(table instanceof HTreeTable)) {
      return false;
    }

    HTreeTable treeTable = (HTreeTable) table;
    HRobotUtils.message("Collapse Tree Table (collapseTreeTable): " + (name != null ? name : "") + " " + typeString);
    ArrayList<String> desiredRowList = Strings.tokenizeString(typeString, TABLE_COLUMN_DELIMITER, true);
    // The delimiters argument does double duty: it goes to the loose row search and, if both
    // searches miss, it becomes the row index itself. Example: "top ; U1" is split on
    // TABLE_COLUMN_DELIMITER into two column values; with delimiters 2 and no match, row 2 is
    // collapsed.
    int desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    if (desiredRow == -1) {
      // A second search runs after a 1500 ms idle wait, giving the table time to settle before the
      // backup row is used.
      _waitForIdle(1500);
      desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    }
    if (desiredRow == -1) {
      HRobotUtils.warning("Table value not found: \'" + desiredRowList + "\'. Using the backup row: " + delimiters);
      desiredRow = delimiters;
    }
    
    treeTable.collapseRow(desiredRow, true);
    _waitForIdle();
    return true;
  }

  protected boolean collapseTreeTable(HResource resource, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTable table = (JTable) findComponent(JTable.class, resource, null, true);
    if ((table == null) || !(table instanceof HTreeTable)) {
      return false;
    }

    HTreeTable treeTable = (HTreeTable) table;
    HRobotUtils.message("Collapse Tree Table (collapseTreeTable): " + (resource != null ? resource.getEnumName() : "") + " " + typeString);
    ArrayList<String> desiredRowList = Strings.tokenizeString(typeString, TABLE_COLUMN_DELIMITER, true);
    // Same search, 1500 ms retry and backup row as the name-based collapseTreeTable; the 88.0F
    // threshold is repeated in all four tree-table methods and must change in step.
    int desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    if (desiredRow == -1) {
      _waitForIdle(1500);
      desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    }
    if (desiredRow == -1) {
      HRobotUtils.warning("Table value not found: \'" + desiredRowList + "\'. Using the backup row: " + delimiters);
      desiredRow = delimiters;
    }
    
    treeTable.collapseRow(desiredRow, true);
    _waitForIdle();
    return true;
  }

  /**
   * Zero returns at once, skipping both screen-capture checks. Robot.delay accepts only 0 to 60000
   * ms, so a negative value or one above a minute throws IllegalArgumentException. Only waits over
   * 10 s are logged.
   */
  protected void delay(int delay) {
    if (delay == 0) {
      return;
    }
    if (delay > 10000) {
      HRobotUtils.message("Delay" + " (" + delay + " " + "ms)", true);
    }
    // Notice a pending screen capture request before we delay
    processScreenCapture();
    m_awtRobot.delay(delay);
    // Now check for a pending screen capture request after we delay
    processScreenCapture();
  }

  protected void delay(int delay, boolean waitForIdle) {
    if (waitForIdle) {
      // With waitForIdle set, the value is handed to _waitForIdle(int) instead of the plain delay.
      _waitForIdle(delay);
    } else {
      delay(delay);
    }
  }

  protected boolean dismissDialog(String title) {
    // A true result means a visible dialog other than a TaskDialog was found, not that it was
    // hidden: only a BaseDialog without buttons is hidden here, and other dialogs stay open.
    Dialog dialog = getDialogByTitle(title);
    if (dialog == null || !dialog.isVisible() || !dialog.isShowing()) {
      _waitForIdle();
      return false;
    }

    if (dialog instanceof TaskDialog) {
      _waitForIdle();
      return false;
    }
    _waitForIdle();
    // Showing is checked again because the dialog may have closed during the idle wait above.
    if (dialog.isShowing() && dialog instanceof BaseDialog) {
      BaseDialog baseDialog = (BaseDialog) dialog;
      if (!baseDialog.hasButtons()) {
        dialog.setVisible(false);
      }
    }
    return true;
  }

  /**
   * Dismiss the file open dialog, if opened. Click the "Cancel" to dismiss the
   * dialog.
   */
  protected void dismissFileChooser() {
    waitForFileChooser();
    if (!FileChooserDialogs.getFileChooser().isShowing()) {
      return;
    }
    // If the Cancel button has no on-screen location yet, one extra idle wait gives it a chance to
    // be placed; the click goes to its center either way.
    if (SwingUtils.getLocationOnScreen(ChooserComponents.getCancelButton(), true) == null) {
      _waitForIdle();
    }
    _waitForIdle();
    clickComponentCenter(ChooserComponents.getCancelButton());
    _waitForIdle();
  }

  /**
   * Dismiss the folder select dialog, if opened. Click the "Cancel" to dismiss
   * the dialog.
   */
  protected void dismissFolderChooser() {
    // The folder chooser waits through waitForDialogShowing() and takes its Cancel button from
    // ChooserSidebar rather than ChooserComponents; no idle wait follows the click.
    waitForDialogShowing();
    if (!FileChooserDialogs.getFolderChooser().isShowing()) {
      return;
    }
    if (SwingUtils.getLocationOnScreen(ChooserSidebar.getCancelButton(), true) == null) {
      _waitForIdle();
    }
    _waitForIdle();
    clickComponentCenter(ChooserSidebar.getCancelButton());
  }

  /**
   * Dismiss the popup of the specified menu, if it is showing.
   *
   * @return {@code true} if the popup menu was dismissed
   */
  protected boolean dismissMenu(String menuItemLabel) {
    return dismissMenu((HResource) null, menuItemLabel);
  }

  /**
   * Dismiss the popup of the specified menu, if it is showing.
   *
   * @param resource identifies the menu whose popup is to be dismissed
   * @return {@code true} if the popup menu was dismissed
   */
  protected boolean dismissMenu(HResource resource, final String menuItemLabel) {
    AbstractButton button = _getAbstractButton(resource, menuItemLabel, false, false, true);
    if (button == null) {
      return false;
    }

    // A button that is not a JMenu, or whose popup is already closed, gives false.
    if (button instanceof JMenu) {
      final JMenu menu = (JMenu) button;
      if (!menu.isPopupMenuVisible()) {
        return false;
      }
      // The item is selected first; the popup is hidden on the EDT only if it is still visible
      // afterwards. The result is true whenever the popup was open and the selection succeeded.
      if (!selectMenuItem(resource, menuItemLabel)) {
        return false;
      }
      if (menu.isPopupMenuVisible()) {
        try {
          SwingUtilities.invokeAndWait(() -> menu.setPopupMenuVisible(false));
        } catch (Exception ex) {}
        _waitForIdle();
      }
      return true;
    }
    return false;
  }

  protected boolean dockFrame(HResource resource, String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    // This first lookup ignores tabTitle; only the BaseView fallback below uses it.
    DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
    if (frame == null) {
      BaseView baseFrame = (BaseView) findComponent(BaseView.class, resource, tabTitle, false);
      if (baseFrame != null) {
        frame = (DockableViewFrame) baseFrame.getDockableFrame();
      }
      // A view with no dockable frame is docked through its workspace; this path returns true
      // without calling _updateGui().
      if (frame == null && baseFrame != null) {
        HRobotUtils.message("Dock Frame (dockFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
        baseFrame.getBaseTab().getWorkspace().dockView(baseFrame, true);
        return true;
      }
    }
    if (frame == null) {
      return false;
    }
    // An already docked frame gives false, so a repeated call changes nothing.
    if (frame.isDocked()) {
      return false;
    }
    HRobotUtils.message("Dock Frame (dockFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
    frame.toggleFloat(true);
    _updateGui();
    return true;
  }

  protected boolean dragTree(HResource resource, String typeString, int delimiters) {
    return dragTree(resource, typeString, delimiters, false, false, false, false, false);
  }

  /**
   * @param shift
   * @param ctrl
   * @param alt
   * @param meta
   * @param rightClick
   */
  protected boolean dragTree(HResource resource, String typeString,
                          int delimiters,
                          boolean shift,
                          boolean ctrl,
                          boolean alt,
                          boolean meta,
                          boolean rightClick) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTree tree = _getTree(resource, null);
    if (tree == null) {
      return false;
    }
    // Dragging is carried out as a tree path selection; the result is true once the tree is found,
    // whatever the selection does.
    selectTreePath(tree, typeString, delimiters, shift, ctrl, alt, meta, rightClick, false, true);
    return true;
  }

  protected boolean editTable(HResource resource, String typeString, int delimiters,
                           String editIntoValue, int backupRow) {
    return editTable(resource, null, typeString, delimiters, editIntoValue, backupRow);
  }

  protected boolean editTable(HResource resource, String name, String typeString, int delimiters,
                           String editIntoValue, int backupRow) {
    JTable table = (JTable) findComponent(JTable.class, resource, name, true);
    if (table == null) {
      return false;
    }
    // Either name must be valid or resource must be non-null, since the fallback calls
    // resource.getEnumName().
    String nameString = (Strings.isValid(name) ? name : resource.getEnumName());
    HRobotUtils.message("Edit Table (editTable): " + nameString + " " + typeString +
                     " (" + delimiters + ", " + editIntoValue + ", " + backupRow + ")"
                     );
    typeIntoTableCell(table, typeString, delimiters, editIntoValue, backupRow);
    return true;
  }

  protected boolean editTable(String name, String typeString, int delimiters, String editIntoValue, int backupRow) {
    return editTable(null, name, typeString, delimiters, editIntoValue, backupRow);
  }

  /** Run jstack and pstack on a low priority thread. */
  protected void execJstackAndPstack() {
    Thread jstackDumpThread = new JstackDumpThread(this);
    // Minimum priority keeps the stack dump behind the threads of the test itself.
    jstackDumpThread.setPriority(Thread.MIN_PRIORITY);
    jstackDumpThread.start();
  }

  protected void execTclCommand(String tclCommand) {
    // Waits for idle before the command and again after the GUI update, so the next step sees its
    // result.
    _waitForIdle();
    HRobotUtils.message("execTclCommand" + " (" + tclCommand + ")");
    CommandsProcessor commandsProcessor = CommandsProcessor.sharedInstance();
    commandsProcessor.execTclCommand(tclCommand);
    _updateGui();
    _waitForIdle();
  }

  protected boolean expandTree(String name, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTree tree = _getTree(null, name);
    if (tree == null) {
      return false;
    }

    HRobotUtils.message("Expand Tree (expandTree): " + (name != null ? name : "") + " " + typeString);
    TreePath expandedPath = HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false, true);
    if (expandedPath == null) {
      HRobotUtils.warning("TreePath not found: \'" + typeString + "\'.");
      return false;
    }

    try {
      SwingUtilities.invokeAndWait(() -> tree.expandPath(HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false)));
    } catch (Exception ex) {}
    _waitForIdle();
    return true;
  }

  protected boolean expandTree(HResource resource, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTree tree = _getTree(resource, null);
    if (tree == null) {
      return false;
    }

    HRobotUtils.message("Expand Tree (expandTree): " + (resource != null ? resource.getEnumName() : "") + " " + typeString);
    TreePath expandedPath = HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false, true);
    if (expandedPath == null) {
      HRobotUtils.warning("TreePath not found: \'" + typeString + "\'.");
      return false;
    }

    try {
      SwingUtilities.invokeAndWait(() -> tree.expandPath(HTreeUtils.findSimilarTreePath(tree, typeString, TREE_NEWLINE_SUBSTITUTE, false)));
    } catch (Exception ex) {}
    _waitForIdle();
    return true;
  }

  protected boolean expandTreeTable(String name, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTable table = (JTable) findComponent(JTable.class, null, name, true);
    if ((table == null) || !(table instanceof HTreeTable)) {
      return false;
    }

    HTreeTable treeTable = (HTreeTable) table;
    HRobotUtils.message("Expand Tree Table (expandTreeTable): " + (name != null ? name : "") + " " + typeString);

    ArrayList<String> desiredRowList = Strings.tokenizeString(typeString, TABLE_COLUMN_DELIMITER, true);
    int desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    if (desiredRow == -1) {
      _waitForIdle(1500);
      desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    }
    if (desiredRow == -1) {
      HRobotUtils.warning("Table value not found: \'" + desiredRowList + "\'. Using the backup row: " + delimiters);
      desiredRow = delimiters;
    }
    
    treeTable.expandRow(desiredRow, true, true);
    _waitForIdle();
    return true;
  }

  protected boolean expandTreeTable(HResource resource, String typeString, int delimiters) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    JTable table = (JTable) findComponent(JTable.class, resource, null, true);
    if ((table == null) || !(table instanceof HTreeTable)) {
      return false;
    }

    HTreeTable treeTable = (HTreeTable) table;
    HRobotUtils.message("Expand Tree Table (expandTreeTable): " + (resource != null ? resource.getEnumName() : "") + " " + typeString);

    ArrayList<String> desiredRowList = Strings.tokenizeString(typeString, TABLE_COLUMN_DELIMITER, true);
    int desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    if (desiredRow == -1) {
      _waitForIdle(1500);
      desiredRow = HTableUtils.findRowLoosely(table, desiredRowList, 88.0F, delimiters, true);
    }
    if (desiredRow == -1) {
      HRobotUtils.warning("Table value not found: \'" + desiredRowList + "\'. Using the backup row: " + delimiters);
      desiredRow = delimiters;
    }
    
    treeTable.expandRow(desiredRow, true, true);
    _waitForIdle();
    return true;
  }

  protected boolean floatFrame(HResource resource, String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    // Unlike dockFrame, the first lookup here also passes tabTitle.
    DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, tabTitle, false);
    if (frame == null) {
      BaseView baseFrame = (BaseView) findComponent(BaseView.class, resource, tabTitle, false);
      if (baseFrame != null) {
        frame = (DockableViewFrame) baseFrame.getDockableFrame();
      }
      if (frame == null && baseFrame != null) {
        HRobotUtils.message("Float Frame (floatFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
        // A null result from floatView counts as failure.
        if (baseFrame.getBaseTab().getWorkspace().floatView(baseFrame, null, true) != null) {
          _updateGui();
          return true;
        }
        return false;
      }
    }
    if (frame == null) {
      return false;
    }
    // An already floated frame gives false.
    if (frame.isFloated()) {
      return false;
    }
    HRobotUtils.message("Float Frame (floatFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
    frame.floatFrame(true);
    _updateGui();
    return true;
  }

  /** Force an exception for debugging. */
  protected void forceException() {
    HDebugUtils.forceException();
  }

  /**
   * Get the AWT Robot instance used for testing.
   */
  public Robot getAWTRobot() {
    return m_awtRobot;
  }

  /**
   * Handle the FrameworkEvent. 
   * @see
   * ui.frmwork.event.FrameworkEventListener#handleEvent(ui.frmwork.event.FrameworkEvent)
   */
  @Override
  public void handleEvent(FrameworkEvent event) {
    // NOP
  }

  /**
   * Handle the Tcl run events here.
   * @see
   * ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
   */
  @Override
  public void handleTclEvent(HTclEvent event) {
    // The cast throws ClassCastException for any other event type, and a null type makes the
    // switch throw NullPointerException.
    RDITclEventType type = (RDITclEventType) event.getType();
    switch (type) {
      // A new project sets a one-time delay of 1500 ms; a run launch sets RUN_COMPLETED_DELAY
      // instead.
      case PROJECT_NEW: m_oneTimeDelay = 1500; break;
      case RUN_LAUNCH:
        HRobotUtils.message("Run Launch", true);
        m_oneTimeDelay = RUN_COMPLETED_DELAY;
        // Start time for the elapsed-time line logged on RUN_STEP_COMPLETED.
        m_synthImplRunStartTime = TimeUtils.now();
        break;
      case RUN_MODIFY: 
        HRobotUtils.message("Run Modified", true);
        break;
      case RUN_STEP_COMPLETED:
        // Process on the EDT
        SwingUtilities.invokeLater(() -> {
          HRobotUtils.message("Run Step Completed", true);    
          HRobotUtils.message("Run Elapsed time: " + TimeUtils.getTimeDiffInSecondsStringPretty(m_synthImplRunStartTime));    
          // Clear timestamp
          m_synthImplRunStartTime = 0;    
        });
        break; 
      case RUN_COMPLETED:
        // The flag is set on the calling thread before the report is queued, so a poller can see
        // it before reportRunCompleted() runs.
        m_isRunCompleted = true; // set
        // Process on the EDT
        SwingUtilities.invokeLater(() -> reportRunCompleted());
        break;
      case RUN_FAILED:
        // A failure is reported only while m_isSynthOrImplRunning is set; otherwise it is ignored.
        if (m_isSynthOrImplRunning) {
          // Process on the EDT
          SwingUtilities.invokeLater(() -> reportRunFailed());
        }
        break;    
      default:  break;
    }    
  }

  /**
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
  }

  /**
   * Robot testing exception handler.
   * @see ui.utils.debug.ExceptionListener#exceptionCaught(java.lang.Exception)
   */
  @Override
  public void exceptionCaught(Exception e) {}

  /**
   * @see ui.frmwork.HRobotTest#runTest()
   */
  @Override
  public void runTest() {
  }

  /** 
   * End of robot testing.
   * @see ui.frmwork.HRobotTest#endTest(boolean)
   */
  @Override
  public void endTest(boolean exitOnStop) {
  }

  /**
   * @param keyEventCode
   */
  protected void keyPress(int keyEventCode) {
    m_awtRobot.keyPress(keyEventCode);
  }

  /**
   * @param keyEventCode
   */
  protected void keyRelease(int keyEventCode) {
    m_awtRobot.keyRelease(keyEventCode);
  }

  protected boolean maximizeFrame(String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, null, tabTitle, false);
    // An already maximized frame gives false, so a repeated call does nothing.
    if (frame == null || frame.isMaximized()) {
      return false;
    }
    HRobotUtils.message("Maximize Frame (maximizeFrame): " + tabTitle);
    frame.maximizeFrame2(true);
    _updateGui();
    return true;
  }

  protected boolean maximizeFrame(HResource resource, String tabTitle) {
    dismissUnexpectedDialogs(true, true, true, true, true);
    DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
    if (frame == null || frame.isMaximized()) {
      return false;
    }
    HRobotUtils.message("Maximize Frame (maximizeFrame): " + (resource != null ? resource.getEnumName() : tabTitle));
    frame.maximizeFrame2(true);
    _updateGui();
    return true;
  }
}
