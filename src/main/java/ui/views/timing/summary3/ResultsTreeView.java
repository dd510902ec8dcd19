/*
 * Navigation panel for the timing summary report that can switch its tree to show only failing
 * checks. The filter lives in a FailingChecksTreeModel inserted once between the base tree model
 * and the quick filter field's display model. Later calls only switch that filter on or off.
 */
package ui.views.timing.summary3;

import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;
import com.jidesoft.tree.TreeModelWrapperUtils;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.ActionCommand;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportNavigationSearchPanel;
import ui.views.timing.ReportNode;

class ResultsTreeView extends ReportNavigationSearchPanel {

	public ResultsTreeView(ReportContainer reportContainer,
			NavigatorTree navigatorTree) {
		super(reportContainer, navigatorTree);
	}

	/**
	 * Creates the short title used in print headers/footers.
	 */
	protected String getShortTitle() {
		return ActionCommand.REPORT_TIMING_SUMMARY.getShortName(true);
	}

	/**
	 * Apply the failing only filter.
	 *
	 * @param isOn if true, filter out checks that are not failing
	 */
	public void applyFailingOnlyFilter(boolean isOn) {

		String selectionName = "";

		// The selection and expansion state are captured before the model changes and restored at
		// the end. Only the first selected node's name is kept.
		TreePath[] paths = tree.getSelectionPaths();

		tree.saveExpandedState();

		if(paths != null && paths.length>0){
			ReportNode node = (ReportNode) paths[0].getLastPathComponent();
			selectionName = node.getName();
		}

		FailingChecksTreeModel model = (FailingChecksTreeModel) TreeModelWrapperUtils.getActualTreeModel(tree.getModel(), FailingChecksTreeModel.class);

		if(model==null){

			QuickTreeFilterField filterField = tree.getFilterField();
			String saveText = null;
	            
			// Quick-filter text that is currently applied is saved so it can be applied again on
			// the new display model.
			if (filterField.getDisplayTreeModel().isFiltersApplied()) {
				saveText = filterField.getText();
			}

			TreeModel baseModel = TreeModelWrapperUtils.getActualTreeModel(tree.getModel());
			model = new FailingChecksTreeModel(baseModel);

			tree.setModel(model);
			filterField.setTreeModel(model);
			FilterableTreeModel displayModel = filterField.getDisplayTreeModel();
			tree.setModel(displayModel);

			if (saveText != null) {
				filterField.setText(saveText);
				displayModel.setFiltersApplied(true);
			}
		}

		
		// When on, children of passing nodes are no longer kept, so only failing branches show.
		// When off, all children are kept and filtering stops.
		model.setKeepAllChildren(!isOn);
		model.setFiltersApplied(isOn);

		updateRowCountLabel();

		// An empty name means nothing was selected, so no reselection is attempted.
		if(!selectionName.isEmpty()){
			tree.selectSectionByName(selectionName);
		}
		tree.restoreExpandedState();
	}
}
