/*
 * Draws a titled border by painting a private JLabel through a CellRendererPane instead of drawing
 * the text itself. labelSize measures the title, and getBorderInsets reserves room for it above
 * the line. paintBorder draws the line border shifted down, covers the line behind the caption
 * with the component's background, and then stamps the label. The label's font and color come from
 * UIManager once, at construction, and setTitle keeps the label text in step with the title of
 * TitledBorder.
 */
package ui.utils.swing.border;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Titled border whose title is drawn by a label, so that the label's font and border set the
 * caption's look and gap. The line border is drawn through the middle of the title (or below it
 * when the title position is ABOVE_TOP). The holder, when given, is repainted when the title
 * changes.
 */
public class TitledBorderHolder extends TitledBorder {

    /**
     * Never added to a visible component; it is painted only through rendererPane, and its size
     * comes from getPreferredSize alone.
     */
    private final JLabel label = new JLabel();

    /**
     * Lets the label paint without belonging to the component tree; the pane parents the label
     * while painting it.
     */
    private final CellRendererPane rendererPane = new CellRendererPane();

    /**
     * Component that is revalidated and repainted on title changes; null with the constructors
     * that take none.
     */
    private final JComponent holder;

    public TitledBorderHolder(String title) {
        this(null, title, (JComponent) null);
    }

    public TitledBorderHolder(String title, JComponent holder) {
        this(null, title, holder);
    }

    public TitledBorderHolder(Border border, String title) {
        this(border, title, (JComponent) null);
    }

    public TitledBorderHolder(Border border, String title, JComponent holder) {
        super(border, title);
        this.holder = holder;
        initLabel(title);
    }

    public TitledBorderHolder(Border border, String title, int titlePosition, int titleJustification) {
        // TitledBorder takes justification before position, so the arguments are passed in the
        // other order from this constructor's own.
        super(border, title, titleJustification, titlePosition);
        this.holder = null;
        initLabel(title);
    }

    private void initLabel(String title) {
        label.setText(title);
        label.setOpaque(false);
        // When a UIManager key is missing, the JLabel keeps its own default font or foreground.
        java.awt.Font font = UIManager.getFont("TitledBorder.font");
        if (font != null) {
            label.setFont(font);
        }
        java.awt.Color color = UIManager.getColor("TitledBorder.titleColor");
        if (color != null) {
            label.setForeground(color);
        }
    }

    /** The label that draws the title; its border sets the gap around the caption. */
    public JLabel getLabel() {
        return label;
    }

    public JComponent getHolder() {
        return holder;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        label.setText(title);
        // revalidate because the top inset depends on the label height, repaint because the
        // caption itself changed.
        if (holder != null) {
            holder.revalidate();
            holder.repaint();
        }
    }

    private Dimension labelSize() {
        String title = getTitle();
        // A null or empty title takes no space, so the insets shrink to those of the line border
        // and no label is painted.
        if (title == null || title.isEmpty()) {
            return new Dimension(0, 0);
        }
        return label.getPreferredSize();
    }

    private Border lineBorder() {
        Border b = getBorder();
        // Falls back to the TitledBorder.border of the look and feel when none was given; if that
        // is also null, only the label is drawn.
        return b != null ? b : UIManager.getBorder("TitledBorder.border");
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Dimension ls = labelSize();
        // The line starts halfway down the caption so the text sits across it; with ABOVE_TOP it
        // starts below the caption, and every other position is drawn as the middle case. A
        // 16-pixel label gives lineTop 8, or 16 with ABOVE_TOP.
        int lineTop = (getTitlePosition() == ABOVE_TOP) ? ls.height : ls.height / 2;
        Border line = lineBorder();
        if (line != null) {
            // The line border gets only the area below lineTop, so its top edge is drawn at that
            // offset.
            line.paintBorder(c, g, x, y + lineTop, width, height - lineTop);
        }
        if (ls.width > 0) {
            // Any justification other than CENTER, RIGHT or TRAILING keeps the label at x.
            int labelX = x;
            int justification = getTitleJustification();
            if (justification == CENTER) {
                // With width 200 and a 60-pixel label, labelX is x + 70.
                labelX = x + (width - ls.width) / 2;
            } else if (justification == RIGHT || justification == TRAILING) {
                labelX = x + width - ls.width;
            }
            // A label wider than the component is clipped to its width; the border does not shrink
            // it.
            int labelWidth = Math.min(ls.width, width);
            // Fills the caption area inside the label's own insets with the background, hiding the
            // line under the text, so the label's border sets the gap between the line ends and
            // the text. Skipped for ABOVE_TOP, where no line runs under the label.
            if (getTitlePosition() != ABOVE_TOP && c.getBackground() != null) {
                Insets li = label.getInsets();
                g.setColor(c.getBackground());
                g.fillRect(labelX + li.left, y + li.top, labelWidth - li.left - li.right, ls.height - li.top - li.bottom);
            }
            Container parent = (c instanceof Container) ? (Container) c : null;
            // The label is not opaque, so only its text is stamped over the patch; a component
            // that is not a Container passes a null parent.
            rendererPane.paintComponent(g, label, parent, labelX, y, labelWidth, ls.height);
        }
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        Border line = lineBorder();
        // With no line border the line insets count as zero.
        Insets li = (line != null) ? line.getBorderInsets(c) : new Insets(0, 0, 0, 0);
        Dimension ls = labelSize();
        int lineTop = (getTitlePosition() == ABOVE_TOP) ? ls.height : ls.height / 2;
        // The top inset covers the taller of the whole caption and the line offset plus the line's
        // own top inset. A 16-pixel label with a 1-pixel line gives max(16, 8 + 1) = 16; with
        // ABOVE_TOP it gives max(16, 16 + 1) = 17.
        insets.top = Math.max(ls.height, lineTop + li.top);
        // The other sides come only from the line border; the caption adds nothing to them.
        insets.left = li.left;
        insets.bottom = li.bottom;
        insets.right = li.right;
        // Fills and returns the Insets passed in, so callers can reuse one object.
        return insets;
    }

    @Override
    public Dimension getMinimumSize(Component c) {
        Insets i = getBorderInsets(c, new Insets(0, 0, 0, 0));
        // Wide enough for the whole caption or for the side insets, whichever is larger, and as
        // tall as the top and bottom insets together.
        return new Dimension(Math.max(labelSize().width, i.left + i.right), i.top + i.bottom);
    }
}
