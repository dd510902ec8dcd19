/*
 * Arrow button for HComboBoxUI that fills itself with a two-colour gradient, reversed while
 * pressed, and then draws a downward triangle. The UI passes its control colours when it creates
 * the button, so the button and the painted current value share one gradient.
 */
package ui.utils.swing.combobox;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

public class HComboBoxArrowButton extends BasicArrowButton {
    private Color shadow;
    private Color darkShadow;
    private Color highlight;
    private Color gradientLight;
    private Color gradientDark;
    private HComboBoxUI comboUI;

    public HComboBoxArrowButton(final Color ltControl, final Color dkControl, final Color shadow,
                                final Color darkShadow, final Color highlight, final HComboBoxUI comboUI) {
        super(SwingConstants.SOUTH, ltControl, shadow, darkShadow, highlight);

        // Clicking the button does not request focus, so focus stays where it was.
        setRequestFocusEnabled(false);
        this.shadow = shadow;
        this.darkShadow = darkShadow;
        this.highlight = highlight;
        gradientLight = ltControl;
        gradientDark = dkControl;
        this.comboUI = comboUI;
    }

    public HComboBoxArrowButton(final Color ltControl, final Color dkControl, final HComboBoxUI comboUI) {
        // The remaining colours default to the look-and-feel's control shadow and highlight, and
        // the arrow of an enabled button uses a fixed gray.
        this(ltControl, dkControl, UIManager.getColor("controlShadow"), new Color(100, 100, 100),
        UIManager.getColor("controlLtHighlight"), comboUI);
    }

    @Override
    public void paint(final Graphics g) {
        int width  = getSize().width;
        int height = getSize().height;

        // Fill the background first ...
        Color tmp = g.getColor();

        boolean isPressed = getModel().isPressed();
        boolean isEnabled = isEnabled();

        Rectangle r = new Rectangle(0, 0, width, height);

        if (isPressed) {
            JideSwingUtilities.fillGradient((Graphics2D) g, r, gradientDark, gradientLight, true);
        } else {
            JideSwingUtilities.fillGradient((Graphics2D) g, r, gradientLight, gradientDark, true);
        }

        // The parent must be a JComboBox. When the combo is editable, a one-pixel line at the left
        // edge separates the button from the text editor.
        if (((JComboBox) getParent()).isEditable()) {
            g.setColor(gradientDark);
            g.drawLine(0, 0, 0, height - 1);
        }

        // ... then draw the arrow.
        if (height < 5 || width < 5) {
            // If either side is under 5 pixels, only the background is painted.
            g.setColor(tmp);
            return;
        }

        // The arrow size is a third of the smaller side after a 4-pixel allowance, with a minimum
        // of 2. For width 18 and height 20 this is min(14/3, 16/3) = 4, placed at x =
        // round(14/2.0) = 7 and y = 16/2 = 8.
        int size = Math.max(Math.min((height - 4) / 3, (width - 4) / 3), 2);
        int x = (int) Math.round((width - size) / 2.0);
        int y = (height - size) / 2;

        paintTriangle(g, x, y, size, direction, isEnabled);

        g.setColor(tmp);
    }

    @Override
    public void paintTriangle(final Graphics g, final int x, final int y, final int size, final int direction,
                              final boolean isEnabled) {
        Color oldColor = g.getColor();
        int max = Math.max(size, 2);
        int mid = max / 2 - 1;
        int i;
        int j;
        j = 0;

        // Translating lets the rows be drawn from 0,0; the translation is undone at the end.
        g.translate(x, y);

        if (isEnabled) {
            g.setColor(darkShadow);
        } else {
            g.setColor(shadow);
        }

        // Row j spans mid-i to mid+i while i falls from max-1 to 0, so the widest row is on top
        // and the point is at the bottom, whatever direction is passed. For size 4, mid is 1 and
        // the rows span -2..4, -1..3, 0..2 and 1..1.
        for (i = max - 1; i >= 0; i--) {
            g.drawLine(mid - i, j, mid + i, j);
            j++;
        }

        g.translate(-x, -y);
        g.setColor(oldColor);
    }
}
