/*
 * Proxies a native custom command: every getter and setter is a single customcmdi call on the
 * handle from getCPtr, so no value is cached on the Java side. The no-argument constructor asks
 * the native layer for a new command, while the long constructor wraps a handle that already
 * exists. Arguments are read back through a CustomCommandArgIter and built with createCmdArg
 * before addCmdArg passes them to the command, and clearCmdArgs empties them.
 */
package ui.frmwork.customcmd;

import ui.data.common.NativeObject;
import ui.data.common.customcmdi;

public class CustomCommand extends NativeObject {

	public CustomCommand() {
		// Creates a new native command and wraps its handle.
		super(customcmdi.new_HCCCustomCmd());
	}

	/**
	 * Wraps an existing handle, such as one returned by CustomCommandMgr.
	 */
	public CustomCommand(long cPtr) {
		super(cPtr);
	}

	public int getPosition() {
		// Position can only be read here; this class has no setter for it.
		return customcmdi.HCCCustomCmd_getPosition(getCPtr());
	}

	public String getMenuName() {
		return customcmdi.HCCCustomCmd_getMenuName(getCPtr());
	}

	public void setMenuName(String value) {
		customcmdi.HCCCustomCmd_setMenuName(getCPtr(), value);
	}

	public String getName() {
		return customcmdi.HCCCustomCmd_getName(getCPtr());
	}

	public void setName(String value) {
		customcmdi.HCCCustomCmd_setName(getCPtr(), value);
	}

	public String getCommand() {
		return customcmdi.HCCCustomCmd_getCommand(getCPtr());
	}

	public void setCommand(String value) {
		customcmdi.HCCCustomCmd_setCommand(getCPtr(), value);
	}

	public String getTclFilePath() {
		return customcmdi.HCCCustomCmd_getTclFilePath(getCPtr());
	}

	public void setTclFilePath(String value) {
		customcmdi.HCCCustomCmd_setTclFilePath(getCPtr(), value);
	}

	public String getIconFilePath() {
		return customcmdi.HCCCustomCmd_getIconFilePath(getCPtr());
	}

	public void setIconFilePath(String value) {
		customcmdi.HCCCustomCmd_setIconFilePath(getCPtr(), value);
	}

	public String getTooltip() {
		return customcmdi.HCCCustomCmd_getTooltip(getCPtr());
	}

	public void setTooltip(String value) {
		customcmdi.HCCCustomCmd_setTooltip(getCPtr(), value);
	}

	public boolean getShowOnToolbar() {
		return customcmdi.HCCCustomCmd_getShowOnToolbar(getCPtr());
	}

	public void setShowOnToolbar(boolean value) {
		customcmdi.HCCCustomCmd_setShowOnToolbar(getCPtr(), value);
	}

	public boolean getRunProc() {
		return customcmdi.HCCCustomCmd_getRunProc(getCPtr());
	}

	public void setRunProc(boolean value) {
		customcmdi.HCCCustomCmd_setRunProc(getCPtr(), value);
	}

	public String getShortcut() {
		return customcmdi.HCCCustomCmd_getShortcut(getCPtr());
	}

	public void setShortcut(String value) {
		customcmdi.HCCCustomCmd_setShortcut(getCPtr(), value);
	}

	public String getAppName() {
		return customcmdi.HCCCustomCmd_getAppName(getCPtr());
	}

	public void setAppName(String value) {
		customcmdi.HCCCustomCmd_setAppName(getCPtr(), value);
	}

	public long getSourceName() {
		return customcmdi.HCCCustomCmd_getSourceName(getCPtr());
	}

	/**
	 * The source is passed and returned as a native handle rather than a string; a zero handle
	 * leaves the stored source as it was.
	 */
	public void setSourceName(long value) {
		// A null native handle is ignored
		if (value != 0L)
			customcmdi.HCCCustomCmd_setSourceName__SWIG_0(getCPtr(), value);
	}

	public CustomCommandArgIter getCmdArgs() {
		// A zero handle means there is no iterator, so callers must handle null. The one-argument
		// CustomCommandArgIter constructor marks the handle as owned, so the iterator frees it
		// when delete runs.
		long iterPtr = customcmdi.HCCCustomCmd_getCmdArgs(getCPtr());
		return iterPtr == 0 ? null : new CustomCommandArgIter(iterPtr);
	}


	public CustomCommandArg createCmdArg(String name) {
		// The handle is wrapped without the zero check that getCmdArgs makes.
		long commandArgPtr = customcmdi.HCCCustomCmd_createCmdArg(getCPtr(), name);
		CustomCommandArg commandArgObject = new CustomCommandArg(commandArgPtr);
		return commandArgObject;
	}

	public void addCmdArg(CustomCommandArg cmdArg) {
		// Passes the argument's native handle, not the Java object.
		customcmdi.HCCCustomCmd_addCmdArgs(getCPtr(), cmdArg.getCPtr());
	}

	public void clearCmdArgs() {
		customcmdi.HCCCustomCmd_clearCmdArgs(getCPtr());
	}
}
