/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.QuickFilterField;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * A search field over a tree model: its display model keeps the nodes that match the text, with
 * their ancestors. The tree shows the display model.
 */
public class QuickTreeFilterField extends QuickFilterField {
    private TreeModel _treeModel;
    private FilterableTreeModel _displayTreeModel;
    private JTree _tree;
    private boolean _matchesLeafNodeOnly;
    private String _searchingText = "";
    private final AbstractFilter _textFilter = new AbstractFilter() {
        public boolean isValueFiltered(Object value) {
            return _searchingText != null && !_searchingText.isEmpty() && !compare(convertElementToString(value), _searchingText);
        }
    };

    public QuickTreeFilterField() {
        this(new DefaultTreeModel(null));
    }

    public QuickTreeFilterField(TreeModel treeModel) {
        super();
        setTreeModel(treeModel);
    }

    /** The filter that hides the nodes not matching the text. */
    public com.jidesoft.filter.Filter getFilter() {
        return _textFilter;
    }

    public TreeModel getTreeModel() {
        return _treeModel;
    }

    public void setTreeModel(TreeModel treeModel) {
        _treeModel = treeModel;
        _displayTreeModel = createDisplayTreeModel(treeModel == null ? new DefaultTreeModel(null) : treeModel);
        _displayTreeModel.setMatchesLeafNodeOnly(_matchesLeafNodeOnly);
        _displayTreeModel.setKeepAllChildren(isKeepAllChildren());
        _displayTreeModel.addFilter(_textFilter);
        _displayTreeModel.setFiltersApplied(true);
    }

    protected FilterableTreeModel createDisplayTreeModel(TreeModel treeModel) {
        return new FilterableTreeModel(treeModel) {
            protected boolean isFiltering() {
                return super.isFiltering() && (_searchingText != null && !_searchingText.isEmpty() || getFilters().length > 1);
            }
        };
    }

    /** The model that shows only the matching nodes. */
    public FilterableTreeModel getDisplayTreeModel() {
        return _displayTreeModel;
    }

    public JTree getTree() {
        return _tree;
    }

    /** The tree that shows the display model (the tree's owner gives it the display model). */
    public void setTree(JTree tree) {
        _tree = tree;
    }

    private boolean _keepAllChildren = true;

    public boolean isKeepAllChildren() {
        return _keepAllChildren;
    }

    /** Whether the whole subtree of a node that matches shows. */
    public void setKeepAllChildren(boolean keepAllChildren) {
        _keepAllChildren = keepAllChildren;
        if (_displayTreeModel != null) {
            _displayTreeModel.setKeepAllChildren(keepAllChildren);
        }
    }

    public boolean isMatchesLeafNodeOnly() {
        return _matchesLeafNodeOnly;
    }

    public void setMatchesLeafNodeOnly(boolean matchesLeafNodeOnly) {
        _matchesLeafNodeOnly = matchesLeafNodeOnly;
        if (_displayTreeModel != null) {
            _displayTreeModel.setMatchesLeafNodeOnly(matchesLeafNodeOnly);
        }
    }

    /** The text a node is searched by. */
    protected String convertElementToString(Object element) {
        return element == null ? "" : element.toString();
    }

    public void applyFilter(String text) {
        _searchingText = text == null ? "" : text;
        if (_displayTreeModel != null) {
            _displayTreeModel.refresh();
            if (_tree != null && !_searchingText.isEmpty()) {
                TreeUtils.expandAll(_tree, true);
            }
        }
    }
}