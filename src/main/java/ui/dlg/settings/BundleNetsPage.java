/*
 * Settings page that shows bundle-net colors in a table placed under the theme chooser panel.
 * buildContent creates the table over a color range model, wraps it, and lays it out. rebuild
 * places the same wrapped table in a fresh panel, reloads the content and resizes the columns.
 * save returns true without writing anything, and cancel does nothing.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

/**
 * This class defines the page for the colors
 * associated to bundle nets.
 */
public class BundleNetsPage extends ColorsPage
{
	private static final String TITLE = "Bundle Nets";

	/** the main panel containing the table */
	private JPanel tablePanel;

	public BundleNetsPage(SettingsDialog owner)
	{
		super(owner, TITLE);
	}
	
	@Override
	protected void buildContent()
	{
		ColorRangeTableModel model = new ColorRangeTableModel(this);
		
		String key = "Bundle Net Display Table";
		colorTable = new ExtendedTable(model,ResourceStrings2.SettingsColorsBundleNetsPage_BUNDLE_NET_DISPLAY_TABLE);
		colorTable.sizeAllColumns();
		
		// The wrapped table is kept so that rebuild can reuse it instead of creating a new table.
		tablePanel = wrapTable(colorTable);
		buildLayout();
	}
	
	@Override
	protected String getDescription()
	{
		return "Specify colors associated to bundle nets.";
	}

	@Override
	protected HResource getDescriptionResource()
	{
		String key = "Specify colors associated to bundle nets.";
		return ResourceStrings2.SettingsColorsBundleNetsPage_SPECIFY_COLORS_ASSOCIATED_TO_BUNDLE;
	}

	private void buildLayout()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(getThemePanel(), BorderLayout.NORTH);
		panel.add(tablePanel,BorderLayout.CENTER);

		// Replacing mainPanel on each call gives rebuild a new container around the existing theme
		// panel and table.
		mainPanel = panel;
	}

	@Override
	protected void rebuild()
	{
		buildLayout();
		reloadContent();
		colorTable.sizeAllColumns();
	}
	
	/**
	 * Reloads the table.
	 */
	@Override
	public void fireDataChanged()
	{
		// The null check covers calls that come before buildContent has created the table. Firing
		// on the table's own model redraws every row.
		if(colorTable != null)
			((AbstractTableModel)colorTable.getModel()).fireTableDataChanged();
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
}
