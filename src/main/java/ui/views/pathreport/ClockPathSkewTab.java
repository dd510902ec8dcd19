/*
 * Renders the terms behind a path's clock path skew as an HTML popup tab. The path's own
 * description is the heading row, followed by the summed destination and source clock delays and,
 * when the path has one, the clock pessimism removal. getComponent builds the markup afresh from
 * the stored TimingPath on each call. It passes the markup with the clock-path-skew help topic to
 * PopupContainer.createHtmlComponent.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.TimingPath;
import ui.resource.HelpTopicKey;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Shows the equation behind the Clock Path Skew value
 */
class ClockPathSkewTab
    implements DelayInfo
{
    final TimingPath path;

    ClockPathSkewTab(TimingPath path)
    {
        this.path = path;
    }

    @Override
    public Component getComponent()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("<table border=\"1\">");

        String desc = path.getDescription();
        buff.append("<tr><td colspan=\"2\">").append(desc).append("</td></tr>");

        //DCD
        buff.append("<tr><th>Destination Clock Delay (DCD)</th>");
        // Both delays are sums taken from the path and printed in nanoseconds with the shared
        // delayFormat.
        buff.append("<td>").append(PathReportTableView.delayFormat.format(path.getDstClockDelaySum())).append("ns").append("</td></tr>");

        //SCD
        buff.append("<tr><th>Source Clock Delay (SCD)</th>");
        buff.append("<td>").append(PathReportTableView.delayFormat.format(path.getSrcClockDelaySum())).append("ns").append("</td></tr>");

        //CPR
        if (path.hasCrpr()) {
            buff.append("<tr><th>Clock Pessimism Removal (CPR)</th>");
            buff.append("<td>").append(PathReportTableView.delayFormat.format(path.getCrpr())).append("ns").append("</td></tr>");
        }
        buff.append("</table>");
        buff.append("<p><b>Clock Pessimism Removal (CPR)</b> is the removal of artificially induced pessimism from the common clock path between launching startpoint and capturing endpoint.</p>");

        String desc2 = "Clock Path Skew";
        return PopupContainer.createHtmlComponent(buff.toString(), HelpTopicKey.PathReportTableView_CLOCK_PATH_SKEW);
    }

    @Override
    public String getTitle()
    {
        return "Clock Path Skew Equation";
    }

}
