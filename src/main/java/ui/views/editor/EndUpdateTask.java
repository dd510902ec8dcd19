/*
 * Runnable that MarkerListener.endUpdate posts with invokeLater to close a marker update. When a
 * marker area exists, it ends the marker model's adjusting state, counts markers by type and sets
 * the area's mode.
 */
package ui.views.editor;

import com.jidesoft.marker.Marker;

class EndUpdateTask
implements Runnable
{
	final MarkerListener listener;

	EndUpdateTask(MarkerListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{

		if (listener.editor.getMarkerArea() == null) return;
		listener.editor.getMarkerModel().setAdjusting(false);
		// count the markers by type to choose the marker area mode

		int numErrors = 0, numWarnings = 0, numNotes = 0;
		for (Object item : listener.editor.getMarkerModel().getMarkers())
		{
			switch (((Marker) item).getType())
			{
				case 0:
					numErrors++;
					break;
				case 1:
					numWarnings++;
					break;
				case 3:
					numNotes++;
					break;
			}
		}

		// Any type 0 marker gives mode 200, even when type 1 markers also exist. Only type 3
		// markers, or none at all, give mode 0.
		if (numErrors > 0)
		{
			listener.editor.getMarkerArea().setMode(200);
		}
		else if (numWarnings > 0)
		{
			listener.editor.getMarkerArea().setMode(100);
		}
		else
			listener.editor.getMarkerArea().setMode(0);
	}
} // end class EndUpdateTask
