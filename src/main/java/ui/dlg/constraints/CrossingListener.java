package ui.dlg.constraints;

public interface CrossingListener
{
	/**
	 * Called with a timestamp and the selected sync mode.
	 * 
	 * @param time timestamp
	 * @param fromType selected sync mode
	 */
	public void onCheck(long time, ClockSyncMode fromType);
}
