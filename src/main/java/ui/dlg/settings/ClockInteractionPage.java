/*
 * Settings page that edits the colors of the clock interaction chart through a color tree placed
 * under the theme chooser. buildContent creates the tree from the page's color set, fills it, and
 * then lays it out. rebuild re-lays the same tree and reloads the content. The tree holds three
 * top-level entries for grid, axis and ticks, plus one group node for the clock pair state colors.
 * save returns true without writing, cancel does nothing, and fireDataChanged only repaints.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.options.ColorRow;
import ui.dlg.options.ColorTreePanel;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.ResourceStrings2;

/**
 * This class defines the page for the colors
 * of the clock interaction chart.
 */
public class ClockInteractionPage extends ColorsPage
{
	private static final String TITLE = "Clock Interaction Chart";

   	/**
   	 * the panel containing the chart colors
   	 */
	private ColorTreePanel chart;
	
	public ClockInteractionPage(SettingsDialog owner)
	{
		super(owner,TITLE);
	}
	
	@Override
	protected void buildContent()
	{
		// initChart must come first, because buildLayout places whatever getChartPanel returns,
		// and that stays null until initChart has run.
		initChart();
		buildLayout();
	}
	
	@Override
	protected String getDescription()
	{
		return "Specify colors for clock interaction chart.";
	}

	@Override
	protected HResource getDescriptionResource()
	{
		String key = "Specify colors for clock interaction chart.";
		return ResourceStrings2.SettingsColorsClockInteractionChartPage_SPECIFY_COLORS_FOR_CLOCK_INTERACTION;
	}

	private void buildLayout()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(getThemePanel(), BorderLayout.NORTH);
		panel.add(getChartPanel(),BorderLayout.CENTER);

		mainPanel = panel;
	}


	@Override
	protected void rebuild()
	{
		buildLayout();
		reloadContent();
	}
	
	/**
	 * Repaints the chart.
	 */
	@Override
	public void fireDataChanged()
	{
		// The null check covers calls that come before buildContent has created the tree.
		if(chart != null)
			chart.repaint();
	}
		
	/**
	 * Handles the Apply button.
	 */
	@Override
	protected boolean save()
	{
		return true;
	}

	@Override
	protected void onCancel()
	{
	}
	
	/**
	 * Subclasses that override this must still leave getChartPanel returning a filled tree,
	 * because buildLayout places that panel directly.
	 */
	protected void initChart()
	{
		// The tree must exist before setupColors runs, since every entry it adds is attached to
		// this instance.
		chart = new ColorTreePanel(this,getColorSet());
		setupColors();
	}
	
	protected ColorTreePanel getChartPanel()
	{
		return chart;
	}
	
	private void setupColors()
	{
		addColorEntries();
	}
	
	private void addColorEntries()
	{
		String key;
		
		// basic colors
		key = "Grid color";
		// Each top-level action takes three things: the element's name, the element itself, and a
		// resource caption. The grid, axis and tick colors sit directly at the tree's root.
		chart.addRootAction(RenderElement.CLOCK_INTERACTION_GRID.getName(),RenderElement.CLOCK_INTERACTION_GRID,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_GRID_COLOR);
		key = "Axis color";
		chart.addRootAction(RenderElement.CLOCK_INTERACTION_AXIS.getName(),RenderElement.CLOCK_INTERACTION_AXIS,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_AXIS_COLOR);
		key = "Axis tick color";
		chart.addRootAction(RenderElement.CLOCK_INTERACTION_TICK.getName(),RenderElement.CLOCK_INTERACTION_TICK,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_AXIS_TICK_COLOR);
		
		ColorRow parent;
		
		// The group node carries only a caption and no element. Each child action that follows is
		// attached under it through this parent reference, one per clock pair state.
		parent = chart.addRootNode("Clock Pair Colors",ResourceStrings2.SettingsColorsClockInteractionChartPage_CLOCK_PAIR_COLORS);
		key = "Color when there are no logical paths from source clock to destination clock";
		chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_NO_PATH.getName(),RenderElement.CLOCK_INTERACTION_NO_PATH,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_THERE_NO_LOGICAL_PATHS);
		key = "Color when all paths from source clock to destination clock are ignored";
		chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS.getName(),RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_ALL_PATHS_FROM_SOURCE_CLOCK);
		key = "Color when source/destination clocks have synchronous relationship and are safely timed together but some paths are ignored";
		chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH.getName(),RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS);
		
		key = "Color when source/destination clocks have asynchronous relationship and some paths are ignored";
		chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE.getName(),RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE,
				ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE);

		key = "Color when source/destination clocks have synchronous relationship and are safely timed together";
	    chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_TIMED.getName(),RenderElement.CLOCK_INTERACTION_TIMED,
	    		ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE_SYNCHRONOUS);
	    
	    key = "Color when source/destination clocks have asynchronous relationship";
	    // Unlike its neighbours, this caption comes from PaResourceKeysTtoZ rather than
	    // ResourceStrings2, so changing its text means editing that class.
	    chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE.getName(),RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE,
	    		PaResourceKeysTtoZ.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE_ASYNCHRONOUS);
	    
	    key = "Color when source/destination clocks are covered by Max Delay Datapath Only and optionally False Path constraints";
	    chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY.getName(),RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY,
	    		ResourceStrings2.SettingsColorsClockInteractionChartPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_ARE);
	    
	    key = "Selection overlay color on interacting clock pairs";
	    // The selection overlay is added last, after all the pair states, and it must precede
	    // createModel so that it ends up in the built model.
	    chart.addChildAction(parent,RenderElement.CLOCK_INTERACTION_SELECTION.getName(),RenderElement.CLOCK_INTERACTION_SELECTION,
	    		ResourceStrings2.SettingsColorsClockInteractionChartPage_SELECTION_OVERLAY_COLOR_ON_INTERACTING);
	    	
	    // build the model once all colors have been added
	    chart.createModel();
	}
}
