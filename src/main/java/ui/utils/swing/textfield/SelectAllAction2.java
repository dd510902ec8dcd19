/*
 * Swing action that selects all text of the ResourceTextField given at construction each time it
 * is performed.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SelectAllAction2 extends AbstractAction {
    private ResourceTextField editor;
    
    public SelectAllAction2(ResourceTextField editor) {
        this.editor = editor;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        editor.selectAll();
    }
}
