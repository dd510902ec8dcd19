/*
 * Shows the owning dialog's run and option-group pairs as a two-level tree inside a scroll pane.
 * The constructor builds a filter tree over a model whose dummy root stays hidden, then installs
 * the dialog's renderer. It fills the tree once from owner.runPairs and then expands every node.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.data.common.OptGroup;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;

class SourceTreePanel extends HPanel{

	private DefaultMutableTreeNode 	rootNode  	= new DefaultMutableTreeNode("DummyRoot", true);
	/**
	 * The true flag makes the model ask each node whether it allows children, so group nodes
	 * created with false show as leaves.
	 */
	private DefaultTreeModel 		treeModel 	= new DefaultTreeModel(rootNode, true);
	private FilterTree       		tree;
	
	final SourceFileDeleteDialog owner;

	
	SourceTreePanel(final SourceFileDeleteDialog owner) {
		
		this.owner = owner;
        
    	//create tree
        tree      = new FilterTree(treeModel,(HResource)null);
        tree.setCellRenderer(new SourceTreeCellRenderer2(owner));

        HScrollPane scrollPane = new HScrollPane(tree);						
        this.setLayout(new BorderLayout());
        this.add(scrollPane,BorderLayout.CENTER);

        rebuildTree();

        
        //Finalize all
        tree.setRootVisible(false);
        //expand nodes
        tree.expandAll();
		
	}

	
	
	

	
	
	//rebuild tree
	private void rebuildTree() {
		
		// Clearing first keeps a rebuild from adding the same runs twice.
		rootNode.removeAllChildren();
		
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		ArrayList<Pair> pairs = owner.runPairs;
		
		for (Pair p: pairs) {
			
			String runName =  ((ExperimentRun)p.getObj1()).getName();
			
			// Pairs whose runs share a name reuse one node; two pairs for run "r1" give a single
			// r1 node with two group children.
			DefaultMutableTreeNode n = HTreeUtils.findNode(rootNode, runName);
			
			if (n==null) {
				//create a new run node
				n = new DefaultMutableTreeNode(((ExperimentRun)p.getObj1()).getName(), true);
				rootNode.add(n);
			}
			
			OptGroup group = (OptGroup)p.getObj2();
			
			//create a new opt group node
			DefaultMutableTreeNode gn = new DefaultMutableTreeNode(group.getGroupId(), false);
			
			n.add(gn);

			
		}

		// This tells the tree that everything under the root has changed, so it redraws all nodes.
		treeModel.nodeStructureChanged(rootNode);
	}


		

}
