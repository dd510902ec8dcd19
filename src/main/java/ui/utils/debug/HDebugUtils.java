/*
 * Collects, records and packages diagnostics for unexpected exceptions. Exceptions enter through
 * the debug overloads and reach _debug, which goes through these steps: it skips known Swing/AWT
 * noise (isKnownIgnorableException), may capture jstack/pstack output, handles low memory, writes
 * a report to the HSTRUtils log via logExceptionReport, dumps the stack trace into a per-process
 * debug file, and notifies registered listeners. All of this works on shared static state: the
 * lazily opened debug writer and its open-attempt flag, the exception counter, the encountered
 * flag, the listener list and the stack thread. File names are built from the app prefix and PID,
 * and getAllDebugAndLogFiles and zipAllDebugAndLogFiles gather and archive those files at the end
 * of a run.
 */
package ui.utils.debug;

import de.concept.nlview.NlviewException;

import java.awt.Desktop;
import java.awt.IllegalComponentStateException;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivilegedActionException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.EnvUtils;
import ui.data.common.ProjectSettings;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HSwingWorker;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.AppRuntimeException;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.system.memory.HMemoryUtils;
import ui.utils.TimeUtils;

public class HDebugUtils
{
    /**
     * Set to true on the first call to ensureDebugWriterOpen, before the file is opened. A failed
     * open is therefore never retried, and a writer closed later by cleanup or
     * zipAllDebugAndLogFiles is never reopened.
     */
    private static boolean  debugWriterOpenAttempted = false;
    /**
     * Writer on the per-process debug file. It can be null even after ensureDebugWriterOpen
     * returns true, because the open may have been attempted and then closed. Every writer path
     * therefore also tests for null.
     */
    protected static PrintWriter ms_debugWriter = null;
    /**
     * Counts the exceptions that reach the reporting step of _debug. The counter is incremented
     * before it is compared, so the 131st exception and every later one return before the report,
     * the file dump and the listener calls.
     */
    protected static int     ms_exceptionsCounter = 0;
    private static final int MAX_LOGGED_EXCEPTIONS = 130;
    /**
     * Raw list of ExceptionListener objects. Duplicates are kept, so a listener registered twice
     * is called twice. cleanup sets the list to null, and from then on registration silently does
     * nothing.
     */
    private static List      exceptionListeners = new ArrayList(5);
    /**
     * Set by _debug for reportable exceptions and for low-memory cases. It is read by
     * cleanupDebugAndLogFiles to decide whether files are zipped at exit.
     */
    private static boolean   exceptionEncountered = false;
    private static final int MAX_STACK_TRACE_CHARS = 20000;

    /**
     * Computed once, when the class is initialised. If env utils or a PID are not available at
     * that moment, the name has no PID part. With prefix "app" and PID 4242 it is
     * "app_pid4242.debug"; without a PID it is "app.debug".
     */
    private static String debugFileName = HDebugUtils.getDebugFileName ("debug", true);

    /**
     * The single background capture thread. execJstackPstackInWorkerThread starts a new one only
     * while this field is null, and initStackThread replaces it unconditionally.
     */
    static HSwingWorker stackThread;

    private final static int STACK_TIMEOUT_MS = 15000;

    private final static int STACK_POLL_MS = 200;


    /**
     * Synchronized on the class, like _debug, so a listener added from another thread waits until
     * any notification loop has finished.
     */
    public static synchronized void registerExceptionListener (ExceptionListener eListener)
    {
        if (HDebugUtils.exceptionListeners != null)
            HDebugUtils.exceptionListeners.add (eListener);
    }


    public static void claim (boolean claimValid)
    {
        // Passing no message produces the bare text "Assertion Failed".
        claim (claimValid, null);
    }


    /**
     * On a false claim the text becomes "Assertion Failed: <msg>" and goes to throwException. With
     * assertions enabled the caller gets an AssertionError; otherwise the failure is only logged
     * and execution continues.
     */
    public static void claim (boolean claimValid, String errorMsg)
    {
        if (!claimValid)
        {
            String exceptionStr = "Assertion Failed";
            if (errorMsg != null)
                exceptionStr += ": " + errorMsg;
            throwException (exceptionStr);
        }
    }


    /**
     * Closes the writer, drops all listeners and then calls HCindyUtils.cleanup. If the writer had
     * never been opened, a later debug call would open the file again, and PrintWriter(File)
     * truncates the file.
     */
    public static void cleanup ()
    {
        if (ms_debugWriter != null)
        {
            ms_debugWriter.flush();
            ms_debugWriter.close();
        }
        HDebugUtils.ms_debugWriter = null;

        if (HDebugUtils.exceptionListeners != null)
            HDebugUtils.exceptionListeners.clear();
        HDebugUtils.exceptionListeners = null;

        HCindyUtils.cleanup();
    }


    /**
     * Builds the name with getDebugFileName. For example, suffix "zip" with a PID gives
     * "<prefix>_pid<pid>.zip", which is then resolved through HFileUtils.getCanonicalFile.
     */
    public static File constructDebugOrLogFile (String suffix, boolean usePid)
    {
        String fileName = HDebugUtils.getDebugFileName (suffix, usePid);
        return HFileUtils.getCanonicalFile (fileName);
    }


    /**
     * Copies the SDX workspace log to "sdx_pid<pid>.log". It returns null if env utils are
     * missing, if the location string is not valid, or if the file does not exist. A failed copy
     * is swallowed and also gives null.
     */
    public static File copySDXWorkspaceLogFileLocation ()
    {
        if (HSystem.getPAEnvUtils() != null && 
            Strings.isValid (HSystem.getPAEnvUtils().getSDXWorkspaceLogFileLocation()))
        {
            File workspaceLogFile = new File (HSystem.getPAEnvUtils().getSDXWorkspaceLogFileLocation());
            if (workspaceLogFile.exists())
            {
                File copiedLogFile = null;
                try
                {
                    copiedLogFile = HFileUtils.copyFile (workspaceLogFile, 
                        HFileUtils.getCanonicalFile (getSDXWorkspaceLogFileName()));
                }
                catch (Exception e)
                {
                }
                
                return copiedLogFile;
            }
            else
                return null;
        }
        else
            return null;
    }


    /**
     * Builds the '#'-prefixed report header used by logExceptionReport. The separator line is one
     * '#' followed by 74 dashes, 75 characters in all. The lines come in this order: version,
     * build, IP build, time, PID, OS, user and the three support lines. writeExceptionHeader
     * prints the same content with user before OS.
     */
    public static StringBuilder createExceptionHeader (String fileOrLogString)
    {
        char[] chars = new char [75];
        Arrays.fill (chars, '-');
        chars[0] = '#';
        String sepLine = new String (chars);

        // Reads the field directly instead of going through an accessor. When it is null, the
        // version lines keep only their prefix and the PID comes from HUtils.getProcessId.
        EnvUtils envUtils = HSystem.ms_envUtils;
        
        String verLine = "# Acme " + ((envUtils != null && Strings.isValid (envUtils.getFullProductVersionStr())) ? envUtils.getFullProductVersionStr() : "");
        String buildLine = "# " + ((envUtils != null && Strings.isValid (envUtils.getFullBuildStr())) ? envUtils.getFullBuildStr() : "");
        String ipBuildLine = "# " + ((envUtils != null && Strings.isValid (envUtils.getFullIPBuildStr())) ? envUtils.getFullIPBuildStr() : "");
        String currentTimeLine = "# Current time: " + TimeUtils.getCurrentTimePretty();
        String processIDLine = "# Process ID (PID): " + ((envUtils != null) ? envUtils.getPid() : HUtils.getProcessId());
        String userNameLine = "# User: " + System.getProperty ("user.name");
        String osNameOrOSVersionLine = "# OS: " + HSystem.getOSNameVerbose();
        String troubleLine = "# This " + fileOrLogString + 
            " is an indication that an internal application error occurred.";
        String troubleLine2 = "# This information is useful for debugging. Please open a case with Acme.";
        String troubleLine3 = "# Technical Support with this file and a testcase attached.";
        
        StringBuilder sb = new StringBuilder (300);
        sb.append (sepLine);
        
        Strings.appendNewLine (sb);
        if (Strings.isValid (verLine))
        {
            sb.append (verLine);
            Strings.appendNewLine (sb);
        }

        if (Strings.isValid (buildLine))
        {
            sb.append (buildLine);
            Strings.appendNewLine (sb);
        }

        if (Strings.isValid (ipBuildLine))
        {
            sb.append (ipBuildLine);
            Strings.appendNewLine (sb);
        }

        sb.append (currentTimeLine);
        Strings.appendNewLine (sb);

        sb.append (processIDLine);
        Strings.appendNewLine (sb);

        sb.append (osNameOrOSVersionLine);
        Strings.appendNewLine (sb);

        sb.append (userNameLine);
        Strings.appendNewLine (sb);

        sb.append ("#");
        Strings.appendNewLine (sb);
        sb.append (troubleLine);
        Strings.appendNewLine (sb);
        sb.append (troubleLine2);
        Strings.appendNewLine (sb);
        sb.append (troubleLine3);
        Strings.appendNewLine (sb);

        sb.append (sepLine);
        Strings.appendNewLine (sb);
        return sb;
    }


    /**
     * Returns e.toString(). When addGoTo is set and the exception is not ignorable, it also
     * appends the path of the debug file, e.g. "java.lang.IllegalStateException: x (See
     * <workingDir>/app_pid4242.debug)". logExceptionReport calls this with addGoTo=false for
     * ignorable exceptions, which keeps isKnownIgnorableException from re-entering itself.
     */
    public static String createExceptionOneLiner (Exception e, boolean addGoTo)
    {
        String exStr = e.toString();
        String logFileLine = exStr;
        if (addGoTo)
        {
            if (!isKnownIgnorableException (e))
            {
                String logFilePath = HFileUtils.getOSIndependentPath
                    (HSystem.getWorkingDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + 
                    HDebugUtils.debugFileName);
                logFileLine += " (See " + logFilePath + ")";
            }
        }
        return logFileLine;
    }


    public static synchronized void debug (Exception e)
    {
        // Synchronizing here and in _debug, which is re-entrant on the same class lock, serialises
        // whole exception reports across threads.
        HDebugUtils._debug (e);
    }


    /**
     * With licensedOnly set, the exception is dropped entirely unless the debug license check
     * passes.
     */
    public static synchronized void debug (Exception e, boolean licensedOnly)
    {
        if (licensedOnly)
            if (!HSystem.isDebugLicensed())
                return;
        
        HDebugUtils._debug (e);
    }


    public static synchronized void debug (String msg)
    {
        HDebugUtils.debug (msg, false);
    }


    /**
     * The first call opens the debug file and writes its header. Each message is flushed at once
     * so it is on disk even if the process ends abruptly. The timestamp, if requested, goes on its
     * own line before the message.
     */
    public static synchronized void debug (String msg, boolean includeTimeStamp)
    {
        if (!HDebugUtils.ensureDebugWriterOpen() || ms_debugWriter == null)
            return;

        if (includeTimeStamp)
        {
            String currTimePretty = TimeUtils.getCurrentTimePretty();
            ms_debugWriter.println (currTimePretty);
        }
        ms_debugWriter.println (msg);
        ms_debugWriter.flush();
    }


    public static synchronized void debug (String msg, boolean includeTimeStamp, boolean turn_off_assertion)     
    {
        if (!HDebugUtils.ensureDebugWriterOpen() || ms_debugWriter == null)
            return;

        if (includeTimeStamp)
        {
            String currTimePretty = TimeUtils.getCurrentTimePretty();
            ms_debugWriter.println (currTimePretty);
        }
        ms_debugWriter.println (msg);
        ms_debugWriter.flush();
    }


    /**
     * Not synchronized itself, but it ends in the synchronized overload. The elapsed time is read
     * twice, so the printed value can be slightly above the one compared. For example, if 2.5 s
     * have passed and minRuntimeSec is 1.0, it writes "msg: 2.5s"; at 0.4 s it writes nothing.
     */
    public static void debug (String msg, long startTimeMs, float minRuntimeSec, boolean licensedOnly)
    {
        if (licensedOnly)
            if (!HSystem.isDebugLicensed())
                return;
        
        if (TimeUtils.getTimeDiffInSeconds (startTimeMs) < minRuntimeSec)
            return;
        
        HDebugUtils.debug (msg + ": " + Float.toString (TimeUtils.getTimeDiffInSeconds (startTimeMs)) + "s", false);
    }
    
    
    /**
     * A non-Exception Throwable, such as an Error, is wrapped with itself as the cause. This lets
     * _debug's check getCause() instanceof OutOfMemoryError see an OutOfMemoryError passed in
     * directly.
     */
    public static synchronized void debug (Throwable e)
    {
        if (e instanceof Exception)
            HDebugUtils._debug ((Exception) e);
        else
            HDebugUtils._debug (new Exception (e.toString(), e));
    }
    
    
    /**
     * Goes to both standard error and the debug file, without a timestamp.
     */
    public static void err (String errMsg)
    {
        System.err.println (errMsg);
        HDebugUtils.debug (errMsg, false);
    }


    /**
     * When the PID is unknown, both default names are null and the overload below returns
     * immediately.
     */
    public static void execJstackAndPstack (boolean append)
    {
        String jstackCanonical = HDebugUtils.getJstackFileName();
        String pstackCanonical = HDebugUtils.getPstackFileName();
        HDebugUtils.execJstackAndPstack (jstackCanonical, pstackCanonical, append);
    }


    /**
     * Runs the external jstack and pstack tools against this process, one after the other, and
     * blocks the caller until both finish. Output is written only when it is non-empty; append
     * chooses between extending and replacing each file. Any exception ends the capture silently.
     */
    public static void execJstackAndPstack (String canonicalJstackFile, String canonicalPstackFile, boolean append)
    {
        if (!Strings.isValid (canonicalJstackFile) && !Strings.isValid (canonicalPstackFile))
            return;

        // Prepare files first.
        String pstackFilePath = canonicalPstackFile;
        File jstackFile = HFileUtils.getCanonicalFile (canonicalJstackFile);
        File pstackFile = HFileUtils.getCanonicalFile (pstackFilePath);

        // Do processes.
        try
        {
            // Checked before each tool so that no external process is started while the
            // application is shutting down.
            if (HSystem.isShutdown())
                return;
            
            int pid = HSystem.getPid();
            if (pid == -1)
                return;

            // If the resolved file is null, that tool is skipped and the other can still run.
            if (jstackFile != null)
            {
                Process proc = Runtime.getRuntime().exec ("jstack -l " + pid);
                StringBuilder output = HUtils.getProcessOutput (proc);
                proc.waitFor();

                String outputStr = output.toString();
                if (!Strings.isEmpty (outputStr))
                {
                    HFileUtils.writeStringToFile (jstackFile, outputStr, append);
                }
            }

            if (HSystem.isShutdown())
                return;

            // The PID is read again because shutdown or reinitialisation may have happened while
            // jstack was running.
            pid = HSystem.getPid();
            if (pid == -1)
                return;
                    
            if (pstackFile != null)
            {
                Process proc = Runtime.getRuntime().exec ("pstack " + pid);
                StringBuilder output = HUtils.getProcessOutput (proc);
                proc.waitFor();

                String outputStr = output.toString();
                if (!Strings.isEmpty (outputStr))
                {
                    HFileUtils.writeStringToFile (pstackFile, outputStr, append);
                }
            }
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Dereferences a null string, so a NullPointerException propagates to the caller and
     * HSystem.out is never reached.
     */
    public static void forceException ()
    {
        String str = null;
        HSystem.out (Integer.toString (str.length()));
    }


    /**
     * Returns the files to archive, in this order: working-directory files matching "pid<pid>",
     * then the log and journal, then jstack and pstack output, then user preferences. If none of
     * the first group exists, an empty list is returned and the later files are not considered. An
     * unknown PID also gives an empty list.
     */
    public static List getAllDebugAndLogFiles()
    {
        int pid = HSystem.getPid();
        if (pid == -1)
            return new ArrayList();

        // Debug file.
        String workingDir = new File (".").getAbsolutePath();
        List debugFiles = HFileUtils.getAllFilesMatchingPattern (workingDir, 
            "pid" + Integer.toString (pid));
        if (!HCollectionUtils.isValid (debugFiles))
            debugFiles = new ArrayList();

        // Log files.
        String logFilePath = HSystem.getLogFilePath();
        String journalFilePath = HSystem.getJournalFilePath();
        File logFile = (Strings.isValid (logFilePath)) ? new File (logFilePath) : null;
        File journalFile = (Strings.isValid (journalFilePath)) ? new File (journalFilePath) : null;
        if (HFileUtils.existsAndReadable (logFile))
            debugFiles.add (logFile);
        if (HFileUtils.existsAndReadable (journalFile))
            debugFiles.add (journalFile);

        // This return ensures the stack dumps and preferences are never archived alone.
        if (!HCollectionUtils.isValid (debugFiles))
            return new ArrayList();

        // jstack & pstack.
        String jstackFilePath = HDebugUtils.getJstackFileName();
        File jstackFile = HFileUtils.getCanonicalFile (jstackFilePath);
        if (HFileUtils.existsAndReadable (jstackFile))
            debugFiles.add (jstackFile);
        String pstackFilePath = HDebugUtils.getPstackFileName();
        File pstackFile = HFileUtils.getCanonicalFile (pstackFilePath);
        if (HFileUtils.existsAndReadable (pstackFile))
            debugFiles.add (pstackFile);

        // Custom preferences.
        String userPrefsFilePath = HSystem.getUserPreferencesFilePath();
        File userPrefsFile = new File (userPrefsFilePath);
        if (HFileUtils.existsAndReadable (userPrefsFile))
            debugFiles.add (userPrefsFile);

        return debugFiles;
    }


    /**
     * Parses the text after "Current time: " in a header line. It returns null if the marker is
     * missing or parsing fails. Empty text or the word "today" gives the current time.
     */
    public static Date getDateFromCurrentTimeStr (String debugLogLine)
    {
        if (!Strings.isValid (debugLogLine) || !debugLogLine.contains ("Current time: "))
            return null;

        String startStr = "Current time: ";
        String currTimeStr = debugLogLine.substring (debugLogLine.indexOf (startStr) + 
            startStr.length()).trim();
        if (!Strings.isValid (currTimeStr) || currTimeStr.equals ("today"))
            return new Date();

        // Expects month/day/two-digit year, a 24-hour time, an AM/PM marker and a zone name.
        // SimpleDateFormat.parse reads from the start of the text and does not need to consume all
        // of it.
        DateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss a zz");
        Date currTimeDate = null;
        try
        {
            currTimeDate = sdf.parse (currTimeStr);
        }
        catch (Exception e)
        {
        }

        return currTimeDate;
    }


    /**
     * Builds the base file name from the app prefix. With prefix "app", subType "debug" and PID
     * 4242 it gives "app_pid4242.debug". Without usePID, without env utils, or with PID -1 it
     * gives "app.debug". A null subType drops the extension, for example "app_pid4242" or just
     * "app".
     */
    public static String getDebugFileName (String subType, boolean usePID)
    {
        String fileName = null;
        String appName = HSystem.getAppPrefix();
        if (usePID && HSystem.hasEnvUtils())
        {
            int processID = HSystem.getPid();
            if (processID == -1)
            {
                if (subType != null)
                    fileName = appName + "." + subType;
                else
                    fileName = appName;
            }
            else
            {
                appName += ("_pid" + processID);
                if (subType != null)
                    fileName = appName + "." + subType;
                else
                    fileName = appName;
            }
        }
        else
        {
            if (subType != null)
                fileName = appName + "." + subType;
            else
                fileName = appName;
        }
        return fileName;
    }


    /**
     * Renders the trace the way printStackTrace does, but with "<br>" line breaks and four &nbsp;
     * entities as indentation, which makes it usable in HTML labels or dialogs. For each cause,
     * only the frames not shared with the enclosing trace are listed, followed by a count of the
     * shared ones.
     */
    public static String getHTMLStackTrace (Exception e)
    {
        StringBuilder sb = new StringBuilder();
        sb.append (e).append ("<br>");

        String TAB_STR = "&nbsp;&nbsp;&nbsp;&nbsp;";
        String indentString = TAB_STR + "at ";
        StackTraceElement[] trace = e.getStackTrace ();
        if (trace != null && trace.length > 0)
        {
            for (StackTraceElement traceElement : trace)
            {
                sb.append (indentString);
                sb.append (traceElement);
                sb.append ("<br>");
            }
        }

        for (Throwable ourCause = e.getCause(); ourCause != null; ourCause = ourCause.getCause())
        {
            // Print our stack trace
            StackTraceElement[] causedTrace = trace;
            trace = ourCause.getStackTrace();
            // Walks both traces from the outermost frame inward while frames are equal. For
            // example, a cause with 10 frames whose last 6 match the enclosing trace ends with
            // m=3, so 4 frames are printed and framesInCommon is 6.
            int m = trace.length - 1, n = causedTrace.length - 1;
            while (m >= 0 && n >= 0 && trace[m].equals (causedTrace[n]))
            {
                m--; n--;
            }
            int framesInCommon = trace.length - 1 - m;
            sb.append ("Caused by: ");
            sb.append (ourCause);
            sb.append ("<br>");
            for (int i = 0; i <= m; i++)
                sb.append (indentString).append (trace[i]).append ("<br>");
            if (framesInCommon != 0)
            {
                sb.append ("<br>").append ("<br>").append ("<br>").append (
                    "<br>");
                sb.append ("...").append (framesInCommon).append (" more").append ("<br>");
            }
        }
        return sb.toString();
    }


    /**
     * Gives "<prefix>_pid<pid>.jstack", or null when the PID is unknown. Unlike getDebugFileName,
     * it does not check for env utils.
     */
    public static String getJstackFileName()
    {
        String jstackFileName = null;
        String appName = HSystem.getAppPrefix();
        int processID = HSystem.getPid();
        if (processID != -1)
            jstackFileName = appName + "_pid" + processID + ".jstack";
        return jstackFileName;
    }


    /**
     * Plain-text trace: class name, localized message, then each frame indented by three spaces.
     * The full cause chain is appended recursively after the text "caused by", and shared frames
     * are not trimmed as they are in getHTMLStackTrace.
     */
    public static String getPrettyStackTrace (Throwable e)
    {
        String newline = System.lineSeparator();
        StringBuilder sb = new StringBuilder();

        sb.append (e.getClass ().getName ());
        sb.append (": ");
        sb.append (e.getLocalizedMessage ());
        sb.append (newline);

        StackTraceElement[] stackTrace = e.getStackTrace ();
        for (StackTraceElement ste : stackTrace)
        {
            sb.append ("   ");
            sb.append ("at");
            sb.append (" ");
            sb.append (ste);
            sb.append (newline);
        }

        Throwable cause = e.getCause ();
        if (null != cause)
        {
            String causeAsString = getPrettyStackTrace (cause);
            sb.append ("caused by");
            sb.append (causeAsString);
        }

        String result = sb.toString ();
        return result;
    }


    /**
     * Gives "<prefix>_pid<pid>.pstack", or null when the PID is unknown. It is paired with
     * getJstackFileName by execJstackAndPstack and getAllDebugAndLogFiles.
     */
    public static String getPstackFileName()
    {
        String pstackFileName = null;
        String appName = HSystem.getAppPrefix();
        int processID = HSystem.getPid();
        if (processID != -1)
            pstackFileName = appName + "_pid" + processID + ".pstack";
        return pstackFileName;
    }


    /**
     * Uses the fixed prefix "sdx" rather than the app prefix, e.g. "sdx_pid4242.log". It returns
     * null when the PID is unknown.
     */
    public static String getSDXWorkspaceLogFileName()
    {
        String sdxWorkspaceLogFileName = null;
        String appName = "sdx";
        int processID = HSystem.getPid();
        if (processID != -1)
            sdxWorkspaceLogFileName = appName + "_pid" + processID + ".log";
        return sdxWorkspaceLogFileName;
    }


    /**
     * Snapshots every live thread through Thread.getAllStackTraces. The "app//" prefix that
     * StackTraceElement.toString adds for frames from the application class loader is removed.
     * _debug logs this output when an exception is caused by OutOfMemoryError.
     */
    public static String getStackOfAllThreads()
    {
        StringBuilder sb = new StringBuilder();
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet())
        {
            sb.append ("\nThread: " + entry.getKey().getName() + "\n");
            StackTraceElement[] stackTrace = entry.getValue();
            for (StackTraceElement element : stackTrace)
            {
                String elementStr = element.toString();
                if (elementStr.startsWith ("app//"))
                    elementStr = elementStr.substring (5);
                sb.append ("\tat " + elementStr + "\n");
            }
        }
        return sb.toString();
    }


    /**
     * Captures printStackTrace output, including causes, into a string through a StringWriter.
     * Overload resolution picks this version for Exception arguments; the output is the same as
     * the Throwable version.
     */
    public static String getStackTraceAsString (Exception e)
    {
        StringBuilder sb = null;

        StringWriter writer = new StringWriter (4096);
        PrintWriter printWriter = new PrintWriter (writer, true);
        e.printStackTrace (printWriter);
        printWriter.flush();
        writer.flush();
        sb = new StringBuilder (writer.toString());

        return sb.toString();
    }


    public static String getStackTraceAsString (Throwable e)
    {
        StringBuilder sb = null;

        StringWriter writer = new StringWriter (4096);
        PrintWriter printWriter = new PrintWriter (writer, true);
        e.printStackTrace (printWriter);
        printWriter.flush();
        writer.flush();
        sb = new StringBuilder (writer.toString ());

        return sb.toString ();
    }


    /**
     * Returns the last space-separated token of the time text, e.g. "PST" from a line ending in
     * "AM PST". If the text ends in a numeric token, such as a year, the token before it is
     * returned. A missing marker gives null, and empty text or "today" gives "PST".
     */
    public static String getTimezoneFromCurrentTimeStr (String debugLogLine)
    {
        if (!Strings.isValid (debugLogLine) || !debugLogLine.contains ("Current time: "))
            return null;

        String startStr = "Current time: ";
        String currTimeStr = debugLogLine.substring (debugLogLine.indexOf (startStr) + 
            startStr.length()).trim();
        if (!Strings.isValid (currTimeStr) || currTimeStr.equals ("today"))
            return "PST";

        String timeZone = currTimeStr.substring (currTimeStr.lastIndexOf (' ') + 1);
        if (!Strings.isNumeric (timeZone))
            return timeZone;
        else
        {
            ArrayList tokens = Strings.tokenizeString (currTimeStr, " ");
            return (String) tokens.get (tokens.size() - 2);
        }
    }


    public static boolean hasExceptionEncountered ()
    {
        return exceptionEncountered;
    }


    public static void resetExceptionEncounteredFlag ()
    {
        HDebugUtils.setHasExceptionEncountered (false);
    }


    /**
     * On non-Windows systems, installs a JStackThread at minimum priority. Because the field is
     * then non-null, execJstackPstackInWorkerThread will not start its own thread afterwards.
     */
    public static synchronized void initStackThread()
    {
        if (HSystem.isWindows())
            return;

        HDebugUtils.stackThread = new JStackThread ("GUI Regressions JStack & PStack Thread");
        HDebugUtils.stackThread.start (Thread.MIN_PRIORITY);
    }


    /**
     * Called from _debug for reportable exceptions; it does nothing on Windows. It suspends events
     * through EventSuspender before either path. In SDX mode it captures synchronously and
     * overwrites the files; otherwise it starts a capture thread only if none exists yet.
     */
    public static synchronized void execJstackPstackInWorkerThread()
    {
        if (HSystem.isWindows())
            return;

        EventSuspender.setSuspended (true);
        if (HSystem.isSDXMode())
        {
            // Run synchronously in SDX mode.
            HDebugUtils.execJstackAndPstack (HDebugUtils.getJstackFileName(), 
                HDebugUtils.getPstackFileName(), false);
            return;
        }

        if (HDebugUtils.stackThread != null)
            return;

        HDebugUtils.stackThread = new JStackAfterIEThread ("JStack & PStack after IE");
        HDebugUtils.stackThread.start (Thread.MIN_PRIORITY);
    }


    /**
     * Prints only the frames, one per HSystem.out call, with no message and no causes.
     */
    public static void printCompleteStackTrace (Throwable e)
    {
        StackTraceElement[] trace = e.getStackTrace ();
        for (StackTraceElement entry: trace)
            HSystem.out (entry);
    }


    public static void setHasExceptionEncountered (boolean value)
    {
        HDebugUtils.exceptionEncountered = value;
    }


    /**
     * splitToken is a regular expression, as String.split requires. For example, "\n" gives one
     * element per line, and trailing empty strings are dropped.
     */
    public static String[] splitStackTrace (Throwable t, String splitToken)
    {
        StringWriter sw = new StringWriter ();
        PrintWriter pw = new PrintWriter (sw);
        t.printStackTrace (pw);
        return sw.toString ().split (splitToken);
    }


    /**
     * With assertions enabled, the assert throws AssertionError(msg) and the next statement never
     * runs. Without them, the message goes through the full debug pipeline as an
     * AppRuntimeException.
     */
    public static void throwException (String msg)
    {
        assert (false) : msg;
        
        // Handles the case where assertions are not enabled (i.e., released versions).
        HDebugUtils.debug (new AppRuntimeException (msg));
    }


    public static String toString (Throwable e)
    {
        return HDebugUtils.getStackTraceAsString (e);
    }



    /**
     * A plain-text variant of the header: CRLF line endings, no '#' prefixes, and an optional
     * application-specific line after the file or log label. Unlike the '#' headers, it uses the
     * HSystem.getEnvUtils and HSystem.getUserName accessors.
     */
    public static String generateExceptionHeader (String fileOrLogString, String appSpecificFileDetails)
    {
        EnvUtils envUtils = HSystem.getEnvUtils();

        StringBuilder sb = new StringBuilder();

        sb.append ("Acme " + ((envUtils != null) ? envUtils.getFullProductVersionStr() : "") + "\r\n");
        sb.append (fileOrLogString + "\r\n");
        if (Strings.isValid (appSpecificFileDetails))
            sb.append (appSpecificFileDetails + "\r\n");
        sb.append ("Current time: " + TimeUtils.getCurrentTimePretty() + "\r\n");
        sb.append ("Process ID (PID): " + ((envUtils != null) ? envUtils.getPid() : HUtils.getProcessId()) + "\r\n");
        sb.append ("User: " + HSystem.getUserName() + "\r\n");
        sb.append ("OS: " + HSystem.getOSNameVerbose() + "\r\n");
        sb.append ("\r\n");
        sb.append ("This report is an indication that an internal application error occurred.\r\n");
        sb.append ("This information is useful for debugging. Please open a case with Acme.\r\n");
        sb.append ("Technical Support with this file and a testcase attached.\r\n");

        return sb.toString();
    }


    /**
     * Writes the same lines as createExceptionHeader directly to a writer and flushes it.
     * ensureDebugWriterOpen calls it once, so every debug file begins with this header.
     */
    public static void writeExceptionHeader (PrintWriter out, String fileOrLogString)
    {
        char[] chars = new char [75];
        Arrays.fill (chars, '-');
        chars[0] = '#';
        String sepLine = new String (chars);

        EnvUtils envUtils = HSystem.ms_envUtils;
        
        String verLine = "# Acme " + ((envUtils != null && Strings.isValid (envUtils.getFullProductVersionStr())) ? envUtils.getFullProductVersionStr() : "");
        String buildLine = "# " + ((envUtils != null && Strings.isValid (envUtils.getFullBuildStr())) ? envUtils.getFullBuildStr() : "");
        String ipBuildLine = "# " + ((envUtils != null && Strings.isValid (envUtils.getFullIPBuildStr())) ? envUtils.getFullIPBuildStr() : "");
        String currentTimeLine = "# Current time: " + TimeUtils.getCurrentTimePretty();
        String processIDLine = "# Process ID (PID): " + ((envUtils != null) ? envUtils.getPid() : HUtils.getProcessId());
        String userNameLine = "# User: " + System.getProperty ("user.name");
        String osNameOrOSVersionLine = "# OS: " + HSystem.getOSNameVerbose();
        String troubleLine = "# This " + fileOrLogString + 
            " is an indication that an internal application error occurred.";
        String troubleLine2 = "# This information is useful for debugging. Please open a case with Acme.";
        String troubleLine3 = "# Technical Support with this file and a testcase attached.";
        
        out.println (sepLine);
        
        if (Strings.isValid (verLine))
            out.println (verLine);

        if (Strings.isValid (buildLine))
            out.println (buildLine);

        if (Strings.isValid (ipBuildLine))
            out.println (ipBuildLine);

        out.println (currentTimeLine);
        out.println (processIDLine);
        out.println (userNameLine);
        out.println (osNameOrOSVersionLine);
        out.println ("#");
        out.println (troubleLine);
        out.println (troubleLine2);
        out.println (troubleLine3);
        out.println (sepLine);
        
        out.flush();
    }


    /**
     * A zip-and-delete is done only when isRegressionOrRobotMode is false, which in practice means
     * a normal run in which an exception was seen. Runs that are exception-free and not regression
     * or robot runs only call HSTRUtils.cleanup, which is allowed to remove files unless keep-STR
     * is set.
     */
    public static void cleanupDebugAndLogFiles()
    {
        // We will cleanup log and debug files on non-regressions and non-Robot runs
        // and if no exceptions are encountered.
        if (HSystem.isRegressionMode() || HSystem.isRobotRunningMode() || HDebugUtils.hasExceptionEncountered())
        {
            HSTRUtils.cleanup (false);
            if (!HSystem.isRegressionOrRobotMode())
                HDebugUtils.zipAllDebugAndLogFiles (true);
        }
        else
            HSTRUtils.cleanup (!ProjectSettings.isKeepStr());
    }


    /**
     * Synchronized and, in effect, run once per process, because it returns when the zip already
     * exists; it also returns when the PID is unknown. The debug writer is closed first so its
     * content is complete in the archive. Since ensureDebugWriterOpen will not reopen it, later
     * debug text is dropped.
     */
    public static synchronized void zipAllDebugAndLogFiles (boolean cleanup)
    {
        int processID = HSystem.getPid();
        if (processID == -1)
            return;

        File zipFile = HDebugUtils.constructDebugOrLogFile ("zip", true);
        if (HFileUtils.exists (zipFile))
            return;

        if (ms_debugWriter != null)
        {
            ms_debugWriter.flush();
            ms_debugWriter.close();
            ms_debugWriter = null;
        }

        // The zip did not exist yet when this list was built, so it is not in the list and is
        // never deleted below.
        List debugFiles = HDebugUtils.getAllDebugAndLogFiles();
        if (!HCollectionUtils.isValid (debugFiles))
            return;

        // If zipping fails, the method returns before any deletion, so the original files remain.
        try {
            HFileUtils.createZipFile (zipFile.getAbsolutePath(), 
                debugFiles, false);
        }
        catch (Exception e)
        {
            return;
        }

        // Deletes every archived file except user preferences, the log and the journal. This
        // covers the debug file, the stack dumps and any other files matching the PID.
        if (cleanup)
        {
            File userPrefsFile = new File (HSystem.getUserPreferencesFilePath());
            String logFilePath = HSystem.getLogFilePath();
            String journalFilePath = HSystem.getJournalFilePath();
            File logFile = (Strings.isValid (logFilePath)) ? new File (logFilePath) : null;
            File journalFile = (Strings.isValid (journalFilePath)) ? new File (journalFilePath) : null;
            for (File debugFile : (List<File>) debugFiles)
            {
                if (debugFile.equals (userPrefsFile))
                    continue;
                else if (debugFile.equals (logFile))
                    continue;
                else if (debugFile.equals (journalFile))
                    continue;
                debugFile.delete();
            }
        }
    }


    /**
     * Only the first call does any work. The attempted flag is set before opening, so a failure
     * shows the cannot-write message once and is never retried. Opening with PrintWriter(File)
     * truncates any existing file, and the header is written right after. Every later call returns
     * true even if the writer is null, which is why callers check.
     */
    private static synchronized boolean ensureDebugWriterOpen()
    {
        if (HDebugUtils.ms_debugWriter == null && !HDebugUtils.debugWriterOpenAttempted)
        {
            HDebugUtils.debugWriterOpenAttempted = true;
            File debugFile = HFileUtils.getCanonicalFile (HDebugUtils.debugFileName);

            try {
                HDebugUtils.ms_debugWriter = new PrintWriter (debugFile);
            }
            catch (Exception ee)
            {
                // Dump stack trace.
                if (HSystem.isGuiDeveloperMode() || HSystem.isRegressionOrRobotMode() || HSystem.isSDXMode(true))
                    ee.printStackTrace();

                // Notify user.
                HUtils.cantWriteToFileError (debugFile, true);
                return false;
            }

            // Print internal header.
            HDebugUtils.writeExceptionHeader (HDebugUtils.ms_debugWriter, "file");
        }
        return true;
    }


    /**
     * The central handler, synchronized with the public debug methods. The order of steps matters:
     * the low-memory branches return before the ignorable check, the exception may be replaced by
     * an unwrapped or rewrapped one before logging, and the counter limit and the null-writer and
     * regression returns all skip listener notification.
     */
    private static synchronized void _debug (Exception e)
    {
        if (e == null)
            return;

        // Computing this already writes a short report for ignorable exceptions.
        boolean caughtInverted = HDebugUtils.isKnownIgnorableException (e);
        if (!caughtInverted)
        {
            // A full dump of all thread stacks is logged only when the direct cause is an
            // OutOfMemoryError, for example one wrapped by debug(Throwable).
            if (e.getCause() instanceof OutOfMemoryError)
                HSystem.log (HDebugUtils.getStackOfAllThreads());
        }

        // Stack capture is skipped for ignorable exceptions, GUI-sluggish reports,
        // NlviewException, and any exception whose text mentions CommandFailedException, including
        // wrappers. It also needs a debug license or a results-database directory.
        if (!caughtInverted && !HDebugUtils.isSluggishGuiIE (e) && !e.toString().contains ("CommandFailedException") && 
            !(e instanceof NlviewException))
        {
            if (HSystem.isDebugLicensed() || HCindyUtils.hasGuiResultsDatabaseDirectory())
                HDebugUtils.execJstackPstackInWorkerThread();
        }

        if (!caughtInverted && !HDebugUtils.isSluggishGuiIE (e))
        {
            // In regression or robot mode, a reportable exception marks the run as failed with
            // exit code -1 unless the robot rules say to ignore it.
            if (HSystem.isRegressionOrRobotMode() && !HRobotUtils.isIgnoreException (e))
                HSystem.setExitCompletionCode (-1);
        }

        // These two low-memory branches run even for ignorable exceptions. Each writes a report,
        // prints a notice, sets the encountered flag and returns, which skips the counter, the
        // debug-file dump and the listeners.
        if (HMemoryUtils.isOutOfMemory() && !HSystem.isRegressionNonRobotMode())
        {
            HDebugUtils.logExceptionReport (e, true, true);
            HSystem.out (" **** Vivado encountered out-of-memory ****", true);

            HDebugUtils.setHasExceptionEncountered (true);
            return;
        }

        if (HMemoryUtils.checkMemory (true))
        {
            HDebugUtils.logExceptionReport (e, true, true);
            HSystem.out (" **** Vivado encountered out-of-memory ****", true);

            HDebugUtils.setHasExceptionEncountered (true);
            return;
        }

        // A PrivilegedActionException is replaced by its innermost cause when that cause is an
        // Exception. For example, PAE → IOException → FileNotFoundException becomes
        // FileNotFoundException.
        if (e instanceof PrivilegedActionException)
        {
            Throwable cause = e.getCause();
            while (cause != null && cause.getCause() != null)
                cause = cause.getCause();

            if (cause instanceof Exception)
                e = (Exception) cause;
        }

        // A CommandFailedException whose text is empty or contains one of these fragments is
        // rewrapped as an AppRuntimeException carrying its text and full trace. From then on the
        // CommandFailedException checks below no longer apply, so a full stack dump is made and
        // listeners receive the wrapper.
        if (e instanceof CommandFailedException)
        {
            String exStr = e.toString();
            if (exStr.isEmpty() || exStr.contains ("no RTTI data") || exStr.contains ("malloc") || 
                exStr.contains ("lexical") || exStr.contains ("stoi") || 
                exStr.contains ("range_check") || exStr.contains ("basic_ios") || 
                exStr.contains ("mutex") || exStr.contains ("not ready") ||
                exStr.contains ("invalid map<") || exStr.contains ("null") ||
                exStr.contains ("Resource temporarily unavailable") ||
                exStr.contains ("Unknown exception occurred") ||
                exStr.contains ("invalid string position") ||
                exStr.contains ("unknown escape sequence") ||
                exStr.contains ("filesystem") || exStr.contains ("basic_string"))
                e = new AppRuntimeException (e.toString() + " " + HDebugUtils.getStackTraceAsString (e));
        }

        // Ignorable exceptions stop here, having produced only the short report and, if memory is
        // low, the report from the low-memory branches.
        if (caughtInverted)
            return;

        if (!HRobotUtils.isIgnoreException (e) && !HDebugUtils.isSluggishGuiIE (e)) 
            HDebugUtils.setHasExceptionEncountered (true);

        // Limit the number of exceptions dumped.
        HDebugUtils.ms_exceptionsCounter++;
        // Exceptions past the limit still set the encountered flag above but produce no further
        // output.
        if (HDebugUtils.ms_exceptionsCounter > MAX_LOGGED_EXCEPTIONS)
            return;
        // This writes the header, the one-liner and a scheduled backup. It also opens nothing, so
        // the debug file may still be unopened at this point.
        HDebugUtils.logExceptionReport (e, true, true);

        // Make a full stack dump.
        if (!(e instanceof CommandFailedException) || HSystem.isGuiDeveloperMode() || HSystem.isSDXMode(true))
        {
            // A full dump is made for every exception except CommandFailedException, unless in
            // developer or SDX mode. NlviewException skips the file write but can still reach
            // standard error below.
            if (!(e instanceof NlviewException) && HDebugUtils.ensureDebugWriterOpen())
            {
                // The writer can be null after a failed open or after zipAllDebugAndLogFiles.
                // Returning here also skips the listeners and the final exit-code step.
                if (HDebugUtils.ms_debugWriter == null)
                    return;
                
                String currTime = TimeUtils.getCurrentTimePretty();
                if (Strings.isValid (currTime))
                {
                    HDebugUtils.ms_debugWriter.println (currTime);
                    HDebugUtils.ms_debugWriter.flush();
                }

                if (HSystem.isRegressionOrRobotMode())
                {
                    String traceStr = HDebugUtils.getStackTraceAsString (e);
                    // Only regression and robot runs cap the text, to 20000 characters, so the
                    // first 20000 are kept. Normal runs print the full trace below.
                    if (traceStr.length() > HDebugUtils.MAX_STACK_TRACE_CHARS)
                        traceStr = traceStr.substring (0, HDebugUtils.MAX_STACK_TRACE_CHARS);

                    // Regression runs that are not robot runs echo the trace to the console and
                    // the file, then schedule exit(-1) on the event thread unless the GUI is
                    // reported sluggish. The return skips the listeners.
                    if (HSystem.isRegressionNonRobotMode())
                    {
                        // Write to the command line.
                        HSystem.out ("**************************************************************");
                        HSystem.out (traceStr);
                        HSystem.out ("**************************************************************");

                        // The header was written when the debug file was opened.
                        HDebugUtils.ms_debugWriter.print (traceStr);
                        HDebugUtils.ms_debugWriter.println();
                        HDebugUtils.ms_debugWriter.flush();

                        // Terminate right away, unless the GUI thread is sluggish.
                        if (!HDebugUtils.isSluggishGuiIE (e))
                            SwingUtilities.invokeLater (() -> HSystem.exit (-1, true));
                        return;
                    }
                }

                // Otherwise, write the stack trace to the debug file.
                e.printStackTrace (HDebugUtils.ms_debugWriter);
                HDebugUtils.ms_debugWriter.flush();
                HDebugUtils.ms_debugWriter.println();
                HDebugUtils.ms_debugWriter.flush();
            }

            // Developer mode or regressions only.
            if (HSystem.isGuiDeveloperMode() || HSystem.isRegressionOrRobotMode())
                e.printStackTrace();
        }

        // Listeners receive the final exception, which may be the unwrapped or rewrapped one
        // rather than the original.
        if (HCollectionUtils.isValid (HDebugUtils.exceptionListeners))
            for (Object listenerObj : HDebugUtils.exceptionListeners)
                ((ExceptionListener) listenerObj).exceptionCaught (e);

        // Sets the failure code again for the paths that did not return earlier. In SDX mode a
        // screen capture is also taken.
        if (HSystem.isRegressionOrRobotMode())
        {
            if (!HRobotUtils.isIgnoreException (e) && !HDebugUtils.isSluggishGuiIE (e))
            {
                HSystem.setExitCompletionCode (-1);
                if (HSystem.isSDXMode())
                    SwingUtils.takeScreenCapture();
            }
        }
    }


    /**
     * Decides by exception type plus substrings of the full printed trace, causes included, which
     * are matched against known frames from JDK Swing/AWT and third-party UI classes. Every
     * IllegalComponentStateException and every IllegalArgumentException raised inside TimSort
     * matches. The NullPointerException, IndexOutOfBounds, IllegalArgument and NoSuchElement
     * branches come first, so those types never reach the RuntimeException check. On a match, a
     * short report is logged as a side effect.
     */
    private static boolean isKnownIgnorableException (Exception e)
    {
        boolean found = false;
        String exceptionStackStr = HDebugUtils.toString (e);

        if (e instanceof NullPointerException)
        {
            if (exceptionStackStr.contains ("javax.swing.JComponent.repaint") && 
                exceptionStackStr.contains ("java.awt.AWTEventMulticaster.focusLost") && 
                exceptionStackStr.contains ("java.awt.KeyboardFocusManager.redispatchEvent") && 
                exceptionStackStr.contains ("javax.swing.JFileChooser.showDialog"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.JComponent.repaint") && 
                exceptionStackStr.contains ("sun.swing.FilePane"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.BoxLayout.preferredLayoutSize") && 
                exceptionStackStr.contains ("javax.swing.JMenu.setPopupMenuVisible"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.SwingUtilities.updateComponentTreeUI") && 
                exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.DesktopProperty.updateWindowUI") && 
                exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.DesktopProperty.updateAllUIs"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.text.html.HTMLEditorKit") && 
                exceptionStackStr.contains ("javax.swing.text.CompositeView") && 
                exceptionStackStr.contains ("javax.swing.text.FlowView"))
                found = true;
            else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsTableHeaderUI") && 
                exceptionStackStr.contains ("javax.swing.CellRendererPane.paintComponent") && 
                exceptionStackStr.contains ("com.jidesoft.plaf.basic.BasicCellStyleTableHeaderUIDelegate"))
                found = true;
            else if (exceptionStackStr.contains ("com.jidesoft.grid.JideTable$CellEditorRemover.propertyChange") && 
                exceptionStackStr.contains ("java.beans.PropertyChangeSupport.fire") && 
                exceptionStackStr.contains ("java.beans.PropertyChangeSupport.firePropertyChange"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.plaf.basic.BasicTreeUI$Handler.handleSelection") && 
                exceptionStackStr.contains ("javax.swing.plaf.basic.BasicTreeUI$Handler.mouseReleasedDND") && 
                exceptionStackStr.contains ("javax.swing.plaf.basic.BasicTreeUI$Handler.mouseReleased"))
                found = true;
            else if (exceptionStackStr.contains ("com.jidesoft.animation.CustomAnimation") && 
                exceptionStackStr.contains ("com.jidesoft.alert.Alert"))
                found = true;
            else if (exceptionStackStr.contains ("java.awt.Component.findUnderMouseInWindow") && 
                exceptionStackStr.contains ("java.awt.Component.getMousePosition") && 
                exceptionStackStr.contains ("org.jdesktop.swingx.rollover.RolloverProducer.updateRollover"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.plaf.basic.BasicTreeUI.getDropLineRect"))
                found = true;
            else if (exceptionStackStr.contains ("javax.swing.ToolTipManager.initiateToolTip") && 
                exceptionStackStr.contains ("javax.swing.ToolTipManager.mouseEnter") && 
                exceptionStackStr.contains ("java.awt.AWTEventMulticaster.mouseEntered"))
                found = true;
            else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.XPStyle"))
            {
                // A trace mentioning XPStyle counts only together with one of these Windows
                // look-and-feel classes.
                if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsIconFactory") && 
                    exceptionStackStr.contains ("javax.swing.SwingUtilities.layoutCompoundLabel"))
                    found = true;
                else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsComboBoxUI"))
                    found = true;
                else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel") && 
                    exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsTableHeaderUI"))
                    found = true;
                else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsScrollBarUI"))
                    found = true;
                else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsProgressBarUI"))
                    found = true;
                else if (exceptionStackStr.contains ("com.sun.java.swing.plaf.windows.WindowsToolBarSeparatorUI"))
                    found = true;
            }
        }
        else if (e instanceof IndexOutOfBoundsException)
        {
            if (exceptionStackStr.contains ("javax.swing.DefaultRowSorter.convertRowIndexToModel") && 
                exceptionStackStr.contains ("sun.swing.FilePane") && 
                exceptionStackStr.contains ("javax.swing.plaf.basic.BasicFileChooserUI"))
                found = true;
            else if (exceptionStackStr.contains ("sun.font.FontDesignMetrics"))
                found = true;
            else if (exceptionStackStr.contains ("sun.awt.Win32GraphicsEnvironment.getDefaultScreenDevice") && 
                exceptionStackStr.contains ("com.sun.awt.AWTUtilities.isWindowTranslucencySupported"))
                found = true;
            else if (exceptionStackStr.contains ("sun.awt.Win32GraphicsEnvironment.getDefaultScreenDevice") && 
                exceptionStackStr.contains ("sun.awt.windows.WWindowPeer.updateGC"))
                found = true;
        }
        else if (e instanceof IllegalComponentStateException)
            found = true;
        else if (e instanceof IllegalArgumentException)
        {
            if (exceptionStackStr.contains ("java.awt.image.DirectColorModel.createCompatibleWritableRaster") && 
                exceptionStackStr.contains ("sun.awt.Win32GraphicsConfig.createAcceleratedImage") && 
                exceptionStackStr.contains ("sun.awt.windows.WComponentPeer.createImage"))
                found = true;
            else if (exceptionStackStr.contains ("java.util.TimSort"))
                found = true;
        }
        else if (e instanceof NoSuchElementException)
        {
            if (exceptionStackStr.contains ("java.util.LinkedList.getFirst") && 
                exceptionStackStr.contains ("java.awt.DefaultKeyboardFocusManager.repostIfFollowsKeyEvents"))
                found = true;
        }
        else if (e instanceof RuntimeException)
        {
            if (exceptionStackStr.contains ("Cannot find top level container"))
                found = true;
        }
        else
        {
            if (exceptionStackStr.contains ("XDnDDropTargetProtocol.registerDropTarget"))
                found = true;
        }

        if (found)
        {
            HSystem.log (" *** Exceptions that should be ignored by HSystem.debug () - swept under the rug. *** ");
            HDebugUtils.logExceptionReport (e, false, false);
        }

        return found;
    }


    /**
     * True only for an AppRuntimeException whose message contains "GUI thread is sluggish". Such
     * reports do not set the failure flag or exit code and do not trigger exit or stack capture.
     */
    public static boolean isSluggishGuiIE (Exception e)
    {
        return (e instanceof AppRuntimeException && e.getMessage().contains ("GUI thread is sluggish"));
    }


    private static void logExceptionReport (Exception e, boolean debugInternalMsg, boolean backupLogAndProjectDBs)
    {
        HSTRUtils.log ("/*", true, false);

        if (debugInternalMsg)
        {
            StringBuilder rptHeaderSB = HDebugUtils.createExceptionHeader ("file");
            HSTRUtils.log (rptHeaderSB);
        }
        String exLineStr = HDebugUtils.createExceptionOneLiner (e, debugInternalMsg);
        HSTRUtils.log (exLineStr);

        HSTRUtils.log ("\r\n*/", true, true);

        // Back up all debug files.
        if (backupLogAndProjectDBs && !HSystem.isRegressionMode() && 
            !HSystem.isRobotRunningMode() && !HSystem.isRobotRecordingMode())
            SwingUtilities.invokeLater (() -> HCindyUtils.backupAllDebugFiles (e));
    }


    /**
     * Starts a cleanup thread at minimum priority when miscellaneous settings are disabled or the
     * remove-stale-files preference is set.
     */
    public static void removeStaleDebugLogFiles ()
    {
        if (!ProjectSettings.isEnableMiscSettings() || Preferences.isRemoveStaleDebugFiles())
        {
            Thread cleanupThread = new StaleLogCleanupThread ("Remove Stale Debug Log Files Thread");
            cleanupThread.setPriority (Thread.MIN_PRIORITY);
            cleanupThread.start();
        }
    }


    /**
     * Starts a MailtoThread at minimum priority with these arguments, so the caller returns
     * immediately.
     */
    public static void mailto (String receipient, String subject, String emailBody)
    {
        Thread mailtoThread = new MailtoThread ("Mailto Thread", receipient, subject, emailBody);
        mailtoThread.setPriority (Thread.MIN_PRIORITY);
        mailtoThread.start();
    }


    /**
     * Opens the default mail client through Desktop. If Desktop or the MAIL action is unsupported,
     * or if an IOException occurs, a dialog is shown instead; the other two exception types are
     * printed only in developer, regression, robot or SDX mode.
     */
    static void openMailClient (String receipient, String subject, String emailBody)
    {
        try {
            if (Desktop.isDesktopSupported())
            {
                Desktop desktop = Desktop.getDesktop();
                if (desktop.isSupported (Desktop.Action.MAIL))
                {
                    // URL encode each part of the query string as required.
                    receipient = URLEncoder.encode (receipient, StandardCharsets.UTF_8.toString()).replace ("+", "%20");
                    subject = URLEncoder.encode (subject, StandardCharsets.UTF_8.toString()).replace ("+", "%20");
                    emailBody = URLEncoder.encode (emailBody, StandardCharsets.UTF_8.toString()).replace ("+", "%20");
                    
                    // Create URI.
                    URI mailtoURI = new URI (String.format ("mailto:%s?subject=%s&body=%s", receipient, subject, emailBody));
                    
                    // Open mail client.
                    desktop.mail (mailtoURI);
                }
                else
                    HDebugUtils.showNoMailClientMessage();
            }
            else
                HDebugUtils.showNoMailClientMessage();
        } catch (UnsupportedOperationException e) {
            // desktop.isSupported is called above so this exception should not occur.
            if (HSystem.isGuiDeveloperMode() || HSystem.isRegressionOrRobotMode() || HSystem.isSDXMode(true))
                e.printStackTrace ();
        } catch (URISyntaxException e) {
            // URL encoding used above will encode characters outside of the query and path of the URI.
            // This exception should not occur.
            if (HSystem.isGuiDeveloperMode() || HSystem.isRegressionOrRobotMode() || HSystem.isSDXMode(true))
                e.printStackTrace ();
        } catch (IOException e) {
            HDebugUtils.showNoMailClientMessage();
        }
    }


    private static void showNoMailClientMessage ()
    {
        // The message names the application through HSystem.getAppName, and the line breaks come
        // from Strings.insertNewLines.
        String message = String.format ("%s was not able to find a default email client, please copy the IE stack trace and send it to donotreply@acme.example", HSystem.getAppName());
        message = Strings.insertNewLines (message);
        MessageDialogs.showMessage (PlanAhead.sharedInstance().getActiveMainWindow(), 
            message, "Email Client Not Found", 0);
    }


    /**
     * Deletes files in one directory, not recursively, whose names match getDebugLogFileRegex and
     * that were last modified before the cutoff. For example, numofDays 7 removes files older than
     * 604800000 ms. A file whose modification time cannot be read is kept. Deletion and listing
     * errors are reported only when the debug license is present and the mode is GUI architect or
     * axcell.
     */
    static void deleteFilesOlderThan (int numofDays, String path)
    {
        long currentTime = System.currentTimeMillis();
        long olderThan = currentTime - TimeUnit.DAYS.toMillis (numofDays);
        try {
            Files.list (Paths.get (path))
                .filter (p -> 
                {
                    try {
                        return HDebugUtils.isDebugLogFile (p) && 
                            Files.getLastModifiedTime (p).to (TimeUnit.MILLISECONDS) < olderThan;
                    } catch (IOException e) { 
                        return false; 
                    }
                })
                .forEach (p -> 
                {
                    try {
                        Files.delete (p);
                    } catch (IOException dE) {
                        if (HSystem.isDebugLicensed() && (HSystem.isGuiArchitectMode() || HSystem.axcell()))
                            debug (dE);
                    }
                });
        } catch (Exception e) {
            if (HSystem.isDebugLicensed() && (HSystem.isGuiArchitectMode() || HSystem.axcell()))
                debug (e);
        }
    }


    private static boolean isDebugLogFile (Path path)
    {
        // String.matches must match the whole file name, and directories are excluded.
        if (path != null && path.toFile().isFile())
            return path.toFile().getName().matches (getDebugLogFileRegex());
        return false;
    }


    public static String getDebugLogFileRegex()
    {
        // The prefix comes from getDebugFileName(null, false), so it never contains a PID. The
        // pattern then needs "_pid", digits and one of the listed extensions, e.g.
        // "app_pid4242.debug" or "app_pid4242.zip".
        return String.format ("%s_pid\\d+.(debug|jou|png|zip|jstack|pstack|str|log)$", getDebugFileName (null, false));
    }
}
