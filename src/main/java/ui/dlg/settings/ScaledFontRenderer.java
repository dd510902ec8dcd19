/*
 * Renders each combo box entry with its font scaled by a fixed factor. For factors above 1, it
 * sets the row height to 22 times the factor and keeps the delegate's preferred width.
 */
package ui.dlg.settings;

import com.jidesoft.combobox.FontListCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ScaledFontRenderer extends FontListCellRenderer {
    final SizedFontPanel owner;
    final float scale;

    ScaledFontRenderer(SizedFontPanel owner, ListCellRenderer renderer, float scale) {
        super(renderer);
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component delegate = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // With scale 1.5, glyphs are drawn 1.5 times larger and the row height becomes (int)(22.0
        // * 1.5) = 33.
        delegate.setFont(delegate.getFont().deriveFont(AffineTransform.getScaleInstance(scale, scale)));
        if (scale > 1) {
            Dimension size = delegate.getPreferredSize();
            delegate.setPreferredSize(new Dimension(size.width, (int) (22.0f * scale)));
        }
        return delegate;
    }
}
