/*
 * Paints a panel's background as a two-color gradient, from a normal color to a dark one, running
 * vertically or horizontally. The gradient is drawn only when the panel is opaque; otherwise
 * painting falls back to standard JPanel painting. The constructors fill in defaults: a border
 * layout, white as the normal color, and either a given dark color or the dark background of the
 * current theme painter.
 */
package ui.utils.swing.panel;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

public class BasePanel extends JPanel implements UIResource {
    public BasePanel() {
        this(true);
    }

    public BasePanel(boolean isVertical) {
        // The cast assumes the "Theme.painter" UI default holds a ThemePainter; any other value
        // throws ClassCastException here.
        this(new BorderLayout(), Color.white, ((ThemePainter) UIDefaultsLookup.get("Theme.painter"))
                .getBackgroundDk(), isVertical);
    }

    public BasePanel(Color bkgd) {
        this(new BorderLayout(), Color.white, bkgd, true);
    }

    public BasePanel(LayoutManager layoutManager, Color normal, Color dark, boolean isVertical) {
        super(layoutManager);
        setColors(normal, dark, isVertical);
    }

    /**
     * Only stores the values and does not repaint, so a caller changing colors on a visible panel
     * must trigger the repaint.
     */
    public void setColors(Color normal, Color dark, boolean isVertical) {
        _normal = normal;
        _dark = dark;
        _vertical = isVertical;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // A non-opaque panel skips the gradient, so content behind it can show through.
        if (isOpaque()) {
            Rectangle bounds = new Rectangle(0, 0, getWidth(), getHeight());
            JideSwingUtilities.fillGradient((Graphics2D) g, bounds, _normal, _dark, _vertical);
        } else {
            super.paintComponent(g);
        }
    }

    private Color _normal;
    private Color _dark;
    private Boolean _vertical;
}
