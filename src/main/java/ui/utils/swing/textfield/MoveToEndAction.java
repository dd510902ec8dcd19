/*
 * Moves the caret of a ResourceTextField to the end of its text, collapsing the selection or, with
 * extendSelection, stretching it from the current mark.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class MoveToEndAction extends AbstractAction {
    private boolean extendSelection;
    private ResourceTextField editor;
    
    public MoveToEndAction(ResourceTextField editor, boolean extendSelection) {
        this.editor = editor;
        this.extendSelection = extendSelection;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        int end = editor.getText().length();
        if (end <= 0) {
            return;
        }
        // moveCaretPosition keeps the mark; mark 2 in "hello" gives a selection from 2 to 5.
        if (extendSelection) {
            editor.moveCaretPosition(end);
        } else {
            editor.setCaretPosition(end);
        }
    }
}
