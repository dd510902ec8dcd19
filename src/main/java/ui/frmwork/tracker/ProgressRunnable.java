/*
 * Polls the owner's progress fields every 200 ms into a new ProgressModel, with a DialogOpener
 * listening, until progress reaches 100.
 */
package ui.frmwork.tracker;

/**
 * Follows the owner's progress and progressMessage while the tests load. The progress dialog only
 * opens when loading is still running after a short delay (DialogOpener).
 */
class ProgressRunnable implements Runnable
{
    final TrackerFrame owner;

    ProgressRunnable(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void run()
    {
        ProgressModel model = new ProgressModel(owner, 100);
        model.addChangeListener(new DialogOpener(owner, model));
        while (owner.progress < 100)
        {
            model.update(owner.progressMessage, owner.progress);
            try
            {
                Thread.sleep(200);
            }
            catch (InterruptedException ex)
            {
                // An interrupt leaves the loop early; the update after the loop still reports 100.
                break;
            }
        }
        model.update(owner.progressMessage, 100);
    }
}
