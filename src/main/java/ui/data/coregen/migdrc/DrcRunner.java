/*
 * Static bridge to native engine calls: runs the checks of a category that Strings.isValid
 * accepts, and checks a handle by its native pointer, giving false for a null handle.
 */
package ui.data.coregen.migdrc;

import ui.data.common.NativeObject;
import ui.data.drc.DrcHandle;
import ui.data.migengineiv70;
import ui.utils.Strings;

public class DrcRunner extends NativeObject {

	protected DrcRunner(long drcRunnerCptr) {
		super(drcRunnerCptr);
	}

	public static void runDrcs(String drcsCategory) {
		if (Strings.isValid(drcsCategory))
			migengineiv70.HIPMigIPMgr_runMigDRCs(drcsCategory);
	}

	public static boolean checkDrcs(DrcHandle h) {
		return (h != null) ? migengineiv70.HIPMigIPMgr_checkMigDRCs(h.getCPtr()) : false;
	}

}
