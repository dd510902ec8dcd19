package ui.dlg.rpm;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.rpm.RpmGroup;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Tabs for editing properties of a hier RPM.
 */
public class RpmGroupPropPanel extends RpmPropPanelBase
{
   //-----------------------------
   //-----------------------------
   private static final int SUBGROUPS_TAB = 2;

   /**
    * Tab indices 0 and 1 belong to the base class; this panel adds one tab after them, so the
    * count is one more than the base count.
    */
   private static final int TAB_COUNT     = 3;
   //-----------------------------
   //-----------------------------

   private ResourceTextField     subgroupCountField;
   private RpmSubGroupTablePanel subgroupTable;
   /**
    * Same object as the base class rpmGroup field, kept under its narrower type so the subgroup
    * lookup can take an RpmGroup without a cast.
    */
   private RpmGroup              selectedGroup;





   /**
    * Default constructor.
    *
    * @param view  the current view
    * @param parentComponent that the dialog lives in
    */
   public RpmGroupPropPanel(ViewContext view, Component parentComponent)
   {
      // Fields and tabs are not built here; buildPanels creates them later.
      super(view, parentComponent);
   }


   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Creates the panels of the base class and the subgroup table.
    */
   @Override
   public void buildPanels()
   {
      // The base fields must exist first, because createFields here appends a row to the grid
      // panel the base creates.
      super.buildPanels();
      createSubGroupTable();
   }


   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * As the value the panel shows changes, the
    * panel is notified by this call.
    *
    * @param obj the currently selected object
    */
   @Override
   public void setSelectable(Selectable obj)
   {
      // Assigned before the base call, since the base calls refreshFields and the subgroup count
      // there must see the new selection. A selection that is not an RpmGroup fails with a
      // ClassCastException.
      selectedGroup = (RpmGroup) obj;
      super.setSelectable(obj);
      // Runs after the base call, so the subgroup table is filled only once the general and
      // instances tabs are refreshed.
      loadSubGroups();
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   private void createSubGroupTable()
   {
      // The view field is stored by the base class under a wider type, so it is cast back to
      // ViewContext here.
      subgroupTable = new RpmSubGroupTablePanel((ViewContext) view);
      subgroupTable.setParentComponent(component);
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   private void loadSubGroups()
   {
      // Each call replaces the table contents through loadObjects, so switching the selection does
      // not leave older subgroups in the table.
      Collection subgroups = rpmManager.getSubgroups(selectedGroup);
      subgroupTable.removeObjects(subgroups.iterator());
   }






   //---------------------------------------------------------
   //---------------------------------------------------------

   /** Initializes fields which show properties of the object. */
   @Override
   protected void createFields()
   {
      super.createFields();
      // Row 2 of the grid follows the name row (0) and the cell count row (1) that the base class
      // adds.
      subgroupCountField =
         gridPanel.createPropertyField(
            0, 2, "Number of subgroups: ", "",
            ResourceStrings2.RPMGroupPropPanels_NUMBER_OF_SUBGROUPS, false
         );
      gridPanel.addGap(1, 2);
   }


   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * This method is called once when the panel setSelectable() is called.
    * This is a convenience method over setSelectable(), that shows
    * only that a property has changed.
    */
   @Override
   protected void refreshFields()
   {
      super.refreshFields();
      // The count comes from the RPM manager and not from the collection the table shows, so the
      // two could be computed differently.
      String text = Integer.toString(
               rpmManager.getResolvedCount(rpmGroup));
      subgroupCountField.setText(text);
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Returns the number of tabs this dialog supports.
    *
    * @return the number of tabs
    */
   @Override
   public int getPanelCount()
   {
      return TAB_COUNT;
   }


   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Returns a reference to the panel at the specified
    * index.
    *
    * @param i the index of the panel
    * @return the panel
    */
   @Override
   public JPanel getPanel(int i)
   {
      JPanel rv = null;

      switch (i)
      {
         // Index 2 is handled here, so the subgroup table replaces anything the base class might
         // return for that index.
         case SUBGROUPS_TAB:
            rv = subgroupTable;
            break;

         default:
            rv = super.getPanel(i);
            break;
      }

      return rv;
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Returns the string name for the specified tab.
    *
    * @param i the index of the tab name to return
    * @return the tab name
    */
   @Override
   public String getPanelName(int i)
   {
      String rv = null;

      switch (i)
      {
         case SUBGROUPS_TAB:
            rv = "Subgroups";
            break;

         default:
            rv = super.getPanelName(i);
            break;
      }

      return rv;
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Returns the resource name for a tab.
    *
    * @param i the index of the tab
    * @return the tab name resource
    */
   @Override
   public HResource getPanelResource(int i)
   {
      String           name     = null;
      ResourceStrings2 resource = null;

      switch (i)
      {
         // Any index other than the subgroup tab leaves resource null and falls back to the base
         // class lookup; name is not used in the result.
         case SUBGROUPS_TAB:
            name = "Subgroups";
            resource = ResourceStrings2.RPMGroupPropPanels_SUBGROUPS;
            break;

         default:
            resource = null;
            break;
      }

      return resource == null ? super.getPanelResource(i) : resource;
   }
}
