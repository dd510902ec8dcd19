package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.BoardComponent;
import ui.data.Selectable;
import ui.data.model.BITab;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.views.ViewContext2;

/**
 * Read-only property page showing a board component's description and the pins it is connected to.
 */
public class BoardComponentPropPanel extends PropertyPanelBase
{
    // Panel names and resources

    /** Number for the general page. */
    public static final int GENERAL_PAGE = 0;

    /** Index of default page */
    private static final int PAGE_INDEX_DEFAULT = 1;

    /** Current page index */
    public static int pageIndex = PAGE_INDEX_DEFAULT + 1;


    // Actual page

    /** Panel of the general page. */
    private PropertyPanel generalPanel;

    /**The label of short description.*/
    private HLabel descriptionLabel;

    /**The description text field.*/
    private ResourceMultilineLabel descriptionField;

    /** The current board component object on which this property window is shown */
    private BoardComponent boardComponent;

    /** List of components panes for "Connected pins:*/
    private ArrayList pinPanels = new ArrayList();

    /** Grid panel row for first pin panel */
    private int pinRowStart;

    /** Label for pins. */
    private HLabel pinsLabel;

    /**
     * Constructor
     *
     * @param view the view context
     * @param parent the parent component
     */
    public BoardComponentPropPanel(ViewContext2 view, Component parent)
    {
       super(view, parent);
    }

    /**
     * Always read-only and not editable; onPanelApply only passes the call on to the base class.
     */
    @Override
    public boolean isReadOnly()
    {
       return true;
    }

    protected boolean isEditable()
    {
       return false;
    }

    @Override
    protected boolean supportsEditing()
    {
       return false;
    }

    /*
     * Called to create the various panels. Implementation should call
     * <code>initPanel</code> once done.
     */
    @Override
    protected void buildPanels()
    {
       createGeneralPanel();

       // Initial page index.
       pageIndex = PAGE_INDEX_DEFAULT + 1;

       // pageIndex is static and shared by every instance. It is set to 2 each time the panels are
       // built, while page 1 is the one initialised.
       initPanel(PAGE_INDEX_DEFAULT);
    }

    /**
     * Create the general panel.
     *
     */
    private void createGeneralPanel()
    {
       generalPanel = new PropertyPanel();
    }

    /**
     * sets and displays the board component.
     */
    @Override
    protected void applySelectable(Selectable component)
    {
       // Any Selectable that is not a BoardComponent throws ClassCastException here.
       boardComponent = (BoardComponent) component;

       // The panels must exist before refreshPanel fills them, and both steps come before
       // showObject announces the new object.
       createPanels();
       refreshPanel();

       showObject(boardComponent); // inform the property window of the new display object
    }

    private void refreshPanel()
    {
        // The design data.
        RsbDiagramTree designData = view.getDesign().getDesignSource();
        BITab connectionModel = designData.getDesignHolder();

        // descriptionField serves as the built-once flag. The fields are created on the first call
        // only, so later refreshes just update their values.
        if (descriptionField == null)
        {
           int row = 0;
           // Create components lazily (that is, only once per object)
           GridPanel gridPanel = generalPanel.getGridPanel();
           String nonLabelText = "Description: ";
           String labelText = "Description";
           descriptionLabel = new HLabel(nonLabelText, ResourceStrings.BoardComponentPropPanels_DESCRIPTION);
           gridPanel.addComponent(0, row, descriptionLabel, false, true);
           gridPanel.addComponent(1, row++, descriptionField = new ResourceMultilineLabel("This label is for component description", ResourceStrings.BoardComponentPropPanels_THIS_LABEL_FOR_COMPONENT_DESCRIPTION), true);
           descriptionLabel.setLabelFor(descriptionField);

           pinRowStart = row; // rows used for pins start here; pin panels are added below as pins become available
           pinsLabel = generalPanel.getGridPanel().createLabel(0, pinRowStart, "Connected pins:", ResourceStrings.BoardComponentPropPanels_CONNECTED_PINS); // label only here - pins are filled in below

           generalPanel.getGridPanel().setPreferredWidth( SwingUtils.scaleSize(300.0F));
        }

        // Fill values of non-pin fields
        String desc= boardComponent.getDescription();
        // A null or empty description shows "Not available".
        if(desc==null||desc.length()==0)
        {
            desc="Not available";
        }
        descriptionField.setText(desc);

        // Fill pin list for component
        ArrayList connList = connectionModel.getComponentOf(boardComponent).getConnections(connectionModel, view.getDesign().getDesignSource());

            // Zero or one connection uses the singular label; with none, the label is hidden
            // below.
            if (connList.size() > 1)
                pinsLabel.setText("Connected pins:", ResourceStrings.BoardComponentPropPanels_CONNECTED_PINS);
            else
                pinsLabel.setText("Connected pin:", ResourceStrings.BoardComponentPropPanels_CONNECTED_PIN);

        pinsLabel.setVisible(connList.size()>0);
        for (int i = 0; i < connList.size(); i++)
        {
            // A pin row is created only when the list outgrows the existing rows. Each sits at
            // pinRowStart plus its index, e.g. with pinRowStart 1 the third pin goes on row 3.
            if (pinPanels.size() <= i)
            {
                InterfacePopupMenu pin = new InterfacePopupMenu(view, component);
                generalPanel.getGridPanel().addComponent(1, pinRowStart + pinPanels.size(), pin, true);
                pinPanels.add(pin);
            }

            // Reused rows get the new pin and are shown again, because an earlier refresh may have
            // hidden them.
            InterfacePopupMenu pin = (InterfacePopupMenu)pinPanels.get(i);
            pin.setSelectable((Selectable)connList.get(i));
            pin.setVisible(true);
        }


        // make the rest invisible (because after adding one pin and removing it there can be rows we will not need
        // however they cannot be removed and thus we hide them when they are not needed)
        for (int i = connList.size(); i < pinPanels.size(); i++)
        {
            InterfacePopupMenu pin = (InterfacePopupMenu)pinPanels.get(i);
            pin.setVisible(false);
        }
    }

    /**
     * @return property window page index
     */
    @Override
    public int getPanelCount()
    {
        // Returns the static value, which is the same for every instance.
        return BoardComponentPropPanel.pageIndex;
    }

    /**
     * @return returns specified panel if it exists otherwise null.
     */
    @Override
    public JPanel getPanel(int index)
    {
        switch (index)
        {
        case GENERAL_PAGE:
            return generalPanel;
        default:
            return super.getPanel(index);
        }
    }


    /**
     * Returns name of panel.
     */
    @Override
    public String getPanelName(int index)
    {
        String description = null;
        switch (index)
        {
        case GENERAL_PAGE:
            description = "General";
            break;
        default:
            description = super.getPanelName(index);
        }
        return description;
    }

    /**
     * Returns resource of panel.
     */
    @Override
    public HResource getPanelResource(int index)
    {
        HResource description = null;
        String key = null;
        switch (index)
        {
        case GENERAL_PAGE:
            key = "General";
            description = ResourceStrings.BoardComponentPropPanels_GENERAL;
            break;
        default:
            description = super.getPanelResource(index);
        }
        return description;
    }


    /**
     * Apply changes to the design.
     */
    @Override
    public void onPanelApply(int index)
    {
        switch (index)
        {
        default:
            super.onPanelApply(index);
        }
    }

    /**
     * Cancellation of the changes in the fields.
     */
    @Override
    public void onPanelCancel(int index)
    {
        switch (index)
        {
        case GENERAL_PAGE:
            // Cancel on the general page refills it from the design before the base class handles
            // the cancel.
            refreshPanel();
            break;
        }
        super.onPanelCancel(index);
    }

    /**
     * @param index
     *          page index
     * @return false
     */
    public boolean isLegacyPanel(int index)
    {
        return false;
    }
}
