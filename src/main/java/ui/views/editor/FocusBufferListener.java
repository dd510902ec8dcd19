package ui.views.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.Strings;

/**
 * Clears the typed-input buffer when focus arrives and flushes any pending typed input when focus
 * leaves.
 */
class FocusBufferListener
implements FocusListener {
final CodeEditor2 editor;

	FocusBufferListener(CodeEditor2 editor)
	{
		this.editor = editor;
	}

    @Override
    public void focusGained(FocusEvent e)
    {
		if (editor.typedText != null)
			editor.typedText.setLength(0);
        }

    @Override
    public void focusLost(FocusEvent e)
    {
		editor.m_lastStrMouseEvent = null;
		if (Strings.isValid(editor.typedText))
        {
			if (editor.typedText.length() > 0)
			{
				// there is something in the buffer, run the pending action

				editor.m_strRunnable.run();
			}

			// The buffer is always emptied, so the pending action is not run again on the next
			// focus loss.
			editor.typedText.setLength(0);
	}
    }
} // end class FocusBufferListener

// end FocusBufferListener.java
