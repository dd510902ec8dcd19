package ui.views.save;

/**
 * Runs {@link DesignOpener#init()} when invoked by the unsaved-changes guard.
 */
class DesignOpenerRunnable implements Runnable
{
    final DesignOpener owner;

    DesignOpenerRunnable(DesignOpener p_owner)
    {
        owner = p_owner;
    }
    
    @Override
    public void run ()
    {
        // Starts the opening process once the unsaved-changes guard has let it go on.
        owner.init ();
    }
}
