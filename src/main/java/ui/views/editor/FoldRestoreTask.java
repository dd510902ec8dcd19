package ui.views.editor;

import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;

import java.util.ArrayList;

/**
 * The saved spans left here are the ones no ADD matched during the update, so they are dropped
 * from the model.
 */
class FoldRestoreTask
implements Runnable
{
	final FoldingListener foldListener;

	FoldRestoreTask(FoldingListener foldListener)
	{
		this.foldListener = foldListener;
	}

	@Override
	public void run()
	{
		FoldingModel foldingModel = foldListener.editor.getFoldingModel();
		foldingModel.setAdjusting(false);
		// remove the spans that were not reported again
		for(FoldingSpan foldingSpan : (ArrayList<FoldingSpan>) foldListener.savedSpans)
		{
			foldingModel.removeFoldingSpan(foldingSpan);
		}
	}
} // end class FoldRestoreTask

// end FoldRestoreTask.java
