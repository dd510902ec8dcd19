/*
 * Property panel for a debug channel, with a single "General" page. That page shows the net being
 * probed in a net selection panel and the driver cell of the channel's own terminal net.
 * applySelectable stores the channel, builds the panels and fills the fields. Cancel refills the
 * fields from the channel. Other panel indexes are passed to PropertyPanelBase.
 */
package ui.dlg.clockdomain;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.chipscope.DebugChannel;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Contains all property panels for a debug channel.
 */
public class DebugChannelPropDialog extends PropertyPanelBase {
   public final static int PAGE_GENERAL = 0;
   public final static int PAGE_NET = 1;

   private DebugChannel channel;
   private NetObjectSelectionPanel netPanel;
   private ResourceTextField driverCellField;
   /**
    * Reset to false by updateFields; its value is what isPanelModified reports for the general
    * page.
    */
   private boolean changed;

   private PropertyPanel generalPanel;

	public DebugChannelPropDialog(ViewContext2 winContext, Component parent) {
		super(winContext, parent);
	}

   @Override
   protected void buildPanels() {
      createNetPanels();
   }

   @Override
   public void applySelectable(Selectable object) {
      channel = (DebugChannel)object;
      createPanels();
      updateFields();
   }

   /**
    * Creates panels that relate to a net.
    */
   private void createNetPanels() {
      generalPanel = new PropertyPanel();
      GridPanel gridPanel = generalPanel.getGridPanel();
      int curRow = 0;
      gridPanel.createLabel(0, curRow, "Net: ", ResourceStrings.DebugChannelPropPanels_NET);

      netPanel = new NetObjectSelectionPanel(view, component);
      gridPanel.addComponent(1, curRow++, netPanel, false);

      // Static field assigned just before createPropertyField. Because it is static, the value
      // remains for any later reader as well.
      HResourceUtils.ms_tipUseCaption = "Driver cell";
		driverCellField = gridPanel.createPropertyField(0, curRow, "Driver cell:", "",
                                   ResourceStrings.DebugChannelPropPanels_DRIVER_CELL, true);
	}

   /**
    * Picks the net to display in this order: the probed net, then the probed terminal's net, then
    * the channel terminal's net.
    */
   private void updateFields() {
      changed = false;
      Net net = channel.getProbedNet();
      if (net == null) {
         InstTerm iTerm = channel.getProbedITerm();
         if (iTerm != null)
            net = iTerm.getNet();
         if (net == null)
            net = channel.getInstTerm().getNet();
      }

      netPanel.setHierarchyObject(net);
      // The driver field uses the channel terminal's net, not the net chosen above. If the probed
      // net differs, the two fields describe different nets.
      net = channel.getInstTerm().getNet();
		if (net != null)
         driverCellField.setText(view.getNetlist().getDriverName(net));
      else
		   driverCellField.setText("");
   }

   // Methods inherited from PropertyPanelBase
   @Override
   public int getPanelCount() {
      // Only PAGE_GENERAL is served by this class; getPanel and getPanelName hand other indexes to
      // the base class.
      return 1;
   }

   @Override
   public JPanel getPanel(int index) {
      switch (index) {
      case PAGE_GENERAL:
         return generalPanel;
      default:
         return super.getPanel(index);
      }
   }

   @Override
   public String getPanelName(int index) {
      switch (index) {
      case PAGE_GENERAL:
         return "General";
      default:
         return super.getPanelName(index);
      }
   }

   @Override
   public HResource getPanelResource(int index) {
      // The base class's resource is kept for any index other than PAGE_GENERAL.
      HResource result = super.getPanelResource(index);
      String name = null;
      switch (index) {
      case PAGE_GENERAL:
         name = "General";
         result = ResourceStrings.DebugChannelPropPanels_GENERAL;
         break;
      default:
         break;
      }

      return result;
   }

   @Override
   public void onPanelApply(int index) {
      switch (index) {
      case PAGE_GENERAL:
         applyGeneralPage();
         // Re-selects the page after applying, so the page is shown again once the apply has run.
         onPanelSelected(PAGE_GENERAL);
         break;
      default:
         super.onPanelApply(index);
         break;
      }
   }

   private void applyGeneralPage() {
   }

   @Override
   public void onPanelCancel(int index) {
      switch (index) {
      case PAGE_GENERAL:
         // Cancel discards edits by reloading every field from the stored channel.
         updateFields();
         break;
		default:
         break;
      }
   }

   @Override
   protected boolean supportsEditing() {
      return true;
   }

   @Override
   public boolean isPanelModified(int index) {
      switch (index) {
      case PAGE_GENERAL:
         return changed;
      default:
         return super.isPanelModified(index);
      }
   }
}
