/*
 * Runnable that switches the used-only view on for its tab when run later from the event queue.
 */
package ui.views.cdc.report;

class PathResultRefresher implements java.lang.Runnable
{

    final CdcPathResultTab tab;
    PathResultRefresher(CdcPathResultTab tab)
    {
        this.tab = tab;
    }

    @Override
    public void run()
    {
        tab.applyUsedOnlyToAll(true);
    }

}
