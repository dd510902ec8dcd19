/*
 * Button listener that flips the content pane between options open and closed each time it fires.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsToggleListener implements ActionListener {

    final PropertyEditorPanel editor;

    OptionsToggleListener(PropertyEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Does nothing while the content pane is null.
        if (editor.contentPane != null)
            editor.contentPane.setOptionsOpened(!editor.contentPane.isOptionsOpened());
    }
}
