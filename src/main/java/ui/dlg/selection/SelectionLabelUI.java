/*
 * Label UI that fills the whole component with a colour reflecting mouse and selection state, then
 * draws the icon and text in the rectangles laid out by BasicLabelUI's layoutCL. It is also the
 * MouseListener of its own label: enter, exit, press and release set the hovered and pressed flags
 * and repaint. paint chooses pressed over hovered over selected over plain white. Selection is
 * read on every paint from the SelectionLabel's model and selectable.
 */
package ui.dlg.selection;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

import sun.swing.SwingUtilities2;

import ui.utils.swing.color.HColorUtils;

class SelectionLabelUI extends BasicLabelUI implements MouseListener {
    /**
     * The three layout rectangles are static, so every instance reuses them; each paint resets
     * them before layoutCL writes into them.
     */
    private static Rectangle paintIconR = new Rectangle();

    private static Rectangle paintTextR = new Rectangle();

    private static Rectangle paintViewR = new Rectangle();

    /**
     * Passed to getInsets so the label fills this object instead of allocating a new Insets on
     * each paint.
     */
    private static Insets emptyInsets = new Insets(0, 0, 0, 0);

    private SelectionLabel label;

    private Color pressedColor;
    
    private Color hoverColor;
    
    private Color backgroundColor;
    
    private Color selectedColor;

    private boolean pressed;
    
    private boolean hovered;

    public static ComponentUI createUI(JComponent component) {
        return new SelectionLabelUI(component);
    }

    private SelectionLabelUI(JComponent component) {
        // createUI must be given a SelectionLabel; any other component makes this cast throw
        // ClassCastException.
        label = (SelectionLabel) component;
        initColors();
    }

    private void initColors() {
        selectedColor = HColorUtils.getSelectionBackground();
        // The pressed colour is a slightly darker blue than the hover colour.
        pressedColor = new Color(157, 190, 253);
        hoverColor = new Color(187, 210, 252);
        backgroundColor = Color.white;
    }

    protected void installListeners(JLabel c) {
        super.installListeners(c);
        // The listener goes on the stored label; uninstallListeners removes it before calling the
        // superclass, reversing this order.
        label.addMouseListener(this);
    }

    protected void uninstallListeners(JLabel c) {
        label.removeMouseListener(this);
        super.uninstallListeners(c);
    }

    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        String text = label.getText();
        Icon icon = (label.isEnabled()) ? label.getIcon() : label
                .getDisabledIcon();

        // With neither icon nor text, the method returns before the background is filled.
        if ((icon == null) && (text == null)) {
            return;
        }

        int width = c.getWidth();
        int height = c.getHeight();

        FontMetrics fm = SwingUtilities2.getFontMetrics(label, g);
        Insets insets = label.getInsets(emptyInsets);

        Rectangle paintViewR = SelectionLabelUI.paintViewR;
        paintViewR.x = insets.left;
        paintViewR.y = insets.top;
        // For example, width 200 with left inset 6 and right inset 10 gives a view width of 184.
        paintViewR.width = width - (insets.left + insets.right);
        paintViewR.height = height - (insets.top + insets.bottom);

        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
        String clippedText = layoutCL(label, fm, text, icon, paintViewR,
                paintIconR, paintTextR);

        Color fg = backgroundColor;
        // Without a model, selected is false; otherwise the model is asked about the panel's
        // current object, which may be null.
        boolean selected = (this.label.getSelection() != null) && this.label.getSelection().isSelectedItem(this.label.getSelectable());
        // A pressed label shows the pressed colour even when selected, and hovering over a
        // selected item shows the hover colour instead of the selected colour.
        Color bg = (pressed) ? pressedColor : 
            (hovered) ? hoverColor : 
                        (selected) ? selectedColor : backgroundColor;
        // The fill covers the whole component, borders included, and is drawn before the icon and
        // text so they appear on top.
        Rectangle r = new Rectangle(0, 0, width, height);
        g.setColor(bg);
        ((Graphics2D) g).fill(r);

        if (icon != null) {
            icon.paintIcon(c, g, paintIconR.x, paintIconR.y);
        }

        if (text != null) {
            int textX = paintTextR.x;
            // The text baseline is the top of the text rectangle plus the font ascent.
            int textY = paintTextR.y + fm.getAscent();

            if (label.isEnabled()) {
                paintEnabledText(label, g, clippedText, textX, textY);
            } else {
                paintDisabledText(label, g, clippedText, textX, textY);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {
        hovered = true;
        label.repaint();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {
        hovered = false;
        // Leaving the label also clears pressed, so the pressed colour never shows while the
        // pointer is outside.
        pressed = false;
        label.repaint();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        // The pressed flag is set for every mouse button.
        pressed = true;
        label.repaint();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        pressed = false;
        label.repaint();
    }
}
