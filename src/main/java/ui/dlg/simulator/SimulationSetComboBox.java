/*
 * A combo box that lists the project's simulation sets in natural sort order, with an icon for
 * each item and typed access to the selection. The constructor and refresh fill it the same way,
 * and refresh first removes every item. Subclasses may add String entries. These get a blank icon
 * when they start with the create prefix, and getSelectedSimulationSet returns null for them.
 */
package ui.dlg.simulator;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.design.DesignGroup;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;

public class SimulationSetComboBox extends HComboBox
{
   // - members
   private Project m_project;

   // - public methods
   public SimulationSetComboBox(final Project _project, final HResource res)
   {
      super(res);
      m_project = _project;
      ArrayList<DesignGroup> simSets = loadSimulationSets();
      for (DesignGroup group : simSets) {
         addItem(group);
      }
   }

   public void refresh()
   {
      removeAllItems();
      ArrayList<DesignGroup> simSets = loadSimulationSets();
      for (DesignGroup group : simSets) {
         addItem(group);
      }
   }

   @SuppressWarnings("unchecked")
   private ArrayList loadSimulationSets()
   {
      ArrayList list = new ArrayList();
      ArrayList<DesignGroup> simSets = m_project.getDesignMgr().getSimulationSets();
      for (DesignGroup group : simSets) {
         list.add(group);
      }
      // The sort is done on this new list, not on the list returned by the design manager.
      Collections.sort(list, Strings.getNaturalComparator());
      return list;
   }

   @Override
   protected HIcon getIconForObject(Object object)
   {
      if (object instanceof String) {
         if (((String) object).startsWith("Create Simulation Set"))
            return HIcon.DUMMY;
      }
      // Every other item gets the constraint-set icon, including a String without the create
      // prefix.
      return HIcon.CONSTRAINT_SET;
   }

   public DesignGroup getSelectedSimulationSet() {
      if (this.getSelectedItem() instanceof String) return null;
      return (DesignGroup) this.getSelectedItem();
   }
   public void setSelectedSimulationSet(final DesignGroup g) {
      this.setSelectedItem(g);
   }
}
