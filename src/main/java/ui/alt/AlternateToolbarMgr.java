/*
 * The constructor calls createToolbar right after super(), and that call adds nothing, so the bar
 * holds only what other code puts on it later.
 */
package ui.alt;

import ui.MainWinToolbarMgr;
import ui.MainWindow;

/**
 * Toolbar of a main window in the IDE (frank) mode. It starts empty: the IDE shell puts its own
 * buttons on it (FedCommands).
 */
public class AlternateToolbarMgr extends MainWinToolbarMgr
{
    public AlternateToolbarMgr(MainWindow mainWindow)
    {
        super();
        createToolbar();
    }

    /** No buttons of its own; the IDE shell adds them. */
    @Override
    protected void createToolbar()
    {
    }
}
