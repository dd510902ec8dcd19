/*
 * Renders each waveform name row from its name-node data. The icon comes from the node's icon
 * name, and the text is elided to fit the visible width less indentation and icon. Outside the
 * application timeline view, colors follow the wave's background color. Rows with a negative
 * index, no name-tree message, no name node or a zero row height keep the default rendering. A
 * shared width in tree.defaultSpacing only grows, so later rows are at least as wide as the widest
 * one rendered before.
 */
package ui.views.waveform.namevalue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ElideStyle;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNode;
import ui.views.waveform.helpers.WaveformHelper;

//
// Class:	WaveformNameRenderer
//

class WaveformNameRenderer extends DefaultTreeCellRenderer
{
    /**
     * Name tree being rendered; separate from the JTree argument, which supplies the visible
     * rectangle.
     */
    final WaveformNameTree tree;

    WaveformNameRenderer(WaveformNameTree t)
    {
        tree = t;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree2, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Component comp = super.getTreeCellRendererComponent(tree2, value, selected, expanded, leaf, row, hasFocus);
        if (row < 0 || tree.nameTreeMessage == null)
        {
            return comp;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        WVNameValue$WVNameNode nameNode = tree.lookupNameNode((DefaultMutableTreeNode)value);
        if (nameNode == null || nameNode.getNode().getRowHeight() == 0)
        {
            return comp;
        }

        WVNameValue$WVNode nn = nameNode.getNode();
        if (nn.getHasFocus())
        {
            // Renders again with hasFocus forced true when the node data marks the row focused, so
            // focus drawing follows the node data rather than Swing focus.
            comp = super.getTreeCellRendererComponent(tree2, value, selected, expanded, leaf, row, true);
        }
        super.setIcon(tree.getIconByName(nameNode.getIcon()));

        boolean useBackground = false;

        Rectangle visRect = tree2.getVisibleRect();
        // Starts from the visible width less 19 pixels for the row's own indentation.
        visRect.width -= 20-1;

        TreeNode parent = node.getParent();
        // Walks up through ancestors that have name nodes with nonzero height, taking 19 more per
        // level and stopping at the root. For example, a row at depth two with a 16-pixel icon in
        // a 300-pixel view gets 300 - 19 - 19 - 16 = 246.
        while (parent != null)
        {
            WVNameValue$WVNameNode parentNameNode = tree.lookupNameNode((DefaultMutableTreeNode)parent);
            if (parentNameNode == null || parentNameNode.getNode().getRowHeight() == 0 || parent.equals(tree.rootNode))
            {
                break;
            }
            parent = parent.getParent();
            visRect.width -= 20-1;        // indent 20 for each level
        }

        if (super.getIcon() != null)
        {
            visRect.width -= super.getIcon().getIconWidth();
        }

        // Widths of 5 or less keep the text set by the default renderer, unelided.
        if (visRect.width > 5)
        {
            // The elide position comes from the WAVEFORM_ELIDE_SETTING preference and defaults to
            // Middle.
            String style = Preferences.getInstance().getPreference("WAVEFORM_ELIDE_SETTING", "Middle");
            ElideStyle es = Strings.getElideStyle(style);

            Insets ins = new Insets(1, 1, 1, 1);
            FontMetrics fontMetrics = comp.getFontMetrics(comp.getFont());

            String elidedString = Strings.getAbbreviatedString(fontMetrics, nameNode.getName(), visRect, ins, es);

            super.setText(elidedString);
        }

        if (!tree.waveformView.isApplicationTimelineView())
        {
            // Unselected rows take the wave's background color. Selected rows, or rows with no
            // executive, use the shared selection background with black text on Linux and white
            // text elsewhere.
            if (!nn.getIsSelected() && tree.waveformView.m_executive != null)
            {
                WaveformHelper wh2 = null;

                Color waveBG = wh2.getColor(nn.getBgColor());

                // When the wave background equals the executive's name-value background, the
                // executive's foreground is used and useBackground keeps the label from being made
                // opaque below. Otherwise the text color is picked from the background's
                // brightness.
                if (waveBG.equals(tree.waveformView.m_executive.m_nameValueBgColor))
                {
                    super.setTextNonSelectionColor(tree.waveformView.m_executive.m_nameValueFgColor );
                    comp.setForeground(tree.waveformView.m_executive.m_nameValueFgColor );
                    super.setBackgroundNonSelectionColor(waveBG);
                    useBackground = true;
                }
                else
                {
                    Color color = HColorUtils.getForegroundColorBasedOnBGBrightness(waveBG);
                    comp.setBackground(waveBG);
                    comp.setForeground(color);
                    super.setTextNonSelectionColor(color);
                    super.setBackgroundNonSelectionColor(waveBG);
                }
            }
            else
            {
                comp.setForeground(HSystem.isLinux() ? Color.BLACK : Color.WHITE);
                super.setBackgroundNonSelectionColor(WaveformNameTree.selectionBackground);
            }
        }

        // Under these look-and-feels opacity is set explicitly: selected rows are painted opaque
        // in the selection colors, and other rows are opaque only outside the timeline view and
        // when the name-value background is not in use.
        if (HLookAndFeel.isSyntheticaLNF() || HLookAndFeel.isEclipseLNF())
        {
            if (nn.getIsSelected())
            {
                ((JLabel)comp).setOpaque(true);
                comp.setBackground(WaveformNameTree.selectionBackground);
                comp.setForeground(WaveformNameTree.selectionForeground);
            }
            else
            {
                ((JLabel)comp).setOpaque(!tree.waveformView.isApplicationTimelineView() && !useBackground);
            }
        }

        if (comp.isPreferredSizeSet())
        {
            // One component is reused for every row, so a preferred size left from an earlier row
            // is cleared and this row is measured fresh.
            comp.setPreferredSize(null);
        }

        Dimension dim = comp.getPreferredSize();
        // The row is padded to defaultSpacing and the result stored, so the value never shrinks;
        // e.g. with 120 stored, an 80-wide row becomes 120 and a 150-wide row raises it to 150.
        if (dim.width < tree.defaultSpacing)
        {
            dim.width = tree.defaultSpacing;
            comp.setPreferredSize(dim);
        }
        // save it for subsequent cells (rows) so they are also as-wide
        tree.defaultSpacing = dim.width;

        return comp;
    }
}
