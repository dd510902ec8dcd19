/*
 * Tree selection listener that syncs the shared selection with the tree. When a signal is
 * selected, it replaces the ports list model with one entry per group port of that signal.
 */
package ui.dlg.iobanks;

import javax.swing.DefaultListModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.data.Selectable;
import ui.data.common.collections.StringIterator;
import ui.data.signal.Signal2;

class SignalGroupSelectionListener implements TreeSelectionListener{
	
	final SignalGroupTree tree;
	
	SignalGroupSelectionListener(SignalGroupTree _tree){
		this.tree = _tree;
	}

	@Override
	public void valueChanged(TreeSelectionEvent tse) {
		
		this.tree.getSelection().syncWith(this.tree);
		Selectable sel = this.tree.getSelectedObject();
		
		// Any other selection leaves the list showing its previous ports.
		if(sel instanceof Signal2){
			Signal2 signal = (Signal2) sel;
			DefaultListModel dm = new DefaultListModel();
			StringIterator groupPorts = signal.getGroupPorts();

			while(groupPorts.hasNext()){
				String portName = groupPorts.next();
				SignalNameNode sNameNode = new SignalNameNode(this.tree, portName);
				dm.addElement(sNameNode);
			}

			this.tree.list.setModel(dm);
		}
	}
}
