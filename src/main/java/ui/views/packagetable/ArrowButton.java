/*
 * Paints the combo box arrow for HintComboBoxUI. It first clears a square, sized by the button's
 * height, in the parent's background color. It then fills a small downward triangle with a
 * gradient.
 */
package ui.views.packagetable;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import javax.swing.JButton;

class ArrowButton extends JButton {

    final HintComboBoxUI hostUi;

    ArrowButton(HintComboBoxUI hostUi) {
        this.hostUi = hostUi;
    }

    @Override
    public void paint(Graphics g) {
        int dim = getHeight();
        g.setColor(getParent().getBackground());
        g.fillRect(0, 0, dim - 1, dim - 1);
        // Centres the 7 by 4 triangle using the height for both axes; for a height of 20 the
        // origin moves to (6, 8).
        g.translate((dim - 7) / 2, (dim - 4) / 2);
        Path2D polygon = new Path2D.Float();
        polygon.moveTo(0, 0);
        polygon.lineTo(7, 0);
        polygon.lineTo(3, 4);
        polygon.lineTo(0, 0);
        // Gray while the parent combo is enabled, black when it is disabled, fading toward the
        // button background.
        Color color = (getParent().isEnabled()) ? Color.GRAY : Color.BLACK;
        GradientPaint paint = new GradientPaint(1, 0, color, 6, 3, getBackground());
        ((Graphics2D) g).setPaint(paint);
        ((Graphics2D) g).fill(polygon);
    }
}
