/*
 * Properties dialog for a single LinkState, with a General tab built here and the remaining tab
 * supplied by ScanDialogBase. applySelectable casts the selection, builds the panels, fills the
 * fields and shows the object. updateFields follows the chain from GT common or GT to group, IBERT
 * core and device. Tab queries for tab 0 are answered here, and the others go to the superclass.
 * Apply and cancel both work on the stored linkState, and apply always ends with
 * SioViewHelper.applyToSingle.
 */
package ui.dlg.hardware.sio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.LinkState;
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

public class HardwareSioPllPropDialog extends ScanDialogBase
{
    /**
     * Tab 0 is the General tab; getPanelCount returns THIRD_TAB, which is 2, so the tabs are 0 and
     * 1.
     */
    private static final int FIRST_TAB = 0;

    private static final int SECOND_TAB = FIRST_TAB + 1;
    private static final int THIRD_TAB = FIRST_TAB + 2;

    /**
     * Object currently shown; null until applySelectable runs, and read by HardwareSioPllPropView
     * when refreshing.
     */
    LinkState linkState;

    private PropertyPanel propertyPanel;

    private ResourceTextField nameField;
    private ResourceTextField statusField;

    private JLabel gtCommonLabel;
    private SelectionPanel gtCommonPanel;

    private JLabel gtLabel;
    private SelectionPanel gtPanel;

    private JLabel gtGroupLabel;
    private SelectionPanel gtGroupPanel;

    private JLabel ibertCoreLabel;
    private SelectionPanel ibertCorePanel;

    private JLabel deviceLabel;
    private SelectionPanel devicePanel;

    public HardwareSioPllPropDialog(ViewContext2 vc2, Component selectionSource)
    {
        super(vc2, selectionSource);
    }

    /**
     * Creates a new PropertyPanel and its rows on every call, stacking name, status, GT common,
     * GT, GT group, IBERT core and device from row 0 down; the SelectionPanels use the inherited
     * view and component.
     */
    private void buildPropertyPanels()
    {
        propertyPanel = new PropertyPanel();
        GridPanel g = propertyPanel.getGridPanel();
        int y = FIRST_TAB;
        nameField = g.createPropertyField(0, y++, "Name: ", "", PAResourceEtoH.HardwareSioPllPropPanels_NAME, true);
        statusField = g.createPropertyField(0, y++, "Status: ", "", PAResourceEtoH.HardwareSioPllPropPanels_STATUS, false);

        gtCommonLabel = g.createLabel(0, y, "GT common: ", PAResourceEtoH.HardwareSioPllPropPanels_GT_COMMON);
        gtCommonPanel = new SelectionPanel(view, component);
        g.addComponent(1, y++, gtCommonPanel, false);

        gtLabel = g.createLabel(0, y, "GT: ", PAResourceEtoH.HardwareSioPllPropPanels_GT);
        gtPanel = new SelectionPanel(view, component);
        g.addComponent(1, y++, gtPanel, false);

        gtGroupLabel = g.createLabel(0, y, "GT group: ", PAResourceEtoH.HardwareSioPllPropPanels_GT_GROUP);
        gtGroupPanel = new SelectionPanel(view, component);
        g.addComponent(1, y++, gtGroupPanel, false);

        ibertCoreLabel = g.createLabel(0, y, "IBERT core: ", PAResourceEtoH.HardwareSioPllPropPanels_IBERT_CORE);
        ibertCorePanel = new SelectionPanel(view, component);
        g.addComponent(1, y++, ibertCorePanel, false);

        deviceLabel = g.createLabel(0, y, "Device: ", PAResourceEtoH.HardwareSioPllPropPanels_DEVICE);
        devicePanel = new SelectionPanel(view, component);
        // Last row, so y is not advanced.
        g.addComponent(1, y, devicePanel, false);

    }

    /**
     * Copies linkState into the fields and hides each label and panel pair whose object is null,
     * so the General tab shows only the parts of the chain that exist.
     */
    private void updateFields()
    {
        nameField.setText(linkState.getHandle());
        SioGtCommon gtCommon = linkState.getGtCommon();
        gtCommonPanel.setSelectable(gtCommon);
        gtCommonLabel.setVisible(gtCommon != null);
        gtCommonPanel.setVisible(gtCommon != null);

        LabtoolPlot gt = linkState.getGt();
        gtPanel.setSelectable(gt);
        gtLabel.setVisible(gt != null);
        gtPanel.setVisible(gt != null);

        // The group comes from the GT common when there is one, else from the GT; a link with only
        // a GT uses gt.getGroup(), and with neither, the group, IBERT and device rows are all
        // hidden.
        LabtoolScan gtGroup = gtCommon != null ? gtCommon.getGroup() : gt != null ? gt.getGroup() : null;
        gtGroupPanel.setSelectable(gtGroup);
        gtGroupLabel.setVisible(gtGroup != null);
        gtGroupPanel.setVisible(gtGroup != null);

        IbertSelectable ibert = gtGroup != null ? gtGroup.getIbert() : null;
        ibertCorePanel.setSelectable(ibert);
        ibertCoreLabel.setVisible(ibert != null);
        ibertCorePanel.setVisible(ibert != null);

        // The device row follows the IBERT: it shows ibert.getCore() and is hidden whenever the
        // IBERT is null.
        devicePanel.setSelectable(ibert != null ? ibert.getCore() : null);
        deviceLabel.setVisible(ibert != null);
        devicePanel.setVisible(ibert != null);

        statusField.setText(linkState.getStatus());
        // The status field is hidden when the status text is empty.
        statusField.setVisible(!statusField.isEmpty());
    }

    /**
     * The property panels must exist before the superclass builds the tabs, because getPanel
     * and getPanelName read propertyPanel.
     */
    @Override
    protected void buildPanels()
    {
        buildPropertyPanels();
        // The view and its refresh button are created only once, so calling buildPanels again
        // does not add a second button.
        if (propertiesView == null)
        {
            initPanel(1);
            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(), ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                                       ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                                       ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }
        super.buildPanels();
    }

    @Override
    protected PropertiesView createPropertiesView()
    {
        return new HardwareSioPllPropView(this, view);
    }

    @Override
    protected void applySelectable(Selectable selectable)
    {
        // The cast throws ClassCastException for any Selectable that is not a LinkState;
        // updateFields needs both linkState and the fields from buildPropertyPanels, so it runs
        // after the cast and createPanels.
        linkState = (LinkState)selectable;
        createPanels();
        updateFields();
        showObject(linkState);
    }

    @Override
    public boolean isTabEnabled(int tab)
    {
        // Whether the General tab is enabled comes from isGeneralTabEnabled, which returns false.
        if (tab == FIRST_TAB)
        {
            return isGeneralTabEnabled();
        }
        else
            return super.isTabEnabled(tab);
    }

    boolean isGeneralTabEnabled()
    {
        return false;
    }

    @Override
    public void onPanelCancel(int tab)
    {
        // Cancel before any object has been applied does nothing; otherwise the fields are
        // refilled from linkState, dropping edits, and the tab is selected again.
        if (linkState == null)
            return;
        updateFields();
        showObject(linkState);
        onPanelSelected(tab);
    }

    @Override
    public void onPanelApply(int tab)
    {
        // Tab 1 applies through the superclass, while any other tab goes to onOtherTab, which does
        // nothing; applyToSingle then runs on linkState in either case.
        if (tab == SECOND_TAB)
            super.onPanelApply(tab);
        else
            onOtherTab(tab);
        SioViewHelper.applyToSingle(linkState);
    }

    void onOtherTab(int tab)
    {
    }

    @Override
    public int getPanelCount()
    {
        // Returns 2, the number of tabs, not a tab index.
        return THIRD_TAB;
    }

    @Override
    public JPanel getPanel(int tab)
    {
        switch (tab)
        {
        case FIRST_TAB:
            return propertyPanel;
        default:
            return super.getPanel(tab);
        }
    }

    @Override
    public String getPanelName(int tab)
    {
        switch (tab)
        {
        case FIRST_TAB:
            return propertyPanel.getName();
        default:
            return super.getPanelName(tab);
        }
    }

    @Override
    public HResource getPanelResource(int tab)
    {
        // Only tab 0 gets a resource here; a null res hands the lookup to the superclass.
        PAResourceEtoH res = null;
        switch (tab)
        {
        case FIRST_TAB:
            res = PAResourceEtoH.HardwareSioPllPropPanels_GENERAL;
            break;
        default:
            break;
        }
        if (res != null)
            return res;
        else
        return super.getPanelResource(tab);
    }
}
