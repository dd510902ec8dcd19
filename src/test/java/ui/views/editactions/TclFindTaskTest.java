/*
 * Checks that the Find task shows its dialog only when a code editor does not hold the focus. A
 * real frame is shown with the Tcl console input and a code editor so that each one can take the
 * keyboard focus. The action and a recording dialog are created without their constructors, and
 * the task runs through runTask and then endTask.
 */
package ui.views.editactions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.common.TaskStatus;
import ui.dlg.find.FinderDialog;
import ui.frmwork.TclCommandPanel;
import ui.views.editor.CodeEditor2;

/** Edit > Find opens the find dialog, unless a code editor, which runs its own find, has the focus. */
class TclFindTaskTest {

    /** The find dialog, seen being shown */
    static class SeenDialog extends FinderDialog {
        /**
         * Set only by showDialog, so it tells whether the task asked for the dialog.
         */
        boolean shown;

        SeenDialog() {
            // bare() skips this constructor, so FinderDialog is never built with these arguments
            // here.
            super(null, true);
        }

        @Override
        public void showDialog() {
            shown = true;
        }
    }

    @Test
    void findOpensItsDialogUnlessACodeEditorHasTheFocus() throws Exception {
        TclCommandPanel console = new TclCommandPanel(20); // the Tcl console's input
        CodeEditor2 editor = new CodeEditor2();
        // The frame is shown first because a component can only take the focus once it is showing
        // in a window.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.add(console, BorderLayout.NORTH);
            frame.add(editor, BorderLayout.CENTER);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        // Every field of the action stays at its default value except findDialog, which findShown
        // sets each time.
        TclFindAction find = bare(TclFindAction.class);
        assertTrue(findShown(find, console.getInputField()));
        assertFalse(findShown(find, editor.getPainter()));
    }

    private static boolean findShown(TclFindAction find, Component focused) throws Exception {
        // Focus changes arrive asynchronously. The loop waits up to 100 × 50 ms, which is 5 s, for
        // the requested component to own the focus, then goes on either way and lets the assertion
        // decide.
        SwingUtilities.invokeAndWait(focused::requestFocusInWindow);
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != focused; i++)
            Thread.sleep(50);
        // A new dialog for each call, so a shown flag from an earlier run cannot carry over.
        SeenDialog dialog = bare(SeenDialog.class);
        find.findDialog = dialog;
        TclFindTask task = new TclFindTask(find);
        // Runs both steps in the order the task framework calls them, so a dialog shown in either
        // step is recorded.
        task.runTask();
        task.endTask(TaskStatus.DONE);
        return dialog.shown;
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
