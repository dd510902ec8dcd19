/*
 * Split pane for the waveform panel with empty insets. After the first layout that gives a divider
 * location, it queues the panel's pending divider restore. It also holds the name/value panel's
 * inner divider steady across a drag.
 */
package ui.views.waveform;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Insets;

import javax.swing.SwingUtilities;

import ui.utils.jide.ThemedSplitPane;
import ui.views.waveform.helpers.WaveformConstants;

class WaveformSplitPane extends ThemedSplitPane {

    final WaveformPanel panel;

    WaveformSplitPane(WaveformPanel panel, int orientation) {
        super(orientation);
        this.panel = panel;
    }

    @Override
    public Insets getInsets() {
        return WaveformConstants.EMPTY_INSETS;
    }

    // Override the doLayout() method, to restore the divider location
    @Override
    public void doLayout() {
        super.doLayout();
        // Runs at most once, because the task is cleared right after it is queued. It waits until
        // divider 0 reports a location other than -1.
        if (panel.pendingLayoutTask != null && getDividerLocation(0) != -1) {
            SwingUtilities.invokeLater(panel.pendingLayoutTask);
            panel.pendingLayoutTask = null;
        }
    }

    @Override
    protected void finishDraggingTo(JideSplitPaneDivider divider, int state) {
        // Store the old divider location
        int expectedDividerLocation = panel.nameValuePanel.getDividerLocation();

        super.finishDraggingTo(divider, state);

        // Set the divider location for the name value panel
        panel.nameValuePanel.setDividerLocation(expectedDividerLocation);
    }
}
