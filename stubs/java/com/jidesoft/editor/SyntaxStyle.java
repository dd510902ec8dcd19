/*
 * Holds one token type's font style and colours; paintMarker draws a straight underline, or a
 * 2-pixel zigzag for effect 1, in the effect colour or else the foreground, and nothing when both
 * are null.
 */
package com.jidesoft.editor;

import java.awt.Color;
import java.awt.Font;

/*
 * Stand-in for com.jidesoft.editor.SyntaxStyle of the commercial component suite, which Maven Central
 * does not serve. How one token type is drawn: font style, colours, and an effect (underline, wave ...)
 * with its colour.
 */
public class SyntaxStyle {
    private int fontStyle = Font.PLAIN;
    private Color foreground;
    private Color background;
    private int effect;
    private Color effectColor;
    private Color stripeColor;

    public SyntaxStyle() {
    }

    public SyntaxStyle(Color foreground, int fontStyle) {
        this.foreground = foreground;
        this.fontStyle = fontStyle;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public boolean isBold() {
        return (fontStyle & Font.BOLD) != 0;
    }

    public boolean isItalic() {
        return (fontStyle & Font.ITALIC) != 0;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public Color getEffectColor() {
        return effectColor;
    }

    public void setEffectColor(Color effectColor) {
        this.effectColor = effectColor;
    }

    /** Draws the effect of the style (an underline, wavy for effect 1) under startX..endX at y. */
    public void paintMarker(java.awt.Graphics g, int startX, int endX, int y, java.awt.FontMetrics fm) {
        java.awt.Color c = effectColor != null ? effectColor : foreground;
        if (c == null || endX <= startX) {
            return;
        }
        g.setColor(c);
        int base = y + (fm == null ? 0 : fm.getDescent()) - 1;
        if (effect == 1) {
            for (int x = startX; x < endX; x += 4) {
                g.drawLine(x, base, Math.min(x + 2, endX), base - 2);
                g.drawLine(Math.min(x + 2, endX), base - 2, Math.min(x + 4, endX), base);
            }
        } else {
            g.drawLine(startX, base, endX, base);
        }
    }

    public Color getStripeColor() {
        return stripeColor;
    }

    public void setStripeColor(Color stripeColor) {
        this.stripeColor = stripeColor;
    }
}
