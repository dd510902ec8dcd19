/*
 * Fills a non-editable combo box with the experiment flows from ExperimentManager that support one
 * flow type and are enabled, licensed and not legacy. init can be called again to switch to
 * another flow type, which clears and refills the list.
 */
package ui.dlg.incremental;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.experiment.ExpFlowIter;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.combobox.HComboBox;

/*
 ***************************************************************************************
 * ExperimentComboBox
 *
 * A ComboBox that lists the enabled, licensed, non-legacy experiment flows
 * of one flow type.
 *
 ***************************************************************************************
 */
public class ExperimentComboBox extends HComboBox
{
    private int flowType;

    /*****************************************************************************
     * Constructs a ComboBox for a specific flow type.
     * <p>
     * @param flowType is a flow type identifier.
     ****************************************************************************/
    public ExperimentComboBox( int flowType )
    {
        super( "Exp Flow", PAResourceEtoH.ExpFlowComboBox_EXP_FLOW );
        init( flowType );
        setEditable( false );
        setMaximumRowCount( 10 );
    }

    public ExperimentComboBox( ExperimentFlow flow, HResource resource )
    {
        // Fills the list for the flow's preferred type, then selects that flow.
        this( flow.getPreferredFlowType() );
        setSelectedItem( flow );
    }

    public ExperimentComboBox( HResource resource )
    {
        // Defaults to the FLOW_TYPE_IMPL_ENTIRE_FP flow type.
        this( ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP );
    }

    public void init( int flowType )
    {
        // flowType is stored first because buildExperimentList filters on it.
        this.flowType = flowType;
        // Clearing first keeps a repeated init from appending duplicate entries.
        removeAllItems();
        ArrayList flows = buildExperimentList();

        for( Iterator i = flows.iterator(); i.hasNext();)
        {
            addItem(( ExperimentFlow )i.next() );
        }

        setMaximumRowCount( 10 );
    }

    private ArrayList buildExperimentList()
    {
        ArrayList comboItems = new ArrayList();
        ExpFlowIter i = ExperimentManager.getInstance().getFlowIterator();

        while( i.hasNext() )
        {
            // Flows are taken in the manager's iterator order, which becomes the order in the
            // combo box.
            ExperimentFlow flow = i.nextStep();

            // add only enabled, licensed, non-legacy experiments with matching type
            if( flow.supportsFlowType( flowType ) && flow.isEnabled() && ( !flow.isLegacy()) && flow.isLicensed())
            {
                comboItems.add( flow );
            }
        }

        return comboItems;
    }

    public ExperimentFlow getSelectedExperiment()
    {
        // The cast holds because init adds only ExperimentFlow items.
        return( ExperimentFlow )getSelectedItem();
    }

    public int getFlowType()
    {
        return flowType;
    }
}
