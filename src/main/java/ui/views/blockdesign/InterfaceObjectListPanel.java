package ui.views.blockdesign;

import com.jidesoft.list.SortableListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusAbs;
import ui.data.coregen.VersionedIdentifier;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.FilterableResourceList;
import ui.utils.sort.NaturalOrderComparator;

/**
 * Selectable list of bus abstractions, each labelled with its VLNV key and, if one exists, a
 * shortened bus definition description.
 */
class InterfaceObjectListPanel extends SelectablePanelSuper {
   
   private DefaultListModel listModel;
   
   final CreateInterfaceDialog dialog;

    public InterfaceObjectListPanel(CreateInterfaceDialog dialog, HResource description) {
      super(description);
      this.dialog = dialog;
      notifyRowsRemoved(null);
    }

    @Override
    public Selectable getObject(int index) {
       return (Selectable)listModel.get(index);
    }
   
   @Override
   protected FilterableResourceList createList() {
      list = new FilterableResourceList(getResource());
      return list;
   }

   /**
    * Fills the list with the available bus abstractions and selects the current interface
    * 
    * @param item not used
    * 
    */
   @Override
   protected void doRemoveRows(Iterator item) {
      // collect one entry per bus abstraction, labelled with its VLNV and description
      ArrayList names = new ArrayList();

      // An empty selectedKey never matches a label, so with no current interface the first row
      // gets selected.
      String selectedKey = "";
      int selectedRow = -1;
      if (dialog.selectedInterface != null) {
         selectedKey = dialog.selectedInterface.getAbstractionDefinitionVLNV();
      }

      int rowCount = 0;
      Iterator iter = CoregenLookup.getBusAbstractions(dialog.view.getProject()).iterator();
      RepoBusAbs obj;
      VersionedIdentifier vlnv;
      String key;
      String title;
      String description;
      String vendor;
      String version;
      String busTypeKey;
      BusDefinition busDef;
      while (iter.hasNext()) {
         obj = (RepoBusAbs)iter.next();
         vlnv = obj.getVlnv();
         vendor = vlnv.getVendor();
         version = vlnv.getLibrary();
         // Abstractions whose vendor is xilinx.com and whose library is signal are left out of the
         // list.
         if (vendor.equals("xilinx.com") && version.equals("signal")) {
            continue;
         }
         key = vlnv.getKey();
         busTypeKey = obj.getFileObject().getBusTypeVlnv();
         busDef = CoregenLookup.findInterfaceDef(dialog.view, busTypeKey);
         description = "";
         if (busDef != null) {
            description = busDef.getDescription();
         }
         // Descriptions are cut at 100 characters, so a 150-character text becomes its first 100
         // characters followed by "...".
         if (description.length() > 100) {
            description = description.substring(0, 100) + "...";
         }
         // The parentheses are added only when the description is not empty, so an entry without
         // one shows just its key.
         if (description.length() > 0) {
            description = " (" + description + ")";
         }
         title = key + description;

         SelectableGroup entry = new SelectableGroup(ObjectType.NONE, title, (HResource) null);
         names.add(entry);
      }
      // The names are sorted here so that the row indexes recorded below match the sorted model.
      Collections.sort(names, new NaturalOrderComparator());

      // fill the list model
      listModel = new DefaultListModel();
      for (SelectableGroup interfaceObject : (ArrayList<SelectableGroup>) names) {
         listModel.addElement(interfaceObject);
         // The comparison matches the key alone or the key followed by its description suffix.
         if (interfaceObject.getName().equals(selectedKey)
               || interfaceObject.getName().startsWith(selectedKey + " (")) {
            selectedRow = rowCount;
         }
         rowCount++;
      }

      // The sortable wrapper orders entries with the natural comparator as well, so it keeps the
      // order already used for the indexes.
      SortableListModel model = new SortableListModel(listModel);
      model.setComparator(Strings.getNaturalComparator());
      model.setAlwaysUseComparators(true);
      model.setSortOrder(1);
      setModel(model);

      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The list is single-select, so at most one row is selected.
      if (selectedRow != -1) {
         // select the row of the current interface
         list.setSelectedIndex(selectedRow);
      }  
      list.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));

      // add the renderer for the interface icon and the grayed description
      list.setCellRenderer(new InterfaceObjectCellRenderer(this));
      list.addMouseListener(new DoubleClickListener(this));

      if (selectedRow == -1) {
         // When there is no match, row 0 is selected; in an empty list this index has nothing to
         // point at.
         selectFirstRow();
      } else {
         list.ensureIndexIsVisible(selectedRow);
      }

      setSearchPanelShowing(true);
      return;

   }

   @Override
   protected void makeVisible(Selectable selectable) {
      // no implementation
   }

   @Override
   protected void initPopup(JPopupMenu menu) {
      // no implementation
   }

   /**
    * Method to get the icon for an item in the list from the view.
    * 
    * @param selectable item for which an image is requested
    * 
    * @return the icon for that item in the list
    * 
    * @see SelectablePanelSuper#getIconForObject(Selectable)
    * 
    */
   @Override
   public Icon getIconForObject(Selectable selectable) {
      // Icons come from the view, and the second argument is false.
      return dialog.view.getIconForObject(selectable, false);
   }

   /**
    * Exposes an internal method to clear out the list model.
    * 
    */
   public void clear() {
      // Clears the backing model that the sortable wrapper was built on.
      listModel.clear();
   }

   /**
    * Select the first row in the list.
    * 
    */
   private void selectFirstRow() {
      list.setSelectedIndex(0);
   }


}
