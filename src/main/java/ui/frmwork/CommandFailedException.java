/*
 * Checked exception that prints its message between star rules in regression mode, always logs it,
 * and reports only the text after a fixed prefix.
 */
package ui.frmwork;

import ui.utils.HSystem;

public class CommandFailedException extends Exception
{
	private static String commandFailedPrefix = "Command failed:";

	public CommandFailedException(String msg)
	{
		super(msg);

		if (HSystem.isRegressionMode())
		{
			HSystem.out("******************************************************************************");
			HSystem.out("CommandFailedException: " + msg);
			HSystem.out("******************************************************************************");
		}

		HSystem.log("CommandFailedException: " + msg);
	}

	public String getMessage()
	{
		String msg = super.getMessage();
		
		if (msg == null)
			return null;

		int start = msg.indexOf(commandFailedPrefix);
		if (start < 0)
			return msg;

		// For "x Command failed: bad arg." start is 2, so the result is " bad arg": the text after
		// the prefix, minus the message's last character.
		return msg.substring(start + commandFailedPrefix.length(), msg.length()-1);
	}
}
