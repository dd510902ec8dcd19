/*
 * Colour swatch icon whose width is recomputed from the painted component on each paint while the
 * colour icon is visible.
 */
package ui.utils.jide.wizard;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.Component;
import java.awt.Graphics;

public class ColorValueIcon extends ColorExComboBox.ColorIcon {

    final ColorComboBox2 owner;

    public ColorValueIcon(ColorComboBox2 owner) {
        super(owner);
        this.owner = owner;
    }

    private int valueWidth;

    // width taken from the component height (or width), less a margin on both sides
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (owner.isColorIconVisible()) {
            final int h = c.getHeight();
            // For example, at height 20 with the value shown: the offset is 2, and 20*1.618
            // truncates to 32, minus 4 gives 28.
            final int offset = (h > 18 ? 2 : 1);
            valueWidth = owner.isColorValueVisible() ? ((int) (h * 1.618)) : c.getWidth();
            valueWidth -= (offset * 2);
        }
        super.paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth() {
        // Never narrower than the JIDE default; valueWidth is 0 until the first visible paint.
        return Math.max(super.getIconWidth(), valueWidth);
    }

}
