/*
 * Decides which rows the filtered board table hides. isValueFiltered returns true for a
 * BoardComponent that fails any of the vendor, revision, compatibility or category selections
 * stored in the shared FilteredBoardModel; a null or "All" selection disables that check, and
 * values that are not BoardComponents are never filtered out.
 */
package ui.views.boardchooser;

import com.jidesoft.filter.AbstractFilter;

import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.project.Project;

/**
 * this class defines the filter that serves the filtered board table.
 */
class BoardFilter extends AbstractFilter {

    final Project project;
    final BoardComponent board;
	/**
	 * The selections are read from this model on each call, so values changed through
	 * setFilterValue apply on the next filtering pass.
	 */
	final FilteredBoardModel model;
    
    BoardFilter(FilteredBoardModel model, Project project, BoardComponent board) {
    	super();
    	this.model = model;
		this.project = project;
		this.board = board;
	}
    // this is the main business logic method:
    @Override
    public boolean isValueFiltered(Object value) {
        // true if the value is filtered out:
        if (value instanceof BoardComponent) {
            BoardComponent comp = (BoardComponent)value;
            BoardPart bp = comp.getBoard();

            // vendor filter:
            if (model.vendorFilter != null &&
                !model.vendorFilter.equals("All")) {
                if (!model.vendorFilter.equals(bp.getVendor())) {
                    return true;
                }
            }

            // rev filter:
            if (model.revFilter != null &&
                !model.revFilter.equals("All")) {
                if (model.revFilter.equals("Latest")) {
                    // "Latest" hides a part unless it is among the project's latest board parts.
                    if (!BoardPart.getLatestBoardParts(project).contains(bp)) {
                        return true;
                    }
                } else if (!model.revFilter.equals(bp.getRevision())) {
                    return true;
                }
            }

            // compat filter:
            if (model.compatFilter != null &&
                    !model.compatFilter.equals("All")) {
                // Compared by reference, so the selection must be the very object getCompatibility
                // returns for this board.
                if (model.compatFilter != comp.getCompatibility(board)) { 
                    return true;
                }
            }

            // category filter:
            if (model.categoryFilter != null &&
                !model.categoryFilter.equals("All")) {
                if (!model.categoryFilter.equals(comp.getCategory())) {
                    return true;
                }
            }
        }
        return false;
    }
    
}
