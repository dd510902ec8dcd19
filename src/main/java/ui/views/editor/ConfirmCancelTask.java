/*
 * Asks, in a yes/no question dialog over the find dialog's progress window, whether a long search
 * should go on. It is queued by the status listener once many usages are found, and a No answer
 * cancels the given search target.
 */
package ui.views.editor;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class ConfirmCancelTask implements Runnable {

    final String message;
    final SearchTarget target;
    final FindAndReplaceStatusListener listener;

    ConfirmCancelTask(FindAndReplaceStatusListener outer, String message, SearchTarget target) {
        listener = outer;
        this.message = message;
        this.target = target;
    }

    @Override
    public void run() {
        int result = MessageDialogs.showConfirmDialog(listener.outer.progressDialog, message, listener.outer.progressDialog.getTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // The user chose not to continue the search
        if (result == JOptionPane.NO_OPTION) {
            target.cancel();
        }
    }

}
