/*
 * Callback ConfigEditor invokes whenever its reused run list is replaced or cleared.
 */
package ui.dlg.newruns;

import java.util.EventListener;

interface RunListener extends EventListener 
{
	void onRunsChanged(EventWrapper evt); 
}
