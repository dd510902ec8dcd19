/*
 * A JIDE QuickTreeFilterField bound to one FilterableTree. It matches parents as well as leaves
 * and keeps every child of a matching node. Node text is taken from the tree's own renderer, and
 * each filter run is wrapped in the tree's save and restore of expanded state.
 */
package ui.utils.swing.tree;

import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;

public class TreeFilterField extends QuickTreeFilterField {

    final FilterableTree tree;

    public TreeFilterField(FilterableTree filterableTree) {
        tree = filterableTree;
        setMatchesLeafNodeOnly(false);
        setKeepAllChildren(true);
    }

    public boolean matches(final String value) {
        // A null value never matches; the value is lowercased before compare only when the field
        // is not case sensitive.
        return (value != null && compare(isCaseSensitive() ? value : value.toLowerCase(), getSearchingText()));
    }

    @Override
    public String convertElementToString(Object element) {
        TreeCellRenderer cellRenderer = tree.getCellRenderer();
        // Renders the node as unselected, collapsed and not a leaf at row 0, only to read the
        // label text.
        Component c = cellRenderer.getTreeCellRendererComponent(tree, element, false, false, false, 0, false);
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        return super.convertElementToString(element);
    }

    @Override
    public void applyFilter(String s) {
        tree.saveExpandedState();
        super.applyFilter(s);
        tree.restoreExpandedState();
    }

}
