/*
 * Wraps a native reconfiguration-settings address. Its one query reads the engine on each call, so
 * the answer follows any change made natively.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsbi;

/**
 * Reconfiguration settings of a block, resolved by the native side.
 */
public class ReconfigInfo extends NativeObject
{

public ReconfigInfo(long cPtr)
{
	super(cPtr);
}

/** Whether the block is reconfigurable */
public boolean isReconfigurable()
{
	return rsbi.RSBReconfigInfo_isReconfigurable(this.getCPtr());
}
}
