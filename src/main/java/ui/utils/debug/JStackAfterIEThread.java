/*
 * Background worker that pauses 200 ms, writes one jstack and pstack dump, ignores any failure,
 * and then clears the shared stack-thread reference.
 */
package ui.utils.debug;

import ui.frmwork.HSwingWorker;

class JStackAfterIEThread extends HSwingWorker
{

	JStackAfterIEThread(String name)
	{
		super(name);
	}

	public Object construct()
	{
		try
		{
	        Thread.sleep(200);
			Thread.yield();
			HDebugUtils.execJstackAndPstack(HDebugUtils.getJstackFileName(), HDebugUtils.getPstackFileName(), false);
		}
		catch (Exception e) { }
        HDebugUtils.stackThread = null;
		return null;
	}
}
