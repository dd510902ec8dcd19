package ui.frmwork.str.robot;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.completion.ChooserSidebar;
import ui.frmwork.HRobotTest;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.ExceptionListener;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.ListUtils2;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.TextFieldUtils;
import ui.utils.swing.tree.FilterableTree;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;

//------------------------------------------------------------------------------------

/**
 * The HRobot class acts as a GUI driver. Before performing a robot action it waits for the GUI to be idle
 * and runs checks so that test automation can proceed reliably.
 */
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {
    /**
     * Per-keystroke auto delay in milliseconds, applied only while typing text character by
     * character: 60 on Linux, 50 elsewhere.
     */
    protected static final int DEFAULT_TYPE_AUTO_DELAY = HSystem.isLinux() ? 60 : 50;
    protected Robot m_awtRobot;
    protected int m_oneTimeDelay;
    /**
     * Holds (Long time from TimeUtils.now(), String path) of the last tree click; clickTreePath
     * casts both halves, so it must always be built with that order and those types.
     */
    protected Pair m_lastTreeSelectionPair;
    protected boolean m_isWaitForIdle = true;
    protected boolean m_isRunCompleted;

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
        HTreeUtils.scrollRectToVisible(jTree, adjustRectangle(similarPathBound), true);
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
            yield();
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

        yield();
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

        yield();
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
