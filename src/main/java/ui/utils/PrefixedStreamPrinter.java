/*
 * Copies a stream to HSystem.out line by line, writing each line after the type label and a space,
 * so the label "err" and the line "x" print as "err x".
 */
package ui.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Print the stream to ui.utils.HSystem.out prefixed with m_type
 */
public class PrefixedStreamPrinter implements Runnable {
    private InputStream stream;
    private String m_type;

    public PrefixedStreamPrinter(InputStream is, String type) {
        this.stream = is;
        this.m_type = type;
    }

    public void run() {
        try {
            InputStreamReader isr = new InputStreamReader(stream);
            BufferedReader br = new BufferedReader(isr);

            // Blocks until the stream ends; an IOException stops copying and goes to the stack
            // trace, not to HSystem.out.
            for (String line = null; (line = br.readLine()) != null;) {
                HSystem.out(String.format("%s %s", m_type, line));
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
