/*
 * Shows how far a capture has progressed. A read-only "Window N of M" field, a "Window sample K of
 * D" field and a state box used as a progress bar sit in stacked grid rows. The constructor builds
 * the rows once. update reads the owner's shared device each time and rewrites the texts and the
 * bar, so it needs the owner's device to be set. cleanup releases the state box and is called from
 * the owner's cleanup.
 */
package ui.views.ila.probes;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import org.jdesktop.swingx.HorizontalLayout;

import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.TitledSeparator;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Capture status panel: shows the current window, the sample within it and
 * a progress bar.
 */
class CaptureStatusPanel extends GridPanel {

    private ResourceTextField windowCountField;
    private ResourceTextField sampleCountField;
    private StateBox progressBar;

    final TriggerCapturePanel owner;

    public CaptureStatusPanel(TriggerCapturePanel owner) {
        super(false);
        this.owner = owner;

        int row = 0;
        TitledSeparator space = new TitledSeparator("");
        addComponent(0, row++, space, true);
        JPanel iPanel1 = new JPanel();
        iPanel1.setLayout(new HorizontalLayout(5));
        iPanel1.add(new HLabel("<html><b>Capture status</b> - </html>", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_CAPTURE_STATUS));
        windowCountField = new ResourceTextField(
                "Window count", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_WINDOW_COUNT);
        windowCountField.setEditable(false);
        windowCountField.setBackground(Color.WHITE);
        iPanel1.add(windowCountField);
        addComponent(0, row++, iPanel1, true);

        JPanel progressBarPanel = new JPanel(new VerticalFlowLayout(0));
        progressBarPanel.setBackground(Color.WHITE);
        sampleCountField = new ResourceTextField(
                "Window sample count", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_WINDOW_SAMPLE_COUNT);
        sampleCountField.setEditable(false);
        sampleCountField.setBackground(Color.WHITE);
        progressBar = new StateBox(ProbeItem.IDLE, true);
        progressBarPanel.add(sampleCountField);
        addComponent(0, row++, progressBarPanel, true);

        JPanel iPanel = new JPanel(new BorderLayout());
        iPanel.add(progressBar, BorderLayout.WEST);
        addComponent(0, row, iPanel, true);
    }

    /**
     * Update sample count, window count and progress from the device status.
     */
    public void update() {
        // The status is upper-cased and compared with "IDLE". When idle, the configured window
        // count and data depth are used; any other status uses the live status values.
        boolean isIdle = owner.device.getStatus().toUpperCase().equals("IDLE");

        long sampleCnt = owner.device.getSampleCount();
        // Both counts are raised to at least 1, so the divisions below never divide by zero.
        int windowCnt = Math.max(isIdle ?
                owner.device.getWindowCount() :
                owner.device.getStatusWindowCount(), 1);
        long windowSampleCnt = Math.max(isIdle ?
                owner.device.getCaptureDataDepth() :
                owner.device.getStatusDataDepth(), 1L);
        // The current window is one past the number of whole windows already filled, capped at the
        // window count. Example: 2500 samples, depth 1024 and 4 windows give 2500/1024+1 = 3, so
        // the field reads "Window 3 of 4" and percent is 75. With 4096 samples the raw 5 is capped
        // to 4.
        long winCnt = Math.min((sampleCnt / windowSampleCnt) + 1, windowCnt);
        int percent = (int) ((100 * winCnt) / windowCnt);
        windowCountField.setText("Window " + Long.toString(winCnt) + " of " + windowCnt);

        // This is the number of samples in the current window. With 2500 samples in window 3 it is
        // 2500 - 2*1024 = 452. At the cap (4096 samples) it is 1024, so the field reads "1024 of
        // 1024" rather than 0.
        long sampleCntInWin = sampleCnt - ((winCnt - 1) * windowSampleCnt);
        sampleCountField.setText("Window sample " +
                sampleCntInWin + " of " + windowSampleCnt);

        long totalSamples = windowSampleCnt * windowCnt;
        int indicatorValue = (totalSamples > 0) ?
                (int) ((100L * owner.device.getSampleCount()) / totalSamples) : 0;

        if (!progressBar.isRunning()) {
            progressBar.updateState(BoxState.RUNNING);
            progressBar.setIndeterminate(false);
        }
        if (!isIdle) {
            if (!progressBar.isRunning()) {
                progressBar.updateState(BoxState.RUNNING);
                progressBar.setIndeterminate(false);
            }
            // The bar shows the percentage through the current window, e.g. 452*100/1024 = 44.
            // When idle, the bar is set to NOT_RUN instead.
            int val = windowSampleCnt > 0 ? (int) ((100 * sampleCntInWin) / windowSampleCnt) : 0;
            progressBar.setProgressValue(val);
        } else progressBar.updateState(BoxState.NOT_RUN);
    }

    /**
     * Clean up this object.
     */
    @Override
    public void cleanup() {
        progressBar.cleanup();
    }
}
