/*
 * Routes clicks from a PlotSettingsPanel's scan-rate and track-time radio buttons to the matching
 * command handler, reading the panel's package-private fields directly.
 */
package ui.views.sysmon2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.sysmon.chart.PlotView;

class PlotSettingsListener implements ActionListener
{
    final PlotSettingsPanel panel;

    PlotSettingsListener(PlotSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // PlotView's static session and active view are set from the panel's attached target and
        // plot view before any command runs, even when the source matches no button.
        PlotView.setLabSession(panel.target);
        PlotView.setActiveView(panel.plotView);

        Object obj = actionEvent.getSource();
        // The source is compared against every button of both groups, so one class serves both
        // listeners the panel creates; a source that matches none runs nothing.
        if (obj.equals(panel.rate1sButton))
        {
            panel.rate1sCommand.runCommand();
        }
        else if (obj.equals(panel.rate5sButton))
        {
            panel.rate5sCommand.runCommand();
        }
        else if (obj.equals(panel.rate10sButton))
        {
            panel.rate10sCommand.runCommand();
        }
        else if (obj.equals(panel.rate30sButton))
        {
            panel.rate30sCommand.runCommand();
        }
        else if (obj.equals(panel.rate1mButton))
        {
            panel.rate1mCommand.runCommand();
        }
        else if (obj.equals(panel.manualButton))
        {
            panel.manualScanCommand.runCommand();
        }

            // PlotView track time
        else if (obj.equals(panel.trackTime1mButton))
        {
            panel.trackTime1mCommand.runCommand();
        }
        else if (obj.equals(panel.trackTime5mButton))
        {
            panel.trackTime5mCommand.runCommand();
        }
        else if (obj.equals(panel.trackTime10mButton))
        {
            panel.trackTime10mCommand.runCommand();
        }
        else if (obj.equals(panel.trackTime20mButton))
        {
            panel.trackTime20mCommand.runCommand();
        }
    }
}
