/*
 * Wraps one collectTreePath call on the given robot, with arguments fixed at construction, as a
 * Runnable that can be queued or run on another thread; its only result is what that call appends
 * to foundPaths.
 */
package ui.frmwork.str.robot;

import java.util.ArrayList;

import javax.swing.JTree;

/**
 * Finds the tree path on the first try; a path that is not found adds nothing and is not reported.
 * The path string found is added to foundPaths.
 */
class FindFirstTreePathTask implements Runnable {

	FindFirstTreePathTask(HRobot robot, JTree tree, String similarPath, int backupRow, ArrayList foundPaths) {
		this.robot = robot;
		this.tree = tree;
		this.similarPath = similarPath;
		this.backupRow = backupRow;
		this.foundPaths = foundPaths;
	}

	@Override
	public void run() {
		// Passing true is the only difference from FindTreePathRetryTask.
		robot.collectTreePath(tree, similarPath, backupRow, true, foundPaths);
	}

	final HRobot robot;
	final JTree tree;
	final String similarPath;
	final int backupRow;
	final ArrayList foundPaths;
}
