package ui.dlg.rpm;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.PrimitiveSelectionMenu;
import ui.actions.SubMenu;
import ui.data.Selectable;
import ui.data.rpm.RpmManager;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Table displaying the subgroup of a particular RPM group.
 */
public class RpmSubGroupTablePanel extends SelectablePanel
{
   //-----------------------------
   //-----------------------------
   private RpmSubGroupTableModel model;
   //-----------------------------
   //-----------------------------

   /** The floorplan API to manipulate the RPM objects */
   RpmManager floorplan;





   /**
    * Default constructor.
    *
    * @param view the context below which this table panel lies.
    */
   public RpmSubGroupTablePanel(ViewContext view)
   {
      super(view, true, ResourceStrings2.RPMSubGroupTablePanel_RPM_SUB_GROUP_TABLE);
      String title = "RPM Sub Group Table";
      // The manager is stored so the table model can count instances per subgroup row.
      floorplan = view.getFloorplan().getRpmApi();
      // The model is created after floorplan is set, since getValueAt reads this panel's floorplan
      // field.
      model = new RpmSubGroupTableModel(this);
      setModel(model);
   }





   @Override
   protected ExtendedTable createTableView()
   {
      // The column table is stored in table because the model reads it to turn a row into
      // its sorted position.
      table = new RpmSubGroupColumnTable(this, getResource());
      return table;
   }





   /**
    * Column 1 is the Id column of the model; its values come from the sorted row position, so
    * sorting it would be meaningless.
    */
   @Override
   public boolean isColumnSortable(int column)
   {
      boolean rv = true;

      // The row number column is not sortable.
      if (column == 1)

         rv = false;

      return rv;
   }


   // ---------------------------------------------------------------
   // ---------------------------------------------------------------

   @Override
   protected void initPopup(JPopupMenu popup)
   {
      PrimitiveSelectionMenu  m                =
         new PrimitiveSelectionMenu(view, view.getNetlist(),
                                    getSelectedModelObjects());

      popup.add(m.createPropertiesItem());
      popup.add(m.createShowItem());
      popup.addSeparator();
      popup.add(
         new SubMenu(
            "Floorplanning", ResourceStrings2.RPMSubGroupTablePanel_FLOORPLANNING,
            m.getAssignToPblockItem(), m.getPlaceItem(), m.getUnplaceItem()
         )
      );
      popup.addSeparator();
      popup.add(m.createMarkItem());
      popup.add(m.createUnmarkItem());
      popup.addSeparator();
      m.addSelectMenus(popup);

   }

   @Override
   public void clearTable()
   {
      super.clearTable();

      // The model's row list is cleared directly, with no table change event fired from this
      // method.
      model.rows.clear();
   }


   @Override
   protected void removeObjects(Iterator rows)
   {
      model.loadRows(rows);
   }

   @Override
   public Selectable getObject(int row)
   {
      return model.getRpmSubGroupAt(row);
   }

   @Override
   protected SortableTable createTable()
   {
      return createTableView();
   }
}
