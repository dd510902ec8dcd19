/*
 * Moves the caret of a ResourceTextField to the start of its text, collapsing the selection or,
 * with extendSelection, stretching it from the mark.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class MoveToStartAction extends AbstractAction {
    private boolean extendSelection;
    private ResourceTextField editor;
    
    public MoveToStartAction(ResourceTextField editor, boolean extendSelection) {
        this.editor = editor;
        this.extendSelection = extendSelection;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (editor.getText().length() <= 0) {
            return;
        }
        // With the mark at 3 in "hello", moveCaretPosition(0) selects 0 to 3.
        if (extendSelection) {
            editor.moveCaretPosition(0);
        } else {
            editor.setCaretPosition(0);
        }
    }
}
