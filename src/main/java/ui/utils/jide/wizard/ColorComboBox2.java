/*
 * Colour combo box that installs ColorValueIcon as the renderer's colour icon the first time a
 * JLabel renderer is customised, then leaves the rest to ColorExComboBox.
 */
package ui.utils.jide.wizard;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.Component;

import javax.swing.JLabel;

public class ColorComboBox2 extends ColorExComboBox {

    public ColorComboBox2() {
        super();
    }

    public ColorComboBox2(int height) {
        super(height);
    }

    @Override
    public void customizeRendererComponent(Component component, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Set only while still null, so one icon instance serves all later renderings.
        if (component instanceof JLabel && _colorIcon == null) {
            _colorIcon = new ColorValueIcon(this);
        }
        super.customizeRendererComponent(component, value, index, isSelected, cellHasFocus);
    }
}
