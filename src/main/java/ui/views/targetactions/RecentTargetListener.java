/*
 * Menu action for one recent-target entry: it splits the item's text into connection fields and
 * makes sure the Hardware Manager view is open and active. It then reopens the target in a
 * background OpenHardwareTargetTask, and TargetOpenedCallback runs once that task finishes.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.actions.MenuItem;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.OpenHardwareTargetTask;
import ui.views.save.DesignTask;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;
import ui.views.save.ViewControllerBase;

class RecentTargetListener implements ActionListener {

	final MenuItem menuItem;
	final PlanAheadTab tab;
	
	RecentTargetListener(MenuItem menuItem, PlanAheadTab planAheadTab) {
		this.menuItem = menuItem;
		this.tab = planAheadTab;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        // The text is comma-separated: server URL, host, target and an optional parameter field
        // when a server is used, otherwise host, target and parameters. It must have at least
        // three fields (server) or two fields (no server).
        boolean isUseVcseServer = HSystem.isUseVcseServer();
        ArrayList args = new ArrayList();
        String[] ts = menuItem.getText().split(",");
        String serverURL = isUseVcseServer ? ts[0] : "";
        String hostname =  isUseVcseServer ? ts[1] : ts[0];
        String targetName = isUseVcseServer ? ts[2] : ts[1];
        int portIndex = isUseVcseServer ? 3 : 2;
        if (ts.length > portIndex) {
            // The parameter field holds colon-separated name and value pairs. For example, a:1:b:2
            // gives args a, 1, b, 2, while a:1:b gives a, 1 because an unpaired last token is
            // dropped.
            String[] ps = ts[portIndex].split(":");
            for (int i = 0; i < ps.length; i++) {
                // This guard stops before a name that has no value, so args always has an even
                // size.
                if (i + 1 == ps.length) break;
                // The index is advanced twice per pass, once here and once by the loop, so each
                // pass consumes one pair.
                args.add(ps[i++]);
                args.add(ps[i]);
            }
        }
        ViewControllerBase view = tab.getPlanAheadTab().getViewController(DesignTask.PROGRAM_DEBUG);
        // open hardware manager first if hardware manager view was closed
        if (!(view instanceof HardwareManagerView) || ((HardwareManagerView)view).getDesignTab() == null) {
            tab.findCommand(ActionCommand.OPEN_HARDWARE_MANAGER).runCommand();
        }
        // The target is opened only when the Hardware Manager view (as read before the open
        // command) exists and has a design tab.
        if (view instanceof HardwareManagerView && ((HardwareManagerView)view).getDesignTab() != null) {
            // make sure hardware manager is the active tab
            if (tab.getPlanAheadTab().getActiveProjectTab() != ((HardwareManagerView)view).getDesignTab()) {
                tab.getPlanAheadTab().selectView(DesignTask.PROGRAM_DEBUG);
            }
            OpenHardwareTargetTask runner = new OpenHardwareTargetTask(serverURL,
                     hostname,
                     targetName,
                     args,
                     tab.getActiveProjectTab(),
                     new TargetOpenedCallback(RecentTargetListener.this));             
            TaskDialog dialog = new TaskDialog(tab.getMainWindow(), runner);
            dialog.startLongTask();
        }
	}
}
