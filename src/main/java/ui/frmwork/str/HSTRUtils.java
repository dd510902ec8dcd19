/*
 * Records the session's actions to a per-process STR file, using static state guarded by the class
 * lock. initSTRRecorder opens the file in append mode. Nothing is written before that, or after
 * cleanup or setSTREnabled(false). log appends a line and counts it by command name. The focus and
 * component hooks build their lines through HRobotUtils. reset and cleanup close the file and may
 * delete it. getSTRLog flushes the file and reads it back.
 */
package ui.frmwork.str;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.HRobotUtils;

/**
 * The STR recorder: it writes the user's actions, as robot commands, to the STR file so that the
 * robot can replay them. Components register with registerComponent; the recorder counts the
 * commands it writes by name, for the usage report.
 */
public final class HSTRUtils {

    /**
     * The process id in the name keeps several running processes from writing to the same file.
     */
    private static final String STR_FILE_NAME = "gui_str_" + ProcessHandle.current().pid() + ".log";

    /**
     * On from the start, but nothing is recorded until initSTRRecorder opens the writer.
     */
    private static boolean strEnabled = true;
    private static PrintWriter strPrintWriter;
    private static File strFile;
    /**
     * A TreeMap keeps the report sorted by command name.
     */
    private static final Map<String, Integer> resourcesInvoked = new TreeMap<String, Integer>();

    /** Keys of what has been logged once already, for callers that log a thing only once. */
    public static final List<String> ms_historyList = Collections.synchronizedList(new ArrayList<String>());

    private HSTRUtils() {
    }

    /**
     * Opens the STR file for writing. Does nothing when recording is off or the file is open.
     */
    public static synchronized void initSTRRecorder() {
        if (!strEnabled || strPrintWriter != null) {
            return;
        }
        try {
            // Appends to any file left from earlier in the session, and flushes on every println.
            strPrintWriter = new PrintWriter(new FileWriter(getSTRFile(), true), true);
        } catch (IOException e) {
            // On failure the writer stays null, so isSTREnabled stays false and every log call
            // writes nothing.
            System.err.println("STR: cannot open " + getSTRFile() + ": " + e.getMessage());
        }
    }

    /**
     * Turns recording on or off. Turning it off closes the STR file, and deletes it when
     * deleteFile is set.
     */
    public static synchronized void setSTREnabled(boolean enabled, boolean deleteFile) {
        // Turning recording back on does not reopen the file; initSTRRecorder must be called
        // again.
        strEnabled = enabled;
        if (!enabled) {
            cleanup(deleteFile);
        }
    }

    public static synchronized boolean isSTREnabled() {
        // Both conditions are needed: enabled with no open file still records nothing.
        return strEnabled && strPrintWriter != null;
    }

    public static synchronized boolean hasSTRPrintWriter() {
        return strPrintWriter != null;
    }

    public static synchronized File getSTRFile() {
        if (strFile == null) {
            // user.dir is read only once; a later change to it does not move the file.
            strFile = new File(System.getProperty("user.dir"), STR_FILE_NAME);
        }
        return strFile;
    }

    public static String getSTRPath() {
        return getSTRFile().getAbsolutePath();
    }

    /**
     * Appends a recorded command (or comment) to the STR file. Null or empty text writes nothing.
     */
    public static synchronized void log(CharSequence text) {
        if (text == null || text.length() == 0 || !isSTREnabled()) {
            return;
        }
        String line = text.toString();
        strPrintWriter.println(line);
        String name = line.trim();
        // Comment lines are written but not counted. For "click(okButton)" the count goes to
        // "click". A line with no parenthesis, or one starting with it, is counted under its whole
        // trimmed text.
        if (!name.startsWith("//")) {
            int paren = name.indexOf('(');
            if (paren > 0) {
                name = name.substring(0, paren).trim();
            }
            Integer count = resourcesInvoked.get(name);
            resourcesInvoked.put(name, count == null ? 1 : count + 1);
        }
    }

    /**
     * Same as log(text); the two flags of the callers' form change nothing here.
     */
    public static void log(CharSequence text, boolean flag1, boolean flag2) {
        log(text);
    }

    /**
     * Hands the component the runnable that records its current robot command.
     */
    public static void registerComponent(final STRComponent component) {
        // The runnable checks recording when it runs, not when it is registered, so components
        // registered early still record once the file is open.
        component.initSTRComponentListener(() -> {
            if (isSTREnabled()) {
                log(HRobotUtils.constructRobotCommand(component, null, true));
            }
        });
    }

    /**
     * Runs a recording runnable when recording is on, now or, with later set, on the event thread
     * after the events pending there.
     */
    public static void processSTREvent(Runnable runnable, boolean later) {
        if (runnable == null || !isSTREnabled()) {
            return;
        }
        if (later) {
            // Runs after the events already queued, so the command is built from the component's
            // state once they have taken effect.
            SwingUtilities.invokeLater(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Records the pending action of the component that owns the focus, if it is recorded at all,
     * before the action that is about to happen.
     */
    public static void processFocusOwner() {
        if (!isSTREnabled()) {
            return;
        }
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Climbs from the focus owner to the nearest ancestor that is an STRComponent; with none,
        // nothing is logged.
        while (owner != null && !(owner instanceof STRComponent)) {
            owner = owner.getParent();
        }
        if (owner != null) {
            log(HRobotUtils.constructRobotCommand((STRComponent) owner, null, true));
        }
    }

    /**
     * How many times each recorded command was written, by command name.
     */
    public static synchronized Map<String, Integer> getAllResourcesInvoked() {
        // A copy, so callers can neither change the counts nor see later updates.
        return new TreeMap<String, Integer>(resourcesInvoked);
    }

    /**
     * Starts the STR file over: empties it and, with resetCounts, the command counts too.
     */
    public static synchronized void reset(boolean resetCounts) {
        // The file is deleted and then reopened only if it was open before, which leaves a new
        // empty file for the rest of the session.
        boolean open = strPrintWriter != null;
        cleanup(true);
        if (resetCounts) {
            resourcesInvoked.clear();
        }
        if (open) {
            initSTRRecorder();
        }
    }

    /**
     * Closes the STR file, and deletes it when deleteFile is set.
     */
    public static synchronized void cleanup(boolean deleteFile) {
        if (strPrintWriter != null) {
            strPrintWriter.close();
            strPrintWriter = null;
        }
        if (deleteFile) {
            // Deletes the file whether or not it was open; the result of delete is not checked.
            getSTRFile().delete();
        }
    }

    /**
     * The STR log of this session.
     */
    public static String getSTRLog(boolean skipComments) {
        return getSTRLog(getSTRFile(), skipComments);
    }

    /**
     * The text of an STR file, without its comment lines when skipComments is set; empty when the
     * file cannot be read.
     */
    public static String getSTRLog(File file, boolean skipComments) {
        // Flushes under the class lock so that lines still buffered are on disk before the file is
        // read.
        synchronized (HSTRUtils.class) {
            if (strPrintWriter != null) {
                strPrintWriter.flush();
            }
        }
        StringBuilder text = new StringBuilder();
        try {
            // Read in the platform default charset, the same one FileWriter used to write it.
            for (String line : Files.readAllLines(file.toPath(), Charset.defaultCharset())) {
                if (skipComments && line.trim().startsWith("//")) {
                    continue;
                }
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // no log to show
        }
        return text.toString();
    }

    /**
     * Prints the STR log to the standard output when dump is set.
     */
    public static void dumpSTRLog(boolean dump, boolean skipComments, boolean withHeader) {
        if (!dump) {
            return;
        }
        if (withHeader) {
            // The header is itself written as a comment line, so the printed output can be read
            // back like the STR file.
            System.out.println("// STR log: " + getSTRPath());
        }
        System.out.print(getSTRLog(skipComments));
    }
}
