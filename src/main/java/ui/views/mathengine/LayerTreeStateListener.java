/*
 * Reacts to check-state changes in the layer tree by pushing the changed node's new state into the
 * object it stands for. Device layers update their Preferences layer visibility, and the engine
 * view then re-applies its layer definitions. Design items update their Preferences visibility,
 * and bandwidth bins update their show flag. The engine view is repainted after every event,
 * whatever its property name.
 */
package ui.views.mathengine;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.tree.TreePath;

import ui.data.xgd.db.node.layer.LayerDef;
import ui.frmwork.Preferences;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

/*
 * Handle changes in selection state of check tree nodes. 
 */
class LayerTreeStateListener implements VetoableChangeListener
{
	final MathEngineOptionsPanel optionsPanel;

	LayerTreeStateListener (MathEngineOptionsPanel owner)
	{
		this.optionsPanel = owner;
	}
	
	public void vetoableChange (PropertyChangeEvent evt)
	{
		if (CheckboxTree.STATE_CHANGE.equals(evt.getPropertyName()))
		{
			Deque<TreePath> stack = new ArrayDeque<TreePath> ();
			
			// The stack only ever receives the single path carried as the event's propagation id.
			// No children are pushed, so only that node is handled.
			stack.push((TreePath)evt.getPropagationId());
			
			while (!stack.isEmpty ())
			{
				TreePath path = stack.pop ();
				Object object = path.getLastPathComponent ();		
				if (object instanceof LayerNode)
				{
					// Only TriState.True counts as visible; False and any partial state both hide.
					TriState ts = optionsPanel.layerView.getTriState(path);
					LayerDef d = ((LayerNode)object).getDef();
					Preferences.getInstance().setLayerVisible(d.getKey(), ts == TriState.True ? true : false , false);
					// The visibility is stored in Preferences before the engine view re-applies
					// layer definitions to its current Xgd, so the re-apply sees the new value.
					optionsPanel.context.getEngineView().applyLayerDefs(optionsPanel.context.getEngineView().getXgd());
				}
				else if (object instanceof DesignItemNode)
				{
					TriState ts = optionsPanel.layerView.getTriState(path);
					DesignItemNode n = (DesignItemNode)object;
					n.setUsed(ts == TriState.True ? true : false);
				}
				else if (object instanceof ChannelBandwidthNode)
				{
					TriState ts = optionsPanel.layerView.getTriState(path);
					ChannelBandwidthNode n = (ChannelBandwidthNode)object;
					n.setShown(ts == TriState.True ? true : false);
				}
			}
		}

		// This sits outside the property-name check, so events of other properties also trigger a
		// repaint.
		optionsPanel.context.getEngineView().repaintAll();
	}
}
