/*
 * SWT listener that shows a message box naming the event's item when the event detail equals 32,
 * and ignores any other event. The box is parented to the shell given at construction.
 */
package ui.utils.tableview;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

class CheckedMessageListener implements Listener {

    final Shell shell;
    final TableEditorView owner;

    CheckedMessageListener(TableEditorView TableEditorView, Shell s) {
        super();
        owner = TableEditorView;
        shell = s;
    }

    public void handleEvent(Event event) {
        // Events with any other detail value return at once without showing anything.
        if (event.detail == 32) {
            MessageBox mb = new MessageBox(shell, 34);
            mb.setText("Checked");
            mb.setMessage("You checked " + event.item);
            mb.open();
            return;
        } else {
            return;
        }
    }
}
