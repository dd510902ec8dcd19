package ui.views.drc.summary;

import com.google.protobuf.Message.Builder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.cmd.DrcCommands;
import ui.data.common.codec.MessageCodec;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.drc.proto.DrcSummary;
import ui.views.save.DesignTask;

/**
 * <code>DrcSummaryPanel</code> is a panel that displays a summary of the DRC results.
 * 
 */
public class DrcSummaryPanel extends HPanel {

  /** The text summary data */
  private DrcSummary summary;

  /** The parent Summary view */
  DrcSummaryView    parentView;

  /** The Report id used to link to the DRC Report view */
  private String    reportId;

  /**
   * The public, and only, constructor.
   * 
   * @param view
   *          the parent Summary view
   * @param rstats
   *          the Rstats statistics
   * @param reportId
   *          the report id for the associated DRC Report
   */
  public DrcSummaryPanel(DrcSummaryView view, String rstats, String reportId) {
    // BorderLayout with no gaps, so the grid sits flush in the center.
    super(new BorderLayout(0, 0));
    setOpaque(false);

    parentView = view;
    this.reportId = reportId;
    loadSummary(rstats);
  }

  /**
   * Load the <code>DrcSummary</code> with the given Rstats data, and initialize this <code>DrcSummaryPanel</code>
   * display.
   * 
   * @param rstats
   *          the Rstats data
   */
  private void loadSummary(String rstats) {
    // When the summary is null, the panel is left empty and nothing is added.
    summary = parseSummary(rstats);
    if (summary == null) {
      return;
    }

    add(buildSummaryPanel(), BorderLayout.CENTER);
  }

  /**
   * Build the summary panel with the DRC summary info.
   */
  private Component buildSummaryPanel() {
    GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
    panel.setOpaque(false);
    int row = 0;

    // Each count is kept both as an int, for the greater-than-zero tests, and as a string, for the
    // label text.
    int numErrors = summary.getErrorViolations();
    String errors = Integer.toString(numErrors);
    int numCriticalWarnings = summary.getCriticalWarningViolations();
    String criticalWarnings = Integer.toString(numCriticalWarnings);
    int numWarnings = summary.getWarningViolations();
    String warnings = Integer.toString(numWarnings);
    int numAdvisories = summary.getAdvisoryViolations();
    String advisories = Integer.toString(numAdvisories);

    // Add an info label if no drc violations were found.
    if (errors.equals("0") && criticalWarnings.equals("0") && warnings.equals("0") && advisories.equals("0")) {
      // This message is shown only when all four displayed counts are zero. The fatal count is not
      // considered.
      panel.createLabel(0, row++, "No DRC violations were found.",
                        PAResourceKey2.ProjectSummaryDRCPanel_NO_DRC_VIOLATIONS_WERE_FOUND, true);
    } else {
      // Add label: Summary:
      HLabel summaryLbl = panel.createLabel(0, row, "Summary:", PAResourceKey2.ProjectSummaryDRCPanel_SUMMARY);

      // Add result for Errors
      if (numErrors > 0) {
        // The row advances only when a line is added, so the nonzero results stack in column 1
        // beside the Summary label in column 0.
        if (addCountLabel(panel, "error", HIcon.ERROR.getIcon(), errors, null, row, summaryLbl)) {
          row++;
        }
      }

      // Add result for Critical warnings
      if (numCriticalWarnings > 0) {
        if (addCountLabel(panel, "critical warning", HIcon.CRITICAL_WARNING.getIcon(), criticalWarnings, null, row,
                          summaryLbl)) {
          row++;
        }
      }

      // Add result for Warnings
      if (numWarnings > 0) {
        if (addCountLabel(panel, "warning", HIcon.WARNING.getIcon(), warnings, null, row, summaryLbl)) {
          row++;
        }
      }

      // Add result for Advisories
      if (numAdvisories > 0) {
        // The row is incremented unconditionally afterwards, so the report link always lands below
        // the last result line.
        addCountLabel(panel, "advisory", HIcon.INFORMATION.getIcon(), advisories, null, row, summaryLbl);
      }
      row++;
    }

    // Add the Link to open the DRC Report (if known)
    if (Strings.isValid(reportId)) {
      // open planahead tab and show drc report
      String tooltip = "Open drc report";
      DesignTask section = DesignTask.RESULTS_ANALYSIS;

      // The link title is the design name with " Design" removed, followed by " DRC Report".
      String title = section.getDesignName().replace(" Design", "") + " DRC Report";
      HyperlinkButton linkButton =
          new HyperlinkButton(title, new OpenReportListener(this, section),
                              PAResourceKey2.ProjectSummaryDRCPanel_OPEN_DRC_REPORT);
      linkButton.setHorizontalAlignment(SwingConstants.LEFT);
      linkButton.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
      panel.addComponent(0, row, linkButton, true);
    }

    return panel;
  }

  /**
   * Utility method for adding a label for a DRC result
   * 
   * @param gridPanel
   *          the grid panel to add to
   * @param key
   *          the singular name of the result kind
   * @param icon
   *          the icon to be used
   * @param result
   *          the result/value for the count
   * @param noResultMesKey
   *          the resource key for the label
   * @param row
   *          the current row
   * @param sumLbl
   *          the Summary label
   */
  private boolean addCountLabel(GridPanel gridPanel, String key, Icon icon, String result, HResource noResultMesKey,
                                int row, HLabel sumLbl) {
    // Count text plus the kind, singular only for exactly "1". For example: "1 error", "3 errors",
    // "2 advisories". The method always returns true.
    String str = result + " ";

    // Use the singular form if count is one

    key = (result.equals("1") ? key : (key.equals("advisory") ? "advisories" : key + "s"));


    JLabel lbl = gridPanel.createLabel(1, row, str + key, noResultMesKey, icon, true);
    lbl.setBorder(SwingUtils.createEmptyBorder(0, 3, 0, 0));
    // Ties the Summary label to this result label. With several results, the last one added wins.
    sumLbl.setLabelFor(lbl);
    return true;
  }

  /**
   * Parse the DRC summary protobuf contained in the given Rstats data.
   * 
   * @param rstatsData
   *          the Rstats data
   * @return DrcSummary the extracted information, or null if there is none
   */
  private DrcSummary parseSummary(String rstatsData) {
    DrcCommands drcCommands = (DrcCommands)null;
    String protoBuff = drcCommands.getDrcProtobuf(rstatsData);
    // A missing or empty protobuf string means there is no summary, and the method returns null.
    if (!Strings.isValid(protoBuff)) {
      return null;
    }

    DrcSummary sum = (DrcSummary)null;
    Builder builder = sum.newBuilder();

    // Decode the protobuf string into bytes
    MessageCodec base64Class = (MessageCodec)null;
    byte[] msgEncodedBytes = base64Class.decodeBytes(protoBuff);

    try {
      sum = (DrcSummary)builder.mergeFrom(msgEncodedBytes, 0, msgEncodedBytes.length - 1).build();
    } catch (IOException e) {
      // Decode failures are logged at debug level and treated as "no summary".
      HSystem.debug(e);
      return null;
    }

    return sum;
  }

  /**
   * Opens the DRC Report for this Design unless there's already an open report, in which case the report is made current.
   */
  public static void openDrcReport(DesignTask section, BaseTab tab) {
    // Only ViewContext2 tabs support the report commands. Any other tab is ignored.
    if (!(tab instanceof ViewContext2)) {
      return;
    }
    TabCommand openReportCmd = (TabCommand)tab.findCommand(ActionCommand.OPEN_REPORT_DRC);
    Design design = PlanAhead.sharedInstance().getActiveProjectTab().getDesign();
    boolean hasOpenNetlistedDesign = design.isSynthesized();
    boolean hasOpenImplementedDesign = design.isImplemented();
    // hasOpenDesign becomes true only when the open design matches the section's design kind.
    boolean hasOpenDesign = false;

    // this choice is to decide whether to run command or not( and also to decide whether to ask for open implDesign or
    // netlistDesign)
    // if there is no open design -> then open design and run command
    // if there is open implDesign and task is implDesign -> run command
    // if there is open implDesign and task is netlistDesign -> don't run command
    // if there is open netlistDesign and task is netlistDesign -> run command
    // if there is open netlistDesign and task is implDesign -> don't run command
    if ((section.equals(DesignTask.NETLIST_PLANNING) && hasOpenNetlistedDesign)
        || (section.equals(DesignTask.RESULTS_ANALYSIS) && hasOpenImplementedDesign)) {
      hasOpenDesign = true;
    }
    // Without an open-report command on the tab, nothing happens.
    if (openReportCmd != null) {
      // if this menu was enabled ..then run command, otherwise open the design
      if (openReportCmd.canRunCommand() && hasOpenDesign)
        openReportCmd.runCommand();
      else {// open design
        // Prompt the user to open the design only when the command applies to this section.
        if (openReportCmd.canRunOnTab(section)) {
          String script = "A design must be open to view the drc report. OK to open the design?";
          script = section.getDesignName() + " must be open to view the drc report. OK to open the design?";
          int answer =
              MessageDialogs.showConfirmDialog(tab.getMainWindow(), script, "Open " + section.getDesignName(),
                                                JOptionPane.OK_CANCEL_OPTION);
          if (answer == 2) {
            return;
          }
          // open netlistDesign or implDesign based on section
          TabCommand gotoDesignCmd =
              (TabCommand)tab.findCommand(section.equals(DesignTask.NETLIST_PLANNING) ? ActionCommand.GOTO_NETLIST_DESIGN
                  : ActionCommand.GOTO_IMPLEMENTED_DESIGN);
          if (gotoDesignCmd.canRunCommand()) {
            gotoDesignCmd.runCommand();
          }
          // get the command again from the active project tab
          ViewContext2 cTab = PlanAhead.sharedInstance().getActiveProjectTab();
          if (cTab != null) {
            openReportCmd = (TabCommand)cTab.findCommand(ActionCommand.OPEN_REPORT_DRC);
            if (openReportCmd.canRunCommand()) {
              openReportCmd.runCommand();
            }
          }
        }
      }
    }// end if openCmd!=null
  }

  /**
   * Zero insets, so the panel adds no border space of its own.
   */
  @Override
  public Insets getInsets() {
    return SwingUtils.createEmptyInsets();
  }
}
