/*
 * Wrapper over a native diagnostic record; each getter reads its field again on every call.
 */
package ui.data.parse;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class ParseInfo extends NativeObject
{
	public ParseInfo(long cPtr) 
	{
		super(cPtr);
	}

	/**
	 * Returned as the native side stores it; DataModel lowers the start and end lines by one.
	 */
	public int getStartLineNumber() 
	{
		return srcscani.get_EditorAssist_ParseInfo_startOffset(getCPtr());
	}

	public int getEndLineNumber() 
	{
		return srcscani.get_EditorAssist_ParseInfo_endOffset(getCPtr());
	}

	public int getType() 
	{
		return srcscani.get_EditorAssist_ParseInfo_type(getCPtr());
	}

	public String getMessage() 
	{
		return srcscani.get_EditorAssist_ParseInfo_message(getCPtr());
	}
}
