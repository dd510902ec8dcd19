/*
 * Holds the layout state name a project tab is set to before its layout is loaded again.
 */
package ui.views;

/**
 * Layout states a project tab is put in before its layout is (re)loaded (see BaseTab.setLayoutState).
 */
public final class LayoutState
{
    /** The layout is read back from the saved layout files; named like the default layout. */
    public static final String FROM_DISK = LayoutRegistry.DEFAULT_LAYOUT;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private LayoutState()
    {
    }
}
