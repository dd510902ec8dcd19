/*
 * Each time the timer fires on a view that is still alive, it may ask the user whether to
 * auto-detect serial I/O links for IBERT cores, and it runs the AUTO_DETECT_SIO_LINKS command when
 * the stored preference allows it. Both preferences default to true when they have never been set.
 */
package ui.views.hardware;

import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.resource.PAResourceEtoH;
import ui.utils.HTimer;

class AutoDetectSioTimer extends HTimer {
    final HardwareView view;

    AutoDetectSioTimer(HardwareView view, int delay, boolean repeats, boolean isSwing, String name) {
        super(delay, repeats, isSwing, name);
        this.view = view;
    }

    @Override
    public void timerActionPerformed() {

        // Once the view is dead, the tick shows no dialog and runs no command.
        if (view.isDead()) {
            return;
        }

        boolean promptId = Preferences.getInstance().getPreference("PROMPT_AUTO_DETECT_SIO_LINKS", true);

        if (promptId) {
            PreferenceConfirmDialog dlg = new PreferenceConfirmDialog(view.planAheadTab.getTopLevelFrame(),
                3, "Do you want to auto-detect serial I/O links for IBERT cores?",
                "PROMPT_AUTO_DETECT_SIO_LINKS", "Auto-detect Serial I/O Links", false, DialogOption.YES_NO_OPTION,
                PAResourceEtoH.HardwareView_DO_YOU_WANT_TO_AUTO_DETECT_SERIAL_IO);
            dlg.showDialog();
            // The answer is saved before the check below, so the user's choice takes effect on
            // this same tick.
            Preferences.getInstance().setPreference("AUTO_DETECT_SIO_LINKS", dlg.isYes());
        }

        // When prompting is off, the last saved answer decides; if no answer was ever saved,
        // detection runs.
        if (Preferences.getInstance().getPreference("AUTO_DETECT_SIO_LINKS", true)) {
            CommandHandler command = view.planAheadTab.findCommand(ActionCommand.AUTO_DETECT_SIO_LINKS);
            // The command runs only if the tab has it registered and it is currently runnable;
            // otherwise the tick does nothing further.
            if (command != null && command.canRunCommand()) {
                command.runCommand();
            }
        }
    }
}
