/*
 * Read-only property panel for one experiment report entry, showing its name and description on a
 * General page. applySelectable stores the entry, builds or creates the panels, fills the fields
 * and shows the entry; the page-lookup overrides answer for page 0 and leave every other page to
 * PropertyPanelBase.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.experiment.ExperimentReportEntry;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class ReportPropertiesPanel extends PropertyPanelBase{
    /**
     * Only PAGE_GENERAL is handled by the overrides below; other page numbers go to the base
     * class.
     */
    private static final int PAGE_GENERAL = 0;
    private static final int PAGE_DETAILS = 1;
    private static final int PAGE_OPTIONS = 2;

    private PropertyPanel generalPanel;
    private ExperimentReportEntry report;
    private ResourceTextField nameField;
    private ResourceTextField descriptionField;

    public ReportPropertiesPanel( ViewContext2 view, Component tabToFocus )
    {
        super( view, tabToFocus );
    }


    @Override
    protected boolean supportsEditing()
    {
        // Editing is turned off, so the name and description fields only display values.
        return false;
    }

    @Override
    protected void buildPanels()
    {
        createFields();
        // Passes PAGE_DETAILS to initPanel after createFields has built generalPanel.
        initPanel( PAGE_DETAILS );
    }

    private void createFields()
    {
        generalPanel = new PropertyPanel();
        GridPanel panel = generalPanel.getGridPanel();

        int row = 0;
        // row starts at 0 and each addGap call advances it after use, so the name sits on row 0
        // and the description on row 1, both in column 0.
        nameField = createTextField( panel, 0, 0, row, "Name: ", "", Character.valueOf( 'N' ), PAResourceEtoH.ExpReportPropPanels_NAME, false, false );
        nameField.setColumns( 21 );
        panel.addGap( 2, row++ );

        descriptionField = createTextField( panel, 0, 0, row, "Description: ", "", Character.valueOf( 'D' ), PAResourceEtoH.ExpReportPropPanels_DESCRIPTION, false, false );
        // Caps the width at 250 while keeping the field's own maximum height.
        descriptionField.setMaximumSize( new Dimension( 250, descriptionField.getMaximumSize().height ));
        descriptionField.setColumns( 21 );
        panel.addGap( 2, row++ );
    }

    @Override
    protected void applySelectable( Selectable item )
    {
        // True when item differs from the stored report; on the first call report is still null,
        // so any non-null item counts as different.
        boolean sameType = ( report != item );
        // item must be an ExperimentReportEntry, or the cast throws ClassCastException.
        report = ( ExperimentReportEntry )item;
        if( sameType )
        {
            // A different entry rebuilds the fields through buildPanels; the same entry goes
            // through createPanels instead.
            buildPanels();
        }
        else
        {
            createPanels();
        }

        // Runs after the panels are built above, so the text is written into the current fields.
        updateFields();
        showObject( report );
    }

    private void updateFields()
    {
        nameField.setText( report.getName() );
        descriptionField.setText( report.getShortDescription() );
    }


    /**************************************************************************************
    * Get Panel from Page Number
    *
    * - pageNum : Page number (0=General)
    *
    * - returns : Panel
    *
    **************************************************************************************/
    @Override
    public JPanel getPanel( int pageNum )
    {
       // Only page 0 is served here; page 1 and any other number come from the base class.
       switch( pageNum )
       {
          case PAGE_GENERAL :
             return generalPanel;
       }

       return super.getPanel( pageNum );
    }

    /**********************************************************************************
     * Get Name from Page Number
     *
     * - pageNum : Page number (0=General)
     *
     * - returns : Name
     *
     *********************************************************************************/
    @Override
    public String getPanelName( int pageNum )
    {
        switch( pageNum )
        {
            case PAGE_GENERAL :
                return "General";
        }

        return super.getPanelName( pageNum );
    }

    /********************************************************************************
     * Get Resources from Page Number
     *
     * - pageNum : Page number (0=General)
     *
     * - returns : Resource
     *
     *******************************************************************************/
    @Override
    public HResource getPanelResource( int pageNum )
    {
        PAResourceEtoH resource = null;

        switch( pageNum )
        {
            case PAGE_GENERAL :
                resource = PAResourceEtoH.ExpReportPropPanels_GENERAL;
        }

        // A null resource means the page was not General, so the base class supplies it.
        return( resource != null ) ? resource : super.getPanelResource( pageNum );
    }

    @Override
    public int getPanelCount()
    {
        // Reports pages 0 and 1, so PAGE_OPTIONS (2) is never requested through this count.
        return 2;
    }

}
