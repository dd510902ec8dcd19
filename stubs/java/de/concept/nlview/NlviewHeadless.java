/*
 * Stand-in for de.concept.nlview.NlviewHeadless, the schematic renderer without a window: it
 * takes the same commands as Nlview and keeps its own netlist (NlviewDatabase), which
 * Nlview.swap moves to and from the component. Written from the project's callers; not the
 * original library.
 */
package de.concept.nlview;

import java.util.ArrayList;
import java.util.List;

public class NlviewHeadless {

    NlviewDatabase db = new NlviewDatabase();

    public NlviewHeadless() {
    }

    /** Runs a command given as separate words; null words are skipped. */
    public synchronized String command(String... words) throws NlviewException {
        List<String> w = new ArrayList<String>();
        if (words != null) {
            for (String s : words) {
                if (s != null) {
                    w.add(s);
                }
            }
        }
        return db.execute(w);
    }

    /** Runs a command given as an argument list. */
    public synchronized String command(NlviewArgList args) throws NlviewException {
        List<String> w = new ArrayList<String>();
        for (int i = 0; i < args.length(); i++) {
            w.add(args.item(i));
        }
        return db.execute(w);
    }

    /** Runs a command given as one command line. */
    public synchronized String commandLine(String line) throws NlviewException {
        try {
            return db.execute(NlviewArgList.splitList(line));
        } catch (NlviewArgListException e) {
            throw new NlviewException(e.getMessage());
        }
    }
}
