/*
 * Change listener that answers every change event, whatever its source or contents, by calling
 * syncGeneralCheckboxes on the options pane it was built with.
 */
package ui.views.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler
implements ChangeListener
{
    final EditorOptionsPane host;

    ChangeHandler(EditorOptionsPane host)
	{
        this.host = host;
        }

    @Override
    public void stateChanged(ChangeEvent ce)
    {
        host.syncGeneralCheckboxes();
	}
} // end class ChangeHandler

// end ChangeHandler.java
