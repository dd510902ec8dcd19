package ui.dlg.ipsettings;

import com.jidesoft.swing.JideButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;

/**
 * Blocks a click on the page button while a long task is running.
 */
class LongTaskClickGuard extends MouseAdapter {
    
    final ProjectSettingsDialog dialog;
    final JideButton button;

    LongTaskClickGuard(ProjectSettingsDialog dialog, JideButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    /**
     * While a long task runs, and outside waveform standalone mode, the press is consumed and the
     * button disabled, so the page does not switch.
     */
    public void mousePressed(MouseEvent event) {
        if (button.isEnabled() && HSystem.isLongTaskRunning() && !HSystem.isWaveformStandaloneMode()) {
            button.setEnabled(false); 
            event.consume();
            HSystem.checkLongTaskRunning(dialog);
            // re-enable the button once pending events have been processed
            SwingUtilities.invokeLater(()-> {button.setEnabled(true);});
        }
    }

}
