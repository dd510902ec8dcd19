/*
 * Proxies a native command argument with a name, comment, default and optional flag, the same
 * fields as CommandArgument; each accessor is one customcmdi call on the handle.
 */
package ui.frmwork.customcmd;

import ui.data.common.NativeObject;
import ui.data.common.customcmdi;

public class CustomCommandArg extends NativeObject {

	/**
	 * Wraps an existing handle, such as one from createCmdArg or the argument iterator.
	 */
	public CustomCommandArg(long cPtr) {
		super(cPtr);
	}

	public CustomCommandArg() {
		// Creates a new native argument.
		super(customcmdi.new_HCCCustomCmdArg__SWIG_0());
	}

	public String getName() {
		return customcmdi.HCCCustomCmdArg_getName(getCPtr());
	}

	public void setName(String value) {
		customcmdi.HCCCustomCmdArg_setName(getCPtr(), value);
	}

	public String getComment() {
		return customcmdi.HCCCustomCmdArg_getComment(getCPtr());
	}

	public void setComment(String value) {
		customcmdi.HCCCustomCmdArg_setComment(getCPtr(), value);
	}

	public String getDefault() {
		return customcmdi.HCCCustomCmdArg_getDefault(getCPtr());
	}

	public void setDefault(String value) {
		customcmdi.HCCCustomCmdArg_setDefault(getCPtr(), value);
	}

	public boolean getOptional() {
		return customcmdi.HCCCustomCmdArg_getOptional(getCPtr());
	}

	public void setOptional(boolean value) {
		customcmdi.HCCCustomCmdArg_setOptional(getCPtr(), value);
	}
}
