/*
 * Keeps the editor's folding spans in step with parse fold events sent as START, ADD and END.
 * START copies the current spans into savedSpans and sets the folding model adjusting. Each ADD
 * turns the fold into offsets and then either drops an identical span from savedSpans, which
 * leaves it in the model, or adds a new typed span. END posts FoldRestoreTask with invokeLater;
 * that task ends adjusting and removes every span still in savedSpans, so folds not reported again
 * disappear. Events are ignored unless the assist service's current file name matches the design
 * group of the editor's file.
 */
package ui.views.editor;

import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

class FoldingListener
implements ui.data.parse.FoldListener
{
	ArrayList savedSpans;


	final CodeEditor2 editor;

	FoldingListener(CodeEditor2 editor)
	{
		this.editor = editor;
		savedSpans = new ArrayList();
	}

	@Override
	public void onFoldEvent(ui.data.parse.FoldEvent fold)
	{
		if (editor.getAssistService() == null) return;
		String designName = editor.getAssistService().getCurrentFileName();
		ui.data.design.DesignGroup grp = editor.resolveDesignFile(editor.getFile());
		if (designName == null ||
			grp == null) return;
		if ( ! designName.equals(grp.toString())) return;


		switch(fold.getEventType())
		{
			case START:
				beginFoldUpdate(fold);
				break;
			case ADD:
				addFold(fold);
				break;
			case END:
				endFoldUpdate(fold);
				break;
		}
	}

    protected boolean removeMatchingSpan(int start, int end)
    {
        boolean removed = false;
        // The loop stops right after removing, because going on with a for-each over a list just
        // changed can throw ConcurrentModificationException. Only the first span whose start and
        // end both match is removed.
        for(FoldingSpan foldingSpan : (ArrayList<FoldingSpan>) savedSpans)
        {
            if (foldingSpan.getStartOffset() == start && foldingSpan.getEndOffset() == end)
            {
                savedSpans.remove(foldingSpan);
                removed = true;
                break;
            }
        }
        return removed;
    }

	protected void addFold(ui.data.parse.FoldEvent fold)
	{
		FoldingModel foldingModel = editor.getFoldingModel();
		if (foldingModel instanceof TypedFoldingModel)
		{
			int lineStart = editor.getDocument().getLineStartOffset(fold.getStartLineNumber()) - 1;
			int lineEnd = editor.getDocument().getLineStartOffset(fold.getEndLineNumber()) - 1;
			int deltaStart = fold.getStartColumn();
			int deltaEnd = fold.getEndColumn();
			if (lineEnd >= editor.getDocumentLength()) {lineEnd = editor.getDocumentLength() - 1;};

			int start = lineStart + deltaStart;
			int end = lineEnd + deltaEnd;

            // spans that already exist are kept instead of being added again
            if ( ! removeMatchingSpan(start, end))
            {
                ui.data.parse.FoldStyle foldStyle = fold.getKind();

                ((TypedFoldingModel) foldingModel).addTypedFoldingSpan(start, end, "...", foldStyle);
            }
        }
    }

	protected void beginFoldUpdate(ui.data.parse.FoldEvent fold)
	{
		FoldingModel foldingModel = editor.getFoldingModel();
		FoldingSpan[] fs = foldingModel.getFoldingSpans();
		savedSpans.clear();
		savedSpans.addAll(Arrays.asList(fs));
		foldingModel.setAdjusting(true);

	}

	protected void endFoldUpdate(ui.data.parse.FoldEvent fold)
	{
		SwingUtilities.invokeLater(new FoldRestoreTask(this));
	}
} // end FoldingListener


// end FoldingListener.java
