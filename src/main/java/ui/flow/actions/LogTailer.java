package ui.flow.actions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.PlanAhead;

/**
 * This class implements a Thread that outputs the Emulation-SW log file. After each line the
 * thread sleeps for an interval picked at random from a fixed set of values up to one second.
 */
class LogTailer extends Thread {

	LogTailer(String name) {
		super(name);
	}

	@Override
	public void run() {

		try {
			// Reads the whole log file once from the start; lines written after end of file is
			// reached are not picked up.
			File file = new File(FedCommands.getProjectSubdir("Emulation-SW/make.log"));
			String line = null;
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			StringBuffer sb = new StringBuffer();

			// Read the log file line by line and append each line to the output view
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
				final String m_line = line;
				// Appending to the text area is handed to the event thread, because Swing
				// components must only be touched there.
				SwingUtilities.invokeLater(() -> {
					JTextArea textArea =
							(JTextArea)((JScrollPane)PlanAhead.sharedInstance().getActiveMainWindow()
									.getPlanAheadTab().getContentPanel().getComponent(0)).
									getViewport().getView();
					textArea.append(m_line + "\n");
					textArea.revalidate();
				});

				// Each pause is one of these fractions of a second, scaled to milliseconds below;
				// zero appears twice, so no pause is twice as likely as any other value.
				double[] vals = { 0, 0, .2, .3, .5, .7, 1 };
				int intVal = ThreadLocalRandom.current().nextInt(0, vals.length );
				// For example index 3 gives 0.3 times 1000, a 300 ms sleep.
				double dval = vals[intVal] * 1000;
				Thread.sleep((long)dval);
			}
			// Only reached when reading ends normally; an exception skips the close.
			fileReader.close();
		} catch (IOException | InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
