/*
 * Border for HComboBoxEditorField that paints nothing and only supplies insets. It starts from the
 * field's original border insets and takes away what the combo box's own border already adds, so
 * the text is not pushed in twice.
 */
package ui.utils.swing.combobox;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import ui.utils.swing.textfield.ResourceTextField;

class EditorFieldBorder implements Border {
    final HComboBox comboBox;
    final Insets borderInsets;
    final HComboBoxEditorField editor;

    EditorFieldBorder(final HComboBoxEditorField editor, final HComboBox comboBox,
                      final Insets insets) {
        this.editor = editor;
        this.comboBox = comboBox;
        borderInsets = insets;
    }

    @Override
    public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width,
                            final int height) {
        // don't do anything
    }

    @Override
    public Insets getBorderInsets(final Component c) {
        // The component must be a ResourceTextField. The insets are recomputed on each call, so a
        // change to the combo box border is picked up.
        Insets margin = ((ResourceTextField) c).getMargin();
        Insets cb_insets = editor.comboBox.getBorder().getBorderInsets(editor.comboBox);

        // Top and bottom are reduced by the combo border and clamped at zero: original top 3 with
        // combo top 2 gives 1, and with combo top 4 gives 0. Left is kept, and right adds the
        // field's right margin.
        Insets newInsets = new Insets(borderInsets.top  < cb_insets.top?         0 : borderInsets.top  -    cb_insets.top,
                                      borderInsets.left,
                                      borderInsets.bottom < cb_insets.bottom? 0 : borderInsets.bottom -    cb_insets.bottom,
                                      borderInsets.right + margin.right);
        return newInsets;
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}
