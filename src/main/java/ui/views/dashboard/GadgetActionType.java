/*
 * Lists the actions a dashboard gadget can offer, each pairing a display name with a resource key.
 * The constants are fixed, and getName and getResource return what the private constructor stored.
 */
package ui.views.dashboard;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

public enum GadgetActionType 
{
    EDIT_GADGET 			(	"Edit Gadget", 				PAResourceKey2.ProjectDashboardGadget_EDIT_GADGET 				),
    RUN_SYNTHESIS			(   "Run Synthesis",				PAResourceKey2.ProjectDashboardGadget_RUN_SYNTHESIS 			),
    RUN_IMPLEMENTATION		(   "Run Implementation",			PAResourceKey2.ProjectDashboardGadget_RUN_IMPLEMENTATION 		),
    GENERATE_REPORT			(   "Generate Report",				PAResourceKey2.ProjectDashboardGadget_GENERATE_REPORT 			),
    GENERATE_RUN_REPORT     (   "Generate Run Report",         PAResourceKey2.ProjectDashboardGadget_GENERATE_RUN_REPORT           );
    
    /**
     * Display name returned by getName, which is separate from the enum's own name().
     */
    private String	m_name;
    private HResource		m_resource;
    
    private GadgetActionType(String name, HResource resource)
    {
    	m_name= name;
    	m_resource = resource;
    }

	public String getName()
	{
		return m_name;
	}

	public HResource getResource()
	{
		return m_resource;
	}
}
