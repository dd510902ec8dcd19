/*
 * Thin wrapper over MessageSummaryDialog that takes a ContentView and hands the base class the tab
 * of that view's main window. Both constructors need a non-null view, because they reach through
 * it before the dialog exists.
 */
package ui.dlg.timing.constraint;

import java.awt.Component;

import ui.views.messages.MessageListener;
import ui.views.save.ContentView;

/**
 * Message summary of a command task: the messages its listener collected, shown for the content
 * view the task ran in, optionally after a leading message.
 */
public class ValidationMessageDialog extends MessageSummaryDialog
{
    public ValidationMessageDialog(Component parentComponent,
                                   ContentView parentView,
                                   MessageListener msgListener,
                                   String dlgTitle)
    {
        // The tab is looked up once, at construction.
        super(parentComponent, parentView.getMainWindow().getPlanAheadTab(), msgListener, dlgTitle);
    }

    public ValidationMessageDialog(Component parentComponent,
                                   ContentView parentView,
                                   MessageListener msgListener,
                                   String dlgTitle,
                                   String message)
    {
        // Same as above, with the leading message passed on to the base class.
        super(parentComponent, parentView.getMainWindow().getPlanAheadTab(), msgListener, dlgTitle, message);
    }
}
