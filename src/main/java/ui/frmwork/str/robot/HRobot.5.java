package ui.frmwork.str.robot;

import com.jidesoft.combobox.TreeComboBox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.actions.MenuItem;
import ui.data.common.WrapperCache;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HRobotTest;
import ui.frmwork.HSwingWorker;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.ExceptionListener;
import ui.utils.debug.HDebugUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJXButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.PlanAheadTab;

@SuppressWarnings(value = {"deprecation","restriction","unchecked","unused"})
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {
    
    // More dismissed unexpected dialogs than this ends the run.
    protected static final int MANY_DIALOGS_DISMISSED = 20;
    protected static final int WAIT_TIMOUT = 10;
    
    // The delay in milliseconds that java.awt.Robot waits after each generated event. initRobotRun
    // applies it.
    protected static int DEFAULT_AUTO_DELAY = 65;
    protected long m_robotTestStartTime = TimeUtils.now();
    protected boolean m_isRunCompleted;
    protected int m_numUnexpectedDismissedDialogs;
    protected Robot m_awtRobot;
    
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
    
    private void collectTreePath(JTree tree, String treePath, int rowIndex,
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
            return ((ResourceToggleButton)button).getLastEvent();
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
    
}
