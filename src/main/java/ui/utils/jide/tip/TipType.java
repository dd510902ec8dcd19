/*
 * Tip styles paired with background colours; TOOLTIP takes the look-and-feel tooltip background
 * once, when the enum is first loaded.
 */
package ui.utils.jide.tip;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Styles of balloon tips.
 */
public enum TipType {
    ERROR(new Color(255, 200, 200)),
    TOOLTIP((Color) UIManager.get("ToolTip.background"));

    private Color m_color;

    private TipType(final Color color) {
        m_color = color;
    }

    public Color getColor() {
        return m_color;
    }
}
