/*
 * Supplies the title and content of the delay description popup. The content panel is built only
 * when requested, from the row looked up by index at that moment. createEditor passes the delay's
 * link URL as delayName, and the panel uses it as its datasheet link.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.TimingObject;
import ui.utils.jide.popup.DelayInfo;

class DelayDescriptionSupplier implements DelayInfo {

    DelayDescriptionSupplier(TimingReportModel outer, int rowIndex,
            String delayName, Component parent) {
        this.outer = outer;
        this.rowIndex = rowIndex;
        this.delayName = delayName;
        this.parent = parent;
    }

    @Override
    public String getTitle() {
        return "Timing Delay Description";
    }

    @Override
    public Component getComponent() {
        TimingObject aRow = outer.getTimingItemAt(rowIndex);
        return outer.createDelayDescriptionPanel(aRow, delayName, parent);
    }
    final int rowIndex;
    final String delayName;
    final Component parent;
    final TimingReportModel outer;
}
