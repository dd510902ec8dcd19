/*
 * Shows a two-button choice dialog over the main window and opens the example project path that
 * PAEnvUtils gives for the chosen button.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;

/**
 * Menu action that lets the user pick one of the two embedded example projects (the processing
 * system one or the soft processor one) and opens it.
 */
class OpenEmbeddedExampleAction implements ActionListener
{
    OpenEmbeddedExampleAction(MainMenuMgr mgr)
    {
        mainMenuMgr=mgr;
    }

    public void actionPerformed(ActionEvent e)
    {
        String[] options = { "Processing system", "Soft processor" };
        int choice = JOptionPane.showOptionDialog(mainMenuMgr.m_mainWindow, "Select the embedded example project to open.",
                "Embedded Design", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // showOptionDialog returns the index of the pressed option, 0 or 1 here, or CLOSED_OPTION
        // (-1) when the dialog is closed without a choice; that value opens nothing.
        if (choice == 0)
            mainMenuMgr.openExampleProject(PAEnvUtils.getZynqExampleXPR());
        else if (choice == 1)
            mainMenuMgr.openExampleProject(PAEnvUtils.getMicroBlazeExampleXPR());
    }

    final MainMenuMgr mainMenuMgr;
}
