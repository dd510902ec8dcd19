package ui.dlg.rpm;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.rpm.RpmManager;
import ui.data.rpm.RpmNode;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Base class for Property Panels for RPM  Types.
 */
public class RpmPropPanelBase extends PropertyPanelBase
{
   /**
    * These indices are shared with subclasses, which number their own extra tabs from 2 upward.
    */
   protected static final int GENERAL_TAB = 0;
   protected static final int INSTANCES_TAB = 1;
   private static final int CELLS_TAB = 2;

   protected PropertyPanel generalPanel;
   protected NetDialog instancesPanel;
   protected RpmNode rpmGroup;
   protected ResourceTextField nameField;
   protected GridPanel gridPanel;
   private ResourceTextField cellCountField;
   protected RpmManager rpmManager;

   /**
    * Default constructor.
    *
    * @param view the current view
    * @param parentComponent that the dialog lives in
    */
   public RpmPropPanelBase(ViewContext view, Component parentComponent)
   {
      super(view, parentComponent);

      Floorplan floorplan = view.getFloorplan();
      // The RPM manager is looked up once in the constructor; a later change of the view's
      // floorplan is not picked up.
      rpmManager = floorplan.getRpmApi();
   }

   /**
    * Creates the general and instances panels.
    */
   @Override
   public void buildPanels()
   {
      // Subclasses add rows to the grid in their createFields override, so the grid must exist
      // before they run.
      createFields();
      createInstancesPanel();
   }

   /**
    * As the value the panel shows changes, the
    * panel is notified by this call.
    *
    * @param obj the currently selected object
    */
   @Override
   public void setSelectable(Selectable obj)
   {
      rpmGroup = (RpmNode) obj;

      // The panels are created on every selection, before the fields are filled, so the refresh
      // and load steps write into components that already exist.
      createPanels();
      // Subclass overrides of refreshFields run here, and read subclass fields that must already
      // be set before this base method is called.
      refreshFields();
      populateInstances();
   }


   /** Initializes fields which show properties of the object. */
   protected void createFields()
   {
      generalPanel = new PropertyPanel();
      gridPanel = generalPanel.getGridPanel();

      nameField =
         gridPanel.createPropertyField(
            0, 0, "Name: ", "", ResourceStrings2.RPMPropPanels_NAME, false);
      gridPanel.addGap(1, 0);

      cellCountField =
         gridPanel.createPropertyField(
            0, 1, "Number of cells: ", "", ResourceStrings2.RPMPropPanels_NUMBER_OF_CELLS, false);
      gridPanel.addGap(1, 1);
   }

   /**
    * This method is called once when the panel setSelectable() is called.
    */
   protected void refreshFields()
   {
      nameField.setText(rpmGroup.getName());

      String text =
         Integer.toString(rpmGroup.getInstanceCount());

      cellCountField.setText(text);
   }

   /**
    * Setups the instances panel.
    */
   private void createInstancesPanel()
   {
      instancesPanel = new NetDialog(view, true, false, false, true);
      instancesPanel.setParentComponent(component);
   }

   /**
    * Populates the instance list by using the iterators.
    */
   private void populateInstances()
   {
      // The null second argument is passed through unchanged; the iterator alone supplies the
      // rows.
      instancesPanel.setData(getNetlist(), null, getInstanceIterator());
   }

   /**
    * Return the instance iterator which has all hier instances in the
    * RPM.
    *
    * @return the filtered instance iterator
    */
   private Iterator getInstanceIterator()
   {
      // Only HierInstance entries are kept, so the instances tab can list fewer items than the
      // cell count field, which uses getInstanceCount.
      ArrayList   list         = new ArrayList();
      AHInstanceIter rpm_iter     =
         rpmGroup.getInstanceIter();

      while (rpm_iter.hasNext())
      {
         AHInstance inst       = rpm_iter.nextInstance();

         if (inst instanceof HierInstance)

            list.add(inst);
      }

      return list.iterator();
   }

   /**
    * Returns the number of tabs this dialog supports.
    *
    * @return the number of tabs
    */
   @Override
   public int getPanelCount()
   {
      // Only the general and instances tabs are defined here; subclasses raise the count when they
      // add tabs.
      return 2;
   }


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

   /**
    * Returns the resource name for a tab.
    *
    * @param i the index of the tab name to return
    * @return the tab name resource
    */
   @Override
   public HResource getPanelResource(int i)
   {
      HResource resource = null;
      String name = "";

      switch (i)
      {
         case GENERAL_TAB:
            name = "General";
            resource = ResourceStrings2.RPMPropPanels_GENERAL;
            break;
         case INSTANCES_TAB:
            // The tab named "Instances" by getPanelName uses a cells resource here; name is not
            // used in the result.
            name = "Cells";
            resource = ResourceStrings2.RPMPropPanels_CELLS;
            break;

         default:
            resource = super.getPanelResource(i);
      }

      return resource;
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
