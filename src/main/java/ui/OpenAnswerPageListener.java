/*
 * Opens the web page for one answer-record number fixed at construction. The address is the
 * HSystem base address followed by the answers path, the number and an .htm suffix. It is handed
 * to openHTML with the window as parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OpenAnswerPageListener implements ActionListener {

    /** Answer record number. */
    final int          answerNumber;

    final MainWindow   mainWindow;

    OpenAnswerPageListener(final MainWindow window, final int answer)
        {
        this.mainWindow   = window;
        this.answerNumber = answer;
        }

    public void actionPerformed(final ActionEvent event)
        {
        // For example, answer 123 gives a page named 123.htm under the answers path.
        final String url = HSystem.getXilinxUrl() +
            "support/answers/" + Integer.toString(answerNumber) + ".htm";

        HSystem.getEnvUtils().openHTML(mainWindow, url);
        }
    }
