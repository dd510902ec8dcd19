/*
 * Console text field bound to a main window; each non-empty line, after expandHistory, is added to
 * history and passed to the shared CommandsProcessor with a ShowDesignTask.
 */
package ui.frmwork;

import javax.swing.JComponent;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.views.ViewContext2;

public class ConsoleInputField extends TclCommandPanel {

    MainWindow m_mainWindow;

    public ConsoleInputField(boolean showPrompt, MainWindow w, JComponent consoleSrcView) {
        super(showPrompt, consoleSrcView);
        this.m_mainWindow = w;
    }

    public ConsoleInputField(MainWindow w, int prefColumns, JComponent consoleSrcView) {
        super(prefColumns, consoleSrcView);
        this.m_mainWindow = w;
    }

    @Override
    public void runCommand(String cmd) {
        // Empty input does nothing: no history entry, no clearing, no engine update.
        if (cmd.length() > 0) {
            cmd = expandHistory(cmd);
            // Taken before execution so ShowDesignTask can later tell whether the active project
            // tab changed.
            ViewContext2 projectTab = m_mainWindow.getActiveProjectTab();
            Runnable showDesignTask = new ShowDesignTask(this, projectTab);
            m_mainWindow.updateEngine(true);
            setText("");
            m_mainWindow.getPlanAheadTab().getConsoleView().prepareForCommand();
            CommandsProcessor.sharedInstance().addCommandToHistory(cmd, true);
            CommandsProcessor.sharedInstance().executeCmdLine(m_mainWindow, cmd, showDesignTask);
            m_mainWindow.updateGUI();
        }
    }

}
