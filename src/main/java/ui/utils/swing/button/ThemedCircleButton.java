/*
 * Custom-painted JIDE button that draws a circle when its painted area is square and an 8-pixel
 * rounded rectangle otherwise. The fill has pressed, rollover, selected and disabled variants. The
 * constructor turns off opacity and border painting, then calls the overridable init that loads
 * the color fields. processMouseEvent maintains the pressed and rollover flags that paintComponent
 * reads. The setters let callers supply fill, border and highlight colors that take precedence
 * over theme colors during painting.
 */
package ui.utils.swing.button;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.color.HColorUtils;

/**
 * The button painted based on the current theme shapes.
 */
public class ThemedCircleButton extends ResourceJideButton {

    /**
     * Arc diameters for the rounded rectangle used when the button is not square.
     */
    public static final int ARC_WIDTH = 8;
    public static final int ARC_HEIGHT = 8;

    /**
     * Maintained by processMouseEvent rather than the button model, and read by paintComponent
     * here and in subclasses.
     */
    protected boolean pressed = false;
    protected boolean rollover = false;
    // these calculated colors are used to fill faked round rectangle.
    protected Color pressedLightColor;
    protected Color pressedDarkColor;
    protected Color rolloverLightColor;
    protected Color rolloverDarkColor;
    protected Color controlLightColor;
    protected Color controlDarkColor;
    protected Color hoverFillColor;
    protected Color selectedFillColor;
    /**
     * Holds the last color given to setBackground. When non-null, it replaces the control colors
     * as both idle gradient ends.
     */
    protected Color backgroundColor;
    protected boolean opaqueBorder;// whether using opaque border or not.
    protected Color selectedBorderColor;
    protected Color borderColor;
    private boolean bottomBarVisible;
    protected Color highlightBorderColor;
    /**
     * A field initializer runs after the superclass constructor and before init, so this holds the
     * background as it stood at that point.
     */
    protected Color disabledBackgroundColor = getBackground();
    
    /**
     * When the button is enabled, not selected and not rolled over, this mode fills with the flow
     * navigator color. It also selects the highlight border and, with bottomBarVisible, shows the
     * bottom bar.
     */
    protected boolean flowNavigatorMode;

    /**
     * Creates the button.
     *
     * @param icon the icon
     * @param title the resource ID
     */
    public ThemedCircleButton(Icon icon, HResource title) {
        this(null, icon, title);
    }

    /**
     * Creates the button.
     *
     * @param text button text
     * @param icon button icon
     * @param description the resource ID
     */
    public ThemedCircleButton(String text, Icon icon, HResource description) {
        super(text, icon, description);
        setOpaque(false);
        setBorderPainted(false);

        init();

    }

    /**
     * Initialize the button properties.
     */
    protected void init(){
        // Expects UI defaults to hold a ThemePainter under Theme.painter. If either tone of a pair
        // is missing, both fall back to a JIDE button default or to fixed colors.
        ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");

        pressedDarkColor = painter.getColor("selection.PressedDk");
        pressedLightColor = painter.getColor("selection.PressedLt");

        if (pressedDarkColor == null || pressedLightColor == null) {
            pressedDarkColor = UIDefaultsLookup.getColor("JideButton.selectedAndFocusedBackground");
            pressedLightColor = pressedDarkColor;
        }

        rolloverDarkColor = painter.getColor("selection.RolloverDk");
        rolloverLightColor = painter.getColor("selection.RolloverLt");
        if (rolloverDarkColor == null || rolloverLightColor == null) {
            rolloverDarkColor = UIDefaultsLookup.getColor("JideButton.focusedBackground");
            rolloverLightColor = rolloverDarkColor;
        }

        controlLightColor = painter.getColor("controlLt");
        controlDarkColor = painter.getColor("controlDk");

        if(controlLightColor == null || controlDarkColor == null ) {
            controlLightColor = Color.white;
            controlDarkColor = new Color(220,220,220);
        }
    }

    public Dimension getPreferredSize() {
    	return super.getPreferredSize();
    }

    /**
     * Gets the insets.
     *
     * @return the insets.
     */
    public Insets getInsets() {

        return new Insets(6, 6, 6, 6);
    }

    public void setHoverFillColor(Color color) {
        hoverFillColor = color;
    }

    public void setHighlightBorderColor(Color color){
        highlightBorderColor = color;
    }

    public void setSelectedFillColor(Color color) {
        selectedFillColor = color;
    }

    public void setSelectedBorderColor(Color color) {
        selectedBorderColor = color;
    }

    public void setBorderColor(Color color) {
        borderColor = color;
    }


    public void setOpaqueBorder(boolean opaque) {
        opaqueBorder = opaque;
    }

    public void setBackground(Color color) {
       super.setBackground(color);
       backgroundColor = color;
    }

    public void setBottomBarVisible(boolean visible){
        bottomBarVisible = visible;
    }

    public void setFlowNavigatorMode(boolean flowNavigatorMode) {
        this.flowNavigatorMode = flowNavigatorMode;
    }

    protected int getIndex() {
        return 0;
    }

    protected void paintComponent(Graphics g) {
        int w = getSize().width;
        int h = getSize().height;

        // Largest drawable coordinates: a 24 by 24 button gives x and y of 23.
        int x = w - 1;
        int y = h - 1;

        int dx = y;
        int dy = y;

        int xx = 0;
        int yy = 0;

        Color fillColor1 = controlLightColor;
        Color fillColor2 = controlDarkColor;
        if(backgroundColor != null){
            fillColor1 = backgroundColor;
            fillColor2 = backgroundColor;
        }
        // A disabled button uses disabledBackgroundColor. Otherwise pressed or selected sets the
        // fill first; then, if not selected, hover or rollover tones replace it, or the flow
        // navigator color when the mouse is away. Caller-set colors win over theme tones.
        if (isEnabled()) {
            if ((pressed || isSelected()) && selectedFillColor != null){
                fillColor1  =  selectedFillColor;
                fillColor2  =  selectedFillColor;
            }else {
                if (pressed || isSelected()) {
                    fillColor1 = pressedDarkColor;
                    fillColor2 = pressedLightColor;
                }
            }

            if (!isSelected()) {
                if (rollover && hoverFillColor != null) {
                    fillColor1  =  hoverFillColor;
                    fillColor2  =  hoverFillColor;
                }else {
                	if (rollover) {
                		fillColor1 = rolloverDarkColor;
                		fillColor2 = rolloverLightColor;
                	}
                	else if(flowNavigatorMode){
                		fillColor1 = HColorUtils.getFlowNavigatorRolloverBackgroundOverall();
                		fillColor2 = fillColor1;

                	}
                }
            }
        }
        else {
        	fillColor1 = disabledBackgroundColor;
        	fillColor2 = disabledBackgroundColor;
        }

        // A square area paints a circle of diameter y. Otherwise a rounded rectangle is filled
        // with a gradient between the two colors.
        if (x == y) {
        	if(fillColor1.equals(fillColor1)){
        		g.setColor(fillColor1);
        		g.fillOval(xx, yy, x, y);
        	}
        	else{
        		Ellipse2D.Float ellipse = new Ellipse2D.Float(0, 0, y, y);
        		JideSwingUtilities.fillGradient((Graphics2D) g,ellipse,fillColor1,fillColor2,true);
        	}
        }
        else {
            // dx and dy now hold the arc size, and dy is reused below as the bottom bar height. In
            // the square case dy stays y, so the bar would span the full height.
            dy = ARC_HEIGHT;
            dx = ARC_WIDTH;
            RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(xx, yy, x, y, dx, dy);
            JideSwingUtilities.fillGradient((Graphics2D) g, roundRect, fillColor1,fillColor2, true);
        }

        Object hints = JideSwingUtilities.setupShapeAntialiasing(g);
        // draw borders
        Color borderColorToUse = borderColor != null ? borderColor : getBorderColor();
        // Border order: the selected border; then the highlight border for an enabled button under
        // rollover or flow mode; then, with a non-opaque border, the background color unless the
        // button is enabled and rolled over. Otherwise borderColor or getBorderColor is used.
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
        if (x == y) {
        	g.drawOval(xx, yy, x, y);
        }
        else {
        	g.drawRoundRect(0, 0, x, y, dx, dy);
        }
        // && binds tighter than ||, so the bar needs bottomBarVisible together with selection or
        // flow mode. For an 80 by 30 button it spans y 21 to 29, and its bottom and side edges are
        // redrawn in the border color.
        if (isSelected() && bottomBarVisible || flowNavigatorMode && bottomBarVisible) {
            Rectangle r = new Rectangle(0, y - dy, x, dy);
            JideSwingUtilities.fillGradient((Graphics2D) g,r,fillColor1,fillColor2,true);
			g.setColor(borderColorToUse);

            
            g.drawLine(0, y , x, y);
            g.drawLine(0, y - dy , 0, y);
            g.drawLine(x, y - dy , x, y);
        }
        Font font = getFont();
        int dh =0;
        int fontWidth = 0;
        // Ascent and width stay 0 when there is no font or no text, so the icon is then centered
        // on the full inner height.
        if (font != null && getText() != null && getText().length() > 0) {
            final FontMetrics fontMetrics = getFontMetrics(font);
            dh = fontMetrics.getAscent();
            fontWidth = fontMetrics.stringWidth(getText());
        }

        // paint icon
        Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
        if (icon != null) {
            int xAdd = w - getInsets().left - getInsets().right;
            int yAdd = h - getInsets().top - getInsets().bottom;
            // The icon is raised by half the text ascent to leave room for a label. For height 60,
            // ascent 12 and a 24-pixel icon, (48 - 12)/2 - 12 + 6 + 1 gives y 13.
            icon.paintIcon(this, g, Math.round(xAdd / 2 - icon.getIconWidth() / 2 + getInsets().left+1), Math.round((yAdd - dh) / 2 - icon.getIconHeight() / 2)+ getInsets().top + 1);
        }

        // paint text
        Color foreColor;
        if (isEnabled()) {
            foreColor = getForeground();
        }
        else {
            // The disabled text color comes from getForegroundOfState, with light grey used when
            // that returns null.
            foreColor = getForegroundOfState(4);
            if (foreColor == null) {
                foreColor = new Color(170,170,170);
            }
        }
        g.setColor(foreColor);

        if (icon != null) {
            int xAdd = w - getInsets().left - getInsets().right;
            // With an icon, the text baseline sits on the bottom inset: 59 - 6 = 53 for a button
            // 60 pixels high.
            int yAdd = y - getInsets().bottom;

            if (getText() != null) {
                g.drawString(getText(), Math.round(xAdd / 2 - fontWidth / 2 + getInsets().left), yAdd);
            }
        }
        else {
            // Without an icon, the text is centered in the inner width, with its baseline half the
            // ascent below the vertical middle.
            int xAdd = x - getInsets().left - getInsets().right;
            int yAdd = Math.round(y / 2 + dh / 2);
            g.drawString(getText(), Math.round(xAdd / 2 - fontWidth / 2 + getInsets().left), yAdd);
        }

        JideSwingUtilities.restoreShapeAntialiasing(g, hints);
        g.setFont(font);
    }

    protected Color getBorderColor(){
        return new Color(160,160,160);
    }

    /**
     * Processes mouse events.
     *
     * @param e the mouse event
     */
    protected void processMouseEvent(MouseEvent e) {
        // The flags are updated and a repaint is requested before super runs, so listeners still
        // receive every event.
        switch (e.getID()) {

            case MouseEvent.MOUSE_RELEASED:
                // Release clears rollover too, so the hover fill disappears after a click until
                // the mouse enters again.
                if (pressed) {
                    pressed = false;
                    repaint();
                }
                if (rollover) {
                    rollover = false;
                    repaint();
                }
                break;
            case MouseEvent.MOUSE_PRESSED:
                pressed = true;
                repaint();
                break;
            case MouseEvent.MOUSE_EXITED:
                if (rollover) {
                    rollover = false;
                    repaint();
                }
                if (pressed) {
                    pressed = false;
                    repaint();
                }
                break;
            case MouseEvent.MOUSE_ENTERED:
                rollover = true;
                repaint();
                break;
            default:
                break;
        }
        super.processMouseEvent(e);
    }

}
