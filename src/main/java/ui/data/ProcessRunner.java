/*
 * Thread that starts the command text as an external process. It does not wait for the process to
 * finish, and an IOException from starting it is caught and dropped.
 */
package ui.data;

import java.io.IOException;

/**
 * ProcessRunner
 */
class ProcessRunner extends Thread {

	final StringBuffer command;

	/**
	 * @param command
	 */
	ProcessRunner(StringBuffer command) {
		super();
		this.command = command;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			Runtime.getRuntime().exec(command.toString());
		}
		catch (IOException eFile) {
		}
	}
}
