package ui.frmwork.str.robot;

import java.util.ArrayList;

import javax.swing.JTree;

/**
 * Tasks for expanding a tree and its nodes.
 *
 */
class ExpandTreeTask implements Runnable {

	/**
	 * Constructor to create an <code>ExpandTreeTask</code>.
	 * Creates a task to expand a tree.
	 *
	 * @param robot The reference obtained from recording mode required to
	 *              access fields in HRobot that this class uses.
	 * @param tree  The <code>JTree</code> to expand.
	 * @param path  The string representation of the tree node to expand.
	 * @param depth How far to expand the tree.
	 * @param nodes List of nodes to traverse to get to node that will be expanded.
	 */
	ExpandTreeTask(HRobot robot, JTree tree, String path, int depth, ArrayList nodes) {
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
	 * The runnable portion of the <code>ExpandTreeTask</code>.
	 * Calls code in <code>HRobot</code> to expand the tree.
	 */
	@Override
	public void run() {
		// This passes true where the collapse task passes false; apart from that the two tasks are
		// identical.
		robot.expandCollapseTree(tree, path, depth, true, nodes);
	}


	/** Reference to HRobot created during recording. */
	final HRobot robot;

	/** The <code>JTree</code> to expand.  */
	final JTree tree;

	/** The string representation of the tree node to expand. */
	final String path;

	/** How far to expand the tree. */
	final int depth;

	/** List of nodes to traverse to get to node that will be expanded. */
	final ArrayList nodes;
}
