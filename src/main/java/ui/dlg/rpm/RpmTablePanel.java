/*
 * Shows the floorplan's RPM nodes in a sortable, selectable table backed by RpmTableModel, which
 * reads this panel's view and table fields to build each row's icon and Id. Rows are replaced as a
 * whole through removeObjects. Besides adding itself to the floorplan's listeners, the panel
 * registers with the shared Tcl event broker for RPM_DELETE and empties the table just before such
 * a delete runs. cleanup drops the broker registration.
 */
package ui.dlg.rpm;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.PrimitiveSelectionMenu;
import ui.actions.SubMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.rpm.RpmNode;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Table displaying the RPMs of the floorplan.
 */
public final class RpmTablePanel extends SelectablePanel
   implements HTclEventListener
{
   //-----------------------------
   //-----------------------------
   private transient Floorplan floorplan;
   private RpmTableModel model;
   //-----------------------------
   //-----------------------------





   /**
    * Constructor.
    *
    * @param view the view that this rpm table panel lives below.
    */
   public RpmTablePanel(ViewContext view)
   {
      super(view, true, ResourceStrings2.RPMTablePanel_RPM_TABLE);
      String title = "RPM Table";

      // The floorplan must be set before the broker registration below, which reads its
      // property-set filter; the popup later takes its netlist from it.
      floorplan = view.getFloorplan();
      floorplan.addEventListener(this);
      model = new RpmTableModel(this);
      setModel(model);

      // Only RPM_DELETE events that pass the floorplan's property-set filter reach handleTclEvent;
      // cleanup undoes this registration.
      HTclEventBroker.sharedInstance().addListener(
         RDITclEventType.RPM_DELETE, floorplan.getPropertySetFilter(), this);
   }



   // ---------------------------------------------------------------
   // ---------------------------------------------------------------

   @Override
   protected ExtendedTable createTableView()
   {
      // The model reads this field to turn a row into its sorted position, so a row sorted to
      // position 0 shows Id 1.
      table = new RpmTableColumnTable(this, getResource());
      return table;
   }





   @Override
   public boolean isColumnSortable(int column)
   {
      // Column 1 is the Id column, whose values come from the current sort position rather than
      // from the row data.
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
      // The menu actions apply to whatever model objects are selected when the popup is built.
      PrimitiveSelectionMenu  m                =
         new PrimitiveSelectionMenu(view, floorplan.getNetlist(),
                                    getSelectedModelObjects());

      popup.add(m.createPropertiesItem());
      popup.add(m.createShowItem());
      popup.addSeparator();
      popup.add(
         new SubMenu(
            "Floorplanning", ResourceStrings2.RPMTablePanel_FLOORPLANNING,
            m.getAssignToPblockItem(), m.getPlaceItem(), m.getUnplaceItem()
         )
      );
      popup.addSeparator();
      popup.add(m.createMarkItem());
      popup.add(m.createUnmarkItem());
      popup.addSeparator();
      m.addSelectMenus(popup);
   }



   /**
    * {@inheritDoc}
    */
   @Override
   protected String getDisplayName(Selectable row)
   {
      // Every row gets an empty display name.
      return "";
   }

   /**
    * Populate the model of the floorplan rpms.
    *
    * @param source iterator of RpmGroups to display.
    */
   @Override
   public void removeObjects(Iterator source)
   {
      // The model discards its old rows, casts each element of source to RpmNode and fires a full
      // data change.
      model.loadRows(source);
   }






   // ---------------------------------------------------------------
   //  INTERFACE HTclEventListener
   // ---------------------------------------------------------------

   /** Responds to TCL Events Broadcast by the Tcl interpreter.*/
   @Override
   public void handleTclEvent(HTclEvent event)
   {
      RDITclEventType type = (RDITclEventType) event.getType();

      switch (type)
      {
         case RPM_DELETE:
            // Only the notification sent before the delete clears the table; the one sent after it
            // and any other event type do nothing.
            if (event.isBefore())
               clearTable();
            break;
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Selectable getObject(int row)
   {
      return model.getRowObject(row);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void clearTable()
   {
      // Both the base panel state and the model's row list are emptied.
      super.clearTable();

      model.rows.clear();
   }

   /**
    * Remove a single RpmGroup from the rpm table model.
    *
    * @param group to remove.
    */
   private void removeRpmGroup(RpmNode group)
   {
      // The model finds the row through getRowIndex and removes nothing when that returns null.
      model.removeRpmGroup(group);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void cleanup()
   {
      super.cleanup();

      HTclEventBroker.sharedInstance().removeListener(this);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected SortableTable createTable()
   {
      return createTableView();
   }

}
