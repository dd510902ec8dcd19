/*
 * Gives one shared Java proxy for the native custom command manager, created on the first
 * getInstance call from the native singleton handle. Command operations go through the manager's
 * root handle, which getRoot reads again from the native side on every call. The save method
 * catches failures, logs them and shows them in a dialog rather than throwing them to the caller.
 */
package ui.frmwork.customcmd;

import ui.PlanAhead;
import ui.data.common.NativeObject;
import ui.data.common.customcmdi;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

public class CustomCommandMgr extends NativeObject {

	private static CustomCommandMgr instance;
	private static long instancePtr;

    private CustomCommandMgr(long cPtr) {
        super(cPtr);
    }

    public static CustomCommandMgr getInstance() {
        // The first call fetches the native handle and caches both the handle and the proxy; later
        // calls return that same object.
        if (instance == null) {
        	instancePtr = customcmdi.HCCCustomCmdMgr_getInstance();
        	instance = new CustomCommandMgr(instancePtr);
        }
        return instance;
    }

	public void init() {
		customcmdi.HCCCustomCmdMgr_init(getCPtr());
	}

	public void save() {
		try {
			// Any exception is logged and shown in a dialog titled "Custom Command", and the
			// caller gets no sign of the failure.
			customcmdi.HCCCustomCmdMgr_save(getCPtr());
		} catch (Exception e) {
			HSystem.out(e.getMessage());
            PlanAhead partialPA = PlanAhead.sharedInstance();
            MessageDialogs.showTypedMessage(partialPA.getMainWindow(partialPA.getCurrentProject()), e.getMessage(),"Custom Command", 0);
		}
	}

	public int getMajorVersion() {
		 getRoot();
		return customcmdi.HCCCustomCmdRoot_getMajorVersion(getRoot());
	}

	public int getMinorVersion() {
		 getRoot();
		return customcmdi.HCCCustomCmdRoot_getMinorVersion(getRoot());
	}

	public CustomCommand createCustomCmd(String name) {
		// Each call returns a new Java proxy, so two calls give two distinct objects.
		long customCmdPtr = customcmdi.HCCCustomCmdRoot_createCustomCmd(getRoot(), name);
		CustomCommand customCmdObject = new CustomCommand(customCmdPtr);
		return customCmdObject;
	}

	public void removeCustomCmd(long cmd) {
		// Takes the command's native handle rather than its name.
		customcmdi.HCCCustomCmdRoot_removeCustomCmd__SWIG_2(getRoot(), cmd);
	}

	public boolean isCustomCmdNameUnique(String name) {
		return customcmdi.HCCCustomCmdRoot_isCustomCmdNameUnique(getRoot(), name);
	}

	/**
	 * Returns a raw native handle for the list of names, which the caller must interpret.
	 */
	public long getCustomCmdNames(boolean useOnToolbar) {
		return customcmdi.HCCCustomCmdRoot_getCustomCmdNames(getRoot(), useOnToolbar);
	}

	public CustomCommand getCustomCmd(String name) {
		long customCmdPtr = customcmdi.HCCCustomCmdRoot_getCustomCmd(getRoot(), name);
		CustomCommand customCmdObject = new CustomCommand(customCmdPtr);
		return customCmdObject;
	}

	public long getCustomCmds() {
		return customcmdi.HCCCustomCmdRoot_getCustomCmds(getRoot());
	}

	protected long getRoot() {
		// The root is not cached; it is fetched again on every call.
		return customcmdi.HCCCustomCmdMgr_getRoot(getCPtr());
	}

}
