package ui.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Run a thread that logs the input stream (perhaps from a process) into HSystem.out.
 * This thread does not terminate until the input stream ends.
 */
public class StreamLoggerThread extends Thread {
    private InputStream stream;
    private String m_type;

    public StreamLoggerThread(InputStream is, String type) {
        this.stream = is;
        this.m_type = type;
    }

    public void run() {
        try {
            InputStreamReader isr = new InputStreamReader(stream);
            BufferedReader br = new BufferedReader(isr);

            // Blocks until the stream ends, so the thread only exits once the process closes its
            // output.
            for (String line = null; (line = br.readLine()) != null;) {
                // Output format is the type, then ">", then the line, for example "OUT>text".
                HSystem.out(m_type + ">" + line);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
