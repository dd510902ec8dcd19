package ui.frmwork.str.robot;

import com.jidesoft.swing.JideToggleButton;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import ui.PlanAhead;
import ui.data.experiment.ExperimentManager;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.HRobotTest;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.debug.ExceptionListener;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.DialogButton;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJXButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;

/**
 * Robot that drives the GUI under test.
 */
@SuppressWarnings("deprecation")
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {

  protected long m_synthImplRunStartTime;
  protected long m_lastScreenCaptureTimestamp = 0;
  protected Component m_lastComponent;
  protected boolean m_isSynthOrImplRunning = false;
  protected boolean m_isWaitForIdle = true;
  protected boolean m_isCantLocateOnScreenException = false;
  /** Used to check how long the code has been waiting for GUI idle state */
  protected long m_waitForIdleStartTimestamp = -1L;
  /** Used to check to dump interesting info during a long _waitForIdle call */
  protected long m_waitForIdleDumpBusyInfoStartTimestamp = -1L;
  
  protected static final String[] COMMON_BUTTON_LABELS = {"Apply", "OK", "Yes", "No", "Cancel", "Close", "Open", "Continue" }; 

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
                    // Turn idle waiting off once to try dismissing blocking dialogs
                    setWaitForIdle(false);              
                    delay(2000);
                    if (dismissOkDialogs(true)) {
                      delay(2000);
                    }
                    // Turn idle waiting back on
                    setWaitForIdle(true);
                  }
                }
                m_waitForIdleStartTimestamp = TimeUtils.now();
              }
            }
          }
        }
      });
    } catch (Exception ignore) {}
    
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
    // button is tested to be a DialogButton inside a Dialog.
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
    return (btn instanceof DialogButton && btn.getTopLevelAncestor() instanceof Dialog);
  }

  private boolean isStandardOkDialogShowing() {
    // True only for an "OK" DialogButton whose top-level window is a PreferenceConfirmDialog.
    AbstractButton btn = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
    if (btn == null) {
      return false;
    }
    if (!(btn instanceof DialogButton)) {
      return false;
    }
    if (!(btn.getTopLevelAncestor() instanceof PreferenceConfirmDialog)) {
      return false;
    }
    return true;
  }

  private boolean isSpecialButton(final AbstractButton actionButton) {
    return actionButton instanceof ResourceJideButton ||
           actionButton instanceof DialogButton ||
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
      Preferences.getInstance().loadFile(HFileUtils.getCanonicalPath(file), true);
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
    bringWindowToFront(window); // bring the window to front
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
    bringWindowToFront(window); // bring the window to front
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

  
}
