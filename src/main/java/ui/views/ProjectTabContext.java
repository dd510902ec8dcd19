package ui.views;

/**
 * A project tab as the commands made for it see it; project tabs provide it.
 */
public interface ProjectTabContext extends IViewContextProvider
{
}
