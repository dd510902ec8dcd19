/*
 * Renders output-product tree nodes. A SourceFile node gets its own icon, doubled with the OOC
 * icon when its design is out of context, and a grayed parenthesized scope after its name; a
 * DesignFile node gets the target icon and a tooltip built from its description.
 */
package ui.dlg.addsource;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.data.design.Design;
import ui.data.design.DesignFile;
import ui.data.design.SourceFile;

class SourceTreeCellRenderer extends StyledTreeCellRenderer {
    final SimpleOutputProductDialog dialog;
    final OutputProductTree tree;

    SourceTreeCellRenderer(OutputProductTree panel, SimpleOutputProductDialog dialog) {
        super();
        this.tree = panel;
        this.dialog = dialog;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The base call sets the label text and selection styling first; the code below only
        // adjusts icon and text, then returns this renderer as the component.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
            if (userObject instanceof SourceFile) {
                SourceFile sourceFile = (SourceFile) userObject;
                Design design = ((SourceFile) userObject).getDesign();
                boolean isOoc = design != null && design.isOutOfContext();
                ImageIcon icon = sourceFile.getIcon().getSmallIcon();
                if (isOoc) {
                    icon = HIcon.createDoubleIcon(icon, HIcon.OOC.getSmallIcon());
                }
                setIcon(icon);
                // Only files whose type reports isBlockDesigns take the two mode-specific labels;
                // for example top.v in a design that is not out of context shows as "top.v
                // (Global)".
                boolean isOocPerIp = isOoc && sourceFile.getFileType().isBlockDesigns() && sourceFile.getOutOfContextMode() == Design.oocHierarchical;
                boolean isOocPerBlockDesign = isOoc && sourceFile.getFileType().isBlockDesigns() && sourceFile.getOutOfContextMode() == Design.oocSingular;
                String str = super.getText() + " ";
                if (isOocPerBlockDesign) {
                    str = str + "(OOC per Block Design)";
                } else if (isOocPerIp) {
                    str = str + "(OOC per IP)";
                } else if (isOoc) {
                    str = str + "(OOC per IP)";
                } else {
                    str = str + "(Global)";
                }
                setText(str);
                // Called after setText so the freshly added parenthesized part is the one drawn in
                // gray.
                SwingUtils.setTextInParensGray(this);
            } else if (userObject instanceof DesignFile) {
                setIcon(HIcon.TARGET.getSmallIcon());
                setToolTipText(Strings.insertNewLines(((DesignFile) userObject).getDescription(), true));
            }
        }
        return this;
    }
}
