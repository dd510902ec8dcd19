/*
 * Reacts to a pick in the channel combo of a SioRealTimePlotsView: the chosen key is looked up in
 * the view's channelMap, and when it maps to a plot, that plot becomes the view's channel and is
 * shown.
 */
package ui.views.realtime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.utils.Strings;

class ChannelSelectionListener implements ActionListener {
    final SioRealTimePlotsView view;

    ChannelSelectionListener(SioRealTimePlotsView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent ae) {
        // change selected channel
        String s = view.channelCombo.getSelectedValue();
        if (Strings.isValid(s)) {
            LabtoolPlot plot = (LabtoolPlot) view.channelMap.get(s);
            if (plot != null) {
                view.channel = plot;
                view.showChannel();
            }
        }
    }
}
