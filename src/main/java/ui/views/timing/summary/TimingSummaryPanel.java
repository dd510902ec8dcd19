/*
 * Builds a panel that shows the setup, hold and pulse width figures of a parsed timing summary,
 * one tab each. The constructor picks the report name when it is valid, otherwise the summary
 * text, and hands it to parseReport, which extracts protobuf text through TimingAnalysis, decodes
 * it to bytes and merges them into a TimingSummary. When nothing parses, no tabs are added and the
 * panel stays empty. Each tab's rows and its report hyperlink are created through the owning
 * TimingSummaryView. The static showTimingSummary, also reached from the hyperlink through
 * OpenReportListener, runs the open-timing-summary command or first offers to open the matching
 * design.
 */
package ui.views.timing.summary;

import com.google.protobuf.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.IOException;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.PlanAhead;
import ui.data.common.codec.MessageCodec;
import ui.data.timing.TimingAnalysis;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.NumberUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.gadget.BaseGadgetPane;
import ui.views.timing.summary2.TimingSummary;
import ui.views.save.DesignTask;

public class TimingSummaryPanel extends JPanel {

  /**
   * Null until parseReport succeeds; createSlackPanel reads it without a null check, which holds
   * only because createTabs runs after loadReport has confirmed a report.
   */
  private TimingSummary timingReport;
  /**
   * Shared formatter for slack values; addSlackRow appends " ns" to its output.
   */
  private NumberFormat numberFormat = NumberUtils.getFormatWithThreeDecimals();
  /**
   * Package-private so OpenReportListener can reach it; it supplies the field rows, the hyperlink
   * and, under Synthetica, the title bar that hosts the tabs.
   */
  TimingSummaryView parentView;

  private String reportName;
  /**
   * Design stage of the report; it names the hyperlink and is passed to showTimingSummary when the
   * link is followed.
   */
  DesignTask stage;

  /**
   * The three fields must be set before loadReport, because createSlackPanel reads parentView,
   * reportName and stage while the tabs are built.
   */
  public TimingSummaryPanel(TimingSummaryView parentView, String timingSummaryReport, String timingReportName, DesignTask stage) {
    super(new BorderLayout());
    this.parentView = parentView;
    this.reportName = timingReportName;
    this.stage = stage;
    // The report name takes precedence over the summary text
    loadReport(Strings.isValid(timingReportName) ? timingReportName : timingSummaryReport);

    setOpaque(false);
  }
  
  // Loads the timing summary report and creates and layouts the components
  private void loadReport(String reportSummaryText) {

    // Null when the text is empty or the bytes fail to parse, in which case the panel gets no
    // children.
    timingReport = parseReport(reportSummaryText);
    if (timingReport == null) {
      return;
    }

    add(createTabs(), BorderLayout.CENTER);
  }
  
  // Creates the Setup, Hold and Pulse Width tabs
  private Component createTabs() {
    // SummaryTabPanel reports empty insets, so the tab strip adds no border gap.
    TabbedPane tabs = new SummaryTabPanel(this, PAResourceKey2.ProjectSummaryTimingPanel_PROJECT_SUMMARY_TIMING_PANEL_TABBED);
    tabs.applyDefaultStyle();

    TabbedPane sectionTabs = null;

    // With Synthetica the tabs are shown in the view's title bar
    if (HLookAndFeel.isSyntheticaLNF()) {
      // Under Synthetica the returned panel holds only the cards, and the tab strip is moved into
      // the view's title bar.
      sectionTabs = tabs;
      HPanel panel = BaseGadgetPane.setupTabbedPane(tabs);
      BaseGadgetPane.addTabCard(panel, sectionTabs, "Setup", createSlackPanel("Setup"),
        PAResourceKey2.ProjectSummaryTimingPanel_SETUP);
      BaseGadgetPane.addTabCard(panel, sectionTabs, "Hold", createSlackPanel("Hold"),
        PAResourceKey2.ProjectSummaryTimingPanel_HOLD);
      BaseGadgetPane.addTabCard(panel, sectionTabs, "Pulse Width", createSlackPanel("Pulse Width"),
        PAResourceKey2.ProjectSummaryTimingPanel_PULSE_WIDTH);

      // The preferred width comes from the tab labels so the title bar gives the strip enough
      // room; the height is kept.
      tabs.setPreferredSize(new Dimension(BaseGadgetPane.computeTabsWidth(tabs), tabs.getPreferredSize().height));
      
      // buildPanel makes a new TimingSummaryPanel on each refresh, so the old strip is removed
      // first or the title bar would collect one strip per rebuild.
      parentView.clearTitleEastComponents();
      parentView.addTitleEastComponent(tabs);
      return panel;
    } else {
      sectionTabs = tabs;
      // Otherwise the tab strip stays inside the returned pane and gets the gadget tab colours.
      tabs.setTabColorProvider(BaseGadgetPane.createTabColorProvider(tabs));

      // Create setup, hold and pulse width panels
      sectionTabs.addResourceTab("Setup", createSlackPanel("Setup"),
        PAResourceKey2.ProjectSummaryTimingPanel_SETUP);
      sectionTabs.addResourceTab("Hold", createSlackPanel("Hold"),
        PAResourceKey2.ProjectSummaryTimingPanel_HOLD);
      sectionTabs.addResourceTab("Pulse Width", createSlackPanel("Pulse Width"),
        PAResourceKey2.ProjectSummaryTimingPanel_PULSE_WIDTH);

      return sectionTabs;
    }
  }

  // Builds the slack panel of the section named by the key
  private GridPanel createSlackPanel(String key) {
    // Passed through to addField, which then wraps each label into HTML lines.
    boolean wrap = true;
    GridPanel jpSlacks = new GridPanel(false, new Insets(3,3,3,3));
        jpSlacks.setOpaque(false);

    int row = 0;

    // When a section has no worst slack, its slack rows show "NA" instead of the stored float, and
    // its endpoint counts are "NA" as well.
    boolean isSetupEnabled = this.timingReport.hasWorstNegativeSlack();

    float setupWNS = this.timingReport.getWorstNegativeSlack();
    float setupTNS = this.timingReport.getTotalNegativeSlack();

    boolean isHoldEnabled = this.timingReport.hasWorstHoldSlack();

    float holdWHS = this.timingReport.getWorstHoldSlack();
    float holdThs = this.timingReport.getTotalHoldSlack();

    boolean isPulseWidthEnabled = this.timingReport.hasWorstPulseWidthSlack();

    float pulseWpws = this.timingReport.getWorstPulseWidthSlack();
    float pulseTpws = this.timingReport.getTotalPulseWidthSlack();

    String setupFailingEndpoints = isSetupEnabled ? Integer.toString(this.timingReport.getSetupNumberFailingEndpoints()) : "NA";
    String setupTotalEndpoints = isSetupEnabled ? Integer.toString(this.timingReport.getSetupTotalNumberEndpoints()) : "NA";

    String holdFailingEndpoints = isHoldEnabled ? Integer.toString(this.timingReport.getHoldNumberFailingEndpoints()) : "NA";
    String holdTotalEndpoints = isHoldEnabled ? Integer.toString(this.timingReport.getHoldTotalNumberEndpoints()) : "NA";

    String widthFailingEndpoints = isPulseWidthEnabled ? Integer.toString(this.timingReport.getPulseNumberFailingEndpoints()) : "NA";
    String widthTotalEndpoints = isPulseWidthEnabled ? Integer.toString(this.timingReport.getPulseTotalNumberEndpoints()) : "NA";

    String failingEndpoints = "";
    String totalEndpoints = "";

    // The key picks the two slack rows. For Setup, Hold or Pulse Width the slack rows take grid
    // rows 0 and 1, the endpoint rows 2 and 3, and the link row 4; an unknown key adds no slack
    // rows, so the endpoint rows land on 0 and 1 with empty values.
    switch (key) {
      case "Setup": {
        failingEndpoints = setupFailingEndpoints;
        totalEndpoints = setupTotalEndpoints;
        
        addSlackRow(jpSlacks, "Worst Negative Slack (WNS): ", isSetupEnabled, setupWNS, PAResourceKey2.ProjectSummaryTimingPanel_WORST_NEGATIVE_SLACK, 0, row++, wrap);
        addSlackRow(jpSlacks, "Total Negative Slack (TNS): ", isSetupEnabled, setupTNS, PAResourceKey2.ProjectSummaryTimingPanel_TOTAL_NEGATIVE_SLACK, 0, row++, wrap);
        break;
      }
      case "Hold": {
        failingEndpoints = holdFailingEndpoints;
        totalEndpoints = holdTotalEndpoints;
        
        addSlackRow(jpSlacks, "Worst Hold Slack (WHS): ", isHoldEnabled, holdWHS, PAResourceKey2.ProjectSummaryTimingPanel_WORST_HOLD_SLACK, 0, row++, wrap);
        addSlackRow(jpSlacks, "Total Hold Slack (THS): ", isHoldEnabled, holdThs, PAResourceKey2.ProjectSummaryTimingPanel_TOTAL_HOLD_SLACK, 0, row++, wrap);
        break;
      }
      case "Pulse Width": {
        failingEndpoints = widthFailingEndpoints;
        totalEndpoints = widthTotalEndpoints;
        
        addSlackRow(jpSlacks, "Worst Pulse Width Slack (WPWS): ", isPulseWidthEnabled, pulseWpws, PAResourceKey2.ProjectSummaryTimingPanel_WORST_PULSE_WIDTH_SLACK, 0, row++, wrap);
        addSlackRow(jpSlacks, "Total Pulse Width Negative Slack (TPWS): ", isPulseWidthEnabled, pulseTpws, PAResourceKey2.ProjectSummaryTimingPanel_TOTAL_PULSE_WIDTH_NEGATIVE_SLACK, 0, row++, wrap);
        break;
      }
      default:
        break;
    }

    addRow(jpSlacks, "Number of Failing Endpoints: ", failingEndpoints, PAResourceKey2.ProjectSummaryTimingPanel_NUMBER_OF_FAILING_ENDPOINTS, 0, row++, wrap);
    addRow(jpSlacks, "Total Number of Endpoints: ", totalEndpoints, PAResourceKey2.ProjectSummaryTimingPanel_TOTAL_NUMBER_OF_ENDPOINTS, 0, row++, wrap);
      
    // Add a hyperlink for user to open the text version of the timing summary report.
    if (HSystem.isSaveTimingSummary() && Strings.isValid(reportName)) {
      // The link appears only when a report name was given, because summary text alone has no
      // report file to open.
      String msg = "Open timing summary report";
      // The link text names the stage of the report
      String slackText = stage.getDesignName().replace(" Design", "") + " Timing Report";
      // A design name such as "Implemented Design" loses " Design" and yields "Implemented Timing
      // Report"; the link is placed on the row after the last field row.
      jpSlacks.addComponent(0, row, parentView.createHyperlink(slackText, PAResourceKey2.ProjectSummaryTimingPanel_OPEN_TIMING_SUMMARY_REPORT, new OpenReportListener(this)), false);
    }
    return jpSlacks;
  }

  /**
   * The label goes in column xCoord and the read-only value in column xCoord + 1, both created by
   * the view.
   */
  private ResourceTextField addRow(GridPanel panel, String label, String value, HResource description, int xCoord, int yCoord, boolean wrap) {
    return parentView.addField(panel, xCoord, yCoord, label, value, description, wrap);
  }

  private ResourceTextField addSlackRow(GridPanel panel, String label, boolean isEnabled, float slack, HResource description, int xCoord, int yCoord, boolean wrap) {
    // A disabled section shows "NA" and is never coloured; an enabled slack of -0.25 gets " ns"
    // appended and turns red, while exactly 0 stays uncoloured because the test is strict.
    ResourceTextField tf = addRow(panel, label, isEnabled ? numberFormat.format(slack) + " ns" : "NA", description, xCoord, yCoord, wrap);
        //color slack red if negative 
        if (isEnabled && slack < 0.0f) {
            tf.setForeground(Color.RED);
        }

        return tf;
    }

  /** Pops up Timing Summary after making sure that either netlist or implemented design is open */
  public static void showTimingSummary(DesignTask ds, BaseTab activeTab) {
    // Only ViewContext2 tabs hold the commands looked up here; any other tab makes this a no-op.
    if (!(activeTab instanceof ViewContext2)) return;

    TabCommand tc = (TabCommand) activeTab.findCommand(ActionCommand.OPEN_TIMING_SUMMARY);
    Design design = PlanAhead.sharedInstance().getActiveProjectTab().getDesign();
    boolean isNetlistDesignOpen = design.isSynthesized();
    boolean isImplementedDesignOpen = design.isImplemented();

    // A design counts as open only when the stage matches it: netlist planning needs a synthesized
    // design and results analysis an implemented one; any other stage never counts as open.
    boolean isDesignOpen =  (ds.equals(DesignTask.NETLIST_PLANNING) && isNetlistDesignOpen) ||
                            (ds.equals(DesignTask.RESULTS_ANALYSIS) && isImplementedDesignOpen);
    // If the command cannot run or the matching design is closed, the user is asked to open the
    // design, and then the goto command for that stage runs when it is allowed.
    if (tc.canRunCommand() && isDesignOpen) {
      tc.runCommand();
    } else if (tc.canRunOnTab(ds)) {
      String msg = "A design must be open to view the timing summary report. OK to open the design?";
      String confirmMsg = ds.getDesignName() + " must be open to view the timing summary report. OK to open the design?";
      String title = "Open " + ds.getDesignName();
      int response = MessageDialogs.showConfirmDialog(activeTab.getMainWindow(), confirmMsg, title, 2);
      if (response == 2) return;

      // Open either the netlist or implemented design and run timing summary
      tc = (TabCommand)activeTab.findCommand((ds.equals(DesignTask.NETLIST_PLANNING) ?
                                  ActionCommand.GOTO_NETLIST_DESIGN : ActionCommand.GOTO_IMPLEMENTED_DESIGN));
      if (tc.canRunCommand()) {
        tc.runCommand();
      }
    }
  }

  /**
   * Returns null when the extracted text is not valid; a parse IOException is logged through
   * HSystem.debug and also yields null, which loadReport treats as no report.
   */
  private TimingSummary parseReport(String reportSummaryText) {
    TimingSummary summaryReport = null;
    byte[] bytes;
    // Decode the report text and parse it into the summary report
    String reportText = TimingAnalysis.getTimingProtobuf(reportSummaryText);
        if (Strings.isValid(reportText)) {
            Message.Builder reportBuilder = TimingSummary.newBuilder();
            bytes = MessageCodec.decodeBytes(reportText);
            try {
              summaryReport = (TimingSummary) reportBuilder.mergeFrom(bytes, 0, bytes.length - 1).build();
            } catch (IOException ieofe) {
              // Log the exception
              HSystem.debug(ieofe);
            }
        }
    return summaryReport;
  }
  
  /**
   * Empty insets let the panel fill the view's grid cell with no extra gap.
   */
  @Override
  public Insets getInsets() {
    return SwingUtils.createEmptyInsets();
  }
}
