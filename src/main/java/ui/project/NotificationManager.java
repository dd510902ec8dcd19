/*
 * Turns a project's run events into notifications. handleEvent answers run completion (types 157
 * and 156) either with a Facet for the current or sim run, or with an AlertPopup queued in
 * popupQueue, which alertTimer's PopupQueueAdvancer shows one at a time; it also routes type 275
 * settings into pendingAlerts. handleTclEvent adds alerts from addAlertsFor on RUN_MODIFY,
 * RUN_CURRENT and non-sim RUN_LAUNCH, drops them on RUN_RESET, and opens a kill dialog with the
 * sim run's messages on RUN_STEP_COMPLETED. When timer fires, ResultsDialogAction shows
 * pendingAlerts together with the designs from findResults. cleanup stops alertTimer and removes
 * the listeners the constructor registered.
 */
package ui.project;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.AbstractExperimentMessages;
import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentMsgHandleIter;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.export.ExperimentSettings;
import ui.dlg.export.Facet;
import ui.dlg.export.FlowStage;
import ui.dlg.export.RunStatus;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.jide.popup.AlertPopup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class NotificationManager implements HTclEventListener, FrameworkEventListener {
  Project m_project;
  HTimer timer;
  /**
   * ExperimentSettings waiting for the results dialog; ResultsDialogAction reads and then clears
   * it, and RUN_RESET clears it while timer is running.
   */
  ArrayList pendingAlerts = new ArrayList();
  /**
   * Set from outside to swallow exactly one completion event (157 or 156); handleEvent resets it
   * when it does so, and no other event clears it.
   */
  private boolean ignoreNextEvent = false;
  /**
   * AlertPopups in arrival order; PopupQueueAdvancer takes them from the front and cleanup empties
   * the list.
   */
  ArrayList popupQueue = new ArrayList();
  private final HTimer alertTimer;
  /**
   * Popup last taken from the queue; it is hidden when the next one replaces it and in cleanup.
   */
  AlertPopup currentPopup;

  public NotificationManager(Project project) {
    m_project = project;
    // timer fires ResultsDialogAction, which gathers pendingAlerts into one dialog, while
    // alertTimer drives PopupQueueAdvancer.
    timer = new HTimer(500, new ResultsDialogAction(this), false, "NotificationManager Timer");

    alertTimer = new HTimer(4000, new PopupQueueAdvancer(this), true, "Run Alert Timer");

    // Each registration is undone in cleanup. RUN_STEP_COMPLETED alone is registered without this
    // project, so handleTclEvent itself checks that the run is this project's sim run.
    m_project.addEventListener(this);
    ExperimentManager.getInstance().addProjectEventListener(m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_LAUNCH, m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_MODIFY, m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_CURRENT, m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_RESET, m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_STEP_COMPLETED, null, this, false);
  }

  public void setIgnoreNextEvent(boolean ignore) {
    ignoreNextEvent = ignore;
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    int type = event.getType();
    // 157: run succeeded, 156: run failed
    if (type == 157 || type == 156) {
      if (ignoreNextEvent) {
        ignoreNextEvent = false;
        return;
      }

      // handle run that completed
      final ArrayList runs = (ArrayList)event.getObject();
      ExperimentRun run = (ExperimentRun)runs.iterator().next();
      if (runs.contains(m_project.getSimExperimentRun()))
        run = m_project.getSimExperimentRun();
      else if (runs.contains(m_project.getCurrentExperimentRun()))
        run = m_project.getCurrentExperimentRun();
      boolean isCurrent = m_project.isCurrentRun(run);
      boolean isSim = m_project.isSimRun(run);
      ExpRunMgr expMgr = m_project.getExperimentMgr();
      // A run whose ready floorplan run is the sim run is handled as the sim run.
      ExperimentRun floorplanRun = run.getFloorplanRunIfReady();
      if (!isSim && floorplanRun != null) {
        isSim = m_project.isSimRun(floorplanRun);
      }
      // Nothing is shown if the active window has no project; when it shows another project, this
      // project's own window is used instead.
      MainWindow mw = PlanAhead.sharedInstance().getActiveMainWindow();
      if (mw == null || mw.getProject() == null) {
        return;
      } else if (!mw.getProject().equals(m_project)) {
        mw = PlanAhead.sharedInstance().getMainWindow(m_project);
      }
      PlanAheadTab pat = mw.getPlanAheadTab();
      // this is a design group, not an rtl design
      DesignGroup design = run.getExpInfo().getConstrsSet();
      if (isCurrent) {
        // A synthesis success facet waits until the sim run is neither waiting nor running, while
        // a failure is always shown.
        if (type == 157) {
          ExperimentRun simRun = m_project.getSimExperimentRun();
          if (!simRun.isWaiting() && !simRun.isRunning()) {
            new Facet(pat, design, FlowStage.SYNTHESIS, RunStatus.SUCCESSFUL, "NOTIFY_SYNTHESIS_SUCCESS");
          }
        } else {
          new Facet(pat, design, FlowStage.SYNTHESIS, RunStatus.FAILED, "NOTIFY_SYNTHESIS_FAIL");
        }
      } else if (isSim) {
        // For a sim run, a running step selects the bitgen facet and otherwise the implementation
        // one; success is shown only once the sim run is finished and the next stage can't be
        // launched, and failure is shown at once.
        if (run.isStepRunning()) {
          if (type == 157) {
            if (m_project.isSimFinished() && expMgr != null && !expMgr.canLaunchSynth(m_project)) {
              new Facet(pat, design, FlowStage.BITGEN, RunStatus.SUCCESSFUL, "NOTIFY_BITGEN_SUCCESS");
            }
          } else if (type == 156) {
            new Facet(pat, design, FlowStage.BITGEN, RunStatus.FAILED, "NOTIFY_BITGEN_FAIL");
          }
        } else {
          if (type == 157) {
            if (m_project.isSimFinished() && expMgr != null && !expMgr.canLaunchImpl(m_project)) {
              new Facet(pat, design, FlowStage.IMPLEMENTATION, RunStatus.SUCCESSFUL, "NOTIFY_IMPLEMENTATION_SUCCESS");
            }
          } else if (type == 156) {
            new Facet(pat, design, FlowStage.IMPLEMENTATION, RunStatus.FAILED, "NOTIFY_IMPLEMENTATION_FAIL");
          }
        }
      } else {
        // Any other run gets a popup unless the preference for that outcome is false; both
        // preferences default to true.
        if (type == 157 && !Preferences.getInstance().getPreference("ALERT_RUN_SUCCESS", true)) {
          return;
        }

        if (type == 156 && !Preferences.getInstance().getPreference("ALERT_RUN_FAIL", true)) {
          return;
        }

        // Create the AlertPopup
        AlertPopup popup = new AlertPopup();
        // The dismiss listener goes to the run-name link, so clicking that link hides this popup
        // too.
        popup.setComponent(buildNotificationPanel(run, type, new PopupDismissListener(this, popup)));
        popupQueue.add(popup);
        // A running alertTimer will show the new popup on a later tick, so it is started only when
        // idle.
        if (!alertTimer.isRunning()) {
          alertTimer.start();
        }
      }
    } else if (event.getType() == 275) {
      ExperimentSettings settings = (ExperimentSettings)event.getObject();
      // Deferred to the Swing thread. Settings that change device or design start a new batch only
      // when the experiment is done and hasResults finds designs; while a batch is being
      // collected, such settings join it regardless.
      SwingUtilities.invokeLater(() -> {
        if (settings.getExperiment().isDone() && !timer.isRunning() && hasAlertData(settings) && hasResults()) {
          pendingAlerts.add(settings);
          timer.start();
        } else if (timer.isRunning() && hasAlertData(settings)) {
          pendingAlerts.add(settings);
        }
      });
    }
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    RDITclEventType type = (RDITclEventType)event.getType();
    // A non-sim RUN_LAUNCH falls through to the same alert handling as RUN_MODIFY and RUN_CURRENT.
    if (type == RDITclEventType.RUN_LAUNCH) {
      ExperimentRun run = new ExperimentRun(event.getDataCPtr());
      ExperimentRun floorplanRun = run.getFloorplanRunIfReady();
      // Ignore launches of the sim run, directly or through its floorplan run
      if (m_project.isSimRun(run) || (floorplanRun != null && m_project.isSimRun(floorplanRun)))
        return;
    } else if (type == RDITclEventType.RUN_RESET) {
      // A reset drops the batch only while timer is collecting it.
      if (timer.isRunning()) {
        timer.stop();
        pendingAlerts.clear();
      }
      return;
    } else if (type == RDITclEventType.RUN_STEP_COMPLETED) {
      // Step completions are not reported while a Tcl file is being sourced.
      if (HSystem.isSourcingTclFile()) {
        return;
      }
      final long dataCPtr = event.getDataCPtr();
      // Only the run pointer is carried into the Swing task, which checks again that the project
      // and its window still exist.
      SwingUtilities.invokeLater(() -> {
        if (m_project.isDead()) {
          return;
        }
        MainWindow mw = PlanAhead.sharedInstance().getMainWindow(m_project);
        if (mw == null || mw.isDead()) {
          return;
        }

        final PlanAheadTab pat = mw.getPlanAheadTab();
        ExperimentRun eventRun = new ExperimentRun(dataCPtr);
        ExperimentRun simRun = m_project.getSimExperimentRun();
        // Only this project's sim run leads to the kill dialog.
        if (simRun != null && simRun.equals(eventRun)) {
          // collect the messages of all message handles of the run
          ExperimentMsgHandleIter iterator = eventRun.getMsgMgrHandles();
          MessageListener listener = new MessageListener(true);
          ArrayList msgVecs = new ArrayList();
          while (iterator.hasNext()) {
            MessageSourceHandle msgHandle = iterator.nextHandle();
            if (msgHandle != null) {
              // Each handle is copied and reset before all of its messages for this project are
              // read; handles that yield no messages are left out of msgVecs.
              MessageSourceHandle handle = new MessageSourceHandle(msgHandle);
              handle.reset();
              MessageVector msgVec = handle.getMessages(Status.ALL, true, false, m_project.getProjectId());
              if (msgVec.size() > 0) {
                msgVecs.add(msgVec);
              }
            }
          }
          listener.writeMessage(msgVecs);

          final ArrayList runs = new ArrayList();
          runs.add(eventRun);
          // The dialog opens in a later Swing task and is skipped if the tab has been closed by
          // then.
          SwingUtilities.invokeLater(() -> {
            if (pat.isDead()) {
              return;
            }
            AbstractExperimentMessages.showKillDialog(pat, listener, runs, m_project);
          });
        }
      });
      return;
    } else if (type != RDITclEventType.RUN_MODIFY && type != RDITclEventType.RUN_CURRENT) {
      return;
    }

    // Only this project's sim run, or its current run on an RTL design, produces alerts.
    ExperimentRun run = new ExperimentRun(event.getDataCPtr());
    if (!isProjectRun(run)) {
      return;
    }
    addAlertsFor(run);
    // The timer starts only once there are alerts and hasResults finds designs; if it is already
    // running, the new alerts join its batch.
    SwingUtilities.invokeLater(() -> {
      if (!timer.isRunning() && pendingAlerts.size() > 0 && hasResults()) {
        timer.start();
      }
    });
  }

  private boolean isProjectRun(ExperimentRun run) {
    // The current run is compared only for RTL designs; for other designs only the sim run counts.
    return (m_project.isRtlDesign() && m_project.getCurrentExperimentRun().equals(run)) || m_project.getSimExperimentRun().equals(run);
  }

  private boolean hasAlertData(ExperimentSettings settings) {
    // Settings with neither a device nor a design config carry nothing to show.
    return settings.getDeviceConfig() != null || settings.getDesignConfig() != null;
  }

  /**
   * Adds up to two alerts: one for the synthesis run, which is either the run itself or, on an RTL
   * design, its floorplan run, and one when the run is floorplan in flow. A synthesis run that is
   * also floorplan in flow is passed to buildAlert twice.
   */
  private void addAlertsFor(ExperimentRun run) {
    // if RTL design and it's not synthesis run then, use the associated run of the floorplan in flow
    ExperimentRun synthRun = run.isSynthesisRun() ? run :
      m_project.isRtlDesign() ? run.getFloorplanRun() : null;
    ExperimentRun floorplanRun = run.isFloorplanInFlow() ? run : null;
    if (synthRun != null) {
      ExperimentSettings alertSettings = buildAlert(synthRun);
      if (alertSettings != null) {
        pendingAlerts.add(alertSettings);
      }
    }
    if (floorplanRun != null) {
      ExperimentSettings alertSettings = buildAlert(floorplanRun);
      if (alertSettings != null) {
        pendingAlerts.add(alertSettings);
      }
    }
  }

  private ExperimentSettings buildAlert(ExperimentRun run) {
    ExperimentSettings fullSettings = null;
    boolean resetDevice = false;
    boolean resetDesign = false;
    boolean resetTiming = false;
    // Only open, inactive designs that are elaborated or synthesized are compared. A device reset
    // is needed when a design's primary run isn't active and its device differs from the run's; a
    // design reset when its secondary run isn't active and its top design differs from the run's
    // constraint set; a timing reset when it is synthesized, the run is a synthesis run and its
    // timing run isn't active.
    for (Design design : (Iterable<Design>) m_project.getDesignSessions()) {
      if ((design.isElaborated() || design.isSynthesized()) && !design.isActive()) {
        resetDevice = resetDevice || !(design.isPrimaryRunActive() || design.getDevice().equals(run.getDevice()));
        resetDesign = resetDesign || !(design.isSecondaryRunActive() || design.getTopDesign().equals(run.getExpInfo().getConstrsSet()));
        resetTiming = resetTiming || (design.isSynthesized() && run.isSynthesisRun()) && !(design.isTimingRunActive());
      }
    }
    // Returns null when no reset is needed. Otherwise only the flagged parts are filled: if only
    // the device differs, the settings hold the run's device and a null design group.
    if (resetDevice || resetDesign || resetTiming) {
      DeviceInfo2 dp = resetDevice ? run.getDevice() : null;
      DesignGroup dg = resetDesign ? run.getExpInfo().getConstrsSet() : null;
      fullSettings = new ExperimentSettings(run, null, null, dp, dg, null, null);
    }
    return fullSettings;
  }

  private boolean hasResults() {
    // True when either elaboration or synthesis results qualify under findResults.
    return (findResults(ProjectDisplayType.ELAB_RESULTS).size() > 0) ||
      (findResults(ProjectDisplayType.SYNTH_RESULTS).size() > 0);
  }

  ArrayList findResults(ProjectDisplayType displayType) {
    ArrayList designes = new ArrayList();
    // Unchanged, non-stale inactive designs with a part name are collected, but one active design
    // of this type empties the list and stops the scan; for [inactive A, active B] the result is
    // empty.
    for (Design design : (Iterable<Design>) m_project.getDesignSessionsOfType(displayType)) {
      if (!design.isActive()) {
        if (!design.hasUnsavedChanges() && !design.isStale()) {
          if (!design.getDesign().getPartName().isEmpty()) {
            designes.add(design);
          }
        }
      } else {
        designes.clear();
        break;
      }
    }
    return designes;
  }

  private JComponent buildNotificationPanel(ExperimentRun run, int type, ActionListener dismiss) {
    GridPanel results = new GridPanel(true, new Insets(3,3,3,3));
    results.setOpaque(false);
    int row = 0;

    String message = type == 157 ? "Run successfully completed" : "Run failed";
    String runSuccessfulMsg = "Run successfully completed";

    String runFailedMsg = "Run failed";

    PaResourceKeys labelKey = (type == 157) ? PaResourceKeys.NotificationManager_RUN_SUCCESSFULLY_COMPLETED : 
                                                                         PaResourceKeys.NotificationManager_RUN_FAILED;

    Icon icon = (type == 157) ? HIcon.RUN_SUCCESSFUL.getIcon() : HIcon.ERROR.getIcon();
    results.createLabel(0, row++, message, labelKey, icon, true);

    String runName = run.getName();
    HyperlinkButton button = new RunNameButton(this, runName, labelKey);
    button.setBorder(SwingUtils.createEmptyBorder(0, 20, 3, 3));
    button.setHorizontalAlignment(SwingConstants.LEFT);
    button.addActionListener(new RunSelectAction(this, run, dismiss));
    results.addComponent(0, row, button, true);
    // The panel is at least the scaled 300 wide, or wider if its content needs more.
    SwingUtils.setPreferredWidth(results, Math.max(SwingUtils.scaleSize(300.0F), results.getPreferredSize().width));

    JPanel parent = new JPanel(new BorderLayout(6, 6));
    parent.setBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, HColorUtils.DEFAULT_BORDER_COLOR));
    parent.add(results, BorderLayout.CENTER);
    return parent;
  }

  public void cleanup() {
    // Stopping alertTimer and emptying the queue before hiding the current popup means no further
    // popup appears afterwards.
    alertTimer.stop();
    popupQueue.clear();
    if (currentPopup != null) {
      if (currentPopup.isShowing()) {
        currentPopup.hidePopupImmediately();
      }
      currentPopup = null;
    }
    m_project.removeEventListener(this);
    ExperimentManager.getInstance().removeProjectEventListener(m_project, this);
    HTclEventBroker.sharedInstance().removeListener(this);
  }
}
