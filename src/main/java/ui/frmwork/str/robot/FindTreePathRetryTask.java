/*
 * Holds its arguments in final fields and hands them unchanged to collectTreePath when run;
 * foundPaths is the caller's own list, so the caller sees the added path through its reference
 * once run returns.
 */
package ui.frmwork.str.robot;

import java.util.ArrayList;

import javax.swing.JTree;

/**
 * Finds the tree path again after a pause; a path that is not found is reported and the backup row is used.
 * The path string found is added to foundPaths.
 */
class FindTreePathRetryTask implements Runnable {

	FindTreePathRetryTask(HRobot robot, JTree tree, String similarPath, int backupRow, ArrayList foundPaths) {
		this.robot = robot;
		this.tree = tree;
		this.similarPath = similarPath;
		this.backupRow = backupRow;
		this.foundPaths = foundPaths;
	}

	@Override
	public void run() {
		// Passing false is the only difference from FindFirstTreePathTask.
		robot.collectTreePath(tree, similarPath, backupRow, false, foundPaths);
	}

	final HRobot robot;
	final JTree tree;
	final String similarPath;
	final int backupRow;
	final ArrayList foundPaths;
}
