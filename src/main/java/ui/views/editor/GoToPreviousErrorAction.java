/*
 * Editor action that scans all markers once and moves the caret back to the closest error marker
 * start before it.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.marker.Marker;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Moves the caret to the start of the nearest error marker before it; without one the caret
 * stays where it is.
 */
class GoToPreviousErrorAction extends EditorAction
{
    /** Marker type of errors, as EndUpdateTask counts them */
    private static final int ERROR_MARKER_TYPE = 0;

    GoToPreviousErrorAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Go to Previous Error");
        putValue(Action.SHORT_DESCRIPTION, "Go to Previous Error");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        // Without an editor for the event, or without a marker model, there is nothing to search.
        if (editor == null || editor.getMarkerModel() == null)
            return;
        int caret = editor.getCaretPosition();
        Marker previous = null;
        for (Marker marker : editor.getMarkerModel().getMarkers())
        {
            // Keeps the error marker with the largest start strictly below the caret. With the
            // caret at 50 and errors starting at 10, 40, 50 and 70, the result is 40. The marker
            // at 50 is skipped, so repeated use keeps moving back. When two markers start at the
            // same offset, the first one found is kept.
            if (marker.getType() == ERROR_MARKER_TYPE && marker.getStartOffset() < caret
                    && (previous == null || marker.getStartOffset() > previous.getStartOffset()))
                previous = marker;
        }
        if (previous != null)
            editor.setCaretPosition(previous.getStartOffset());
    }
}
