/*
 * Swing action that calls redo on the ResourceTextField given at construction, for use in key
 * bindings or menus.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RedoAction extends AbstractAction {
    
    private ResourceTextField editor;
    
    public RedoAction(ResourceTextField editor) {
        this.editor = editor;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        editor.redo();
    }
}
