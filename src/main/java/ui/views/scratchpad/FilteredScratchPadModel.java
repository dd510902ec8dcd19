/*
 * Filtering tree-table model that wraps a new ScratchPadTableModel and installs one
 * ScratchPadFilter over it. Edits go straight to the wrapped model through cast delegates. The
 * filter calls back into this class for the group-by-type preference and for visible-child counts.
 * Those counts come from applying the first installed filter to the wrapped model's visible
 * children. Changing the grouping preference stores it and rebuilds the wrapped tree, so every row
 * is checked again under the new setting.
 */
package ui.views.scratchpad;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.frmwork.Preferences;
import ui.views.ViewContext;

/**
 * Wraps a ScratchPadTableModel with a single ScratchPadFilter. Children and parents are not kept
 * automatically, so the filter alone decides each row's visibility.
 */
class FilteredScratchPadModel extends FilterableTreeTableModel {

   public FilteredScratchPadModel(ViewContext view) {
      super(new ScratchPadTableModel(view));
      // The filter keeps a reference to this model, so it can only be built after super has
      // installed the wrapped model.
      this.addFilter(new ScratchPadFilter(this));
      setKeepAllChildren(false);
      setKeepParentNode(false);
      setFiltersApplied(true);
   }
  
   /**
    * These delegates rely on the actual model being the ScratchPadTableModel set in the
    * constructor.
    */
   public void addObjects(Object row, ExpandableRow parent, int insertIndex) {
      ((ScratchPadTableModel)getActualModel()).addObjects(row, parent, insertIndex);
   }

   public void removeObjects(Object row) {
      ((ScratchPadTableModel)getActualModel()).removeObjects(row);
   }

   public void rebuildTree() {
      ((ScratchPadTableModel)getActualModel()).rebuildTree();
   }
   
   //--------------------------------------------------
   // Filtered row information
   //--------------------------------------------------

   public int getChildCount(Object parent) {
      int childCount = 0;
      // Reads the raw children of the node, not the filtered ones; any node that is not Expandable
      // reports zero.
      if (parent instanceof Expandable) {
         childCount = ((Expandable)parent).getChildrenCount();
      }
      return childCount;
   }

   public Object getChild(Object object, int i) {
      Object o = null;
      // Returns null for any node that is not Expandable.
      if (object instanceof Expandable) {
         o = ((Expandable)object).getChildAt(i);
      }
      return o;
   }   

   public int countVisibleChildren(Object node) {
      return getVisibleChildren(node).size();
   }
   
   public List getVisibleChildren(Object node) {
      ScratchPadTableModel model = (ScratchPadTableModel)getActualModel();
      // Takes the first filter item, which is the ScratchPadFilter added in the constructor.
      IFilterableTableModel.FilterItem item = (IFilterableTableModel.FilterItem)getFilterItems().get(0);
      Filter f = item.getFilter();
      List list = new ArrayList();
      List children = model.getVisibleChildren(node);
      for (Iterator i = children.iterator(); i.hasNext(); ) {
         Object value = i.next();
         // Keeps only values the filter does not hide; for example, four visible children with one
         // hidden give a count of three.
         if (!f.isValueFiltered(value)) {
            list.add(value);
         }
      }
      return list;
   }

   //--------------------------------------------------
   // Grouping preference
   //--------------------------------------------------
   
   public boolean isGroupByType() {
      // Defaults to true when the preference has never been stored.
      return Preferences.getInstance().getPreference("ECO_GROUP_BY_TYPE", true); //$NON-NLS-1$
   }
   
   public void setGroupByType(boolean value) {
      // The preference is stored before the rebuild, so the filter reads the new value when rows
      // are checked again.
      Preferences.getInstance().setPreference("ECO_GROUP_BY_TYPE", value); //$NON-NLS-1$
      // Force rebuild.
      rebuildTree();
   }   

}
