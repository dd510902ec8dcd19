/*
 * Builds the property tabs for a selected IBERT core: a General tab with read-only name and device
 * fields and an editable refresh-rate field, a Settings tab supplied by the base class, and a GT
 * Groups table. initPanels stores the selection, rebuilds the view only when a different object is
 * selected, and then reloads the field values, the shown object and the group table. When General
 * is applied, the refresh-rate text is parsed and a property command is sent only if the number
 * differs from the core's current rate. The package-visible ibert and refreshRateField fields are
 * read by the toolbar listener and the key filter in this package.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Dimension;
import java.text.ParseException;

import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.siolink.IbertSelectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.hardwaresio.SioGtGroupTablePanel;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.objects.PropertiesView;

/**
 * Property panel shown for a selected IBERT core. It shows the general properties, the editable refresh rate and the
 * GT groups of the core.
 */
public class IbertPropPanel extends PropertyPanelBase
{
    /**
     * Tab indexes used by every index switch below; General and GT Groups are served here, and any
     * other index goes to the base class.
     */
    private static final int TAB_GENERAL = 0;
    private static final int TAB_SETTINGS = 1;
    private static final int TAB_GT_GROUPS = 2;
    private static final int TAB_HIDDEN = 3;

    /**
     * The current selection, compared by reference in initPanels to decide whether to rebuild;
     * RefreshToolbarListener reads it to refresh this core.
     */
    IbertSelectable ibert;
    private PropertyPanel generalPanel;
    private SioGtGroupTablePanel groupsPanel;
    private ResourceTextField nameField;
    private SelectionPanel deviceField;
    /**
     * Package-visible so RefreshRateKeyFilter can read it, strip spaces from it and reset its
     * width while the user types.
     */
    FormattedField refreshRateField;

    /**
     * @param view parent view
     * @param parentComponent parent component
     */
    public IbertPropPanel(ViewContext2 view, Component parentComponent)
    {
        super(view, parentComponent);
    }

    /**
     * Creates a new General panel on each call, with name on row 0, device on row 1 and refresh
     * rate on row 2. The "1000" initial text is replaced by loadValues.
     */
    protected void buildPanels()
    {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int rowCnt = 0;
        nameField = gridPanel.createPropertyField(0, rowCnt++, "Name: ",
                "", PAResourceEtoH.HardwareIbertPropPanels_NAME, false);
        gridPanel.createLabel(0, rowCnt, "Device: ", PAResourceEtoH.HardwareIbertPropPanels_DEVICE);
        deviceField = new SelectionPanel(view, component);
        gridPanel.addComponent(1, rowCnt++, deviceField, false);
        gridPanel.createLabel(0, rowCnt, "Refresh rate (ms):",
                PAResourceEtoH.HardwareIbertPropPanels_REFRESH_RATE);
        refreshRateField = new FormattedField("1000",
                PAResourceEtoH.HardwareIbertPropPanels_REFRESH_RATE);
        gridPanel.addComponent(1, rowCnt, refreshRateField, false);
        // Enter and Escape on this field act on the General tab; the focus listener and the
        // space-stripping filter are attached to the same field.
        refreshRateField.addKeyListener(createKeyListener(TAB_GENERAL));
        refreshRateField.addFocusListener(createFocusListener());
        refreshRateField.addKeyListener(new RefreshRateKeyFilter(this));
    }

    /**
     * Copies the core's handle, core and refresh rate into the General fields, which discards any
     * typed text.
     */
    private void loadValues()
    {
        nameField.setText(ibert.getHandle());
        deviceField.setSelectable(ibert.getCore());
        MaskFormatter mf = null;
        try
        {
            // A "#####" mask reserves five digit positions, and MaskFormatter's default
            // placeholder is a space, so a value of 1000 can show as "1000 "; this is why the
            // parsing code removes spaces. If the pattern throws ParseException, loading carries
            // on without the mask.
            mf = new MaskFormatter("#####");
            mf.install(refreshRateField);
        }
        catch (ParseException e)
        {
        }
        Long rr = ibert.getRefreshRateMs();
        refreshRateField.setText(rr.toString());
        Dimension d = refreshRateField.getPreferredSize();
        // Fixes the width at 100 pixels; RefreshRateKeyFilter sets the same width after each key
        // so the field does not resize.
        d.width = 100;
        refreshRateField.setPreferredSize(d);
    }

    /**
     * A new group table is made each time initPanelsView runs, and it is attached to the same
     * parent component as the other panels.
     */
    private void createGroupsPanel()
    {
        groupsPanel = new SioGtGroupTablePanel(view);
        groupsPanel.setParentComponent(component);
    }

    private void loadGroups()
    {
        groupsPanel.setObjects(ibert.createGroupTestIterator());
    }

    // base panel

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    /**
     * Runs only when a different object is selected. The propertiesView check limits setup of the
     * Settings tab and the refresh button to the first build; the toolbar call depends on
     * initPanel having set propertiesView.
     */
    @Override
    protected void initPanelsView()
    {
        buildPanels();
        if (propertiesView == null)
        {
            initPanel(TAB_SETTINGS);
            propertiesView.getToolbar().addButton(
                    ActionCommand.REFRESH_SIO_OBJECTS.getKey(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }
        createGroupsPanel();
    }

    /**
     * Return a new properties view
     * 
     * @return PropertiesView
     */
    @Override
    protected PropertiesView createPropertiesView()
    {
        // The returned view handles the REFRESH_SIO_OBJECTS button added in initPanelsView by
        // refreshing the single current core, unless a long task is running. It passes any other
        // command to PropertiesView.
        return new RefreshToolbarListener(this, view);
    }

    /**
     * Load each panel with the input IbertSelectable values
     * 
     * @param selected IBERT data object
     */
    @Override
    public void initPanels(Selectable selected)
    {
        // Reference comparison: reselecting the same object only calls createPanels and keeps the
        // built fields. A selection that is not an IbertSelectable fails at the cast.
        boolean start = ibert != selected;
        ibert = (IbertSelectable) selected;
        if (start)
            initPanelsView();
        else
            createPanels();
        loadValues();
        showObject(ibert);
        loadGroups();
    }

    /**
     * Returns true if the requested panel has changes to be saved
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public boolean isPanelModified(int panelIndex)
    {
        // Only the General tab tracks changes here, through the refresh-rate text.
        switch (panelIndex)
        {
            case TAB_GENERAL:
                return isRefreshRateChanged();
            default:
                return super.isPanelModified(panelIndex);
        }
    }

    /**
     * True if the entered refresh rate differs from the IBERT's refresh rate; false otherwise.
     * 
     * @return true if the refresh rate has changed; false otherwise.
     */
    boolean isRefreshRateChanged()
    {
        // Trims the text, removes spaces and parses it. Unparsable text, such as an empty field,
        // falls back to the current rate, so it counts as unchanged. Example: "750 " becomes 750;
        // against a current rate of 1000 this returns true.
        boolean result = false;
        Long rr = null;
        try
        {
            String s = refreshRateField.getText().trim();
            if (s.contains(" "))
            {
                s = s.replace(" ", "");
            }                
            rr = Long.parseLong(s);
        }
        catch (NumberFormatException nfe)
        {
            rr = ibert.getRefreshRateMs();
        }
        result = (rr.longValue() != ibert.getRefreshRateMs()) ? true : false;
        return result;
    }

    /**
     * Re-loads the data of the requested panel when cancel has been requested
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // Reloading from the model throws away the typed rate before the tab is selected again.
        if (ibert == null)
            return;
        loadValues();
        showObject(ibert);
        onPanelSelected(panelIndex);
    }

    /**
     * Save IBERT refresh rate data if changed
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public void onPanelApply(int panelIndex)
    {
        // Only General saves anything here, and Settings is left to the base class. Index 2 and
        // any other index match no case, so nothing happens.
        switch (panelIndex)
        {
            case TAB_GENERAL:
                String s = refreshRateField.getText().trim();
                if (s.contains(" "))
                {
                    s = s.replace(" ", "");
                }                
                Long refreshRateMs = null;
                try
                {
                    // Example: "250 " becomes "250", which parses to 250. Text that cannot be
                    // parsed leaves the current rate in place, so the check below skips the
                    // command.
                    refreshRateMs = Long.parseLong(s);
                }
                catch (NumberFormatException nfe)
                {
                    refreshRateMs = ibert.getRefreshRateMs();
                }
                if (refreshRateMs.longValue() != ibert.getRefreshRateMs())
                {
                    // Updates the local model first and then sends the new value as a decimal
                    // string under CORE_REFRESH_RATE_MS.
                    ibert.setRefreshRate(refreshRateMs);
                    HwCommands.setIbertProperty(ibert, "CORE_REFRESH_RATE_MS", refreshRateMs.toString());
                }                
                break;
            case TAB_SETTINGS:
                super.onPanelApply(panelIndex);
                break;
        }
    }

    @Override
    public int getPanelCount()
    {
        // Indexes 0 to 2 cover General, Settings and GT Groups.
        return 3; // General, Settings (from parent) and GT Groups
    }

    @Override
    public JPanel getPanel(int index)
    {
        switch (index)
        {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_GT_GROUPS:
                return groupsPanel;
            default:
                return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index)
    {
        switch (index)
        {
            case TAB_GENERAL:
                return generalPanel.getName();
            case TAB_GT_GROUPS:
                return groupsPanel.getName();
            default:
                return super.getPanelName(index);
        }
    }

    @Override
    public HResource getPanelResource(int index)
    {
        HResource result = null;
        String name = null;
        switch (index)
        {
            case TAB_GENERAL:
                name = "General";
                result = PAResourceEtoH.HardwareIbertPropPanels_GENERAL;
                break;
            case TAB_GT_GROUPS:
                name = "GT Groups";
                result = PAResourceEtoH.HardwareIbertPropPanels_GT_GROUPS;
                break;
        }
        // The General and GT Groups tabs get their own resources, and every other index, including
        // Settings, uses the base class's resource.
        return (result != null) ? result : super.getPanelResource(index);
    }

    @Override
    public boolean canShow()
    {
        return true;
    }
}
