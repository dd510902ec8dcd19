/*
 * Tree filter for the Hide Unused option: a node is filtered when it is a TreeNode2 whose item
 * count is exactly zero; other nodes and null counts are not filtered.
 */
package ui.views.cdc.report;

import com.jidesoft.filter.AbstractFilter;

import javax.swing.tree.TreeNode;

import ui.utils.swing.report.TreeNode2;

class UsedOnlyFilter extends AbstractFilter
{
    final CdcPathResultTab tab;
    UsedOnlyFilter(CdcPathResultTab tab, String filterName)
    {
        super(filterName);
        this.tab = tab;
    }

    public boolean acceptNode(TreeNode node)
    {
        if (!(node instanceof TreeNode2))
            return  false;
        Integer totalEndpoints = ((TreeNode2)node).getItemCount();
        return (totalEndpoints != null && totalEndpoints == 0);

    }

    @Override
    public boolean isValueFiltered(Object object)
    {
        return acceptNode((TreeNode) object);
    }
}
