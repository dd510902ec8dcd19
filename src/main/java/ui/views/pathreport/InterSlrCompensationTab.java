/*
 * Produces the inter-SLR compensation popup tab for one TimingPath. For paths that are not bus
 * skew, it lays out an HTML table headed by the InterSlrData heading. The rows come from walking
 * the data's breakout entries in iterator order, one row per item. Bus-skew paths get no table.
 * Every variant ends with the same explanatory paragraph and is wrapped by
 * PopupContainer.createHtmlComponent with the inter-SLR help topic.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.BreakoutItem;
import ui.data.timing.BreakoutItemIterator;
import ui.data.timing.InterSlrData;
import ui.data.timing.TimingPath;
import ui.resource.HelpTopicKey;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Shows the inter-SLR compensation breakdown of a path
 */
class InterSlrCompensationTab
    implements DelayInfo
{
    final TimingPath path;

    InterSlrCompensationTab(TimingPath path)
    {
        this.path = path;
    }

    @Override
    public Component getComponent()
    {

        StringBuilder buff = new StringBuilder();

        //Add the stuff for path that is not bus skew
        if (!path.isBusSkew()) {
            InterSlrData inter_slr_data = path.getInterSlrData();
            String equation = inter_slr_data.getHeading();

            buff.append("<table border=\"1\">");
            buff.append("<tr><td colspan=\"2\">").append(equation).append("</td></tr>");

            BreakoutItemIterator iter = inter_slr_data.getEntries().createIterator();
            while (iter.hasNext()) {
                BreakoutItem item = iter.nextItem();
                // Each row reads as the item title with its abbreviation in brackets, for example
                // "Title (ABBR)", followed by the formatted value.
                buff.append("<tr><td>").append(item.getTitle()).append(" (").append(item.getAbbreviation()).append(")").append("</td><td>").append(PathReportTableView.delayFormat.format(item.getValue()));
                // The "ns" suffix is added only when isUnitless returns false. Items for which it
                // returns true are printed with no suffix.
                if (!item.isUnitless())
                    buff.append("ns");
                buff.append("</td></tr>");
            }
            buff.append("</table>");
        }

        buff.append("<p><b>Inter-SLR Compensation</b> is the calculation to account for minor PVT (Process, Voltage and Temperature) differences for paths that cross from one SLR to another in an SSI device.</p>");

        String title = "Inter-SLR Compensation";
        return PopupContainer.createHtmlComponent(buff.toString(), HelpTopicKey.PathReportTableView_INTER_SLR_COMPENSATION);
    }

    @Override
    public String getTitle()
    {
        return "Inter-SLR Compensation";
    }
}
