/*
 * Colour settings page for the waveform view with a single Background entry. buildContent creates
 * the colour table, wraps it into tablePanel and calls buildPanel, which places the theme panel
 * above the table in a new panel stored as mainPanel. rebuild repeats buildPanel, reloads the
 * content and resizes the columns, so buildContent must have run first.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

public class WaveformColorsPage extends ColorsPage {
    private JPanel tablePanel;
    private ExtendedTable waveformColorTable;

    private static final String PAGE_NAME = "Waveform";

    public WaveformColorsPage(SettingsDialog wrapperDlg) {
        super(wrapperDlg, PAGE_NAME);
    }

    protected void buildContent() {
		// Table
		ColorTableModel colorTableModel = new ColorTableModel(owner, this,
				buildColorItems());
		waveformColorTable = new ExtendedTable(colorTableModel, ResourceStrings2.SettingsColorsWaveformPage_HIGHLIGHT_COLORS_TABLE);
		// Adjust the size of the columns
		waveformColorTable.sizeAllColumns();
		tablePanel = wrapTable(waveformColorTable);

		buildPanel();
    }

    private ArrayList buildColorItems() {
		ArrayList items = new ArrayList();
		
		// The table therefore has exactly one row.
		addItem("Background", RenderElement.WAVEFORM_BACKGROUND, items);
		
		return items;
	}

	private void addItem(String name, RenderElement item, ArrayList items) {
		// Each entry is bound to the colour set that getColorSet returns when the list is built.
		items.add(new ColorEntry(getColorSet(), name, item));
	}

    protected String getDescription() {
    	String descriptionMsg = "Specify colors for waveform view.";
        return descriptionMsg;
    }

	@Override
	protected HResource getDescriptionResource() {
		String descriptionMsg = "Specify colors for waveform view.";
        return ResourceStrings2.SettingsColorsWaveformPage_SPECIFY_COLORS_FOR_WAVEFORM_VIEW;
	}
    
    protected void rebuild() {
        buildPanel();
        reloadContent();
        waveformColorTable.sizeAllColumns();
    }

    /**
     * Each call builds a new panel and replaces mainPanel, dropping the previous one.
     */
    private void buildPanel() {
        JPanel entryPanel = new JPanel(new BorderLayout());
        entryPanel.add(getThemePanel(), BorderLayout.NORTH);
        entryPanel.add(tablePanel, BorderLayout.CENTER);
        mainPanel = entryPanel;
    }

    public void fireDataChanged() {
    	// The table is null until buildContent runs, so notifications before that are dropped.
    	if (waveformColorTable != null) {
			((AbstractTableModel) waveformColorTable.getModel()).fireTableDataChanged();
    	}    
    }

    /**
     * Always reports success and writes nothing from this page.
     */
    protected boolean save() {
        return true;
    }

    protected void onCancel() {
    }
}
