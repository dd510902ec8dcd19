/*
 * Draws a small, fixed-size circular button with a white face, light grey pressed and rollover
 * tints, a dark grey outline and a blue double ring when focused. ThemedCircleButton's constructor
 * calls the init overridden here, so these colors replace the theme colors before the first paint.
 * Every sizing method returns one square taken from the parent's preferred height. paintComponent
 * reads the parent's pressed, rollover and color fields to choose the fill and the border.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;

/**
 * The flat button painted based on the current theme shapes.
 */
public class FlatCircleButton extends ThemedCircleButton {

    /**
     * Assigned in init while the parent constructor runs. It has no initializer, so the value set
     * there is kept after construction.
     */
    private Color focusColor;

    /**
     * Creates the button.
     *
     * @param icon the icon
     * @param title the resource ID
     */
    public FlatCircleButton(Icon icon, HResource title) {
        super(icon, title);
    }

    /**
     * Initializes properties when the flat button is created.
     */
    protected void init() {
        // Keeps the outline in the border color rather than the background color when the button
        // is idle.
        setOpaqueBorder(true);

        // Passing through setBackground also stores backgroundColor, which paintComponent uses as
        // the idle fill.
        Color bgColor = new Color(255, 255, 255);
        setBackground(bgColor);

        pressedDarkColor = new Color(232, 232, 232);
        pressedLightColor = pressedDarkColor;

        rolloverDarkColor = new Color(238, 238, 238);
        rolloverLightColor = rolloverDarkColor;

        controlLightColor = bgColor;
        controlDarkColor = controlLightColor;

        borderColor = getBorderColor();
        focusColor = getFocusColor();
    }

    /**
     * Gets the focus border color.
     *
     * @return the color.
     */
    private Color getFocusColor() {
        return new Color(79,124,206);
    }

    protected Color getBorderColor() {
        return new Color(107, 107, 107);
    }

    /**
     * Gets the default preferred size.
     *
     * @return the size.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Square whose side is the parent's preferred height less 4. For example, a parent height
        // of 28 gives 24 by 24.
        return new Dimension(size.height - 4, size.height - 4);
    }

    /**
     * Gets the minimum size.
     *
     * @return the size.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Gets the maximum size.
     *
     * @return the size.
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Gets the actual size.
     *
     * @return the size.
     */
    public Dimension getSize() {
        // Because getSize returns the preferred size, painting uses it whatever bounds a layout
        // assigns.
        return getPreferredSize();
    }

    /**
     * Paints the button.
     *
     * @param g the graphics
     */
    protected void paintComponent(Graphics g) {
        int x = getSize().width;
        int y = getSize().height;

        // One-pixel inset on every side: a 24 by 24 size paints an oval at 1,1 that is 22 wide and
        // high.
        int dx = x - 2;
        int dy = y - 2;

        int xx = 1;
        int yy = 1;

        Color fillColor1 = controlLightColor;
        if (backgroundColor != null) {
            fillColor1 = backgroundColor;
        }

        // When enabled, pressed or selected uses selectedFillColor if set, else pressedDarkColor.
        // Then, unless the button is selected, rollover overrides with hoverFillColor if set, else
        // rolloverDarkColor.
        if (isEnabled()) {
             if ((pressed || isSelected()) && selectedFillColor != null){
                fillColor1  =  selectedFillColor;
            }else {
                if (pressed || isSelected()) {
                    fillColor1 = pressedDarkColor;
                }
            }

            if (!isSelected()) {
                if (rollover && hoverFillColor != null) {
                    fillColor1  =  hoverFillColor;
                }else {
                    if(rollover) {
                        fillColor1 = rolloverDarkColor;
                    }
                }
            }
        }
        else {
            fillColor1 = disabledBackgroundColor;
        }

        g.setColor(fillColor1);
        g.fillOval(xx, yy, dx, dy);

        // The fill above is drawn before antialiasing is enabled. The outline, focus rings and
        // icon below are drawn with it until the hints are restored.
        Object hints = JideSwingUtilities.setupShapeAntialiasing(g);
        // draw borders
        Color borderColorToUse = borderColor != null ? borderColor : getBorderColor();
        if (isSelected() && selectedBorderColor != null) {
            borderColorToUse = selectedBorderColor;
        }
        else if (isEnabled() && highlightBorderColor != null && (rollover || flowNavigatorMode)) {
            borderColorToUse = highlightBorderColor;
        }
        else if(!opaqueBorder && (!rollover || (rollover && !isEnabled())) ){
            borderColorToUse = getBackground();
        }

        g.setColor(borderColorToUse);
        g.drawOval(xx, yy, dx, dy);
        if (isEnabled()) {
            // Focus adds a second ring one pixel smaller inside the outline, so the focus color
            // forms a two-pixel ring.
            if (hasFocus()) {
                g.setColor(focusColor);
                g.drawOval(xx, yy, dx, dy);
                g.drawOval(xx + 1, yy + 1, dx - 2, dy - 2);
            }
        }

        // paint icon
        Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
        if (icon != null) {
            // Centers the icon within the parent's fixed 6-pixel insets plus one pixel. For size
            // 24 and a 16-pixel icon, x is 12/2 - 8 + 6 + 1 = 5.
            int xAdd = x - getInsets().left - getInsets().right;
            int yAdd = y - getInsets().top - getInsets().bottom;
            icon.paintIcon(this, g, Math.round(xAdd / 2 - icon.getIconWidth() / 2 + getInsets().left + 1),
                    Math.round(yAdd / 2 - icon.getIconHeight() / 2 + getInsets().top + 1));
        }
        
        JideSwingUtilities.restoreShapeAntialiasing(g, hints);
    }
}
