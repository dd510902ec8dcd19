/*
 * Dashboard gadget that lists the project's name, location, family, part or board, top module and
 * languages as label/value rows, with settings hyperlinks when the project is writable. The
 * constructors register it for project framework events and Tcl broker events, and each handled
 * event rebuilds the rows through buildPanel. cleanup must run to stop the timer and detach those
 * listeners. In system-view mode a timer fills the panel later from the Tcl project summary
 * instead.
 */
package ui.views.gadget;

import java.awt.event.ActionListener;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.CommandsProcessor;
import ui.PABaseTab;
import ui.data.BoardPart;
import ui.data.DeviceListFilter;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.GridPanel;
import ui.cmd.ProjectCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.textfield.ResourceTextField;

class ProjectSettingsPanel extends BaseGadgetPane implements HTclEventListener, FrameworkEventListener {

  ProjectSettingsPanel(ViewType view, TabContext tab) {
    super(view, tab);
    initialize();
  }
    
  ProjectSettingsPanel(ViewType view, DashboardContainer owner) {
    super(view, owner);
    initialize();
  }
    
  /**
   * Shared by both constructors. The Edit link goes in the title only for a writable project
   * outside system-view mode, and only while showEditControls is false; the listeners are
   * registered in every case.
   */
  private void initialize() {
    if (!getPlanAheadTab2().getProject().isReadOnly() && !HSystem.isSystemViewMode()) {
      ActionListener listener = new SettingsCommandListener(this);
      if (!showEditControls) {
        String toolTip = "Edit project settings";
        final String text = "Edit";
        HyperlinkButton button = createHyperlink(text,
          PAResourceKey2.ProjectSettingsGadget_EDIT_PROJECT_SETTINGS,
          listener);
          button.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 5));
          addTitleEastComponent(button);
      }
    }
    Project project = getPlanAheadTab2().getProject();
    project.addEventListener(this);
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.RUN_MODIFY, project, this);
    broker.addListener(RDITclEventType.FILE_SET_OPTIONS_CHANGE,
      project.getDesignMgr().getDefaultSrcSet(), this);
    // These two registrations pass a null key, and handleTclEvent rebuilds for them without
    // checking which project the event concerns.
    broker.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
    broker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
    broker.addListener(RDITclEventType.PART_MODIFIED, project, this);
    broker.addListener(RDITclEventType.BOARD_MODIFIED, project, this);
    broker.addListener(RDITclEventType.PROJECT_CHANGE, project, this);
  }

  @Override
  protected void init() {}

  @Override
  protected void buildPanel() {
    // Every rebuild starts from an empty grid, so repeated events replace the rows rather than
    // appending to them.
    gridPanel.clearAll();
    GridPanel buttonInnerPanel = new GridPanel(false);
    buttonInnerPanel.setOpaque(false);

    // A timer is created only when none is pending, and until it fires the grid holds just the
    // empty inner panel. SummaryTimerListener nulls summaryTimer after firing, so a later rebuild
    // starts a fresh timer and registers a new predicate.
    if (HSystem.isSystemViewMode()) {
      if (summaryTimer == null) {
        timerTask = new TimerRunningPredicate(this);
        // Lets HSystem ask, through TimerRunningPredicate, whether this summary timer is still
        // running.
        HSystem.registerPendingTimerTask(timerTask);
        summaryTimer = new HTimer(1000, new SummaryTimerListener(this), true, true, "SystemView Project Summary Timer");

      }
    } else {
      final String prodFamilyText = "Product family: ";
      final String projNameString = "Project name: ";
      PABaseTab pbt = (PABaseTab)tab.getBaseTab();
      // Without a base tab the method returns before the inner panel is added, so the grid stays
      // empty.
      if (pbt == null) return;
      int buttonRow = 0;
      if (showEditControls) {
        addSeparator(buttonInnerPanel, buttonRow++);
      }
      createFieldRow(buttonInnerPanel, 0, buttonRow, projNameString,
        pbt.getProject().getName(), PAResourceKey2.ProjectSettingsGadget_PROJECT_NAME, true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }
      final String projDirString = "Project location: ";
      buttonRow++;
      String projLoc = pbt.getProject().getDirectoryName();
      // The location is cut to its last 25 characters after "...": a 40-character path shows "..."
      // plus characters 16 to 40, and the tooltip below holds the full path.
      if (showEditControls && (projLoc.length() > 25)) {
        projLoc = "..." + projLoc.substring(projLoc.length()-25);
      }
      ResourceTextField propLocation = createFieldRow(buttonInnerPanel, 0, buttonRow, projDirString,
        projLoc, PAResourceKey2.ProjectSettingsGadget_PROJECT_LOCATION, true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }
      if (showEditControls) {
        propLocation.setToolTipText(pbt.getProject().getDirectoryName());
      }
      DeviceInfo2 family = pbt.getProject().getPart();
      // The family row is skipped only when the device filter is active and isXcuDevice reports
      // true for the part.
      if (!DeviceListFilter.isDeviceFilterActive() ||
         !DeviceListFilter.isXcuDevice(family)) {
        createFieldRow(buttonInnerPanel, 0, ++buttonRow, prodFamilyText,
          family.getFamily(),
          PAResourceKey2.ProjectSettingsGadget_PRODUCT_FAMILY, true);
        if (showEditControls) {
          addSeparator(buttonInnerPanel, ++buttonRow);
        }
      }
      final String projPartString = "Project part: ";
      buttonRow++;
      // A board shows its own text plus the part name in parentheses, as in "B (P)". The part is
      // left out when it is missing or hidden by the same filter rule as the family row. Any value
      // that is not a DeviceInfo2 is cast to BoardPart.
      Object partOrBoard = pbt.getProject().getBoardOrPart();
      String projPartVal;
      if (partOrBoard instanceof DeviceInfo2) {
        projPartVal = ((DeviceInfo2)partOrBoard).getName();
      } else {
        projPartVal = partOrBoard.toString();
        DeviceInfo2 realPart = ((BoardPart)partOrBoard).getPart();
        if ((realPart != null) &&
           (!DeviceListFilter.isDeviceFilterActive() ||
             !DeviceListFilter.isXcuDevice(realPart))) {
          projPartVal += " (" + realPart.getName() + ")";
        }
      }
      final String topModName = "Top module name: ";
      final String targetLang = "Target language: ";
      final String simLang = "Simulator language: ";
      // This must match the command GeneralSettingsTask looks up: the workspace SETTINGS command
      // in merged-settings mode, GENERAL_SETTINGS otherwise.
      Command command = ActionCommand.GENERAL_SETTINGS;
      if (HSystem.showMergedSettings()) {
        command = WorkspaceCommand.SETTINGS;
      }
      buttonInnerPanel.createLabel(0, buttonRow, projPartString,
        PAResourceKey2.ProjectSettingsGadget_PROJECT_PART, false);
      // A read-only project gets a plain field, built on a throwaway GridPanel. A writable one
      // gets a hyperlink carrying the command and a GeneralSettingsTask keyed "part".
      JComponent clickableProjPartLabel = pbt.getProject().isReadOnly() ?
          createFieldRow(new GridPanel(), 0, buttonRow, "", projPartVal,
              PAResourceKey2.ProjectSettingsGadget_PROJECT_PART, true) :
          createCommandHyperlink(projPartVal, command, createSettingsAction("part"));
      buttonInnerPanel.addComponent(1, buttonRow++, wrapInFlowPanelNoGap(clickableProjPartLabel), true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }
      buttonRow++;
      String topMod = pbt.getProject().getDesignMgr().getDefaultSrcSet().getTopModuleName();
      if (!Strings.isValid(topMod)) {
        topMod = "Not defined";
      }
      buttonInnerPanel.createLabel(0, buttonRow, topModName,
        PAResourceKey2.ProjectSettingsGadget_TOP_MODULE_NAME, false);
      JComponent clickableTopModName = pbt.getProject().isReadOnly() ? createHLabel(topMod,
        PAResourceKey2.ProjectSettingsGadget_TOP_MODULE_NAME) : createCommandHyperlink(topMod,
        command, createSettingsAction("topModule"));
      buttonInnerPanel.addComponent(1, buttonRow, wrapInFlowPanelNoGap(clickableTopModName), true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }
      buttonRow++;
      String targLangVal = pbt.getProject().getTargetLang();
      buttonInnerPanel.createLabel(0, buttonRow, targetLang,
        PAResourceKey2.ProjectSettingsGadget_TARGET_LANGUAGE, false);
      JComponent clickableTargetLangLabel = pbt.getProject().isReadOnly() ? createHLabel(targLangVal,
        PAResourceKey2.ProjectSettingsGadget_TARGET_LANGUAGE) : createCommandHyperlink(targLangVal,
        command, createSettingsAction("targetLanguage"));
      buttonInnerPanel.addComponent(1, buttonRow, wrapInFlowPanelNoGap(clickableTargetLangLabel), true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }

      command = ActionCommand.SIMULATION_SETTINGS;
      if (HSystem.showMergedSettings()) {
        command = WorkspaceCommand.SETTINGS;
      }
      buttonRow++;
      String simLangVal = pbt.getProject().getSimulatorLang();
      buttonInnerPanel.createLabel(0, buttonRow, simLang,
        PAResourceKey2.ProjectSettingsGadget_SIMULATOR_LANGUAGE, false);
      JComponent clickableSimLangLabel = pbt.getProject().isReadOnly() ? createHLabel(simLangVal,
        PAResourceKey2.ProjectSettingsGadget_SIMULATOR_LANGUAGE) : createCommandHyperlink(simLangVal,
        command, new SimulationSettingsTask(this));
      buttonInnerPanel.addComponent(1, buttonRow, wrapInFlowPanelNoGap(clickableSimLangLabel), true);
      if (showEditControls) {
        addSeparator(buttonInnerPanel, ++buttonRow);
      }
    }
    // Reached on every path except the missing-base-tab return, so the inner panel, filled or
    // empty, takes cell 0,0.
    gridPanel.addComponent(0, 0, buttonInnerPanel, true);
  }

  /**
   * Runs vsi::project_summary without echo. The pairs before the word "Contexts" become a panel in
   * row 0 of gp, and the braced list after it becomes a titled panel in row 1. A nonzero status,
   * an invalid result or a result without "Contexts" adds nothing.
   */
  void addContextsSummary(GridPanel gp) {
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    String cmd = "vsi::project_summary";
    final ProjectCommands projectCommand = null;
    projectCommand.setCurrentProject(((PABaseTab)tab.getBaseTab()).getProject());
    int status = cmdsProcessor.execDontEchoTclCommand(cmd);
    if (status != 0) return;
    String tclResult = cmdsProcessor.getResult();
    if (!Strings.isValid(tclResult) || !tclResult.contains("Contexts")) return;
    // Only the text before the first "Contexts" is parsed as top-level pairs.
    String keyToParse = tclResult.substring(0, tclResult.indexOf("Contexts"));
    GridPanel panel = new GridPanel(false);
    panel.setOpaque(false);
    int rowPos = 0;
    int openBraces = 0;
    StringBuilder label = new StringBuilder();
    StringBuilder field = new StringBuilder();
    // lbl chooses whether characters go to the label or the value. openBraces keeps spaces inside
    // braces as text. For example, "Name {my proj} Part xc " yields the rows Name/my proj and
    // Part/xc: a top-level space, or a brace closing back to depth 0, ends a label or emits a
    // finished pair.
    boolean lbl = true;
    // Parse the alternating label/value entries that precede the Contexts section
    for (int i=0;i<keyToParse.length();++i) {
      char chr = keyToParse.charAt(i);
      switch (chr) {
        case '}':
          openBraces--;
          if (openBraces == 0) {
            if (lbl) {
              lbl = false;
            } else {
              createFieldRow(panel, 0, rowPos++, label.toString(), field.toString(),
                (HResource)null, true);
              label = new StringBuilder();
              field = new StringBuilder();
              lbl = true;
            }
          }
          break;
        case '{':
          openBraces++;
          break;
        case ' ':
          // A space right after '}' or after another space is skipped, so the gap after a braced
          // value and runs of spaces create no empty entries.
          char lastCh = (i > 0) ? keyToParse.charAt(i-1) : ' ';
          if ((lastCh != '}') && (lastCh != ' ')) {
            if (openBraces > 0) {
              if (lbl) {
                label.append(chr);
              } else {
                field.append(chr);
              }
            } else {
              if (lbl) {
                lbl = false;
              } else {
                createFieldRow(panel, 0, rowPos++, label.toString(), field.toString(),
                  (HResource)null, true);
                label = new StringBuilder();
                field = new StringBuilder();
                lbl = true;
              }
            }
          }
          break;
        default:
          if (lbl) {
            label.append(chr);
          } else {
            field.append(chr);
          }
          break;
      }
    }
    // A label or value still being collected when the text ends is dropped, because rows are
    // emitted only at a separator.
    gp.addComponent(0, 0, panel, true);
    String contextsStr = tclResult.substring(tclResult.indexOf("Contexts"));
    if (contextsStr.contains("{") && contextsStr.contains("}")) {
      // Strips the outer list braces: "Contexts {{name c1} {name c2}}" leaves "{name c1} {name
      // c2}".
      contextsStr = contextsStr.substring(contextsStr.indexOf("{") + 1, contextsStr.lastIndexOf("}"));
      panel = new GridPanel("Contexts");
      panel.setOpaque(false);
      rowPos = 0;
      openBraces = 0;
      label = new StringBuilder();
      field = new StringBuilder();
      lbl = true;
      // Each braced context becomes a group of label/value rows followed by a separator
      for (int i=0;i<contextsStr.length();++i) {
        char chr = contextsStr.charAt(i);
        // At depth 0 every character except '{' is ignored. Inside a context, a space at depth 1
        // ends a label or emits a pair, and deeper spaces stay in the text. In the example above,
        // each "{name c1}" gives the row name/c1, emitted by its closing brace together with a
        // separator.
        if (openBraces == 0) {
          switch (chr) {
            case '{':
              openBraces++;
              break;
          }
        }
        else if (openBraces > 0) {
          switch (chr) {
            case '}':
              openBraces--;
              if (openBraces == 0) {
                createFieldRow(panel, 0, rowPos++, label.toString(), field.toString(),
                  (HResource)null, false);
                panel.addComponent(0, rowPos++, new JSeparator(SwingConstants.HORIZONTAL), true);
                label = new StringBuilder();
                field = new StringBuilder();
                lbl = true;
              } else {
                if (lbl) {
                  lbl = false;
                } else {
                  createFieldRow(panel, 0, rowPos++, label.toString(), field.toString(),
                    (HResource)null, false);
                  label = new StringBuilder();
                  field = new StringBuilder();
                  lbl = true;
                }
              }
              break;
            case '{':
              openBraces++;
              break;
            case ' ':
              char lastCh = (i > 0) ? contextsStr.charAt(i-1) : ' ';
              if ((lastCh != '}') && (lastCh != ' ')) {
                if (openBraces > 1) {
                  if (lbl) {
                    label.append(chr);
                  } else {
                    field.append(chr);
                  }
                } else {
                  if (lbl) {
                    lbl = false;
                  } else {
                    createFieldRow(panel, 0, rowPos++, label.toString(), field.toString(),
                      (HResource)null, false);
                    label = new StringBuilder();
                    field = new StringBuilder();
                    lbl = true;
                  }
                }
              }
              break;
            default:
              if (lbl) {
                label.append(chr);
              } else {
                field.append(chr);
              }
              break;
          }
        }
      }
      gp.addComponent(0, 1, panel, false);
    }
  }

  private Task createSettingsAction(String tabKey) {
    return new GeneralSettingsTask(this, tabKey);
  }

  /**
   * While false, the separators, location truncation and location tooltip are omitted, and the
   * Edit link goes in the title.
   */
  private boolean showEditControls = false;
  /**
   * The predicate registered with HSystem for the current summary timer; cleanup unregisters it.
   */
  private Predicate timerTask;
  /**
   * Package-visible so SummaryTimerListener can stop and null it and TimerRunningPredicate can
   * read it; null means no summary is pending.
   */
  HTimer summaryTimer;

  @Override
  public void handleEvent(FrameworkEvent fe) {
    // Only event type 275 triggers a rebuild; every other framework event is ignored.
    switch(fe.getType()) {
      case 275:
        buildPanel();
        gridPanel.revalidate();
        break;
    }
  }
  
  @Override
  public void handleTclEvent(HTclEvent evt) {
    switch((RDITclEventType)evt.getType()) {
      case FILE_SET_OPTIONS_CHANGE:
        // Only rebuild when the changed file set belongs to this project
        Project project = ((PABaseTab)tab.getBaseTab()).getProject();
        // When the file set is found, control falls through to the shared rebuild below.
        if (project.getDesignMgr().findFileSet(
          new DesignGroup(evt.getKey())) == null) break;
      case RUN_MODIFY:
      case FILE_SET_CHANGE:
      case PROJECT_RENAME:
      case PART_MODIFIED:
      case BOARD_MODIFIED:
      case PROJECT_CHANGE:
        buildPanel();
        gridPanel.revalidate();
        break;
    }
  }

  /**
   * The timer is nulled after it stops, so TimerRunningPredicate reports false; the listeners are
   * detached before the base cleanup runs.
   */
  public void cleanup() {
    if (summaryTimer != null) summaryTimer.stop();
    HSystem.unregisterPendingTimerTask(timerTask);
    summaryTimer = null;
    ((PABaseTab)tab.getBaseTab()).getProject().removeEventListener(this);
    HTclEventBroker.sharedInstance().removeListener(this);
    super.cleanup();
  }
  
}
