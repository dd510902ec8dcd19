/*
 * Shows, in a dialog with only a Close option, the simulators the IP reports as supported, listed
 * in a ReportContent panel titled by a resource string.
 */
package ui.dlg.ip;

import java.awt.Component;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

public class CompatibleSimulatorsDialog extends AbstractInfoDialog
{
	private final IpDataSummary coreGenComponent; 
	ViewContext2 view;
	public CompatibleSimulatorsDialog(final ViewContext2 viewContext, IpDataSummary component)
	{   
		super(viewContext.getTopLevelFrame(), "Compatible Simulator", DialogOption.CLOSE_OPTION );
        coreGenComponent = component;
        view = viewContext;
        init(); 
    }

	protected String getInfoText()
    {
        return "List of compatible simulators.";
    }

	protected HResource getInfoResource() 
	{
		String info = "List of compatible simulators";
		return ResourceStrings.CompatibleSimulatorsDialog_LIST_OF_COMPATIBLE_SIMULATORS;
	}
	
	protected Component createActionContent()
    {
        StringVector simLibVec = new StringVector();
        // getSupportedSimulators fills the vector passed in rather than returning a new one.
        coreGenComponent.getSupportedSimulators(simLibVec);
        String defaultTitle = "Simulator List";
		ReportContent m_docPanel =  new ReportContent(this, view, ResourceStrings.CompatibleSimulatorsDialog_SIMULATOR_LIST);
		m_docPanel.setParentComponent(this);
		StringIterator simLibVecIter = simLibVec.createIter();
		// The panel takes an iterator over the vector, so the list is read once when the dialog
		// content is built and is not refreshed afterwards.
		m_docPanel.setItems(simLibVecIter);
		return m_docPanel;
    }
	
}
