/*
 * Builds the power summary view: a scrollable white panel that stacks a text summary above the
 * on-chip breakdown chart. The summary shows total, FPGA/HBM, budget, margin, junction
 * temperature, thermal margin, effective theta JA and off-chip power from the power report, and
 * colors fields by thermal state. A confidence link opens a popup whose body
 * createConfidenceDetails builds through ConfidenceDetailsProvider, and a second link runs the
 * constraints wizard through LaunchWizardAction. Chart selections reach detailSink through
 * SelectionForwarder, and cleanup clears that sink.
 */
package ui.views.power.summary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.power.PowerColors;
import ui.data.power.PowerReport;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.button.SelectButton;
import ui.utils.swing.HyperlinkPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.format.PowerFormatter;
import ui.views.powertable.PowerTreeBuilder;
import ui.views.powertree.DetailSink;
import ui.views.powertree.PowerResultBasePanel;

public class PowerResultSummaryPanel extends PowerResultBasePanel {
	/**
	 * Receives the type name of each chart selection. It is null after cleanup, so
	 * SelectionForwarder checks it before use.
	 */
	DetailSink detailSink;
	@Override
	protected Component createContent() {
		PropertyPanel scrollPanel = new PropertyPanel();
		scrollPanel.getScrollPane().getViewport().setBackground(Color.WHITE);
		GridPanel detailGridPanel = scrollPanel.getGridPanel();
		detailGridPanel.setOpaque(false);
		detailGridPanel.setBackground(Color.WHITE);
		int col = 0;
		int row = 0;
		// The summary comes first and the chart second; both fill their cells with weight 1.0.
		detailGridPanel.addComponent(row++, col, 1, 17, GridBagConstraints.BOTH, 1.0, createSummaryPanel());
		detailGridPanel.addComponent(row++, col, 1, 18, GridBagConstraints.BOTH, 1.0, createChartPanel());
		
		return scrollPanel;
	}
	
	public PowerResultSummaryPanel(ViewContext context, String id, String title,  PowerTreeBuilder tabBase, DetailSink detailSink) {
		super(context, id, title, tabBase);
		this.detailSink = detailSink;
		
	}

	@Override
	protected Component createContentAt(int row) {
		return null;
	}
	
	private GridPanel createSummaryPanel() {
		
		// The header text, the field grid and the wizard link are added to this grid at positions
		// 0, 1 and 2.
		GridPanel ret = new GridPanel(null, new Insets(3, 3, 3, 3));
		ret.setOpaque(false);
		

		String headerText = getPowerDesign().describe(viewContext.getDesign(), getDesign());
		ret.addComponent(0, 0, new HTextPanel(headerText, (HResource) null), true);

		
		int col = 0;
		int row = 0;
		// Each createField call below takes the next row, so fields appear in code order;
		// inserting one shifts every later field down.
		GridPanel detailGridPanel = new GridPanel(null, new Insets(3, 0, 3, 6));
		detailGridPanel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
		detailGridPanel.setOpaque(false);
		String strTheta = " \u03d1";
		String campsius = "\u00b0C";
		String field;
		float tj = getPowerDesign().getThermalMargin();
		float tjmax = getPowerDesign().getMaxJunctionTemp();
		float totalPower = getPowerDesign().getPowerOf(getDesign());
		PowerFormatter pf = null;
		// Power values use this format, chosen by the report's decimal setting, while temperatures
		// use the inherited numberFormat.
		NumberFormat nf = pf.getNumberFormat(getPowerDesign().isDecimal());
		field = String.valueOf(nf.format(totalPower)+ " " +getPowerDesign().getPowerUnit(true));
		// When the maximum junction temperature is exceeded, the total gets a warning suffix and
		// the exceeded-temperature resource key. The color block below then turns it red.
		boolean bExceedTjMax = getPowerDesign().isJunctionTempExceeded(true);
		if (bExceedTjMax) {
			field += " (Junction temp exceeded!)";
		}
		String tooltip = "<html><b>Total On-Chip Power = Static + Design Dynamic</b><br>" +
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
                "Average power from user logic utilization and switching activity.<br><br>";

		String strMaxAllowJunTempResource = "Maximum allowable junction temperature exceeded.<br>" +
                "To lower junction temperature, reduce dynamic power with<br>" +
                "power optimization, lower ambient temperature and/or<br>" +
                "use heat sinks. Refer to UG907 for additional techniques.";
		ResourceTextField totalOnCpower = createField(detailGridPanel,
				"<html><b>Total On-Chip Power: </b></html>", field,
				bExceedTjMax ? PAResourceKey2.PowerResultSummaryPanel_MAXIMUM_ALLOWABLE_JUNCTION_TEMPERATURE: PAResourceKey2.PowerResultSummaryPanel_TOTAL_ON_CHIP_POWER,
				row++, true);
		totalOnCpower.setFont(totalOnCpower.getFont().deriveFont(Font.BOLD));
		
		String fpgaName = "FPGA Power";
		float hbmPower = getPowerDesign().getHbmPower();
		// FPGA and HBM rows appear only when HBM power is positive. Their labels are indented 50
		// px so they read as a split of the total above.
		if (hbmPower > 0.0f) {
			field = nf.format(getPowerDesign().getFpgaPower()) + " " + getPowerDesign().getPowerUnit(true);
			ResourceTextField fpga = createField(detailGridPanel, "FPGA Power:", field, PAResourceKey2.PowerResultSummaryPanel_FPGA_POWER, row++,
					true);
			
			field = nf.format(hbmPower) + " " + getPowerDesign().getPowerUnit(true);
			ResourceTextField hbm = createField(detailGridPanel, "HBM Power:", field, PAResourceKey2.PowerResultSummaryPanel_HBM_POWER, row++,
					true);
			Component fpgaLab = fpga.getLabelForComponent();
			if (fpgaLab != null && fpgaLab instanceof JLabel) {
				JLabel label = (JLabel)fpgaLab;
				label.setBorder(BorderFactory.createEmptyBorder(0,50,0,0));
			}

			Component hbmLab = hbm.getLabelForComponent();
	        if (hbmLab != null && hbmLab instanceof JLabel) {
	        	JLabel label = (JLabel)hbmLab;
	        	label.setBorder(BorderFactory.createEmptyBorder(0,50,0,0));
	        }
		}
		
		float userDefinemWatts = getPowerDesign().getPowerBudget();
        
		String strInfo = "Not Specified";
		
		
		// A budget of zero or less counts as not set, which also makes the margin "N/A".
		if ((userDefinemWatts > 0)) {
			field = String.valueOf(nf.format(userDefinemWatts) + " " + getPowerDesign().getPowerUnit(true));
		} else {
			field = strInfo;
		}
		String budgName = "Design Power Budget";
		
		ResourceTextField designBudget = createField(detailGridPanel, "<html><b>Design Power Budget: </b></html>", field,
				PAResourceKey2.PowerResultSummaryPanel_DESIGN_POWER_BUDGET, row++, true);
		designBudget.setFont(designBudget.getFont().deriveFont(Font.BOLD));
		
		String marginName = "Power Budget Margin";
		String infoNA = "N/A";
		if (userDefinemWatts > 0) {
		
			// The margin is budget minus total, so a 10 W budget with 12.5 W total shows -2.5 and
			// is colored red below.
			field = nf.format(userDefinemWatts - totalPower) + " " + getPowerDesign().getPowerUnit(true);	
		} else {
			field = infoNA;
		}
		ResourceTextField margin = createField(detailGridPanel, "<html><b>Power Budget Margin: </b></html>", field,
				PAResourceKey2.PowerResultSummaryPanel_POWER_BUDGET_MARGIN, row++, true);
		margin.setFont(margin.getFont().deriveFont(Font.BOLD));
		if (((userDefinemWatts > 0)) && (userDefinemWatts < totalPower)) {
			margin.setForeground(Color.red);
		}
		
		// numberFormat is inherited, so this minimum stays set on it after this method returns.
		numberFormat.setMinimumFractionDigits(1);// show at least one decimal digit
		float tjEstim = getPowerDesign().getJunctionTemp(true);
		String strTjEstimate = "Estimated junction temperature.<br><br>" +
                "Highlighted with orange when the estimated junction temperature<br>" +
                "exceeds the maximum value for the selected grade.\n\n" +
                "Estimates are calculated up to the absolute maximum temperature\n" +
                "after which point 125+ is shown in red and the power and thermal\n" +
                "estimates are no longer valid.<br><br>" +
                "The background is blue when the user values is used.";
		// ms_tipUseCaption is static and is reassigned before each of the next fields. Its last
		// value, "Confidence level", remains after this method returns.
		HResourceUtils.ms_tipUseCaption = strTjEstimate;
		ResourceTextField Tj_estimate = createField(detailGridPanel, "<html><b>Junction Temperature: </b></html>",
				String.valueOf(numberFormat.format(tjEstim) + campsius), PAResourceKey2.PowerResultSummaryPanel_JUNCTION_TEMPERATURE, row++, true);
		Tj_estimate.setFont(Tj_estimate.getFont().deriveFont(Font.BOLD));
		// The thermal margin shows both degrees and watts, built from the tj value and the
		// report's thermal margin power.
		field = String.valueOf(
				numberFormat.format(tj) + campsius + " (" + numberFormat.format(getPowerDesign().getThermalMarginPower()) + " W)");
		String thermalMarginTip = "Temperature and power margin to or in excess of the maximum\n" +
                "accepted range for this device grade.\n\n" +

                "Thermal margin is negative when estimated junction temperature\n" +
                "exceeds the maximum specified value. In this case, use this\n" +
                "information to decide how best to address the excess power\n" +
                "consumed on-chip.";
		HResourceUtils.ms_tipUseCaption = thermalMarginTip;
		ResourceTextField thermalMargin = createField(detailGridPanel, "Thermal Margin: ", field,
				PAResourceKey2.PowerResultSummaryPanel_THERMAL_MARGIN, row++, true);
		String effectiveJA = "Effective thermal resistance. User selected package, airflow, heatsink and board characteristics are used " +
                "with characterization and simulation to calculate.";
		HResourceUtils.ms_tipUseCaption = effectiveJA;
		ResourceTextField effetiveThermalRest = createField(detailGridPanel, 
				String.valueOf("Effective" + strTheta + "JA: "),
				String.valueOf(numberFormat.format(getPowerDesign().getEffectiveThetaJA(true)) + campsius + "/W"),
				PAResourceKey2.PowerResultSummaryPanel_EFFECTIVE_JA, row++, true);
		// With a positive tjmax and no exceed, a tj of zero or below turns the total, junction and
		// margin fields orange. Otherwise a flagged junction temperature turns blue, or failing
		// that a flagged theta JA turns blue. A tjmax of zero or below, or an exceed, turns those
		// three fields red.
		if ((!(tjmax <= 0) && (!bExceedTjMax))) {
			if (tj <= 0) {
				Color onChipColor = PowerColors.getInstance().getOrangeColor();
				totalOnCpower.setForeground(onChipColor);
				Tj_estimate.setForeground(onChipColor);
				thermalMargin.setForeground(onChipColor);
			} else if (getPowerDesign().isJunctionTempFlagged(true)) {
				Tj_estimate.setForeground(PowerColors.getInstance().getBlueColor());
			} else if (getPowerDesign().isThetaJAFlagged(true)) {
				effetiveThermalRest.setForeground(PowerColors.getInstance().getBlueColor());
			}
		} else {
			Color fontColor = PowerColors.getInstance().getRedColor();
			totalOnCpower.setForeground(fontColor);
			Tj_estimate.setForeground(fontColor);
			thermalMargin.setForeground(fontColor);
		}
		
		String userSuppliedOffChipPower = "Power supplied to off-chip devices: ";
		String offChipPower = nf.format(getPowerDesign().getOffChipPower(getDesign()));
		String strVal = offChipPower;
		// NumberFormat renders negative zero, or a small negative that rounds to zero, as "-0", so
		// it is shown as "0".
		if (offChipPower.equals("-0")) {
			strVal = "0";
		}
		field = String.valueOf(strVal + " " + getPowerDesign().getPowerUnit(true));
		createField(detailGridPanel, String.valueOf(userSuppliedOffChipPower), field,
				PAResourceKey2.PowerResultSummaryPanel_POWER_SUPPLIED_TO_OFF_CHIP_DEVICES, row++, true);
		
		String strTooltipConLevel = "Confidence level";
		HResourceUtils.ms_tipUseCaption = strTooltipConLevel;
		// The label and the details link share one row, with the link in the next column.
		detailGridPanel.createLabel(col, row, "Confidence level: ", PAResourceKey2.PowerResultSummaryPanel_CONFIDENCE_LEVEL, false); 
		detailGridPanel.addComponent(col + 1, row++, createDetailsLink(), false);

		ret.addComponent(0, 1, detailGridPanel, false, true);
		
		HyperlinkPane linkPane = new HyperlinkPane("<html><a href>Launch Power Constraint Advisor</a> to find and fix <br/> invalid switching activity</html>",
				PAResourceKey2.PowerResultSummaryPanel_LAUNCH_POWER_CONSTRAINT,
				new LaunchWizardAction(PowerResultSummaryPanel.this));
		// Gives the link pane the same border a plain JLabel has.
		linkPane.setBorder(new JLabel("X").getBorder());
		ret.addComponent(0, 2, linkPane, true);
		return ret;
		
		
	}
	
	private HyperlinkButton createDetailsLink() {
		PowerReport powerDesign = getPowerDesign();
		String caption = "Click for more details";
		// The link text is the overall confidence level; the popup lists the other categories.
		int confidenceLevel = powerDesign.getOverallConfidenceIndex();
		String confidenceLevelStr = powerDesign.getConfidenceLevel(confidenceLevel);
		return new SelectButton(confidenceLevelStr, PAResourceKey2.PowerResultSummaryPanel_CLICK_FOR_MORE_DETAILS, new ConfidenceDetailsProvider(this));
	}

	final Component createConfidenceDetails() {
		GridPanel ret = new GridPanel(false, new Insets(0, 3, 0, 3));
		ret.setOpaque(false);
		ret.setBorder(SwingUtils.createEmptyBorder(0, 3, 5, 3));
		int nRows = 0;

		PowerReport powerDesign = getPowerDesign();
		// lists every confidence category except the overall one
		for (int i = 0; i < powerDesign.getConfidenceCount(); i++) {
			if (i != powerDesign.getOverallConfidenceIndex()) {
				ret.createLabel(0, nRows, powerDesign.getConfidenceCategory(i) + ":", (HResource) null)
						.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
				// Each category takes two rows: its name and level, then its description below.
				JLabel confidenceLevel = ret.createLabel(1, nRows++, powerDesign.getConfidenceLevel(i), (HResource) null);
				// Matched without regard to case. Low is red, medium is dark orange, and any other
				// level keeps the default color.
				if (powerDesign.getConfidenceLevel(i).equalsIgnoreCase("low")) {
					confidenceLevel.setForeground(Color.red);
				} else if (powerDesign.getConfidenceLevel(i).equalsIgnoreCase("medium")) {
					Color darkOrange = new Color(235, 159, 1);
					confidenceLevel.setForeground(darkOrange);
				}
				confidenceLevel.setFont(confidenceLevel.getFont().deriveFont(Font.BOLD));
				confidenceLevel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
				ret.addComponent(1, nRows++, new HTextPanel(powerDesign.getConfidenceDescription(i), (HResource) null), true);
			}
		}
		return ret;
	
	}

	private JPanel createChartPanel() {
		// Clicks on chart entries reach detailSink through a SelectionForwarder bound to this
		// panel.
		JPanel ret = new PowerBreakdownChart(getParentTable(), getDesign(), new SelectionForwarder(this));
		return ret;
	
	}
	
	
	@Override
	public void cleanup() {
		// The sink is cleared before the base cleanup, so selections arriving afterwards are
		// dropped by SelectionForwarder's null check.
		detailSink = null;
		super.cleanup();
	}

}
