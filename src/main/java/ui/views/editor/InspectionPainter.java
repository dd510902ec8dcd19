/*
 * Paints editor lines with diagnostic markers under the text and builds the hover tooltip.
 * paintSyntaxLine reads a line, optionally paints its highlight, draws its markers through
 * paintMarkers and then paints the tokens. paintMarkers stays idle while the marker area reports
 * an inspection in progress. The block-comment helpers count and locate the language's comment
 * delimiters in the clip area, so highlightBlock can run the token marker over a comment that
 * opens above it. getToolTipText tries folded-span text first, then a language server hover, then
 * the local DataModel lookup.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxUtils;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.marker.Marker;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.views.simulation.SimulationView;
import ui.data.parse.DataModel;
import ui.data.parse.Declaration;
import ui.data.lsp.LanguageServerSession;
import ui.data.parse.DefinitionRef;
import ui.frmwork.Preferences;

class InspectionPainter
extends CodeEditorPainter
{
	/**
	 * Supplies the token marker, the first shown line and the view-to-model line mapping for the
	 * block-comment helpers; those helpers read line text from editor.
	 */
	final CodeEditor capturedEditor;
	final CodeEditor2 editor;

	InspectionPainter(CodeEditor2 editor, CodeEditor parentEditor,
		CodeEditor originalEditor)
	{
		super(parentEditor);
		this.editor = editor;
		capturedEditor = originalEditor;
	}

    // Adds the start/end delimiters of block comments to the list.
    protected void addCommentDelimiters(List comment)
    {
		// Finds the registered language spec whose token marker equals capturedEditor's, then
		// inserts its block-comment start at index 0 and its end at index 1. With no match the
		// list is left unchanged.
		TokenMarker marker = capturedEditor.getTokenMarker();
		for (LanguageSpec languageSpec : LanguageSpecManager.getInstance().getLanguageSpecs())
		{
			if (languageSpec.getTokenMarker().equals(marker))
			{
				comment.add(0, languageSpec.getBlockCommentStart());
				comment.add(1, languageSpec.getBlockCommentEnd());
				break;
			}
		}
    }

    protected int getFirstVisibleLine(Graphics g)
    {
        final Graphics2D g2 = (Graphics2D) g.create();
        JideSwingUtilities.setupAntialiasing(this, g2);

        final Rectangle clipRect = g2.getClipBounds();

        final int lineHeight = getLineHeight();
        return capturedEditor.getFirstLine() + clipRect.y / lineHeight;
    }

    // Returns true if the visible lines close more block comments than they open.
    protected boolean hasUnclosedBlock(Graphics g)
    {
		List comment = new ArrayList(2);
		addCommentDelimiters(comment);

        if (comment.size() != 2)
        {
            return false;
        }

        final String start = (String) comment.get(0);
        final String end = (String) comment.get(1);
        int countStart = 0;
        int countEnd = 0;

        if (start != null && end != null)
        {
            final Graphics2D g2 = (Graphics2D) g.create();
            JideSwingUtilities.setupAntialiasing(this, g2);

            final Rectangle clipRect = g2.getClipBounds();

            final int lineHeight = getLineHeight();
            final int firstLine = capturedEditor.getFirstLine();
            final int screenFirstLine = firstLine + clipRect.y / lineHeight;
            final int screenLastLine = firstLine + (clipRect.y + clipRect.height - 1) / lineHeight;

            for (int i = screenFirstLine; i <= screenLastLine; i++)
            {
                final int line = capturedEditor.viewToModelLine(i);

                // Each line adds at most one to each count, however many delimiters it holds, and
                // a line holding both adds to both counts.
                editor.getLineText(line, currentLine);
                // How about "*/" and "/*" on the same line ?
                if (currentLine.toString().contains(start))
                {
                    countStart++;
                }
                if (currentLine.toString().contains(end))
                {
                    countEnd++;
                }
            }
        }

        return countEnd > countStart;
    }

    protected int findBlockStart(Graphics g, int endLine)
    {
		List comment = new ArrayList(2);
		addCommentDelimiters(comment);

        final String start = (String) comment.get(0);

        if (start != null)
        {
            // Walks view lines backward from endLine to 0 and returns the first whose text
            // contains the start delimiter. Returns -1 when no line does or when the start
            // delimiter is null.
            for (int i = endLine; i >= 0; i--)
            {
                final int line = capturedEditor.viewToModelLine(i);

                editor.getLineText(line, currentLine);

                if (currentLine.toString().contains(start))
                {
                    return i;
                }
            }
        }

        return -1;
    }


    protected void highlightBlock(Graphics g)
    {
        if (hasUnclosedBlock(g))
        {
            // The first visible view line serves as the last line to mark, so the marking covers
            // the lines from the nearest block start above down to the top of the visible area.
            final int lastLine = getFirstVisibleLine(g);
            int firstLine = findBlockStart(g, lastLine);

            if (firstLine == -1)
            {
                return;
            }

            for (int i = firstLine; i <= lastLine; i++)
            {
                final int line = capturedEditor.viewToModelLine(i);
                editor.getLineText(line, currentLine);

                // force token marker to mark the block
                editor.getTokenMarker().markTokens(currentLine, line);
            }
        }
    }

	private void paintMarkers(Graphics _styledG, int line, int y)
	{
		// No markers are painted while the marker area is inspecting, which is the window
		// InspectionWorker opens in construct and closes in finished.
		if (editor.getMarkerArea() != null && editor.getMarkerArea().isInspecting()) return;
		int start = _editor.getLineStartOffset(line);
		int end = _editor.getLineEndOffset(line);
		List markerList = _editor.getMarkerModel().getMarkersAt(start, end);

		if (markerList == null || markerList.size() <= 0)
			return;

		for (Iterator markersIter = markerList.iterator(); markersIter.hasNext(); )
		{
			Marker marker = (Marker) markersIter.next();
			if (!marker.isEnabled())
			{
				continue;
			}
			boolean error = false;
			boolean warning = false;
			boolean selection = false;
			int markerStartX = _editor.offsetToX(marker.getStartOffset());
			// A marker that began on an earlier line is drawn from this line's start.
			if (_editor.getLineNumber(marker.getStartOffset()) < line)
			{
				markerStartX = _editor.offsetToX(_editor.getLineStartOffset(line));
			}
			// The end position is one past the marker's end offset, capped at the document length.
			// If that position falls on a later line, the marker is cut at the end of this line's
			// text.
			int markerEndX = _editor.offsetToX(Math.min(_editor.getDocumentLength(), marker.getEndOffset() + 1));
			if (_editor.getLineNumber(Math.min(_editor.getDocumentLength(), marker.getEndOffset() + 1)) > line)
			{
				markerEndX = _editor.offsetToX(_editor.getLineStartOffset(line) + editor.getLineTextLength(line));
			}
			// The type picks the style: type 0 uses style 11; type 1 uses style 12 when warnings
			// are shown; type 3 uses the note style when notes are shown and that style exists.
			// Other types and disabled markers are not painted.
			if (marker.getType() == 0)
			{
				_editor.getStyles().getStyle(11).
					paintMarker(_styledG, markerStartX, markerEndX, y, _fm);
				error = true;
				continue;
			}
			else if (marker.getType() == 1 && Preferences.isDisplaySyntaxWarnings() && !error)
			{
				_editor.getStyles().getStyle(12).
					paintMarker(_styledG, markerStartX, markerEndX, y, _fm);
				warning = true;
				continue;
			}
			else if (marker.getType() == 3 && Preferences.isDisplaySyntaxNotes() && !selection && !error && !warning)
			{
				SyntaxStyle style = _editor.getStyles().getStyle(EditorDefaultsProvider.NOTE_MARKER_STYLE_KEY);
				if (style != null)
				{
					style.paintMarker(_styledG, markerStartX, markerEndX, y, _fm);
				}
				continue;
			}
		}

	}

    /**
     * Returns the x after the painted text, or x unchanged when the text of currentLineIndex can't
     * be read. The highlight and markers are painted before the tokens, so the text is drawn over
     * them.
     */
    protected int paintSyntaxLine(Graphics styledG, TokenMarker tokenMarker, int line2, int line, int start, int end, CaretPosition selectionStart, CaretPosition selectionEnd, Font defaultFont, Color defaultColor, int x, int y, boolean paintHighlights)
    {

        if (!_editor.getLineText(currentLineIndex, currentLine))
        {
            return x;
        }

		if (paintHighlights)
        {
            paintHighlight(styledG, line2, line, selectionStart, selectionEnd, y);
        }

		paintMarkers(styledG, line2, y);

        currentLineTokens = tokenMarker.markTokens(currentLine, currentLineIndex);
        styledG.setFont(defaultFont);
        styledG.setColor(defaultColor);
        // The text is drawn one line height below the y used for the highlight and markers.
        y += getLineHeight();

        if (currentLine.count != 0)
        {
            // line contains something, paint it
            x = SyntaxUtils.paintSyntaxLine(_editor, currentLine, start, end, currentLineTokens, _editor.getStyles(), this, styledG, x, y, _editor.getLineStartOffset(line2) - currentLine.offset);
        }

		  return x;

    }

	@Override
	public String getToolTipText(MouseEvent event)
	{
		String text = super.getToolTipText(event);
		if (text == null)
		{
			int offset = _editor.xyToOffset(event.getX(), event.getY());
			for (FoldingSpan next : _editor.getFoldingModel().getFoldingSpans())
			{
				if (!next.isExpanded())
				{
					int startOffset = next.getStartOffset();
					int endOffset = next.getEndOffset();
					if (offset < startOffset || offset > endOffset)
					{
						continue;
					}
					int startLine = _editor.getDocument().getLineNumber(startOffset);
					int endLine = _editor.getDocument().getLineNumber(endOffset);
					text = (endLine - startLine) + ((endLine - startLine) == 1 ? " line" : " lines") + " folded";
				}
			}
		}
		// Use the language tooltip if applicable
		if (text == null)
		{
			if(editor.getBaseTab() instanceof SimulationView) return null;
			if ( ! (_editor instanceof CodeEditor2)) return null;
			// With the language server enabled and project data found for the file, its hover text
			// is used only when non-empty, and no local lookup runs in this branch.
			if (LanguageServerSession.isFrankEnabled() &&
				editor.getProjectData(((CodeEditor2) _editor).getFile()) != null)
			{
				String context = "";

				int offset = _editor.xyToOffset(event.getX(), event.getY());
				int lineN = _editor.getDocument().getLineNumber(offset);
				// The column is the offset within its line: offset 125 on a line starting at 120
				// gives column 5.
				int lineCharN = offset - _editor.getDocument().getLineStartOffset(lineN);

				String langServerText = editor.getProjectData(((CodeEditor2) _editor).getFile()).hoverText(((CodeEditor2) _editor).getFile(), lineN, lineCharN);
				if (langServerText != null && ( ! langServerText.isEmpty()))
				{
					text = langServerText;
				}
			}
			else
			{
				DataModel analyzer = ((CodeEditor2) _editor).getAssistService();
				if (analyzer == null) return null;
				if (editor.getFile() == null) return null;

				int offset = _editor.xyToOffset(event.getX(), event.getY());
				int lineN = _editor.getDocument().getLineNumber(offset);
				int lineCharN = offset - _editor.getDocument().getLineStartOffset(lineN);

				DefinitionRef fi = analyzer.lookup(((CodeEditor2) _editor).getCanonicalPath(editor.getFile()), lineN, lineCharN, false);
				int t = fi.getType();
				// While tooltipsReady is false, the text starts as the loading notice. It is
				// returned unchanged when the lookup has no info, and it is replaced only when a
				// non-empty type string follows.
				if ( ! editor.tooltipsReady) text = "loading tooltips...";
				if (t == analyzer.getNoInfoType()) return text;

				{
					Declaration fileInfo = fi.getDeclaration();

					String typeInfo = fileInfo.getType();
					String fn = fileInfo.getFileName();
					// if fn is tmp file corresponding to working copy, convert
					// for display
					if (fn.endsWith("tmp")) fn = analyzer.getOriginalFilename(fn);
					if (typeInfo.length() > 0)
					{
						text = typeInfo;
						// The file and library are added only for declarations in another file,
						// giving for example "int count (File: Util.java, Library: core)". The
						// library part is left out when its name is empty.
						if (fn.length() > 0 &&
							! fn.equals(editor.getFile().getAbsolutePath()))
						{
							File f = new File(fn);
							text += " (File: " + f.getName();
							String lib = editor.getLibraryInfo(f).getLibraryName();
							if (lib.length() > 0)
							{
								text += ", Library: " + lib;
							}
							text += ")";
						}
					}
				}
			}

		}
		return text;
	}
} // end class InspectionPainter

// end InspectionPainter.java
