/*
 * Settings section of a power report. It lists the device part and the power design's parameters
 * in two titled grids, Device and Environment. Each value field is coloured by the PowerSource of
 * its value, and that source is marked in usedFlags. After both grids are built, usedFlags becomes
 * the legend. Under Synthetica the legend goes into the toolbar if there is one; otherwise it is
 * placed below the grids. createContentAt returns null, so all of this section's content comes
 * from createContent.
 */
package ui.views.powertree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.DeviceListFilter;
import ui.data.power.ActivityRate;
import ui.data.power.ParameterItem;
import ui.data.power.PowerSource;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.powertable.PowerTreeBuilder;

class SettingsView extends PowerResultBasePanel
{
	/**
	 * Indexed by PowerSource id; an entry is true when some field uses that source. It is filled
	 * only while createContent builds the sections.
	 */
	private boolean[] usedFlags;
	
	public SettingsView(ViewContext parent, String title, String label, PowerTreeBuilder descriptor)
	{
		super(parent, title, label, descriptor);
	}

	@Override
	protected Component createContent()
	{
		// The array has one slot more than the number of PowerSource constants.
		int numEnums = PowerSource.values().length + 1;
		usedFlags = new boolean[numEnums];
		// CALCULATED is always marked, so the legend lists it even when no field uses it.
		usedFlags[PowerSource.CALCULATED.getID()] = true;
		
		JPanel panel = new JPanel(new BorderLayout());
		
		PropertyPanel scroller = new PropertyPanel();
		
		scroller.getScrollPane().getViewport().setBackground(java.awt.Color.white);
		
		SwingUtils.setEmptyBorder(scroller.getScrollPane());
		
		GridPanel gridPanel = scroller.getGridPanel();
		gridPanel.setOpaque(false);
		gridPanel.setBackground(Color.WHITE);
		
		gridPanel.addComponent(0, 0, 1, 17, 3, 1, createDeviceSection());
		gridPanel.addComponent(1, 0, 1, 17, 3, 1, createEnvironmentSection());

		panel.add(scroller, BorderLayout.CENTER);
		
		// The legend is built only after both sections exist, because they fill usedFlags.
		ToolBar legend = createLegendBar(getUsedItems());
		
		// Under Synthetica, a missing toolbar means the legend is not shown at all.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			if (m_toolBar != null)
			{
				m_toolBar.getLastBar().addExpansion();
				m_toolBar.getLastBar().add(legend.getFirstBar());
			}
		}
		else panel.add(legend, BorderLayout.SOUTH);
		
		return panel;
	}	

	private void markUsed(int id)
	{
		// Negative ids are ignored so they cannot index the array.
		if (id < 0) return;
		
		usedFlags[id] = true;
	}
	
	public ArrayList getUsedItems()
	{
		ArrayList items = new ArrayList();
		for (int i = 0; i < usedFlags.length; i++)
		{
			if (usedFlags[i]) {
				// Items come out in ascending id order, which sets the legend order.
				items.add(PowerSource.fromId(i));
			}
		}
		return items;
	}
	
	private GridPanel createDeviceSection()
	{
		GridPanel panel = SwingUtils.createTitledGridPanel("Device");
		panel.setOpaque(false);

		int i = 0;
		ResourceTextField field;
		String label;
		
		label = "Part used for calculations";
		label = "Part: ";
		// Every createField call takes the next grid row through i++, so the rows follow the order
		// of these calls.
		field = createField(panel, label, DeviceListFilter.getDisplayName(getDesign()), ResourceKeys.PowerResultSettingsPanel_PART_USED_FOR_CALCULATIONS, i++, true);

		for (ParameterItem item : getPowerDesign().getColumns())
		{
			field = createField(panel, getPowerDesign().getRowLabel(item.getID()) + ": ", getPowerDesign().getPowerText(item.getID(), true), getPowerDesign().getItemResource(item.getID()), i++, true);
			// The source index is read for the same item with the same flag as the text, so the
			// colour matches the value shown.
			PowerSource source = PowerSource.fromId(getPowerDesign().getPowerIndex(item.getID(), true));
			
			markUsed(source.getID());
			field.setOpaque(true);
			field.setBackground(source.getColor());			
		}
		
		// The Voltage ID row appears only when the power design is visible; otherwise the
		// following rows shift up by one.
		if (getPowerDesign().isVisible())
		{
			field = createField(panel, "Voltage ID Used: ", getPowerDesign().isSelected() ? "Yes" : "No",
					ResourceKeys.PowerResultSettingsPanel_VOLTAGE_ID_USED, i++, true);
		}
		
		String characterization = getPowerDesign().getTitle();
		
		// This is a static field. It is set just before the characterization field is created and
		// stays set for anything created afterwards.
		HResourceUtils.ms_tipUseCaption = "<html><b>Advance</b><br>" +
		   "These specifications are based on simulations only and<br>" +
		   "are typically available soon after the device design specifications<br>" +
		   "are frozen.<br><br>" +
		   "<b>Preliminary</b><br>" +
		   "These specifications are based on complete ES (engineering sample)<br>" +
		   "silicon characterization. Devices with this designation are intended<br>" +
		   "to give a better indication of the expected performance of production<br>" +
		   "silicon.<br><br>" +
		   "<b>Production</b><br>" +
		   "These specifications are released after enough production silicon of a<br>" +
		   "particular device family member has been characterized to provide full<br>" +
		   "power correlation over numerous production lots.</html>";

		field = createField(panel, "Characterization: ", characterization,
				ResourceKeys.PowerResultSettingsPanel_CHARACTERIZATION, i++, true);

		return panel;
	}
	
	private GridPanel createEnvironmentSection()
	{
		GridPanel panel = SwingUtils.createTitledGridPanel("Environment");
		panel.setOpaque(false);

		int i = 0;
		ResourceTextField field;
		
		for (ParameterItem item : getPowerDesign().getColumnLabels())
		{
			String label;
			String value;
			HResource style;
			int sourceId;
			
			// The LOAD item shows a numeric load instead of power text, and its source comes from
			// getIndexOf rather than getPowerIndex.
			if (item.equals(ActivityRate.LOAD))
			{
				label = getPowerDesign().getShortName(item.getID()) + ": ";
				String description = getPowerDesign().getKindName(item.getID());
				
				// A space is prefixed only to a valid description, so an invalid one adds nothing.
				description = Strings.isValid(description) ? (" " + description) : "";
				
				// For example, a load of 1.5 with description "abc" gives "1.50 abc".
				value = NumberUtils.createFormat(2).format(getPowerDesign().getLoad(true)) + description;
				style = getPowerDesign().getIconResource(item.getID());
				sourceId = getPowerDesign().getIndexOf(item.getID());
			}
			else
			{
				label = getPowerDesign().getRowLabel(item.getID()) + ": ";
				String description = getPowerDesign().getColLabel(item.getID());
				
				description = Strings.isValid(description) ? (" " + description) : "";
				
				value = getPowerDesign().getPowerText(item.getID(), true) + description;
				style = getPowerDesign().getItemResource(item.getID());
				sourceId = getPowerDesign().getPowerIndex(item.getID(), true);
			}
			
			field = createField(panel, label, value, style, i++, true);
			// The source id chosen in either branch sets both the colour and the legend entry.
			PowerSource source = PowerSource.fromId(sourceId);
			
			markUsed(source.getID());
			field.setOpaque(true);
			field.setBackground(source.getColor());
		}
		
		return panel;
	}	

	@Override
	protected Component createContentAt(int index)
	{
		return null;
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
	}
	
}
