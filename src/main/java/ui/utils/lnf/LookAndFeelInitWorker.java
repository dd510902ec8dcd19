/*
 * Worker whose construct step runs HLookAndFeel.initSDXLookAndFeel and whose finished step clears
 * HLookAndFeel.initWorker.
 */
package ui.utils.lnf;

import ui.frmwork.HSwingWorker;

class LookAndFeelInitWorker extends HSwingWorker
{
	LookAndFeelInitWorker(String identifier)
	{
		super(identifier);
	}

	@Override
	public Object construct()
	{
		HLookAndFeel.initSDXLookAndFeel();
		return null;
	}

	@Override
	public void finished()
	{
		HLookAndFeel.initWorker = null;
	}
}
