/*
 * Explains a path's slack in an HTML popup tab. Bus-skew paths show the requirement and the actual
 * bus skew. Other paths show required and arrival time, signed so that adding the two printed
 * values gives the slack for both setup and hold checks. The markup goes to
 * PopupContainer.createHtmlComponent with the slack help topic.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.TimingPath;
import ui.resource.HelpTopicKey;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Shows the equation behind the slack value
 */
class SlackTab
    implements DelayInfo
{
    final TimingPath path;

    SlackTab(TimingPath path)
    {
        this.path = path;
    }

    @Override
    public Component getComponent()
    {
        String desc;
        StringBuilder buff = new StringBuilder();

        // Bus-skew slack is requirement minus actual bus skew; for example, requirement 1.0 and
        // skew 0.3 give 0.7.
        if (path.isBusSkew()) {
            //Requirement-Actual Bus Skew
            desc = "Requirement - Actual Bus Skew";
            buff.append("<table border=\"1\">");
            buff.append("<tr><td colspan=\"2\">").append(desc).append("</td></tr>");

            //Requirement
            buff.append("<tr><th>Requirement</th>");
            buff.append("<td>").append(PathReportTableView.delayFormat.format(path.getRequirement())).append("ns").append("</td></tr>");

            //Actual Bus Skew
            buff.append("<tr><th>Actual Bus Skew</th>");
            Float actualSkew = path.getActualBusSkew();
            buff.append("<td>").append(PathReportTableView.delayFormat.format(actualSkew)).append("ns").append("</td></tr>");
            buff.append("</table>");

        } else {

            desc = path.isHoldCheck() ? "Arrival Time - Required Time" : "Required Time - Arrival Time";
            // opt flips the signs for hold checks. Setup with required 5.0 and arrival 4.2 prints
            // rows 5.0 and -4.2, which sum to 0.8 = required - arrival. Hold with required 0.3 and
            // arrival 0.5 prints -0.3 and 0.5, which sum to 0.2 = arrival - required.
            int opt = path.isHoldCheck() ? -1 : 1;

            buff.append("<table border=\"1\">");
            buff.append("<tr><td colspan=\"2\">").append(desc).append("</td></tr>");

            //RT
            buff.append("<tr><th>Required Time</th>");
            buff.append("<td>").append(PathReportTableView.delayFormat.format(opt * path.getRequiredTime())).append("ns").append("</td></tr>");

            //AT
            buff.append("<tr><th>Arrival Time</th>");
            Float arrivalTime = -opt * path.getGuiArrivalTime();
            buff.append("<td>").append(PathReportTableView.delayFormat.format(arrivalTime)).append("ns").append("</td></tr>");

            buff.append("</table>");
        }

        String title = "Slack";
        return PopupContainer.createHtmlComponent(buff.toString(), HelpTopicKey.PathReportTableView_SLACK);
    }

    @Override
    public String getTitle()
    {
        return "Slack Equation";
    }
}
