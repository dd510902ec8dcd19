/*
 * Shows the interconnect mode and speed grade that a timing report used, and highlights each one
 * that differs from the design's default. The constructor lays out two label-and-field rows, each
 * with a gap cell in column 2. updateFromReport fills them for path-result and summary reports and
 * hides the whole panel for any other report kind.
 */
package ui.views.pathreport;

import java.awt.GridBagConstraints;

import javax.swing.SwingConstants;

import ui.data.PAFloorplan;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport2;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.timing.report.paths.options.ReportTimingInfoPanel;

/**
 * A panel that displays option settings aspects applied to the timing report (ex: Interconnect).
 */
public class PathDisplayPanel extends GridPanel {

    private ResourceTextField interconnectField;
    private ResourceTextField speedGradeField;

    public PathDisplayPanel() {
        setBorder(new TitledBorder2("Timer Settings"));
        setOpaque(false);
        int yPos = 0;
        /* row */ addComponent(0, yPos, 1, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, 0, new HLabel("Interconnect: ", SwingConstants.TRAILING, ResourceStrings.DelayOptionsGroupPanel_INTERCONNECT));
        interconnectField = createTextField(1, yPos, null, "", ResourceStrings.DelayOptionsGroupPanel_INTERCONNECT, false, false);
        addGap(2, yPos++);
        /* row */ addComponent(0, yPos, 1, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, 0, new HLabel("Speed grade: ", SwingConstants.TRAILING, ResourceStrings.DelayOptionsGroupPanel_SPEED_GRADE));
        speedGradeField = createTextField(1, yPos, null, "", ResourceStrings.DelayOptionsGroupPanel_SPEED_GRADE, false, false);
        addGap(2, yPos);
    }

    /**
     * Displays the timer settings of the {@link TimingReport2} being reported on; hidden for other
     * kinds of reports.
     */
    public void updateFromReport(PAFloorplan floorplan, ReportKind reportType, TimingReport2 results) {
        if (reportType == ReportKind.REPORT_TIMING_PATH_RESULTS || reportType == ReportKind.TIMING_SUMMARY_RESULTS) {
            setVisible(true);
            // interconnect:
            String interconnect = results.getDelayModeName();
            interconnectField.setText(interconnect);
            // The expected mode is "Actual" for a routed design and "Estimated" otherwise; the
            // comparison ignores case, so "actual" counts as the default.
            String defaultInterconnect = floorplan.getDesign().isRouted() ? "Actual" : "Estimated";
            ReportTimingInfoPanel.setHighlight(interconnectField, !interconnect.equalsIgnoreCase(defaultInterconnect));

            // speed grade:
            String speedGrade = results.getSpeedGrade();
            // Highlighting is decided on the raw grade before the suffix is appended; if the
            // report and device grades are both 2, the field reads "2 (default)" with no
            // highlight, while 1 against a device grade of 2 is shown highlighted as "1".
            ReportTimingInfoPanel.setHighlight(speedGradeField, !speedGrade.equals(floorplan.getDeviceInfo().getSpeedGrade()));
            if (speedGrade.equals(floorplan.getDeviceInfo().getSpeedGrade())) {
                speedGrade += " (default)";
            }
            speedGradeField.setText(speedGrade);
        } else {
            // results is not read in this branch, so other report kinds need not supply one.
            setVisible(false);
        }
    }
}
