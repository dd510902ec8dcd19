package ui.dlg.rpm;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.rpm.RpmManager;
import ui.data.rpm.RpmSubgroup;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Tabs for editing properties of an RPM subgroup.
 */
public class RpmSubGroupPropPanel extends PropertyPanelBase
{
   //-----------------------------
   //-----------------------------
   private static final int GENERAL_TAB = 0;
   private static final int INSTANCES_TAB = 1;
   private static final int CELLS_TAB = 2;

   //-----------------------------
   //-----------------------------

   private RpmManager rpmManager;
   private RpmSubgroup rpmSubGroup;
   private NetDialog instancesPanel;
   private PropertyPanel generalPanel;
   private GridPanel gridPanel;
   private ResourceTextField nameField;
   private ResourceTextField cellCountField;
   private RpmFieldPanel rpmField;






   /**
    * Default constructor.
    *
    * @param view  the current view
    * @param parentComponent that the dialog lives in
    */
   public RpmSubGroupPropPanel(ViewContext view, Component parentComponent)
   {
      super(view, parentComponent);

      Floorplan floorplan = view.getFloorplan();
      rpmManager = floorplan.getRpmApi();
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
      // A selection that is not an RpmSubgroup fails with a ClassCastException.
      rpmSubGroup = (RpmSubgroup) obj;

      // The panels are built before the fields are filled, so refreshFields writes into text
      // fields and the RPM field that already exist.
      createPanels();
      refreshFields();
      // The instance list is rebuilt on each selection from the manager's current view of the
      // subgroup.
      populateInstances();
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * Creates the general and instances panels.
    */
   @Override
   protected void buildPanels()
   {
      createFields();
      createInstancesPanel();
   }


   //---------------------------------------------------------
   //---------------------------------------------------------


   private void createInstancesPanel()
   {
      instancesPanel = new NetDialog(view, true, false, false, true);
      instancesPanel.setParentComponent(component);
   }


   //---------------------------------------------------------
   //---------------------------------------------------------


   private void populateInstances()
   {
      instancesPanel.setData(getNetlist(), null, getInstanceIterator());
   }


   //---------------------------------------------------------
   //---------------------------------------------------------


   private Iterator getInstanceIterator()
   {
      // The instance list comes from the RPM manager, not from the subgroup object, and is
      // filtered in no way.
      return rpmManager.getInstances(rpmSubGroup).iterator();
   }



   //---------------------------------------------------------
   //---------------------------------------------------------

   /** Initializes fields which show properties of the object. */
   protected void createFields()
   {
      generalPanel = new PropertyPanel();
      gridPanel = generalPanel.getGridPanel();

      // The row counter advances after each gap, giving name on row 0, RPM on row 1 and cell count
      // on row 2.
      int row = 0;

      nameField =
         gridPanel.createPropertyField(
            0, row, "Name: ", "", ResourceStrings2.RPMSubGroupPropPanels_NAME, false);
      // The gap is placed in column 2 because column 1 holds the RPM selection panel on the next
      // row.
      gridPanel.addGap(2, row++);

      // A new RPM field panel is made each time the fields are created, so setRpmGroup in
      // refreshFields must target this fresh instance.
      rpmField = new RpmFieldPanel((ViewContext) view, component);
      String rpmLabel = "Relationally Placed Macro";
      gridPanel.createLabel(0, row, "RPM: ", ResourceStrings2.RPMSubGroupPropPanels_RELATIONALLY_PLACED_MACRO);
      // The last argument is false, as in the other property rows, so the RPM panel is added like
      // the text fields.
      gridPanel.addComponent(1, row, rpmField, false);
      gridPanel.addGap(2, row++);

      cellCountField =
         gridPanel.createPropertyField(
            0, row, "Number of cells: ", "", ResourceStrings2.RPMSubGroupPropPanels_NUMBER_OF_CELLS, false);
      gridPanel.addGap(2, row);

   }


   //---------------------------------------------------------
   //---------------------------------------------------------

   /**
    * This method is called once when the panel setSelectable() is called.
    * This is a convenience method over setSelectable(), that shows
    * only that a property has changed.
    */
   protected void refreshFields()
   {
      nameField.setText(rpmSubGroup.getName());

      // The cell count comes from the RPM manager, which also supplies the instance list, so the
      // two are taken from the same place.
      String text =
         Integer.toString(rpmManager.countInstances(rpmSubGroup));

      cellCountField.setText(text);

      // This sets both the owning RPM shown in the field and the object that the field's popup
      // menu acts on.
      rpmField.setRpmGroup(rpmSubGroup.getRpm());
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
      // Only indices 0 and 1 are tabs, so CELLS_TAB is never reached through getPanel.
      return 2;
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
         case GENERAL_TAB:
            rv = generalPanel;
            break;
         case INSTANCES_TAB:
            rv = instancesPanel;
            break;

         default:
            rv = super.getPanel(i);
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
         case GENERAL_TAB:
            rv = "General";
            break;
         case INSTANCES_TAB:
            rv = "Instances";
            break;

         default:
            rv = super.getPanelName(i);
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
         case GENERAL_TAB:
            name = "General";
            resource = ResourceStrings2.RPMSubGroupPropPanels_GENERAL;
            break;
         case INSTANCES_TAB:
            // The tab named "Instances" in getPanelName uses a cells resource here; name is not
            // used in the result.
            name = "Cells";
            resource = ResourceStrings2.RPMSubGroupPropPanels_CELLS;
            break;

         default:
            resource = null;
            break;
      }

      return resource == null ? super.getPanelResource(i) : resource;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean supportsEditing()
   {
      return true;
   }



}
