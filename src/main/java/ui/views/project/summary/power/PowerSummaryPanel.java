/*
 * Builds the power summary body of a project gadget from a power report file. The constructor
 * loads the file into a PowerSummary and, when that succeeds, lays out a grid of totals,
 * temperatures and margins next to an on-chip breakdown chart, either side by side or as two tabs.
 * The chart's entries are chained so that each one starts where the previous one ended, as a
 * percentage, and dynamic and static power act as parents of their own breakdowns. The owning
 * PowerSummaryView creates the row fields and, under one look and feel, holds the tab strip in its
 * title area. A static helper opens the power report, and first offers to open the design it
 * needs.
 */
package ui.views.project.summary.power;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.data.common.ProjectSettings;
import ui.data.power.PowerCategory;
import ui.data.power.PowerColors;
import ui.data.power.PowerDataFactory;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.jide.button.SelectButton;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.CaptionBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BaseTab;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.format.PowerFormatter;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.summary.model.PowerSummary;
import ui.views.power.summary.UtilizationEntry;
import ui.views.power.summary.PowerBreakdownPanel;
import ui.views.save.DesignTask;

/**
 * Every builder method reads powerData, so they may only run after initContent has set it to a
 * non-null summary.
 */
public class PowerSummaryPanel extends HPanel {
  private PowerSummary powerData;
  /**
   * createSummaryPanel sets this format's minimum fraction digits to 1 before it formats the
   * temperatures, the margin and theta JA.
   */
  private NumberFormat decimalFormat = NumberUtils.ONE_DECIMAL_FORMAT;
  /**
   * addRow and the tabbed layout both call into owner, so the constructor sets it before
   * initContent builds anything.
   */
  PowerSummaryView owner = null;
  /**
   * Holds the validation report path. The summary grid gets an open-report link only when
   * Strings.isValid accepts this path.
   */
  private String reportPath;

  /**
   * The power report path is used only to load the data and is not kept. The owner is assigned
   * before initContent because the builders call back into it.
   */
  public PowerSummaryPanel(PowerSummaryView owner, String powerReportPath, String validationReportPath) {
    super(new BorderLayout(0, 0));
    this.owner = owner;
    reportPath = validationReportPath;
    initContent(powerReportPath);
    this.setOpaque(false);
  }

  private void initContent(String filePath) {
    powerData = PowerSummary.of(PowerDataFactory.loadPowerSummary(filePath));
    // If the report cannot be turned into a summary, the panel stays empty and has no child.
    if (powerData == null) return;
    add(createContent(), BorderLayout.CENTER);
  }

  private Component createContent() {
    // There are two layouts. With the messages setting on, the summary and the chart sit side by
    // side in a horizontal box; otherwise they become Summary and On-Chip tabs.
    if (ProjectSettings.isDefaultBehaviorAsMessagesEnabled()) {
      JPanel summaryPanel = new JPanel();
      summaryPanel.setLayout(new BoxLayout(summaryPanel, BoxLayout.LINE_AXIS));
      summaryPanel.setOpaque(false);
      GridPanel sumPan = createSummaryPanel();
      // BoxLayout would widen the grid to fill the row. Capping the width at the preferred size,
      // while keeping the maximum height, stops that.
      sumPan.setMaximumSize(new Dimension(sumPan.getPreferredSize().width, sumPan.getMaximumSize().height));
      summaryPanel.add(sumPan);
      summaryPanel.add(Box.createRigidArea(new Dimension(41, 0)));
      JPanel chart = new JPanel(new BorderLayout());
      chart.setOpaque(false);
      CaptionBorder border = new CaptionBorder("On-Chip Power");
      border.setTitleColor(Color.black);
      chart.setBorder(border);
      chart.add(createOnChipChart());
      // The chart is also held to its preferred size, so the box leaves spare space empty instead
      // of stretching the chart.
      chart.setMaximumSize(chart.getPreferredSize());
      summaryPanel.add(chart);

      return summaryPanel;
    } else {
      HResource res = PAResourceKey2.ProjectSummaryPowerPanel_TABBED_PANE;
      TabbedPane tabPane = new DetailsPanel(this, res);
      tabPane.applyDefaultStyle();
      // When isSyntheticaLNF is true, the tab strip goes into the owner's title area and only the
      // card panel is returned. Clearing the title components first stops repeated rebuilds from
      // stacking several strips there.
      if (HLookAndFeel.isSyntheticaLNF()) {
        HPanel panel = BaseGadgetPane.setupTabbedPane(tabPane);
        HResource summary = PAResourceKey2.ProjectSummaryPowerPanel_SUMMARY;
        BaseGadgetPane.addTabCard(panel, tabPane, "Summary", createSummaryPanel(), summary);
        HResource oncChip = PAResourceKey2.ProjectSummaryPowerPanel_ON_CHIP;
        BaseGadgetPane.addTabCard(panel, tabPane, "On-Chip", createOnChipChart(), oncChip);
        // The tabs get the width computed by computeTabsWidth and keep their current preferred
        // height.
        tabPane.setPreferredSize(new Dimension(BaseGadgetPane.computeTabsWidth(tabPane), tabPane.getPreferredSize().height));
        owner.clearTitleEastComponents();
        owner.addTitleEastComponent(tabPane);
        return panel;
      } else {
        // In the other look and feel the tabbed pane itself is returned, with a white background
        // and tab colors from the gadget helper.
        tabPane.setBackground(Color.WHITE);
        tabPane.setTabColorProvider(BaseGadgetPane.createTabColorProvider(tabPane));

        HResource summary = PAResourceKey2.ProjectSummaryPowerPanel_SUMMARY;
        tabPane.addResourceTab("Summary", createSummaryPanel(), summary);

        HResource oncChip = PAResourceKey2.ProjectSummaryPowerPanel_ON_CHIP;
        tabPane.addResourceTab("On-Chip", createOnChipChart(), oncChip);

        return tabPane;
      }
    }
  }

  /**
   * r counts grid rows up from 0, and each row takes the next one. The open-report link, when
   * present, goes on the row after the confidence level.
   */
  private GridPanel createSummaryPanel() {
    GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
    panel.setOpaque(false);
    int r = 0;
    String units = " \u00B0C";
    String relativeUnits = " \u03D1";
    float delta = powerData.getThermalMargin();
    float maxAmb = powerData.getMaxAmbientTemperature();
    float confidence = powerData.getTotalPower();
    // Watts are assumed unless the unit text starts with "m"; for example, "mW" selects the
    // milliwatt format.
    NumberFormat powerFormatter = PowerFormatter.getPowerFormat(!powerData.getPowerUnit().startsWith("m"));
    String total = String.valueOf(powerFormatter.format(confidence) + " " + powerData.getPowerUnit());
    // When the junction limit is exceeded, the total text becomes the value, a space, the unit and
    // then the warning suffix.
    boolean isMax = powerData.isJunctionTempExceeded();
    if (isMax) {
      total += " (Junction temp exceeded!)";
    }
    String text = "Maximum allowable junction temperature exceeded.<br>" +
      "To lower junction temperature, reduce dynamic power with<br>" +
      "power optimization, lower ambient temperature and/or<br>" +
      "use heat sinks. Refer to UG907 for additional techniques.";
    String total2 = "<html><b>Total On-Chip Power = Static + Design Dynamic</b><br>" +
      "Also referred to as 'Thermal power'. Includes power dissipate<br>" +
      "on-chip from any supply source.<br><br>" +
      "<b>Static = Device Static + Design Static</b><br><br>" +
      "<b>Device Static</b><br>" +
      "Transistor Leakage Power when the device is powered and not<br>" +
      "configured.<br><br>" +
      "<b>Design Static</b><br>" +
      "Power when the device is configured and there is no switching<br>" +
      "activity. Includes static power in I/O DCI terminations.<br><br>" +
      "<b>Design Dynamic</b><br>" +
      "Average power from user logic utilization and switching activity.";

    // The total row's resource key depends on isMax. It is the maximum-junction-temperature entry
    // when the limit is exceeded, and the static/dynamic explanation entry otherwise.
    ResourceTextField totalPower = addRow(panel, "<html><b>Total On-Chip Power: </b></html>", total, isMax ? PAResourceKey2.ProjectSummaryPowerPanel_MAXIMUM_ALLOWABLE_JUNCTION_TEMPERATURE : PAResourceKey2.ProjectSummaryPowerPanel_TOTAL_ON_CHIP_POWER_STATIC, 0, r++, true);
    totalPower.setFont(totalPower.getFont().deriveFont(Font.BOLD));
    // This forces at least one fraction digit, so a junction temperature of 85 is shown as 85.0
    // followed by the unit.
    decimalFormat.setMinimumFractionDigits(1);
    float junction = powerData.getJunctionTemperature();
    // The caption is assigned just before the row it describes is added, so each assignment must
    // stay paired with the addRow call that follows it.
    HResourceUtils.ms_tipUseCaption = "Estimated junction temperature.\n" +
      "\n" +
      "Highlighted with orange when the estimated junction temperature\n" +
      "exceeds the maximum value for the selected grade.\n" +
      "\n" +
      "Estimates are calculated up to the absolute maximum temperature\n" +
      "after which point 125+ is shown in red and the power and thermal\n" +
      "estimates are no longer valid.\n" +
      "\n" +
      "The background is blue when the user values is used.";
    ResourceTextField junctionTemp = addRow(panel, "<html><b>Junction Temperature: </b></html>", String.valueOf(decimalFormat.format(junction) + units), PAResourceKey2.ProjectSummaryPowerPanel_JUNCTION_TEMPERATURE, 0, r++, true);
    junctionTemp.setFont(junctionTemp.getFont().deriveFont(Font.BOLD));
    // The text is the margin in degrees followed by the margin power in watts in parentheses. Both
    // numbers use the same one-decimal format.
    String margin = String.valueOf(decimalFormat.format(delta) + units + " (" + decimalFormat.format(powerData.getThermalMarginPower()) + " W)");
    HResourceUtils.ms_tipUseCaption = "Temperature and power margin to or in excess of the maximum\n" +
      "accepted range for this device grade.\n" +
      "\n" +
      "Thermal margin is negative when estimated junction temperature\n" +
      "exceeds the maximum specified value. In this case, use this\n" +
      "information to decide how best to address the excess power\n" +
      "consumed on-chip.";
    ResourceTextField labelThermalMargin = addRow(panel, "Thermal Margin: ", margin, PAResourceKey2.ProjectSummaryPowerPanel_THERMAL_MARGIN, 0, r++, true);
    HResourceUtils.ms_tipUseCaption = "Effective thermal resistance. User selected package, airflow, heatsink and board characteristics are used with characterization and simulation to calculate.";
    ResourceTextField thetaJA = addRow(panel, String.valueOf("Effective" + relativeUnits + "JA: "), String.valueOf(decimalFormat.format(powerData.getEffectiveThetaJA()) + units + "/W"), PAResourceKey2.ProjectSummaryPowerPanel_EFFECTIVE_JA, 0, r++, true);
    // Color precedence: red on total, junction and margin when the maximum ambient is zero or
    // below, or when the junction limit is exceeded. Otherwise orange on the same three rows when
    // the margin is zero or negative. Otherwise blue marks a user-defined junction temperature or,
    // failing that, a user-defined theta JA. At most one branch applies.
    if (maxAmb <= 0.0F || isMax) {
      Color color = PowerColors.getInstance().getRedColor();
      junctionTemp.setForeground(color);
      labelThermalMargin.setForeground(color);
      totalPower.setForeground(color);
    } else {
      if (delta <= 0) {
        Color color = PowerColors.getInstance().getOrangeColor();
        junctionTemp.setForeground(color);
        labelThermalMargin.setForeground(color);
        totalPower.setForeground(color);
      } else {
        if (powerData.isJunctionTempUserDefined()) {
          Color color = PowerColors.getInstance().getBlueColor();
          junctionTemp.setForeground(color);
        } else {
          if (powerData.isThetaJAUserDefined()) {
            Color color = PowerColors.getInstance().getBlueColor();
            thetaJA.setForeground(color);
          }
        }
      }
    }
    String offVal = powerFormatter.format(powerData.getOffChipPower());
    // A small negative value can format as "-0". Only that exact text is replaced by "0"; other
    // negative values are shown as they are.
    String offPower = offVal.equals("-0") ? "0" : offVal;
    HResourceUtils.ms_tipUseCaption = "Power supplied to off-chip devices";
    addRow(panel, String.valueOf("Power supplied to off-chip devices: "), String.valueOf(offPower + " " + powerData.getPowerUnit()), PAResourceKey2.ProjectSummaryPowerPanel_POWER_SUPPLIED_TO_OFF_CHIP_DEVICES, 0, r++, true);
    HResourceUtils.ms_tipUseCaption = "Confidence level";
    // The confidence row has a plain label in column 0 and, in column 1, the link from
    // createDetailsLink instead of a text field.
    panel.createLabel(0, r, "Confidence level: ", PAResourceKey2.ProjectSummaryPowerPanel_CONFIDENCE_LEVEL, false);
    panel.addComponent(1, r++, createDetailsLink(), false);
    String title = "Open power report";
    // The link is added only when a validation report path was given, and it always targets the
    // results-analysis task.
    if (Strings.isValid(reportPath)) {
      DesignTask task = DesignTask.RESULTS_ANALYSIS;
      HResource hReportKey = PAResourceKey2.ProjectSummaryPowerPanel_OPEN_POWER_REPORT;
      // This strips " Design" from the task's design name, so a name such as "Implemented Design"
      // becomes "Implemented Power Report".
      String reportName = task.getDesignName().replace(" Design", "") + " Power Report";
      HyperlinkButton openReportButton = new HyperlinkButton(reportName, new DetailsActionListener(this, task), hReportKey);
      openReportButton.setHorizontalAlignment(SwingConstants.LEFT);
      openReportButton.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
      // r is not advanced here because this is the last row.
      panel.addComponent(0, r, openReportButton, false);
    }
    return panel;
  }

  /**
   * The button shows the confidence level text and carries a ConfidenceDetailsPage bound to this
   * panel.
   */
  private HyperlinkButton createDetailsLink() {
    String title = "Click for more details";
    return new SelectButton(powerData.getConfidenceLevel(), PAResourceKey2.ProjectSummaryPowerPanel_CLICK_FOR_MORE_DETAILS, new ConfidenceDetailsPage(this));
  }

  /**
   * Row indices go 0, 4, 7, 10, 13: the first call uses row++, and each later step adds 3. Each
   * activity fills two grid rows, so empty rows are left between the groups.
   */
  final Component createActivityPanel() {
    String activityTitle = "Design State";
    String clockActivityTitle = "Clock Activity";
    String ioActivityTitle = "I/O Activity";
    String intActivityTitle = "Internal Activity";
    String charDataTitle = "Characterization Data";
    GridPanel gridPanel = new GridPanel(false, new Insets(0, 3, 0, 3));
    gridPanel.setOpaque(false);
    gridPanel.setBorder(SwingUtils.createEmptyBorder(0, 3, 5, 3));
    int row = 0;
    addActivityRow(gridPanel, row++, activityTitle, PAResourceKey2.ProjectSummaryPowerPanel_DESIGN_STATE, powerData.getDesignStateLevel(), powerData.getDesignStateDescription());
    row += 3;
    addActivityRow(gridPanel, row, clockActivityTitle, PAResourceKey2.ProjectSummaryPowerPanel_CLOCK_ACTIVITY, powerData.getClockActivityLevel(), powerData.getClockActivityDescription());
    row += 3;
    addActivityRow(gridPanel, row, ioActivityTitle, PAResourceKey2.ProjectSummaryPowerPanel_IO_ACTIVITY, powerData.getIoActivityLevel(), powerData.getIoActivityDescription());
    row += 3;
    addActivityRow(gridPanel, row, intActivityTitle, PAResourceKey2.ProjectSummaryPowerPanel_INTERNAL_ACTIVITY, powerData.getInternalActivityLevel(), powerData.getInternalActivityDescription());
    row += 3;
    addActivityRow(gridPanel, row, charDataTitle, PAResourceKey2.ProjectSummaryPowerPanel_CHARACTERIZATION_DATA, powerData.getCharacterizationDataLevel(), powerData.getCharacterizationDataDescription());
    return gridPanel;
  }

  /**
   * Fills two rows: the title and the bold level in row, and the description in column 1 of the
   * next row. activityTitle must be non-null. "low" shows red and "medium" amber, matched
   * case-insensitively; any other level keeps the default color.
   */
  private void addActivityRow(GridPanel gridPanel, int row, String title, HResource titleKey, String activityTitle, String desc) {
    // The title and level labels get the same 7-pixel top inset so that they line up.
    gridPanel.createLabel(0, row, title + ":", titleKey, null, null).setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
    JLabel activityTitleLabel = gridPanel.createLabel(1, row++, activityTitle, titleKey, null, null);
    if (activityTitle.equalsIgnoreCase("low")) {
      activityTitleLabel.setForeground(Color.red);
    } else if (activityTitle.equalsIgnoreCase("medium")) {
      activityTitleLabel.setForeground(new Color(235, 159, 1));
    }
    activityTitleLabel.setFont(activityTitleLabel.getFont().deriveFont(Font.BOLD));
    activityTitleLabel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
    HTextPanel activityDescLabel = new HTextPanel(desc, titleKey);
    gridPanel.addComponent(1, row++, activityDescLabel, true);
  }

  /**
   * The field comes from the owner view's createFieldRow. The border is then removed, so the field
   * is drawn without one.
   */
  protected ResourceTextField addRow(GridPanel panel, String label, String value, HResource resource, int col, int row, boolean editable) {
    ResourceTextField textField = owner.createFieldRow(panel, col, row, label, value, resource, editable);
    textField.setBorder(SwingUtils.createEmptyBorder());
    return textField;
  }

  private JPanel createOnChipChart() {
    ArrayList<UtilizationEntry> items = buildChartItems();
    // This uses the same unit rule as the summary grid: any unit that does not start with "m" is
    // treated as watts.
    boolean powerInWatts = !powerData.getPowerUnit().startsWith("m");
    return new PowerBreakdownPanel(items, powerInWatts, powerData.getPowerUnit(), null
    );
  }

  /**
   * Top-level entries are the GT items, then Dynamic, then Static or Device Static, chained by
   * offset. An item with zero power is skipped and leaves the offset unchanged. Children are
   * measured against their parent's power and restart at offset 0. For example, with a total of
   * 2.0, if GTX 0.2 formats as "10" and Dynamic 1.0 as "50", then Dynamic starts at 10 and Static
   * at 60.
   */
  private ArrayList<UtilizationEntry> buildChartItems() {
    ArrayList<UtilizationEntry> items = new ArrayList<>();
    float design = powerData.getDynamicPower();
    float designOT = powerData.getDynamicPowerLimit();
    float clk = powerData.getClockPower();
    float clkOT = powerData.getClockPowerLimit();
    float sig = powerData.getSignalPower();
    float sigOT = powerData.getSignalPowerLimit();
    float log = powerData.getLogicPower();
    float logOT = powerData.getLogicPowerLimit();
    float io = powerData.getIoPower();
    float ioOT = powerData.getIoPowerLimit();
    float bram = powerData.getBramPower();
    float bramOT = powerData.getBramPowerLimit();
    float dsp = powerData.getDspPower();
    float dspOT = powerData.getDspPowerLimit();
    float xcvr = powerData.getTransceiverPower();
    float xcvrOT = powerData.getTransceiverPowerLimit();
    float quiescent = powerData.getStaticPower();
    float quiescentOT = powerData.getStaticPowerLimit();
    float quiescentPL = powerData.getPlStaticPower();
    float quiescentPLOT = powerData.getPlStaticPowerLimit();
    float quiescentPS = powerData.getPsStaticPower();
    float quiescentPSOT = powerData.getPsStaticPowerLimit();
    float pci = powerData.getPciePower();
    float pciOT = powerData.getPciePowerLimit();
    float xadc = powerData.getXadcPower();
    float xadcOT = powerData.getXadcPowerLimit();
    float ps7 = powerData.getPs7Power();
    float ps7OT = powerData.getPs7PowerLimit();
    float ps8 = powerData.getPs8Power();
    float ps8OT = powerData.getPs8PowerLimit();
    float pll = powerData.getPllPower();
    float pllOT = powerData.getPllPowerLimit();
    float mmcm = powerData.getMmcmPower();
    float mmcmOT = powerData.getMmcmPowerLimit();
    float phaser = powerData.getPhaserPower();
    float phaserOT = powerData.getPhaserPowerLimit();
    float gtx = powerData.getGtxPower();
    float gtxOT = powerData.getGtxPowerLimit();
    float gth = powerData.getGthPower();
    float gthOT = powerData.getGthPowerLimit();
    float gtp = powerData.getGtpPower();
    float gtpOT = powerData.getGtpPowerLimit();
    float gtz = powerData.getGtzPower();
    float gtzOT = powerData.getGtzPowerLimit();
    float total = powerData.getTotalPower();
    // each item starts where the previous one ended, as a percentage of the chart
    float temp = 0.0f;
    temp = addChartItem(items, "GTX", gtx, gtxOT, total, temp, PowerCategory.GTXE2);
    temp = addChartItem(items, "GTH", gth, gthOT, total, temp, PowerCategory.GTHE2);
    temp = addChartItem(items, "GTP", gtp, gtpOT, total, temp, PowerCategory.GTPE2);
    // gtTemp keeps the point where the GT items end, so the Dynamic parent still starts there
    // after temp is reused for its children.
    float gtTemp = addChartItem(items, "GTZ", gtz, gtzOT, total, temp, PowerCategory.GTZE2);
    // the dynamic breakdown is shown as children of the "Dynamic" item
    ArrayList<UtilizationEntry> dynamicItems = new ArrayList<>();
    // Child percentages are shares of the dynamic power (design), not of the total.
    temp = 0.0f;
    temp = addChartItem(dynamicItems, "Clocks", clk, clkOT, design, temp, PowerCategory.CLOCK);
    temp = addChartItem(dynamicItems, "Signals", sig, sigOT, design, temp, PowerCategory.SIGNAL);
    temp = addChartItem(dynamicItems, "Logic", log, logOT, design, temp, PowerCategory.LOGIC);
    temp = addChartItem(dynamicItems, "BRAM", bram, bramOT, design, temp, PowerCategory.BRAMS);
    temp = addChartItem(dynamicItems, "DSP", dsp, dspOT, design, temp, PowerCategory.DSPS);
    temp = addChartItem(dynamicItems, "PLL", pll, pllOT, design, temp, PowerCategory.PLL);
    temp = addChartItem(dynamicItems, "MMCM", mmcm, mmcmOT, design, temp, PowerCategory.MMCM);
    temp = addChartItem(dynamicItems, "PHASER", phaser, phaserOT, design, temp, PowerCategory.PHASER);
    temp = addChartItem(dynamicItems, "I/O", io, ioOT, design, temp, PowerCategory.IO);
    temp = addChartItem(dynamicItems, "PCIE", pci, pciOT, design, temp, PowerCategory.PCIE_IP);
    temp = addChartItem(dynamicItems, "XADC", xadc, xadcOT, design, temp, PowerCategory.XADC);
    temp = addChartItem(dynamicItems, "PS7", ps7, ps7OT, design, temp, PowerCategory.PS7);
    temp = addChartItem(dynamicItems, "PS", ps8, ps8OT, design, temp, PowerCategory.PS8);
    // This is the last child, so its returned offset is not needed.
    addChartItem(dynamicItems, "Transceiver", xcvr, xcvrOT, design, temp, PowerCategory.TRANSCEIVER);
    // The parent's share is of the total power, because addChartItemWithChildren reads
    // getTotalPower itself. The offset it returns is where the static entry begins.
    float designTemp = addChartItemWithChildren(items, "Dynamic", design, designOT, dynamicItems, gtTemp, PowerCategory.MAX);
    ArrayList<UtilizationEntry> staticItems = new ArrayList<>();
    temp = 0.0f;
    temp = addChartItem(staticItems, "PL Static", quiescentPL, quiescentPLOT, quiescent, temp, PowerCategory.QUIESCENT_PL);
    addChartItem(staticItems, "PS Static", quiescentPS, quiescentPSOT, quiescent, temp, PowerCategory.QUIESCENT_PS);
    // A Static parent with PL/PS children is used only when either part is positive. Otherwise a
    // single Device Static item, as a share of the total, is added. The child list is built in
    // both cases.
    if (quiescentPL > 0 || quiescentPS > 0) {
      addChartItemWithChildren(items, "Static", quiescent, quiescentOT, staticItems, designTemp, PowerCategory.QUIESCENT);
    } else {
      addChartItem(items, "Device Static", quiescent, quiescentOT, total, designTemp, PowerCategory.QUIESCENT);
    }
    return items;
  }

  /**
   * Returns the new offset: unchanged when power is exactly 0, otherwise the offset plus the
   * parsed percent. When the sum passes 100, the label is cut to the remaining share, but the
   * returned offset is still the sum. For example, offset 95 with "8" labels the item with
   * formatPercentValue(5) and returns 103.
   */
  private float addChartItem(ArrayList<UtilizationEntry> items, String label, float power, float OTlimit, float powerTotal, float chartOffset, PowerCategory category) {
    float percentage;
    if (power != 0.0f) {
      String percentString = PowerFormatter.formatPercent(power, powerTotal);
      percentage = chartOffset + parsePercent(percentString);
      if (percentage > 100) {
        percentString = PowerFormatter.formatPercentValue(100 - chartOffset);
      }
      UtilizationEntry item = new UtilizationEntry(label, -1, power, powerTotal, percentString, category.getColor(), category.getResource());
      items.add(item);
      chartOffset = percentage;
    }
    return chartOffset;
  }

  /**
   * Works like addChartItem, except that the share is always of the total power from powerData and
   * childItems are attached to the new entry.
   */
  private float addChartItemWithChildren(ArrayList<UtilizationEntry> items, String label, float power, float OTlimit, ArrayList<UtilizationEntry> childItems, float chartOffset, PowerCategory category) {
    float percentage;
    if (power != 0.0f) {
      float powerTotal = powerData.getTotalPower();
      String percentString = PowerFormatter.formatPercent(power, powerTotal);
      percentage = chartOffset + parsePercent(percentString);
      if (percentage > 100) {
        percentString = PowerFormatter.formatPercentValue(100 - chartOffset);
      }
      UtilizationEntry item = new UtilizationEntry(label, -1, power, powerTotal, percentString, category.getColor(), childItems, category.getResource());
      items.add(item);
      chartOffset = percentage;
    }
    return chartOffset;
  }

  // the formatter's lower and upper bound texts stand for 1 and 100 percent
  public static float parsePercent(String percent) {
    // Any other text goes to Float.valueOf, which throws NumberFormatException if the text is not
    // a number. For example, "12.5" gives 12.5.
    return Float.valueOf(percent.equals(PowerFormatter.getMinPercentText()) ? "1.0" : (percent.equals(PowerFormatter.getMaxPercentText()) ? "100.0" : percent));
  }

  @Override
  public Insets getInsets() {
    // Reporting empty insets lets the layout place content right up to the panel's edges.
    return SwingUtils.createEmptyInsets();
  }

  public static void openPowerReport(DesignTask task, BaseTab contextTab) {
    // Any tab that is not a ViewContext is ignored.
    if (!(contextTab instanceof ViewContext)) {
      return;
    }

    TabCommand openReportCmd = (TabCommand) contextTab.findCommand(ActionCommand.OPEN_REPORT_POWER);
    Design design = PlanAhead.sharedInstance().getActiveProjectTab().getDesign();
    // The design is read from the active project tab, not from contextTab. Because && binds
    // tighter than ||, verifyDesign is true for netlist planning with a synthesized design, or for
    // results analysis with an implemented one.
    boolean netlistAvailable = design.isSynthesized();
    boolean implementedAvailable = design.isImplemented();
    boolean verifyDesign = task.equals(DesignTask.NETLIST_PLANNING) && netlistAvailable || task.equals(DesignTask.RESULTS_ANALYSIS) && implementedAvailable;
    // Without a power-report command on the tab, nothing happens.
    if (openReportCmd != null) {
      if (openReportCmd.canRunCommand() && verifyDesign) {
        openReportCmd.runCommand();
      } else if (openReportCmd.canRunOnTab(task)) {
        String message = task.getDesignName() + " must be open to view the power report. OK to open the design?";
        int result = MessageDialogs.showConfirmDialog(contextTab.getMainWindow(), message, "Open " + task.getDesignName(), JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.CANCEL_OPTION) {
          return;
        }
        // Netlist planning goes to the netlist design, and any other task goes to the implemented
        // design.
        ActionCommand activeCmd = task.equals(DesignTask.NETLIST_PLANNING) ? ActionCommand.GOTO_NETLIST_DESIGN : ActionCommand.GOTO_IMPLEMENTED_DESIGN;
        TabCommand gotoDesignCommand = (TabCommand) contextTab.findCommand(activeCmd);
        if (gotoDesignCommand.canRunCommand()) {
          gotoDesignCommand.runCommand();
        }
        // Switching designs can change the active tab, so the report command is looked up again on
        // the tab that is now active, and it runs only if it is ready.
        ViewContext2 activeTab = PlanAhead.sharedInstance().getActiveProjectTab();
        if (activeTab != null) {
          openReportCmd = (TabCommand) activeTab.findCommand(ActionCommand.OPEN_REPORT_POWER);
          if (openReportCmd.canRunCommand()) {
            openReportCmd.runCommand();
          }
        }
      }
    }
  }
}
