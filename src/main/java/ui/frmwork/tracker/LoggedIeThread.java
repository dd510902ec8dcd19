/*
 * Scans TrackerFrame's two logged-IE directory constants in turn, on its own thread, through the
 * owner's scanRunDirectory. Any exception is printed and ends the run, so a failure in the first
 * directory skips the second.
 */
package ui.frmwork.tracker;

/**
 * Background thread that scans the logged-IE directories into the owner's row lists.
 */
class LoggedIeThread extends Thread
{
    final TrackerFrame owner;

    LoggedIeThread(TrackerFrame a_owner, String a_name)
    {
        super(a_name);
        owner = a_owner;
    }

    @Override
    public void run()
    {
        try
        {
            owner.scanRunDirectory(TrackerFrame.VIVADO_IES_DIR);
            owner.scanRunDirectory(TrackerFrame.SDX_IES_DIR);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
