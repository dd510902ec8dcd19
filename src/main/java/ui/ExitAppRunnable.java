/*
 * Confirms and starts application exit for a window. run asks a preference-backed confirmation
 * first. When several projects are open outside regression or robot mode, it asks a second time.
 * It then builds an ExitSaveRunnable that reads targetWindow back from this object. That runnable
 * runs at once unless MainWindow.checkForRunningState returns true.
 */
package ui;

import javax.swing.JOptionPane;

import ui.dlg.common.PreferenceConfirmDialog;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class ExitAppRunnable implements Runnable {

    final MainWindow targetWindow;

    final MainWindow mainWindow;

    /**
     * Mind the order: the first argument becomes mainWindow and the second becomes targetWindow,
     * which parents the dialogs and whose layout is saved on exit.
     */
    ExitAppRunnable(final MainWindow parentWindow, final MainWindow window)
    {
        this.mainWindow = parentWindow;
        this.targetWindow = window;
    }

    public void run() {
        // With no target window there is no parent for the dialogs and no state to save, so the
        // run does nothing.
        if (targetWindow == null) {
            return;
        }

        final String waveformExit     = "OK to exit Waveform?";
        final String labtoolsExit     = "OK to exit Vivado Lab Edition?";
        final String vivadoLiteExit   = "OK to exit Vivado Educational Edition?";
        final String vivadoExit       = "OK to exit Vivado?";
        final String exitDesktopTitle = "OK to exit " + HSystem.getAppName() + "?";
        final String saveDialogWithIDEExit = exitDesktopTitle;
        // The message key is chosen by mode in this order: waveform standalone, then lab-tools
        // standalone, then lite mode, otherwise the default exit message.
        final PreferenceConfirmDialog confirm = new PreferenceConfirmDialog(targetWindow,
                                JOptionPane.QUESTION_MESSAGE,
                                saveDialogWithIDEExit,
                                "CONFIRM_EXIT_VIVADO",
                                "Exit " + HSystem.getAppName(), false,
                                HSystem.isWaveformStandaloneMode()                              ? PaResourceKeys.MainWindow_OK_TO_EXIT_WAVEFORM  :
                                (HSystem.isLabtoolsStandaloneMode()                             ? PaResourceKeys.MainWindow_OK_TO_EXIT_VIVADO_LAB_EDITION         :
                                (HSystem.isVivadoLiteMode()                                     ? PaResourceKeys.MainWindow_OK_TO_EXIT_VIVADO_EDUCATIONAL_EDITION : PaResourceKeys.MainWindow_OK_TO_EXIT_VIVADO
                                 ))

                                );
        confirm.showDialog();

        if (!confirm.isOK()) {
            return;
        }

        final int projects = PlanAhead.sharedInstance().getAllProjects().size();
        if (projects > 1 && !HSystem.isRegressionOrRobotMode()) {
            final String title = "Confirm Close Projects";
            final String msg = String.format("You have %s projects open. OK to close all projects and exit?", projects);
            // A nonzero result from the dialog cancels the exit. For example, three open projects
            // gives the text "You have 3 projects open...".
            if (MessageDialogs.showConfirmDialog(targetWindow, msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) != 0) {
                return;
            }
        }
        final ExitSaveRunnable exitApp = new ExitSaveRunnable(this);
        // If the check returns false, the exit runs immediately. If it returns true, exitApp has
        // been handed to the check and is not run here.
        if (!MainWindow.checkForRunningState(targetWindow.getActiveProjectTab(), "exiting", exitApp)) {
            exitApp.run();
        }
    }
}
