/*
 * Static helpers for the timing views: they open a path report for the selection cursor, build Tcl
 * object expressions for clocks, ports and pins, make the label or link shown for a path group,
 * and try to open the timing summary. Clock expressions read the constraint set from the
 * floorplan's timing model. For a generated clock with a source pin, a get_clocks query runs on
 * the shared CommandsProcessor and its result shapes the returned expression. selectPath,
 * selectPathWithText and canOpenSummary return without acting when given a null viewer.
 */
package ui.views.timing;

import javax.swing.JComponent;

import ui.CommandsProcessor;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.Clock;
import ui.data.timing.PathGroup;
import ui.data.timing.TimingPath;
import ui.data.timing.attribute.model.SdcManager;
import ui.data.timing.sdc.PathType;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.reports.handlers.OpenExistingReportAction;

public class PathSelectionHandler {
  
  public static void selectPath(ViewContext2 sourceWindow, SelectionModel selectionModel) {
    
    if (sourceWindow == null || selectionModel == null)
      return;
    // Only a cursor whose kind is PATH is handled; a missing or other selection leaves the
    // workspace unchanged.
    Selectable cursor = selectionModel.getCursor();
    if (cursor != null && cursor.getKind() == ObjectType.PATH) {
      TimingPath path = (TimingPath) cursor;
      sourceWindow.getProjectWorkspace().showPathReport(path);
    }
  }
  
  public static void selectPathWithText(ViewContext2 sourceWindow, SelectionModel selectionModel, String sdcText) {
    
    if (sourceWindow == null || selectionModel == null)
      return;
    Selectable cursor = selectionModel.getCursor();
    if (cursor != null && cursor.getKind() == ObjectType.PATH) {
      TimingPath path = (TimingPath) cursor;
      // Same as selectPath, but the SDC text goes to the workspace together with the path.
      sourceWindow.getProjectWorkspace().showPathReport(path, sdcText);
    }
  }
  
  public static String[] buildClockCommands(ViewContext2 viewer, String clk1, String clk2) {
    // checkGenerated defaults to true, so generated clocks may be resolved through their source
    // pin.
    return buildClockCommands(viewer, clk1, clk2, true);
  }

  public static String[] buildClockCommands(ViewContext2 viewer, String clk1, String clk2, boolean checkGenerated) {
    // Slot 0 holds the expression for clk1 and slot 1 holds it for clk2; a name that fails
    // validation leaves an empty string in its slot.
    String[] clkCmds = new String[2];
    clkCmds[0] = buildClockCommand(viewer, clk1, checkGenerated);
    clkCmds[1] = buildClockCommand(viewer, clk2, checkGenerated);
    return clkCmds;
  }
  
  /**
   * True only for a clock that is generated, is not user-generated by name, and has a source pin
   * at index 0. False when there is no constraint set.
   */
  public static boolean isClockObject(ViewContext2 viewer, String name) {
    SdcManager sdcm = viewer.getFloorplan().getTimingModel().getConstraintSet();
    if (sdcm == null)
      return false;
    Clock clk = sdcm.getClock(name);
    return clk != null && sdcm.isGenerated(clk) && 
      !sdcm.isUserGenerated(name) && sdcm.getSourceInstTerm(clk, 0) != null;
  }
  
  public static String buildClockCommand(ViewContext2 viewer, String name, boolean checkGenerated) {
    // Names rejected by Strings.isValid produce an empty string rather than an expression.
    if (!Strings.isValid(name))
      return "";
    if (checkGenerated && isClockObject(viewer, name)) {
      SdcManager sdcm = viewer.getFloorplan().getTimingModel().getConstraintSet();
      Clock clk = sdcm.getClock(name);
      InstTerm it = sdcm.getSourceInstTerm(clk, 0);
      if (it != null) {
        String get_clocks_cmd = "get_clocks -of_objects [get_pins " +
          NameValidator.brace(it.getLabel(viewer.getNetlist())) + "]";
        // The query runs without echo. Its result is then read from the same shared processor and
        // split on single spaces into clock names.
        CommandsProcessor.sharedInstance().execDontEchoTclCommand(get_clocks_cmd);
        String result = CommandsProcessor.sharedInstance().getResult();
        String[] clks = result.split(" ");
        // Counts the generated clocks among the returned names, and primaryClk keeps the last one
        // that is not user-generated. For example, result "a b c" with a and c generated and only
        // c not user-generated gives a count of 2 and primaryClk c.
        int generatedPrimaryClockCount = 0;
        Clock primaryClk = null;
        for (String cName : clks) {
          Clock word = sdcm.getClock(cName);
          if (word != null && sdcm.isGenerated(word))
            generatedPrimaryClockCount++;
          if (word != null && sdcm.isGenerated(word) && !sdcm.isUserGenerated(cName)) {
            primaryClk = word;
          }
        }
        // several generated clocks on the pin: pick the one derived from this clock's master
        String filter = "";
        // The master-clock filter is added only when more than one generated clock is found, one
        // of them qualifies as primary, and this clock has a master. Otherwise the bare
        // -of_objects query is returned.
        if (generatedPrimaryClockCount > 1 && primaryClk != null && sdcm.hasMasterClock(clk))
          filter = " -filter {IS_GENERATED && MASTER_CLOCK == " +
            sdcm.getMasterClockName(clk) + "}";
        return "[" + get_clocks_cmd + filter + "]";
      }
    }      
    // Used for plain clocks, when checkGenerated is false, or when no source pin qualifies: a
    // direct get_clocks on the braced name.
    return "[get_clocks " + NameValidator.brace(name) + "]";
  }
  
  public static String buildObjectCommand(ViewContext2 viewer, Selectable obj) {
    // Ports map to get_ports by name and instance terminals map to get_pins by their netlist
    // label; any other object gives an empty string.
    if (obj instanceof TerminalObject)
      return "[get_ports " + NameValidator.brace(obj.getName()) + "]";
    if (obj instanceof InstTerm)
      return "[get_pins " + NameValidator.brace(
        ((InstTerm) obj).getLabel(viewer.getNetlist())) + "]";
    return "";
  }
  
  public static JComponent createPathLabel(boolean enableActions, 
    boolean noPathsConstrained, boolean infPathsConstrained, boolean lowerOrLarger,
    PathType type, String nameText, HResource hr,
    TimingPanelOwner panelOwner, String associatedClockName) {

    // Without actions the label shows plain text. It is replaced by the NA text when no paths are
    // constrained, otherwise by the INF text when infinite paths are. NA wins when both flags are
    // set.
    if (!enableActions) {
      String text = nameText;
      if (noPathsConstrained)
        text = PathGroup.NA_TEXT;
      else if (infPathsConstrained)
        text = PathGroup.INF_TEXT;
      return new HLabel(text, hr);
    } else {
      // With actions, a hyperlink shows nameText and reports through panelOwner on click, passing
      // lowerOrLarger as the listener's flag.
      HyperlinkButton btn = new HyperlinkButton(nameText
        , new TimingActionListener(type, nameText, panelOwner,
          associatedClockName, lowerOrLarger), hr);
      String tt = "Select path or pin";
      HToolTipUtils.setToolTipText(btn, PaResourceKeysTtoZ.TimingReportUtils_SELECT_PATH_OR_PIN);
      btn.setBorder(SwingUtils.createEmptyBorder());
      return btn;
    }
  }
  
  public static boolean canOpenSummary(ViewContext2 viewer, TaskEndedListener listener) {
    if (viewer == null)
      return false;
    // Proceeds only when the registered OPEN_TIMING_SUMMARY command is an OpenExistingReportAction
    // that can run. The return value is whatever runOnCurrentResults gives, so this call both
    // decides and starts the open.
    CommandHandler cmd = viewer.findCommand(ActionCommand.OPEN_TIMING_SUMMARY);
    if (cmd instanceof OpenExistingReportAction) {
      OpenExistingReportAction action = (OpenExistingReportAction) cmd;
      if (action.canRunCommand())
        return action.runOnCurrentResults(listener);
    }
    return false;
  }
  
  public static boolean canOpenSummary(ViewContext2 viewer, ExperimentRun run, 
    TaskEndedListener listener) {
    if (viewer == null)
      return false;
    // A null run falls back to the current-results overload. Otherwise the action opens the given
    // run only if that run has report content.
    if (run == null)
      return canOpenSummary(viewer, listener);
    CommandHandler cmd = viewer.findCommand(ActionCommand.OPEN_TIMING_SUMMARY);
    if (cmd instanceof OpenExistingReportAction) {
      OpenExistingReportAction action = (OpenExistingReportAction) cmd;
      if (action.hasReportContent(run)) 
        return action.runOnResults(run, listener);
    }
    return false;
  }
}
