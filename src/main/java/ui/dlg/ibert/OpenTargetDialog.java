/*
 * Four-page wizard (intro, server, target settings, summary) for opening a hardware target, with
 * all pages sharing one HardwareTargetState model. While the wizard is open, the hardware
 * manager's wizard-open flag is set and a no-op listener is the broker's single listener.
 * Finishing runs close(), which hides the wizard and starts OpenTargetTask; that task calls
 * finishClose() to actually close the wizard once the target opens. Cancelling clears the model
 * and closes the server whose URL was stored in serverUrl.
 */
package ui.dlg.ibert;

import com.jidesoft.dialog.PageList;

import java.util.HashSet;

import ui.data.labtools.HwServerIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.cmd.HwCommands;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;

public class OpenTargetDialog extends TimingWizardDialog implements HTclEventListener
{
	
	private static final String TITLE = "Open New Hardware Target";

	// ************************************************
	//			INSTANCE VARIABLES
	// ************************************************

	HardwareServerPage serverPage;

	HardwareTargetPage settingsPage;

	SummaryPage summaryPage;

	HardwareTargetState model;

	ViewContext2 parentWindow;
	
	String serverUrl;
	
	HTclEventListener oneListener;

	
	// ************************************************
	//			CONSTRUCTORS
	// ************************************************

	public OpenTargetDialog(ViewContext2 xi)
	{
		super(xi.getTopLevelFrame(), TITLE);
		model = new HardwareTargetState();
		parentWindow = xi;
		// The flag is cleared again by onCancel(), or by OpenTargetTask once the target opens.
		parentWindow.getHardwareManager().setWizardOpen(true);
		oneListener = new NoOpEventListener(this);
		HTclEventBroker.sharedInstance().setOneListener(oneListener);
		buildPageList();
	}

	/** Builds the wizard pages. */
	@Override
	protected void initPages(PageList list)
	{
		OpenTargetIntroPage inp = new OpenTargetIntroPage(this);
		serverPage = new HardwareServerPage(this, this);
		settingsPage = new HardwareTargetPage(this, this);
		summaryPage = new SummaryPage(this);

		list.append(inp);		
		list.append(serverPage);
		list.append(settingsPage);
		list.append(summaryPage);
	}

	@Override
	public void handleTclEvent(HTclEvent he)
	{
		// On server close, the model's server is cleared and the wizard is cancelled, which also
		// clears the rest of the model.
		if (he.getType().equals(RDITclEventType.HW_SERVER_CLOSE))
		{
			model.setServer(null);
			onCancel();
		}
	}
	
	// ************************************************
	//				WIZARD LOGIC
	// ************************************************
	
	/** Override of TimingWizardDialog. */
	@Override
	public void close()
	{
		// Hiding instead of closing keeps the dialog as the TaskDialog's owner until the task
		// calls finishClose().
		setVisible(false);
		HTclEventBroker.sharedInstance().removeListener(this);
		HTclEventBroker.sharedInstance().setOneListener(null);
		model.releaseServer();
		OpenTargetTask t = new OpenTargetTask(this);
		new TaskDialog(this, t).startLongTask();
	}

	/** Closes the wizard without starting the open task. */
	void finishClose()
	{
		super.close();
	}
	
	/** 
	 * Override of TimingWizardDialog.
	 */
	@Override
	protected void onCancel()
	{
		HTclEventBroker.sharedInstance().removeListener(this);
		model.clear();
		parentWindow.getHardwareManager().setWizardOpen(false);
		HTclEventBroker.sharedInstance().setOneListener(null);

		// Only the first server whose URL equals serverUrl is closed; a null serverUrl closes
		// nothing.
		if (serverUrl != null)
		{
			HwServerIterator si = LabTools.getServers().createIterator();
			while (si.hasNext())
			{
				LinkKey key = si.nextServer();
				if (key.getUrl().equals(serverUrl))
				{
					HwCommands.closeServerCommand(key.getServerName(), true);
					break;
				}
			}
		}
			
		super.onCancel();
	}

	// ************************************************
	//						Utils
	// ************************************************

	private static final String TCP_PREFIX = "TCP:";

	private static final String DEFAULT_PORT = "3121";

	private static final int DEFAULT_VCSE_PORT = 60001;

	private static final String FREQUENCY_KEY = "PARAM.FREQUENCY";

	private static final String LOCALHOST = "localhost";

	HashSet seenNames = new HashSet();
	
}
