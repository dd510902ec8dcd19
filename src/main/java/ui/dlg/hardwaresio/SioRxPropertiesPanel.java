/*
 * Shows read-only properties of a DeviceRef in two tabs: a General grid built here and tab 1 from
 * ScanDialogBase. applySelectable stores the object, refreshFields fills the grid, and showObject
 * passes it to the properties view, whose toolbar gains a refresh button served by
 * RefreshSioObjectsListener. Apply hands tab 1 to the base class and other tabs to
 * applyOtherPanel, then always pushes the object through SioViewHelper.applyToSingle; cancel
 * reloads the grid from the stored object.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.dlg.common.GridPanel;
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

public class SioRxPropertiesPanel extends ScanDialogBase
{
    private static final int GENERAL_TAB = 0;
    private static final int LINK_TAB = 1;
    private static final int TAB_COUNT = 2;

    /**
     * Current object, package-visible because RefreshSioObjectsListener reads it when refresh is
     * pressed; null until applySelectable runs.
     */
    DeviceRef rx;

    private PropertyPanel gridHolder;
    private ResourceTextField nameField;

    private JLabel gtLabel;
    private SelectionPanel gtField;

    private JLabel gtGroupLabel;
    private SelectionPanel gtGroupField;

    private JLabel ibertLabel;
    private SelectionPanel ibertField;

    private JLabel deviceLabel;
    private SelectionPanel deviceField;

    private JLabel linkLabel;
    private SelectionPanel linkField;

    private JLabel linkGroupLabel;
    private SelectionPanel linkGroupField;

    public SioRxPropertiesPanel(ViewContext2 view, Component parent)
    {
        super(view, parent);
    }

    // creates the panels
    private void createGeneralPanel()
    {
        gridHolder = new PropertyPanel();
        GridPanel propertyGrid = gridHolder.getGridPanel();
        // row is advanced after each entry so each label shares a grid row with its field: name 0,
        // link 1, link group 2, GT 3, GT group 4, IBERT 5, device 6; the last entry does not
        // advance it since nothing follows.
        int row = 0;

        nameField = propertyGrid.createPropertyField(0, row++, "Name: ", "",
                                             PAResourceEtoH.HardwareSioRxPropPanels_NAME, false);

        linkLabel = propertyGrid.createLabel(0, row, "Link: ", PAResourceEtoH.HardwareSioRxPropPanels_LINK);
        linkField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, linkField, false);

        linkGroupLabel = propertyGrid.createLabel(0, row, "Link group: ", PAResourceEtoH.HardwareSioRxPropPanels_LINK_GROUP);
        linkGroupField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, linkGroupField, false);

        gtLabel = propertyGrid.createLabel(0, row, "GT: ", PAResourceEtoH.HardwareSioRxPropPanels_GT);
        gtField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, gtField, false);

        gtGroupLabel = propertyGrid.createLabel(0, row, "GT group: ", PAResourceEtoH.HardwareSioRxPropPanels_GT_GROUP);
        gtGroupField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, gtGroupField, false);

        ibertLabel = propertyGrid.createLabel(0, row, "IBERT: ", PAResourceEtoH.HardwareSioRxPropPanels_IBERT);
        ibertField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, ibertField, false);

        deviceLabel = propertyGrid.createLabel(0, row, "Device: ", PAResourceEtoH.HardwareSioRxPropPanels_DEVICE);
        deviceField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row, deviceField, false);
    }

    /**
     * Needs createGeneralPanel to have built the fields and rx to be set, or it throws
     * NullPointerException.
     */
    private void refreshFields()
    {
        nameField.setText(rx.getHandle());

        // GT, GT group, IBERT and device form one chain: a null at any level hides that level and
        // every later one. Example: a GT with no group shows the GT row only, with group, IBERT
        // and device hidden.
        LabtoolPlot gt = rx.getGt();
        gtField.setSelectable(gt);
        gtLabel.setVisible(gt != null);
        gtField.setVisible(gt != null);

        LabtoolScan group = gt != null ? gt.getGroup() : null;
        gtGroupField.setSelectable(group);
        gtGroupLabel.setVisible(group != null);
        gtGroupField.setVisible(group != null);

        IbertSelectable ibert = group != null ? group.getIbert() : null;
        ibertField.setSelectable(ibert);
        ibertLabel.setVisible(ibert != null);
        ibertField.setVisible(ibert != null);

        // The device row shows the IBERT's core, but its visibility follows the IBERT, so a
        // non-null IBERT with a null core still shows the device row.
        deviceField.setSelectable(ibert != null ? ibert.getCore() : null);
        deviceLabel.setVisible(ibert != null);
        deviceField.setVisible(ibert != null);

        // The link chain is separate from the GT chain: a DeviceRef with no GT can still show its
        // link and link group.
        Link link = rx.getLink();
        linkField.setSelectable(link);
        linkLabel.setVisible(link != null);
        linkField.setVisible(link != null);

        LinkGroup linkGroup = link != null ? link.getLinkGroup() : null;
        linkGroupField.setSelectable(linkGroup);
        linkGroupLabel.setVisible(linkGroup != null);
        linkGroupField.setVisible(linkGroup != null);
    }

    @Override
    protected void buildPanels()
    {
        // The field components must exist before refreshFields runs, so createGeneralPanel is called
        // first.
        createGeneralPanel();

        // The properties view and its refresh toolbar button are created only once, so repeated
        // buildPanels calls do not add duplicate buttons.
        if (propertiesView == null) {
            initPanel(1);
            // The button's key is the same command key RefreshSioObjectsListener compares against,
            // which is how a press reaches that listener.
            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }

        super.buildPanels();
    }

    @Override
    protected PropertiesView createPropertiesView()
    {
        // we need to modify some handling code inside of the view
        return new RefreshSioObjectsListener(this, view);
    }

    @Override
    protected void applySelectable(Selectable sel)
    {
        // Any selectable that is not a DeviceRef throws ClassCastException here, before rx or any
        // field changes.
        rx = (DeviceRef) sel;

        createPanels();
        refreshFields();
        showObject(rx);
    }

    @Override
    public boolean isPanelModified(int panelIndex)
    {
        // The General tab is never reported modified, since hasChanges returns false; other tabs
        // ask the base class.
        if (panelIndex == GENERAL_TAB) {
            return hasChanges();
        } else {
            return super.isPanelModified(panelIndex);
        }
    }

    boolean hasChanges()
    {
        return false;   // we do not support editing fields on this form
    }

    /*
     * Reloads the fields from the current object.
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // Cancel before any object was applied does nothing.
        if (rx == null) {
            return;
        }

        refreshFields();
        showObject(rx);
        onPanelSelected(panelIndex);
    }

    @Override
    public void onPanelApply(int panelIndex)
    {
        // Tab 1 uses ScanDialogBase's apply; every other index goes to applyOtherPanel.
        if (panelIndex == LINK_TAB) {
            super.onPanelApply(panelIndex);
        } else {
            applyOtherPanel(panelIndex);
        }
        
        // Runs after either branch, so every apply, whatever the tab, pushes rx through
        // SioViewHelper.applyToSingle.
        SioViewHelper.applyToSingle(rx);
    }

    void applyOtherPanel(int panelIndex)
    {
    }

    @Override
    public int getPanelCount()
    {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int panelIndex)
    {
        // Index 0 is the grid from createGeneralPanel; every other index, tab 1 included, comes
        // from ScanDialogBase.
        switch (panelIndex) {
            case GENERAL_TAB:
                // general properties
                return gridHolder;

            default:
                return super.getPanel(panelIndex);
        }
    }

    @Override
    public String getPanelName(int panelIndex)
    {
        switch (panelIndex) {
            case GENERAL_TAB:
                // general properties
                return gridHolder.getName();

            default:
                return super.getPanelName(panelIndex);
        }
    }

    @Override
    public HResource getPanelResource(int panelIndex)
    {
        // key stays null for every tab but General, so those tabs fall back to the base class
        // resource.
        PAResourceEtoH key = null;

        if (panelIndex == GENERAL_TAB) {
            String name = "General";
            key = PAResourceEtoH.HardwareSioRxPropPanels_GENERAL;
        }

        if (key != null) {
            return key;
        } else {
            return super.getPanelResource(panelIndex);
        }
    }
}
