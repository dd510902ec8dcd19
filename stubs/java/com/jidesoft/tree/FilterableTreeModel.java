/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreeModel;

/**
 * Shows the nodes of a tree model that its filters keep, once the filters are applied: a parent
 * stays while one of its descendants stays, and with keep all children the whole subtree of a
 * node that matches stays too.
 */
public class FilterableTreeModel extends AbstractTreeModelWrapper {
    private final List<Filter> _filters = new ArrayList<>();
    private boolean _filtersApplied;
    private boolean _andMode = true;
    private boolean _keepAllChildren = true;
    private boolean _matchesLeafNodeOnly;
    private boolean _hideEmptyParentNode;
    private final FilterListener _filterListener = e -> {
        if (isFiltersApplied()) {
            refresh();
        }
    };

    public FilterableTreeModel(TreeModel model) {
        super(model);
    }

    public void addFilter(Filter filter) {
        if (filter != null && !_filters.contains(filter)) {
            _filters.add(filter);
            filter.addFilterListener(_filterListener);
        }
    }

    public void removeFilter(Filter filter) {
        if (_filters.remove(filter)) {
            filter.removeFilterListener(_filterListener);
        }
    }

    public void clearFilters() {
        for (Filter f : _filters) {
            f.removeFilterListener(_filterListener);
        }
        _filters.clear();
    }

    public Filter[] getFilters() {
        return _filters.toArray(new Filter[0]);
    }

    public boolean isFiltersApplied() {
        return _filtersApplied;
    }

    public void setFiltersApplied(boolean applied) {
        _filtersApplied = applied;
        refresh();
    }

    public boolean isAndMode() {
        return _andMode;
    }

    public void setAndMode(boolean andMode) {
        _andMode = andMode;
    }

    public boolean isKeepAllChildren() {
        return _keepAllChildren;
    }

    public void setKeepAllChildren(boolean keepAllChildren) {
        _keepAllChildren = keepAllChildren;
    }

    public boolean isMatchesLeafNodeOnly() {
        return _matchesLeafNodeOnly;
    }

    public void setMatchesLeafNodeOnly(boolean matchesLeafNodeOnly) {
        _matchesLeafNodeOnly = matchesLeafNodeOnly;
    }

    public boolean isHideEmptyParentNode() {
        return _hideEmptyParentNode;
    }

    public void setHideEmptyParentNode(boolean hideEmptyParentNode) {
        _hideEmptyParentNode = hideEmptyParentNode;
    }

    /** Whether any node may be hidden: some filter is enabled. */
    protected boolean isFiltering() {
        for (Filter f : _filters) {
            if (f.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the filters hide the node itself. */
    protected boolean shouldBeFiltered(Object node) {
        boolean any = false;
        for (Filter f : _filters) {
            if (!f.isEnabled()) {
                continue;
            }
            boolean hidden = f.isValueFiltered(node);
            if (_andMode && hidden) {
                return true;
            }
            if (!_andMode) {
                if (!hidden) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    private boolean matches(Object node) {
        if (_matchesLeafNodeOnly && !_model.isLeaf(node) && _model.getChildCount(node) > 0) {
            return false;
        }
        return !shouldBeFiltered(node);
    }

    private boolean kept(Object node, boolean ancestorMatched) {
        if (ancestorMatched && _keepAllChildren) {
            return true;
        }
        boolean self = matches(node);
        if (self && !(_hideEmptyParentNode && !_model.isLeaf(node) && !anyDescendantKept(node, true))) {
            return true;
        }
        return anyDescendantKept(node, self);
    }

    private boolean anyDescendantKept(Object node, boolean matched) {
        for (int i = 0; i < _model.getChildCount(node); i++) {
            if (kept(_model.getChild(node, i), matched)) {
                return true;
            }
        }
        return false;
    }

    private boolean ancestorMatched(Object parent) {
        if (!_keepAllChildren) {
            return false;
        }
        Object root = _model.getRoot();
        return parent != root && findPathMatch(root, parent, false);
    }

    /** Whether a node on the way from the node down to the target, the target included, matches. */
    private boolean findPathMatch(Object node, Object target, boolean matched) {
        boolean m = matched || (node != _model.getRoot() && matches(node));
        if (node == target || node.equals(target)) {
            return m;
        }
        for (int i = 0; i < _model.getChildCount(node); i++) {
            Object child = _model.getChild(node, i);
            if (isAncestorOrSelf(child, target)) {
                return findPathMatch(child, target, m);
            }
        }
        return false;
    }

    private boolean isAncestorOrSelf(Object node, Object target) {
        if (node == target || node.equals(target)) {
            return true;
        }
        for (int i = 0; i < _model.getChildCount(node); i++) {
            if (isAncestorOrSelf(_model.getChild(node, i), target)) {
                return true;
            }
        }
        return false;
    }

    protected int[] computeChildren(Object parent) {
        int count = _model.getChildCount(parent);
        int[] keep = new int[count];
        int n = 0;
        boolean filtering = isFiltersApplied() && isFiltering();
        boolean matched = filtering && ancestorMatched(parent);
        for (int i = 0; i < count; i++) {
            if (!filtering || kept(_model.getChild(parent, i), matched)) {
                keep[n++] = i;
            }
        }
        return Arrays.copyOf(keep, n);
    }
}