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

import com.jidesoft.swing.CheckBoxList;
import java.awt.event.InputEvent;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import ui.frmwork.graphical.GraphicalView;
import ui.resource.PAResourceKey2;
import ui.utils.TriState;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.list.ListUtils2;
import ui.views.crossprobe.CrossProbe;
import ui.views.crossprobe.MessageTreePanel;
import ui.views.save.TaskBanner;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;
import ui.resource.RdiResource;
import ui.utils.file.HFileUtils;
import ui.utils.svg.SvgCanvas2;
import ui.utils.swing.spinner.HSpinner;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.wizard.WizardDialog;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import javax.swing.JTextField;
import ui.dlg.common.MessageWithOptionDialog;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.designs.InvalidTopModuleDialog;
import ui.dlg.ip.BlockDialog;
import ui.dlg.settings.SettingsDialog;
import ui.utils.AppRuntimeException;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJXButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.layout2.GeometryUtils;
import com.jidesoft.combobox.TreeComboBox;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Set;
import java.util.function.Predicate;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import ui.actions.MenuItem;
import ui.data.common.WrapperCache;
import ui.frmwork.HSwingWorker;
import ui.utils.HTimer;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.PlanAheadTab;
import com.jidesoft.swing.JideToggleButton;
import java.awt.Dimension;
import java.io.File;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import ui.PlanAhead;
import ui.data.experiment.ExperimentManager;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.HyperlinkButton;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Collections;
import javax.swing.table.JTableHeader;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ListComboBox2;
import ui.utils.swing.tabs.TabUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.actions.CoreTreePanel;
import ui.views.editor.CodeEditor2;
import ui.frmwork.str.HSTRUtils;
import ui.resource.ResourceStrings2;
import ui.utils.HUtils;
import ui.utils.swing.textfield.TextFieldUtils;
import ui.utils.swing.tree.FilterableTree;
import ui.utils.swing.tree.RobotCheckBoxTree;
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
    frame.getBaseTab().getWorkspace().closeViewMaybeLater(frame, false);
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
    frame.getBaseTab().getWorkspace().closeViewMaybeLater(frame, false);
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
        baseFrame.getBaseTab().getWorkspace().undockView(baseFrame, true);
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

  /**
   * Called on the event thread by ExpandTreeTask and CollapseTreeTask. Finds the path that matches
   * the string the same way expandTree does, adds it to nodes and expands or collapses it; depth is
   * passed like the delimiter count of expandTree and not used further.
   */
  void expandCollapseTree(JTree tree, String path, int depth, boolean expand, ArrayList nodes) {
    TreePath treePath = HTreeUtils.findSimilarTreePath(tree, path, TREE_NEWLINE_SUBSTITUTE, false);
    if (treePath == null) {
      HRobotUtils.warning("TreePath not found: \'" + path + "\'.");
      return;
    }
    nodes.add(treePath);
    if (expand) {
      tree.expandPath(treePath);
    } else {
      tree.collapsePath(treePath);
    }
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
        if (baseFrame.getBaseTab().getWorkspace().undock(baseFrame, null, true) != null) {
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
    frame.performMaximize();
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
    frame.performMaximize();
    _updateGui();
    return true;
  }

	
	protected boolean maximizeView(String strName)
	{
		// Clears any stray dialog before the lookup so that it cannot cover the target or take the
		// click.
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		BaseView view = (BaseView)findComponent(BaseView.class, (HResource)null, strName, false);
		if (view == null)
		{
			return false;
		}
		
		HRobotUtils.message("Maximize View InternalFrame (maximizeView): " + strName);
		
		view.getBaseTab().getWorkspace().setViewMaximized(true);

		_updateGui();

		return true;
	}
	
	/**
	 * The view is looked up by parent only. strName appears only in the log text, and only when
	 * parent is null.
	 */
	protected boolean maximizeView(HResource parent, String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		// A null parent here means the search has neither a key nor a name to match on.
		BaseView view = (BaseView)findComponent(BaseView.class, parent, (String)null, false);
		if (view == null)
		{
			return false;
		}
		
		HRobotUtils.message("Maximize View InternalFrame (maximizeView): " + 
				(parent != null ? parent.getEnumName() : strName));
		
		view.getBaseTab().getWorkspace().setViewMaximized(true);

		_updateGui();

		return true;
	}

	protected boolean messagesViewCrossProbe(HResource parent, String strMsg)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree(parent, null);
		if (tree == null)
		{
			return false;
		}
		
		JPanel panel = SwingUtils.getJPanelAncestor(tree);
		// The tree must sit inside a MessageTreePanel, whose host is the target of the
		// cross-probe.
		if (panel == null || (panel instanceof MessageTreePanel) == false)
		{
			HRobotUtils.error("Error encountered: can't find MessagesTreePanel (" + parent.getEnumName() + "). Exiting Robot...", true);
			return false;
		}
		
		HRobotUtils.message("Messages View Cross Probe: " + parent.getEnumName() + ", " + strMsg);
		
		MessageTreePanel mtp = (MessageTreePanel)panel;

		// Waiting for idle both before and after the command lets the UI settle even when the
		// command completes asynchronously.
		_waitForIdle();

		CrossProbe.handleCommandMaybeAsync(mtp.getHost(), strMsg, false, true);

		_waitForIdle();

		return true;
	}
	
	protected boolean messagesViewCrossProbe(String strName, String strMsg)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree((HResource)null, strName);
		if (tree == null)
		{
			return false;
		}
		
		JPanel panel = SwingUtils.getJPanelAncestor(tree);
		if (panel == null || (panel instanceof MessageTreePanel) == false)
		{
			HRobotUtils.error("Error encountered: can't find MessagesTreePanel (" + strName + "). Exiting Robot...", true);
			return false;
		}
		
		HRobotUtils.message("Messages View Cross Probe: " + strName + ", " + strMsg);
		
		MessageTreePanel mtp = (MessageTreePanel)panel;

		_waitForIdle();

		CrossProbe.handleCommandMaybeAsync(mtp.getHost(), strMsg, false, true);

		_waitForIdle();

		return true;
	}
	
	protected boolean minimizeFrame(String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		DockableViewFrame frame = (DockableViewFrame)findComponent(DockableViewFrame.class, (HResource)null, strName, false);
		if (frame == null)
		{
			return false;
		}
		
		HRobotUtils.message("Minimize Frame (minimizeFrame): " + strName);
		
		frame.minimizeFrame(true);
		
		_updateGui();

		return true;
	}
	
	protected boolean minimizeFrame(HResource parent, String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		// As with maximizeView, the frame is found by parent only, and strName is used only for
		// logging.
		DockableViewFrame frame = (DockableViewFrame)findComponent(DockableViewFrame.class, parent, (String)null, false);
		if (frame == null)
		{
			return false;
		}
		
		HRobotUtils.message("Minimize Frame (minimizeFrame): " + 
				(parent != null ? parent.getEnumName() : strName));
		
		frame.minimizeFrame(true);
		
		_updateGui();

		return true;
	}
	
	/**
	 * Modifier keys are pressed before the click and released afterwards. bLeftClick is passed on
	 * only for a single click; popup and double clicks ignore it.
	 */
	protected void mouseClick(boolean bShiftKey, boolean bCtrlKey, boolean bAltKey, boolean bPopupClick,
				   			  boolean bDoubleClick, boolean bLeftClick)
	{
		if (bShiftKey)
		{
			typeShiftKey(true);
		}
		if (bCtrlKey)
		{
			typeControlKey(true);
		}
		if (bAltKey)
		{
			typeAltKey(true);
		}
		if (bPopupClick)
		{
			// Closes any open popup and waits up to 1000 ms so that the right click opens a fresh
			// menu.
			hideVisiblePopupMenu();
			
			_updateGui();
			_waitForIdle(1000);
			
			rightMouseClick();
			
			_waitForIdle();
		}
		else
		{
			if (bDoubleClick)
			{
				// Refreshing before and after the double click lets the UI settle between the two
				// steps.
				_updateGui();
				doubleClick();
				_waitForIdle(1000)
				;
				_updateGui();
			}
			else
			{
				leftMouseClick(bLeftClick);
			}
		}
		
		if (bShiftKey)
		{
			typeShiftKey(false);
		}
		if (bCtrlKey)
		{
			typeControlKey(false);
		}
		if (bAltKey)
		{
			typeAltKey(false);
		}
		
		_waitForIdle();
	}
	
	protected void mouseMove(int x, int y)
	{
		m_awtRobot.mouseMove(x, y);
	}
	
	protected void mouseMoveAndClick(int x, int y)
	{
		mouseMove(x, y);

		// BUTTON1_MASK is the left button. Press and release follow each other with no wait in
		// between.
		mousePress(InputEvent.BUTTON1_MASK);
		mouseRelease(InputEvent.BUTTON1_MASK);
	}
	
	/**
	 * A null inputType falls back to a plain left click. The modifier cases press the key and
	 * return without clicking, and nothing here releases the key.
	 */
	protected void mouseMoveAndClick(int x, int y, RobotInputType inputType)
	{
		if (inputType == null)
		{
			mouseMoveAndClick(x, y);
			return;
		}
		
		mouseMove(x, y);

		switch(inputType)
		{
			case SHIFT_KEY:
				typeShiftKey(true);
				break;
			case ALT_KEY:
				typeAltKey(true);
				break;
			case CTRL_KEY: 
				typeControlKey(true);
				break;
			case DOUBLE_CLICK:
				doubleClick();
				break;
			case POPUP_TRIGGER_CLICK:
				rightMouseClick();
				break;
			default:
				break;
		}
	}
	
	protected void mousePress(int buttonMask)
	{
		m_awtRobot.mousePress(buttonMask);
	}
	
	protected void mouseRelease(int buttonMask)
	{
		m_awtRobot.mouseRelease(buttonMask);
	}
	
	protected void mouseWheel(int wheelAmt)
	{
		m_awtRobot.mouseWheel(wheelAmt);
	}
	
	protected void out(String strMsg)
	{
		HSystem.out(strMsg);
	}
	
	protected void resetAutoDelay()
	{
		m_awtRobot.setAutoDelay(DEFAULT_AUTO_DELAY);
	}
	
	protected void runCommand(String strCmd)
	{
		_runCommand(strCmd);
	}
	
	protected boolean selectButton(HResource parent, String strName)
	{
		return selectButton(parent, strName, false);
	}
	
	protected boolean selectButton(HResource parent, String strName, boolean bInstSearchAll)
	{
		if (validateResourceName(parent, strName) == false)
		{
			return false;
		}
		
		// Part chooser keys skip the button search and select a tab by its title and index.
		// strName is not used for them, but validateResourceName still runs first.
		if (parent == PAResourceKey2.PartChooser_PARTS)
		{
			return selectTab((HResource)null, (HResource)null, "Parts", 0);
		}
		if (parent == PAResourceKey2.PartChooser_BOARDS)
		{
			return selectTab((HResource)null, (HResource)null, "Boards", 1);
		}
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		// Passing bInstSearchAll as true skips the synthetic selection, so the search always goes
		// to a real button.
		if (bInstSearchAll == false && ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteName, null) == true)
		{
			return true;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		return (button != null ? selectButton(button, resSubstitute, strSubstituteName) : false);
	}
	
	protected boolean selectMoreButton(String strParent, String strTooltiptext)
	{
		// the button is found by its tooltip text
		if (Strings.isValid(strTooltiptext) == false)
		{
			return false;
		}
		
		ResourceButton3 moreButton = null;

		// Buttons in all windows are matched on the tooltip text first, and the first match wins.
		ArrayList arl = ComponentFinder.collectButtonsByTextInWindows(strTooltiptext, true, new ArrayList());
		if (arl.isEmpty())
		{
			// fall back to scanning the active dialog
			ArrayList<Component> result = (ArrayList<Component>)ComponentFinder.listInstances(ComponentFinder.findActiveDialog(null), ResourceButton3.class);
			// Fallback search in the active dialog only. If several buttons share the tooltip, the
			// last one found is kept.
			for (Component cp : result)
			{
				if (cp instanceof ResourceButton3 == false)
				{
					continue;
				}
				
				ResourceButton3 rb3 = (ResourceButton3)cp;
				String strTip = rb3.getToolTipText();

				if (strTooltiptext.equals(strTip) == true)
				{
					moreButton = rb3;
				}
			}
		}
		else
		{
			moreButton = (ResourceButton3)arl.get(0);
		}
		
		if (moreButton != null)
		{
			clickComponentCenter(moreButton);
		}
		
		// Returns true whenever the tooltip text is valid, whether or not a button was clicked.
		return true;
	}
	
	protected boolean selectButton(String strDialogTitleResKey, String strName)
	{
		if (Strings.isValid(strName) == false)
		{
			return false;
		}
		
		String strSubstituteDialog = ResourceSubstitutor.substituteText(this, null, strDialogTitleResKey);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, null, strName);

		if (ResourceSubstitutor.performSyntheticaSelection(this, null, strSubstituteName, null) == true)
		{
			return true;
		}
		
		// In this mode the dialog title matters only when it is "TaskBanner". Every other case
		// falls through to a plain search by name at 429.
		if (HRobotUtils.isWallE())
		{
			if (strSubstituteDialog.equals("TaskBanner"))
			{
				// only a button inside the task banner counts
				ArrayList arl = new ArrayList();
				ArrayList<AbstractButton> result = ComponentFinder.collectButtonsByTextInWindows(strSubstituteName, true, arl);
				// Only a button with a TaskBanner ancestor counts. If none of the matches is
				// inside a banner, the name search at 429 takes over.
				for (AbstractButton button : result)
				{
					TaskBanner taskBanner = (TaskBanner)ComponentFinder.findAncestorOfClass((Component)button, TaskBanner.class);
					if (taskBanner != null)
					{
						return (button != null ? selectButton(button, null, strSubstituteName) : false);
					}
				}
			}
			
			
			return selectButton((HResource)null, strSubstituteName);
		}
		
		// Outside that mode, a button matching the dialog text is selected instead of strName. The
		// third argument is true only when the substituted name is not valid.
		if (Strings.isValid(strSubstituteDialog))
		{
			if (_getAbstractButton(null, strSubstituteDialog, (Strings.isValid(strSubstituteName) == false), false, true) != null)
			{
				return selectButton((HResource)null, strSubstituteDialog);
			}
		}
	
		return selectButton((HResource)null, strSubstituteName);
	}
	
	protected boolean selectCancelButton()
	{
		return dismissCancelDialogs(true);
	}
	
	protected boolean selectCheckBox(HResource parent, String strName)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		// The box is first selected through selectButton and then clicked at its centre.
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		clickComponentCenter(button);
		
		return true;
	}
	
	protected boolean selectCheckBox(HResource parent, String strName, boolean bCheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		// Clicks only when the current state differs from bCheck, so calling this again with the
		// same value leaves the box as it is. The state is read after selectButton at 480 has
		// already run.
		if (bCheck && button.isSelected() == false)
		{
			clickComponentCenter(button);
		}
		else if (bCheck == false && button.isSelected() == true)
		{
			clickComponentCenter(button);
		}
		
		return true;
	}
	
	/**
	 * strDialog and strHeader are not used. The button is found by its substituted name alone, and
	 * the synthetic path is skipped at 512.
	 */
	protected boolean selectCheckBox(String strDialog, String strHeader, String strName, boolean bCheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, null);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName, true) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		if (bCheck && button.isSelected() == false)
		{
			clickComponentCenter(button);
		}
		else if (bCheck == false && button.isSelected() == true)
		{
			clickComponentCenter(button);
		}
		
		return true;
	}
	
	protected boolean selectCheckBox(HResource parent, String strName, boolean bCheck, boolean bUncheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		// If neither flag is set, nothing is clicked. If both are set on an unchecked box, the
		// first click checks it and the second unchecks it again.
		if (bCheck || bUncheck)
		{
			if (bCheck && button.isSelected() == false)
			{
				clickComponentCenter(button);
			}
			
			if (bUncheck && button.isSelected() == true)
			{
				clickComponentCenter(button);
			}
		}
		
		return true;
	}
	
	protected boolean selectCheckBoxList(HResource parent, String strName, int index)
	{
		return selectCheckBoxList(parent, strName, index, false, false, false, false, false);
	}

	protected boolean selectCheckBoxList(HResource parent, String strValue, int index,
										 boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
							   			 boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		CheckBoxList checkboxList = (CheckBoxList)findComponent(CheckBoxList.class, parent, (String)null, true);
		if (checkboxList == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxList (selectCheckBoxList): " + 
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectCheckBoxListItem(checkboxList, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	protected boolean selectCheckBoxTree(HResource parent, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state)
	{
		return selectCheckBoxTree(parent, strValue, index, bEnsurePathDisplayed, bRpc, state, 
				 				  false, false, false, false, false);
	}
	
	protected boolean selectCheckBoxTree(HResource parent, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state,
	   								boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
	   								boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree(parent, (String)null);
		if (tree == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxTree (selectCheckBoxTree): " + 
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectTreePath(tree, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick, false, bRpc);
		
		return true;
	}
	
	protected boolean selectCheckBoxTree(String strName, String strValue, int index, 
																boolean bEnsurePathDisplayed, boolean bRpc, TriState state)
	{
		return selectCheckBoxTree(strName, strValue, index, bEnsurePathDisplayed, bRpc, state, 
								  false, false, false, false, false);
	}
	
	protected boolean selectCheckBoxTree(String strName, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state,
	   								boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
	   								boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree((HResource)null, strName);
		if (tree == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxTree (selectCheckBoxTree): " + 
				strName + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectTreePath(tree, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick, false, bRpc);
		
		return true;
	}

	protected boolean selectCodeEditor(HResource parent, int lineNum, int offset)
	{
		return _selectCodeEditor(parent, (String)null, lineNum, offset, false,false,false,false,false);
	}
	
	protected boolean selectCodeEditor(HResource parent, int lineNum, int offset, 
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		return _selectCodeEditor(parent, (String)null, lineNum, offset, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
	}

	protected boolean selectCodeEditor(String strName, int lineNum, int offset)
	{
		return _selectCodeEditor((HResource)null, strName, lineNum, offset, false,false,false,false,false);
	}
	
	protected boolean selectCodeEditor(String strName, int lineNum, int offset, 
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		return _selectCodeEditor((HResource)null, strName, lineNum, offset, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
	}
	
	protected boolean selectComboBox(HResource parent, String strValue, int index)
	{
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteValue = ResourceSubstitutor.substituteText(this, resSubstitute, strValue);
		
		// The synthetic selection is tried before any dialog is dismissed. If it succeeds, no
		// dialog is touched.
		if (ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteValue, null) == true)
		{
			return true;
		}
		
		// The third flag is false here, unlike the other dismiss calls. The name-based variant at
		// 708 clears the fifth flag instead.
		dismissUnexpectedDialogs(true, true, false, true, true);
		
		JComboBox combo = (JComboBox)findComponent(JComboBox.class, resSubstitute, (String)null, true);
		if (combo == null)
		{
			return false;
		}

		HRobotUtils.message("Select ComboBox: " + 
				(resSubstitute != null ? resSubstitute.getEnumName() : "") + " " +
				strSubstituteValue);

		// Unlike the list and tree methods, this returns the result of selecting the item, not
		// just whether the combo box was found.
		return selectComboBoxItem(combo, strSubstituteValue, index);
	}
	
	protected boolean selectComboBox(String strName, String strValue, int index)
	{
		dismissUnexpectedDialogs(true, true, true, true, false);
		
		JComboBox combo = (JComboBox)findComponent(JComboBox.class, (HResource)null, strName, true);
		if (combo == null)
		{
			return false;
		}
		
		return selectComboBoxItem(combo, strValue, index);
	}

	protected boolean selectGraphicalView(String strLabel, int x, int y)
	{
		return selectGraphicalView(strLabel, x, y, false, false, false, false, false);
	}
	
	protected boolean selectGraphicalView(String strLabel, int x, int y,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		GraphicalView gView = (GraphicalView)findComponent(GraphicalView.class, (HResource)null, strLabel, true);
		if (gView == null)
		{
			return false;
		}

		HRobotUtils.message("Select GraphicalView (selectGraphicalView): " + strLabel + x + ", " + y);

		clickGraphicalView(gView, x, y, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectGraphicalView(HResource parent, int x, int y)
	{
		return selectGraphicalView(parent, x, y, false, false, false, false, false);
	}
	
	protected boolean selectGraphicalView(HResource parent, int x, int y,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		GraphicalView gView = (GraphicalView)findComponent(GraphicalView.class, parent, (String)null, true);
		if (gView == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select GraphicalView (selectGraphicalView): " + 
				(parent != null ? parent.getEnumName() : "") + " " + x + ", " + y);

		clickGraphicalView(gView, x, y, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	/**
	 * strDialog is not used, and the label is found by its heading alone.
	 */
	protected boolean selectLabel(String strDialog, String strHeading)
	{
		return selectLabel((HResource)null, strHeading, false, false, false, false, false);
	}
	
	protected boolean selectLabel(HResource parent, String strHeading)
	{
		return selectLabel(parent, strHeading, false, false, false, false, false);
	}
	
	protected boolean selectLabel(HResource parent, String strHeading,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		if (validateResourceName(parent, strHeading) == false)
		{
			return false;
		}
		
		JLabel label = (JLabel)findComponent(JLabel.class, parent, strHeading, true);
		if (label == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select Label (selectLabel): " + 
				(parent != null ? parent.getEnumName() : strHeading) + " (" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		clickCenterWithModifiers(label, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	protected boolean selectList(HResource parent, String strValue, int index)
	{
		return selectList(parent, strValue, index, false, false, false, false, false);
	}

	protected boolean selectList(HResource parent, String strValue, int index,
			   boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			   boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JList list = (JList)findComponent(JList.class, parent, (String)null, true);
		if (list == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select List (selectList): " +
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");

		// Returns true once the list has been found, whatever selectListItem does.
		selectListItem(list, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectList(String strName, String strValue, int index)
	{
		return selectList(strName, strValue, index, false, false, false, false, false);
	}

	protected boolean selectList(String strName, String strValue, int index,
								 boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
								 boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		ArrayList arl = new ArrayList();
		
		JList list = (JList)findComponent(JList.class, (HResource)null, strName, true, arl);
		if (list == null)
		{
			return false;
		}
		else
		{
			// several lists match: take the one holding the value at the given index
			if (arl.size() > 1)
			{
				// Used only when several lists match the name. The first list that holds strValue
				// at exactly this index wins. If none does, the list that findComponent returned
				// is kept.
				for (Object obj : arl)
				{
					if (obj instanceof JList && ListUtils2.indexOfValue((JList)obj, strValue) == index)
					{
						list = (JList)obj;
						break;
					}
				}
			}
		}
		
		HRobotUtils.message("Select List (selectList): " + 
				(Strings.isValid(strName) ? strName : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");

		selectListItem(list, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectMenu(String strName)
	{
		return selectMenu((HResource)null, strName);
	}
	
	protected boolean selectMenu(HResource menuResKey, String menuLabel)
	{
		// Prompts are cleared and the UI is settled before the menu label is validated and
		// searched.
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		dismissDontShowDialog();

		_waitForIdle();

		if (validateResourceName(menuResKey, menuLabel) == false)
		{
			return false;
		}
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, menuResKey);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, menuLabel);
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, false, false);
		if (button == null)
		{
			return false;
		}
		
		// This click opens the menu. The check after the next wait clicks once more if no menu is
		// showing, and returns true either way.
		selectButton(button, resSubstitute, strSubstituteName);
		
		_waitForIdle();
		
		//
		// If no menu is showing after the click, click once more
		// and treat this as a success.
		//
		if(ComponentFinder.findShowingMenu(true) == null)
		{
			selectButton(button, resSubstitute, strSubstituteName);
			_waitForIdle();
		}
		
		return true;
	}
	
	protected boolean selectMenu(String strOption, String strName)
	{
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		dismissDontShowDialog();

		_waitForIdle();

		if (Strings.isValid(strName) == false)
		{
			return false;
		}
		
		String strSubstituteOption = ResourceSubstitutor.substituteText(this, null, strOption);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, null, strName);
		
		// strName must resolve to a button even when the option is the one that ends up selected.
		if (_getAbstractButton(null, strSubstituteName, true, false, false) == null)
		{
			return false;
		}
		
		if (Strings.isValid(strSubstituteOption))
		{
			// A button matching the option takes precedence over strName.
			if (_getAbstractButton(null, strSubstituteOption, (Strings.isValid(strSubstituteName) == false), false, true) != null)
			{
				return selectMenu((HResource)null, strSubstituteOption);
			}
		}
		
		return selectMenu((HResource)null, strSubstituteName);
	}
	
	protected boolean selectMenuItem(String strValue)
	{
		return selectMenuItem((HResource)null, strValue);
	}
	
	protected boolean selectMenuItem(HResource parent, String strValue)
	{
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteValue = ResourceSubstitutor.substituteText(this, resSubstitute, strValue);
		
		List lsResources = ResourceSubstitutor.substituteList(this, resSubstitute);
		
		if (ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteValue, null) == true)
		{
			return true;
		}
		
		// revamp menus: open each parent menu in turn while it is showing
		if (HSystem.showRevampMenu() && HCollectionUtils.isValid(lsResources))
		{
			// Opens each parent menu in the substituted chain, stopping before the last entry,
			// which selectButton picks at 983. For a chain of three entries only entries 0 and 1
			// are opened. The loop stops at the first one whose menu is not showing.
			for (int i=0; i<lsResources.size()-1; i++)
			{
				HResource nextResource = (HResource)lsResources.get(i);
				if (isMenuShowing(nextResource, null) == false)
				{
					break;
				}
				
				selectMenu(nextResource, null);
			}
		}
		
		dismissUnexpectedOptionPane();
		
		_waitForIdle();
		
		// The final item goes through selectButton, which substitutes again and may take the
		// synthetic path. The waits on both sides let the menu close before the next step.
		boolean bRet = selectButton(resSubstitute, strSubstituteValue);
		_waitForIdle();
		
		return bRet;
	}
	
	protected boolean selectOKButton()
	{
		return dismissOkDialogs(true);
	}

	/**
	 * strDialog and strHeader are not used.
	 */
	protected boolean selectRadioButton(String strDialog, String strHeader, String strName)
	{
		// No window needed, search on each button
		return selectButton((HResource)null, strName);
	}
	
	protected boolean selectRadioButton(HResource parent, String strName)
	{
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		
		// Clears option panes and command message dialogs first, then behaves like selectButton.
		return selectButton(parent, strName);
	}
	
	protected boolean selectSVGCanvas(HResource parent, String strLabel)
	{
		return selectSVGCanvas(parent, strLabel, false, false, false, false, false);
	}

    /**
     * selectSVGCanvas event.
     * 
     * @param componentType, the component resource enum id.
     * @param id, the element id.
     */
    protected boolean selectSVGCanvas(HResource componentType, String id, boolean useRelativeCoord,
                                      boolean relativeToBox, boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        // Unlike the tab and tree selectors, no resource substitution or synthetic selection is
        // tried before the canvas is searched for.
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        SvgCanvas2 comp = (SvgCanvas2)findComponent(SvgCanvas2.class, componentType, null, true);
        // A missing canvas is logged as an error with the current time, and false is returned
        // without any click.
        if (comp == null) {
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", true);
            return false;
        }
        
        HRobotUtils.message("Select HSVGCanvas (selectSVGCanvas): " + componentType.getEnumName() + " " + id); //$NON-NLS-1$ //$NON-NLS-2$

        clickSvgElement(comp, id, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
        return true;
    }
    
    /**
     * selectTab event.
     * 
     * @param componentType, the container component resource enum id.
     * @param tabId, the tab resource enum id.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(HResource componentType, HResource tabId, String tabName, int position) {
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        HResource tId = ResourceSubstitutor.substituteResource(this, tabId);
        String tName = ResourceSubstitutor.substituteText(this, cType, tabName);

        // Check if we can perform a synthetic selection of the tab.
        if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tName, null)) {
            return (true);
        }
                
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(cType, null, tId, tName);
        if (comp == null) {
            return (false);
        }
        // The tab name is matched as a starts-with string, and the tab is treated as having no
        // icon.
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param tabName, the tab name.
     * @param useExactMatch, true, if a tab name has an exact match; 
     *                       otherwise, false if the tab name starts-with string.
     * @param hasIcon, true, if tab has an icon.
     */
    protected boolean selectTab(String componentName, String tabName, int position, boolean useExactMatch, boolean hasIcon) {        
        // With no type and no tab id, the pane is found by component name and tab name only.
        return selectTab((HResource)null, componentName, (HResource)null, tabName, position, useExactMatch, hasIcon);
    }

    /**
     * selectTab event.
     * 
     * @param componentType, the container component resource enum id.
     * @param componentName, the container component name.
     * @param tabId, the tab resource enum id.
     * @param tabName, the tab name.
     * @param useExactMatch, true, if a tab name has an exact match; 
     *                       otherwise, false if the tab name starts-with string.
     * @param hasIcon, true, if tab has an icon.
     */
    protected boolean selectTab(HResource componentType, String componentName, HResource tabId, String tabName, int position,
                                boolean useExactMatch, boolean hasIcon) {
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(componentType, componentName, tabId, tabName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tabName, useExactMatch, hasIcon));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentType, the tab resource enum id.
     * @param tabName, the tab name.
     */
    protected boolean selectTab(HResource componentType, String tabName, int i) {
        // Perform any substitutions, if applicable.
        HResource resourceId = ResourceSubstitutor.substituteResource(this, componentType);
        // componentType acts as the tab id here. It is substituted and then passed to
        // findTabbedPane as the tab, with no container type or name.
        String tName = ResourceSubstitutor.substituteText(this, resourceId, tabName);

        // Check if we can perform a synthetic selection of the tab.
        if (ResourceSubstitutor.performSyntheticaSelection(this, resourceId, tName, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(null, null, resourceId, tName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(String componentName, String tabName, int position) {
        return (selectTab(componentName, null, tabName, position));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param componentType, the container component resource enum id.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(String componentName, HResource componentType, String tabName, int position) {
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        String cName = ResourceSubstitutor.substituteText(this, cType, componentName);
        String tName = ResourceSubstitutor.substituteText(this, cType, tabName);
        
        // Check if we can perform a synthetic selection of the tab.
        if (!HRobotUtils.isWallE()) {
            if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tName, null)) {
                return (true);
            }
        }
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.
        JTabbedPane comp = findTabbedPane(cType, cName, null, tName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     */
    protected boolean selectTable(HResource componentType, String componentName, int i) {
        return (selectTable(componentType, componentName, i, false, false, false, false, false));
    }
    
    /**
     * selectTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     */
    protected boolean selectTable(HResource componentType, String componentName, int i,
                                  boolean isHeaderByDefault, boolean useRelativeCoord,
                                  boolean relativeToBox, boolean relativeToElementById, boolean proportionalCoord) {
        // Dialogs are dismissed before substitution here. The tab and tree selectors instead
        // substitute and try a synthetic selection first.
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, cType, null, true);
        if (comp == null) {
            return (false);
        }

        // A null type is logged as an empty string. The flags are logged in the order they are
        // passed on.
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + componentName + " (" + isHeaderByDefault + ", " + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // No column is given here: the column name is null and the column index is -1.
        selectTableCell(comp, componentName, i, null, -1, false, isHeaderByDefault, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord);
                
        return (true);
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(HResource componentType, String componentName, int position, String columnName, int columnIndex) {
        return (selectTable(componentType, componentName, position, columnName, columnIndex, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(HResource componentType, String componentName, int position, String columnName, int columnIndex,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);

        // The GUI is updated after substitution and before the table is searched for.
        _updateGui();

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, cType, null, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + componentName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, componentName, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     */
    protected boolean selectTable(String componentName, String cellName, int position) {
        return (selectTable(componentName, cellName, position, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     */
    protected boolean selectTable(String componentName, String cellName, int position,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTable(componentName, cellName, position, null, -1, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(String componentName, String cellName, int position, String columnName, int columnIndex) {
        return (selectTable(componentName, cellName, position, columnName, columnIndex, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(String componentName, String cellName, int position, String columnName, int columnIndex,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Lookup is by component name only. The name is not substituted before the search.
        _updateGui();
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + cellName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, cellName, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);   
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(HResource componentType, String headerName, int position) {
        return (selectTableHeader(componentType, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(HResource componentType, String headerName, int position,
                                        boolean useRelativeCoord, boolean relativeToBox,
                                        boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
                
        // The header is located inside the table found here, so a missing table returns false
        // before any header is searched for.
        HRobotUtils.message("Select Table Header (selectTableHeader): " + //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(String componentName, String headerName, int position) {
        return (selectTableHeader(componentName, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(String componentName, String headerName, int position,
                                        boolean useRelativeCoord, boolean relativeToBox,
                                        boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table Header (selectTableHeader): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);

        return (true);
    }
    
    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position) { 
        return (selectTree(componentType, treePath, position, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position, boolean explorePath) {
        return (selectTree(componentType, treePath, position, explorePath, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTree(componentType, treePath, position, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step; not used here.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position, boolean explorePath,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        // The tree path is substituted with the substituted type, so a type-specific substitution
        // can change the path.
        String tPath = ResourceSubstitutor.substituteText(this, cType, treePath);
        
        // Check if we can perform a synthetic selection of the tree element.
        if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tPath, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the JTree control.
        JTree comp = _getTree(cType, null);
        // A missing tree returns false without logging.
        if (comp == null) {
            return (false);
        }
                        
        HRobotUtils.message("Select Tree (selectTree): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + tPath +  //$NON-NLS-1$ //$NON-NLS-2$
                 " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTreePath(comp, tPath, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation, false, true);
            
        return (true);
    }
    
    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(String componentName, String treePath, int position) {
        
        return (selectTree(componentName, treePath, position, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTree(String componentName, String treePath, int position, boolean explorePath) {
        return (selectTree(componentName, treePath, position, explorePath, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(String componentName, String treePath, int position,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTree(componentName, treePath, position, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step; not used here.
     */
    protected boolean selectTree(String componentName, String treePath, int position, boolean explorePath,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        
        // Perform any substitutions, if applicable.
        String cName = ResourceSubstitutor.substituteText(this, null, componentName);
        // With no resource type given, both the component name and the tree path are substituted
        // as plain text, and the synthetic check sees no type.
        String tPath = ResourceSubstitutor.substituteText(this, null, treePath);
        
        // Check if we can perform a synthetic selection of the tree element.
        if (ResourceSubstitutor.performSyntheticaSelection(this, null, tPath, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the JTree control.  
        JTree comp = _getTree(null, cName);
        // Lookup uses the substituted name, while the log line below prints that same substituted
        // name.
        if (comp == null) {
            return (false);
        }
                        
        HRobotUtils.message("Select Tree (selectTree): " + //$NON-NLS-1$
                cName + " " + tPath + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTreePath(comp, tPath, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation, false, true);
            
        return (true);
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTreeTable(HResource componentType, String treePath, int position, String columnName, int columnIndex, boolean explorePath) {
        return (selectTreeTable(componentType, treePath, position, columnName, columnIndex, explorePath, false, false, false, false, false));
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTreeTable(HResource componentType, String treePath, int position, String columnName, int columnIndex, boolean explorePath,
                                      boolean useRelativeCoord, boolean relativeToBox,
                                      boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select Tree Table (selectTreeTable): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "")  + " " + treePath + //$NON-NLS-1$ //$NON-NLS-2$
                " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // explorePath is passed through here. The name-based overload passes false in its place.
        selectTableCell(comp, treePath, position, columnName, columnIndex, explorePath, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTreeTable(String componentName, String treePath, int position, String columnName, int columnIndex, boolean explorePath) {
        return (selectTreeTable(componentName, treePath, position, columnName, columnIndex, explorePath, false, false, false, false, false));
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     * @param explorePath, not used here.
     */
    protected boolean selectTreeTable(String componentName, String treePath, int position, String columnName, int columnIndex, boolean explorePath,
                                      boolean useRelativeCoord, boolean relativeToBox,
                                      boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
    
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select Tree Table (selectTreeTable): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                treePath + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, treePath, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);    
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(HResource componentType, String headerName, int position) {
        // The short overloads go through selectTableHeader, so their log line reads "Select Table
        // Header" rather than "Select Tree Table Header".
        return (selectTableHeader(componentType, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(HResource componentType, String headerName, int position,
                                            boolean useRelativeCoord, boolean relativeToBox,
                                            boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Tree Table Header (selectTreeTableHeader): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") +  //$NON-NLS-1$
                " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(String componentName, String headerName, int position) {
        return (selectTableHeader(componentName, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(String componentName, String headerName, int position,
                                            boolean useRelativeCoord, boolean relativeToBox,
                                            boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Tree Table Header (selectTreeTableHeader): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + //$NON-NLS-1$
                " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectView event.
     * 
     * @param componentName, the component name.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(String componentName, String viewName, int x, int y, int width, int height) {
        return (selectView(componentName, viewName, x, y, width, height, false, false, false, false, false));
    }

    /**
     * selectView event.
     * 
     * @param componentName, the component name.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(String componentName, String viewName, int x, int y, int width, int height,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the view control.
        BaseView comp = (BaseView)findComponent(BaseView.class, (HResource)null, componentName, false);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select View InternalFrame (selectView): " + //$NON-NLS-1$
                                                componentName + " " + viewName); //$NON-NLS-1$
        
        // Whether x, y, width and height are absolute or relative is decided by the flags passed
        // with them.
        clickPanel(comp, x, y, width, height, useRelativeCoord, relativeToBox, relativeToElementById,
                   proportionalCoord, ignoreValidation);            
        
        return (true);
    }
    
    /**
     * selectView event.
     * 
     * @param componentType, the component resource enum id.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(HResource componentType, String viewName, int x, int y, int width, int height) {
        return (selectView(componentType, viewName, x, y, width, height, false, false, false, false, false));
    }

    /**
     * selectView event.
     * 
     * @param componentType, the component resource enum id.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(HResource componentType, String viewName, int x, int y, int width, int height,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the view control.
        BaseView comp = (BaseView)findComponent(BaseView.class, componentType, null, false);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select View InternalFrame (selectView): " + //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + viewName); //$NON-NLS-1$ //$NON-NLS-2$
        
        clickPanel(comp, x, y, width, height, useRelativeCoord, relativeToBox, relativeToElementById,
                   proportionalCoord, ignoreValidation);            
        
        return (true);
    }
    
    /**
     * setAutoDelay event.
     * 
     * @param ms, the delay in milliseconds for all subsequent robot mouse and keyboard operations.
     */
    protected void setAutoDelay(int ms) {
        // The static value is stored before m_awtRobot is used. If m_awtRobot is null, the call
        // throws NullPointerException, but every instance already sees the new delay.
        DEFAULT_AUTO_DELAY = ms;
        m_awtRobot.setAutoDelay(DEFAULT_AUTO_DELAY);
    }
    
    /**
     * Enables single-step, run mode support.
     * 
     * @param hasSupport, true, to run each robot step; otherwise, false, to run all robot steps.
     */
    protected void setEnableStepRunSupport(final boolean hasSupport) {
        m_isEnableStepRunSupport = hasSupport;
    }
    
    /**
     * setFileChooser event.
     * 
     * @param filePath, the file path to select.
     */
    protected void setFileChooser(String filePath) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // The chooser must be showing before the file name field is filled. Dialogs are dismissed
        // first, so a stray dialog cannot cover it.
        waitForFileChooser();
        
        _updateGui();
        
        // The path goes through processFilePath before it is typed. Passing false means
        // keepInputTextIntact is off for the text setter.
        setTextComponentText(ChooserComponents.fileNameField, processFilePath(filePath), false);

        // The name is typed and the queue is allowed to go idle before the Open button is looked
        // up and clicked, so Open acts on the typed name.
        _waitForIdle();
        
        clickComponentCenter(ChooserComponents.findOpenButton());
        
        _updateGui();
    }
    
    /**
     * setFileChooser event.
     * 
     * @param filePaths, the file paths to select.
     */
    protected void setFileChooser(String[] filePaths) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        waitForFileChooser();
        
        _updateGui();
        
        // Join the quoted paths together, separated by spaces.
        ArrayList<String> fp = new ArrayList<String>(filePaths.length);
        for (String filePath : filePaths) {
            fp.add(processFilePath(filePath));
        }
        
        // Each path is wrapped in double quotes, and the paths are separated by a single space.
        // For example, the paths a.v and b.v become "a.v" "b.v". An empty array yields an empty
        // string. A null array has already thrown NullPointerException when filePaths.length is
        // read above.
        String str = "";
        for (int i=0; i<fp.size(); i++) {
            str += "\"" + fp.get(i) + "\"";
            
            if (i+1 < fp.size()) {
                str += " ";
            }
        }

        setTextComponentText(ChooserComponents.fileNameField, str, false);

        _waitForIdle();
        
        clickComponentCenter(ChooserComponents.findOpenButton());
        
        _updateGui();
        
        // This overload resets the auto delay after the Open click and the GUI update.
        resetAutoDelay();
    }
    
    /**
     * setFolderChooser event.
     * 
     * @param folderPath, the folder path to select.
     */
    protected void setFolderChooser(String folderPath) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        waitForDialogShowing();
        
        // A trailing "/" is added when the path lacks a separator at its end. For example, C:/work
        // becomes C:/work/, while C:/work/ is left as is.
        if (!HFileUtils.doesEndWithFileSeparator(folderPath)) {
            folderPath += "/";
        }
        // The path field is clicked before its text is set. The OK button is looked up only after
        // the text is in place and the queue has gone idle.
        clickComponentCenter(ChooserSidebar.pathField);
        
        setTextComponentText(ChooserSidebar.pathField, folderPath, false);

        _waitForIdle();
        
        clickComponentCenter(ChooserSidebar.findOkButton());
        
        _updateGui();                
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentType, the component resource enum id.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(HResource componentType, String spinnerValue) {
        return (setSpinner(componentType, spinnerValue, false));
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentType, the component resource enum id.
     * @param spinnerValue, the spinner component text value to set.
     * @param autoCommit, indicates whether the value should be committed while typing.
     */
    protected boolean setSpinner(HResource componentType, String spinnerValue, boolean autoCommit) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = (HSpinner)findComponent(JSpinner.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Set Spinner: " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + spinnerValue); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, autoCommit));
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentName, the component name.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(String componentName, String spinnerValue) {
        return (setSpinner(componentName, spinnerValue, false));
    }
    
    /**
     * setSpinner event.  When several spinners are found, the one whose label component
     * has the given name is used.
     * 
     * @param componentName, the component name; not used here.
     * @param headingText, not used here.
     * @param labelText, the name of the spinner's label component.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(String componentName, String headingText, String labelText, String spinnerValue) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = null;
        ArrayList<Component> value = new ArrayList<Component>();
        comp = (HSpinner)findComponent(HSpinner.class, null, null, true, value);
        // When findComponent finds one spinner or none, the label is never checked and its result
        // is used as is. When it finds several, the first HSpinner whose label component's name
        // equals labelText wins. If none matches, the spinner returned by findComponent is kept.
        // labelText must not be null in that case, or equals throws NullPointerException.
        if (value.size() > 1) {
            for (Component component : value) {
                if (!(component instanceof HSpinner)) {
                    continue;
                }
                HSpinner sp = (HSpinner)component;
                // Spinners without a label component are passed over. A label component with a
                // null name simply fails to match.
                Component labeledComp = sp.getLabelForComponent();
                if (labeledComp != null) {
                    String label = labeledComp.getName();
                    if (labelText.equals(label)) {
                        comp = sp;
                        break;
                    }
                }
            }
                        
        }
        if (comp == null) {
            return (false);
        }
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, false));
    }

    /**
     * setSpinner event.
     * 
     * @param componentName, the component name.
     * @param spinnerValue, the spinner component text value to set.
     * @param autoCommit, indicates whether the value should be committed while typing.
     */
    protected boolean setSpinner(String componentName, String spinnerValue, boolean autoCommit) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = (HSpinner)findComponent(JSpinner.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, autoCommit));
    }
    
    /**
     * setText event.
     * 
     * @param componentType, the component resource enum id.
     * @param inputText, the input text.
     */
    protected boolean setText(HResource componentType, String inputText) {
        return setText(componentType, inputText, false);
    }

    /**
     * setText event.
     * 
     * @param componentType, the component resource enum id.
     * @param inputText, the input text.
     * @param keepInputTextIntact, passed on to the text setter.
     */
    protected boolean setText(HResource componentType, String inputText, boolean keepInputTextIntact) {
        // The Tcl command input needs its console tab selected first.
        if (componentType == RdiResource.CommandsInput_TYPE_TCL_COMMAND_HERE) {
            // There is a 300 ms pause before and after the tab switch. The result of selectTab is
            // not checked, so the text component lookup below runs whether or not the console tab
            // was found.
            _waitForIdle(300);
            // The console pane is found by its tab name alone, with no container type, container
            // name or tab id.
            selectTab((HResource)null, (HResource)null, "Tcl Console", 0);
            _waitForIdle(300);
        }
        
        // Find the JTextComponent control.  
        JTextComponent comp = (JTextComponent)findComponent(JTextComponent.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Set Text (setText): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + inputText); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Set the text component.
        setTextComponentText(comp, inputText, keepInputTextIntact);
            
        return (true);
    }
    
    /**
     * setText event.
     * 
     * @param componentName, the component name.
     * @param inputText, the input text.
     */
    protected boolean setText(String componentName, String inputText) {
        return setText(componentName, inputText, false);
    }

    /**
     * setText event to a JTextComponent.
     * 
     * @param componentName, the component name.
     * @param inputText, the input text.
     * @param keepInputTextIntact, passed on to the text setter.
     */
    protected boolean setText(String componentName, String inputText, boolean keepInputTextIntact) {
        // Perform any substitutions, if applicable.
        String cName = ResourceSubstitutor.substituteText(this, null, componentName);
        // With no resource type given, both the component name and the input text are substituted
        // as plain text.
        String text = ResourceSubstitutor.substituteText(this, null, inputText);
        
        // Check if we can perform a synthetic input of the text.
        if (ResourceSubstitutor.performSyntheticaSelection(this, null, cName, text)) {
            return (true);
        }
        
        // Find the JTextComponent control.  
        JTextComponent comp = (JTextComponent)findComponent(JTextComponent.class, null, cName, true);
        if (comp == null) {
            return (false);
        }
        
        // Set the text component.
        setTextComponentText(comp, text, keepInputTextIntact);
            
        return (true);
    }
     
    /**
     * Sets whether the robot waits for idle.
     * 
     * @param isWaitForIdle, true, to wait for idle; otherwise, false.
     */
    protected void setWaitForIdle(boolean isWaitForIdle) {
        // Only the flag is stored here, and later waits read it. Steps already in progress are not
        // affected.
        m_isWaitForIdle = isWaitForIdle;
    }
    
    /**
     * Indicates whether the robot waits for idle.
     * 
     * @return, true, to wait for idle; otherwise, false.
     */
    public boolean isWaitForIdle() {
        return (m_isWaitForIdle);
    }

    /**
     * Fast mode is on while idle waiting is off: steps then pause briefly instead of waiting for idle.
     */
    protected boolean isFastMode() {
        return !m_isWaitForIdle;
    }

    /**
     * snooze event that keeps the Robot Test Thread waiting for a long time.
     */
    protected void snooze() {
        HRobotUtils.message("Snoozing... (" + TimeUtils.getDateTimeAsString() + ")", true);
        // 50 passes of 50,000 ms hold this thread for 2,500,000 ms, about 41 minutes 40 seconds.
        for (int i=0; i<50; i++) {
            delay(50 * 1000);
        }
    }
    
    /**
     * Starts the robot test thread with minimum priority.
     */
    protected void execRobotTestThread() {
        // The start time is reset on every launch, so elapsed time counts from the latest start.
        // Each call also replaces m_robotTestThread with a new thread that runs this object's
        // run().
        m_robotTestStartTime = TimeUtils.now();
        m_robotTestThread = new Thread(this, "Robot Test Thread");
        // Minimum priority is set before start(), so it applies from the thread's first step.
        m_robotTestThread.setPriority(Thread.MIN_PRIORITY);
        m_robotTestThread.start();
    }
    
    /**
     * Takes a screen capture and writes it to file.
     * 
     * @param fileName, the file name to write to.
     */
    private void takeWindowScreenCapture(String fileName)  {
        SwingUtils.takeScreenCapture((Window) null, fileName);
    }
    
    /**
     * Takes a screen capture and writes it to file.
     * 
     * @param fileName, the file name to write to.
     */
    protected void takeScreenCapture(String fileName)  {
        // The capture is written to the given file name.
        SwingUtils.takeScreenCapture(fileName);
    }
    
    // Types the text, first giving focus to the named component, if any.
    protected boolean type(HResource componentType, String componentName, String inputText) {
        // Find the editable component.
        JComponent component = null;
        // The lookup runs only when a type or a non-empty name is given. With neither, focus is
        // left where it is and the text goes to the current focus owner.
        if (componentType != null || Strings.isValid(componentName)) {
            boolean findOnly = true;
            component = ComponentFinder.findNamedComponentOnEdt(null, componentType, componentName, findOnly, true);           
        }
        
        // Type the text.
        boolean errorFirstTime = true;
        if (component != null && !SwingUtils.hasFocus(component, errorFirstTime)) {
            final JComponent editableComponent = component;
            try {
                // invokeAndWait runs the focus request on the event dispatch thread and blocks
                // until it has run, so typing starts only after focus has been requested.
                // invokeAndWait throws an Error when called from the event dispatch thread itself,
                // so this method has to run on the robot test thread. Checked exceptions are
                // swallowed here, and the text is still typed into whatever currently has focus.
                SwingUtilities.invokeAndWait(() -> editableComponent.requestFocus());
            } catch (Exception e) { } 
        }
        typeText(inputText);
        
        // Returns true even when no component was found or focus could not be requested.
        return (true);
    }
    
    /**
     * type robot event KeyEvent.VK_ENTER.
     */
    protected void typeEnter() {
        type(KeyEvent.VK_ENTER);
    }
    
    /**
     * type robot event KeyEvent.VK_ESCAPE.
     */
    protected void typeEscape() {
        type(KeyEvent.VK_ESCAPE);
    }
    
    /**
     * Presses the keys in order and releases them in reverse order.
     * 
     * @param keyEvents, variable argument number of keys to type.
     */
    protected void type(int ... keyEvents) {
        type(keyEvents, 0, keyEvents.length);
    }
    
    /**
     * Presses the keys in order and releases them in reverse order.
     * 
     * @param keyEvents, the keys to type.
     * @param offset, where in the array to begin.
     * @param length, total no. of array elements to process
     */
    protected void type(int[] keyEvents, int offset, int length) {
        // A zero length ends the recursion without reading the array, so an empty key list types
        // nothing. The sum of offset and length must stay within the array, or keyPress throws
        // ArrayIndexOutOfBoundsException.
        if (length == 0) {
            return;
        }
        // Each call presses one key and recurses before releasing it. Keys therefore go down in
        // array order and come up in reverse: type(VK_CONTROL, VK_SHIFT, VK_S) presses Ctrl,
        // Shift, S, then releases S, Shift, Ctrl. The modifiers stay held for the whole chord. The
        // recursion depth equals length.
        keyPress(keyEvents[offset]);
        type(keyEvents, offset + 1, length - 1);
        keyRelease(keyEvents[offset]);
    }
    
    /**
     * typeAltKey presses or releases the Alt key.
     * @param pressKey, true, to press the key; otherwise, false, to release it.
     */
    protected void typeAltKey(boolean pressKey) {
        if (pressKey) {
            keyPress(KeyEvent.VK_ALT);
        } else {
            keyRelease(KeyEvent.VK_ALT);
        }
    }

	/**
	 * Maps one character to key codes for a US key layout. Shifted symbols such as '@' (Shift+2)
	 * or '{' (Shift+[) come out differently on other layouts. Uppercase letters are sent together
	 * with VK_SHIFT.
	 */
	protected void typeChar(char c) {
		switch (c) {
		case 'A':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_A);
			break;
		case 'B':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_B);
			break;
		case 'C':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_C);
			break;
		case 'D':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_D);
			break;
		case 'E':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_E);
			break;
		case 'F':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_F);
			break;
		case 'G':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_G);
			break;
		case 'H':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_H);
			break;
		case 'I':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_I);
			break;
		case 'J':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_J);
			break;
		case 'K':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_K);
			break;
		case 'L':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_L);
			break;
		case 'M':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_M);
			break;
		case 'N':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_N);
			break;
		case 'O':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_O);
			break;
		case 'P':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_P);
			break;
		case 'Q':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Q);
			break;
		case 'R':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_R);
			break;
		case 'S':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_S);
			break;
		case 'T':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_T);
			break;
		case 'U':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_U);
			break;
		case 'V':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_V);
			break;
		case 'W':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_W);
			break;
		case 'X':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_X);
			break;
		case 'Y':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Y);
			break;
		case 'Z':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Z);
			break;
		case 'a':
			type(KeyEvent.VK_A);
			break;
		case 'b':
			type(KeyEvent.VK_B);
			break;
		case 'c':
			type(KeyEvent.VK_C);
			break;
		case 'd':
			type(KeyEvent.VK_D);
			break;
		case 'e':
			type(KeyEvent.VK_E);
			break;
		case 'f':
			type(KeyEvent.VK_F);
			break;
		case 'g':
			type(KeyEvent.VK_G);
			break;
		case 'h':
			type(KeyEvent.VK_H);
			break;
		case 'i':
			type(KeyEvent.VK_I);
			break;
		case 'j':
			type(KeyEvent.VK_J);
			break;
		case 'k':
			type(KeyEvent.VK_K);
			break;
		case 'l':
			type(KeyEvent.VK_L);
			break;
		case 'm':
			type(KeyEvent.VK_M);
			break;
		case 'n':
			type(KeyEvent.VK_N);
			break;
		case 'o':
			type(KeyEvent.VK_O);
			break;
		case 'p':
			type(KeyEvent.VK_P);
			break;
		case 'q':
			type(KeyEvent.VK_Q);
			break;
		case 'r':
			type(KeyEvent.VK_R);
			break;
		case 's':
			type(KeyEvent.VK_S);
			break;
		case 't':
			type(KeyEvent.VK_T);
			break;
		case 'u':
			type(KeyEvent.VK_U);
			break;
		case 'v':
			type(KeyEvent.VK_V);
			break;
		case 'w':
			type(KeyEvent.VK_W);
			break;
		case 'x':
			type(KeyEvent.VK_X);
			break;
		case 'y':
			type(KeyEvent.VK_Y);
			break;
		case 'z':
			type(KeyEvent.VK_Z);
			break;
		case '`':
			type(KeyEvent.VK_BACK_QUOTE);
			break;
		case '0':
			type(KeyEvent.VK_0);
			break;
		case '1':
			type(KeyEvent.VK_1);
			break;
		case '2':
			type(KeyEvent.VK_2);
			break;
		case '3':
			type(KeyEvent.VK_3);
			break;
		case '4':
			type(KeyEvent.VK_4);
			break;
		case '5':
			type(KeyEvent.VK_5);
			break;
		case '6':
			type(KeyEvent.VK_6);
			break;
		case '7':
			type(KeyEvent.VK_7);
			break;
		case '8':
			type(KeyEvent.VK_8);
			break;
		case '9':
			type(KeyEvent.VK_9);
			break;
		case '-':
			type(KeyEvent.VK_MINUS);
			break;
		case '=':
			type(KeyEvent.VK_EQUALS);
			break;
		case '~':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_BACK_QUOTE);
			break;
		case '!':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_1);
			break;
		case '@':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_2);
			break;
		case '#':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_3);
			break;
		case '$':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_4);
			break;
		case '%':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_5);
			break;
		case '^':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_6);
			break;
		case '&':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_7);
			break;
		case '*':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_8);
			break;
		case '(':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_9);
			break;
		case ')':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_0);
			break;
		case '_':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_MINUS);
			break;
		case '+':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_EQUALS);
			break;
		case '\t':
			type(KeyEvent.VK_TAB);
			break;
		case '\n':
			type(KeyEvent.VK_ENTER);
			break;
		case '[':
			type(KeyEvent.VK_OPEN_BRACKET);
			break;
		case ']':
			type(KeyEvent.VK_CLOSE_BRACKET);
			break;
		case '\\':
			type(KeyEvent.VK_BACK_SLASH);
			break;
		case '{':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_OPEN_BRACKET);
			break;
		case '}':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_CLOSE_BRACKET);
			break;
		case '|':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_BACK_SLASH);
			break;
		case ';':
			type(KeyEvent.VK_SEMICOLON);
			break;
		case ':':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_SEMICOLON);
			break;
		case '\'':
			type(KeyEvent.VK_QUOTE);
			break;
		case '"':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_QUOTE);
			break;
		case ',':
			type(KeyEvent.VK_COMMA);
			break;
		case '<':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_COMMA);
			break;
		case '.':
			type(KeyEvent.VK_PERIOD);
			break;
		case '>':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_PERIOD);
			break;
		case '/':
			type(KeyEvent.VK_SLASH);
			break;
		case '?':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_SLASH);
			break;
		case ' ':
			type(KeyEvent.VK_SPACE);
			break;
		default:
			// Any character not listed above throws, including '\r' and any non-ASCII character.
			// Inside typeText this stops the string partway: earlier characters are already typed
			// and the auto delay is not reset.
			throw new IllegalArgumentException("Can't type character " + c);
		}
	}

	protected void typeControlKey(boolean pressed) {
		if (pressed) {
			keyPress(KeyEvent.VK_CONTROL);
		} else {
			keyRelease(KeyEvent.VK_CONTROL);
		}
	}

	/**
	 * Only compName selects the target component.
	 */
	protected boolean typeControlKey(String dialogTitle, String compName, char ch) {
		// The dialog title is not used.
		return typeControlKey((HResource) null, compName, ch);
	}

	protected boolean typeControlKey(HResource resource, String compName, char ch) {
		// With no resource and no valid name, nothing is looked up, and the shortcut goes to
		// whatever currently has focus.
		JComponent comp = resource == null && !Strings.isValid(compName) ? null
				: ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		if (comp != null && !SwingUtils.hasFocus(comp, true)) {
			try {
				// Focus is requested on the EDT, and this thread waits for it. A failure here is
				// ignored, so the shortcut is still typed at the current focus owner.
				SwingUtilities.invokeAndWait(() -> {
					comp.requestFocus();
				});
			} catch (Exception ignored) {
			}
			// Gives the focus change time to settle before keys are sent.
			delay(100);
		}
		// Control stays held while the character is typed. An uppercase letter therefore becomes
		// Ctrl+Shift+letter. The method always reports success.
		typeControlKey(true);
		typeChar(ch);
		typeControlKey(false);
		_waitForIdle();
		return true;
	}

	protected void typeShiftKey(boolean pressed) {
		if (pressed) {
			keyPress(KeyEvent.VK_SHIFT);
		} else {
			keyRelease(KeyEvent.VK_SHIFT);
		}
	}

	protected void typeText(String string) {
		// The slower auto delay applies for the whole string, and resetAutoDelay restores it
		// afterwards. A null string throws before anything is typed.
		m_awtRobot.setAutoDelay(DEFAULT_TYPE_AUTO_DELAY);
		for (char c : string.toCharArray()) {
			typeChar(c);
		}
		resetAutoDelay();
	}

	protected boolean unMaximizeFrame(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Returns false both when no frame has this title and when the frame is not maximized.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, null, frameTitle, false);
		if (frame != null && frame.isMaximized()) {
			HRobotUtils.message("UnMaximize Frame (unMaximizeFrame): " + frameTitle);
			frame.toggleMaximize(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMaximizeFrame(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The frame is searched by resource only; frameTitle is used only in the log message.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
		if (frame != null && frame.isMaximized()) {
			HRobotUtils.message("UnMaximize Frame (unMaximizeFrame): " + (resource != null ? resource.getEnumName() : frameTitle));
			frame.toggleMaximize(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unmaximizeView(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Restores whichever view is maximized in the found view's workspace. Returns true
		// whenever the view exists, even if nothing was maximized.
		BaseView view = (BaseView) findComponent(BaseView.class, null, frameTitle, false);
		if (view != null) {
			HRobotUtils.message("Unmaximize View InternalFrame (unmaximizeView): " + frameTitle);
			view.getBaseTab().getWorkspace().restoreMaximizedView(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unmaximizeView(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The view is searched by resource only; frameTitle is used only in the log message.
		BaseView view = (BaseView) findComponent(BaseView.class, resource, null, false);
		if (view != null) {
			HRobotUtils.message("Unmaximize View InternalFrame (unmaximizeView): " + (resource != null ? resource.getEnumName() : frameTitle));
			view.getBaseTab().getWorkspace().restoreMaximizedView(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMinimizeFrame(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Returns true whenever the frame exists; its auto-hide state is not checked before
		// toggling.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, null, frameTitle, false);
		if (frame != null) {
			HRobotUtils.message("UnMinimize Frame (unMinimizeFrame): " + frameTitle);
			frame.toggleAutohide(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMinimizeFrame(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The frame is searched by resource only; frameTitle is used only in the log message.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
		if (frame != null) {
			HRobotUtils.message("UnMinimize Frame (unMinimizeFrame): " + (resource != null ? resource.getEnumName() : frameTitle));
			frame.toggleAutohide(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean validateDisabled(HResource resource, String linkText) {
		AbstractButton button = null;
		ArrayList<AbstractButton> foundList = ComponentFinder.listButtonsOnEdt(null, resource, linkText, false, true);
		if (foundList.isEmpty()) {
			HRobotUtils.processMissingAbstractButton(resource, linkText, true);
		}
		// Only the first matching button is checked.
		button = foundList.get(0);
		return assertButtonDisabled(button, resource, linkText);
	}

	protected boolean validateEnabled(HResource resource, String linkText) {
		AbstractButton button = null;
		ArrayList<AbstractButton> foundList = ComponentFinder.listButtonsOnEdt(null, resource, linkText, false, true);
		if (foundList.isEmpty()) {
			HRobotUtils.processMissingAbstractButton(resource, linkText, true);
		}
		// Only the first matching button is checked.
		button = foundList.get(0);
		return assertButtonEnabled(button, resource, linkText);
	}

	protected void yield() {
		Thread.yield();
		m_awtRobot.waitForIdle();
		Toolkit.getDefaultToolkit().sync();
		// Polls the event queue up to 6 times, 50 ms apart, so it waits at most about 300 ms. It
		// then continues even if events are still queued.
		EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue();
		int count = 0;
		while (q.peekEvent() != null) {
			delay(50);
			if (++count > 5) {
				break;
			}
		}
		Thread.yield();
		m_awtRobot.waitForIdle();
	}

	private Rectangle toVisibleRectangle(Rectangle r) {
		// Null passes through unchanged.
		return r == null ? null : GeometryUtils.grow(r, 0, 20);
	}

	private boolean pressEnterOn(HResource resource, String compName) {
		JComponent comp = ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		// A component that is missing or not yet laid out gets up to 3 more lookups, 1 s apart,
		// which adds about 3 s at most.
		if (comp == null || !comp.isValid()) {
			// wait a little longer if comp is not valid yet
			for (int i = 0; i < 3; i++) {
				_waitForIdle(1000);
				comp = ComponentFinder.findNamedComponentOnEdt(null, resource, null, true, true);
				if (comp != null) {
					break;
				}
			}
		}
		// A text component is given focus before Enter so that Enter reaches it. Otherwise Enter
		// goes to the current focus owner. Always returns true.
		if (comp != null && comp instanceof JTextComponent) {
			submitTextComponent((JTextComponent) comp);
		} else {
			_waitForIdle();
			typeEnter();
		}
		_updateGui();
		return true;
	}

	private void submitTextComponent(JTextComponent comp) {
		_waitForIdle();
		// Robot key events go to the focus owner, so the field is clicked first when it lacks
		// focus.
		if (!comp.hasFocus()) {
			clickComponentCenter(comp);
			_waitForIdle();
		}
		typeEnter();
		_waitForIdle();
	}

	private boolean pressEscapeOn(HResource resource, String compName) {
		JComponent comp = ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		// A component that is missing or not yet laid out gets up to 3 more lookups, 1 s apart.
		if (comp == null || !comp.isValid()) {
			// wait a little longer if comp is not valid yet
			for (int i = 0; i < 3; i++) {
				_waitForIdle(1000);
				comp = ComponentFinder.findNamedComponentOnEdt(null, resource, null, true, true);
				if (comp != null) {
					break;
				}
			}
		}
		// A text component is clicked so that Escape reaches it rather than another focused
		// component.
		if (comp != null && comp instanceof JTextComponent) {
			clickComponentCenter(comp);
		}
		_waitForIdle();
		typeEscape();
		_updateGui();
		return true;
	}

	private void pressButtonAction(AbstractButton button) {
		// Only clears the last recorded event on resource button types; other buttons are left
		// untouched.
		if (button instanceof ResourceJideButton) {
			((ResourceJideButton) button).clearLastEvent();
		} else if (button instanceof ResourceButton2) {
			((ResourceButton2) button).clearLastEvent();
		} else if (button instanceof ResourceJXButton) {
			((ResourceJXButton) button).clearLastEvent();
		} else if (button instanceof ResourceButton) {
			((ResourceButton) button).clearLastEvent();
		} else if (button instanceof ResourceToggleButton) {
			((ResourceToggleButton) button).clearLastActionEvent();
		}
	}

	protected void debug(Exception e) {
		_debug(e);
	}

	protected void _debug(Exception e) {
		// Logs the exception and waits 1 s. Outside SDX mode it then ends the robot with exit code
		// -1.
		HSystem.debug(e);
		delay(1000);

		if (!HSystem.isSDXMode()) {
			exitRobot(-1);
		}
	}

	private boolean dismissCmdMsgDialog() {
		// Only the first visible OK button is considered. It must be a ResourceButton2 whose
		// resource enum name contains "cmdmsgdialog_ok", ignoring case.
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		HResource r = ((ResourceButton2) button).getResource();
		if (r == null) {
			return false;
		}
		if (!r.getEnumName().toLowerCase().contains("cmdmsgdialog_ok")) {
			return false;
		}
		HRobotUtils.warning("Dismissed an unexpected 'CmdMsgDialog'.");
		// The capture is taken before the click so that it shows the dialog.
		takeWindowScreenCapture("RobotDismissedUnexpectedCmdMsgDialog_" + m_numUnexpectedDismissedDialogs);
		m_numUnexpectedDismissedDialogs++;
		delay(100);
		clickComponent(button, 8, 8);
		_waitForIdle();
		return true;
	}

	/**
	 * Dismiss some unexpected dialogs and popup menus.
	 */
	private void dismissUnexpectedDialogs(boolean optionPane, boolean cmdMsgDialog, boolean dontShowDialog, boolean floatingTopDialog, boolean popupMenu) {
		// Two passes: a dialog that appears, or becomes reachable, after another is dismissed is
		// handled on the second pass.
		for (int i = 0; i < 2; i++) {
			if (optionPane) {
				dismissUnexpectedOptionPane();
			}
			if (cmdMsgDialog) {
				dismissCmdMsgDialog();
			}
			if (dontShowDialog) {
				dismissDontShowDialog();
			}
			if (floatingTopDialog) {
				dismissFloatingTopDialog();
			}
			if (popupMenu) {
				hideVisiblePopupMenu();
			}
		}
		_updateGui();
	}

	/**
	 * Find visible "Cancel" buttons. Click them to perform default action.
	 */
	@SuppressWarnings("unchecked")
	private boolean dismissCancelDialogs(boolean forcedCheck) {
		// An option pane is handled first. Its result counts toward the return value even if no
		// button is clicked.
		boolean processedOptionPane = dismissUnexpectedOptionPane();
		String buttonText = "Cancel";
		ArrayList<AbstractButton> targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_CANCEL, buttonText, true, true);
		// Unless forced, buttons in an InvalidTopModuleDialog are excluded. So are buttons in
		// dialogs with a combo box or text field, unless the dialog is a MessageWithOptionDialog.
		if (!targetButtons.isEmpty() && !forcedCheck) {
			// Iterates over an array copy so that removing from the list does not throw
			// ConcurrentModificationException.
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor instanceof InvalidTopModuleDialog) {
					targetButtons.remove(button);
					break;
				}
				if (!(topLevelAncestor instanceof MessageWithOptionDialog)
						&& (ComponentFinder.hasComponentOfClass(topLevelAncestor, JComboBox.class) || ComponentFinder.hasComponentOfClass(topLevelAncestor, JTextField.class))) {
					targetButtons.remove(button); // don't click Cancel button in any dialog that contains combo or text field
					break;
				}
			}
		}
		if (!targetButtons.isEmpty()) {
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				// Wizard, multi-page, block and settings dialogs are excluded even when forced.
				if (topLevelAncestor != null && (topLevelAncestor instanceof WizardDialog || topLevelAncestor instanceof MultiplePageDialog || topLevelAncestor instanceof BlockDialog || topLevelAncestor instanceof SettingsDialog)) {
					targetButtons.remove(button);
					break;
				}
			}
		}
		// If no Cancel button is left, look for a "No" button.
		if (targetButtons.isEmpty()) {
			buttonText = "No";
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_NO, buttonText, true, true);
			}
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
			}
		}
		if (!targetButtons.isEmpty()) {
			// The warning and the capture are made before clicking so that the capture shows the
			// dialog.
			HRobotUtils.warning("Dismissed an unexpected '" + buttonText + "' dialog.");
			takeWindowScreenCapture("RobotDismissedUnexpectedCancelDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
		}
		if (!targetButtons.isEmpty()) {
			if (isFastMode()) {
				delay(10);
			} else {
				_waitForIdle();
			}
			for (AbstractButton button : targetButtons) {
				clickComponent(button, 8, 8);
				// With several targets, each click is followed by a wait so one dialog closes
				// before the next is clicked.
				if (targetButtons.size() > 1) {
					_waitForIdle();
				}
			}
			_waitForIdle();
		}
		// From the 16th dismissal on, the run ends unless in recording mode. This check runs even
		// when nothing was dismissed in this call.
		if (m_numUnexpectedDismissedDialogs > 15 && !HSystem.isRobotRecordingMode()) {
			exitOnDismissedDialogs();
		}
		return processedOptionPane || !targetButtons.isEmpty();
	}

	/**
	 * Find visible "OK" buttons. Click them to perform default action.
	 */
	@SuppressWarnings("unchecked")
	private boolean dismissOkDialogs(boolean forcedCheck) {
		boolean processedOptionPane = dismissUnexpectedOptionPane();
		String buttonText = "OK";
		ArrayList<AbstractButton> targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_OK, buttonText, true, true);

		// Same filtering as in dismissCancelDialogs: unless forced, InvalidTopModuleDialog and
		// dialogs with a combo box or text field are excluded, except MessageWithOptionDialog.
		if (!targetButtons.isEmpty() && !forcedCheck) {
			// Iterates over an array copy so that removing from the list does not throw
			// ConcurrentModificationException.
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor instanceof InvalidTopModuleDialog) {
					targetButtons.remove(button);
					break;
				}
				if (!(topLevelAncestor instanceof MessageWithOptionDialog)
						&& (ComponentFinder.hasComponentOfClass(topLevelAncestor, JComboBox.class) || ComponentFinder.hasComponentOfClass(topLevelAncestor, JTextField.class))) {
					targetButtons.remove(button); // don't click OK button in any dialog that contains combo or text field
					break;
				}
			}
		}
		if (!targetButtons.isEmpty()) {
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor != null && (topLevelAncestor instanceof WizardDialog || topLevelAncestor instanceof MultiplePageDialog || topLevelAncestor instanceof BlockDialog || topLevelAncestor instanceof SettingsDialog)) {
					targetButtons.remove(button);
					break;
				}
			}
		}
		// If no OK button is left, look for a "Yes" button.
		if (targetButtons.isEmpty()) {
			buttonText = "Yes";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_YES, buttonText, true, true);
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
			}
		}
		if (targetButtons.isEmpty()) {
			buttonText = "Continue";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}
		if (targetButtons.isEmpty()) {
			buttonText = "Open";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}

		if (targetButtons.isEmpty()) {
			buttonText = "Open Design";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}
		if (!targetButtons.isEmpty()) {
			// A PreferenceConfirmDialog is logged with the current stack trace so the calling step
			// can be traced.
			if (targetButtons.get(0).getTopLevelAncestor() instanceof PreferenceConfirmDialog) {
				String dlgStr = HDebugUtils.getStackTraceAsString(new AppRuntimeException(""));
				HRobotUtils.warning("Dismissed an unexpected 'DontShowThisDialog' " + SwingUtils.getSimpleClassName(targetButtons.get(0), true, true) + "\n" + dlgStr);
				takeWindowScreenCapture("RobotDismissedUnexpectedDontShowThisDialog_" + m_numUnexpectedDismissedDialogs);
			} else {
				HRobotUtils.warning("Dismissed an unexpected '" + buttonText + "' dialog " + SwingUtils.getSimpleClassName(targetButtons.get(0), true, true));
				takeWindowScreenCapture("RobotDismissedUnexpectedOKDialog_" + m_numUnexpectedDismissedDialogs);
			}
			m_numUnexpectedDismissedDialogs++;
		}
		if (!targetButtons.isEmpty()) {
			if (isFastMode()) {
				delay(100);
			} else {
				_waitForIdle();
			}

			for (AbstractButton button : targetButtons) {
				clickComponent(button, 8, 8);
				if (targetButtons.size() > 1) {
					_waitForIdle();
				}
			}
			_waitForIdle();
			// Here the limit is more than 20 dismissals, and it is checked only after clicks were
			// made.
			if (m_numUnexpectedDismissedDialogs > 20) {
				if (!HSystem.isRobotRecordingMode()) {
					exitOnDismissedDialogs();
				}
			}
		}
		return processedOptionPane || !targetButtons.isEmpty();
	}

	/**
	 * Find "OK" buttons in "Don't Show This Dialog Again" dialogs.
	 */
	private boolean dismissDontShowDialog() {
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		Container topLevelAncestor = button.getTopLevelAncestor();
		// Only the first visible OK button is checked, and only when it is a ResourceButton2
		// inside a PreferenceConfirmDialog.
		if (topLevelAncestor instanceof PreferenceConfirmDialog) {
			HRobotUtils.warning("Dismissed an unexpected 'DontShowThisDialog'.");
			takeWindowScreenCapture("RobotDismissedUnexpectedDontShowThisDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
			delay(100);
			clickComponent(button, 8, 8);
			_waitForIdle();
			return true;
		}
		return false;
	}

	/**
	 * Find "OK" buttons in "Floating Top Dialogs".
	 */
	private boolean dismissFloatingTopDialog() {
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		Container topLevelAncestor = button.getTopLevelAncestor();
		// Only the first visible OK button is checked, and only when it is a ResourceButton2
		// inside an InvalidTopModuleDialog.
		if (topLevelAncestor instanceof InvalidTopModuleDialog) {
			HRobotUtils.warning("Dismissed an unexpected 'FloatingTopDialog'.");
			takeWindowScreenCapture("RobotDismissedUnexpectedFloatingTopDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
			delay(100);
			clickComponent(button, 8, 8);
			_waitForIdle();
			return true;
		}
		return false;
	}

	private boolean dismissAnyDialog() {
		// Short-circuit: Cancel handling runs only if no OK-style dialog was handled, and the
		// save-as dialog only if neither was.
		return dismissOkDialogs(false) || dismissCancelDialogs(false) || processSaveProjectAsDialog();
	}

	private boolean dismissDialogsFiltered(boolean forcedCheck) {
		return dismissOkDialogs(forcedCheck) || dismissCancelDialogs(forcedCheck) || processSaveProjectAsDialog();
	}

	private boolean dismissOkOrCancelDialogs() {
		// Forced mode skips the input-dialog filters; Cancel is tried only when no OK-style button
		// was handled.
		boolean processed = dismissOkDialogs(true);
		if (!processed) {
			processed = dismissCancelDialogs(true);
		}
		return processed;
	}
    
    // More dismissed unexpected dialogs than this ends the run.
    protected static final int MANY_DIALOGS_DISMISSED = 20;
    protected static final int WAIT_TIMOUT = 10;
    
    // Returns true only when a known option button was found and clicked in the current message
    // dialog.
    private boolean dismissUnexpectedOptionPane() {
        if ( MessageDialogs.currentDialog == null ) {
            return false;
        }
        
        // Labels are tried in this order and the first match wins, so "OK" is preferred over
        // "Cancel" or "Close".
        AbstractButton primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "OK", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "Open", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "Yes", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "No", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "Cancel", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "Close", true, true);
        if ( primaryOptionButton == null  ) primaryOptionButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, null, "Continue", true, true);
        if ( primaryOptionButton == null ) return false;
        
        HRobotUtils.warning("Dismissed an unexpected 'OptionPane'.");
        
        // The capture is taken while the dialog still shows. The counter is incremented
        // afterwards, so the first file ends in 0.
        takeWindowScreenCapture("RobotDismissedUnexpectedOptionPane_" + m_numUnexpectedDismissedDialogs);
        m_numUnexpectedDismissedDialogs ++;
        
        delay( 100 );
        
        clickComponent(primaryOptionButton, 8, 8);
        
        _waitForIdle(WAIT_TIMOUT);
        
        // The 21st dismissal (more than MANY_DIALOGS_DISMISSED) ends the run, except in robot
        // recording mode.
        if  (m_numUnexpectedDismissedDialogs > MANY_DIALOGS_DISMISSED && !HSystem.isRobotRecordingMode()) {
            exitOnDismissedDialogs();
        }
        
        return true;
    }
    
    // Hides an open popup menu without choosing any item.
    private void hideVisiblePopupMenu() {
        JPopupMenu currentPopupMenu = ComponentFinder.findOpenPopupMenu(null, true);
        if ( currentPopupMenu != null ) {
            SwingUtils.setVisible(currentPopupMenu, false, true);
            _waitForIdle();
        }
    }
    
    // Returns false when no matching button exists or when the only match is a menu item.
    private boolean processSaveProjectAsDialog() {
        final AbstractButton saveProjectAsButton =
                ComponentFinder.findButtonByTextOnEdt(null, "Save Project As...", true, true);
        
        if ( saveProjectAsButton != null ) {
            // A MenuItem with this text is the menu entry, not a dialog button, so nothing is
            // processed.
            if ( saveProjectAsButton instanceof MenuItem ) {
                return false;
            }
            
            takeWindowScreenCapture("RobotProcessedSaveProjectAsDialog");
            _waitForIdle();
            clickComponent(saveProjectAsButton, 8, 8);
            _waitForIdle();
            HRobotUtils.warning("Processed an unexpected 'Save Project As Dialog'");
            // Returns whatever dismissOkDialogs reports once the dialog's button is clicked.
            return dismissOkDialogs(false);
            
        }
        
        return false;
    }
    
    protected void doubleClick() {
        // Shorten the per-event delay to 25 ms so both clicks land close together. resetAutoDelay
        // restores the normal delay afterwards.
        m_awtRobot.setAutoDelay(25);
        mousePress(InputEvent.BUTTON1_MASK);
        mouseRelease(InputEvent.BUTTON1_MASK);
        mousePress(InputEvent.BUTTON1_MASK);
        mouseRelease(InputEvent.BUTTON1_MASK);
        resetAutoDelay();
    }
    
    protected void _dumpBusyInfo() {
        HRobotUtils.message("\nBusy Info: ");
        HSystem.log("\tHSystem.isCommandRunning: " + HSystem.isCommandRunning(), false, true);
        HSystem.log("\tHSystem.isLongTaskRunning: " + HSystem.isLongTaskRunning(), false, true);
        
        if ( HSystem.isLongTaskRunning() ) {
            HSystem.log("Stack: " + TaskDialog.getPreviousStackTrace());
        }
        
        HSystem.log("\tHSystem.isSourcingTclFile: " + HSystem.isSourcingTclFile(), false, true);
        HSystem.log("\tHSystem.isGuiUpdating: " + HSystem.isGuiUpdating(), false, true);
        HSystem.log("\tHSystem.isGuiBusy: " + HSystem.isGuiBusy(), false, true);
        // The busy reason is logged only when it is a valid string.
        if ( Strings.isValid(HSystem.getReasonGuiIsBusyStr())  ) {
            HSystem.log("\tHSystem.getReasonGuiIsBusy: '" + HSystem.getReasonGuiIsBusyStr() + "'", false, true);
        }
        
        if ( !HSystem.isRobotShouldWait() ) {
            HSystem.log("\tHSystem.isRobotShouldWait: " + HSystem.isRobotShouldWait(), false, true);
        } else {
            // When the robot should wait, also log the pending timer predicate if there is one.
            final Predicate<?> pTask = HSystem.getPendingTimerTaskPredicate();
            if ( pTask != null ) {
                HSystem.log("\tHSystem.isRobotShouldWait: " + HSystem.isRobotShouldWait() + " [" + pTask + "]", false, true);
            } else {
                HSystem.log("\tHSystem.isRobotShouldWait: " + HSystem.isRobotShouldWait(), false, true);
            }
        }
        
        HSystem.log("\tHTimer.isTimerActionRunning: " + HTimer.isTimerActionRunning(), false, true);
        HSystem.log("\tHSwingWorker.isCriticalThreadRunning: " + HSwingWorker.isCriticalThreadRunning(), false, true);
        HSystem.log("\tHSwingWorker.hasBusyThreads: " + HSwingWorker.hasBusyThreads(), false, true);
        HSystem.log("\tHWizardDialog.isInitializing: " + TimingWizardDialog.isInitializing(), false, true);
        HSystem.log("\tisSynthOrImplRunning: " + isSynthOrImplRunning(), false, true);
        HSystem.log("\tisRunCompleted: " +  m_isRunCompleted + "\n", false, true);
    }
    
    protected void dumpMemoryAndElapsedTimeInfo() {
        HRobotUtils.message("Engine memory usage: " + HMemoryUtils.getEngineHeapSizeInMBAsString());
        if ( !HSystem.isSDXMode() ) {
            HRobotUtils.message("GUI peak memory usage: " + HMemoryUtils.getPeakUsedGUIMemoryInMBAsString());
            HRobotUtils.message("Wrapper peak count: " + Strings.commafyNumber(WrapperCache.getPeakCount()) + " objects");
            String overflowOffenders = WrapperCache.getOverflowSummary();
            // Overflow offenders are printed only when the summary is a valid string.
            if ( Strings.isValid(overflowOffenders) ) {
                HRobotUtils.message("Top offenders: " + overflowOffenders);
            }
        } else {
            HRobotUtils.message("GUI peak memory usage: " + HMemoryUtils.getUsedGUIMemoryInMBAsString());
        }
        HRobotUtils.message("Current time: " + TimeUtils.getDateTimeAsString());
        HRobotUtils.message("Elapsed time: " + TimeUtils.getTimeDiffInSecondsStringPretty(m_robotTestStartTime));
    }
    
    protected void dumpStartTimeInfo() {
        HRobotUtils.message("\n-------------------------------------------------------------------------------");
        HRobotUtils.message("Starting Robot Test at " + TimeUtils.getDateTimeAsString());
        HRobotUtils.message("PWD: " + HSystem.getWorkingDir());
        HRobotUtils.message("-------------------------------------------------------------------------------\n");
    }
    
    
    // Selects the cell, types the text, then ends cell editing.
    private void typeIntoTableCell(JTable table, String textToType,
            int rowIndex, String rowPath, int colIndex) {
        
        // Typing into the same table again gets an extra 850 ms wait first.
        if ( isSameAsLastComponent(table) ) {
            _waitForIdle(850);
        }
        
        // Returns without typing when the table has fewer rows or columns than the requested
        // index.
        if ( table.getRowCount() < rowIndex || table.getColumnCount() < colIndex ) {
            return;
        }
        
        selectTableCell(table, null, rowIndex, null, colIndex,
                false, false, false, false, false, false);
        HTableUtils.selectCell(table, rowIndex, colIndex, true);
        _waitForIdle();
        typeText(textToType);
        _waitForIdle();
        HTableUtils.stopCellEditing(table, true);
    }
    
    protected void _execDontEchoTclCommand(String command) {
        _waitForIdle();
        // Only the exact string "exit" is handled by the robot. Every other command goes to the
        // Tcl processor without echo.
        if (command.equals(("exit"))) {
            _exit();
        } else {
            final CommandsProcessor cp = CommandsProcessor.sharedInstance();
            cp.execDontEchoTclCommand(command);
        }
    }
    
    protected void exit() {
        _exit();
    }
    
    protected void _exit() {
        // Dialogs are dismissed and timers disabled before the error check, so both happen even on
        // a failed run.
        dismissUnexpectedDialogs(true, true, true, true, true);
        HTimer.setDisableAllTimers(true);
        // On error, wait 10 seconds and return without calling exitRobot.
        if ( hasError() ) {
            delay(10_000);
            return;
        }
        
        _waitForIdle(500);
        // Respin processing must finish before exitRobot is called.
        if ( HSystem.isRobotRespinMode() ) {
            processRobotRespin();
        }
        
        exitRobot(0);
    }
    
    private void clickTreePath(JTree tree, TreePath treePath) {
        // Scroll first and read the bounds afterwards, so the bounds match the scrolled tree.
        HTreeUtils.scrollSimilarPathToVisible(tree, treePath.toString(), -1, true);
        _waitForIdle();
        final Rectangle cellRect = tree.getPathBounds(treePath);
        if ( cellRect == null ) {
            HRobotUtils.warning("TreePath bounds not found: '" + treePath + "'.");
            return;
        }
        
        JViewport viewPort = SwingUtils.getViewportAncestor(tree, true);
        if ( viewPort != null ) {
            Point vp = viewPort.getViewPosition();
            // Cell bounds are in tree coordinates, so shift them by the viewport's view position.
            // For example, a cell at y=400 with the view scrolled to y=300 lands at y=100 in the
            // viewport.
            cellRect.setLocation(cellRect.x - vp.x, cellRect.y - vp.y);
        }
        
        // With Synthetica and no visible scroll bar, the tree itself becomes the base for the
        // mouse position instead of the viewport.
        if ( isSyntheticaLnF() && !isScrollBarVisible(viewPort) ) {
            viewPort = null;
        }
        
        final Component screenLocationBase = (viewPort != null) ? viewPort : tree;
        
        // The click lands 15 pixels left of the cell's left edge, at the cell's top.
        int mouseX = cellRect.x - 15;
        int mouseY = cellRect.y;
        moveMouseToComponent(screenLocationBase, mouseX, mouseY);
        mouseClick(false, false, false, false, false, true);
        
        _waitForIdle();
        
        _updateGui();
    }
    
    void collectTreePath(JTree tree, String treePath, int rowIndex,
            boolean suppressWarning, ArrayList al) {
        TreePath myTreePath = null;
        
        // Three modes. No path and row -1 selects the root. A path containing letters is matched
        // by similarity, with the row as a fallback. Anything else is looked up by row.
        if ( (!Strings.isValid(treePath) && rowIndex == -1) ) {
            myTreePath = HTreeUtils.getRootTreePath(tree);
        } else if ( Strings.isValid(treePath) && Strings.containsAlpha(treePath) ) {
            myTreePath = HTreeUtils.findSimilarTreePath(tree, treePath, ". ", false);
            // The row fallback runs only when warnings are not suppressed. With suppressWarning
            // set, an unmatched path adds nothing.
            if ( myTreePath == null && !suppressWarning ) {
                HRobotUtils.warning("TreePath not found: '" + treePath + "'. Using the backup row index: "
                        + " " + rowIndex + ".");
                myTreePath = HTreeUtils.getPathForRow(tree, rowIndex, false);
                if ( myTreePath == null ) {
                    HRobotUtils.error("TreePath and Backup Row failed.", true);
                    return;
                } else {
                    HRobotUtils.message("Backup TreePath: '" + myTreePath + "'.");
                }
            }
        } else {
            myTreePath = HTreeUtils.getPathForRow(tree, rowIndex, false);
            if ( myTreePath == null && !suppressWarning ) {
                HRobotUtils.warning("Backup row TreePath not found: '" + rowIndex);
            }
        }
        
        if ( myTreePath != null ) {
            final String foundTreePathStr = HTreeUtils.treePathToString(myTreePath);
            // Only non-empty path strings reach the caller's list.
            if ( foundTreePathStr != null && foundTreePathStr.length() > 0 ) {
                al.add(foundTreePathStr);
            }
        }
    }
    
    protected AbstractButton _getAbstractButton(HResource hResource, String buttonTips,
            boolean dismissDialogs, boolean dismissRecurse, boolean optionalButton) {
        _waitForIdle();
        AbstractButton returnButton = null;
        //Check the active dialog first
        if ( MessageDialogs.currentDialog != null ) {
            returnButton = ComponentFinder.findButtonOnEdt(MessageDialogs.currentDialog, hResource, buttonTips, true, true);
            if (returnButton == null && SwingUtils.isVisibleAndShowing(MessageDialogs.currentDialog)) {
                if (dismissDialogs && dismissAnyDialog() ){
                    return _getAbstractButton(hResource, buttonTips, false, dismissRecurse, optionalButton);
                } else if (!optionalButton) {
                    HRobotUtils.processMissingAbstractButton(hResource, buttonTips, dismissRecurse);
                }
            }
        }
        
        //check if the button exists, if not sleep, then check up to 3 times
        if ( returnButton == null || !returnButton.isValid() ) {
            ArrayList returnButtons = ComponentFinder.listButtonsOnEdt(null, hResource, buttonTips, true, true);
            if ( returnButtons.isEmpty() ) {
                for (int i = 0; i < 3; i++) {
                    _waitForIdle(1000);
                    returnButtons = ComponentFinder.listButtonsOnEdt(null, hResource, buttonTips, true, true);
                    if ( !returnButtons.isEmpty() ) {
                        break;
                    }
                }
            }
            
            if ( !returnButtons.isEmpty() ) {
                // Several matches: keep the first button found per top-level window, and score
                // each window by the length of its getParent() chain. A window with no parent
                // scores 0; a dialog whose parent has no parent scores 1.
                if ( returnButtons.size() != 1 ) {
                    //Prefer the focused window among those with the greatest parent depth
                    HashMap buttonMap = new HashMap();
                    int maxDepth = 0;
                    for (AbstractButton button : (ArrayList<AbstractButton>)returnButtons) {
                        Window w = SwingUtils.getTopLevelWindow(button);
                        if ( !buttonMap.containsKey(w) ) {
                            int depth = 0;
                            Container p = w.getParent();
                            while ( p != null ) {
                                p = p.getParent();
                                ++depth;
                            }
                            
                            buttonMap.put(w, new Pair(depth, button));
                            if ( depth > maxDepth ) {
                                maxDepth = depth;
                            }
                        }
                    }
                    
                    //Filter for max depth
                    ArrayList<Window> maxDepthWindows = new ArrayList();
                    for (Window w : (Set<Window>)buttonMap.keySet()) {
                        if ( ((Integer)((Pair)buttonMap.get(w)).getObj1()) == maxDepth ) {
                            maxDepthWindows.add(w);
                        }
                    }
                    
                    // HashMap order decides ties. The loop stops at the first deepest window that
                    // owns the focus, otherwise it keeps the button of the last deepest window
                    // visited.
                    for (Window maxDepthWindow : maxDepthWindows) {
                        returnButton = (AbstractButton) ((Pair)buttonMap.get(maxDepthWindow)).getObj2();
                        if ( maxDepthWindow.getFocusOwner() != null )  break;
                    }
                    
                    if ( returnButton == null ) { //Fall back on the last button found
                        returnButton = (AbstractButton) returnButtons.get(returnButtons.size() - 1);
                    }
                } else {
                    returnButton = (AbstractButton) returnButtons.get(0);
                }
            }
        }


        if ( returnButton == null ) {
            if ( optionalButton ) {
                return null;
            }
            // A missing "Save Project As..." button only produces a warning and a null result,
            // never the missing-button handling.
            if (Strings.isValid(buttonTips) && buttonTips.startsWith("Save Project As"  ) ) {
                warnResourceNotFound(hResource, buttonTips);
                return null;
            }
            // Retry once after filtered dismissal. The recursive call passes dismissDialogs false,
            // so it cannot dismiss again.
            if ( dismissDialogs && dismissDialogsFiltered(dismissRecurse) ) {
                return _getAbstractButton(hResource, buttonTips, false, dismissRecurse, optionalButton);
            } else {
                HRobotUtils.processMissingAbstractButton(hResource, buttonTips, dismissRecurse);
            }
        }
        
        bringWindowToFront2(SwingUtils.getTopLevelWindow(returnButton, true));
        
        // A button that is found but not yet showing gets an extra 500 ms wait before it is
        // returned.
        if ( returnButton != null && !returnButton.isShowing() ) {
            _waitForIdle(500);
        }
        
        return returnButton;
    }
    
    private JComponent findComponent(Class componentToFind, HResource hResource, String tips, boolean errorOnFail) {
        return findComponent(componentToFind, hResource, tips, errorOnFail, new ArrayList());
    }
    
    private JComponent findComponent(Class componentToFind, HResource hResource, String tips, boolean errorOnFail, ArrayList grpFrames) {
        _waitForIdle();
        //check if the component exists, if not sleep, then check up to 3 times
        JComponent returnComponent = ComponentFinder.findComponentOnEdtInto(null, componentToFind, hResource, tips, true, true, grpFrames);
        // Up to three retries with one-second idle waits, all searching with grpFrames.
        if ( returnComponent == null || !returnComponent.isValid() ) {
            for (int i = 0; i < 3; i++) {
                _waitForIdle(1000);
                returnComponent = ComponentFinder.findComponentOnEdtInto(null, componentToFind, hResource, tips, true, true, grpFrames);
                if ( returnComponent != null ) {
                    break;
                }
            }
        }
        //check if there is a dialog already showing, if so then dismiss it and then try again
        if ( returnComponent == null )  {
            if ( dismissAnyDialog()  ) {
                // This retry passes a new empty frame list instead of grpFrames. It repeats as
                // long as dismissAnyDialog keeps returning true.
                return findComponent(componentToFind, hResource, tips, errorOnFail);
            }
            
            //check one more time with the relaxed search and accept only an enabled component
            returnComponent = ComponentFinder.findComponentOnEdt(null, componentToFind, hResource, tips, false, true);
            if (returnComponent != null && returnComponent.isEnabled()) {
                return returnComponent;
            }
            
            if ( errorOnFail ) {
                reportResourceNotFound(hResource, tips);
            } else {
                warnResourceNotFound(hResource, tips);
            }
            return null;
        }
        
        bringWindowToFront2(SwingUtils.getTopLevelWindow(returnComponent, true));
        
        return returnComponent;
    }
    
    private Dialog getDialogByTitle(String title) {
        _waitForIdle();
        return ComponentFinder.findDialogByTitleInWindows(title);
    }
    
    private PlanAheadTab getEnclosingView(Component c) {
        return (PlanAheadTab)SwingUtilities.getAncestorOfClass(PlanAheadTab.class, c);
    }
    
    // Returns the last event recorded by the resource button types listed here, and null for any
    // other button.
    private ActionEvent createActionEvent(AbstractButton button) {
        if ( button instanceof ResourceJideButton ) {
            return ((ResourceJideButton)button).getLastEvent();
        } else if ( button instanceof ResourceButton2 ) {
            return ((ResourceButton2)button).getLastEvent();
        } else if ( button instanceof ResourceJXButton ) {
            return ((ResourceJXButton)button).getLastEvent();
        } else if ( button instanceof ResourceButton ) {
            return ((ResourceButton)button).getLastEvent();
        } else if ( button instanceof ResourceToggleButton ) {
            return ((ResourceToggleButton)button).getLastActionEvent();
        } else {
            return null;
        }
    }
    
    private JTabbedPane findTabbedPane(HResource topLevelView, String tabLabelText, HResource hTab, String tabLabelTitle) {
        _waitForIdle();
        JTabbedPane tabbedPane;
        if ( hTab != null ) {
            tabbedPane = ComponentFinder.findTabbedPaneOnEdt(null, topLevelView, hTab, true, true);
        } else {
            tabbedPane = ComponentFinder.findTabbedPaneByTitleOnEdt(null, topLevelView, tabLabelText, tabLabelTitle, true, true);
        }
        
        //Wait for GUI update?
        if ( tabbedPane == null || !tabbedPane.isValid() ) {
            for (int i = 0; i < 3; i++) {
                _waitForIdle(1000);
                if ( hTab != null ) {
                    tabbedPane = ComponentFinder.findTabbedPaneOnEdt(null, topLevelView, hTab, true, true);
                } else {
                    tabbedPane = ComponentFinder.findTabbedPaneByTitleOnEdt(null, topLevelView, tabLabelText, tabLabelTitle, true, true);
                }
                if ( tabbedPane != null ) {
                    break;
                }
            }
        }
        
        //check if there is a dialog already showing, if so then dismiss it and then try again
        if ( tabbedPane == null )  {
            if ( dismissAnyDialog() ) {
                return findTabbedPane(topLevelView, tabLabelText, hTab, tabLabelTitle);
            }
            
            if ( hTab != null ) {
                if ( Strings.isValid(tabLabelTitle) ) {
                    HRobotUtils.error(hTab.getEnumName() + " [title: " + tabLabelTitle + "] not found." , true);
                } else {
                    HRobotUtils.error(hTab.getEnumName() + " not found." , true);
                }
            } else if ( topLevelView != null ) {
                if ( Strings.isValid(tabLabelTitle) ) {
                    HRobotUtils.error(topLevelView.getEnumName() + " [title: " + tabLabelTitle + "] not found." , true);
                } else {
                    HRobotUtils.error(topLevelView.getEnumName() + " not found." , true);
                }
            } else {
                HRobotUtils.error("TabbedPane: " + tabLabelTitle + " not found." , true);
            }
            
            return null;
        }
        
        bringWindowToFront2(SwingUtils.getTopLevelWindow(tabbedPane, true));
        
        return tabbedPane;
    }
    
    protected JTree _getTree(HResource hResource, String tips) {
        _waitForIdle();
        TreeComboBox comboBox = (TreeComboBox)ComponentFinder.findComponentOnEdt(null,
                TreeComboBox.class, hResource, tips, true, true);
        if ( comboBox != null) {
            // The mouse goes over the tree combo box, 20 by 8 pixels in, before the tree search.
            moveMouseToComponent(comboBox, 20, 8);
        }
        
        //check if the component exists, if not sleep, then check up to 3 times
        JTree returnTree;
        {
            final Class descendentClass = JTree.class;
            JTree tree = (JTree) ComponentFinder.findComponentOnEdt(null, descendentClass, hResource, tips, true, true);
            // Trees rejected by HTreeUtils.isValid count as not found and trigger the retries.
            if (!HTreeUtils.isValid(tree)) tree = null;
            returnTree = tree;
        }
        
        if ( returnTree == null || !returnTree.isValid() ) {
            for (int i = 0; i < 3; i++) {
                _waitForIdle(1000);
                final Class descendentClass = JTree.class;
                JTree tree = (JTree) ComponentFinder.findComponentOnEdt(null, descendentClass, hResource, tips, true, true);
                if (!HTreeUtils.isValid(tree)) tree = null;
                returnTree = tree;
                
                if ( returnTree != null ) {
                    break;
                }
            }
        }
        
        //check if there is a dialog already showing, if so then dismiss it and then try again
        if ( returnTree == null ) {
            if ( dismissAnyDialog() ) {
                return _getTree(hResource, tips);
            }
            
            if ( dismissDialogsFiltered(true) ) {
                return _getTree(hResource, tips);
            }
            
            reportResourceNotFound(hResource, tips);
            return null;
        }
        
        bringWindowToFront2(SwingUtils.getTopLevelWindow(returnTree, true));
        
        return returnTree;
    }
    
    private String findTreePath(JTree tree, String similarPath, int backupRow) {
        final ArrayList foundPaths = new ArrayList();
        FindFirstTreePathTask t = new FindFirstTreePathTask(this, tree, similarPath, backupRow, foundPaths);
        
        FindTreePathRetryTask retryTask = new FindTreePathRetryTask(this, tree, similarPath, backupRow, foundPaths);
        
        try {
            // invokeAndWait runs the search on the event thread and blocks until it ends, so this
            // method must be called from another thread. Both tasks append to foundPaths, and the
            // retry runs only after a 1.5 second pause with nothing found.
            SwingUtilities.invokeAndWait(t);         // search tree in GUI thread ...
            if ( foundPaths.isEmpty() ) {
                delay( 1500 );  // ... and again ...
                SwingUtilities.invokeAndWait( retryTask );
            }
        } catch (Exception e) {
            return null;
        }
        return foundPaths.isEmpty() ? null : (String) foundPaths.get( 0 );
    }
    
    private void focusComponent(JComponent component) {
        try {
            // Both focus calls run on the event thread, one after the other. An exception from
            // either is ignored so the other still runs.
            SwingUtilities.invokeAndWait(() ->
                component.grabFocus());
        } catch (Exception ex) {}
        try {
            SwingUtilities.invokeAndWait(() ->
                component.requestFocusInWindow());
        } catch (Exception ex) {}
        
    }
    
    private boolean buttonExists(HResource hResource, String tips) {
        // Optional lookup with no dialog dismissal, so a missing button yields false instead of an
        // error.
        return null != _getAbstractButton(hResource, tips, false, false, true);
    }
    
    protected boolean hasError() {
        // An error means a negative exit completion code or any exception recorded by HDebugUtils.
        return HSystem.getExitCompletionCode() < 0 || HDebugUtils.hasExceptionEncountered();
    }

    /**
     * An exit is pending once the application has begun shutting down.
     */
    protected boolean isExitPending() {
        return HSystem.isShutdown();
    }

    /**
     * True when the menu for the resource (or name) is found and showing; nothing is dismissed and
     * no error is reported when it is not.
     */
    private boolean isMenuShowing(HResource resource, String name) {
        JComponent menu = ComponentFinder.findComponentOnEdt(null, JMenu.class, resource, name, false, true);
        return menu != null && menu.isShowing();
    }
    
    private void initRobotRun() {
        // The exception listener is registered first, so exceptions thrown during the rest of
        // setup are also recorded.
        HDebugUtils.registerExceptionListener(this);
        _setRobotRunningMode(true);
        dumpStartTimeInfo();
        
        processScreenCapture();
        // Every generated event is followed by the default delay and a wait for the event queue to
        // go idle.
        m_awtRobot.setAutoDelay(DEFAULT_AUTO_DELAY);
        m_awtRobot.setAutoWaitForIdle(true);
        
        // Failures from earlier steps are reported before the new run begins.
        if ( hasError() ) {
            HRobotUtils.error("Previous Steps Failed", true);
        }
        
        registerEventListeners();
        // Reset here so elapsed time excludes setup. The field initializer only covers the time
        // before this call.
        m_robotTestStartTime = TimeUtils.now();
        
        loadVivadoIni();
    } 

  /**
   * @return true if Vivado or Labtools is processing something, false otherwise
   */
  private boolean isSystemBusy() {
    // Screen capture runs both before and after the poll. processScreenCapture takes at most one
    // capture per 10 seconds, so the second call usually returns at once.
    processScreenCapture();

    // Carries the result out of the EDT runnable. It stays empty if invokeAndWait throws, and line
    // 132 then counts that as busy.
    final List<Boolean> busy = new ArrayList<Boolean>();
    final List<Boolean> dismiss = new ArrayList<Boolean>();
    
    try {
      // All busy flags are read in one pass on the event dispatch thread, so they describe a
      // single moment between events.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {          
          // Cached first so that isSynthOrImplRunning() in the expression below uses the value
          // read in this same pass.
          m_isSynthOrImplRunning = HSystem.isSynthOrImplRunning();
          // Shutdown or a reported error always counts as idle, so waits end instead of blocking
          // on a closing or failed session.
          boolean isBusy = !HSystem.isShutdown() && !hasError() && 
                          (HSystem.isCommandRunning() ||
                           HSystem.isLongTaskRunning() ||
                           HSystem.isSourcingTclFile() ||
                           HSystem.isGuiUpdating() ||
                           HSystem.isRobotShouldWait() ||
                           HTimer.isTimerActionRunning() ||
                           HSwingWorker.isCriticalThreadRunning() ||
                           HSwingWorker.hasBusyThreads() ||
                           TimingWizardDialog.isInitializing() ||
                           isSynthOrImplRunning());
          busy.add(isBusy);
          
          // Becoming idle resets both timers, so the next busy spell starts its own 45 s count.
          if (isBusy == false) {
            m_waitForIdleStartTimestamp = -1L;
            m_waitForIdleDumpBusyInfoStartTimestamp = -1L;
          } else {
            // The first busy poll only records the start times. Messages can begin only on a later
            // poll.
            if (m_waitForIdleStartTimestamp == -1L) {
              m_waitForIdleStartTimestamp = TimeUtils.now();
              m_waitForIdleDumpBusyInfoStartTimestamp = TimeUtils.now();
            } else {
              // After more than 45 s of continuous busy a message is logged. The window then
              // restarts at line 124, so the message repeats about every 45 s while the busy state
              // lasts.
              if (TimeUtils.now() - m_waitForIdleStartTimestamp > 45000L) {
                final String message = "Robot is waiting for idle (" + TimeUtils.getDateTimeAsString() + ")...";
                HRobotUtils.message(message);
                
                // Checked only when the 45 s message fires. The dump happens on the first message
                // that comes more than 180 s after the previous dump, which is the fourth or fifth
                // message of a long wait.
                if (TimeUtils.now() - m_waitForIdleDumpBusyInfoStartTimestamp > 180000L) {
                  _dumpBusyInfo();
                  m_waitForIdleDumpBusyInfoStartTimestamp = TimeUtils.now();
                  // The dialog dismissal runs only while idle waiting is on. Idle waiting is
                  // switched off around it and turned back on afterwards.
                  if (m_isWaitForIdle) {
                    dismiss.add(Boolean.TRUE);
                  }
                }
                m_waitForIdleStartTimestamp = TimeUtils.now();
              }
            }
          }
        }
      });
    } catch (Exception ignore) {}

    if (!dismiss.isEmpty() && m_isWaitForIdle) {
      // Turn idle waiting off once to try dismissing blocking dialogs
      setWaitForIdle(false);              
      delay(2000);
      if (dismissOkDialogs(true)) {
        delay(2000);
      }
      // Turn idle waiting back on
      setWaitForIdle(true);
    }
    
    // An empty list means the EDT poll threw before recording anything, which counts as busy.
    boolean isBusy = busy.isEmpty() ? true : busy.get(0);
    // Reporting idle here lets the caller's wait loop end once a negative exit code has been set.
    if (isBusy && HSystem.getExitCompletionCode() < 0) {
      // A failure exit code is already set: pause briefly and report idle
      delay(2000); // in millisecond
      isBusy = false;
    }

    processScreenCapture();
    
    return isBusy;
  }

  private boolean isBlockingDialogShowing() {
    // Labels are tried in a fixed order and the search stops at the first button found. Only that
    // button is tested to be a ResourceButton2 inside a Dialog.
    AbstractButton btn = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
    if (btn == null) {
      btn = ComponentFinder.findButtonOnEdt(null, null, "Cancel", true, true);
    }
    if (btn == null) {
      btn = ComponentFinder.findButtonOnEdt(null, null, "Close", true, true);
    }
    if (btn == null) {
      btn = ComponentFinder.findButtonOnEdt(null, null, "Yes", true, true);
    }
    if (btn == null) {
      btn = ComponentFinder.findButtonOnEdt(null, null, "No", true, true);
    }
    if (btn == null) {
      btn = ComponentFinder.findButtonOnEdt(null, null, "Continue", true, true);
    }
    return (btn instanceof ResourceButton2 && btn.getTopLevelAncestor() instanceof Dialog);
  }

  private boolean isStandardOkDialogShowing() {
    // True only for an "OK" ResourceButton2 whose top-level window is a PreferenceConfirmDialog.
    AbstractButton btn = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
    if (btn == null) {
      return false;
    }
    if (!(btn instanceof ResourceButton2)) {
      return false;
    }
    if (!(btn.getTopLevelAncestor() instanceof PreferenceConfirmDialog)) {
      return false;
    }
    return true;
  }

  private boolean isSpecialButton(final AbstractButton actionButton) {
    return actionButton instanceof ResourceJideButton ||
           actionButton instanceof ResourceButton2 ||
           actionButton instanceof ResourceJXButton ||
           actionButton instanceof ResourceButton ||
           actionButton instanceof ResourceToggleButton;
  }

  private boolean areAllFalse(final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final boolean flag5) {
    // True when none of the five flags is set.
    return !(flag1 || flag2 || flag3 || flag4 || flag5);
  }

  private boolean isSynthOrImplRunning() {
    return m_isSynthOrImplRunning;
  }

  private boolean validateResourceName(HResource resource, String name) {
    // Fails only when both the resource and the name are missing. Either one alone passes.
    if ((resource == null) && (Strings.isValid(name) == false)) {
      HRobotUtils.error("Resource and name/value are both nulls", true);
      return false;
    }
    return true;
  }

  private boolean isScrollBarVisible(JViewport viewport) {
    final JScrollPane scrollPane = SwingUtils.getScrollPaneAncestor(viewport);
    // False when the viewport has no scroll pane ancestor.
    return ((scrollPane != null) && (scrollPane.getVerticalScrollBar().isVisible() || scrollPane.getHorizontalScrollBar().isVisible()));
  }

  protected void leftMouseClick(boolean release) {
    mousePress(InputEvent.BUTTON1_MASK);
    // With release false, button 1 stays pressed and the caller must release it.
    if (release) {
      mouseRelease(InputEvent.BUTTON1_MASK);
    }
  }
  
  private void loadVivadoIni() {
    // Skipped in SDX mode. The ini file is resolved against the current working directory and is
    // loaded only if it exists.
    if (HSystem.isSDXMode()) {
      return;
    }
    final File file = new File("vivado.ini");
    if (HFileUtils.exists(file)) {
      HRobotUtils.message("Loading: " + HFileUtils.getCanonicalPath(file));
      Preferences.getInstance().load(HFileUtils.getCanonicalPath(file), true);
    }
  }

  /**
   * Returns true only after the pointer has actually been moved. Every path that fails to locate
   * the component reports a warning or error and returns false.
   */
  private boolean moveMouseToComponent(final Component comp, final int xOffset, final int yOffset) {
    if (comp == null) {
      HRobotUtils.error("NullPointerException (comp is null)", true);
      return false;
    }

    // Recorded before locating, so isSameAsLastComponent sees this component even when the move
    // fails.
    m_lastComponent = comp;

    Point location = SwingUtils.getLocationOnScreen(comp, true);
    if (location == null) {
      _waitForIdle();
      location = SwingUtils.getLocationOnScreen(comp, true);
    }
    
    if (location == null) {
      // A single 3 s idle-wait retry is allowed. The flag stays set until a move succeeds at line
      // 299, so later lookups skip this retry until then.
      if (m_isCantLocateOnScreenException == false) {
        m_isCantLocateOnScreenException = true;
        _waitForIdle(3000); // in millisecond
        return moveMouseToComponent(comp, xOffset, yOffset);
      }
      if (comp instanceof AbstractButton) {
        AbstractButton button = (AbstractButton) comp;
        String text = null;
        if (Strings.isValid(button.getText())) {
          text = button.getText();
        } else {
          if ((button instanceof ResourceHolder) && (((ResourceHolder) button).getResource() != null)) {
            text = HResourceUtils.getEnumName(button);
          } else {
            text = button.getName();
          }
        }
        if (Strings.isValid(text) == false) {
          text = "null";
        }
        text = text.trim();
        // Buttons with a common dialog label only get a warning. Other components first try
        // dismissing dialogs and retry only when something was dismissed.
        if (Strings.contains(text, COMMON_BUTTON_LABELS)) {
          HRobotUtils.warning("Can't locate Abstract Button on screen: " + "'" + text + "' [" + SwingUtils.getSimpleClassName(comp, true, true) + "]");
        } else {
          boolean status = dismissDialogsFiltered(true);
          if (status) {
            return moveMouseToComponent(comp, xOffset, yOffset);
          } else {
            HRobotUtils.error("Can't locate Abstract Button on screen: " + "'" + text + "' [" + SwingUtils.getSimpleClassName(comp, true, true) + "]", true);
          }
        }
      } else if (comp instanceof JTextComponent) {
        boolean status = dismissDialogsFiltered(true);
        if (status) {
          return moveMouseToComponent(comp, xOffset, yOffset);
        } else {
          HRobotUtils.error("Can't locate Text Component on screen: " + "'" + ((JTextComponent) comp).getText() + "' [" + SwingUtils.getSimpleClassName(comp, true, true) + "]", false);
        }
      } else {
        boolean status = dismissDialogsFiltered(true);
        if (status) {
          return moveMouseToComponent(comp, xOffset, yOffset);
        } else {
          String comp2String = comp.toString();
          // Component toString output is cut to 50 characters for the error line.
          if (comp2String.length() > 50) {
            comp2String = comp2String.substring(0, 50);
          }
          HRobotUtils.error("Can't locate component on screen: " + "'" + comp2String + "' (" + SwingUtils.getSimpleClassName(comp, true, true) + ").", true);
        }
      }
    }

    if (location == null) {
      return false;
    }
    // Negative screen coordinates retry with the parent. A null parent ends at the null check with
    // an error and false.
    if ((location.x < 0) || (location.y < 0)) {
      return moveMouseToComponent(comp.getParent(), xOffset, yOffset);
    } else {
      mouseMove(location.x + xOffset, location.y + yOffset);
      m_isCantLocateOnScreenException = false;
      return true;
    }
  }

  private void clickComponent(final Component comp, final int xOffset, final int yOffset) {
    moveMouseToComponent(comp, xOffset, yOffset);
    mouseClick(false, false, false, false, false, false);
  }

  protected void _mouseWheel(final int wheelAmt) {
    mousePress(InputEvent.BUTTON3_DOWN_MASK);
    mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
    mouseWheel(wheelAmt);
  }

  private void reportResourceNotFound(final HResource resource, String name) {
    if (resource != null) {
      reportEnumNotFound(resource);
    } else {
      HRobotUtils.error("'" + name + "' not found.", true);
    }
  }

  private void warnResourceNotFound(final HResource resource, String name) {
    if (resource != null) {
      warnEnumNotFound(resource);
    } else {
      HRobotUtils.warning("'" + name + "' not found.");
    }
  }

  private void exitOnDismissedDialogs() {
    HRobotUtils.error("Exceeded the number of unexpected dismissed dialogs. Exiting test...", true);
    _waitForIdle(2000); // in millisecond
    HSystem.exit(-1, true);
  }

  protected String processFilePath(final String filePath) {
    // Resolve a path containing 'regression/gui' against the available test working directories
    final String REGRESSION_GUI = "regression/gui";
    // The path is left unchanged unless 'regression/gui' occurs exactly once.
    int nbTests = Strings.getNumMatches(filePath, REGRESSION_GUI);
    if (nbTests > 1 || nbTests == 0) {
      HRobotUtils.message("File Path: " + filePath);
      return filePath;
    }
    
    int index = HFileUtils.getOSIndependentPath(filePath).indexOf(REGRESSION_GUI);
    if (index == -1) {
      HRobotUtils.message("File Path: " + filePath);
      return filePath;
    }
    String regressionGuiFolder   = HSystem.getRegressionGuiDir();
    // Keeps everything after 'regression/gui', including the leading slash. For example,
    // "/x/regression/gui/a/b.tcl" becomes "/a/b.tcl", which is appended to the regression gui
    // directory.
    String moduleTestRootFilePath = filePath.substring(index + REGRESSION_GUI.length());
    String guiFilePath = HFileUtils.getCanonicalPath(regressionGuiFolder + moduleTestRootFilePath);
    String workingDir = HSystem.getWorkingDir();
    String rdiRegressionTestWorkingDir = HSystem.getRdiRegressionTestWorkingDir();
    String modifiedFilePath;
    // Resolution order: the regression test working directory when it holds ROBOT.jar; then a
    // TEST_WORK_* working directory; then the working directory; then the regression test working
    // directory itself; else the rebased path.
    if (Strings.isValid(rdiRegressionTestWorkingDir) && HFileUtils.exists(new File(rdiRegressionTestWorkingDir + "/ROBOT.jar"))) {
      modifiedFilePath = processSubstituteFile(filePath, rdiRegressionTestWorkingDir);
      if (HFileUtils.exists(modifiedFilePath)) {
        HRobotUtils.message("Substituting file: '" + filePath + "' with '" + modifiedFilePath + "'");
        return modifiedFilePath;
      }
    }
    if (HFileUtils.exists(workingDir + "/ROBOT.jar") && 
        (workingDir.contains("TEST_WORK_internal_gui_lnx64") || workingDir.contains("TEST_WORK_lnx64"))) {
      final String TEST_WORK_internalGuiLnxPath = "TEST_WORK_internal_gui_lnx64";
      final String TEST_WORK_lnxPathPath = "TEST_WORK_lnx64";

      String testWork = (workingDir.contains(TEST_WORK_internalGuiLnxPath)) ?  TEST_WORK_internalGuiLnxPath : TEST_WORK_lnxPathPath;
      String[] nodes = HFileUtils.splitFilePath(guiFilePath);
      File file = new File(guiFilePath);
      int nodeIndex = nodes.length;
      int count = nodeIndex;
      // Walks upward one level per pass, adding one more trailing name each time. It tries
      // "<parent>/TEST_WORK_x/b.tcl", then "<grandparent>/TEST_WORK_x/a/b.tcl", and so on.
      while (file.getParentFile() != null) {
        --count;
        StringBuilder relativeFilePath = new StringBuilder();
        for (int i = count; i < nodeIndex; ++i) {
          relativeFilePath.append(nodes[i]);
          if (i + 1 < nodeIndex) {
            relativeFilePath.append("/");
          }
        }
        file = file.getParentFile();
        File testWorkFile = new File(HFileUtils.getCanonicalPath(file) + "/" + testWork + "/" + relativeFilePath.toString());
        if (testWorkFile.exists()) {
          guiFilePath = HFileUtils.getCanonicalPath(testWorkFile);
          break;
        }
        // At most five levels are tried, because the loop stops once nodeIndex - count reaches 5.
        if (nodeIndex - count > 4) {
          // Limit the upward search
          break;
        }
      }
      // Reached even when no TEST_WORK copy exists. In that case the path rebased on the
      // regression gui directory is returned.
      HRobotUtils.message("Substituting file: '" + filePath + "' with '" + guiFilePath + "'");
      return guiFilePath;
    } else if (HFileUtils.exists(workingDir + "/ROBOT.jar") && HFileUtils.exists(new File(workingDir + "/ROBOT.jar"))) {
      modifiedFilePath = processSubstituteFile(filePath, workingDir);
      if (HFileUtils.exists(modifiedFilePath)) {
        HRobotUtils.message("Substituting file: '" + filePath + "' with '" + modifiedFilePath + "'");
        return modifiedFilePath;
      }
    }
    if (Strings.isValid(rdiRegressionTestWorkingDir) && HFileUtils.exists(rdiRegressionTestWorkingDir + "/ROBOT.jar")) {
      // The directory path itself is returned here, not a file inside it.
      modifiedFilePath = rdiRegressionTestWorkingDir;
      HRobotUtils.message("Substituting file: '" + filePath + "' with '" + modifiedFilePath + "'");
      return modifiedFilePath;
    }
    return guiFilePath;
  }

  private boolean isSameAsLastComponent(final Component comp) {
    // The same component hit twice in a row triggers an idle wait. The current component is always
    // recorded as the last one.
    boolean result = false;
    if (m_lastComponent != null) {
      if (m_lastComponent.equals(comp)) {
        _waitForIdle();
        result = true;
      }
    }
    m_lastComponent = comp;
    return result;
  }
  
  /**
   * Replaces the script path that follows the last space before 'regression/gui'
   * with its processed form.
   */
  protected String processRegressionFilePath(final String filePath) {
    int index = HFileUtils.getOSIndependentPath(filePath).indexOf("regression/gui");
    if (index == -1) {
      return filePath;
    }
    // Scans back from 'regression/gui' to the last space, so a command prefix such as "source " is
    // kept. With no space, index ends at -1 and is clamped to 0, so the whole string is processed.
    StringBuilder sb = new StringBuilder(filePath.substring(0, index));
    index = sb.length() - 1;
    while (index >= 0) {
      char c = sb.charAt(index);
      if (Strings.isSpace(c)) {
        index = index + 1; // skip the space
        break;
      }
      --index;
    }
    index = Math.max(0, index);
    String scriptFilePath = filePath.substring(index);
    String path = filePath.substring(0, index) + processFilePath(scriptFilePath);
    return path;
  }

  private void reportEnumNotFound(final HResource anEnum) {
    HRobotUtils.error("'" + anEnum.getEnumName() + "' not found.", true);
  }

  private void warnEnumNotFound(final HResource anEnum) {
    HRobotUtils.warning("'" + anEnum.getEnumName() + "' not found.");
  }

  private void reportRunCompleted() {
    HRobotUtils.message("Run Completed", true);
    HRobotUtils.message("Run Elapsed time: " + TimeUtils.getTimeDiffInSecondsStringPretty(m_synthImplRunStartTime));
    m_synthImplRunStartTime = 0;
  }

  private void reportRunFailed() {
    HRobotUtils.message("Run Failed", true);
    HRobotUtils.message("Run Elapsed time: " + TimeUtils.getTimeDiffInSecondsStringPretty(m_synthImplRunStartTime));
    m_synthImplRunStartTime = 0;
    if (!isAllowTclErrors()) {
      HSystem.setExitCompletionCode(-1);
      if (!HSystem.isRobotRecordingMode()) {
        HRobotUtils.message("Exiting test...", true);
        HSystem.exit(HSystem.isPrecommitTestMode() ? 0 : -1, true);
      }
    }
  }

  protected void processScreenCapture() {
    // The timestamp starts at 0, so the first call passes the 10 s throttle. It advances only when
    // a capture is taken, in regression mode with SDX mode or an active top-level window.
    float diff = TimeUtils.getTimeDiffInSeconds(m_lastScreenCaptureTimestamp);
    if (diff < 10.0f) { // last screen capture was less than 10 seconds ago
      return;
    }
    if (HSystem.isRegressionMode() && (HSystem.isSDXMode() || HSystem.getActiveTopLevelWindow() != null)) {
      SwingUtils.takeScreenCapture();
      m_lastScreenCaptureTimestamp = TimeUtils.getWallClockTime();
    }
  }
  
  protected String processSubstituteFile(String inputFilePath, String rootFolder) {
    final String[] elements = HFileUtils.splitFilePath(inputFilePath);
    final int nbElements = elements.length;
    String relativeFilePath;
    String path;
    // Tries suffixes from shortest to longest. For a/b/c.tcl it tries root/c.tcl, then
    // root/b/c.tcl, then root/a/b/c.tcl. The first existing path wins, and null is returned when
    // none exists.
    for (int i = nbElements - 1; i >= 0 ; --i) {
      relativeFilePath = "";
      for (int j = i; j < nbElements; ++j) {
        relativeFilePath += elements[j];
        if (j + 1 < nbElements) {
          relativeFilePath += "/";
        }
      }
      path = rootFolder + "/" + relativeFilePath;
      if (HFileUtils.exists(path) == true) {
        return path;
      }
    }
    return null;
  }

  private void registerEventListeners() {
    if (HSystem.isSDXMode()) {
      return;
    }
    final HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.PROJECT_NEW, null, this);
    broker.addListener(RDITclEventType.RUN_COMPLETED, null, this, false);
    broker.addListener(RDITclEventType.RUN_FAILED, null, this, false);
    broker.addListener(RDITclEventType.RUN_LAUNCH, null, this);
    broker.addListener(RDITclEventType.RUN_STEP_COMPLETED, null, this, false);
    broker.addListener(RDITclEventType.RUN_MODIFY, null, this);
    // Labtools standalone mode listens on PlanAhead instead of ExperimentManager.
    if (HSystem.isLabtoolsStandaloneMode() == false) {
      ExperimentManager.getInstance().addEventListener(this);
    } else {
      PlanAhead.sharedInstance().addEventListener(this);
    }
  }

  private void focusTopLevelAncestor(final JComponent comp) {
    final Container container = comp.getTopLevelAncestor();
    if (container != null) {
      // Both focus requests are issued. The idle wait afterwards lets focus settle before any
      // input.
      container.requestFocus();
      container.requestFocusInWindow();
      _waitForIdle();
    }
  }

  protected void rightMouseClick() {
    mousePress(InputEvent.BUTTON3_MASK);
    mouseRelease(InputEvent.BUTTON3_MASK);
  }

  protected void _runCommand(final String command) {
    _waitForIdle();
    // The command is only queued on the EDT. The idle wait that follows is what holds the robot
    // until it has run.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        HSystem.runCommand(command);
      }
    });
    _waitForIdle();
  }

  private void clickComponentCenter(final JComponent comp) {
    Dimension size = SwingUtils.getPreferredSize(comp, true);
    // Each axis offset is half the preferred size, clamped to 8..30 px. A 200×24 button is clicked
    // at (30,12) and a 10×10 one at (8,8).
    clickComponentAt(comp, Math.max(8, Math.min(30, size.width / 2)), Math.max(8, Math.min(30, size.height / 2)));
  }

  private void clickCenterWithModifiers(final JComponent comp, final boolean leftButton, final boolean middleButton, final boolean eitherShift, final boolean eitherControl, final boolean eitherAlt) {
    Dimension size = SwingUtils.getPreferredSize(comp, true);
    clickComponentAtWithModifiers(comp, Math.max(8, Math.min(30, size.width / 2)), Math.max(8, Math.min(30, size.height / 2)), leftButton, middleButton, eitherShift, eitherControl, eitherAlt);
  }

  private void clickComponentAt(final JComponent comp, final int xOffset, final int yOffset) {
    Window window = SwingUtils.getTopLevelWindow(comp, true);
    bringWindowToFront2(window); // bring the window to front
    _waitForIdle();

    focusComponent(comp);
    _waitForIdle();

    // Scroll the component into view before clicking it
    Rectangle bounds = SwingUtils.getBounds(comp, true);
    if (SwingUtils.getViewportAncestor(comp, true) != null) {
      // Inside a viewport only a 1-px-wide strip at the left edge is scrolled into view. The click
      // offset stays within 30 px of that edge.
      bounds.width = 1;
    }
    SwingUtils.scrollRectToVisible(comp, bounds, true);
    _waitForIdle();

    moveMouseToComponent(comp, xOffset, yOffset);
    leftMouseClick(true);
    _waitForIdle();
  }

  private void clickComponentAtWithModifiers(final JComponent comp, final int xOffset, final int yOffset, final boolean leftButton, final boolean middleButton, final boolean eitherShift, final boolean eitherControl, final boolean eitherAlt) {
    Window window = SwingUtils.getTopLevelWindow(comp, true);
    bringWindowToFront2(window); // bring the window to front
    _waitForIdle();

    focusComponent(comp);
    _waitForIdle();

    // Scroll the component into view before clicking it
    Rectangle bounds = SwingUtils.getBounds(comp, true);
    if (SwingUtils.getViewportAncestor(comp, true) != null) {
      bounds.width = 1;
    }
    SwingUtils.scrollRectToVisible(comp, bounds, true);
    _waitForIdle();

    moveMouseToComponent(comp, xOffset, yOffset);
    mouseClick(leftButton, middleButton, eitherShift, eitherControl, eitherAlt, true);
    _waitForIdle();
  }

  /**
   * Always returns true. The flow is: press action, dismiss unexpected dialogs, click, then fall
   * back to programmatic clicks when no action event is seen.
   */
  private boolean selectButton(AbstractButton actionButton, final HResource resource, String name) {
    HRobotUtils.message("Abstract Button (selectButton): " + ((resource != null) ? resource.getEnumName() : "") + " \"" + name + "\"");
    isSameAsLastComponent(actionButton);
    pressButtonAction(actionButton);
    // Captured before the click, so the checks below can tell whether the click changed the toggle
    // state.
    boolean isToggleButtonUnselected = ((actionButton instanceof JideToggleButton) && !actionButton.isSelected());
    boolean isToggleButtonSelected = ((actionButton instanceof JideToggleButton) && actionButton.isSelected());
    if (!SwingUtils.hasTopLevelDialog(actionButton)) {
      // Runs only for buttons outside a top-level dialog. The last flag is false for menus and
      // menu items.
      dismissUnexpectedDialogs(true, true, true, false, !(actionButton instanceof JMenu) && !(actionButton instanceof JMenuItem));
    }

    if ((actionButton instanceof HyperlinkButton)) {
      final Dimension size = SwingUtils.getPreferredSize(actionButton, true);
      // Hyperlink buttons use half their preferred size with a 5 px floor and no 30 px cap.
      clickComponentAt(actionButton, Math.max(5, size.width / 2), Math.max(5, size.height / 2));
    } else {
      clickComponentCenter(actionButton);
    }

    _waitForIdle();
    String buttonName = Strings.isValid(actionButton.getText()) ? actionButton.getText() : name;
    if (!Strings.isValid(buttonName) && (resource != null)) {
      buttonName = resource.getEnumName();
    }

    // An unchanged toggle state with no action event from createActionEvent leads to a
    // programmatic doClick.
    if (isToggleButtonUnselected && !actionButton.isSelected() && (createActionEvent(actionButton) == null)) {
      HRobotUtils.warning("Toggle Button '" + buttonName + "' was not selected. Switching to brute force...");
      _waitForIdle();
      takeWindowScreenCapture("RobotToggletButtonNotSelectedUsingBruteForce");
      _waitForIdle();
      SwingUtils.doClick(actionButton, true);
      _waitForIdle();
    }

    if (isToggleButtonSelected && actionButton.isSelected() && (createActionEvent(actionButton) == null)) {
      HRobotUtils.warning("Toggle Button '" + buttonName + "' was not selected. Switching to brute force...");
      takeWindowScreenCapture("RobotToggletButtonNotSelectedUsingBruteForce");
      _waitForIdle();
      SwingUtils.doClick(actionButton, true);
      _waitForIdle();
    }

    if (isSpecialButton(actionButton) && (createActionEvent(actionButton) == null)) {
      HRobotUtils.warning("Abstract Button '" + buttonName + "' was not selected. Selecting again.");
      // The button is looked up again by resource and name. A null or identical result keeps the
      // current button.
      AbstractButton newActionButton = _getAbstractButton(resource, name, true, true, false);
      if ((newActionButton != null) && (newActionButton != actionButton)) {
        actionButton = newActionButton;
      }
      clickComponentCenter(actionButton);
      _waitForIdle();
      if (createActionEvent(actionButton) == null) {
        dismissCmdMsgDialog();
        dismissDontShowDialog();
        takeWindowScreenCapture("RobotAbstractButtonNotSelectedUsingBruteForce");
        HRobotUtils.warning("Abstract Button '" + buttonName + "' was not selected. Switching to brute force...");
        _waitForIdle();
        SwingUtils.doClick(actionButton, true);
        _waitForIdle();
      }
    }

    // Buttons labelled "OK" get an extra idle wait.
    if (Strings.isValid(actionButton.getText()) && (actionButton.getText().trim().equals("OK"))) {
      _waitForIdle();
    }

    return true;
  }

  private void selectCheckBoxListItem(final CheckBoxList list, String objValue, int backupIndex, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(list)) {
      _waitForIdle(500);
    }

    // A value not found is searched once more after 1500 ms; otherwise backupIndex is used, and -1
    // becomes 0.
    int index = Strings.isValid(objValue) ? ResourceCheckBoxList.indexOfSafe(list, objValue, true) : -1;
    if (index != -1) {
      backupIndex = index;
    } else if (Strings.isValid(objValue)) {
      _waitForIdle(1500);

      index = ResourceCheckBoxList.indexOfSafe(list, objValue, true);
      if (index != -1) {
        backupIndex = index;
      }
    }

    if (backupIndex == -1) backupIndex = 0;

    // Scrolls to the next row when one exists, so the row after the target comes into view too. On
    // the last row it scrolls to the row itself: with 10 items and index 9, 10 > 10 fails and
    // index 9 is used.
    if (ListUtils2.getListSize(list) > backupIndex + 1) {
      ResourceCheckBoxList.scrollToIndexSafe(list, backupIndex + 1, true);
    } else {
      ResourceCheckBoxList.scrollToIndexSafe(list, backupIndex, true);
    }

    _waitForIdle();

    //get the rect of the selected cell
    Rectangle rect = ResourceCheckBoxList.getCellBoundsSafe(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("CheckBoxList cell bounds not found: '" + list + "'.");

      return;
    }

    //scroll the cell to a visible area
    ResourceCheckBoxList.scrollToRect(list, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = ResourceCheckBoxList.getCellBoundsSafe(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("CheckBoxList cell bounds not found: '" + list + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(list, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      // Cell bounds are in list coordinates. Subtracting the view position gives viewport
      // coordinates for the mouse move: a cell at y=400 with the view at y=300 is clicked at
      // y=100.
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //if using Synthetica L&F, then check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
    if (isSyntheticaLnF()) {
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    //click the selected cell
    moveMouseToComponent(viewPort != null ? viewPort : list, Math.min(10, rect.width), rect.y + 8);
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private void clickCodeEditor(CodeEditor2 editor, int xPixel, int yPixel, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    // Clicks never land closer than 20 px to the editor's top or left edge.
    int x = Math.max(20, xPixel);
    int y = Math.max(20, yPixel);

    //scroll to the offset x, y pair
    SwingUtils.scrollRectToVisible(editor, new Rectangle(x, y, 2, 2), true);
    _waitForIdle();

    //check if x,y point is in the visible rect, and if not, then adjust based on the visible rect
    int delta = 20;
    Rectangle rect = editor.getVisibleRect();
    // Keeps the point 20 px inside the visible rect's right and bottom edges. A visible rect at
    // x=0, width 300, turns x=500 into 280.
    moveMouseToComponent(editor, Math.min(x, rect.x + rect.width - delta), Math.min(y, rect.y + rect.height - delta));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  protected boolean _selectCodeEditor(HResource resource, String tabText, int xPixel, int yPixel, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    dismissUnexpectedDialogs(true, true, true, true, true);

    // No matching editor returns false without clicking or logging.
    CodeEditor2 editor = (CodeEditor2) findComponent(CodeEditor2.class, resource, tabText, true);
    if (editor == null) return false;

    HRobotUtils.message("Select Code Editor (selectCodeEditor): " + (resource != null ? resource.getEnumName() : tabText));

    clickCodeEditor(editor, xPixel, yPixel, leftClick, shiftDown, ctrlDown, altDown, doubleClick);

    return true;
  }

  private boolean selectComboBoxItem(JComboBox combo, String objValue, int backupIndex) {
    int index = ComboBoxUtils.indexOfItemSafe(combo, objValue, true);

    if (combo instanceof ListComboBox2) {
      ListComboBox2 comboBox = (ListComboBox2) combo;

      // Multi-select combo: backupIndex is removed if already selected and added otherwise, then
      // the set is applied in ascending order. The index found by value takes no part here. A null
      // selection array selects backupIndex alone.
      int[] indices = comboBox.getSelectedIndices();
      if (indices == null) {
        comboBox.setSelectedIndex(backupIndex);
      } else {
        //toggle the selected index if necessary

        ArrayList<Integer> newIndices = new ArrayList<>(indices.length);
        boolean containsIndex = false;
        for (int ind : indices) {
          if (ind != backupIndex) {
            newIndices.add(ind);
          } else {
            containsIndex = true;
          }
        }

        if (!containsIndex) {
          newIndices.add(backupIndex);
        }

        Collections.sort(newIndices);
        comboBox.setSelectedIndices(HCollectionUtils.toIntArray(newIndices));
      }

      // The combo's m_strRunnable, when set, runs after every selection change made here.
      if (comboBox.m_strRunnable != null) {
        comboBox.m_strRunnable.run();
      }

      return true;
    }

    if (combo.getItemCount() >= 0) {
      moveMouseToComponent(combo, 15, 15);
      _waitForIdle();

      // Free text is typed only when there is no match, no backup index and the combo is editable.
      if (index == -1 && backupIndex == -1 && combo.isEditable()) {
        ComboBoxUtils.setEditorItemSafe(combo, objValue, true);
      } else {
        if (index == -1) {
          HRobotUtils.warning("ComboBox value not found: '" + objValue + "'. Using the backup index.");
        }

        ComboBoxUtils.setSelectedIndexSafe(combo, index == -1 ? backupIndex : index, true);
      }

      _waitForIdle();
    } else {
      //force the scroll to that index so we can then click it
      ComboBoxUtils.scrollToIndex(combo, index);
      moveMouseToComponent(combo, 5, ComboBoxUtils.getRowHeight(combo) * (index + 1));
      leftMouseClick(true);
      _waitForIdle();
    }

    if (combo instanceof HComboBox) {
      HComboBox combo2 = (HComboBox) combo;

      if (combo2.m_strRunnable != null) {
        combo2.m_strRunnable.run();
      }
    }

    return true;
  }

  private void clickGraphicalView(GraphicalView gv, int x, int y, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
  }

  private void selectJideTableRow(FilterableHierarchicalTable table, int backupRow, String searchRowObjText, int colIndex, boolean leftClick, boolean shiftDown, boolean shiftOrCtrlDown, boolean rightClick, boolean doubleClick) {
    int row = backupRow;
    if (row == -1) {
      row = 0;
    }

    if (table.getRowCount() < row) {
      return;
    }

    //scroll the cell to view
    HTableUtils.scrollRectToVisible(table, toVisibleRectangle(table.getCellRect(row, 0, false)), true);
    _waitForIdle();

    Rectangle rect = table.getCellRect(row, 0, false);

    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);
    if (viewPort != null) {
      FilterableHierarchicalTable.scrollToRowInOnEdt(table, row, viewPort, true);
      _waitForIdle();
    }

    // A repeat click on the same row within 800 ms waits 1000 ms first.
    if (m_lastTableSelectionPair != null && ((TimeUtils.now() - (Long) m_lastTableSelectionPair.getObj1()) < 800L) &&
            (((Integer) m_lastTableSelectionPair.getObj2()).intValue() == row)) {
      _waitForIdle(1000);
    }

    m_lastTableSelectionPair = new Pair(TimeUtils.now(), row);

    // Coordinates stay relative to the table itself: x at most 50 px, y 10 px below the cell top.
    moveMouseToComponent(table, Math.min(50, rect.width), rect.y + 10);
    mouseClick(leftClick, shiftDown, shiftOrCtrlDown, rightClick, doubleClick, true);
    _waitForIdle();

    //tree view auto expansion
    table.expandAllRowsOnEdt(true);
    _waitForIdle();
  }

  /**
   * Focus is set on the event thread and any failure is ignored, so the scroll and click always
   * follow.
   */
  private void clickComponent(final JComponent component, int x, int y) {
    //focus component first
    try {
      SwingUtilities.invokeAndWait(() -> {
        component.grabFocus();
        component.requestFocusInWindow();
      });
    } catch (Exception e) {
    }

    //ensure component is visible first
    SwingUtils.scrollRectToVisible(component, SwingUtils.getBounds(component, true), true);

    moveMouseToComponent(component, x, y);
    leftMouseClick(true);
  }

  private void clickPanel(BaseView baseView, int xPixel, int yPixel, int cols, int rows, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    // The result is discarded, so no settle wait happens here.
    isSameAsLastComponent(baseView);

    //protect against the width/height of the panel
    Insets insets = baseView.getInsets();
    int colMargin = 20;
    int x = Math.max(20, xPixel);
    int y = Math.max(20, yPixel);
    // Keeps the point inside the panel less its insets and a 20 px margin. With cols=400 and
    // left+right insets of 10, x is capped at 370.
    if (x >= cols - (insets.right + insets.left + colMargin)) {
      x = cols - (insets.right + insets.left + colMargin);
    }
    if (y >= rows - (insets.top + insets.bottom + colMargin)) {
      y = rows - (insets.top + insets.bottom + colMargin);
    }

    //scroll the point into view
    SwingUtils.scrollRectToVisible(baseView, new Rectangle(x, y, 2, 2), true);
    _waitForIdle();

    //adjust x, y relative to the visible rect
    Rectangle visibleRect = baseView.getVisibleRect();
    moveMouseToComponent(baseView, Math.min(x, visibleRect.x + visibleRect.width - colMargin),
                         Math.min(y, visibleRect.y + visibleRect.height - colMargin));

    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private void selectListItem(JList list, String objValue, int backupIndex, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(list)) {
      _waitForIdle(500);
    }

    int index = Strings.isValid(objValue) ? ListUtils2.indexOfValueMaybeOnEdt(list, objValue, true) : -1;
    if (index != -1) {
      backupIndex = index;
    } else if (Strings.isValid(objValue)) {
      _waitForIdle(1500);

      index = ListUtils2.indexOfValueMaybeOnEdt(list, objValue, true);
      if (index != -1) {
        backupIndex = index;
      } else {
        HRobotUtils.warning("List value not found: '" + objValue + "'. Using the backup index: " + backupIndex);
      }
    }

    // On an empty list backupIndex stays -1, and the final direct selection is skipped.
    if (backupIndex == -1 && list.getModel().getSize() > 0) backupIndex = 0;

    if (m_lastListSelectionPair != null && ((TimeUtils.now() - (Long) m_lastListSelectionPair.getObj1()) < 1500L) &&
            (((Integer) m_lastListSelectionPair.getObj2()).intValue() == backupIndex)) {
      _waitForIdle(1000);
    }

    m_lastListSelectionPair = new Pair(TimeUtils.now(), backupIndex);

    //focus and expose the list before manipulating
    focusComponent(list);
    _waitForIdle();

    if (ListUtils2.getListSize(list) > backupIndex + 1) {
      ListUtils2.scrollCellToVisibleMaybeOnEdt(list, backupIndex + 1, true);
    } else {
      ListUtils2.scrollCellToVisibleMaybeOnEdt(list, backupIndex, true);
    }

    _waitForIdle();

    //get the rect of the selected cell
    Rectangle rect = ListUtils2.getCellBoundsMaybeOnEdt(list, backupIndex, backupIndex, true);
    if (rect == null && backupIndex != -1) {
      HRobotUtils.warning("List cell bounds not found: '" + list + "'.");

      return;
    }

    //ensure the bounds are visible
    ListUtils2.scrollRectToVisibleMaybeOnEdt(list, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = ListUtils2.getCellBoundsMaybeOnEdt(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("List cell bounds not found: '" + list + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(list, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //if using Synthetica L&F, then check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
    if (isSyntheticaLnF()) {
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    // x is at most 20 px in. y is a third of the cell height but at least 8 px: height 30 gives
    // y+10, height 18 gives y+8.
    moveMouseToComponent(viewPort != null ? viewPort : list, Math.min(20, rect.width), rect.y + Math.max(8, rect.height / 3));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _waitForIdle();

    //select the item just moused over
    if (backupIndex != -1) {
      // Sets the selection directly by index after the mouse click.
      selectListIndex(list, backupIndex, true);
    }

    _updateGui();
  }

  private void clickSvgElement(SvgCanvas2 canvas, String elementId, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //get SVG element coords
    Point point = canvas.locateOnScreen(elementId);
    if (point == null) {
      HRobotUtils.error("SVGCanvas '" + canvas.getResource().getEnumName() + "' failed to locate '" + elementId + "\"", true);

      return;
    }

    //click them
    _waitForIdle();
    mouseMove(point.x, point.y);
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private boolean selectTab2(JTabbedPane tabContainer, String title, boolean shiftDown, boolean ctrlDown) {
    //if tab was just selected then let the tab settle
    isSameAsLastComponent(tabContainer);

    int index = TabUtils.indexOfTabSafe(tabContainer, title, true, true);
    // An unknown tab title returns false before any click.
    if (index == -1) return false;

    HRobotUtils.message("Select Tab (selectTab): " + title);

    //click the tab label
    Rectangle labelRect = TabbedPane.getTabBoundsSafe(tabContainer, index, true);

    if (shiftDown || ctrlDown) {
      //move the mouse to the center of the tab and click it
      clickComponentAtWithModifiers(tabContainer, labelRect.x + 10, labelRect.y + 10, false, false, false, shiftDown, ctrlDown);
    } else {
      // Both branches click 10 px right of and below the tab bounds' top-left corner.
      clickComponentAt(tabContainer, labelRect.x + 10, labelRect.y + 10);
    }

    _updateGui();

    //verify that the tab was selected correctly
    if (Strings.isValid(title) && TabUtils.hasTab(tabContainer, title, true)) {
      // A trailing parenthesized suffix is stripped before a case-insensitive compare. On
      // mismatch, the tab is selected directly by the index found above.
      String actualTitle = !Strings.isValid(title) ? title : Strings.stripTrailingParens(title);
      String selectedTitle = TabUtils.getSelectedTabTitleSafe(tabContainer, true, true);
      if (!Strings.isValid(selectedTitle) || !selectedTitle.equalsIgnoreCase(actualTitle)) {
        TabUtils.selectTab(tabContainer, index);
      }
    }

    return true;
  }

  private void selectTableCell(JTable table, String searchRowObjText, int backupRow, String searchColObjText, int backupCol, boolean expandAll, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean rightClick, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(table)) {
      _waitForIdle(850);
    }

    //if double click is required then click once first
    if (doubleClick && !leftClick && !shiftDown && !ctrlDown) {
      _waitForIdle(500);
      selectTableCell(table, searchRowObjText, backupRow, searchColObjText, backupCol, expandAll, false, false, false, false, false);
      _waitForIdle(500);
    }

    //use optimized FilterableHierarchicalTable code
    if (table instanceof FilterableHierarchicalTable) {
      // Hierarchical tables stop here. That path picks the row from backupRow alone (-1 becomes 0)
      // and never uses the search text.
      selectJideTableRow((FilterableHierarchicalTable) table, backupRow, searchColObjText, backupCol, leftClick, shiftDown, ctrlDown, rightClick, doubleClick);

      return;
    }

    if (ComponentFinder.hasTableHolder(table)) {
      ComponentFinder.findTableHolder(table).expandAllRowsOnEdt(true);

      _waitForIdle();
    }

    //tokenize the row array string
    ArrayList<String> tokens = null;
    if (searchRowObjText != null) {
      //use special token or comma if present
      if (!searchRowObjText.contains(" ; ") && searchRowObjText.contains(",")) {
        tokens = Strings.tokenizeString(searchRowObjText, ",", true);
      } else {
        tokens = Strings.tokenizeString(searchRowObjText, " ; ", true);
      }
    }

    // One retry after 1500 ms, with the same threshold and backup row.
    int row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
    if (row == -1) {
      _waitForIdle(1500);

      //try again maybe the table is still busy loading
      row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
    }

    //narrow the match in tree tables
    if (table instanceof HTreeTable && searchRowObjText != null) {
      AbstractSelectableTablePanel panel = SwingUtils.getSelectableTablePanelAncestor(table);
      if (panel != null && panel instanceof CoreTreePanel) {
        //special case that property Object file tree may have multiple items with the desired string as a prefix
        //extract a template string that can narrow the match more quickly for such search requests
        String keyString = null;
        for (Object token : tokens) {
          if (((String) token).startsWith("xilinx.com:ip")) {
            keyString = (String) token;

            break;
          }
        }

        //use a stronger match
        if (Strings.isValid(keyString)) {
          // The exact match replaces the loose result, including when it returns -1.
          row = HTableUtils.findRow(table, keyString, true);
        }
      }

      // When still not found, and either expandAll is false or the table has fewer rows than
      // backupRow, the whole tree is expanded. The search then repeats after 2000 ms.
      if (row == -1 && (!expandAll || table.getRowCount() < backupRow)) {
        HRobotUtils.warning("Table value not found: '" + tokens + "'. Expanding all rows.");

        //expand the tree until row is found
        HTreeTable treeTable = (HTreeTable) table;
        treeTable.expandAll(true);
        _waitForIdle(2000);

        row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
      }
    }

    //if row index is useless, then use the backup row index
    if (row == -1 && searchRowObjText != null) {
      HRobotUtils.warning("Table value not found: '" + tokens + "'. Using the backup row: " + backupRow);
      row = backupRow;
    } else if (searchRowObjText == null) {
      row = 0;//default to zero row index
    }

    // A row past the row count returns without any click.
    if (table.getRowCount() < row) {
      //row does not exist
      return;
    }

    int col = -1;
    if (Strings.isValid(searchColObjText)) {
      col = HTableUtils.findColumn(table, row, searchColObjText, true);

      //verify if maybe that is a valid column title but not a column cell value
      if (col != -1 && table.getValueAt(row, col).toString().equals(searchColObjText)) {
        //check if it is the backup column index
        if (backupCol != -1 && table.getColumnCount() > backupCol) {
          String value = table.getValueAt(row, backupCol).toString();
          if (Strings.isValid(value) && value.equals(searchColObjText)) {
            col = backupCol;
          }
        }
      } else {
        col = backupCol;
      }
    }

    //if column index is useless, then use the backup column index
    if (col == -1) {
      col = backupCol;
    }

    if (m_lastTableSelectionPair != null && ((TimeUtils.now() - (Long) m_lastTableSelectionPair.getObj1()) < 1500L) &&
            (((Integer) m_lastTableSelectionPair.getObj2()).intValue() == row)) {
      _waitForIdle(1000);
    }

    m_lastTableSelectionPair = new Pair(TimeUtils.now(), row);

    //get the rect of the selected cell
    Rectangle rect = HTableUtils.getCellRect(table, row, col, false, !(table.getParent() instanceof JViewport), true);
    if (rect == null) {
      HRobotUtils.warning("Table cell bounds not found: '" + table + "'.");

      return;
    }

    //ensure the bounds are visible
    HTableUtils.scrollRectToVisible(table, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = HTableUtils.getCellRect(table, row, col, false, !(table.getParent() instanceof JViewport), true);
    if (rect == null) {
      HRobotUtils.warning("Table cell bounds not found: '" + table + "'.");

      return;
    }

    //move the click point into the cell
    rect.x += Math.min(200, rect.width / 2);

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    Rectangle visRect = HTableUtils.getVisibleRect(table, true);

    //now since cell is in view, click it
    if (isSyntheticaLnF()) {
      //check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    if (searchRowObjText == null) {
      // With no search text, x is 100 px, or the visible right edge if that is smaller; the column
      // is ignored.
      moveMouseToComponent(viewPort != null ? viewPort : table, Math.min(visRect.x + visRect.width, 100), rect.y + 10);
    } else {
      moveMouseToComponent(viewPort != null ? viewPort : table, rect.x, rect.y + Math.max(10, rect.height / 3));
    }

    mouseClick(leftClick, shiftDown, ctrlDown, rightClick, doubleClick, true);
    _waitForIdle();

    //select the row
    selectTableRow(table, row, !doubleClick, rightClick);

    //retry the click on extended and tree tables if it was not received
    if (doubleClick && (table instanceof ExtendedTable || (table instanceof HTreeTable))) {
      MouseEvent event;
      // Reads the table's last recorded mouse event. When it was not a double click, the click is
      // sent again with the double-click flag forced on, after 500 ms.
      if (table instanceof ExtendedTable) {
        event = ((ExtendedTable) table).getLastMouseEvent();
      } else {
        event = ((HTreeTable) table).getLastMouseEvent();
      }

      if (!SwingUtils.isDoubleClick(event)) {
        //retry, again
        _waitForIdle(500);

        mouseClick(leftClick, shiftDown, ctrlDown, rightClick, true, true);
      }
    } else if (rightClick && (table instanceof ExtendedTable || (table instanceof HTreeTable))) {
      MouseEvent event;
      if (table instanceof ExtendedTable) {
        event = ((ExtendedTable) table).getLastMouseEvent();
      } else {
        event = ((HTreeTable) table).getLastMouseEvent();
      }

      // When the last event was not a popup trigger, the right click is repeated. With no left,
      // shift or ctrl flag, a plain click with every flag false goes first, 500 ms apart.
      if (!SwingUtils.isPopupTrigger(event)) {
        //retry, again
        if (!leftClick && !shiftDown && !ctrlDown) {
          _waitForIdle(500);

          mouseClick(false, false, false, false, false, true);
          _waitForIdle(500);
        } else {
          _waitForIdle(500);
        }

        mouseClick(leftClick, shiftDown, ctrlDown, true, false, true);
      }
    }
  }

  private void clickTableHeader(JTable table, String searchColHeaderObjText, int backupCol, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    isSameAsLastComponent(table);

    int col = HTableUtils.findColumnHeader(table, searchColHeaderObjText, true);

    //if column index is useless, then use the backup column index
    if (col == -1) {
      // Empty header text falls back to backupCol without a warning.
      if (Strings.isValid(searchColHeaderObjText)) {
        HRobotUtils.warning("Table Header column header title not found: '" + searchColHeaderObjText + "'. Using the backup column: " + backupCol);
      }

      col = backupCol;
    }

    //get the rect of the selected cell
    Rectangle rect = HTableUtils.getColumnHeaderRect(table, col, true);
    if (rect == null) {
      HRobotUtils.warning("Table Header cell bounds not found: '" + table + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);

    JTableHeader header = table.getTableHeader();

    //ensure the bounds are visible
    HTableUtils.scrollRectToVisible(table, rect, true);
    _waitForIdle();

    // The view position is read after scrolling, so the shift matches the scrolled view. The rect
    // itself is not re-read.
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //click the middle of the column header
    rect.x += rect.width / 2;

    // x is the header's middle after the view shift; y is a third down but at least 10 px. A
    // header 100 wide at x=300, with the view at x=200, is clicked at x=150.
    moveMouseToComponent(header, rect.x, rect.y + Math.max(10, rect.height / 3));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _waitForIdle();
  }

    /**
     * Selects a tree path from the given JTree.
     *
     * @param jTree The JTree from which to select the path.
     * @param stringPath The string representation of the path to select.
     * @param indexOrVal The backup row index, or -1.
     * @param withShift Passed on to the mouse click.
     * @param withCtrl Passed on to the mouse click.
     * @param withAlt Passed on to the mouse click.
     * @param withMeta Passed on to the mouse click.
     * @param noRetry Passed on to the mouse click; when set alone, a plain selection is made first.
     * @param forceSelect Suppresses the preceding plain selection.
     * @param showOnly Passed on to the preceding plain selection.
     */
    private void selectTreePath(JTree jTree, String stringPath, int indexOrVal, boolean withShift, boolean withCtrl, boolean withAlt,
                                boolean withMeta, boolean noRetry, boolean forceSelect, boolean showOnly) {
        // A repeated action on the same tree gets an extra 700 ms before the normal idle wait.
        if (isSameAsLastComponent(jTree))
            _waitForIdle(700);

        _waitForIdle();
        // When noRetry is the only flag set, the same path is first selected plainly with every
        // flag off. The nested call has noRetry false, so it cannot enter this branch again.
        if (noRetry && !withShift && !withCtrl && !withAlt && !forceSelect) {
            _waitForIdle(500);
            selectTreePath(jTree, stringPath, indexOrVal, false, false, false, false, false, false, showOnly);
            _waitForIdle();
        }

        // True only when there is neither a usable path string nor a backup index; it moves the
        // click point to offset (150, 30) instead of (15, 12).
        boolean isOnlyIndex = !Strings.isValid(stringPath) && indexOrVal == -1;
        String newPath = findTreePath(jTree, stringPath, indexOrVal);
        // Nothing is clicked when no path can be resolved.
        if (newPath != null)
            clickTreePath(jTree, newPath, indexOrVal, isOnlyIndex, withShift, withCtrl, withAlt, withMeta, noRetry);
    }

    /**
     * Clicks on a tree path in the specified JTree. The path is scrolled into view first and, if the click
     * did not select it, the backup row index is used.
     *
     * @param jTree The JTree from which to select the path.
     * @param newPath The path to select in the JTree.
     * @param indexOrVal The backup row index, or -1.
     * @param isOnlyIndex Whether the path was given by index only; changes the click offset.
     * @param withShift Passed on to the mouse click.
     * @param withCtrl Passed on to the mouse click.
     * @param withAlt Passed on to the mouse click.
     * @param withMeta Passed on to the mouse click.
     * @param noRetry Passed on to the mouse click; if true, the selection is not checked afterwards.
     */
    private void clickTreePath(JTree jTree, String newPath, int indexOrVal, boolean isOnlyIndex, boolean withShift, boolean withCtrl,
                               boolean withAlt, boolean withMeta, boolean noRetry) {
        // Clicking the same path again within 1500 ms of the last click waits an extra 1000 ms
        // first, so repeated clicks on one path are spaced apart.
        if (m_lastTreeSelectionPair != null && (TimeUtils.now() - (Long) m_lastTreeSelectionPair.getObj1()) < 1500
                && ((String) m_lastTreeSelectionPair.getObj2()).equals(newPath))
            _waitForIdle(1000);

        m_lastTreeSelectionPair = new Pair(TimeUtils.now(), newPath);
        HTreeUtils.scrollSimilarPathToVisible(jTree, newPath, indexOrVal, true);
        _waitForIdle();
        Rectangle similarPathBound = HTreeUtils.getSimilarPathBounds(jTree, newPath, indexOrVal, true);
        if (similarPathBound == null) {
            HRobotUtils.warning("TreePath bounds not found: '" + newPath + "'.");
            return;
        }

        // Bounds are read again after the second scroll, because scrolling moves them. A null at
        // either read logs a warning and returns without clicking.
        HTreeUtils.scrollRectToVisible(jTree, toVisibleRectangle(similarPathBound), true);
        _waitForIdle();
        Rectangle boundsAfterScrolling = HTreeUtils.getSimilarPathBounds(jTree, newPath, indexOrVal, true);
        if (boundsAfterScrolling == null) {
            HRobotUtils.warning("TreePath bounds not found: '" + newPath + "'.");
            return;
        }

        TreePath similarPath = HTreeUtils.getSimilarTreePath(jTree, newPath, indexOrVal);
        Rectangle visibleRect = HTreeUtils.getVisibleRect(jTree, true);
        // A missing visible rectangle becomes an empty one, which caps the click x at 0 below.
        visibleRect = visibleRect != null ? visibleRect : new Rectangle();
        JViewport viewportAncestor = SwingUtils.getViewportAncestor(jTree, true);
        // Under this look and feel, the viewport is used as the click target only while its scroll
        // bar is visible. Otherwise the tree is clicked in its own coordinates.
        if (isSyntheticaLnF()) {
            if (!isScrollBarVisible(viewportAncestor))
                viewportAncestor = null;
        }

        // The two settings-dialog trees are always clicked in tree coordinates.
        if (viewportAncestor != null && (jTree instanceof FilterableTree) && (((FilterableTree) jTree).getResource() == ResourceStrings2.SettingsDialog_OPTIONS_TREE
                || ((FilterableTree) jTree).getResource() == ResourceStrings2.SettingsDialog_PROJECT_TREE)) {
            viewportAncestor = null;
        }

        // Converts tree coordinates into viewport coordinates. For example, a row at y=400 with
        // the view scrolled to y=300 is clicked at 100 + 12 = 112.
        if (viewportAncestor != null) {
            Point viewPosition = viewportAncestor.getViewPosition();
            boundsAfterScrolling.setLocation(boundsAfterScrolling.x - viewPosition.x, boundsAfterScrolling.y - viewPosition.y);
        }

        if (isOnlyIndex) {
            // The x offset is capped at the right edge of the visible area. For example, visible
            // x=0 and width=200 with a row at x=190 gives min(200, 205) = 200.
            moveMouseToComponent(viewportAncestor != null ? (Component) viewportAncestor : (Component) jTree,
                    Math.min((visibleRect.x + visibleRect.width), (boundsAfterScrolling.x + 150)), boundsAfterScrolling.y + 30);
        } else {
            moveMouseToComponent(viewportAncestor != null ? (Component) viewportAncestor : (Component) jTree,
                    Math.min((visibleRect.x + visibleRect.width), (boundsAfterScrolling.x + 15)), boundsAfterScrolling.y + 12);
        }

        mouseClick(withShift, withCtrl, withAlt, withMeta, noRetry, true);
        _waitForIdle();

        // If the click did not select the path, fall back to the backup row index.
        if (!noRetry && !isTreePathSelected(jTree, newPath, indexOrVal, true) && indexOrVal != -1) {
            // A null path makes findTreePath resolve by index alone. If nothing is found, it is
            // tried once more after 1500 ms.
            String backupPath = findTreePath(jTree, null, indexOrVal);
            if (!Strings.isValid(backupPath)) {
                _waitForIdle(1500);
                backupPath = findTreePath(jTree, null, indexOrVal);
            }

            // The backup index is used only when the tree has no selection at all. The nested call
            // passes -1 as the index, so it cannot fall back again; recursion is at most one level
            // deep.
            if (Strings.isValid(backupPath) && !HTreeUtils.hasSelection(jTree, true)) {
                HRobotUtils.warning("TreePath was not selected: '" + newPath + "'. Using the backup row index:  " + indexOrVal + ".");
                // Without modifiers, the similar path is selected directly before the backup path
                // is clicked.
                if (similarPath != null && !withShift && !withCtrl && !withAlt && !withMeta)
                    HTreeUtils.setSelectionPath(jTree, similarPath, true);

                clickTreePath(jTree, backupPath, -1, isOnlyIndex, withShift, withCtrl, withAlt, withMeta, false);
                return;
            }
        }
        // Reached only when no backup click was made.
        _updateGui();
    }

    /**
     * Sets the pre-commit test mode.
     *
     * @param isPreCommitTest If true, enables pre-commit test mode; if false, disables it.
     */
    public void _setPrecommitTest(boolean isPreCommitTest) {
        HSystem.setPrecommitTestMode(isPreCommitTest);
    }

    /**
     * Sets the robot running mode.
     *
     * @param isRunning Whether the robot is running.
     */
    public void setRobotRunningMode(boolean isRunning) {
        _setRobotRunningMode(isRunning);
    }

    /**
     * Sets the robot's running state.
     *
     * @param isRunning A boolean indicating whether the robot should be running or not.
     */
    public void _setRobotRunning(boolean isRunning) {
        _setRobotRunningMode(isRunning);
    }

    /**
     * Sets the robot running mode and also assigns this robot to the system, or clears it.
     *
     * @param isRunning Boolean to set the robot as running.
     */
    public void _setRobotRunningMode(boolean isRunning) {
        // Running registers this instance with HSystem; stopping clears the registration.
        HSystem.setRobotRunningMode(isRunning);
        if (isRunning)
            HSystem.setRobot(this);
        else
            HSystem.setRobot(null);
    }

    /**
     * Sets the pre-commit Rodin GUI test mode.
     *
     * @param isPreCommitTest If true, enables pre-commit Rodin test mode; if false, disables it.
     */
    public void _setRodinGuiPrecommitTest(boolean isPreCommitTest) {
        HSystem.setRodinGuiPrecommitTestMode(isPreCommitTest);
    }

    /**
     * Sets the value in the spinner.
     *
     * @param spinner
     * @param value
     * @param pressEnter
     * @return false if the value could not be set, otherwise true.
     */
    private boolean setSpinnerValue(HSpinner spinner, String value, boolean pressEnter) {
        // Enter is typed in the spinner's text field only after setValue succeeded. A rejected
        // value returns false with nothing typed.
        moveMouseToComponent(spinner, 15, 10);
        if (spinner.setValue(value, true)) {
            _waitForIdle();
            if (pressEnter) {
                moveMouseToComponent(spinner.getTextField(), 15, 10);
                _waitForIdle();
                typeEnter();
                _waitForIdle();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets the text on a JTextComponent and optionally submits it. A text that looks like a valid file path
     * is set directly; any other text is typed character by character. If the text was not set properly,
     * it is set again directly.
     *
     * @param jTextComponent The text component on which to set the text.
     * @param guiText        The text to set in the text component.
     * @param botheredEnter  If true, the text component is submitted after setting the text.
     */
    private void setTextComponentText(JTextComponent jTextComponent, String guiText, boolean botheredEnter) {
        // The component is focused by a click, then cleared on the event thread. If that call
        // fails, nothing is typed, submitted or transferred.
        clickComponentCenter(jTextComponent);
        try {
            SwingUtilities.invokeAndWait(() -> {
                jTextComponent.selectAll();
                jTextComponent.setText("");
            });
        } catch (Exception ex) {
            return;
        }

        if (Strings.isValid(guiText)) {
            // The text is rewritten here, so the checks below compare against the rewritten text,
            // not the argument.
            guiText = processRegressionFilePath(guiText);
            // More than two slashes plus a valid path is set directly: "/a/b/c" has three slashes,
            // while "a/b" is typed. Setting the chooser sidebar path field also navigates the
            // chooser to that directory.
            if (Strings.getNumMatches(guiText, "/") > 2 && HFileUtils.isValidPath(guiText)) { // VALIDATE IF THIS IS A FILE PATH
                TextFieldUtils.setTextSafely(jTextComponent, guiText, true);
                if (jTextComponent == ChooserSidebar.pathField)
                    FileChooserDialogs.navigateDirectory(new File(guiText), true, true);
            } else {
                m_awtRobot.setAutoDelay(DEFAULT_TYPE_AUTO_DELAY);
                for (char stringChar : guiText.toCharArray())
                    typeChar(stringChar);

                _waitForIdle();
                // Restores the auto delay changed just above.
                resetAutoDelay();
            }

            // Retry by setting the text directly if it does not match.
            if (!TextFieldUtils.getTextSafely(jTextComponent, true).equals(guiText)) {
                // After a mismatch, the text is cleared, set again, and submitted only from here.
                // Both the normal and the failing path return without the focus transfer and the
                // idle wait below.
                try {
                    HRobotUtils.warning("Text: '" + guiText + "' was not set properly. Switching to brute force...");
                    delay(100);
                    TextFieldUtils.setTextSafely(jTextComponent, "", true);
                    _waitForIdle(500);
                    TextFieldUtils.setTextSafely(jTextComponent, guiText, true);
                    _waitForIdle();
                    if (!TextFieldUtils.getTextSafely(jTextComponent, true).equals(guiText))
                        HRobotUtils.warning("Using brute force, text: '" + guiText + "' was not set properly.");
                    if (botheredEnter)
                        submitTextComponent(jTextComponent);
                } catch (Exception ex) {
                    return;
                }
                return;
            }
        }

        // An empty or invalid text leaves the field cleared and comes straight here.
        if (botheredEnter) {
            submitTextComponent(jTextComponent);
        } else
            TextFieldUtils.transferFocusSafely(jTextComponent, true);

        _waitForIdle();
    }

    /**
     * Exits the Robot application with the specified exit code.
     * Disables all timers and removes the listener. If the exit code is 0, the design and project are closed first.
     *
     * @param exitCode The exit code.
     */
    private void exitRobot(int exitCode) {
        // Timers and the event listener are shut off first, so no further timer or broker events
        // reach this robot during shutdown.
        HTimer.setDisableAllTimers(true);
        HTclEventBroker.sharedInstance().removeListener(this);
        // The design and project are closed only for exit code 0. The design close is skipped in
        // labtools standalone mode.
        if (exitCode == 0) {
            _waitForIdle(1000);
            dumpMemoryAndElapsedTimeInfo();
            if (!HSystem.isLabtoolsStandaloneMode()) {
                HRobotUtils.message("Closing design...");
                HSystem.tclCloseDesign(true, true);
                _waitForIdle(500);
            }
            HRobotUtils.message("Closing project...", true);
            HSystem.tclCloseProject(true, true);
            _waitForIdle(1000);
        }

        // Runs for every exit code, so code 0 dumps twice.
        dumpMemoryAndElapsedTimeInfo();
        // A negative code with an exit already pending exits directly.
        if (exitCode < 0 && isExitPending()) {
            HSystem.exit(exitCode, true);
            return;
        }
        // An exit completion code below zero means an error was detected.
        else if (exitCode >= 0 && HSystem.getExitCompletionCode() < 0) {
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", true);
            // A non-negative exit request is turned into -1 when an error completion code was
            // recorded.
            HSystem.exit(-1, false);
            return;
        }
        // Every remaining case goes through tclExit, flagged when the code is not 0.
        HSystem.tclExit(exitCode, exitCode != 0, false, true);
    }

    /**
     * Brings a window to the front and requests focus for it, if it is not active.
     *
     * @param jWindow The Window to bring to the front.
     */
    private void bringWindowToFront2(Window jWindow) {
        // Nothing is done for a null window or one that is already active.
        if (jWindow == null || jWindow.isActive())
            return;

        try {
            SwingUtilities.invokeAndWait(() -> jWindow.toFront());
        } catch (Exception ex) {
            // Ignored; the focus request below is still tried.
        }

        try {
            SwingUtilities.invokeAndWait(() -> jWindow.requestFocus());
        } catch (Exception ex) {
            // Ignored.
        }
    }

    /**
     * Updates the GUI, waiting for idle before and after the update.
     */
    protected void _updateGui() {
        _waitForIdle();
        SwingUtils.updateGui(true);
        _waitForIdle();
    }

    /**
     * Asserts that a button is visible, showing and disabled.
     *
     * @param jButton        The AbstractButton to check.
     * @param buttonResource The resource associated with the button, used for error reporting.
     * @param resourceName   The name used for error reporting if there is no resource.
     * @return true if the button is visible, showing, and disabled; false otherwise.
     */
    private boolean assertButtonDisabled(AbstractButton jButton, HResource buttonResource, String resourceName) {
        // Visibility is checked before the enabled state, so a hidden button always reports "not
        // visible/showing".
        if (!jButton.isVisible() || !jButton.isShowing()) {
            HRobotUtils.error((buttonResource != null ? buttonResource.getEnumName() : resourceName) + " is not visible/showing.", true);
            return false;
        }

        if (jButton.isEnabled()) {
            HRobotUtils.error((buttonResource != null ? buttonResource.getEnumName() : resourceName) + " is enabled.", true);
            return false;
        }
        return true;
    }

    /**
     * Asserts that a button is visible, showing and enabled.
     *
     * @param jButton        The AbstractButton to check.
     * @param buttonResource The resource associated with the button, used for error reporting.
     * @param resourceName   The name used for error reporting if there is no resource.
     * @return true if the button is visible, showing, and enabled; false otherwise.
     */
    private boolean assertButtonEnabled(AbstractButton jButton, HResource buttonResource, String resourceName) {
        if (!jButton.isVisible() || !jButton.isShowing()) {
            HRobotUtils.error((buttonResource != null ? buttonResource.getEnumName() : resourceName) + " is not visible/showing.", true);
            return false;
        }

        if (!jButton.isEnabled()) {
            HRobotUtils.error((buttonResource != null ? buttonResource.getEnumName() : resourceName) + " is disabled.", true);
            return false;
        }
        return true;
    }

    /**
     * Checks that a specific index in the list is selected.
     * If the index is not selected, the behavior depends on the `bruteForce` parameter:
     * - If `bruteForce` is true, the index is added to the current selection.
     * - If `bruteForce` is false, a warning is logged and the selection is not changed.
     *
     * @param jList     The JList to select from.
     * @param indexOrVal The index to select.
     * @param bruteForce If true, adds the index to the selection directly.
     * @return always true.
     */
    private boolean selectListIndex(JList jList, int indexOrVal, boolean bruteForce) {
        if (ListUtils2.isIndexSelected(jList, indexOrVal, true))
            return true;

        if (!bruteForce) {
            HRobotUtils.warning("List index '" + indexOrVal + "' was not selected.");
        } else {
            HRobotUtils.warning("List index '" + indexOrVal + "' was not selected. Switching to brute force...");
            _waitForIdle();
            // A null selection counts as empty. The index is appended to the existing selection so
            // that a multi-selection survives; it cannot duplicate, because it was found
            // unselected. The method returns true whether or not the index ends up selected.
            int[] selectedIndices = ListUtils2.getSelectedIndicesMaybeOnEdt(jList, true);
            int[] newSelection;
            if (selectedIndices != null) {
                List indices = HCollectionUtils.toList(selectedIndices);
                indices.add(indexOrVal);
                newSelection = HCollectionUtils.toIntArray(indices);
            } else {
                newSelection = new int[1];
                newSelection[0] = indexOrVal;
            }
            ListUtils2.setSelectedIndicesMaybeOnEdt(jList, newSelection, true);
            _waitForIdle();
        }
        return true;
    }

    /**
     * Checks that a specific row in the table is selected.
     * If the row is not selected, the behavior depends on the parameters:
     * - If `bruteForce` is true, the row is selected directly.
     * - If `keepMenu` is false, an open popup menu is hidden first.
     *
     * @param jTable    The JTable to select from.
     * @param indexOrVal The index of the row to select.
     * @param bruteForce If true, selects the row directly.
     * @param keepMenu  If true, an open popup menu is not hidden.
     * @return always true.
     */
    private boolean selectTableRow(JTable jTable, int indexOrVal, boolean bruteForce, boolean keepMenu) {
        if (HTableUtils.isRowSelected(jTable, indexOrVal, true))
            return true;

        if (!bruteForce) {
            HRobotUtils.warning("Table row index '" + indexOrVal + "' was not selected.");
        } else {
            HRobotUtils.warning("Table row index '" + indexOrVal + "' was not selected. Switching to brute force...");
            // An open popup would otherwise stay over the table; it is left open only when
            // keepMenu is set. The method returns true whether or not the row ends up selected.
            JPopupMenu jPopupMenu = ComponentFinder.findOpenPopupMenu(null, true);
            if (jPopupMenu != null && !keepMenu) {
                jPopupMenu.setVisible(false);
                _waitForIdle();
            }
            HTableUtils.selectRow(jTable, indexOrVal, true);
            _waitForIdle();
        }
        return true;
    }

    /**
     * Checks if a tree path is selected.
     *
     * @param jTree The JTree to check.
     * @param treePath The tree path to check.
     * @param indexOrVal The index to check.
     * @param verbose If true, a warning is logged when the path is not selected.
     * @return true if the tree path is selected, otherwise false.
     */
    private boolean isTreePathSelected(JTree jTree, String treePath, int indexOrVal, boolean verbose) {
        // Paths with these labels always count as selected, so clickTreePath never falls back to
        // the backup index for them. treePath must not be null.
        if (treePath.contains("Open Synthesized Design") || treePath.contains("Open Elaborated Design")
                || treePath.contains("Open Implemented Design"))
            return true;

        // These tree types are always treated as selected.
        if (jTree instanceof RobotCheckBoxTree)
            return true;

        if (jTree instanceof FilterableTree)
            return true;

        boolean isSelected = HTreeUtils.isSimilarTreePathSelected(jTree, treePath, indexOrVal, true);
        if (!isSelected && verbose)
            HRobotUtils.warning("TreePath was not selected: " + treePath);

        return isSelected;
    }

    /**
     * Waits for the file chooser to be displayed.
     *
     * This method checks if the file chooser is showing and retries if it is not,
     * up to a maximum of three attempts with a one-second delay between each attempt.
     *
     * @return true if the file chooser is showing, otherwise false.
     */
    private boolean waitForFileChooser() {
        _waitForIdle();
        if (!FileChooserDialogs.getFileChooser().isShowing()) {
            // Up to three more checks, each after at least 1000 ms plus idle, so false comes back
            // only after at least about 3 s.
            for (int retryCount = 0; retryCount < 3; ++retryCount) {
                _waitForIdle(1000);
                if (FileChooserDialogs.getFileChooser().isShowing())
                    break;
            }
        }
        return FileChooserDialogs.getFileChooser().isShowing();
    }

    /**
     * Waits for the folder chooser dialog to be displayed.
     *
     * This method checks if the dialog is showing and retries if it is not,
     * up to a maximum of three attempts with a one-second delay between each attempt.
     *
     * @return true if the dialog is showing, otherwise false.
     */
    private boolean waitForDialogShowing() {
        _waitForIdle();
        // Same retry scheme as waitForFileChooser, applied to the folder chooser.
        if (!FileChooserDialogs.getFolderChooser().isShowing()) {
            for (int retryCount = 0; retryCount < 3; ++retryCount) {
                _waitForIdle(1000);
                if (FileChooserDialogs.getFolderChooser().isShowing())
                    break;
            }
        }
        return FileChooserDialogs.getFolderChooser().isShowing();
    }

    /**
     * Waits for the system to be idle, without an extra delay.
     */
    protected void _waitForIdle() {
        _waitForIdle(0);
    }

    /**
     * Waits for the system to be idle and allows for an extra delay.
     *
     * @param extraDelay The additional delay to wait before polling for idle.
     */
    protected void _waitForIdle(int extraDelay) {
        processScreenCapture();

        // With idle waiting off, only the extra delay and a yield are done: no error check, no
        // hang check and no focus repair.
        if (!m_isWaitForIdle) {
            delay(extraDelay);
            this.yield();
            return;
        }

        // Sleep after a completed run.
        if (m_isRunCompleted) {
            // The flag is cleared before each 10 s sleep. If it is set again while sleeping,
            // another 10 s follows.
            while (m_isRunCompleted) {
                m_isRunCompleted = false;
                delay(10000);
            }
        }

        // On a recorded error, the busy polling and the focus handling are skipped.
        if (hasError()) {
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", true);
            return;
        }

        // Hang time is counted in whole minutes and busy state is polled every 100 ms. Starting at
        // minute 10, the hang exit fires once the clock reads 51.
        long hangTime = HUtils.currentTimeMinutes();
        delay(extraDelay);
        while (isSystemBusy()) {
            delay(100);
            // Exit if the Robot has been busy for more than 40 minutes.
            long timeNow = HUtils.currentTimeMinutes();
            if (timeNow - hangTime > 40) {
                takeWindowScreenCapture("RobotHangEncountered");
                HRobotUtils.error("Hang encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", false);
                // Cancel the current running task so Robot can exit gracefully:
                if (TaskDialog.getRunningDialog() != null) {
                    TaskDialog.getRunningDialog().cancelAndFlush();
                    delay(5000);
                }
                HSystem.exit(-1, true);
            }

            // Restart the hang timer while an exit is pending.
            if (isExitPending()) {
                hangTime = HUtils.currentTimeMinutes();
            }
        }

        this.yield();
        // Check if the window we are trying to work on is still active:
        Window activeTopLevelWindow = HSystem.getActiveTopLevelWindow();
        // Focus is requested only if none of the owned windows and none of the dialogs is active.
        // When getOwnedWindows returns null, the dialogs are not checked and focus is requested.
        if (activeTopLevelWindow != null && !activeTopLevelWindow.isActive()) {
            // Check if one of its owned windows is active or one of the active dialogs is the active one:
            boolean foundWindowToRequestFocus = true;
            Window[] ownedWindows = activeTopLevelWindow.getOwnedWindows();
            if (ownedWindows != null) {
                for (Window jWindow : ownedWindows) {
                    if (jWindow.isActive()) {
                        foundWindowToRequestFocus = false;
                        break;
                    }
                }

                if (foundWindowToRequestFocus) {
                    List<Dialog> listAllDialogs = ComponentFinder.listAllDialogs();
                    for (Dialog dialog : listAllDialogs) {
                        if (dialog.isActive()) {
                            foundWindowToRequestFocus = false;
                            break;
                        }
                    }
                }
            }

            if (foundWindowToRequestFocus && !activeTopLevelWindow.isActive())
                bringWindowToFront2(activeTopLevelWindow);
        }
        // The one-time delay is reset to 0 before the nested wait, so that wait cannot repeat it.
        if (m_oneTimeDelay > 0) {
            delay(m_oneTimeDelay);
            m_oneTimeDelay = 0;
            _waitForIdle();
        }

        // Flushes pending native drawing before the short delay and the screen capture.
        Toolkit.getDefaultToolkit().sync();
        delay(50);

        this.yield();
        // Capture the screen after waiting for idle.
        processScreenCapture();
        if (hasError()) {
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", true);
        }
    }

    /**
     * Writes the generated test class source to ROBOT.java in the directory of the current script
     * path. A write failure is only printed.
     */
    public void processRobotRespin() {
        String scriptPath = HSTRUtils.getSTRPath();
        StringBuilder robotSourceCode = HRobotUtils.generateVivadoRobotTestClass(scriptPath, true);
        try {
            HFileUtils.writeStringToFile(robotSourceCode.toString(), new File(HFileUtils.getParentPath(scriptPath) + "/ROBOT.java"));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
