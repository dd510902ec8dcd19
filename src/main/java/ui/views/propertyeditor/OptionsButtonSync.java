/*
 * Keeps the options toggle button's selected state matching the content pane whenever the
 * "optionsOpened" property changes.
 */
package ui.views.propertyeditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

class OptionsButtonSync implements PropertyChangeListener {

    final PropertyEditorPanel editor;
    final JButton optionsButton;

    OptionsButtonSync(PropertyEditorPanel panel, JButton optionsButton) {
        this.editor = panel;
        this.optionsButton = optionsButton;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("optionsOpened".equals(evt.getPropertyName())) {
            // The button is written only when its state disagrees with the content pane; all other
            // property names are ignored.
            if (optionsButton.isSelected() != editor.contentPane.isOptionsOpened())
                optionsButton.setSelected(editor.contentPane.isOptionsOpened());
        }
    }
}
