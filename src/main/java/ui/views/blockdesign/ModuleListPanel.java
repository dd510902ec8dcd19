/*
 * List of candidate modules for the add-module dialog. Items go into a DefaultListModel that is
 * wrapped in a SortableListModel using a natural-order comparator, so rows display sorted.
 * doRemoveRows replaces the model and attaches the selection, rendering and double-click handlers,
 * and icons come from the owning dialog's design window. listModel is assigned only in
 * doRemoveRows, so addItem, clear and getObject depend on it having run.
 */
package ui.views.blockdesign;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResource;
import ui.utils.Strings;
import ui.utils.swing.list.FilterableResourceList;

/**
 * A list panel for selecting modules.
 *
 * @see AddModuleDialog
 *
 */
class ModuleListPanel extends SelectablePanelSuper
   {
   /**
    * The unsorted backing model that addItem, clear and getObject work on directly.
    */
   private DefaultListModel listModel;
   final AddModuleDialog owner;

   public ModuleListPanel(AddModuleDialog parent, HResource requestor)
      {
      super(requestor);
      owner = parent;
      notifyRowsRemoved(null);
      }

   @Override
   public Selectable getObject(int index)
      {
      return (Selectable) listModel.get(index);
      }

   @Override
   protected FilterableResourceList createList()
      {
      final String Id = "Module List";
      list = new DesignTipList(this, DialogResource.RSBAddModuleDialog_MODULE_LIST);
      return list;
      }

   /**
    * Initialize the list model.
    */
   @Override
   protected void doRemoveRows(Iterator iterator)
      {
      // A new model on each call drops every earlier row at once.
      listModel = new DefaultListModel();
      SortableListModel slistModel = new SortableListModel(listModel);
      slistModel.setComparator(Strings.getNaturalComparator());
      slistModel.setAlwaysUseComparators(true);
      slistModel.setSortOrder(1);
      setModel(slistModel);
      // Single selection keeps getSelectedObject to exactly one row or none.
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      list.getSelectionModel().addListSelectionListener(new SelectionRefresher(this));
         list.setCellRenderer(new SelectableCellRenderer(this));
         list.addMouseListener(new DoubleClickHandler(this));

      selectFirstRow();

      setSearchPanelShowing(true);
      }

   @Override
   protected void makeVisible(Selectable object)
      {
      }

   @Override
   protected void initPopup(JPopupMenu popup)
      {
      }

   /**
    * Get the icon for the object.
    *
    * @param object
    *           - The object whose icon we're getting.
    * @return The icon.
    */
   @Override
   public Icon getIconForObject(Selectable object)
      {
      return owner.design.getIconForObject(object, false);
      }

   public void addItem(Selectable obj)
      {
      // Null entries are ignored, so callers can pass lookups that may fail.
      if (obj != null)
         {
         listModel.addElement(obj);
         }
      }

   public void clear()
      {
      listModel.clear();
      }

   final void selectFirstRow()
      {
      // Index 0 refers to the sorted view.
      list.setSelectedIndex(0);
      }
   }
