/*
 * Re-runs typed-path navigation for the watched field on every document change, whether text is
 * inserted, removed or its attributes change, always through the same ChooserHelpers call with
 * false as the second argument.
 */
package ui.dlg.common.chooser.completion;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentHandler implements DocumentListener
{
    final JTextField field;
    
    PathDocumentHandler(JTextField field)
    {
        super();
        this.field = field;
    }

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        ChooserHelpers.navigateTypedPath(field, false);
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        ChooserHelpers.navigateTypedPath(field, false);
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
        ChooserHelpers.navigateTypedPath(field, false);
    }
}
