/*
 * Builds the popup content for a path's clock uncertainty as an HTML table. The first row holds
 * the uncertainty equation text and spans both columns. Below it is one labelled row for each
 * uncertainty component the timing path reports. Each component row takes its header from the
 * matching PathReportColumn title, and its value from PathReportTableView.delayFormat with an ns
 * suffix. PopupContainer.createPlainContent then turns the finished markup into the component the
 * popup displays.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.TimingPath;
import ui.resource.PAResourceKey2;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Keeps the path it was built from and reads that path only inside getComponent, so the table
 * shows the path's values at the moment the popup is built.
 */
class ClockUncertaintyEquation implements DelayInfo {
    final TimingPath timing;
    ClockUncertaintyEquation(TimingPath timing) {
        this.timing = timing;
    }
    @Override
    public Component getComponent() {
        StringBuilder buf = new StringBuilder();
        buf.append("<table border=\"1\">");
        // The equation cell spans both columns so it sits as a heading above the header and value
        // pairs that follow.
        buf.append("<tr><td colspan=\"2\">").append(timing.getClockUncertaintyEquation()).append("</td></tr>");
        // Each component row is added only when the path has that component, so a path with none
        // of them yields a table holding just the equation row.
        if(timing.hasSystemJitter()) {
            buf.append("<tr><th>").append(PathReportColumn.System_Jitter.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getSystemJitter())).append("ns").append("</td></tr>");
        }
        if(timing.hasInputJitter()) {
            buf.append("<tr><th>").append(PathReportColumn.Input_Jitter.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getInputJitter())).append("ns").append("</td></tr>");
        }
        if(timing.hasDiscreteJitter()) {
            buf.append("<tr><th>").append(PathReportColumn.Discrete_Jitter.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getDiscreteJitter())).append("ns").append("</td></tr>");
        }
        if(timing.hasClockJitter()) {
            buf.append("<tr><th>").append(PathReportColumn.Clock_Jitter.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getClockJitter())).append("ns").append("</td></tr>");
        }
        if(timing.hasPhaseError()) {
            buf.append("<tr><th>").append(PathReportColumn.Phase_Error.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getPhaseError())).append("ns").append("</td></tr>");
        }
        if(timing.hasPhaseJitter()) {
            buf.append("<tr><th>").append(PathReportColumn.Phase_Jitter.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getPhaseJitter())).append("ns").append("</td></tr>");
        }
        if(timing.hasDutyCycleDistortion()) {
            buf.append("<tr><th>").append(PathReportColumn.Duty_Cycle_Distortion.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getDutyCycleDistortion())).append("ns").append("</td></tr>");
        }
        if(timing.hasUserClockUncertainty()) {
            buf.append("<tr><th>").append(PathReportColumn.USER_CLOCK_UNCERTAINTY.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getUserClockUncertainty())).append("ns").append("</td></tr>");
        }
        if(timing.hasSpreadSpectrumDistortion()) {
            buf.append("<tr><th>").append(PathReportColumn.Spread_Spectrum.getTitle()).append("</th>");
            buf.append("<td>").append(PathReportTableView.delayFormat.format(timing.getSpreadSpectrumDistortion())).append("ns").append("</td></tr>");
        }
        buf.append("</table>");
    	String windowTitle = "Clock Uncertainty Equation";
		// The HTML string and the resource key are handed to PopupContainer, which builds the
		// Swing component that is returned.
		return PopupContainer.createPlainContent(buf.toString(), PAResourceKey2.PathReportTableView_CLOCK_UNCERTAINTY_EQUATION);
    }

	@Override
	public String getTitle() {
		// Fixed text that does not depend on the path.
		return "Clock Uncertainty Equation";
	}
}
