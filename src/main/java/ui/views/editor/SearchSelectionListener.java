/*
 * Keeps a code editor's selection and highlights in step with find-and-replace status events. When
 * the target searches only the selection, result offsets are shifted by the selection start.
 * Status 4 events either remember a result's span or, between a status 1 and a status 2 event,
 * paint it as a highlight; status 1 clears a selection that still equals the remembered span,
 * status 2 selects the first result, and status 0 removes match highlights.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditorFindAndReplaceTarget;
import com.jidesoft.editor.CodeEditorSearchable;
import com.jidesoft.editor.CodeEditorSelectionFindAndReplaceTarget;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.awt.Color;

import javax.swing.text.BadLocationException;

import ui.frmwork.RenderElement;

class SearchSelectionListener implements FindAndReplaceListener {
	/**
	 * Set on status 1 and cleared on status 2; it decides which of the two status 4 branches runs.
	 */
	private boolean searchInProgress;
	final CodeEditorSelectionFindAndReplaceTarget target;
	/**
	 * Span of the last result seen outside a search; both start at 0 and are reset to -1 on status
	 * 1.
	 */
	private int selectionStartBefore, selectionEndBefore;
	final CodeEditor2 editor;

	SearchSelectionListener(CodeEditor2 editor, CodeEditorSelectionFindAndReplaceTarget target) {
		this.editor = editor;
		this.target = target;
	}

	public void statusChanged(FindAndReplaceEvent e) {
		// Results from a selection target are relative to the selection, so a match at 3 to 7 in a
		// selection starting at 100 maps to 103 to 107.
		int textOffset = 0;
		if( e.getSource() instanceof FindAndReplace && ((FindAndReplace)e.getSource()).getTarget() instanceof CodeEditorSelectionFindAndReplaceTarget ) {
			if( this.editor.getSelectionModel().hasSelection()) {
				textOffset = this.editor.getSelectionStart();
			}
		}
		if (e.getStatus() == 0) {
			if( e.getSource() instanceof FindAndReplace ) {
				if(((FindAndReplace)e.getSource()).isTargetChanged()) {
					if ( ((FindAndReplace)e.getSource()).getTarget() instanceof CodeEditorFindAndReplaceTarget ) {
						if (this.target.hasHighlight()) {
							this.editor.select(this.editor.getSelectionStart() + this.target.getCurrentPosition(false) + 1);
						}
					}
				}
				
			}
			editor.removeMatchHighlights();

		}
		if (e.getStatus() == 1) {
			this.searchInProgress = true;
			// The selection is cleared only when it still equals the non-empty remembered span
			// exactly, so a selection the user has changed is kept.
			if (editor.getSelectionModel().hasSelection() && this.selectionStartBefore != this.selectionEndBefore
					&& this.selectionStartBefore >= 0 && this.selectionEndBefore >= 0
					&& editor.getSelectionStart() == this.selectionStartBefore
					&& editor.getSelectionEnd() == this.selectionEndBefore) {
				editor.getSelectionModel().clearSelection();
			}
			this.selectionStartBefore = -1;
			this.selectionEndBefore = -1;
		} else if (e.getStatus() == 2) {
			this.searchInProgress = false;
			FindResults findResults = e.getFindResults();
			if (findResults != null) {
				FindResult result = findResults.getFirstFindResult(editor);
				if (result != null) {
					this.editor.select(result.getStart() + textOffset, result.getEnd() + textOffset);
				}
			}
		} else if (!this.searchInProgress && e.getStatus() == 4) {
			FindResult findResult = e.getFindResult();
			if (findResult != null) {
				this.selectionStartBefore = findResult.getStart() + textOffset;
				this.selectionEndBefore = findResult.getEnd() + textOffset;
			}
		} else if (e.getStatus() == 4 && this.searchInProgress) {
			FindResult findResult = e.getFindResult();
			if (findResult != null) {
				// A colour from the Searchable client property overrides the settings colour; a
				// bad offset leaves the match unhighlighted.
				try {
					Object object = this.editor.getClientProperty("Searchable");
					Color highlightColor = this.editor.getSettings().getColor(RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND);
					if (object instanceof CodeEditorSearchable) {
						highlightColor = ((CodeEditorSearchable) object).getHighlightColor();
					}
					this.editor.getHighlighter().addHighlight(findResult.getStart() + textOffset, findResult.getEnd() + textOffset,
							new CurrentHighlightPainter(this.editor, highlightColor));
				} catch (BadLocationException e1) {
				}
			}
		}
	}

}
