/*
 * Asks what to do with chosen ports that are already assigned to package pins, and splits the
 * selection to match. Counts and lists are recomputed from the selection page's getPortsToPlace on
 * every call, so they follow the latest choices made there. setupWizardButtons rewrites the
 * description and both radio labels for one port or several. getPortsToPlace and getPlacedPorts
 * then return complementary parts of the selection, depending on the keep-existing choice.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.signal.Signal;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.radio.ResourceRadioButton;

class PlacedPortsPage extends ResourceWizardPage {

   public static final String TITLE = "Placed I/O Ports";

   private ResourceRadioButton keepExistingButton;
   private ResourceRadioButton findNewButton;
   final AutoplacePortsWizard wizard;

   public PlacedPortsPage(AutoplacePortsWizard aw) {
      super(TITLE);
      this.wizard = aw;
   }

   public JComponent createWizardContent() {
      GridPanel panel = new GridPanel();
      ButtonGroup buttonGroup = new ButtonGroup();

      keepExistingButton = panel.createRadioButton(0, 0, "Keep existing placement",
            ResourceStrings.AutoplacePortsWizard_KEEP_EXISTING_PLACEMENT, buttonGroup, true, true, true);
      findNewButton = panel.createRadioButton(0, 1, "Find new locations",
            ResourceStrings.AutoplacePortsWizard_FIND_NEW_LOCATIONS, buttonGroup, true, false, true);

      return panel;
   }

   /**
    * Counts the chosen ports whose terminal the floorplan already places; hasNoPlacedPorts reports
    * whether this count is zero.
    */
   private int countPlacedPorts() {
      List selectedPorts = wizard.selectionPage.getPortsToPlace();
      int placed = 0;
      Signal sig;

      for (Iterator i = selectedPorts.iterator(); i.hasNext();) {
         sig = (Signal) i.next();
         if (wizard.design.getFloorplanApi().isPlacedTerm( sig.getTerm())) {
            ++placed;
         }
      }

      return placed;
   }

   public boolean hasNoPlacedPorts() {
      return countPlacedPorts() == 0;
   }

   public void setupWizardButtons() {
      super.setupWizardButtons();

      int placed = countPlacedPorts();
      int selected = wizard.selectionPage.getPortsToPlace().size();
      String message;

      // For example, 2 placed of 5 gives "2 of the 5 ports you are about to place already are
      // assigned to package pins. How do you want to treat these ports?", while 1 of 1 starts with
      // "The port" and ends with "this port?".
      message = (selected == placed) ? (selected == 1 ? "The port" : "All of the ports")
            : (placed + " of the " + selected + " ports");
      message += " you are about to place already are assigned to package pins. How do you want to treat ";

      if (placed == 1) {
         message += "this port";
      } else {
         message += "these ports";
      }

      setDescriptionAndResource(message + "?", (HResource) null);

      String portsTarget;
      String possessivePronoun;
      String locationsTarget;
      String toolTip;
      String loc;

      // Wording is singular only for exactly one placed port; any other count, including zero,
      // uses the plural forms, as in "Keep these 3 ports in their current locations".
      if (placed == 1) {
         portsTarget = "this port";
         possessivePronoun = "its";
         locationsTarget = "a new location";
         loc = "location";
      } else {
         portsTarget = "these " + placed + " ports";
         possessivePronoun = "their";
         locationsTarget = "new locations";
         loc = "locations";
      }

      keepExistingButton.setText("Keep " + portsTarget + " in " + possessivePronoun + " current " + loc);
      if (placed == 1) {
         toolTip = "Keep this port in its location";
         keepExistingButton.setResource(ResourceStrings.AutoplacePortsWizard_KEEP_THIS_PORT_IN_ITS_LOCATION);
      } else {
         toolTip = "Keep ports in their current locations";
         keepExistingButton.setResource(ResourceStrings.AutoplacePortsWizard_KEEP_PORTS_IN_THEIR_CURRENT_LOCATIONS);
      }
      keepExistingButton.setToolTipText(toolTip);

      findNewButton.setText("Find " + locationsTarget + " for " + portsTarget);
      if (placed == 1) {
         toolTip = "Find a new location for this port";
         findNewButton.setResource(ResourceStrings.AutoplacePortsWizard_FIND_NEW_LOCATION_FOR_THIS_PORT);
      } else {
         toolTip = "Find new locations for these ports";
         findNewButton.setResource(ResourceStrings.AutoplacePortsWizard_FIND_NEW_LOCATIONS_FOR_THESE_PORTS);
      }
      findNewButton.setToolTipText(toolTip);
   }

   public boolean isKeepExisting() {
      return keepExistingButton.isSelected();
   }

   /**
    * @return the set of ports which should be placed
    */
   public List getPortsToPlace() {
      // Keeping placement drops the already placed ports; for example, 5 chosen with 2 placed
      // leaves 3 to place.
      if (isKeepExisting()) { // deselect all already-placed ports
         ArrayList pset = new ArrayList();
         List allPorts = wizard.selectionPage.getPortsToPlace();

         for (Iterator i = allPorts.iterator(); i.hasNext();) {
            Signal sig = (Signal) i.next();
            if (!wizard.design.getFloorplanApi().isPlacedTerm( sig.getTerm())) {
               pset.add(sig);
            }
         }

         return pset;
      }

      // We're going to place everything selected, regardless of whether they are already placed.

      return wizard.selectionPage.getPortsToPlace();
   }

   public ArrayList getPlacedPorts() {
      ArrayList pset = new ArrayList();

      // Placed ports are collected only when new locations are wanted; when keeping placement the
      // returned list is empty.
      if (!isKeepExisting()) { // collect all already-placed ports
         List allPorts = wizard.selectionPage.getPortsToPlace();

         for (Iterator i = allPorts.iterator(); i.hasNext();) {
            Signal sig = (Signal) i.next();
            if (wizard.design.getFloorplanApi().isPlacedTerm( sig.getTerm())) {
               pset.add(sig);
            }
         }
      }

      return pset;
   }

}
