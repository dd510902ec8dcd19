package ui.utils.swing.options;

import java.util.EventListener;

/**
 * Used by classes to listen to changes to a layer.
 */
public interface LayerListener extends EventListener
	{
	/**
	 * Called once for each change, with its type, old and new values.
	 */
	void layerStateChanged(LayerEvent evt);
	}
