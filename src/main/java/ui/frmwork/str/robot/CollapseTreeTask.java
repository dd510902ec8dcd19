package ui.frmwork.str.robot;

import java.util.ArrayList;

import javax.swing.JTree;

/**
 * Tasks for collapsing a tree and its nodes.
 *
 */
class CollapseTreeTask implements Runnable {

	/**
	 * Constructor to create a <code>CollapseTreeTask</code>.
	 * Creates a task to collapse a tree.
	 *
	 * @param robot The reference obtained from recording mode required to
	 *              access fields in HRobot that this class uses.
	 * @param tree  The <code>JTree</code> to collapse.
	 * @param path  The string representation of the tree node to collapse.
	 * @param depth How far to collapse the tree.
	 * @param nodes List of nodes to traverse to get to node that will be collapsed.
	 */
	CollapseTreeTask(HRobot robot, JTree tree, String path, int depth, ArrayList nodes) {
		// The arguments are kept unchanged so that run() can replay them later, possibly on
		// another thread.
		this.robot = robot;
		this.tree = tree;
		this.path = path;
		this.depth = depth;
		// The list is stored by reference, so changes the caller makes before run() are seen by
		// the task.
		this.nodes = nodes;
	}


	/**
	 * The runnable portion of the <code>CollapseTreeTask</code>.
	 * Calls code in <code>HRobot</code> to collapse the tree.
	 */
	@Override
	public void run() {
		// This passes false where the expand task passes true, and it shares the same traversal
		// code.
		robot.expandCollapseTree(tree, path, depth, false, nodes);
	}


	/** Reference to HRobot created during recording. */
	final HRobot robot;

	/** The <code>JTree</code> to collapse.  */
	final JTree tree;

	/** The string representation of the tree node to collapse. */
	final String path;

	/** How far to collapse the tree. */
	final int depth;

	/** List of nodes to traverse to get to node that will be collapsed. */
	final ArrayList nodes;
}
