/*
 * Adapts a font panel's first descendant combo box to the UI scale. A wide prototype value,
 * repeated once per whole scale unit, fixes its width, and a ScaledFontRenderer scales its
 * entries.
 */
package ui.dlg.settings;

import com.google.common.base.Strings;
import com.jidesoft.editor.settings.FontPanel;

import java.util.Enumeration;

import javax.swing.JComboBox;

import ui.utils.swing.SwingUtils;

class SizedFontPanel extends FontPanel {
    final FontsAndColorsPage owner;

    SizedFontPanel(FontsAndColorsPage owner) {
        this.owner = owner;
    }

    @Override
    protected void installComponents() {
        super.installComponents();

        JComboBox cbSize = this.findComboBox();
        assert (cbSize != null);
        float scale = SwingUtils.scaleSize(1.0f);
        // The cast truncates the scale: 1.5 repeats the text once and 2.0 twice, while a scale
        // below 1 gives an empty prototype.
        String widePtSize = Strings.repeat("AAAA AAAA AAAA AAAA AAAA AAAA AAAA ", (int) scale);
        cbSize.setPrototypeDisplayValue(widePtSize);
        cbSize.setRenderer(new ScaledFontRenderer(this, cbSize.getRenderer(), scale));
        // Pinning the minimum and preferred sizes to the prototype-based size stops the layout
        // from shrinking the box.
        cbSize.setMinimumSize(cbSize.getPreferredSize());
        cbSize.setPreferredSize(cbSize.getPreferredSize());
    }

    private JComboBox findComboBox() {
        Enumeration children = SwingUtils.getDescendantEnum(JComboBox.class, this);
        // Returns the first combo box in descendant enumeration order, or null when there is none.
        return children.hasMoreElements() ? (JComboBox) children.nextElement() : null;
    }
}
