/*
 * Turns checkbox state changes in the options layer tree into preference updates. For a
 * state-change event it takes the toggled path, reads that node's tri-state from the owner's tree,
 * and writes True as shown and anything else as hidden, whether the node is a layer, a component
 * category or a bandwidth bin. The canvas is repainted after every event, whether or not it was a
 * state change.
 */
package ui.views.noc;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.tree.TreePath;

import ui.data.noc.NocExecutive;
import ui.frmwork.Preferences;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class LayerStateVetoListener implements VetoableChangeListener {

	final NocOptionsView owner;

	LayerStateVetoListener(NocOptionsView owner) {
		this.owner = owner;
	}
	
	@Override
	public void vetoableChange(PropertyChangeEvent evt) {
		if (CheckboxTree.STATE_CHANGE.equals(evt.getPropertyName())) {
			TreePath source = (TreePath)evt.getPropagationId();

			// update preference repository
			Deque<TreePath> deque = new ArrayDeque<TreePath>();
			// Only the source path is pushed and the loop pushes nothing, so only the toggled node
			// itself is handled.
			deque.push(source);
			while (!deque.isEmpty()) {
				TreePath path = deque.pop();
				Object obj = path.getLastPathComponent();
				if (obj instanceof LayerTreeNode) {

					// A partial state counts as not displayed, just like False.
					TriState state = owner.layerTree.getTriState(path);
					Preferences.getInstance().setDisplayed(
							((LayerTreeNode)obj).getDef().getLayerKey(), state == TriState.True, false);

					// refresh canvas
					NocExecutive.applyLayers(owner.context.getCanvas().getXgd());
				} else if (obj instanceof ComponentTreeNode) {
					
					TriState state = owner.layerTree.getTriState(path);
					((ComponentTreeNode)obj).setShown(state == TriState.True);
					
				} else if (obj instanceof ChannelBandwidthNode) {
					
					TriState state = owner.layerTree.getTriState(path);
					((ChannelBandwidthNode)obj).setShown(state == TriState.True);
				}
			}
			
			

		}
		owner.context.getCanvas().repaintAll();	
	}
}
