package ui.frmwork.tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;

/**
 * The test tracker main entry point.
 */
public class TrackerMain
{
	/***************************************************************************
	 * Starts the test tracker.
	 * 
	 * @param args the command-line arguments
	 */
	public static void main(String[] args)
	{
		HLookAndFeel.initLookAndFeel(null);

		// "-root" must be the first argument and be followed by a path list, otherwise the program
		// exits with status -1.
		if (args.length < 2 || !args[0].equals("-root"))
		{
			HSystem.out("Usage: tracker -root <regression results paths> -xls <filename>");
			System.exit(-1);
		}

		ArrayList rootList = new ArrayList();

		// Several result roots may be given as one comma-separated argument.
		if (args[1].contains(","))
		{
			StringTokenizer tokenizer = new StringTokenizer(args[1], ",");

			while (tokenizer.hasMoreTokens())
			{
				rootList.add(new File(tokenizer.nextToken()));
			}
		} else
		{
			rootList.add(new File(args[1]));
		}

		File xlsFile = null;

		// "-xls" is read only as the third argument; a missing fourth argument throws
		// ArrayIndexOutOfBoundsException.
		if (args.length > 2 && args[2].equals("-xls"))
		{
			xlsFile = new File(args[3]);
		}

		// The frame is built on the main thread, unlike startTracker, which uses a separate
		// thread.
		new TrackerFrame(rootList, xlsFile);
	}

	/***************************************************************************
	 * Launches the tracker for the specified input directory name.
	 * @param inputDirectoryName Input directory name. Can be null.
	 */
	public static void launchForPath(String inputDirectoryName)
	{
		// An invalid or null name starts the tracker with no input directory.
		if (Strings.isValid(inputDirectoryName))
		{
			launchForFile(new File(inputDirectoryName));
		} else
			launchForFile((File) null);
	}

	/***************************************************************************
	 * Launches the test tracker for the result paths following "-tracker"
	 * in the command line.
	 * 
	 * @param cmdLine the command line
	 */
	public static void runTrackerArgs(String cmdLine)
	{
		// Command line should have -tracker
		if (!cmdLine.contains("-tracker"))
		{
			HSystem.out("Usage: tracker -root <regression results paths> -xls <filename>");
			System.exit(-1);
		}

		// Echo command line to standard out for informational purposes
		HSystem.out("");
		HSystem.out("******************************************************************");
		HSystem.out("Running: '" + cmdLine + "'");
		HSystem.out("******************************************************************");
		HSystem.out("");

		int index = cmdLine.indexOf("-tracker");
		// 8 is the length of "-tracker", so everything after the flag is taken as the root list.
		String roots = cmdLine.substring(index + 8).trim();

		if (roots.contains(","))
		{
			ArrayList rootList = new ArrayList();

			java.util.StringTokenizer token = new java.util.StringTokenizer(
					roots, ",");

			while (token.hasMoreTokens())
			{
				rootList.add(new File(token.nextToken()));
			}

			startTracker(rootList, null);
		} else
		{
			// A single root goes through launchForPath, so an empty value starts the tracker with
			// no directory.
			launchForPath(cmdLine.substring(index + 8).trim());
		}
	}

	/***************************************************************************
	 * Launches the test tracker with the specified input directory.
	 * @param inputDirectory Input directory. Can be null.
	 */
	public static void launchForFile(File inputDirectory)
	{
		if (inputDirectory == null)
		{
			startTracker(null, null);
		} else
		{
			startTracker(Arrays.asList(new File[]
			{ inputDirectory }), null);
		}
	}

	/***************************************************************************
	 * Starts the tracker in a new thread.
	 * 
	 * @param files the list of result paths
	 * @param xlsxFile the XLS file
	 */
	public static void startTracker(final List files, final File xlsxFile)
	{
		// The frame is built on a separate thread so the caller is not blocked while it is
		// created.
		new TrackerThread(files, xlsxFile).start();
	}
}
