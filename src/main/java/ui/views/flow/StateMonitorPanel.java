/*
 * Status-bar monitor for the open project that shows either the project's state text with a
 * stale-warning banner, or a progress row with a cancel task while a run is active. setProject
 * registers the panel with the experiment manager, the project, the Tcl event broker and a
 * repeating MonitorTimer whose ticks call refreshState. refreshState inspects the implementation
 * run and the current experiment run, then picks showProgress or showStatus. The cancel task it
 * builds, ProgressTask, calls back into confirmCancel or cancelImplementation, and cleanup undoes
 * the registrations before setProject replaces the project.
 */
package ui.views.flow;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.MainWindow;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExpRunIterator;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStepVector;
import ui.data.stale.StaleReasons;
import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.dlg.common.GridPanel;
import ui.views.save.ContentView;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.dlg.incremental.ResetStepTask;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.TaskEndListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.ProjectState;
import ui.project.Project;
import ui.project.ProjectKey;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.views.StaleBanner;
import ui.views.StaleInfoPanel;

public class StateMonitorPanel implements TaskEndListener, HTclEventListener, FrameworkEventListener {
  /**
   * Package-visible so ProgressTask can reach the main window and its top-level ancestor.
   */
  MainWindow m_mainWindow;
  /** should never be "null" */
  protected JPanel m_container;
  protected Project m_project;
  /**
   * Created per project in setProject; stopTimer needs m_project still set to unregister it.
   */
  private HTimer timer;
  protected StyledLabel stateLabel;
  private JPanel stateCards;
  private ProgressBarPanel progressPanel;
  /**
   * Created at field initialization, so it already exists when init reaches buildPanel from the
   * constructor, including in subclasses.
   */
  protected StaleBanner errorPanel = new StaleBanner();
  /**
   * Taken from the project's experiment manager in setProject and nulled by cleanup; the display
   * methods dereference it, so they can run only while a project is set.
   */
  protected ProjectState projectState;
  /** The state last shown by the monitor. */
  protected ProjectKey currentState  = null;
  /**
   * Stale reasons per run as last put into the banner; null means the next stale refresh rebuilds
   * the banner items.
   */
  private HashMap lastStateMap;
  /**
   * Built by addSummary; setProject re-hosts it on the main window's tab before cleanup discards
   * it.
   */
  private StaleInfoPanel summaryPanel;

  /**
   * init is called from the constructor and reaches the overridable buildPanel, so subclass
   * overrides run before subclass construction finishes.
   */
  public StateMonitorPanel(MainWindow mainWindow) {
    this.init(mainWindow);
  }

  protected void init(MainWindow mainWindow) {
    m_mainWindow = mainWindow;
    m_container = new JPanel();
    m_container.setOpaque(false);

    setProject(mainWindow.getProject());

    updateVisibility();
  }

  /*
   * Convenience method to add to panel rather than adding component directly
   */
  public void addTo(final JPanel panel, final String Constraint) {
    panel.add(m_container, Constraint);
  }

  /**
   * Rebuild the panel contents based on the setup of the project.
   */
  protected void buildPanel() {
    // Clearing first lets setProject call this again for a new project without stacking old rows;
    // with no project the container is left empty.
    m_container.removeAll();
    if (m_project == null) {
      return;
    }
    m_container.setLayout(new BorderLayout());

    GridPanel panel = new GridPanel(false, SwingUtils.createEmptyInsets());
    panel.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 2));
    panel.setOpaque(false);

    // The two cards are registered under their component names, state_label and state_progress,
    // which showStatus and showProgress use to switch between them.
    stateCards = new JPanel();
    stateCards.setOpaque(false);
    stateCards.setLayout(new CardLayout());
    
    JPanel statusRow = new JPanel();
    statusRow.setBorder(SwingUtils.createEmptyBorder(3, 0, 0, 5));
    statusRow.setLayout(new BorderLayout(0, 0));
    statusRow.setOpaque(false);
    
    int rowIndex = 0;
    
    String text = this.projectState.getStatusText();
    stateLabel = new StyledLabel(text);
    stateLabel.setName("state_label");
    stateLabel.setBorder(SwingUtils.createEmptyBorder(2, 1, 0, 1));
    stateLabel.setOpaque(false);
    stateLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    stateLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    stateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    stateLabel.setFont(stateLabel.getFont().deriveFont(Font.BOLD));
    statusRow.add(stateLabel, BorderLayout.CENTER);
    statusRow.add(errorPanel, BorderLayout.EAST);
    stateCards.add(statusRow, stateLabel.getName());
    
    progressPanel = new ProgressBarPanel();
    progressPanel.setName("state_progress");
    stateCards.add(progressPanel, progressPanel.getName());
    
    panel.addComponent(rowIndex++, 0, stateCards, true);

    m_container.add(panel, BorderLayout.WEST);
  }

  /**
   * Set the given project as the current project.
   */
  public void setProject(final Project project) {
    // Done before cleanup, which nulls summaryPanel.
    if(summaryPanel != null) {
      summaryPanel.setHost(m_mainWindow.getPlanAheadTab());
    }
    // The old project has to be unregistered while m_project still refers to it.
    if(m_project != null) {
      cleanup();
    }
    
    m_project = project;
    if (m_project != null) {
      projectState = m_project.getExperimentMgr().getExpProject();

      // Reset the current state for the new project
      currentState = null;

      // buildPanel reads projectState for its initial text, so it must follow the assignment
      // above.
      buildPanel();
      ExperimentManager.getInstance().addProjectEventListener(m_project,this);

      this.m_project.addEventListener(this);

      HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
      eventBroker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, m_project, this);
      eventBroker.addListener(RDITclEventType.RUN_LAUNCH, m_project, this);
      eventBroker.addListener(RDITclEventType.RUN_CURRENT, m_project, this);
      
      // Each tick calls refreshState; the timer is also registered with the project and removed
      // again in stopTimer.
      timer = new MonitorTimer(this, 3000, true, "StateMonitor Timer");
      this.m_project.addTimer(timer);
    }
    updateVisibility();
    // refreshState returns at once when the project is null.
    refreshState();
  }
  
  @Override
  public void endTask(final int taskType) {
    // Every finished task triggers a full GUI update; the task type is ignored.
    m_mainWindow.updateGUI();
  }

  public void updateVisibility() {
    // Hidden with no project, while the project closes, when it is read-only or when
    // isScopedBDWindow is true; refreshState runs only when the panel is shown.
    if (m_project == null || m_project.isClosing() || m_project.isReadOnly() || m_mainWindow.isScopedBDWindow()) {
      m_container.setVisible(false);
    } else {      
      m_container.setVisible(true);
      refreshState();
    }
  }  
  
  public ResourceButton2 getCancelButton() {
    return progressPanel.m_cancelButton;
  }
  
  /**
   * Returns every run from runSteps when it has any, otherwise the single run, otherwise an empty
   * list; for example, null steps with run R gives [R].
   */
  private ArrayList collectRuns(final ExperimentRunStepVector runSteps, final ExperimentRun run) {
    ArrayList runs = new ArrayList();
    
    if(runSteps != null && runSteps.size() > 0) {
      ExpRunIterator iter = runSteps.createIter();
      while(iter.hasNext()) {
        runs.add(iter.nextRun());
      }
    } else if (run != null) {
      runs.add(run);
    }
    
    return runs;
  }
  
  /**
   * Called by the timer, setProject and updateVisibility. It first records each step run's stale
   * reasons, then picks the active run: the implementation run takes precedence over the current
   * experiment run, and a run that is running is used directly, otherwise the first of its run
   * steps.
   */
  final void refreshState() {
    if (m_project == null) {
      return;
    }
    ExperimentRun crun = m_project.getImplRun();
    ExperimentRun stepRun = m_project.getCurrentExperimentRun();
   
    ExperimentRunStepVector allSteps = projectState.getAllSteps();
    // A fresh map on each call; it becomes lastStateMap only when the banner is rebuilt, and
    // hasStateChanged compares it with the previous one.
    HashMap stateMap = new HashMap();
    
    if (allSteps != null && allSteps.size() > 0) {
      ExpRunIterator allStepsIter = allSteps.createIter();
      while (allStepsIter.hasNext()) {
      	StaleReasons status = new StaleReasons();
        ExperimentRun run = allStepsIter.nextRun();
        run.getStaleReasons(status);
        stateMap.put(run, status);
      }
    }

    boolean isBackgroundRunning = false;
    ExperimentRun currentRun = null;
    TaskStatus status = null;
    
    ExperimentRunStepVector currentSteps = null;
    if (crun != null) {
      if (crun.isRunning()) {
        currentRun = crun;
      }
      currentSteps = crun.getRunSteps(m_project.getExperimentMgr());
      if (currentSteps != null && currentSteps.size() > 0) {
        if (currentRun == null) {
          ExpRunIterator  iter = currentSteps.createIter();
          currentRun = iter.nextRun();
        } else {
          // If the current run hasn't started yet, make sure its still
          // on the list
          currentSteps.add(currentRun);
        }
      }
        
      // Operations running in the background also count as running.
      if (crun.isBackgroundTask()) {
        isBackgroundRunning = true;
      }
    } else if (stepRun != null) {
      if (stepRun.isRunning()) {
        currentRun = stepRun;
      }
      currentSteps = stepRun.getRunSteps(m_project.getExperimentMgr());
      if (currentSteps != null && currentSteps.size() > 0) {
        if (currentRun == null) {
          ExpRunIterator  iter = currentSteps.createIter();
          currentRun = iter.nextRun();
        } else {
          // If the current run hasn't started yet, make sure its still
          // on the list
          currentSteps.add(currentRun);
        }
      }
    }

    boolean hasSteps = currentRun != null;
    // isCurrent makes the cancel task cancel the implementation; isOtherRun becomes ProgressTask's
    // synthesis flag, which picks the synthesis wording in confirmCancel.
    boolean isCurrent = currentRun != null && currentRun.equals(crun);
    boolean isOtherRun = currentRun != null && currentRun.equals(stepRun); 
    ArrayList currentStepRuns = collectRuns(currentSteps, currentRun);
        
    // Any exp to run?
    if (hasSteps || isBackgroundRunning) {
      // A background implementation run counts as active even when no run was picked; in that case
      // status stays null and percent is 0.
      status = (currentRun != null) ? currentRun.getTaskStatus() : null;
      double percent = ((status != null) ? status.getPercentComplete() : 0.0);
      ProgressTask cancelTask = new ProgressTask(this, isCurrent, isOtherRun, currentStepRuns);
      // The percent is truncated, so 42.7 shows as 42; exactly 0.0 sets hint, which hides the
      // progress row's hint label.
      showProgress(projectState.getStatusText(), (int) percent, (percent == 0.0), true, cancelTask);
    } else {
      showStatus();
      // When not stale, the banner is hidden and the old map forgotten, so the next stale state
      // rebuilds the items.
      if (projectState.isStale() == false) {
        errorPanel.setVisible(false);
        lastStateMap = null;
      } else {
        boolean newState = false;
        // Items are rebuilt on the first stale refresh or when the reasons changed; a previous map
        // that is non-null but empty is kept, and the items are not rebuilt.
        if(lastStateMap != null && lastStateMap.size() > 0 ) {
          newState = hasStateChanged(stateMap);         
        }
        if (lastStateMap == null || newState) {
          lastStateMap = stateMap;
          ArrayList actionList = new ArrayList();
          addSummary(actionList, stateMap);      
          errorPanel.setItems(actionList);
        }
        // The banner is shown on every stale refresh, even when its items are reused.
        errorPanel.setVisible(true);
      }
    }
  }
  /**
   * Compare the stale info from the previous and current project run
   * to see if its changed.
   * @param stateMap2 
   * @return true if stale info change detected, false otherwise
   */
  private boolean hasStateChanged(final HashMap stateMap2) {
    // lastStateMap must be non-null; refreshState calls this only when it holds at least one
    // entry.
    if(stateMap2 == null) 
      return true;
    if(lastStateMap.size() != stateMap2.size()) 
      return true;
    
    final Set rights = lastStateMap.entrySet();
    if(rights.isEmpty())
      return false;
    // Only the previous entries are walked, which is enough because the sizes are equal. Example:
    // previous {A, B} against new {A, C}; B looks up null in the new map, so the method returns
    // true.
    for(final Iterator iterator = rights.iterator(); iterator.hasNext();) {
      final Map.Entry entry = (Map.Entry)iterator.next();
      final ExperimentRun run = (ExperimentRun)entry.getKey();
      final StaleReasons last = (StaleReasons)lastStateMap.get(run);
      final StaleReasons current = (StaleReasons)stateMap2.get(run);
      if (last == null && current  == null) 
        continue;
      if (last == null || current == null)
        return true;
      // The per-run comparison is left to StaleReasons.differsFrom.
      if(((StaleReasons)lastStateMap.get(run)).differsFrom((StaleReasons)stateMap2.get(run)))
        return true;
    }
    return false;
  }

  /**
   * Updates the progress row, switches to its card and records the captured state as the one last
   * shown.
   */
  protected void showProgress(final String text, final int percent, final boolean hint, final boolean showCancel, final Runnable cancelTask) {    
    progressPanel.update(text,percent,  hint,  showCancel,  cancelTask);
      
    CardLayout cl = (CardLayout) stateCards.getLayout();
    cl.show(stateCards, progressPanel.getName());
    currentState = projectState.captureState();
  }

  protected void showStatus() {
    ProjectKey projectKey = projectState.captureState();
    String newText = projectKey.key;

    if (!newText.equals(stateLabel.getText())) {
      stateLabel.setText(newText);
    }

    // The label's current foreground is the default; hidden states get the error color, which is
    // checked before the stale color used for primary states.
    Color foreground = stateLabel.getForeground();
    if (projectKey.isHidden) {
      foreground = getErrorColor();
    } else if (projectKey.isPrimary) {
      foreground = getStaleColor();
    }
        
    stateLabel.clearStyleRanges();
    // One range covers the whole text, so the color and bold apply to all of it.
    stateLabel.addStyleRange(new StyleRange(0, newText.length(), Font.BOLD, foreground));

    CardLayout cl = (CardLayout) stateCards.getLayout();
    cl.show(stateCards, stateLabel.getName());
    currentState = projectKey;
  }
  
  /**
   * Subclasses override these two colors, and CompactStateMonitorPanel supplies its own.
   */
  protected Color getErrorColor() {
    return new Color(251, 65, 78);
  }
  
  protected Color getStaleColor() {
    return HColorUtils.getStaleStateColor();
  }

  /**
   * Shows a two-button dialog that defaults to "Do Not Cancel Process" and returns its result;
   * ProgressTask proceeds only on JOptionPane.YES_OPTION. synth selects the synthesis or
   * Out-of-Context wording for the message and title.
   */
  final int confirmCancel(final boolean synth) {
    final Object[] options = {"Cancel Process", "Do Not Cancel Process"};

    final String synthMsg = "OK to cancel your running synthesis process?";
    final String oocMsg = "OK to cancel your running Out-of-Context process?";

    final String message = "OK to cancel  "+ ((synth) ? "synthesis" : "Out-of-Context") + " process?"; 
      
    final String title = synth ? "Cancel Synthesis" : "Cancel Out-of-Context";

    return MessageDialogs.showOptionDialog(m_mainWindow, Strings.insertNewLines(message), 
        title, JOptionPane.OK_CANCEL_OPTION, 
        JOptionPane.QUESTION_MESSAGE, null, options, options[1]);    
  }

  /**
   * Returns false only when the user cancels the reset prompt; every other path opens a reset
   * dialog and returns true. It dereferences getImplRun, which was non-null when refreshState
   * built a task with the implementing flag set.
   */
  final boolean cancelImplementation() {
    final ExperimentRun currentRun = m_project.getImplRun();
    
    ArrayList runs = new ArrayList();
    runs.add(currentRun);
    
    // When the run resets its step on cancel, no prompt is shown: the run, plus its child runs if
    // the project includes them, goes straight to the reset-step dialog with the manager flagged
    // as cancelling.
    if(currentRun.resetsStepOnCancel()) {
      if (m_project.includesChildRuns()) {
        runs.addAll(currentRun.getChildRuns(m_project));
      }
      
      m_project.getExperimentMgr().setCancelling(true);      
      ResetStepTask.showResetDialog(m_mainWindow.getTopLevelAncestor(), m_project, runs, false, null);
    } else { // Prompt for how to reset.    
      
      String message = "You are about to cancel your running implementation process. Would you like to reset " +
          "the entire run, or reset the implementation status to the previously completed step?";
      String title = "Delete Generated Files";    
      
      MessageWithOptionDialog dialog = new MessageWithOptionDialog(m_mainWindow, JOptionPane.QUESTION_MESSAGE, message, "Cancel Implementation", true, DialogOption.YES_NO_CANCEL_OPTION, ResourceStrings2.StateMonitor_YOU_ABOUT_TO_CANCEL_YOUR_RUNNING);
      ResourceButton2 yesBtn = dialog.getYesButton();
      ResourceButton2 noBtn = dialog.getNoButton();
      
      // The static caption is assigned just before each setText call, so each assignment must stay
      // next to its own button's call.
      HResourceUtils.ms_tipUseCaption = "Reset the entire implementation run";
      yesBtn.setText("Reset Run", ResourceStrings2.StateMonitor_RESET_RUN);
      
      HResourceUtils.ms_tipUseCaption = "Reset the implementation status to the previously completed step";
      noBtn.setText("Reset Step", ResourceStrings2.StateMonitor_RESET_STEP);
      
      ArrayList list = new ArrayList<ResourceButton2>(Arrays.asList(new ResourceButton2[] {yesBtn, noBtn, dialog.getCancelButton()}));
      dialog.processReplyButtonsPreferredSize(list);
      dialog.hideCheckBox();
      dialog.showDialog();
      if(dialog.isCancel()) {
        return false;
      } else if (dialog.isYes()) {
        // Reset Run acts on the implementation run alone, without child runs.
        ResetOrDeleteRunsTask.showTaskDialog(m_mainWindow.getTopLevelAncestor(), m_project,         
            Collections.singletonList(m_project.getImplRun()), true, null);        
      } else { // Reset Step    
        // Reset Step uses runs, which on this branch holds only the implementation run.
        ResetStepTask.showResetDialog(m_mainWindow.getTopLevelAncestor(), m_project, runs, false, null);       
      }
    }
    return true;
  }

  private void addSummary(final AbstractList itemList, final HashMap stateMap) {
    // With no stale reasons nothing is added, and the previous summaryPanel is kept.
    if (stateMap == null || stateMap.size() == 0) {
      return ;
    }
    projectState.getStaleDetails();
    String subHead = projectState.getStatusText();  
    summaryPanel = new StaleInfoPanel(stateMap, m_mainWindow.getPlanAheadTab(), subHead);
    
    // The panel's details action, when present, becomes the banner's only item.
    if(summaryPanel.getDetailsAction() != null)
      itemList.add(summaryPanel.getDetailsAction());    
  }

  /**
   * Leaves m_project set, since setProject replaces it afterwards; the broker is left with a
   * single call that names no event type.
   */
  public void cleanup() {
    stopTimer();
    if(this.m_project != null) {
      ExperimentManager.getInstance().removeProjectEventListener(m_project, this);
      m_project.removeEventListener(this);
    }
    
    HTclEventBroker.sharedInstance().removeListener(this);
    
    this.projectState = null;
    summaryPanel = null;
  }

  private void stopTimer() {
    if(timer != null) {
      m_project.removeTimer(timer);
      timer.stop();
      timer = null;
    }
  }

  @Override
  public void handleEvent(final FrameworkEvent e) {
    // Types 156 and 157 refresh the project tab for the active project, 270 re-evaluates
    // visibility and updates the GUI, and all others are ignored.
    switch (e.getType()) {
      case 156: 
      case 157: 
        m_mainWindow.getPlanAheadTab().updateProjectTab(m_mainWindow.getActiveProjectTab());
        break;
      case 270:        
        updateVisibility();
        m_mainWindow.updateGUI();
        break;
      default:
        ;
    }
  }

  /**
   * Events from the three broker subscriptions made in setProject arrive here and are ignored.
   */
  @Override
  public void handleTclEvent(final HTclEvent tclEvent) {
  }
}
