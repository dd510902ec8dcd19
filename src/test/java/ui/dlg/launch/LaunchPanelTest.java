/*
 * Builds LaunchPanel in a bare JDialog after the environment and look and feel are set up, and
 * finds its buttons by their labels. One test checks what setMultipleRunsAndSave stores, read back
 * through ExperimentUtils.isRemoteLaunch. The other checks that the job count shown comes from the
 * LAUNCH_NUM_JOBS preference.
 */
package ui.dlg.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;
import ui.data.experiment.ExperimentUtils;
import ui.frmwork.Preferences;
import ui.utils.lnf.HLookAndFeel;

/**
 * Create Runs wizard: the launch options page's Next saves the panel's choices for multiple runs
 * (setMultipleRunsAndSave), where the launch of the created runs reads them; the panel opens with
 * the saved number of jobs.
 */
class LaunchPanelTest {

    /**
     * Depth-first search for the first button whose text equals the label exactly. It returns null
     * when nothing matches, so if a label changes the caller fails with a NullPointerException.
     */
    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    @Test
    void launchChoicesSavedForMultipleRunsReachTheLaunch() {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        LaunchPanel panel = new LaunchPanel(new JDialog());
        AbstractButton scriptsOnly = button(panel, "Generate scripts only");
        scriptsOnly.setSelected(true);
        panel.setMultipleRunsAndSave(true);
        // With "Generate scripts only" chosen and saved, isRemoteLaunch(true) reports true.
        assertTrue(ExperimentUtils.isRemoteLaunch(true));
        button(panel, "Launch runs on local host: ").setSelected(true);
        // Saving again after switching to the local host overwrites the earlier choice.
        panel.setMultipleRunsAndSave(true);
        assertFalse(ExperimentUtils.isRemoteLaunch(true));
    }

    /** Launch Runs opens with the number of jobs the user chose last, not half the processors. */
    @Test
    void numberOfJobsIsTheLastChoice() {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        // The processor count can never equal half of itself, so the two cases cannot be confused:
        // with 8 processors the default would be 4 and the stored value is 8.
        int last = Runtime.getRuntime().availableProcessors();
        Preferences.getInstance().setPreference("LAUNCH_NUM_JOBS", last);
        assertEquals(last, new LaunchPanel(new JDialog()).getJobCount());
    }
}
