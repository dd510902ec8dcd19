/*
 * Builds a GridPanel framed by a titled border from SwingUtils: the indented border by default, or
 * the non-indented one with a chosen bold flag. The static helper applies the same choice to an
 * existing GridPanel.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.Insets;

import javax.swing.border.Border;

import ui.dlg.common.GridPanel;
import ui.utils.swing.SwingUtils;

/**
 * Grid panel with a titled border.
 *
 */
public class TitledGridPanel extends GridPanel {

    public TitledGridPanel(String title) {
        setTitledBorder(title, true, true);
    }

    public TitledGridPanel(String title, boolean centered) {
        super(centered);
        setTitledBorder(title, true, true);
    }

    public TitledGridPanel(String title, boolean centered, Insets insets) {
        super(centered, insets);
        setTitledBorder(title, true, true);
    }

    public TitledGridPanel(String title, boolean centered, Insets insets, boolean indent) {
        // indent is also passed as boldStyle.
        this(title, centered, insets, indent, indent);
    }

    /**
     * @param indent    if true, uses the indented titled border; otherwise the border without indent
     * @param boldStyle passed to the border without indent
     */
    public TitledGridPanel(String title, boolean centered, Insets insets, boolean indent, boolean boldStyle) {
        super(centered, insets);
        // boldStyle only matters when indent is false, because only the non-indented border takes
        // it.
        setTitledBorder(title, indent, boldStyle);
    }

    public TitledGridPanel(String title, Insets insets) {
        // Uses false for centered.
        this(title, false, insets);
    }

    private void setTitledBorder(String title, boolean indent, boolean boldStyle) {
        Border border = indent ? SwingUtils.createTitledBorder(title) : SwingUtils.createTitledBorderNoIndent(title, boldStyle);
        setBorder(border);
    }

    public static void applyTitledBorder(GridPanel gridPanel, String title, boolean centered) {
        // centered selects the indented border; otherwise the one-argument non-indented variant is
        // used, so no bold flag is given.
        Border border = centered ? SwingUtils.createTitledBorder(title) : SwingUtils.createTitledBorderNoIndent(title);
        gridPanel.setBorder(border);
    }
}
