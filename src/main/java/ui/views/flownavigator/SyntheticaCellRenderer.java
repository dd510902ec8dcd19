package ui.views.flownavigator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.views.save.PlanAheadTab;

/**
 * Renderer whose insets and borders come from UIManager keys. Top rows are upper-cased and no
 * background is painted, so hover shows only through the text style.
 */
class SyntheticaCellRenderer extends RolloverComponent {

    SyntheticaCellRenderer(PlanAheadTab view) {
        super(view);
    }

    /**
     * UIManager.getInt returns 0 when the key is absent. This is read from the base constructor
     * while row heights are measured.
     */
    protected int topNodeInset() {
        return UIManager.getInt("HFlowNavigator.topNode.inset");
    }

    protected int nodeInset() {
        return UIManager.getInt("HFlowNavigator.node.inset");
    }

    protected Border createNodeBorder() {
        // UIManager.getBorder returns null when the key is absent.
        Border b = UIManager.getBorder("HFlowNavigator.node.border");
        return b;
    }

    protected Border createTopNodeBorder() {
        Border b = UIManager.getBorder("HFlowNavigator.node.top.border");
        return b;
    }

    protected Font getBaseFont() {
        return super.getBaseFont();
    }

    public Component getTreeCellRendererComponent(
        JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {
        // Runs after the base's applyStateStyle, so the bold font below wins over its plain font
        // for command nodes with at least one item.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // A scaled gap of 7 replaces the base's fixed gap of 9.
        setIconTextGap(SwingUtils.scaleSize(7.0f));
        if (value instanceof FlowNode) {
            FlowNode node = (FlowNode) value;
            if ((node instanceof CommandNode) && (((CommandNode) node).getItemCount() > 0)) {
                // use a bold font for command nodes that have items
                setFont(getFont().deriveFont(Font.BOLD));
            }
        }
        return this;
    }

    /**
     * Order matters. Disabled and hovered rows go plain before an active, emphasized stage goes
     * bold, and only the last case resets the foreground. The text already holds HTML from an
     * earlier call, so it is stripped before being rebuilt.
     */
    protected void applyStateStyle() {
        boolean active = false;
        if ((value != null) && (value instanceof StageNode)) {
            StageNode stage = (StageNode) value;
            active = stage.isActiveStage();
        }
        Font boldFont = getFont().deriveFont(Font.BOLD);
        Font plainFont = getFont().deriveFont(Font.PLAIN);
        if (!isEnabled()) {
            setFont(plainFont);
        } else if (rollover) {
            setFont(plainFont);
        } else if (emphasized && active) {
            setFont(boldFont);
        } else {
            setForeground(HColorUtils.getLabelForeground());
        }
        setHtmlText(HTMLUtils.stripHTMLSimple(getText()));
    }

    @Override
    protected ImageIcon getNodeIcon(FlowNode node, boolean bold) {
        // Top rows have no icon. Other non-command nodes without an icon get a dummy one.
        if (bold) {
            return (null);
        }

        ImageIcon icon = super.getNodeIcon(node, bold);
        if ((icon == null) && !(node instanceof CommandNode)) {
            // force the use of a dummy icon
            icon = HIcon.getDummyIcon(HIcon.getLargeSize());
        }

        return (icon);
    }

    @Override
    protected void setHtmlText(String text) {
        // Upper-casing here matches the text measured for top rows in getPreferredSize.
        if (topNode) {
            text = text.toUpperCase();
        }

        super.setHtmlText(text);
    }

    @Override
    protected int getTextAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    protected int getTopTextAlignment() {
        return SwingConstants.BOTTOM;
    }

    /**
     * Width is measured on a bold copy of the label, so the row does not resize when it turns
     * bold. Top rows add a scaled gap of 9, others 7. The project manager row uses rowHeight
     * instead of topRowHeight.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();

        if (projectManager) {
            size = new Dimension(size.width, RolloverComponent.rowHeight);
        }

        // set the preferred size width to the width of a bold label with
        // the same text, icon, icon-text gap and border, plus an extra gap.
        if (topNode) {
            // top nodes are displayed in upper case
            String labelText = getText().toUpperCase();

            // create a throw away label to get the size it would have when the
            // label is bolded
            HLabel boldedLabel = new HLabel(labelText, getIcon(), SwingConstants.LEADING, (HResource) null);
            boldedLabel.setFont(boldedLabel.getFont().deriveFont(Font.BOLD));
            boldedLabel.setIconTextGap(iconTextGap);
            boldedLabel.setBorder(createNodeBorder());

            // get the bolded label's size and add in the icon-text gap.
            int width = boldedLabel.getPreferredSize().width + SwingUtils.scaleSize((float) iconTextGap);
            size = new Dimension(width, size.height);
        } else {
            // not a top node
            String labelText = getText();

            // create a throw away label to get the size it would have when the
            // label is bolded
            HLabel boldedLabel = new HLabel(labelText, getIcon(), SwingConstants.LEADING, (HResource) null);
            boldedLabel.setFont(boldedLabel.getFont().deriveFont(Font.BOLD));
            boldedLabel.setIconTextGap(iconTextGap);
            boldedLabel.setBorder(createNodeBorder());

            // get the bolded label's size and add in a smaller gap.
            final float iconTextGapScaleFactor = 7.0f;
            int width = boldedLabel.getPreferredSize().width + SwingUtils.scaleSize(iconTextGapScaleFactor);
            size = new Dimension(width, size.height);
        }
        return size;
    }

    // no background painting
    @Override
    protected void paintBackground(Graphics g, Rectangle arg) {
    }
}
