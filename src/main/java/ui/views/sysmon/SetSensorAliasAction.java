/*
 * Command enabled only when exactly one sensor is selected. run shows SensorAliasDialog, and if
 * the user confirms, it stores the entered alias and starts SetSensorAliasTask with this action as
 * owner.
 */
package ui.views.sysmon;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

public class SetSensorAliasAction extends SysMonAction {

	/**
	 * Alias from the last confirmed dialog, null until the first one.
	 */
	private String alias;
	
	public SetSensorAliasAction(ViewContext2 context) {
		super(context);
	}
	
	@Override
	public boolean canRun() {
		return isSensorSelected();
	}

	@Override
	public void run() {
		if (isSensorSelected()) {		
			SensorAliasDialog dlg = new SensorAliasDialog(context);
			dlg.showDialog();
			if (dlg.isOK()) {
				alias = dlg.getAlias();
				SetSensorAliasTask task = new SetSensorAliasTask(this);
				new TaskDialog(m_mainWindow, task).startLongTask();
			}
		} 
	}

	public String getHandlerName() {
		return "SetSysMonSensorAlias";
	}

}
