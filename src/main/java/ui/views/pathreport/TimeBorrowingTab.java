/*
 * Lists a path's time borrowing contributions in an HTML popup tab. The path's BorrowingInfo fills
 * a description vector and a value vector. getComponent walks both in step, printing one row per
 * description with its value in nanoseconds, and wraps the table with the time-borrowing help
 * topic.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.timing.BorrowingInfo;
import ui.data.timing.TimingPath;
import ui.resource.HelpTopicKey;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Lists the time borrowing contributions of a path
 */
class TimeBorrowingTab
    implements DelayInfo
{
    final TimingPath path;

    TimeBorrowingTab(TimingPath path)
    {
        this.path = path;
    }

    @Override
    public Component getComponent()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("<table border=\"1\">");

        BorrowingInfo borrowing = path.getBorrowing();
        StringVector descriptions = new StringVector();
        FloatVector contributions = new FloatVector();

        // populate fills both vectors. The loop is driven by the descriptions, so each description
        // needs a matching contribution at the same position, and any extra contributions are not
        // shown.
        borrowing.populate(descriptions, contributions);

        StringIterator descIter = descriptions.createIter();
        FloatIterator contribIter = contributions.createIter();

        while (descIter.hasNext()) {
            buff.append("<tr><td>").append(descIter.next()).append("</td><td>").append(PathReportTableView.delayFormat.format(contribIter.next())).append("ns").
                append("</td></tr>");
        }
        buff.append("</table>");

        String title = "Time Borrowing";
        return PopupContainer.createHtmlComponent(buff.toString(), HelpTopicKey.PathReportTableView_TIME_BORROWING);
    }

    @Override
    public String getTitle()
    {
        return "Time Borrowing";
    }
}
