/*
 * Shows a read-only summary of the options a timing report was produced with, and highlights each
 * value that differs from the dialog's defaults. createContentSection builds four grids (report
 * options, advanced flags, a path display and From/Through/To targets) and stores their fields.
 * update fills whichever of those sections exist from a TimingReport, and wrapLabels re-wraps the
 * stored target strings as HTML. A ResizeListener registered on the panel calls wrapLabels with a
 * character count worked out from the section widths and the average character width.
 */
package ui.views.timing.report.paths.options;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.data.PAFloorplan;
import ui.data.timing.DefaultLimits;
import ui.data.timing.TimingReport;
import ui.dlg.report2.ReportTimingDialog;
import ui.dlg.report2.TimingDialogUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.pathreport.PathDisplayPanel;
import ui.views.pathreport.PathListUtils;

public class ReportTimingInfoPanel extends ReportSectionPanel {
	/**
	 * Shared by every instance, so slack values print with exactly three fraction digits; 2.5
	 * becomes "2.500".
	 */
	private final static DecimalFormat decimalFormat = new DecimalFormat("0.000");

	/**
	 * Fixed number of Through rows created up front; through targets beyond this count are neither
	 * shown nor wrapped.
	 */
	private final static int THROUGH_ROW_COUNT = 20;

	/**
	 * Background that setHighlight applies to mark values that differ from the defaults.
	 */
	private static Color highlightColor = new Color(189, 219, 251);

	private PAFloorplan floorplan;

	/**
	 * Package-visible so ResizeListener can read its width, as can pathDisplay, reportOptionsPanel
	 * and advancedPanel.
	 */
	PropertyPanel scrollContainer;

	PathDisplayPanel pathDisplay;

	GridPanel reportOptionsPanel;
	private ResourceTextField pathReportFormatField;
	private ResourceTextField unconstrainedPathsField;
	private ResourceTextField resultsNameField;
	private ResourceTextField sortPathsField;
	private ResourceTextField pathDelayTypeField;
	private ResourceTextField maxPathsField;
	private ResourceTextField pathsPerEndpointField;
	private HLabel maxPathsLabel;
	private ResourceTextField significantDigitsField;
	private HLabel slackGreaterLabel;
	private ResourceTextField slackGreaterField;
	private HLabel slackLessLabel;
	private ResourceTextField slackLessField;

	GridPanel advancedPanel;
	private ResourceTextField inputPinsField;
	private ResourceTextField uniquePinsField;
	private ResourceTextField ignoredPathsField;

	private GridPanel targetsPanel;

	private JLabel fromLabel;

	/**
	 * Through captions (HLabel) and values (JLabel) are kept in parallel lists, indexed from 0 to
	 * THROUGH_ROW_COUNT - 1.
	 */
	private ArrayList throughLabels;
	private ArrayList throughFields;
	private JLabel toLabel;
	/**
	 * Raw target strings from the last update, kept so wrapLabels can re-wrap them on resize
	 * without the report; null until update fills the targets section.
	 */
	private ArrayList throughValues;
	private String fromValue;
	private String toValue;

	/**
	 * Average character width in pixels, reset in the constructor from the panel's font;
	 * ResizeListener divides by it to turn pixels into characters.
	 */
	double charWidth = 10;

	/**
	 * update skips every section whose panel field is still null, so calling it here changes
	 * nothing for grids not yet built.
	 */
	public ReportTimingInfoPanel(ViewContext viewContext, String caption,
	                             TimingReport report) {
		super(viewContext, caption);
		floorplan = viewContext.getFloorplan();
		update(report);

		// The pattern already gives three decimals; these calls pin the shared format to exactly
		// three fraction digits.
		decimalFormat.setMinimumFractionDigits(3);
		decimalFormat.setMaximumFractionDigits(3);
		charWidth = Strings.getAveCharWidth(getFontMetrics(getFont()));
	}

	/**
	 * Only ever turns a highlight on; passing false leaves the component as it is. setOpaque(true)
	 * is needed for Swing to paint the background of a label.
	 */
	public static void setHighlight(JComponent component, boolean hilight) {
		if (hilight) {
			component.setOpaque(true);
			component.setBackground(highlightColor);
		}
	}

	/**
	 * Returns null; this panel supplies its body through createContentSection.
	 */
	@Override
	protected Component createContent() {
		return null;
	}

	/**
	 * Stacks the four sections in one column, in rows 0 to 3: report options, advanced flags, path
	 * display, then targets. Each create method must run before its addComponent call because it
	 * assigns the field that call adds.
	 */
	@Override
	protected Component createContentSection() {
		scrollContainer = new PropertyPanel();
		scrollContainer.getScrollPane().getViewport()
				.setBackground(Color.white);
		SwingUtils.setEmptyBorder(scrollContainer.getScrollPane());
		GridPanel propertyPanel = scrollContainer.getGridPanel();
		propertyPanel.setBackground(Color.white);

		int row = 0, col = 0;

		createReportOptionsGrid();
		propertyPanel.addComponent(row, col, 1,
				23,
				0, 0.0, reportOptionsPanel);
		row++;

		createAdvancedGrid();
		propertyPanel.addComponent(row, col, 1,
				23,
				0, 0.0, advancedPanel);
		row++;

		createDetailPanel();
		propertyPanel.addComponent(row, col, 1,
				23,
				0, 0.0, pathDisplay);
		row++;

		createTargetsGrid();
		propertyPanel.addComponent(row, col, 1,
				23,
				0, 0.0, targetsPanel);

		// The listener reads the section fields assigned above, so it is registered only after
		// they exist.
		addComponentListener(new ResizeListener(this));

		return new SyntheticaTitledPanel(title, scrollContainer, false, false);
	}

	private void createDetailPanel() {
		pathDisplay = new PathDisplayPanel();
	}

	/**
	 * Three Yes/No rows whose text fields start empty and are filled by update.
	 */
	private void createAdvancedGrid() {
		int row = 0;
		advancedPanel = SwingUtils.createTitledGridPanel("Advanced");
		advancedPanel.setOpaque(false);

		advancedPanel.createLabel(0, row, "Show input pins in path: ", ResourceStrings2.ReportTimingInfoPanel_SHOW_INPUT_PINS_IN_PATH);
		inputPinsField = advancedPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_SHOW_INPUT_PINS_IN_PATH,
				false, false);
		row++;

		advancedPanel.createLabel(0, row, "Report unique pins: ", ResourceStrings2.ReportTimingInfoPanel_REPORT_UNIQUE_PINS);
		uniquePinsField = advancedPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_REPORT_UNIQUE_PINS,
				false, false);
		row++;

		advancedPanel.createLabel(0, row, "Report user ignored paths: ", ResourceStrings2.ReportTimingInfoPanel_REPORT_USER_IGNORED_PATHS);
		ignoredPathsField = advancedPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_REPORT_USER_IGNORED_PATHS,
				false, false);
	}

	/**
	 * Ten label and text-field rows in display order. The labels for max paths and both slack
	 * bounds are kept in fields so update can rename or hide them.
	 */
	private void createReportOptionsGrid() {
		int row = 0;

		reportOptionsPanel = SwingUtils.createTitledGridPanel("Report Options");

		reportOptionsPanel.setOpaque(false);

		reportOptionsPanel.createLabel(0, row, "Results name: ", ResourceStrings2.ReportTimingInfoPanel_RESULTS_NAME);
		resultsNameField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_RESULTS_NAME,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row, "Path delay type: ", ResourceStrings2.ReportTimingInfoPanel_PATH_DELAY_TYPE);
		pathDelayTypeField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_PATH_DELAY_TYPE,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row, "Path report format: ",
				ResourceStrings2.ReportTimingInfoPanel_PATH_REPORT_FORMAT);
		pathReportFormatField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_PATH_REPORT_FORMAT,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row, "Report unconstrained paths: ",
				ResourceStrings2.ReportTimingInfoPanel_REPORT_UNCONSTRAINED_PATHS,
				null, null);
		unconstrainedPathsField = reportOptionsPanel.createTextField(1,
				row, null, "", ResourceStrings2.ReportTimingInfoPanel_REPORT_UNCONSTRAINED_PATHS,
				false, false);
		row++;

		maxPathsLabel = reportOptionsPanel.createLabel(0, row,
				"Maximum number of paths: ", ResourceStrings2.ReportTimingInfoPanel_MAXIMUM_NUMBER_OF_PATHS);
		maxPathsField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_MAXIMUM_NUMBER_OF_PATHS,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row,
				"Number of paths per endpoint: ", ResourceStrings2.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_ENDPOINT);
		pathsPerEndpointField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_ENDPOINT,
				false, false);
		row++;

		slackGreaterLabel = reportOptionsPanel.createLabel(0, row,
				"Display paths with slack greater than: ",
				ResourceStrings2.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN);
		slackGreaterField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN,
				false, false);
		row++;

		slackLessLabel = reportOptionsPanel.createLabel(0, row,
				"Display paths with slack less than: ",
				ResourceStrings2.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_LESS_THAN);

		slackLessField = reportOptionsPanel.createTextField(1, row,
				null, "", ResourceStrings2.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_LESS_THAN,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row,
				"Number of significant digits: ", ResourceStrings2.ReportTimingInfoPanel_NUMBER_OF_SIGNIFICANT_DIGITS);
		significantDigitsField = reportOptionsPanel.createTextField(1,
				row, null, "", ResourceStrings2.ReportTimingInfoPanel_NUMBER_OF_SIGNIFICANT_DIGITS,
				false, false);
		row++;

		reportOptionsPanel.createLabel(0, row, "Sort paths by: ", ResourceStrings2.ReportTimingInfoPanel_SORT_PATHS_BY);
		sortPathsField = reportOptionsPanel.createTextField(1, row, null,
				"", ResourceStrings2.ReportTimingInfoPanel_SORT_PATHS_BY, false, false);
	}

	/**
	 * From goes in row 0, the THROUGH_ROW_COUNT Through rows in rows 1 to 20, and To in row 21.
	 * Value labels start empty, and update decides which Through rows are visible.
	 */
	private void createTargetsGrid() {
		int row = 0;

		targetsPanel = SwingUtils.createTitledGridPanel("Targets");
		targetsPanel.setOpaque(false);

		targetsPanel.createLabel(0, row, "From: ", ResourceStrings2.ReportTimingInfoPanel_FROM);
		fromLabel = targetsPanel.createLabel(1, row, "", ResourceStrings2.ReportTimingInfoPanel_FROM,
				10, true);

		row++;

		throughLabels = new ArrayList();
		throughFields = new ArrayList();

		for (int i = 0; i < THROUGH_ROW_COUNT; i++) {
			throughLabels.add(targetsPanel.createLabel(0, row, "Through: ", ResourceStrings2.ReportTimingInfoPanel_THROUGH));

			throughFields.add(targetsPanel.createLabel(1, row, "", ResourceStrings2.ReportTimingInfoPanel_THROUGH,
					10, true));

			row++;
		}

		targetsPanel.createLabel(0, row, "To: ", ResourceStrings2.ReportTimingInfoPanel_TO);
		toLabel = targetsPanel.createLabel(1, row, "", ResourceStrings2.ReportTimingInfoPanel_TO, 10, true);
	}

	/**
	 * Word-wraps the stored target strings to textWidth characters and sets them as HTML label
	 * text. It needs update to have filled fromValue, toValue and throughValues first. Only the
	 * first THROUGH_ROW_COUNT through values are wrapped, matching the rows that exist.
	 */
	public void wrapLabels(int textWidth) {
		String htmlString = Strings.wordWrap(fromValue, textWidth);
		String html = HTMLUtils.createHTMLString(htmlString);
		fromLabel.setText(html);

		htmlString = Strings.wordWrap(toValue, textWidth);
		html = HTMLUtils.createHTMLString(htmlString);
		toLabel.setText(html);

		int nThroughs = 0;
		Iterator iterator = throughValues.iterator();
		while (iterator.hasNext()) {
			String throughValue = (String) iterator.next();
			htmlString = Strings.wordWrap(throughValue, textWidth);
			html = HTMLUtils.createHTMLString(htmlString);
			((JLabel) throughFields.get(nThroughs)).setText(html);

			nThroughs++;

			if (nThroughs >= THROUGH_ROW_COUNT)
				break;
		}
	}

	/**
	 * Copies the report's parameters into each section that has been built and highlights values
	 * that differ from the dialog's defaults; a null report changes nothing.
	 */
	public void update(TimingReport timingReport) {
		if (timingReport == null)
			return;

		if (reportOptionsPanel != null) {
			DefaultLimits defaultLimits = timingReport.getTimingParams();
			// Get the report name
			resultsNameField.setText(timingReport.getName());

			// Get the path report format
			String pathReportFormat = timingReport.getTimingParams().getPathFormatName();
			pathReportFormatField.setText(pathReportFormat);
			// Highlighted unless the format equals the full-clock-expanded label, compared
			// ignoring case.
			setHighlight(pathReportFormatField,
				!pathReportFormat.equalsIgnoreCase(ReportTimingDialog.fullClockExpandedLabel()));

			// Get the path sort option
			String sortOption = defaultLimits.getSortByName();
			sortPathsField.setText(sortOption);
			// The field is hidden when the sort name is not valid, while its caption label stays
			// visible.
			sortPathsField.setVisible(Strings.isValid(sortOption));
			setHighlight(sortPathsField, !sortOption
					.equalsIgnoreCase(ReportTimingDialog.groupLabel()));

			// Check for path delay type
			String delayType = defaultLimits.getMinMax() + " "
					+ defaultLimits.getRiseFallName();
			// The min/max and rise/fall names are joined with one space, and the whole string is
			// compared, ignoring case, with a single combined default label.
			pathDelayTypeField.setText(delayType);
			setHighlight(pathDelayTypeField, !delayType
					.equalsIgnoreCase(ReportTimingDialog.minMaxRiseFallLabel()));

			// Unconstrained paths flag
			unconstrainedPathsField.setText(defaultLimits.isReportUnconstrained() ? "Yes"
					: "No");
			// Highlighted only when the flag differs from the dialog's default for unconstrained
			// paths.
			if (defaultLimits.isReportUnconstrained() != ReportTimingDialog
					.unconstrainedPathsReportedByDefault()) {
				unconstrainedPathsField.setOpaque(true);
				setHighlight(unconstrainedPathsField, true);
			}

			// Replace 'number of paths' with 'number of paths per group' when the count applies per group
			if (defaultLimits.getSortByIndex() == 1)
				maxPathsLabel.setText("Number of paths per group: ", ResourceStrings2.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_GROUP);

			// Needs a non-null count, since toString and intValue are called on it; the same holds
			// for paths per endpoint and significant digits below.
			Integer maxPathCount = defaultLimits.getMaxPaths();
			String nPaths = maxPathCount.toString();
			maxPathsField.setText(nPaths);
			maxPathsField.setVisible(Strings.isValid(nPaths));
			// Compared with the default paths per group whichever caption the row shows.
			setHighlight(maxPathsField, maxPathCount.intValue() != ReportTimingDialog.defaultPathsPerGroup());

			// Number of paths per endpoint
			Integer pathsPerEP = defaultLimits.getNumWorst();
			nPaths = pathsPerEP.toString();
			pathsPerEndpointField.setText(nPaths);
			pathsPerEndpointField.setVisible(Strings.isValid(nPaths));
			setHighlight(pathsPerEndpointField, pathsPerEP.intValue() != ReportTimingDialog.defaultPathsPerEndpoint());

			// Number of significant digits
			Integer significantDigits = defaultLimits.getSignificantDigits();
			String sDigits = significantDigits.toString();
			significantDigitsField.setText(sDigits);
			significantDigitsField.setVisible(Strings.isValid(sDigits));
			setHighlight(significantDigitsField, significantDigits.intValue() != TimingDialogUtils
						.defaultSignificantDigits());

			// Check for paths with slack greater / less
			Float slack = timingReport.getTimingParams().getMinSlackUI();
			// Slack rows are visible only when they differ from the default; each update shows or
			// hides them again.
			if (!slack.equals(DefaultLimits.getMinSlackDefault())) {
				// Float.equals compares exact values, so any difference from the default shows the
				// row. For example, a bound 0.0001 away from a default of 0 is shown as "0.000".
				String slackStr = decimalFormat.format(slack);
				slackGreaterField.setText(slackStr);
				slackGreaterLabel.setVisible(true);
				slackGreaterField.setVisible(true);
				setHighlight(slackGreaterField, true);
			} else {
				slackGreaterLabel.setVisible(false);
				slackGreaterField.setVisible(false);
			}

			// Same rule for the upper slack bound, using the less-than row.
			slack = timingReport.getTimingParams().getMaxSlackUI();
			if (!slack.equals(DefaultLimits.getMaxSlackDefault())) {
				String slackStr = decimalFormat.format(slack);
				slackLessField.setText(slackStr);
				slackLessLabel.setVisible(true);
				slackLessField.setVisible(true);
				setHighlight(slackLessField, true);
			} else {
				slackLessLabel.setVisible(false);
				slackLessField.setVisible(false);
			}
		}

		// Each advanced flag shows Yes or No and is highlighted when it differs from the dialog's
		// matching default.
		if (advancedPanel != null) {
			boolean isShowInputPinsInPath = timingReport.getTimingParams()
					.isInputPins();
			inputPinsField.setText(isShowInputPinsInPath ? "Yes" : "No");
			setHighlight(inputPinsField, isShowInputPinsInPath != ReportTimingDialog.showInputPinsByDefault());

			boolean isShowUniquePins = timingReport.getTimingParams()
					.isUniquePins();
			uniquePinsField.setText(isShowUniquePins ? "Yes" : "No");
			setHighlight(uniquePinsField, isShowUniquePins != ReportTimingDialog.uniquePinsByDefault());

			boolean isReportUserIgnoredPaths = timingReport.getTimingParams()
					.isReportUserIgnored();
			ignoredPathsField.setText(isReportUserIgnoredPaths ? "Yes"
					: "No");
			setHighlight(ignoredPathsField, isReportUserIgnoredPaths != ReportTimingDialog.userIgnoredPathsByDefault());
		}


		// Refreshes the path display from the report's result type and updated timing parameters,
		// using the floorplan taken at construction.
		if (pathDisplay != null) {
			pathDisplay.updateFromReport(floorplan, timingReport.getResultType(), timingReport.getUpdateTimingParams());
		}

		if (targetsPanel != null) {
			DefaultLimits defaultLimits = timingReport.getTimingParams();

			// Index 0 of getTargetList is used as the From list and only its first entry is shown,
			// so that list must hold at least one entry. Index 1 gives every Through entry and
			// index 2 the To list.
			fromValue = (String) PathListUtils
					.getTargetList(defaultLimits.getCmdStr(), 0)
					.get(0);
			fromLabel.setText(fromValue);
			fromLabel.setVisible(Strings.isValid(fromValue));
			setHighlight(fromLabel, !fromValue.equalsIgnoreCase(ReportTimingDialog.notApplicableLabel()));

			throughValues = PathListUtils.getTargetList(defaultLimits
					.getCmdStr(), 1);
			// Every Through row is hidden first, so rows left from an earlier report with more
			// throughs do not stay visible.
			for (int i = 0; i < THROUGH_ROW_COUNT; i++) {
				((HLabel) throughLabels.get(i)).setVisible(false);
				((JLabel) throughFields.get(i)).setVisible(false);
			}

			// Fills rows in order, one per through value, and stops at THROUGH_ROW_COUNT: 3 values
			// show rows 0 to 2, while 25 values fill all 20 and drop the last 5. A row's caption
			// is shown even when its value is not valid and the value label stays hidden.
			int nThroughs = 0;
			Iterator iterator = throughValues.iterator();
			while (iterator.hasNext()) {
				String throughValue = (String) iterator.next();
				((JLabel) throughFields.get(nThroughs)).setText(throughValue);

				((HLabel) throughLabels.get(nThroughs)).setVisible(true);
				((JLabel) throughFields.get(nThroughs)).setVisible(Strings.isValid(throughValue));
				setHighlight((JComponent) throughFields.get(nThroughs),
						!throughValue.equalsIgnoreCase(ReportTimingDialog.notApplicableLabel()));

				nThroughs++;

				if (nThroughs >= THROUGH_ROW_COUNT)
					break;
			}

			// As with From, only the first entry of the To list is shown.
			toValue = (String) PathListUtils.getTargetList(defaultLimits
					.getCmdStr(), 2).get(0);
			toLabel.setText(toValue);
			toLabel.setVisible(Strings.isValid(toValue));
			setHighlight(toLabel, !toValue.equalsIgnoreCase(ReportTimingDialog.notApplicableLabel()));
		}
	}

	public void onButtonClick(JideButton button) {
	}
}
