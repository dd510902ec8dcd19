/*
 * Flips one CardLayout between a status label card and a progress card with label, bar and cancel
 * button. setStatus also returns to the status card, and cancel presses reach the callback only
 * when one is set.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/*
 * Stand-in for com.jidesoft.status.ProgressStatusBarItem of the commercial component suite, which
 * Maven Central does not serve. A status bar cell that shows either a status text or a progress bar
 * with a label and a cancel button.
 */
public class ProgressStatusBarItem extends StatusBarItem {
    /** Called when the cancel button is pressed. */
    public interface CancelCallback {
        void cancelPerformed();
    }

    private final CardLayout cards = new CardLayout();
    private final JPanel content = new JPanel(cards);
    private final JLabel statusLabel = new JLabel(" ");
    private final JLabel progressLabel = new JLabel();
    private final JProgressBar progressBar = new JProgressBar();
    private final JButton cancelButton = new JButton("Cancel");
    private CancelCallback cancelCallback;

    public ProgressStatusBarItem() {
        this(null);
    }

    public ProgressStatusBarItem(String name) {
        super(name);
        JPanel progress = new JPanel(new BorderLayout(4, 0));
        progress.add(progressLabel, BorderLayout.WEST);
        progress.add(progressBar, BorderLayout.CENTER);
        progress.add(cancelButton, BorderLayout.EAST);
        content.add(statusLabel, "status");
        content.add(progress, "progress");
        add(content, BorderLayout.CENTER);
        cancelButton.addActionListener(e -> {
            if (cancelCallback != null) {
                cancelCallback.cancelPerformed();
            }
        });
    }

    public JLabel getProgressLabel() {
        return progressLabel;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        cancelButton.setVisible(cancelCallback != null);
    }

    public void showProgress() {
        cards.show(content, "progress");
    }

    public void showStatus() {
        cards.show(content, "status");
    }

    public void setStatus(String text) {
        statusLabel.setText(text);
        showStatus();
    }
}
