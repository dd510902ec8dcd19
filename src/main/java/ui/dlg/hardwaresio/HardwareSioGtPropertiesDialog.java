/*
 * Shows one SioGtCommon in a tabbed properties dialog. A General tab holds name and status fields
 * plus links to the GT's group, IBERT and device, and a PLLs tab lists its PLLs. buildPanels
 * creates both panels and, when no properties view exists yet, one whose toolbar carries a refresh
 * button handled by ToolbarActionListener. applySelectable stores the object in selectedGt, which
 * the refresh, cancel, apply and toolbar-refresh paths then read. Tab indices other than General
 * and PLLs are delegated to ScanDialogBase.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.SioGtCommon;
import ui.dlg.common.GridPanel;
import ui.dlg.hardware.sio.HardwareSioPllTableDialog;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

/**
 * Dialog for displaying properties of a Sio GT common, with a General and a PLLs tab panel.
 */
public class HardwareSioGtPropertiesDialog extends ScanDialogBase {

    /**
     * Tab indices: only GENERAL_TAB and TAB_PLLS are handled in this class, and every other index
     * goes to the superclass.
     */
    private static final int GENERAL_TAB = 0;
    private static final int TAB_DETAILS = 1;
    private static final int TAB_PLLS = 2;
    private static final int TAB_TOOLS = 3;

    /**
     * Package-visible so ToolbarActionListener can refresh this object; it stays null until
     * applySelectable runs.
     */
    SioGtCommon selectedGt;

    private PropertyPanel generalPanel;
    private HardwareSioPllTableDialog pllPanel;
    private ResourceTextField nameField;
    private ResourceTextField statusField;
    private SelectionPanel gtGroupField;
    private SelectionPanel ibertCoreField;
    private SelectionPanel deviceField;

    public HardwareSioGtPropertiesDialog(ViewContext2 c, Component comp) {
        super(c, comp);
    }

    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gp = generalPanel.getGridPanel();

        // Row counter: each property takes the next grid row, with labels in column 0 and values
        // in column 1, and the last row (Device) does not advance it.
        int y = 0;

        nameField = gp.createPropertyField(0, y++, "Name: ", "", PAResourceEtoH.HardwareSioGtCommonPropPanels_NAME, true);
        statusField = gp.createPropertyField(0, y++, "Status: ", "", PAResourceEtoH.HardwareSioGtCommonPropPanels_STATUS, false);
        gp.createLabel(0, y, "GT group: ", PAResourceEtoH.HardwareSioGtCommonPropPanels_GT_GROUP);

        // SelectionPanels show a linked object; they get their targets in refreshFields.
        gtGroupField = new SelectionPanel(view, component);
        gp.addComponent(1, y++, gtGroupField, false);

        gp.createLabel(0, y, "IBERT core: ", PAResourceEtoH.HardwareSioGtCommonPropPanels_IBERT_CORE);

        ibertCoreField = new SelectionPanel(view, component);
        gp.addComponent(1, y++, ibertCoreField, false);

        gp.createLabel(0, y, "Device: ", PAResourceEtoH.HardwareSioGtCommonPropPanels_DEVICE);

        deviceField = new SelectionPanel(view, component);
        gp.addComponent(1, y, deviceField, false);
    }

    /**
     * Copies the current GT into the General tab by walking GT, then group, then IBERT, then core,
     * so each link in that chain must be non-null. The Device field shows the IBERT's core.
     */
    private void refreshFields() {
        nameField.setText(selectedGt.getHandle());
        gtGroupField.setSelectable(selectedGt.getGroup());
        ibertCoreField.setSelectable(selectedGt.getGroup().getIbert());
        deviceField.setSelectable(selectedGt.getGroup().getIbert().getCore());
        statusField.setText(selectedGt.getStatus());
    }

    private void createPllPanel() {
        pllPanel = new HardwareSioPllTableDialog(view);
        pllPanel.setParentComponent(component);
    }

    /**
     * Reloads the PLL table from the GT's PLL iterator.
     */
    private void refreshPlls() {
        pllPanel.setObjects(selectedGt.getPllIter());
    }

    @Override
    protected void buildPanels() {
        createGeneralPanel();
        // The refresh button is added only when no properties view existed before this call; the
        // toolbar call below needs initPanel to have left propertiesView non-null.
        if (propertiesView == null) {
            initPanel(1);

            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }

        createPllPanel();

        super.buildPanels();
    }

    @Override
    protected PropertiesView createPropertiesView() {
        // Supplies the view that handles the toolbar's refresh command; its other actions fall
        // through to PropertiesView.
        return new ToolbarActionListener(this, view);
    }

    @Override
    protected void applySelectable(Selectable sel) {
        // Throws ClassCastException for anything other than a SioGtCommon.
        selectedGt = (SioGtCommon) sel;

        // Panels must exist before refreshFields and refreshPlls write into their fields.
        createPanels();

        refreshFields();
        showObject(selectedGt);

        refreshPlls();
    }

    @Override
    public boolean isTabEnabled(int tab) {
        // The General tab's enabled state comes from canRefresh, which returns false here, so that
        // tab reports disabled; other tabs defer to the superclass.
        if (tab == GENERAL_TAB) {
            return canRefresh();
        }

        return super.isTabEnabled(tab);
    }

    boolean canRefresh() {
        return false;
    }

    @Override
    public void onPanelCancel(int tabIndex) {
        // There is nothing to restore before an object has been applied.
        if (selectedGt == null) {
            return;
        }

        // Discards edits by reloading fields and the shown object from selectedGt, then re-selects
        // the same tab.
        refreshFields();
        showObject(selectedGt);
        onPanelSelected(tabIndex);
    }

    @Override
    public void onPanelApply(int tabIndex) {

        // The superclass apply runs first, and then the GT is pushed through
        // SioViewHelper.applyToSingle.
        super.onPanelApply(tabIndex);

        SioViewHelper.applyToSingle(selectedGt);
    }

    @Override
    public int getPanelCount() {
        // Three tabs: indices 0 and 2 come from this class and index 1 from the superclass.
        return 3;
    }

    @Override
    public javax.swing.JPanel getPanel(int index) {
        switch (index) {
            case GENERAL_TAB:
                return generalPanel;
            case TAB_PLLS:
                return pllPanel;
            default:
                return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index) {
        switch (index) {
            case GENERAL_TAB:
                return generalPanel.getName();
            case TAB_PLLS:
                return pllPanel.getName();
            default:
                return super.getPanelName(index);
        }
    }

    @Override
    public HResource getPanelResource(int index) {
        // Stays null for indices this class has no resource for, which picks the superclass
        // resource on the return line.
        PAResourceEtoH hr = null;

        switch (index) {
            case GENERAL_TAB:
                final String HARDWARE_SIO_GT_FIELDS_TAB_RESOURCE = "General";
                hr = PAResourceEtoH.HardwareSioGtCommonPropPanels_GENERAL;
                break;
            case TAB_PLLS:
                final String HARDWARE_SIO_GT_PLL_TAB_RESOURCE = "PLLs";
                hr = PAResourceEtoH.HardwareSioGtCommonPropPanels_PLLS;
                break;
            default:
                break;
        }

        return (hr != null) ? hr : super.getPanelResource(index);
    }

}
