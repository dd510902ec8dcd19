/*
 * Property pages for a selected VIO item. Page 0 is built here and shows the name, a cell row that
 * appears only when there is a cell name, a device chooser and an editable refresh rate; the other
 * index is left to the superclass. initPanels stores the item, builds or refreshes the panels,
 * then copies the item's values into the controls. A page counts as modified when the typed rate
 * differs from the item's rate. Apply on any page but the refresh page sends that rate through
 * HwCommands.configVio and reloads, while cancel reloads and drops the edits.
 */
package ui.dlg.ibert.vio;

import java.awt.Component;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.AbstractHardwarePropPanel;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.RangeTextField;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

@SuppressWarnings( "WeakerAccess" )
public class HardwareVioPage
        extends AbstractHardwarePropPanel
{
    public HardwareVioPage( final ViewContext2 vc, final Component parent )
    {
        super( vc, parent);
    }

    /**
     * Builds a new PropertyPanel and new field objects on every call, replacing the ones held in
     * the fields.
     */
    private void buildControls()
    {
        //----------------------------------------------------------------
        // general
        //----------------------------------------------------------------
        this.propertyPanel = new PropertyPanel( );
        final GridPanel gp = this.propertyPanel.getGridPanel();
        // Grid row counter: name takes row 0, cell row 1, device row 2 and refresh rate row 3;
        // rows++ is applied on the last component of each row so a label and its value share one
        // row.
        int rows = 0;
        this.nameField = gp.createPropertyField(0,
                                                rows++,
                                                "Name: ",
                                                "",
                                                PAResourceEtoH.HardwareVioPropPanels_NAME,
                                                false);

        this.cellLabel = gp.createLabel( 0, rows, "Cell: ", PAResourceEtoH.HardwareVioPropPanels_CELL );

        this.cellField = gp.createTextField(1,
                                            rows++,
                                            null,
                                            "",
                                            PAResourceEtoH.HardwareVioPropPanels_CELL,
                                            false,
                                            false);
        // Device selection part.
        gp.createLabel( 0, rows, "Device: ", PAResourceEtoH.HardwareVioPropPanels_DEVICE );
        // Select device
        this.deviceChooser = new SelectionPanel(view, component);
        gp.addComponent( 1, rows++, this.deviceChooser, false );


        // Refresh rate.
        final HLabel rateLabel = new HLabel("Refresh rate (ms): ", PAResourceEtoH.HardwareVioPropPanels_REFRESH_RATE);
        gp.addComponent( 0, rows, rateLabel, false );

        // The mask of five # characters accepts only digits and at most five of them, so the
        // highest rate that can be typed is 99999.
        this.refreshRateField = new RangeTextField(8, 0, Integer.MAX_VALUE, PAResourceEtoH.HardwareVioPropPanels_REFRESH_RATE);
        try
        {
            MaskFormatter formatter = new MaskFormatter("#####");
            formatter.install( this.refreshRateField);
            this.refreshRateField.setFocusLostBehavior( JFormattedTextField.PERSIST );
        }
        catch(ParseException e)
        {
            // If the mask pattern cannot be parsed, a field without the mask takes its place and
            // the masked one is dropped.
            this.refreshRateField = new RangeTextField(8, PAResourceEtoH.HardwareVioPropPanels_REFRESH_RATE);
        }

        // The listeners are added after the try so they attach to whichever field object remains.
        this.refreshRateField.addFocusListener( createFocusListener() );
        this.refreshRateField.addKeyListener( createKeyListener(0) );
        gp.addComponent( 1, rows, this.refreshRateField, false );

        rateLabel.setLabelFor( this.refreshRateField );
    }

    /** Transfer the data for the current item to the display. */
    private void loadFromItem( )
    {
        // Needs a non-null selectedItem and controls that buildControls has already created.
        this.nameField.setText( this.selectedItem.getName() );
        this.refreshRateField.setValue( this.selectedItem.getRefreshRateMillis() );
        this.deviceChooser.setSelectable( this.selectedItem.getDevice() );

        final String cellNameStr = this.selectedItem.getCellName();
        // getCellName must not return null, because isEmpty is called on it directly; an empty
        // name hides both the label and the field.
        if ( !cellNameStr.isEmpty() )
        {
            this.cellLabel.setVisible( true );
            this.cellField.setVisible( true );

            this.cellField.setText( cellNameStr );
        }
        else
        {
            this.cellLabel.setVisible( false );
            this.cellField.setVisible( false );
        }
    }

    //------------------------------------------------------------------------
    // AbstractHardwarePropPanel overrides
    //------------------------------------------------------------------------

    @Override  protected void initPanelsView()
    {
        // The controls are rebuilt first because the superclass setup below can ask for them
        // through getPanel.
        buildControls();

        // initPanel(1) runs only the first time, while propertiesView is still null.
        if ( propertiesView == null )
            initPanel(1);

        super.initPanelsView();
    }

    /**
     * The check uses identity, so a different object with equal contents still counts as a change
     * and causes a full rebuild. A selectable that is not a VioSelectable makes the cast throw
     * ClassCastException.
     */
    @Override public void initPanels(final Selectable selectable)
    {
        // Remember if the selected object has changed.
        final boolean objectChanged = (this.selectedItem != selectable);

        // Remember the current item.
        this.selectedItem = (VioSelectable) selectable;

        // Create the actual property sheets if needed.
        if ( objectChanged ) initPanelsView();
        else createPanels( );

        // Loading happens after the panels exist, since it writes into the controls those steps
        // create.
        loadFromItem();

        showObject( this.selectedItem );
    }

    @Override
    public boolean isPanelModified( final int tabIndex )
    {
        // Page 0 is modified only when the refresh rate differs; every other page asks the
        // superclass.
        boolean enabled;
        switch ( tabIndex )
        {
            case PAGE_GENERAL:
                enabled = needsSave();
                break;
            default: enabled = super.isPanelModified( tabIndex );
        }
        return enabled;
    }

    boolean needsSave()
    {
        return isRefreshRateChanged();
    }

    boolean isRefreshRateChanged()
    {
        // For example, a field showing 500 with an item rate of 1000 returns true, and equal
        // values return false.
        return ( this.refreshRateField.getIntValue(0)
               != this.selectedItem.getRefreshRateMillis() );
    }

    /**
     * Does nothing when no item is selected. Otherwise it reloads the item's values, which
     * discards unsaved edits on every page, and then reselects the page.
     */
    @Override  public void onPanelCancel(final int tabIndex)
    {
        // No object selected?
        if ( this.selectedItem == null ) return;
        loadFromItem();
        showObject( this.selectedItem );
        onPanelSelected(tabIndex);
    }

    @Override
    public void onPanelApply(final int tabindex )
    {
        // Only the refresh page goes to the superclass; any other index, including the general
        // page, saves the refresh rate.
        switch ( tabindex )
        {
            case PAGE_REFRESH:
                super.onPanelApply( tabindex );
                break;
            default: saveRefreshRate( );
        }
    }

    void saveRefreshRate()
    {
        // The options form a flat name/value list; a changed rate of 250 gives
        // ["CORE_REFRESH_RATE_MS", "250"].
        final ArrayList<String> options = new ArrayList<>();

        if ( isRefreshRateChanged() )
        {
            options.add("CORE_REFRESH_RATE_MS");
            options.add( Integer.toString(this.refreshRateField.getIntValue(0)) );
        }

        // configVio runs only when the rate changed. The reload below runs in either case and puts
        // the item's rate back into the field.
        if ( !options.isEmpty() )
            HwCommands.configVio(this.selectedItem, options);

        loadFromItem();
    }


    /**
     * Matches PAGE_COUNT: the general page plus one page handled by the superclass.
     */
    @SuppressWarnings("SameReturnValue")
    @Override  public int getPanelCount( ){ return 2; }

    @Override
    public JPanel getPanel( final int pageIndex )
    {
        switch ( pageIndex )
        {
            case PAGE_GENERAL: return this.propertyPanel;
            default: return super.getPanel( pageIndex );
        }
    }

    @Override
    public String getPanelName(final int pageIndex)
    {
        switch ( pageIndex )
        {
            case PAGE_GENERAL: return this.propertyPanel.getName();
            default: return super.getPanelName( pageIndex );
        }
    }

    @Override
    public HResource getPanelResource( final int pageIndex )
    {
        // Stays null for any index other than PAGE_GENERAL, which sends the lookup to the
        // superclass.
        PAResourceEtoH preference = null;
        switch ( pageIndex )
        {
            case PAGE_GENERAL:
                final String title = "General";
                preference = PAResourceEtoH.HardwareVioPropPanels_GENERAL;
        }

        return preference != null ? preference : super.getPanelResource( pageIndex );
    }

    /**
     * Apply is always allowed; whether anything is sent is decided in saveRefreshRate.
     */
    public boolean canApply(){ return true; }


    /** Total number of pages displayed by this dialog. */
    private final static int PAGE_COUNT = 2;
    /** Index of general property page. */
    private final static int PAGE_GENERAL = 0;
    /** Index of the second property page. */
    private final static int PAGE_REFRESH = 1;

    /** Currently selected VIO. */
    private VioSelectable selectedItem;
    /** General property page. */
    private PropertyPanel propertyPanel;
    /** Text field displaying the name of the currently selected VIO. */
    private ResourceTextField nameField;
    /** Label for the cellName field. */
    private JLabel cellLabel;
    /** Text field displaying the name of the currently selected Cell. */
    private ResourceTextField cellField;
    /** Refresh rate setting */
    private RangeTextField refreshRateField;
    /** Chooser for the assigned device. */
    private SelectionPanel deviceChooser;
}
