/*
 * Finds, through the project's IP manager, the IP instance behind the first selected source file
 * that has one, and opens its settings dialog. The command can run only when the project supports
 * IP and such an instance exists. run looks the instance up again and stops on a read-only
 * project.
 */
package ui.views.ipactions;

import java.util.Iterator;

import ui.data.coregen.CoreGenModule;
import ui.data.design.SourceFile;
import ui.dlg.ip.DialogLauncher;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Opens the customization of the IP instance behind the selected source file.
 */
public class RecustomizeCoreAction extends ViewCommand {

    public RecustomizeCoreAction(ViewContext2 tab) {
        super(tab);
    }

    /** The IP instance of the first selected source file that is one, or null. */
    private CoreGenModule findInstance() {
        for (Iterator it = getSelectables().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof SourceFile) {
                // A source file without an instance gives null, and the search moves on to the
                // next selected object.
                CoreGenModule module = m_project.getIpMgr().findInstance((SourceFile) o);
                if (module != null) {
                    return module;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canRun() {
        return m_project.isIpSupported() && findInstance() != null;
    }

    @Override
    public void run() {
        if (!getProjectTab().checkReadOnlyProject()) {
            return;
        }
        // Looked up again rather than reused from canRun, so a selection change made in between is
        // picked up.
        CoreGenModule module = findInstance();
        if (module != null) {
            new DialogLauncher(getProjectTab()).showSettings(module, null);
        }
    }

    @Override
    public String getHandlerName() {
        return "RecustomizeCore";
    }
}
