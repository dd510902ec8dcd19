/*
 * Colour settings page for the schematic view. buildContent makes a ColorTableModel over the
 * schematic colour entries, shows it in an ExtendedTable sized to its columns, and wraps that into
 * tablePanel. buildPanel then stacks the theme panel above the table in a new panel stored as
 * mainPanel. rebuild repeats buildPanel, reloads the content and resizes the columns, so it
 * depends on buildContent having run first. fireDataChanged can be called earlier without effect.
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

public class SchematicColorsPage extends ColorsPage {
    private JPanel tablePanel;
    private ExtendedTable schematicColorTable;

    private static final String PAGE_NAME = "Schematic";

    public SchematicColorsPage(SettingsDialog wrapperDlg) {
        super(wrapperDlg, PAGE_NAME);
    }

    protected void buildContent() {
	// Table
		ColorTableModel colorTableModel = new ColorTableModel(owner, this,
				buildColorItems());
		schematicColorTable = new ExtendedTable(colorTableModel,
				ResourceStrings2.SettingsColorsSchematicPage_HIGHLIGHT_COLORS_TABLE);
		// Adjust the size of the columns
		schematicColorTable.sizeAllColumns();
		tablePanel = wrapTable(schematicColorTable);

		buildPanel();
    }

    /**
     * Rows appear in the order of these calls. The first eleven use fixed labels and the last
     * seven take the element's own getName().
     */
    private ArrayList buildColorItems() {
		ArrayList items = new ArrayList();
		
		addItem("Background", RenderElement.SCHEM_BACKGROUND, items);
		addItem("Foreground", RenderElement.SCHEM_FOREGROUND, items);
		addItem("Selection",  RenderElement.SCHEM_SELECTION, items);
		addItem("Reference text", RenderElement.SCHEM_CELL_TEXT, items);
		addItem("Cell text", RenderElement.SCHEM_INSTANCE_TEXT, items);
		addItem("Pin text", RenderElement.SCHEM_PIN_TEXT, items);
		addItem("Port text", RenderElement.SCHEM_PORT_TEXT, items);
		addItem("Nets", RenderElement.SCHEM_NET, items);
		addItem("Buses", RenderElement.SCHEM_BUS, items);
		addItem("Ports", RenderElement.SCHEM_PORT, items);
		addItem("Bus ripper", RenderElement.SCHEM_BUS_RIPPER, items);
		addItem(RenderElement.SCHEM_ATTRIBUTE.getName(), RenderElement.SCHEM_ATTRIBUTE, items);
		addItem(RenderElement.SCHEM_NEG_SLACK.getName(), RenderElement.SCHEM_NEG_SLACK, items);
		addItem(RenderElement.SCHEM_INST_0.getName(), RenderElement.SCHEM_INST_0, items);
		addItem(RenderElement.SCHEM_INST_1.getName(), RenderElement.SCHEM_INST_1, items);
		addItem(RenderElement.SCHEM_FILL_0.getName(), RenderElement.SCHEM_FILL_0, items);
		addItem(RenderElement.SCHEM_FILL_1.getName(), RenderElement.SCHEM_FILL_1, items);
		addItem(RenderElement.SCHEM_EXPANDED_HIER_FILL.getName(), RenderElement.SCHEM_EXPANDED_HIER_FILL, items);
		
		return items;
	}

	private void addItem(String name, RenderElement item, ArrayList items) {
		// Each entry is bound to the colour set that getColorSet returns at the moment the list is
		// built.
		items.add(new ColorEntry(getColorSet(), name, item));
	}

    protected String getDescription() {
        return "Specify colors for schematic view.";
    }
    
    @Override
	protected HResource getDescriptionResource() {
    	String descriptionMsg = "Specify colors for schematic view.";
        return ResourceStrings2.SettingsColorsSchematicPage_SPECIFY_COLORS_FOR_SCHEMATIC_VIEW;
	}

    /**
     * Uses the table and tablePanel created by buildContent, so buildContent must have run before
     * this.
     */
    protected void rebuild() {
        buildPanel();
        reloadContent();
        schematicColorTable.sizeAllColumns();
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
	// The table is null until buildContent runs, and in that case no event is fired.
	if (schematicColorTable != null) {
			((AbstractTableModel) schematicColorTable.getModel()).fireTableDataChanged();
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
