/*
 * Tree filter that keeps only report nodes that are violated or have failing children. Any other
 * value, including objects that are not ReportNodes, is filtered out.
 */
package ui.views.timing.summary3;

import com.jidesoft.filter.AbstractFilter;

import ui.views.timing.ReportNode;

class FailingChecksFilter extends AbstractFilter {

	final FailingChecksTreeModel treeModel;

	FailingChecksFilter(FailingChecksTreeModel failingChecksTreeModel) {
		super();
		treeModel = failingChecksTreeModel;
	}

	@Override
	public boolean isValueFiltered(Object v) {
		boolean isFiltered = true;
		if(v instanceof ReportNode){
			ReportNode node = (ReportNode)v;
			if(node.isViolated() || node.hasFailingChildren()){
				isFiltered = false;
			}
		}
		return isFiltered;
	}
}
