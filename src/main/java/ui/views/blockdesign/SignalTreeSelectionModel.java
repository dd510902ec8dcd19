package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

/**
 * Tree selection is derived from the design selection rather than kept locally.
 */
class SignalTreeSelectionModel extends LocalSelectionModel {


	// Members
	//--------
	final SignalTreePanel panel;
	

	// Construction
	//-------------
	
	public SignalTreeSelectionModel(SignalTreePanel panel, FilterTree tree) {
		super(tree);
		this.panel = panel;
	}

	//
	//	a row is selected if its associated object is selected in the design selection
	//
    @Override
	public boolean isRowSelected(int row) {
		
      FilterTree tree = (FilterTree)treeRef.get();
      if( tree != null ) {
          TreePath path = tree.getPathForRow(row);
          // Rows past the end give no path and count as unselected.
          if (path == null) {
              return false;
          }            
          // get the object of the row path 
          Selectable obj = tree.getSelectable(path);
          
          // get the selection in the design and return true or false
          // depending if the object is in the design selection;
          return panel.designWindow.getSelection().isSelectedItem(obj);	
      }
        
      return false;
	}
	
	@Override
    public void clearSelection() {
        // Clearing and removing selection are ignored while the panel is busy, so the shared
        // design selection survives rebuilds.
        if (panel.selectionEnabled) {
            super.clearSelection();
        }        
    }

	@Override
    public void removeSelectionPaths(TreePath[] paths) {
        if (panel.selectionEnabled) {
            super.removeSelectionPaths(paths);
        }
    }	
}
