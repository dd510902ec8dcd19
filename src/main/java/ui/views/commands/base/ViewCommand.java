/*
 * Stores the single tab given to the constructor in many public fields with different names, all
 * pointing at the same object, so each subclass can use the name it refers to. contextView is
 * derived once, at construction, from asCompositeTab and is not refreshed afterwards.
 */
package ui.views.commands.base;

import ui.views.IViewContextProvider;
import ui.views.ViewContext2;

/**
 * A command of a project tab. Holds the tab under the names its subclasses use for it.
 */
public abstract class ViewCommand extends ui.views.projectcommands.ViewCommand {
    /** The project tab this command works on. */
    public ViewContext2 wp;

    /** Same as wp. */
    public ViewContext2 context;

    /** Same as wp. */
    public ViewContext2 viewContext;

    /** Same as wp. */
    public ViewContext2 windowContext;

    /** Same as wp. */
    public ViewContext2 app;

    /** Same as wp. */
    public ViewContext2 m_windowContext;

    /** Same as wp. */
    public ViewContext2 m_workspace;

    /** Same as wp. */
    public ViewContext2 m_app;

    /** Same as wp. */
    public ViewContext2 m_viewContext;

    /** The design view of the tab: wp when it is a ViewContext, else null. */
    public ui.views.ViewContext contextView;

    public ViewCommand(ViewContext2 context) {
        // The fields are public and not final, so reassigning one leaves the others still pointing
        // at the original tab.
        super(context);
        this.wp = context;
        this.context = context;
        this.viewContext = context;
        this.windowContext = context;
        this.app = context;
        this.m_windowContext = context;
        this.m_workspace = context;
        this.m_app = context;
        this.m_viewContext = context;
        // context must not be null, since this call dereferences it.
        this.contextView = context.asCompositeTab();
    }

    /**
     * For a command made from the provider interface of a project tab.
     */
    public ViewCommand(IViewContextProvider provider) {
        // The provider must itself be a ViewContext2; otherwise the cast throws
        // ClassCastException.
        this((ViewContext2) provider);
    }

    /** Whether the command works on the tab's workspace (the zoom and selection commands do). */
    protected boolean requiresWorkspace() {
        // Defaults to false; subclasses that need the workspace override it to return true.
        return false;
    }
}
