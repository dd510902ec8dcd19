/*
 * Property panel for a macro constraint with two tabs: General shows the macro's name and cell
 * count, and Cells shows its hierarchical instances in a NetDialog. buildPanels only creates the
 * empty pages. initPanels then sets the macro and fills them, so macro must be set before
 * populateFields and loadCells read it. Tab indices other than the two known ones go to the base
 * class for panel, name and resource.
 */
package ui.dlg.placement;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.pconstr.MacroConstrain;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class MacroPropertiesDialog extends PropertyPanelBase {
    // Fields

    protected static final int TAB_GENERAL = 0;
    protected static final int TAB_CELLS = 1;
    /**
     * getPanelCount returns this, so it must match the number of tab cases handled below.
     */
    private static final int TAB_COUNT = 2;
    protected PropertyPanel generalPage;
    protected NetDialog cellsPage;

    // Fields
    protected MacroConstrain macro;
    protected ResourceTextField nameField;
    protected GridPanel gridPanel;
    private ResourceTextField cellCountField;

    // Constructors
    public MacroPropertiesDialog(ViewContext vc, Component parentComponent) {
        super(vc, parentComponent);
    }

    // Implementation - create the panels
    @Override
    public void buildPanels() {
        // Create the pages first. We'll fill them up in initPanels(...).
        createGeneralPanel();
        createCellsPanel();
    }

    /**
     * Sets the macro and fills the pages.
     */
    @Override
    public void initPanels(Selectable object) {
        // The selected object must be a MacroConstrain, or the cast throws ClassCastException.
        macro = (MacroConstrain) object;
        createPanels();
        populateFields();
        loadCells();
    }

    protected void createGeneralPanel() {
        generalPage = new PropertyPanel();
        gridPanel = generalPage.getGridPanel();
        int y = 0;
        nameField = gridPanel.createPropertyField(0, y, "Name: ", "", PaResourceKeys.MacroPropPanels_NAME, false);
        gridPanel.addGap(1, y);
        y++;
        cellCountField = gridPanel.createPropertyField(0, y, "Number of cells: ", "", PaResourceKeys.MacroPropPanels_NUMBER_OF_CELLS, false);
        gridPanel.addGap(1, y);
        y++;
    }

    protected void populateFields() {
        // The count walks a fresh iterator to its end. For example, a macro with three instances
        // shows "3". It counts every instance, while the Cells tab lists only HierInstance ones,
        // so the two can differ.
        int count = 0;
        // To get the instances, we need to use the AHInstanceIter.
        final AHInstanceIter inst = macro.createInstIter();
        while (inst.hasNext()) {
            inst.nextInstance();
            count++;
        }
        nameField.setText(macro.getName());
        String str = Integer.toString(count);
        cellCountField.setText(str);
    }

    private void createCellsPanel() {
        // Created once in buildPanels and given data in loadCells after the macro is known.
        cellsPage = new NetDialog(view, true, false, false, true);
        cellsPage.setParentComponent(component);
    }

    private void loadCells() {
        // The netlist comes from the base class, the second argument is null, and the cells come
        // as an iterator.
        cellsPage.setData(getNetlist(), null, getCellInstances());
    }

    /**
     * Builds a new list on each call and keeps only instances that are HierInstance. The cast to
     * Iterable relies on AHInstanceIter implementing it, or it throws ClassCastException.
     */
    private Iterator getCellInstances() {
        // Compute an List of HierInstance, and return it.
        final List instances = new ArrayList();
        for (AHInstance inst : (Iterable<AHInstance>) macro.createInstIter()) {
            if (inst instanceof HierInstance) {
                instances.add(inst);
            }
        }
        return instances.iterator();
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int index) {
        switch (index) {
            case TAB_GENERAL:
                return generalPage;
            case TAB_CELLS:
                return cellsPage;
            default:
                return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index) {
        switch (index) {
            case TAB_GENERAL:
                return "General";
            case TAB_CELLS:
                return "Cells";
            default:
                return super.getPanelName(index);
        }
    }

    /**
     * Picks the resource key for the two known tabs, and the base class resolves the others.
     */
    @Override
    public HResource getPanelResource(int index) {
        String name = null;
        String key = "";
        HResource resource;
        switch (index) {
            case TAB_GENERAL:
                name = "General";
                resource = PaResourceKeys.MacroPropPanels_GENERAL;
                break;
            case TAB_CELLS:
                name = "Cells";
                resource = PaResourceKeys.MacroPropPanels_CELLS;
                break;
            default:
                resource = super.getPanelResource(index);
                break;
        }
        return resource;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
}
