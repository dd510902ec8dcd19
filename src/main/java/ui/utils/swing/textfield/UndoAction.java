/*
 * Swing action that calls undo on the ResourceTextField given at construction, for key bindings or
 * menus.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class UndoAction extends AbstractAction {
    private ResourceTextField editor;
    
    public UndoAction(ResourceTextField editor) {
        this.editor = editor;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        editor.undo();
    }
}
