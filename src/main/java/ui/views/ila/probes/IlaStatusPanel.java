/*
 * Shows a read-only status line for one hardware ILA core, which is looked up again by name on
 * every refresh instead of being held. The constructor builds a status row and a hidden capture
 * row, then calls refreshStatus. refreshStatus copies the core's status text and, when the status
 * is not idle, appends the sample count measured against the total capture capacity.
 */
package ui.views.ila.probes;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Displays the ILA status for a single HW ILA core.
 */
public class IlaStatusPanel extends JPanel {
    private ResourceTextField statusField;
    private JPanel capturePanel;
    private JTextField captureStatusField;
    /**
     * Only the name is kept, so each refresh sees the core's current state; if the lookup finds no
     * core, refreshStatus returns and the last text stays.
     */
    private String coreName;

    public IlaStatusPanel(DeviceOptions core) {
        super(new BorderLayout());
        coreName = core.getName();

        JPanel statusPanel = new JPanel(new BorderLayout(0, 0));
        statusPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                SwingUtils.createEmptyBorder(0, 10, 0, 0)));
        HLabel statusLabel = new HLabel("ILA Status:", PaResourceKeysTtoZ.WaveformIlaStatusPanel_ILA_STATUS);
        statusPanel.add(statusLabel, BorderLayout.WEST);
        statusField = new ResourceTextField("Idle", PaResourceKeysTtoZ.WaveformIlaStatusPanel_IDLE);
        statusField.setEditable(false);
        statusPanel.add(statusField, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.CENTER);

        capturePanel = new JPanel(new BorderLayout());
        // Hidden until refreshStatus sees a non-idle status, and hidden again whenever the core
        // reports idle.
        capturePanel.setVisible(false);
        HLabel captureLabel = new HLabel("Capture Status:", PaResourceKeysTtoZ.WaveformIlaStatusPanel_CAPTURE_STATUS);
        capturePanel.add(captureLabel, BorderLayout.WEST);
        captureStatusField = new ResourceTextField("Idle", PaResourceKeysTtoZ.WaveformIlaStatusPanel_IDLE);
        captureStatusField.setEditable(false);
        capturePanel.add(captureStatusField, BorderLayout.CENTER);

        refreshStatus();
    }

    public void refreshStatus() {
        DeviceOptions core = LabTools.findHwIlaByName(coreName);
        if(core == null)
            return;

        String status = core.getStatus();
        // The comparison ignores case, so "Idle", "idle" and "IDLE" all count as idle.
        boolean statusIdle = status.toUpperCase().equals("IDLE");

        boolean showCaptureStatus = !statusIdle;

        capturePanel.setVisible(showCaptureStatus);

        statusField.setText(status);

        if(showCaptureStatus) {
            // This branch runs only when the status is not idle, so statusIdle is false here and
            // the status window count and status data depth are the values read.
            int windowCount = statusIdle ? core.getWindowCount() : core.getStatusWindowCount();
            long dataDepth = statusIdle ? core.getCaptureDataDepth() : core.getStatusDataDepth();
            // Counts below 1 are clamped to 1, so the capacity is never zero; for example, 2
            // windows of depth 4096 with 5917 samples shows "(5917 out of 8192 samples)".
            int windows = windowCount > 1 ? windowCount: 1;
            long depth = dataDepth > 1 ? dataDepth: 1;

            statusField.setText(status + " (" + Long.toString(core.getSampleCount()) +
                                                " out of " +
                                                Long.toString(depth * windows) + " samples)"); //5917 out of 8192 samples
            // Moves the caret to the start so the beginning of the longer text stays in view.
            statusField.setCaretPosition(0);
        }

    }
}
