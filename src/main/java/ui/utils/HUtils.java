package ui.utils;

import com.google.common.collect.Iterators;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.FileStore;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.CodeSource;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import ui.dlg.common.HFileView;
import ui.frmwork.Preferences;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

public class HUtils {

    // cached runtime
    public static final Runtime RUNTIME = Runtime.getRuntime();

    // constants
    private static final String[] browserCommands = {"google-chrome", "firefox", "opera", "konqueror", "epiphany", "seamonkey", "galeon", "kazehakase", "mozilla"};
    private static final String pidPrefix = "Process ID (PID): ";
    private static final String localBuildLabel = "Local";

    /**
     * Inserts the element at the given position of the set.
     *
     * @param index index of the entry
     * @param o element to be inserted
     * @param linkedHashSet set
     * @return the inserted element
     */
    public static Object add(int index, Object o, LinkedHashSet linkedHashSet) {
        // If o is already in the set, add leaves it where it is and the count of elements stays
        // the same.
        int size = linkedHashSet.size();
        // index == size is allowed and appends; anything beyond throws before the set is touched.
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + linkedHashSet.size());
        else if (index == size)
            linkedHashSet.add(o);
        else {
            // Rebuilds the set in place so the caller's reference sees the new order; the copy
            // keeps the old order while the original is cleared.
            LinkedHashSet old = new LinkedHashSet(linkedHashSet);
            linkedHashSet.removeAll(old);

            Iterator iterator = old.iterator();
            // The loop stops when the old elements run out, so it runs size times yet adds size +
            // 1 elements: o takes one pass without consuming an element.
            while (iterator.hasNext()) {
                // Each pass adds either o (when the countdown reaches zero) or the next old
                // element, so o ends up at position index. Example: {a,b,c}, index 1 gives a, o,
                // b, c.
                linkedHashSet.add(index == 0 ? o : iterator.next());
                index--;
            }
        }
        return o;
    }

    public static long bytesToGB(long bytes) {
        // Integer division truncates, so anything under 1 GB reports 0. Example: 1610612736 bytes
        // (1.5 GB) gives 1.
        return bytes / (1024 * 1024 * 1024);
    }

    public static String bytesToGBString(long bytes, boolean showUnit) {
        return "" + Strings.commafyNumber(Long.valueOf(HUtils.bytesToGB(bytes))) + ((showUnit == true) ? " GB" : "");
    }

    public static long bytesToKB(long bytes) {
        return bytes / 1024;
    }

    public static long bytesToMB(long bytes) {
        // Truncates like bytesToGB. Example: 1572864 bytes gives 1.
        return bytes / (1024 * 1024);
    }

    public static String bytesToMBString(long bytes, boolean showUnit) {
        return "" + Strings.commafyNumber(Long.valueOf(HUtils.bytesToMB(bytes))) + ((showUnit == true) ? " MB" : "");
    }

    public static void cantWriteToFileError(File file, boolean exitOnFinish) {
        String applicationName = HSystem.getAppName();
        HSystem.out("Can't write to file: '" + HFileUtils.getCanonicalPath(file) + ".'\n" +
                "Please check that this directory has no read/write restrictions and your hard disk is not full\n" +
                "or close to full. It is recommended that you exit " + applicationName + " and fix the problem.", exitOnFinish);
    }

    /**
     * Keeps only elements that pass the class test and casts them; because the result is a
     * LinkedHashSet, duplicates collapse and encounter order is kept.
     */
    public static Collection collectInstances(Collection objects, Class c) {
        return transform(objects, new ClassCastFunction(c), new ClassPredicate(c));
    }

    /**
     * Compile the given Java source file to the specified output directory.
     *
     * @param file      the source to compile
     * @param outputDir the output directory to write to
     * @return true if the compile succeeded, false otherwise
     */
    public static boolean compile(File file, File outputDir) {
        // Must run before the compiler lookup, since it may repoint java.home and affect whether a
        // system compiler is found.
        configureJavaHome();

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // getSystemJavaCompiler returns null on a runtime that has no compiler, so a JRE gives
        // false rather than throwing.
        if (compiler == null) {
            return false;
        }
        StandardJavaFileManager fileManager =
                compiler.getStandardFileManager(null, Locale.ENGLISH, null);

        Iterable<? extends JavaFileObject> compilationUnits =
                fileManager.getJavaFileObjectsFromFiles(Arrays.asList(file));

        JavaCompiler.CompilationTask compilerTask = compiler.getTask(null, fileManager, null,
                Arrays.asList("-d", outputDir.getAbsolutePath()), null, compilationUnits);

        return compilerTask.call();
    }

    /**
     * Compile the given Java source files to the specified output directory.
     *
     * @param files     the sources to compile
     * @param outputDir the output directory to write to
     * @return true if the compile succeeded, false otherwise
     */
    public static boolean compile(Iterable files, File outputDir) {
        // Unlike the single-file overload, this one does not call configureJavaHome first, so it
        // uses whatever java.home is set to right now.
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if(compiler == null) {
            return false;
        }
        StandardJavaFileManager fileManager =
                compiler.getStandardFileManager(null, Locale.ENGLISH, null);

        Iterable<? extends JavaFileObject> compilationUnits =
                fileManager.getJavaFileObjectsFromFiles(files);

        JavaCompiler.CompilationTask compilerTask = compiler.getTask(null, fileManager, null,
                Arrays.asList("-d", outputDir.getAbsolutePath()), null, compilationUnits);

        return compilerTask.call();

    }

    /**
     * Compares two objects; arrays are compared element by element.
     *
     * @param first first object to check
     * @param second second object to check
     * @return true if objects are equal otherwise false.
     */
    public static boolean compareObjects(Object first, Object second) {
        // Two nulls count as equal; a single null never does.
        if (first == null) {
            return second == null;
        }
        else if (second == null) {
            return false;
        }
        // Object arrays are compared recursively, so nested arrays, including primitive ones, are
        // compared element by element and not by reference.
        if (first instanceof Object[] && second instanceof Object[]) {
            Object[] firstArray = (Object[]) first;
            Object[] secondArray = (Object[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (!compareObjects(firstArray[i], secondArray[i])) {
                    return false;
                }
            }
            return true;
        }

        else if (first instanceof byte[] && second instanceof byte[]) {
            byte[] firstArray = (byte[]) first;
            byte[] secondArray = (byte[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof short[] && second instanceof short[]) {
            short[] firstArray = (short[]) first;
            short[] secondArray = (short[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof int[] && second instanceof int[]) {
            int[] firstArray = (int[]) first;
            int[] secondArray = (int[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof long[] && second instanceof long[]) {
            long[] firstArray = (long[]) first;
            long[] secondArray = (long[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof float[] && second instanceof float[]) {
            float[] firstArray = (float[]) first;
            float[] secondArray = (float[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof double[] && second instanceof double[]) {
            double[] firstArray = (double[]) first;
            double[] secondArray = (double[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof char[] && second instanceof char[]) {
            char[] firstArray = (char[]) first;
            char[] secondArray = (char[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        else if (first instanceof boolean[] && second instanceof boolean[]) {
            boolean[] firstArray = (boolean[]) first;
            boolean[] secondArray = (boolean[]) second;
            int length = firstArray.length;
            if (length != secondArray.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (firstArray[i] != secondArray[i]) {
                    return false;
                }
            }
            return true;
        }
        // Reached for non-arrays or for arrays whose types differ, such as int[] against long[];
        // those compare by identity through equals.
        return first.equals(second);
    }

    public static void disableIllegalAccessLoggerWarning() {
        try {
            // Reads the Unsafe singleton through reflection, because it cannot be obtained through
            // a public factory.
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe u = (sun.misc.Unsafe) theUnsafe.get(null);

            Class cls = Class.forName("jdk.internal.module.IllegalAccessLogger");
            Field logger = cls.getDeclaredField("logger");
            // Nulls the logger's static field so that no illegal-access warnings are printed. Any
            // failure, such as the class not being present, is swallowed.
            u.putObjectVolatile(cls, u.staticFieldOffset(logger), null);
        } catch (Exception e) {
            // ignore: either jdk8 or disable worked
        }
    }

    /**
     * Maps a primitive class to its wrapper; non-primitive classes are returned unchanged.
     * void.class is primitive but has no branch here, so it throws.
     */
    public static Class getObjectType(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        else if (c == int.class) {
            return Integer.class;
        }
        else if (c == boolean.class) {
            return Boolean.class;
        }
        else if (c == byte.class) {
            return Byte.class;
        }
        else if (c == char.class) {
            return Character.class;
        }
        else if (c == double.class) {
            return Double.class;
        }
        else if (c == float.class) {
            return Float.class;
        }
        else if (c == long.class) {
            return Long.class;
        }
        else if (c == short.class) {
            return Short.class;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The branches below compare against wrapper classes, but they can only be reached when c is
     * primitive, and a primitive never equals a wrapper. So every primitive throws and every other
     * class is returned as is.
     */
    public static Class getPrimitiveType(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        else if (c == Integer.class) {
            return int.class;
        }
        else if (c == Boolean.class) {
            return boolean.class;
        }
        else if (c == Byte.class) {
            return byte.class;
        }
        else if (c == Character.class) {
            return char.class;
        }
        else if (c == Double.class) {
            return double.class;
        }
        else if (c == Float.class) {
            return float.class;
        }
        else if (c == Long.class) {
            return long.class;
        }
        else if (c == Short.class) {
            return short.class;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only fields declared directly on clazz are found; inherited fields raise
     * NoSuchFieldException.
     */
    public static Field getAccessibleField(Class clazz, String fieldName) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    public static List getThreadDisplay() {
        List result = new ArrayList();
        java.util.Iterator iterator = Thread.getAllStackTraces().keySet().iterator();
        while (iterator.hasNext()) {
            Thread thread = (Thread) iterator.next();
            ThreadGroup group = thread.getThreadGroup();
            // Threads in the root group, which has no parent, or with no group get no group label.
            String groupDisplay = (group == null || group.getParent() == null) ? "" : " in group \"" + group.getName() + "\"";
            result.add("\"" + thread.getName() + "\"" + groupDisplay + ":" + thread.getState());
        }
        // Natural ordering keeps the listing stable between calls, whatever order the thread map
        // returns.
        result.sort(Strings.getNaturalComparator());
        return result;
    }

    public static boolean containsClass(ArrayList v, Class c) {
        // Uses an exact class match through findClass, so subclasses don't count.
        return (findClass(v, c) == null) ? false : true;
    }

    public static void copyToClipboard(String text) {
        StringSelection stringSelection = new StringSelection(text);
        Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
        // A null owner means no callback when the clipboard contents are later replaced.
        clpbrd.setContents(stringSelection, null);
    }

    public static long currentTimeMinutes() {
        long time = TimeUtils.now();
        // Truncating conversion of epoch milliseconds.
        return TimeUnit.MILLISECONDS.toMinutes(time);
    }

    public static long currentTimeSeconds() {
        long time = TimeUtils.now();
        return TimeUnit.MILLISECONDS.toSeconds(time);
    }

    /**
     * A null obj throws NullPointerException. Arrays are printed element by element; other objects
     * print every declared field, walking up the superclasses.
     */
    public static String dump(Object obj) {
        StringBuilder stringBuilder = new StringBuilder();
        Class objectClass = obj.getClass();
        if (objectClass.isArray()) {
            stringBuilder.append("[");
            for (int i = 0; i < Array.getLength(obj); i++) {
                if (i > 0)
                    stringBuilder.append(", ");
                Object value = Array.get(obj, i);
                // A null element throws here, because getClass is called on it.
                stringBuilder.append(value.getClass().isArray() ? HUtils.dump(value) : value);
            }
            stringBuilder.append("]");
        }
        else {
            stringBuilder.append("{ ");
            while (objectClass != null) {
                for (Field field : objectClass.getDeclaredFields()) {
                    // The length is 2 right after "{ ", so a separator is added only before the
                    // second field and the ones after it.
                    if (stringBuilder.length() > 2)
                        stringBuilder.append(", ");
                    // Static fields are printed as well, since every declared field is included.
                    field.setAccessible(true);
                    stringBuilder.append(field.getName());
                    stringBuilder.append(" = ");
                    try {
                        Object value = field.get(obj);
                        // Null field values print as "name = " with nothing after it.
                        if (value != null) {
                            stringBuilder.append(value.getClass().isArray() ? HUtils.dump(value) : value);
                        }
                    } catch (IllegalAccessException ex) {
                        // ignored
                    }
                }
                objectClass = objectClass.getSuperclass();
            }
            stringBuilder.append(" }");
        }
        return stringBuilder.toString();
    }

    public static void dumpHashTable(Hashtable h, boolean printEmptyElements) {
        HSystem.out("Hashtable contains " + h.size() + " key value pairs.");

        Iterator iterator = h.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = h.get(key);

            // Only empty String values are skipped; null values are still printed.
            if (!printEmptyElements) {
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (stringValue.isEmpty()) {
                        continue;
                    }
                }
            }

            HSystem.out(key + " = " + value);
        }
    }

    /**
     * Equivalant to "System.out.println(map)" with the exception that empty values can be
     * filtered out.
     *
     * @param map               The map to print
     * @param printEmptyStrings Set this to false to filter out empty string values.
     */
    public static void dumpMap(Map map, boolean printEmptyStrings) {
        // Prints in the map's own iteration order. Only empty Strings are skipped, never nulls.
        HSystem.out("Map contains " + map.size() + " key value pairs.");
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = map.get(key);

            if (!printEmptyStrings) {
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (stringValue.isEmpty()) {
                        continue;
                    }
                }
            }

            HSystem.out(key + " = " + value);
        }
    }

    /**
     * Run a perforce command to show changes for the specified time frame
     * and save this information to the specified file.
     *
     * @param startTime  the start date
     * @param endTime    the end date
     * @param outputFile the output file to write to
     * @return true if the perforce command ran, false otherwise
     */
    public static boolean dumpPerforceChanges(Calendar startTime, Calendar endTime, File outputFile) {
        // The repository path and the client binary are fixed; the command works only where that
        // layout exists.
        final String allBatonSrcStr = "-Lt //Rodin/HEAD/...";
        StringBuilder perforceCommand = new StringBuilder(1000);
        perforceCommand.append("/tools/batonroot/rodin/devkits/lnx24/perforce-2013.1/bin/p4");
        perforceCommand.append(" ");
        perforceCommand.append("changes");
        perforceCommand.append(" ");
        perforceCommand.append(allBatonSrcStr);
        perforceCommand.append("@");
        int month;
        // begin date
        perforceCommand.append(startTime.get(Calendar.YEAR));
        perforceCommand.append("/");
        // Calendar.MONTH counts from zero, so 1 is added for the p4 date format. Example: January
        // gives 0, which becomes 1.
        month = startTime.get(Calendar.MONTH) + 1;
        perforceCommand.append(month);
        perforceCommand.append("/");
        perforceCommand.append(startTime.get(Calendar.DAY_OF_MONTH));
        perforceCommand.append(":");
        perforceCommand.append(startTime.get(Calendar.HOUR_OF_DAY));
        perforceCommand.append(",");
        // end date
        perforceCommand.append(endTime.get(Calendar.YEAR));
        perforceCommand.append("/");
        month = endTime.get(Calendar.MONTH) + 1;
        perforceCommand.append(month);
        perforceCommand.append("/");
        perforceCommand.append(endTime.get(Calendar.DAY_OF_MONTH));
        perforceCommand.append(":");
        perforceCommand.append(endTime.get(Calendar.HOUR_OF_DAY));
        // The shell redirect is inside the string that xterm -e runs. Without a shell, " > path"
        // is passed to p4 as plain arguments.
        perforceCommand.append(" > " + HFileUtils.getCanonicalPath(outputFile));

        String[] args = {"xterm", "-e", perforceCommand.toString()};

        try {
            if (HSystem.isGuiArchitectMode()) {
                HSystem.out(perforceCommand.toString());
            }
            // Blocks until xterm exits. true means the launch succeeded, not that p4 did.
            Runtime.getRuntime().exec(args).waitFor();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This dumps the perforce changes of the last three days to a file
     * in a temporary directory. You can use the returned File object
     * to read the file and then delete it.
     *
     * @param onlyCreateTempFile Passed on when creating the temporary file.
     * @return The file object pointing to the perforce change
     * log dump of the perforce repository, or null on failure.
     */
    public static File dumpRecentPerforceChanges(boolean onlyCreateTempFile) {
        Date currentDate = new Date();
        // The name says one day, but the window is three days back from now.
        Calendar oneDayAgo = new GregorianCalendar();
        oneDayAgo.setTime(currentDate);
        oneDayAgo.add(Calendar.DATE, -3);

        Calendar currentTime = new GregorianCalendar();
        currentTime.setTime(currentDate);

        File outputFile = null;
        try {
            outputFile = HFileUtils.createTempFile(onlyCreateTempFile);
            // The temp file is deleted so that only its path is reused as the redirect target.
            outputFile.delete();
        } catch (Exception e) {
            return null;
        }
        // On failure the file is removed so that no partial output is left behind.
        if (HUtils.dumpPerforceChanges(oneDayAgo, currentTime, outputFile) == false) { // failed
            outputFile.delete();
            return null;
        }
        else { // succeeded!
            return outputFile;
        }
    }

    public static void dumpStackTrace() {
        // The first element is this method itself.
        StackTraceElement stacktraceElements[] = new Throwable().getStackTrace();
        for (StackTraceElement element : stacktraceElements) {
            HSystem.out("Method name '" + element.getMethodName() + "' in class '" + element.getClassName() +
                    "' [on line number " + element.getLineNumber() + " of file '" + element.getFileName() + "']");
        }
    }

    /**
     * Prints an array of strings to stdout, one a line.
     *
     * @param strings The strings to dump to stdout.
     */
    public static void dumpStrings(String strings[]) {
        // Every string is printed, then one blank line. A null array throws.
        for (String string : strings) {
            HSystem.out(string, false);
        }
        HSystem.out("");
    }

    /**
     * Returns true if the specified objects are equal.
     * They are equal if they are identical.
     * Otherwise, if the first one is not null, its equals
     * method will be invoked; if it is null, false is returned.
     *
     * @param o1 The first object to compare.
     * @param o2 The second object to compare.
     */
    public static boolean equals(Object o1, Object o2) {
        // Identity comes first, so two nulls are equal. A null o1 with a non-null o2 is false
        // without calling equals.
        if (o1 == o2) {
            return true;
        }
        else if (o1 != null) {
            return o1.equals(o2);
        }
        return false;
    }

    /**
     * Extract the PID from a log file.
     *
     * @param logFilePath The path to the log file.
     * @return -1 on failure else a number greater than or equal to 0.
     */
    public static int extractPID(String logFilePath) {
        int pid = -1;
        String readData = null;
        try {
            readData = HFileUtils.readFileToString(logFilePath);
        } catch (Exception e) {
            return pid;
        }
        if (readData == null) {
            return pid;
        }
        // Only the first occurrence of the prefix counts.
        int indexOf = readData.indexOf(pidPrefix);
        if (indexOf == -1) {
            return pid;
        }
        String pidStr = readData.substring(indexOf + pidPrefix.length());
        // A carriage return is preferred, so CRLF lines are cut before the \r. A value on the last
        // line, with no line break, gives -1.
        int indexOfEOL = pidStr.indexOf('\r');
        if (indexOfEOL == -1) {
            indexOfEOL = pidStr.indexOf('\n');
        }
        if (indexOfEOL == -1) {
            return pid;
        }
        else {
            pidStr = pidStr.substring(0, indexOfEOL);
        }
        pidStr = pidStr.trim();
        // isDouble accepts forms like "12.5", which parseInt then rejects with
        // NumberFormatException, so that case throws instead of returning -1.
        if (Strings.isDouble(pidStr) == false)
            return pid;
        pid = Integer.parseInt(pidStr);
        return pid;
    }

    /**
     * <p>Perform a fibonacci search on the specified sortedVector looking
     * for the specified value.</p>
     * <p><strong>Note:</strong> Normally a fibonacci search is invoked to
     * even the space difference between search targets. Since this method
     * is supposed to mimic a binary search, these criteria are simply
     * ignored.</p>
     *
     * @param sortedVector  A vector containing integer objects sorted in ascending order.
     * @param key           The key of the element to search for.
     * @param fibSequence   The fibonacci sequence.
     * @param indexOfMaxFib The starting index in the fibonacci sequence; it is lowered until it
     *                      is smaller than the size of the vector to search.
     * @return The index of the target if it exists in the sortedVector else the
     * method returns -1.
     */
    public static int fibonacciSearch(List sortedVector, int key, ArrayList fibSequence, int indexOfMaxFib) {
        /* backtrack to a maximum number such that:
        * indexOfMaxFib < sortedVector.size()
        */
        while (indexOfMaxFib >= sortedVector.size()) {
            --indexOfMaxFib;
        }
        // The range checks let the search exit early and let a one-element list be settled
        // directly.
        if (key > ((Integer) sortedVector.get(sortedVector.size() - 1)).intValue()) {
            return -1;
        }
        if (key < ((Integer) sortedVector.get(0)).intValue()) {
            return -1;
        }
        if (sortedVector.size() == 1) {
            return ((Integer) sortedVector.get(0)).intValue() == key ? 0 : -1;
        }
        // This check sits after the single-element case so that size 1 can still match when no
        // Fibonacci index is left.
        if (indexOfMaxFib < 0) {
            return -1;
        }

        // The Fibonacci value at indexOfMaxFib is used as the probe position. Since Fibonacci
        // values grow faster than their indices past 5, this can go past the end of the list for
        // larger inputs.
        if (((Integer) sortedVector.get(((Integer) fibSequence.get(indexOfMaxFib)).intValue())).intValue() == key) {
            return ((Integer) fibSequence.get(indexOfMaxFib)).intValue();
        }
        else if (key < ((Integer) sortedVector.get(((Integer) fibSequence.get(indexOfMaxFib)).intValue())).intValue()) {
            // Goes left, keeping the probe position inclusive, and uses the next smaller Fibonacci
            // term.
            return fibonacciSearch(sortedVector.subList(0, ((Integer) fibSequence.get(indexOfMaxFib)).intValue() + 1), key, fibSequence, indexOfMaxFib - 1);
        }
        else {
            List rightVector = sortedVector.subList(((Integer) fibSequence.get(indexOfMaxFib)).intValue() + 1, sortedVector.size());
            // Offsets in the sublist are relative, so the probe position + 1 is added back. If the
            // recursion returns -1, the sum is not -1.
            return ((Integer) fibSequence.get(indexOfMaxFib)).intValue() + 1 + fibonacciSearch(rightVector, key, fibSequence, indexOfMaxFib - 2);
        }
    }

    /**
     * The fibonacci sequence:
     * F(0) = 0
     * F(1) = 1
     * F(i) = F(i-1) + F(i-2)
     *
     * @param n The bound; the terms are computed until one reaches n,
     *          and that last term is dropped.
     */
    public static ArrayList fibonacciSequence(int n) {
        ArrayList result = new ArrayList();
        result.add(0);
        result.add(1);
        // Grows until the last term is at least n, then drops that term. Example: n = 10 builds
        // 0,1,1,2,3,5,8,13 and returns 0,1,1,2,3,5,8.
        while (((Integer) result.get(result.size() - 1)).intValue() < n) {
            int index = result.size();
            result.add(((Integer) result.get(index - 1)).intValue() +
                    ((Integer) result.get(index - 2)).intValue());
        }
        // n <= 1 stops right away, and removing the last element leaves just [0].
        result.remove(result.size() - 1);
        return result;
    }

    /**
     * Select all members of a collection that pass the criteria.
     *
     * @param objects   The collection of objects to filter through.
     * @param predicate The object that will test objects in the collection
     * @return The new collection
     */
    public static Collection filter(Collection objects, Predicate2 predicate) {
        // The result is a LinkedHashSet, so duplicates are collapsed and order is kept.
        Collection result = new LinkedHashSet();
        for (Object o : objects) {
            if (predicate.test(o)) {
                result.add(o);
            }
        }
        return result;
    }

    /**
     * Search the array list for objects whose class is exactly the
     * specified class type. If there are multiple instances, only the
     * first instance will be returned.
     *
     * @param v A list containing objects to search.
     * @param c The class type to find in the array list.
     * @return The first matching object, or null if none is found or the list is null.
     */
    public static Object findClass(ArrayList v, Class c) {
        if (v == null)
            return null;
        for (Object object : v) {
            // Compares exact runtime classes; a null element throws here.
            if (object.getClass() == c) {
                return object;
            }
        }
        return null;
    }

    public static File findJavaHomeToolsJarFile() {
        String javaHomeDirStr = System.getProperty("java.home");
        File javaHomeDir = new File(javaHomeDirStr);
        File toolsJar = new File(javaHomeDir, "lib" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "tools.jar");
        // On Java 8 runtimes java.home often points into a jre folder, with tools.jar one level up
        // in lib.
        if (toolsJar.exists() == false) {
            // When java home ends with jre, look in the lib directory of its parent.
            if (javaHomeDir.getAbsolutePath().endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR + "jre")) {
                File parentDir = javaHomeDir.getParentFile();
                toolsJar = new File(parentDir, "lib" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "tools.jar");
            }
        }
        if (toolsJar.exists() == false) {
            return null;
        }
        return toolsJar;
    }

    /**
     * Linear walk over the set's iteration order; the cost is O(index).
     */
    public static Object get(int index, LinkedHashSet linkedHashSet) {
        if (index < 0 || index >= linkedHashSet.size())
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + linkedHashSet.size());

        Iterator iter =  linkedHashSet.iterator();
        // Advances index times, so the following next() returns the element at that position.
        while (index-- > 0) {
            iter.next();
        }
        return iter.next();
    }

    /**
     * Return a String Array containing all the loaded libraries that the
     * JVM Loaded. This is a bit of a hack, since it uses introspection to
     * get the list of loaded libraries. If something in the JVM changes,
     * this might not work.
     *
     * @return Array of library paths, or NULL if an error occurred.
     */
    public static String[] getAllLoadedLibraries() {
        try {
            // Get the private "loadedLibraryNames" field
            Field field = ClassLoader.class.getDeclaredField("loadedLibraryNames");
            field.setAccessible(true);

            // Read the field from the system class loader
            Vector v = (Vector) field.get(ClassLoader.getSystemClassLoader());
            // An empty list gives null, the same as an error.
            if (v.isEmpty())
                return null;

            String libs[] = new String[v.size()];
            for (int i = 0; i < v.size(); ++i) {
                libs[i] = HFileUtils.getCanonicalPath((String) v.get(i));
            }

            return libs;
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    /**
     * <p> Runs a perforce command and returns the results of all recent changes.</p>
     *
     * @return A list of recent changes. This will be a list of lists
     * @see #dumpRecentPerforceChanges(boolean)
     */
    public static List getAllRecentPerforceChanges() {
        return getAllRecentPerforceChanges(HConstants.RODIN_GUI_INTERNAL_USERS);
    }

    public static List getAllRecentPerforceChanges(String[] names) {
        File allChangesFile = HUtils.dumpRecentPerforceChanges(true);
        if (allChangesFile == null)
            return null;
        List contents = HFileUtils.readAllLines(allChangesFile);
        if (HCollectionUtils.isValid(contents) == false) {
            allChangesFile.delete(); // remove temp file
            return null;
        }
        // Each entry is [change number, time, user, short description].
        List allChanges = new ArrayList(30);
        String tmp[] = new String[contents.size()];
        contents.toArray(tmp);
        for (int i = 0; i < tmp.length; ++i) {
            String string = tmp[i];
            // With no names given, even "Change " lines are skipped, because all the parsing is
            // inside this branch. A null or empty filter therefore returns an empty list.
            if (string.startsWith("Change ") && HCollectionUtils.isEmpty(names) == false) { // filter names
                boolean ignore = true;
                for (String name : names) {
                    // Matches "name@", the user@client token of a p4 changes line.
                    if (string.contains(name + "@")) {
                        ignore = false;
                        break;
                    }
                }
                if (ignore == true) {
                    continue; // skip this person's name
                }
                List elements = Strings.tokenizeString(string, " ");
                // Expects exactly seven space-separated tokens: Change, number, on, date, time,
                // by, user@client.
                if (HCollectionUtils.isValid(elements) == false || elements.size() != 7)
                    continue;
                String changeNumber = ((String) elements.get(1)).trim();
                String timeStr = ((String) elements.get(3)).trim() + " " + ((String) elements.get(4)).trim();
                String user = ((String) elements.get(6)).trim();
                // The description is taken two lines down. With -L the layout is a header, a blank
                // line, then the text. A header on one of the last two lines throws
                // ArrayIndexOutOfBoundsException.
                String shortDescription = tmp[i + 2].trim();
                if (Strings.isNumeric(changeNumber) == false) {
                    continue;
                }

                // Trim off the client part after the '@' of the user entry.
                int index = user.indexOf('@');
                if (index != -1) {
                    user = user.substring(0, index);
                }

                List userEntry = new ArrayList(4);
                userEntry.add(changeNumber);
                userEntry.add(timeStr);
                userEntry.add(user);
                userEntry.add(shortDescription);
                allChanges.add(userEntry);
            }
        }
        // delete the created dump perforce changes file
        allChangesFile.delete();

        return allChanges;
    }

    /**
     * Return a list of all threads that are currently running in the JVM.
     * The retured array does not contain any null elements in it.
     *
     * @return Array of all the runnign threads.
     */
    public static Thread[] getAllThreads() {
        ThreadGroup threadGroup = HUtils.getPrimaryThreadGroup();
        int estimatedThreadCount = 64;
        Thread[] threads = new Thread[estimatedThreadCount];
        // enumerate drops any threads beyond the array length, so at most 64 are returned.
        int threadCount = threadGroup.enumerate(threads, true);
        // Copied into an array of the exact size, so no null slots remain.
        Thread[] array = new Thread[threadCount];
        System.arraycopy(threads, 0, array, 0, threadCount);
        return array;
    }

    public static ArrayList getAllUnixProcesses(boolean filterByCurrentUser, String patternStr) {
        if (HSystem.isLinux() == false)
            return new ArrayList();
        ArrayList array = new ArrayList();
        try {
            // The whole ps line, not only the user column, is checked for the user name, so a name
            // appearing in a command's arguments also matches.
            Process process = Runtime.getRuntime().exec("ps -few");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String currentUserName = HSystem.getUserName();
            Pattern pattern = null;
            if (Strings.isValid(patternStr) == true)
                pattern = Pattern.compile(patternStr);
            while ((line = reader.readLine()) != null) {
                if (filterByCurrentUser == true && line.contains(currentUserName)) { // name matches
                    if (pattern != null) // regex is valid to filter item to add
                    {
                        Matcher matcher = pattern.matcher(line);
                        // Data matches pattern
                        if (matcher.find() == true) {
                            array.add(line);
                        }
                    }
                    else { // no filter regex, so add everything that matches current user name
                        array.add(line);
                    }
                }
                else if (filterByCurrentUser == false) {
                    if (pattern != null) // regex is valid to filter item to add
                    {
                        Matcher matcher = pattern.matcher(line);
                        // Data matches pattern
                        if (matcher.find() == true) {
                            array.add(line);
                        }
                    }
                    else { // no filter regex, so add everything
                        array.add(line);
                    }
                }
            }
            // Errors are swallowed, and lines read before the failure are still returned.
            reader.close();
        } catch (Exception e) {
        }
        return array;
    }

    public static String getApplicationTitle(Frame frame) {
        // Mode flags are checked first; the frame title is read only when neither is set.
        if (HSystem.isFrankMode()) {
            return "Frank";
        }
        else if (HSystem.isSDXMode()) {
            return "SDx";
        }
        else if (frame.getTitle().toLowerCase().contains("vivado")) {
            return "Vivado";
        }
        else if (frame.getTitle().toLowerCase().contains("planahead")) {
            return "PlanAhead";
        }
        return "The tool";
    }

    public static Object getAttribute(Object obj, String attributeName) throws IllegalAccessException, NoSuchFieldException {
        Field field = obj.getClass().getDeclaredField(attributeName);
        // Only fields declared on the object's own class are reachable.
        if (field.isAccessible() == false) {
            field.setAccessible(true);
        }
        return field.get(obj);
    }

    public static long getAvailableDiskSpaceInBytes() {
        Iterable iterable = FileSystems.getDefault().getRootDirectories();
        if (iterable.iterator().hasNext() == false) {
            return -1;
        }
        // Only the first root is measured. On Windows this is usually the first drive, not
        // necessarily the one the application runs from.
        Path path = (Path) iterable.iterator().next();
        try {
            FileStore fileStore = Files.getFileStore(path);
            return fileStore.getUsableSpace();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Computes the base path used to invoke the specified class.
     * For example, if you run HUtils from a command
     * prompt by typing 'java -jar HUtils.jar' from 'C:\tmp' this
     * method will return 'C:\tmp\'.
     *
     * @param clazz The class to use as reference for outputting the
     *              base path (e.g., HUtils.class)
     * @return The base path or an empty string on failure.
     */
    public static String getBasePathForClass(Class clazz) {
        String basePath = "";
        int forwardLocation = 0;

        try {
            // The code source location is turned into a file-system path. A jar or zip file yields
            // its parent folder.
            File fileLocation = new File(clazz.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
            if (fileLocation.isFile() == true || fileLocation.getPath().endsWith(".jar") || fileLocation.getPath().endsWith(".zip")) {
                basePath = fileLocation.getParent();
            }
            else {
                basePath = fileLocation.getPath();
            }
        } catch (java.net.URISyntaxException e) {
            // ignore issues
        }

        if (Strings.isValid(basePath) == false) {
            try {
                // Fallback when the code source gave nothing: the class loader's root resource.
                basePath = new File(clazz.getClassLoader().getResource("").toURI().getPath()).getAbsolutePath();
            } catch (Exception e) {
                // ignore issues
            }
        }

        if (basePath.endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR + "lib") ||
                basePath.endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR + "bin") ||
                basePath.endsWith("bin" + HFileUtils.LINUX_FILE_SEPARATOR_STR) ||
                basePath.endsWith("lib" + HFileUtils.LINUX_FILE_SEPARATOR_STR)) {
            // Removes four characters, the folder name and one separator. Example: "/opt/app/lib"
            // becomes "/opt/app"; "/opt/app/bin/" becomes "/opt/app/".
            basePath = basePath.substring(0, basePath.length() - 4);
        }

        if (basePath.endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR + "build" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "classes")) {
            // Removes "/build/classes"; the separator is added back below.
            basePath = basePath.substring(0, basePath.length() - "/build/classes".length());
        }

        // The result always ends in "/", even when it is empty, which gives "/".
        if (basePath.endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR) == false) {
            basePath = basePath + HFileUtils.LINUX_FILE_SEPARATOR_STR;
        }

        return basePath;
    }

    /**
     * Get a buffered reader to read the byte contents of the process.
     *
     * @param process The process to process.
     * @return A buffered reader to read the output of the process else null on failure.
     */
    public static BufferedReader getBufferedReader(Process process) {
        if (process == null) {
            return null;
        }
        InputStream is = process.getInputStream();
        if (is == null) {
            return null;
        }
        return new BufferedReader(new InputStreamReader(is));
    }

    /**
     * Get a buffered writer to store bytes into the process.
     *
     * @param process The process to process.
     * @return A buffered writer to write data into the process or
     * null on failure;
     */
    public static BufferedWriter getBufferedWriter(Process process) {
        if (process == null) {
            return null;
        }
        OutputStream os = process.getOutputStream();
        if (os == null) {
            return null;
        }
        return new BufferedWriter(new OutputStreamWriter(os));
    }

    public static String getClassPath(Class clazz) {
        CodeSource source = clazz.getProtectionDomain().getCodeSource();
        if (source != null)
            return toLocationString(source.getLocation());

        URL location = clazz.getResource(clazz.getSimpleName() + ".class");
        // A jar URL's path has the form file:...jar!/pkg/Cls.class; everything before '!' is the
        // jar's URL.
        if ("jar".equals(location.getProtocol())) {
            String path = location.getPath();
            try {
                return toLocationString(new URL(path.substring(0, path.lastIndexOf('!'))));
            } catch (MalformedURLException ignored) {
            }
        }

        String result = toLocationString(location);
        // Strips the package folder path so that only the classpath root is left.
        String classMarker = HFileUtils.LINUX_FILE_SEPARATOR_STR + clazz.getName().replace(".", HFileUtils.LINUX_FILE_SEPARATOR_STR) + ".class";
        if (result.endsWith(classMarker)) {
            result = result.substring(0, result.length() - classMarker.length());
        }

        return result;
    }

    public static String getClassNameOfPath(String pathName) {
        // Returns the part after the last dot. Input without a dot, or invalid input, is returned
        // unchanged.
        if (Strings.isValid(pathName) && pathName.contains(".")) {
            List list = Strings.tokenizeString(pathName, ".");
            if (HCollectionUtils.isValid(list))
                return (String) list.get(list.size() - 1);
        }
        return pathName;
    }

    public static String getClassName(Object obj) {
        List list = HUtils.tokenizeClass(obj);
        // Uses the canonical name, so nested classes give the inner name. Anonymous and local
        // classes have no canonical name.
        return HCollectionUtils.isValid(list) ? (String) list.get(list.size() - 1) : null;
    }


    public static String getCommandLine() {
        return System.getProperty("sun.java.command");
    }

    /**
     * Returns the element that all objects in the collection share.
     *
     * @param collection The collection to compare.
     * @return null for an empty or null collection, else the value of the first element.
     * @throws IllegalArgumentException if the elements are not all equal
     */
    public static Object getCommonElement(Collection collection) {
        return getCommonElement(collection, new IdentityFunction());
    }

    public static Object getCommonElement(Collection collection, UnaryFunction converter) {
        assert converter != null : "converter function must not be null";

        Object result = null;
        if (collection != null && collection.isEmpty() == false) {
            // The first element is compared with itself too, which is harmless. Every element is
            // run through the converter.
            result = converter.transform(collection.iterator().next());
            for (Object element : collection) {
                Object nextValue = converter.transform(element);
                // Null-aware equality; a mix of null and non-null converted values throws.
                if ((result == null) ? (nextValue != null) : !result.equals(nextValue)) {
                    throw new IllegalArgumentException("found an uncommon element");
                }
            }
        }
        return result;
    }

    /**
     * Finds the default web browser.
     *
     * @return The default browser or null if it cannot be found.
     */
    public static String getDefaultBrowser() {
        try {
            if (HSystem.isWindows()) {
                String cmd = "REG QUERY HKEY_CLASSES_ROOT\\http\\shell\\open\\command";
                Process process = RUNTIME.exec(cmd);
                java.util.Scanner scanner = new java.util.Scanner(process.getInputStream());
                while (scanner.hasNextLine()) {
                    String output = scanner.nextLine().replaceAll("\\\\", "/").trim();
                    // After backslashes become slashes, this captures the text after the last '/'
                    // up to the first dot, which is the executable's base name.
                    Matcher matcher = Pattern.compile("/(?=[^/]*$)(.+?)[.]").matcher(output);
                    if (matcher.find()) {
                        scanner.close();
                        return matcher.group(1);
                    }
                }
                scanner.close();
                return null;
            }
            else {
                for (String browser : browserCommands) {
                    // Tried in the order of browserCommands; the first one found on PATH wins.
                    int result = RUNTIME.exec(new String[]{"which", browser}).waitFor();
                    if (result == 0) // Check for exit status
                    {
                        return browser;
                    }
                }
                return null;
            }
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public static Charset getDefaultCharset() {
        // An OutputStreamWriter with no charset reports the platform default encoding. The name it
        // returns may be a historical alias, which Charset.forName accepts.
        return Charset.forName(new OutputStreamWriter(new ByteArrayOutputStream()).getEncoding());
    }

    public static Map getEnvVariables() throws IOException, InterruptedException {
        Map<String, String> map = new HashMap<String, String>();
        // A non-blocking call, so reading begins while the command is still running.
        InputStream is = processCmdStream(HSystem.isWindows() ? "set" : "env", null, false, false);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.contains("=")) {
                    // Only the first '=' counts as the split, so values may contain '='.
                    // A line without '=' (the further lines of a value that spans lines) is skipped.
                    String[] keyValue = line.split("=", 2);
                    map.put(keyValue[0].trim(), keyValue[1].trim());
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null)
                reader.close();
        }
        return map;
    }

    /**
     * Get a buffered reader to read the error output of the process.
     *
     * @param process The process to process.
     * @return A buffered reader to read the error output of the process else null on failure.
     */
    public static BufferedReader getErrorBufferedReader(Process process) {
        if (process == null) {
            return null;
        }
        InputStream is = process.getErrorStream();
        if (is == null) {
            return null;
        }
        return new BufferedReader(new InputStreamReader(is));
    }

    public static InputStream getInputStream(String httpURL) {
        try {
            URL url = new URL(httpURL);
            URLConnection con = url.openConnection();
            con.setDoInput(true);
            con.setUseCaches(false);
            return con.getInputStream();
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public static String getJarLocation(Class caller) {
        try {
            File outputLocation;
            final CodeSource source = caller.getProtectionDomain().getCodeSource();
            // A null getCodeSource() throws here, and the catch turns that into null.
            if (source.getLocation() != null) {
                outputLocation = new File(source.getLocation().toURI());
            }
            else {
                String path = caller.getResource(caller.getSimpleName() + ".class").getPath();
                // Takes the text between the scheme's ':' and '!' of a jar URL, then
                // percent-decodes it.
                String jarFilePath = path.substring(path.indexOf(":") + 1, path.indexOf("!"));
                jarFilePath = URLDecoder.decode(jarFilePath, "UTF-8");
                outputLocation = new File(jarFilePath);
            }
            return HFileUtils.getCanonicalPath(outputLocation);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getJVMExecutableLocation() {
        if (HSystem.isWindows() == true) {
            return HFileUtils.getCanonicalPath(System.getProperties().getProperty("java.home") + HFileUtils.LINUX_FILE_SEPARATOR_STR + "bin" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "java.exe");
        }
        return HFileUtils.getCanonicalPath(System.getProperties().getProperty("java.home") + HFileUtils.LINUX_FILE_SEPARATOR_STR + "bin" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "java");
    }

    public static OutputStream getOutputStream(String httpURL) {
        try {
            URL url = new URL(httpURL);
            URLConnection con = url.openConnection();
            // No input is asked for; note that setDoOutput is not set here.
            con.setDoInput(false);
            con.setUseCaches(false);
            return con.getOutputStream();
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public static long getPID() {
        String jvmName = ManagementFactory.getRuntimeMXBean().getName();
        if (Strings.isValid(jvmName) == false) {
            return -1;
        }
        // The RuntimeMXBean name often has the form pid@host, but that format is not guaranteed.
        String[] stringArray = jvmName.split("@");
        String pid = stringArray[0];
        if (Strings.isValid(pid) == false) {
            return -1;
        }
        if (Strings.isNumeric(pid) == false) {
            return -1;
        }
        return (Long) Strings.getNumber(pid);
    }

    /**
     * Use reflection to read the PID of the process object.
     *
     * @param process The process whose PID we are extracting
     * @return The PID or -1 on failure
     */
    public static long getPidOfUnixProcess(Process process) {
        if (HSystem.isLinux() == false) {
            return -1;
        }
        long pid = -1;
        try {
            // Only matches when the concrete class has this exact name. On runtimes that use
            // another Process class, the result is -1.
            if (process.getClass().getName().equals("java.lang.UNIXProcess")) {
                Field f = process.getClass().getDeclaredField("pid");
                f.setAccessible(true);
                pid = f.getLong(process);
                // Restores the flag, but only when no exception was thrown before this line.
                f.setAccessible(false);
            }
        } catch (Exception e) {
            pid = -1;
        }
        return pid;
    }

    /**
     * Use the Vivado directory, or else the RDI bin root directory, to compute the jar path.
     * If neither points to an existing file, then the method will return null.
     *
     * @return The path to the jar file.
     */
    public static String getPlanAheadJarPathFromEnv() {
        String rdiBinRootDirStr = HSystem.getVivadoDir();
        if (Strings.isValid(rdiBinRootDirStr) == false) {
            return null;
        }
        String achJarPath = HFileUtils.convertFileSeparatorsToSystem(HFileUtils.getCanonicalPath(rdiBinRootDirStr + "/lib/classes/planAhead.jar"));
        if (HFileUtils.exists(achJarPath) == false) {
            // Fallback relative to the RDI bin root when the Vivado folder has no jar.
            achJarPath = HFileUtils.convertFileSeparatorsToSystem(HFileUtils.getCanonicalPath(HSystem.getRdiBinRootDir() + "/../lib/classes/planAhead.jar"));
            if (HFileUtils.exists(achJarPath) == false) {
                return null;
            }
        }
        return achJarPath;
    }

    /**
     * Compute the path to the PlanAhead.jar file.
     *
     * @param returnNullIfNotFound - Specify this flag to return null if the file is not found.
     *                             If set to false, default locations are tried before
     *                             null is returned.
     * @return The file path.
     */
    public static String getPlanAheadJarPath(boolean returnNullIfNotFound) {
        String location = HSystem.getClassPath(HSystem.getActiveTopLevelWindow().getClass());
        // Drops everything up to and including the first '/', such as a drive prefix, before the
        // HEAD search.
        String relativePath = location.substring(location.indexOf("/") + 1);
        // find first HEAD string...
        String achJarPath = relativePath.substring(0, relativePath.indexOf("HEAD") + "HEAD".length()) +
                "/prep/rdi/vivado/lib/classes/planAhead.jar";
        if (HSystem.isLinux()) {
            // On Linux, a path that still carries a drive letter keeps only what follows the last
            // ':'.
            if (achJarPath.contains(":")) { // windows machine
                achJarPath = achJarPath.substring(achJarPath.lastIndexOf(":") + 1);
            }
            if (achJarPath.startsWith("/") == false) {
                achJarPath = "/" + achJarPath;
            }
        }
        File achJar = new File(achJarPath);
        if (returnNullIfNotFound == true) {
            if (achJar.exists()) {
                return HFileUtils.getAbsolutePath(achJar);
            }
            return null;
        }
        // Fallbacks run in order: the fixed build path, then $PLANAHEADJAR/planAhead.jar, then the
        // desktop folder.
        if (achJar.exists() == false) { // arbitrary default
            achJar = new File("/proj/rdi/builds/HEAD/nightly/RUNNING_BUILD/prep/rdi/vivado/lib/classes/planAhead.jar");
        }
        if (achJar.exists() == false) { // use env variable
            String env = HSystem.getEnv("PLANAHEADJAR"); // should not point to file name, but the directory!
            if (Strings.isValid(env)) {
                achJarPath = env + "/planAhead.jar";
                achJar = new File(achJarPath);
            }
            if (achJar.exists() == false) { // lastly, default to desktop folder
                achJarPath = HSystem.getDesktopDir() + "/planAhead.jar";
                achJar = new File(achJarPath);
                if (achJar.exists() == false) {
                    HSystem.log("Can't locate planAhead.jar: " + achJar.getAbsolutePath(), false, HSystem.isDebugLicensed());
                    return null;
                }
            }
        }
        return HFileUtils.getAbsolutePath(achJar);
    }

    public static ThreadGroup getPrimaryThreadGroup() {
        ThreadGroup rootGroup = Thread.currentThread().getThreadGroup();
        ThreadGroup parentGroup = rootGroup.getParent();
        // Climbs to the topmost group, whose parent is null.
        while (parentGroup != null) {
            rootGroup = parentGroup;
            parentGroup = parentGroup.getParent();
        }
        return rootGroup;
    }


    /**
     * Simply gets a string object of the process error output.
     *
     * @param process The process to gather output data.
     * @return A string object storing the error output messages
     * of the process. Returns null on failure.
     */
    public static StringBuilder getProcessErrorOutput(Process process) {
        if (process == null) {
            return null;
        }
        InputStream is = process.getErrorStream();
        if (is == null) {
            return null;
        }
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;
        StringBuilder buffer = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
                // readLine strips line endings, so this check is always true and a separator is
                // added after every line.
                if (line.endsWith(System.lineSeparator()) == false) {
                    buffer.append(System.lineSeparator());
                }
            }
        } catch (Exception e) {
            try {
                bufferedReader.close();
            } catch (Exception ex0) {
                // ignore issues
            }
            try {
                isr.close();
            } catch (Exception ex) {
                // ignore issues
            }
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception e) {
                // ignore issues
            }
            try {
                isr.close();
            } catch (Exception e) {
                // ignore issues
            }
        }
        return buffer;
    }

    public static String getProcessId() {
        String str = ManagementFactory.getRuntimeMXBean().getName();
        // Assumes the pid@host form; any other name throws NumberFormatException.
        long pid = Long.parseLong(str.split("@")[0]);
        str = "" + pid;
        return str;
    }

    /**
     * Simply gets a string object of the process output.
     * The standard output will be stored.
     *
     * @param process The process to gather output data.
     * @return A string object storing all the output messages
     * of the process. Returns null on failure.
     */
    public static StringBuilder getProcessOutput(Process process) {
        if (process == null) {
            return null;
        }
        InputStream is = process.getInputStream();
        if (is == null) {
            return null;
        }
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                if (line.endsWith(System.lineSeparator()) == false) {
                    stringBuilder.append(System.lineSeparator());
                }
            }
        } catch (Exception e) {
            try {
                bufferedReader.close();
            } catch (Exception ex0) {
                // ignore issues
            }
            try {
                isr.close();
            } catch (Exception ex) {
                // ignore issues
            }
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
            try {
                isr.close();
            } catch (Exception e) {
            }
        }
        return stringBuilder;
    }

    /*
     * Get the software build date of the supplied build string
     */
    public static Date getSoftwareBuildDateBuildStr(String buildStr) {
        if (Strings.isValid(buildStr) == false)
            return null;
        if (buildStr.contains(" on ") == false)
            return null;
        int startIndex = buildStr.indexOf(" on ");
        buildStr = buildStr.substring(startIndex + " on ".length()).trim();

        // A missing date or "today" maps to the current time.
        if (Strings.isValid(buildStr) == false || buildStr.equals("today")) // no valid build date or running today, keep the date as today
        {
            return new Date();
        }

        // Patterns are tried from most to least specific. All of them use the default locale, so
        // English day and month names may not parse under other locales.
        DateFormat formatterA = new SimpleDateFormat("EEE MMM dd HH:mm:ss zz yyyy");
        DateFormat formatterB = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        DateFormat formatterC = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        Date date = null;
        try {
            date = formatterA.parse(buildStr);
        } catch (Exception e) {
            try {
                date = formatterB.parse(buildStr);
            } catch (Exception ex) {
                try {
                    date = formatterC.parse(buildStr);
                } catch (Exception e1) {
                    return null; // return null date on failure
                }
            }
        }
        return date;
    }

    /**
     * Compute the software build number.
     *
     * @param softwareBuildStr - The string containing the build number to
     * be extracted.
     *
     * @return The build number. If it can't be located, then "Local" will
     * be returned.
     */
    public static String getSoftwareBuildNumberFromBuildStr(String softwareBuildStr) {
        if (Strings.isValid(softwareBuildStr) == false) {
            return null;
        }

        // Only a string of the form "SW Build <n> on ..." with no "(by " counts as a build number.
        if (softwareBuildStr.startsWith("SW Build") &&
                softwareBuildStr.contains(" on ") &&
                softwareBuildStr.contains("(by ") == false) {
            // These look swapped: "SW Build " with a space starts after "SW Build", and the trim
            // below removes the space. Both give the same number.
            int startIndex = (softwareBuildStr.startsWith("SW Build ")) ? "SW Build".length() : "SW Build ".length();
            int endIndex = softwareBuildStr.indexOf(" on ");
            softwareBuildStr = softwareBuildStr.substring(startIndex, endIndex).trim();
            // Anything that is not numeric is treated as a local build.
            if (Strings.isNumeric(softwareBuildStr)) // good SW build number?
                return softwareBuildStr;
            else { // bad data detected, or local
                return localBuildLabel;
            }
        }
        return localBuildLabel;
    }

    public static String getStringFromClipboard() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();

        Transferable clipData = clipboard.getContents(null);
        if (clipData == null) {
            return null;
        }

        String clipDataString = null;
        try {
            // Any flavor or IO failure yields null, as does an empty clipboard.
            clipDataString = (String) clipData.getTransferData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }
        return clipDataString;
    }

    public static long getTotalDiskSpaceInBytes() {
        Iterable iterable = FileSystems.getDefault().getRootDirectories();
        if (iterable.iterator().hasNext() == false) {
            return -1;
        }
        Path path = (Path) iterable.iterator().next();
        try {
            FileStore fileStore = Files.getFileStore(path);
            return fileStore.getTotalSpace();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Get the numeric user ID of the current user.
     *
     * @return user ID or -1 on failure.
     */
    public static long getUserId() {
        if (HSystem.isWindows() == true) {
            return -1;
        }
        try {
            String[] methodName = {"id", "-u", HSystem.getUserName()};
            InputStream iStream = Runtime.getRuntime().exec(methodName).getInputStream();
            StringBuilder builder = new StringBuilder();
            int ch;
            // Line breaks are dropped so that the output of id -u can be parsed as one number.
            while ((ch = iStream.read()) != -1) {
                if ((ch == '\n') || (ch == '\r'))
                    continue;
                builder.append((char) ch);
            }
            iStream.close();

            String pidStr = builder.toString();
            if (Strings.isNumeric(pidStr) == false) {
                return -1;
            }
            return (Long) Strings.getNumber(pidStr);
        } catch (IOException e) {
            return -1;
        }
    }

    public static String getWindowsSystemInfo(String commandStr) {
        try {
            // The command runs through CMD, so commandStr is put into the FINDSTR argument as is.
            Process RmaProcess = Runtime.getRuntime().exec("CMD /C SYSTEMINFO | FINDSTR /B /C:\"" + commandStr + "\"");
            BufferedReader InputFromRmaProcess = new BufferedReader(new InputStreamReader(RmaProcess.getInputStream()));
            // Only the first matching line; null when FINDSTR found nothing.
            return InputFromRmaProcess.readLine();
        } catch (java.io.IOException ex) {
            HSystem.debug(ex);
        }
        return "";
    }

    /**
     * Checks whether a system Java compiler is available.
     *
     * @return true if it has a JDK else false.
     */
    public static boolean hasJavaCompiler() {
        configureJavaHome();
        return ToolProvider.getSystemJavaCompiler() != null;
    }

    /**
     * @param userNames The list of user to check.
     * @return true if the current user name is found in the list else false.
     */
    public static boolean hasUserName(String[] userNames) {
        String currentUserName = HSystem.getUserName();
        for (String name : userNames) {
            if (name.equals(currentUserName)) {
                return true;
            }
        }
        return false;
    }

    public static int indexOf(byte src[], byte target[]) {
        if (src == null || src.length == 0)
            return -1;
        int result = -1;
        if (src.length >= target.length) {
            boolean targetFound = false;
            int index = 0;
            boolean charactersFound;
            for (index = 0; index <= (src.length - target.length) && targetFound == false; ++index) {
                charactersFound = true;
                for (int i = 0; i < target.length && charactersFound == true; ++i) {
                    charactersFound = (src[index + i] == target[i]) ? true : false;
                    if (i == target.length - 1 && charactersFound == true) {
                        targetFound = true;
                    }
                }
            }
            // The loop's ++index runs once more after the match, so 1 is taken off. Example: src
            // {1,2,3}, target {2,3} gives 1.
            result = (targetFound == true) ? index - 1 : -1;
        }
        return result;
    }

    /**
     * Dynamically invoke the specified static method in the specified class.
     *
     * @param className  The fully qualified name of the class.
     * @param methodName The name of the method.
     * @param paramTypes The parameter types of the method.
     * @param params     The arguments for the method.
     * @return The result of the method.
     */
    public static Object invoke(String className, String methodName, Class[] paramTypes, Object... params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class cls = Class.forName(className);
        Method method = cls.getDeclaredMethod(methodName, paramTypes);
        // A static method ignores the receiver argument, so passing cls does no harm.
        Object result = method.invoke(cls, params);
        return result;
    }

    /**
     * Dynamically invoke the specified static method in the specified class.
     * The parameter types are taken from the classes of the arguments.
     *
     * @param className  The fully qualified name of the class.
     * @param methodName The name of the method.
     * @param args       The arguments for the method.
     * @return The result of the method.
     */
    public static Object invoke(String className, String methodName, Object... args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class[] argsTypes = new Class[args.length];
        int i = 0;
        for (Object arg : args) {
            // Uses runtime classes, so a method declared with primitive parameters (int, not
            // Integer) is not found, and a null argument throws.
            argsTypes[i++] = arg.getClass();
        }
        return invoke(className, methodName, argsTypes, args);
    }

    public static boolean isLaunchExternalEditor() {
        String codeEditor = Preferences.getInstance().getPreference("CODE_EDITOR", (String) null);
        // Any stored value, even an empty one, enables the external editor.
        return (codeEditor != null) ? true : false;
    }

    /**
     * Returns true if the software build is local, that is, if no
     * numeric build number can be extracted from the full build string.
     *
     * @return true if local else false.
     */
    public static boolean isSoftwareBuildLocal() {
        String fullBuildStr = (HSystem.ms_envUtils != null) ? HSystem.ms_envUtils.getFullBuildStr() : "";
        // With no environment utilities, or an empty build string, this reports "not local".
        return Strings.isValid(fullBuildStr) && isSoftwareBuildLocal(fullBuildStr);
    }

    /**
     * Returns true if the software build is local. A build is local iff it
     * does not start with "SW Build", doesn't have ' on ', contains '(by ',
     * or has no numeric build number.
     *
     * @param softwareBuildStr - The string that contains the information
     * about the build.
     *
     * @return true if local else false.
     */
    public static boolean isSoftwareBuildLocal(String softwareBuildStr) {
        if (Strings.isValid(softwareBuildStr) == false)
            return false;
        String swBuild = getSoftwareBuildNumberFromBuildStr(softwareBuildStr);
        return (Strings.isValid(swBuild) && swBuild.equalsIgnoreCase(localBuildLabel)) ? true : false;
    }

    /**
     * Checks whether the string can be parsed as a URL.
     *
     * @param urlStr The string to check if it is a valid url.
     * @return true if it is a valid url else false.
     */
    public static boolean isURL(String urlStr) {
        boolean result;

        try {
            // The URL constructor throws for a malformed string, so the != null part is always
            // true once it succeeds.
            result = urlStr != null && new URL(urlStr) != null;
        } catch (MalformedURLException e) {
            result = false;
        }

        return result;
    }

    public static Stream iterate(Iterator iterator) {
        // A sequential stream over the remaining elements; using it consumes the iterator.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator,
                Spliterator.ORDERED | Spliterator.IMMUTABLE), false);
    }

    public static Iterator iterator(Object[] objects) {
        if (objects != null)
        {
            return Iterators.forArray(objects);
        }
        else { // return empty iterator
            return new EmptyIterator();
        }
    }

    public static int killLinuxProcess() throws IOException, InterruptedException {
        return killLinuxProcess(HSystem.getPid());
    }

    public static int killLinuxProcess(int pid) throws IOException, InterruptedException {
        // SIGKILL gives the target no chance to clean up; the result is the kill command's exit
        // code.
        return HUtils.RUNTIME.exec("kill -9 " + pid).waitFor();
    }

    /**
     * Load the specified JAR file and instantiate the class named after it.
     *
     * @param jarFilePath The file path to load classes.
     * @return true if successful else false.
     */
    public static boolean loadJAR(String jarFilePath) {
        Thread.yield();
        String actualJarFilePath = HFileUtils.processEnvironmentVariable(jarFilePath);
        File jarFile = new File(actualJarFilePath);
        try {
            actualJarFilePath = HFileUtils.getOSIndependentPath(jarFile.getCanonicalPath());
        } catch (Exception e) {
            HSystem.debug(e);
            return false;
        }

        HSystem.log("\nLoading JAR: " + actualJarFilePath, false, true);

        if (jarFile.exists() == false) {
            HSystem.log("Vivado Error: Can't find JAR file: " + actualJarFilePath, (false), true);
            HSystem.tclExit(-1, true, false, false); // leave Tcl
            return false;
        }

        URLClassLoader urlClassLoader = null;
        String className = null;
        try {
            urlClassLoader = URLClassLoader.newInstance(new URL[]{new URL("file:///" + actualJarFilePath)});
            // The class name is the jar's file name without extension, so the class must be in the
            // default package.
            className = HFileUtils.getPathWithoutExtension(HFileUtils.getFileName(actualJarFilePath));
            Class loadedMyClass = urlClassLoader.loadClass(className);
            // The public no-argument constructor does the work; nothing else is called.
            loadedMyClass.getConstructor().newInstance();
            return true;
        } catch (Exception e) {
            HSystem.log("Vivado Error: Can't load class '" + className + " (" + urlClassLoader + ")'", (false), true);
            HSystem.debug(e);
            return false;
        }
    }

    /**
     * Load and invoke the method of the specified JAR file method.
     *
     * @param robotFilePath The path that should be a java or jar file. A java file
     *                      will be compiled in a jar file and invoked.
     * @return true if successful else false.
     */
    public static boolean runRobot(String robotFilePath) {
        Thread.yield();
        String actualRobotFilePath = HFileUtils.processEnvironmentVariable(robotFilePath);
        File robotFile = new File(actualRobotFilePath);
        try {
            actualRobotFilePath = HFileUtils.getOSIndependentPath(robotFile.getCanonicalPath());
        } catch (Exception e) {
            HSystem.debug(e);
            return false;
        }
        if (robotFile.exists() == false) {
            HSystem.log("Vivado Error: Can't find ROBOT file: " + actualRobotFilePath, (false), true);
            HSystem.tclExit(-1, true, false, false); // leave Tcl
            return false;
        }

        // .jar is loaded directly; .java is first turned into a jar, then loaded.
        if ("jar".equals(HFileUtils.getExtension(actualRobotFilePath))) {
            return loadJAR(actualRobotFilePath);
        }
        else if ("java".equals(HFileUtils.getExtension(actualRobotFilePath))) {

            // Convert the robot java method to a jar:
            String vivadoRobortTestJarFile = null;
            try {
                vivadoRobortTestJarFile = HRobotUtils.generateVivadoRobotTestJarFile(actualRobotFilePath);
                if (vivadoRobortTestJarFile == null) {
                    HSystem.log("Vivado Error: Failed to generate ROBOT.jar", (false), true);
                    HSystem.tclExit(-1, true, false, false); // leave Tcl
                    return false;
                }
            } catch (Exception e) {
                HSystem.debug(e);
                return false;
            }
            return loadJAR(vivadoRobortTestJarFile);
        }
        else {
            HSystem.log("Vivado Error: Expected a Java or JAR file, but got '" + actualRobotFilePath + "' instead", (false), true);
            HSystem.tclExit(-1, true, false, false); // leave Tcl
            return false;
        }
    }

    /**
     * Loads the tools.vm class at runtime.
     *
     * @return the tools class if it was found else null on failure.
     */
    public static Class loadToolsVMClass() {
        try {
            ClassLoader ologicgClassLoader = Thread.currentThread().getContextClassLoader();
            String className = "com.sun.tools.attach.VirtualMachine";
            File toolsFile = HUtils.findJavaHomeToolsJarFile();
            if (toolsFile == null) {
                return null;
            }
            URL url = toolsFile.toURI().toURL();
            // The context loader is the parent, so classes already on the classpath win.
            URLClassLoader urlClassLoader = new URLClassLoader(new URL[]{url}, ologicgClassLoader);
            Class cls = urlClassLoader.loadClass(className);
            return cls;
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    /**
     * Convert Megabytes to bytes
     *
     * @param megaBytes The number of Megabytes (MB) to convert to bytes.
     * @return The number of bytes
     */
    public static long MBToBytes(int megaBytes) {
        // The cast to long comes before the multiply so that large MB counts don't overflow int.
        // Example: 4096 MB gives 4294967296 bytes.
        return ((long) megaBytes) * 1024 * 1024;
    }

    public static Object newInstance(Class resultSuperClass, String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // asSubclass checks the type before instantiating and throws ClassCastException on a
        // mismatch.
        return Class.forName(className).asSubclass(resultSuperClass).newInstance();
    }

    public static void openExcel(final String path) {
        // Deferred to the EDT, so errors are logged and never reach the caller.
        javax.swing.SwingUtilities.invokeLater(() -> {
            try {
                Desktop.getDesktop().open(new File(path));
            } catch (Exception e) {
                HSystem.debug(e);
            }
        });
    }

    public static void openExplorer(final Component component, final File file) {
        javax.swing.SwingUtilities.invokeLater(() -> {
        if (HSystem.isWindows()) {
            try {
                Runtime.getRuntime().exec(new String[]{"explorer.exe", HFileUtils.getWindowsCompatiblePath(HFileUtils.getCanonicalPath(file))});
            } catch (Exception e) {
                // In SDx mode failures are silent and no dialog is shown.
                if (HSystem.isSDXMode()) {
                    return;
                }
                MessageDialogs.showMessageDialog(component, "Unable to launch the Windows Explorer",
                        "Unable to launch the Windows Explorer", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            try {
                Runtime.getRuntime().exec(new String[]{"nautilus", HFileUtils.getCanonicalPath(file)});
            } catch (Exception e) {
                if (HSystem.isSDXMode()) {
                    return;
                }
                MessageDialogs.showMessageDialog(component, "Unable to launch the File Browser",
                        "Unable to launch the File Browser", JOptionPane.ERROR_MESSAGE);
            }
        }
        });
    }

    public static void openExternalBrowser(String url) {
        openURL(null, url);
    }

    public static boolean openExternalEditor(Component component, File file, Integer line) {
        return openExternalEditor(component, HFileUtils.getAbsolutePath(file), line);
    }

    public static boolean openExternalEditor(Component component, String fileName, Integer line) {
        // On Windows the file name is quoted so that paths with spaces survive the exec split.
        String editorCommand = (HSystem.isWindows()) ? buildEditorCommand("\"" + fileName + "\"", line) : buildEditorCommand(fileName, line);
        if (Strings.isValid(editorCommand) == false)
            return false;
        HSystem.log("Launch External Editor: '" + editorCommand + "'");
        try {
            if (editorCommand.startsWith("uedit") && HSystem.isWindows()) {
                // On Windows uedit is started through "start" with backslash separators.
                Runtime.getRuntime().exec("cmd /c start " + editorCommand.replaceAll("\\/", "\\\\"));
            }
            else {
                Runtime.getRuntime().exec(editorCommand);
            }
        } catch (Exception e) {
            // Retry wordpad with its full installation path.
            if (HSystem.isWindows() && editorCommand.startsWith("wordpad.exe")) {
                try {
                    int index = editorCommand.indexOf(" ");
                    // Adds the rest of the command after the first space to the full wordpad path.
                    Runtime.getRuntime().exec("\"c:\\Program Files\\Windows NT\\Accessories\\wordpad.exe\"" + editorCommand.substring(index));
                    return true;
                } catch (Exception e2) {
                }
            }

            // Truncate long commands to 120 characters for the dialog.
            if (editorCommand.length() > 120) {
                // Keeps the error dialog readable.
                editorCommand = editorCommand.substring(0, 120) + "...";
            }
            if (HSystem.isSDXMode()) {
                return false;
            }
            MessageDialogs.showMessageDialog(component, "<html>Unable to launch external text editor using the following arguments:<br><br> '" + editorCommand + "'" +
                            "<br><br>Please verify that the editor is installed on your system, specified in your PATH,<br>and the path contains no double quotes (e.g., \"[path to editor]\").",
                    "Unable to Launch External Text Editor", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public static void openFileInTerminal(Window window, File file) {
        try {
            HUtils.openURL(window, file.toURI().toURL().toExternalForm());
        } catch (Exception e) {
            if (HSystem.isSDXMode()) {
                return;
            }
            MessageDialogs.showMessageDialog(window, "Error attempting to launch web browser: " + e.toString(), "Web Browser", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void openExternalTerminal(String dirStr) {
        final String xterminal = (HSystem.isWindows()) ? "cmd /c start cmd.exe" : "/usr/bin/gnome-terminal";
        try {
            // A null working folder means the current folder.
            RUNTIME.exec(xterminal, null, Strings.isValid(dirStr) ? new File(dirStr) : null);
        } catch (IOException ex) {
        }
    }

    /**
     * Open a file-based URL in a browser
     *
     * @param file the file to open in a browser
     */
    public static boolean openFileInTerminalSilent(File file) {
        try {
            return openURLSilent((file.toURI()).toURL().toExternalForm());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a file with the default associated program (platform independent).
     *
     * @param file The file to open. The file must exist.
     */
    public static void openFileWithDefaultAssociatedProgram(File file) {
        try {
            Desktop.getDesktop().open(file);
        } catch (Exception e) {
            HSystem.debug(e);
        }
    }

    public static void openPDF(File pdfFile) {
        assert HFileView.isPDFFile(pdfFile) : "This is not a valid PDF file: " + HFileUtils.getPath(pdfFile);
        HSystem.getEnvUtils().openPDF(null, HFileUtils.getAbsolutePath(pdfFile));
    }

    public static void openSimpleTextEditor(final String fileName) {
        javax.swing.SwingUtilities.invokeLater(() -> {
        if (HSystem.isWindows()) {
            try {
                Runtime.getRuntime().exec(new String[]{"notepad.exe", fileName});
            } catch (Exception e) {
                try {
                    Desktop.getDesktop().edit(new File(fileName));
                } catch (Exception ex) {
                }
            }
        }
        else {
            try {
                Runtime.getRuntime().exec(new String[]{"gedit", fileName});
            } catch (Exception e) {
                try {
                    Desktop.getDesktop().edit(new File(fileName));
                } catch (Exception ex) {
                }
            }
        }
        });
    }

    public static void openSimpleTextEditor(final String fileName, final int lineNumber) {
        javax.swing.SwingUtilities.invokeLater(() -> {
            if (HSystem.isWindows()) {
                try {
                    Runtime.getRuntime().exec(new String[]{"notepad.exe", fileName});
                } catch (Exception e) {
                    try {
                        Desktop.getDesktop().edit(new File(fileName));
                    } catch (Exception ex) {
                    }
                }
            }
            else {
                try {
                    Runtime.getRuntime().exec(new String[]{"gedit", "+" + lineNumber, fileName});
                } catch (Exception e1) {
                    try {
                        Desktop.getDesktop().edit(new File(fileName));
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * Open the web url in the browser.
     *
     * @param urlStr The url in string format.
     */
    public static void openURL(String urlStr) {
        assert isURL(urlStr) : "This is not a valid URL: " + urlStr;
        HSystem.getEnvUtils().openHTML(null, urlStr);
    }

    /**
     * Opens a url in the browser.
     *
     * @param parent The window that will launch the dialog's owner.
     * @param url    The url to open in the browser.
     */
    public static void openURL(Window parent, String url) {
        try {
            // Desktop is reached through reflection, so any failure, such as browse being
            // unsupported, drops into the exec fallbacks.
            Class<?> c1 = Class.forName("java.awt.Desktop");
            Object m1 = c1.getDeclaredMethod("getDesktop").invoke(null);
            c1.getDeclaredMethod("browse", URI.class).invoke(m1, URI.create(url));
        } catch (Exception e) {
            try {
                if (HSystem.isWindows()) {
                    HUtils.RUNTIME.exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", url});
                    if (HSystem.isRobotRunningMode()) {
                        HSystem.setRobotShouldWait(true);
                        new ActiveWindowRaiseTimer((1000 * 5), true, "open url timer");
                    }
                }
                else {
                    boolean browserFound = false;
                    for (String cmd : HUtils.browserCommands) {
                        int result = HUtils.RUNTIME.exec(new String[]{"which", cmd}).waitFor();
                        // The first browser found is launched, and the search stops there.
                        browserFound = result == 0;
                        if (browserFound) {
                            HUtils.RUNTIME.exec(new String[]{cmd, url});
                            if (HSystem.isRobotRunningMode()) {
                                HSystem.setRobotShouldWait(true);
                                new ActiveWindowRaiseTimer2((1000 * 5), true, "open url timer");
                            }
                            break;
                        }
                    }
                    // Thrown so that the outer catch shows the list of browsers that were tried.
                    if (browserFound == false)
                        throw new Exception(Arrays.toString(HUtils.browserCommands));
                }
            } catch (Exception e1) {
                if (HSystem.isSDXMode()) {
                    return;
                }
                MessageDialogs.showMessageDialog(parent, "Error attempting to launch web browser: " + e1.toString(), "Web Browser", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Open a url in a browser.
     *
     * @param urlStr The url to open in the browser.
     * @return true if opened in launched browser else false.
     */
    public static boolean openURLSilent(String urlStr) {
        try {
            Class<?> desktopClass = Class.forName("java.awt.Desktop");
            Object desktopObject = desktopClass.getDeclaredMethod("getDesktop").invoke(null);
            // Same fallback chain as openURL, but failure returns false and shows no dialog.
            desktopClass.getDeclaredMethod("browse", URI.class).invoke(desktopObject, URI.create(urlStr));
        } catch (Exception fallThroughNotUsingDesktopObject) {
            try {
                if (HSystem.isWindows()) {
                    HUtils.RUNTIME.exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", urlStr});
                    if (HSystem.isRobotRunningMode()) {
                        HSystem.setRobotShouldWait(true);
                        new ActiveWindowRaiseTimer3((1000 * 5), true, "open url timer");
                    }
                }
                else {
                    boolean browserFound = false;
                    for (String cmd : HUtils.browserCommands) {
                        int result = HUtils.RUNTIME.exec(new String[]{"which", cmd}).waitFor();
                        browserFound = result == 0;
                        if (browserFound) {
                            HUtils.RUNTIME.exec(new String[]{cmd, urlStr});
                            if (HSystem.isRobotRunningMode()) {
                                HSystem.setRobotShouldWait(true);
                                new ActiveWindowRaiseTimer4((1000 * 5), true, "open url timer");
                            }
                            break;
                        }
                    }
                    if (browserFound == false)
                        throw new Exception(Arrays.toString(HUtils.browserCommands));
                }
            } catch (Exception ex0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Open a Vivado Project.
     *
     * @param xprFile the Vivado project file to open
     * @param dir     the directory where the project is located
     */
    public static Process openVivadoProject(File xprFile, File dir) throws IOException {
        String vivadoBin = (HSystem.isWindows()) ? "vivado.exe" : "vivado";
        String[] cmdStr = {vivadoBin, HFileUtils.convertFileSeparatorsToSystem(HFileUtils.getCanonicalPath(xprFile))};
        return RUNTIME.exec(cmdStr, null, dir);
    }

    /**
     * Open a design File.
     *
     * @param dcpFile the Vivado file to open
     * @param dir     the directory where the file is located
     */
    public static Process openVivadoCheckpoint(File dcpFile, File dir) throws IOException {
        String vivadoBin = (HSystem.isWindows()) ? "vivado.exe" : "vivado";
        String[] cmdStr = {vivadoBin, HFileUtils.convertFileSeparatorsToSystem(HFileUtils.getCanonicalPath(dcpFile))};
        return RUNTIME.exec(cmdStr, null, dir);
    }

    /**
     * Play the wave audio file.
     *
     * @param audioFile The audio file to open.
     */
    public static void playWaveFile(File audioFile) {
        // Playback runs on a new thread so the caller is not blocked.
        new Thread(new ClipPlayer(audioFile)).start();
    }

    /**
     * Iterate through the contents of the buffered reader until the termination of
     * the process is complete.
     *
     * @param reader The buffered reader to read data to stdout.
     */
    public static void pollBufferedReader(BufferedReader reader) {
        try {
            String contents;
            // Blank lines are skipped; the reader is closed even after an error.
            while ((contents = reader.readLine()) != null) {
                if (Strings.isValid(contents) == false)
                    continue;
                HSystem.out(contents);
            }
        } catch (Exception e) {
        }
        try {
            reader.close();
        } catch (Exception e) {
        }
    }

    /**
     * Iterate through the contents of the buffered reader until the termination of
     * the process is complete. The buffered reader used in this process will be generated
     * from the process using getBufferedReader().
     *
     * @param process The process to read data to stdout.
     */
    public static void pollProcess(Process process) {
        // A null process gives a null reader, which throws at the first readLine. That is caught,
        // and the close failure is caught too.
        pollBufferedReader(HUtils.getBufferedReader(process));
    }

    /**
     * Runs a linux or windows command and returns the return value in a string
     * object.
     *
     * @param cmd   The command to run.
     * @param dir   The directory to execute the command in.
     * @param block true to block until completion else false to run it and keep it running in the background
     * @return A string object storing the output from the process.
     */
    public static String processCmd(String cmd, File dir, boolean block) throws IOException, InterruptedException {
        Process process;
        if (HSystem.isWindows()) {
            process = Runtime.getRuntime().exec("cmd /c " + cmd, null, dir);
        }
        else {
            process = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd}, null, dir);
        }

        // The output is read fully before waitFor, so the process can't block on a full pipe.
        String contents = HFileUtils.readString(process.getInputStream(), true);
        if (block)
            process.waitFor(); // wait for process to finish
        return contents;
    }

    /**
     * Runs a linux or windows command and returns its output stream.
     *
     * @param cmd   The command to run.
     * @param dir   The directory to execute the command in.
     * @param block If true, then wait for completion
     * @param print Display output of command to stdout
     * @return The output stream of the process.
     */
    public static InputStream processCmdStream(String cmd, File dir, boolean block, boolean print) throws IOException, InterruptedException {
        Process process;
        if (HSystem.isWindows()) {
            process = Runtime.getRuntime().exec("cmd /c " + cmd, null, dir);
        }
        else {
            process = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd}, null, dir);
        }

        InputStream stream = process.getInputStream();

        // Waiting before reading can deadlock if the process fills its output pipe.
        if (block)
            process.waitFor(); // wait for process to finish

        // Printing consumes the stream, so the returned stream is then at its end.
        if (print) {
            int ch;
            HSystem.out(cmd + ": ", false, false);
            while ((ch = stream.read()) != -1) {
                System.out.print((char) ch);
            }
        }

        return stream;
    }

    public static boolean processExternalEditor(Component component, File file, int line) {
        if (isLaunchExternalEditor() == false) {
            return false;
        }
        return openExternalEditor(component, file, line);
    }

    public static void runCommand(String actualCommand, String envp[], File dir) throws IOException {
        String commands[] = new String[3];
        if (HSystem.isLinux()) {
            commands[0] = "sh";
            commands[1] = "-c";
            commands[2] = actualCommand;
        }
        else {
            commands[0] = "cmd";
            commands[1] = "/C";
            commands[2] = actualCommand;
        }

        // Here the command is passed as one argument to the shell, as in processCmd.
        final Process process = Runtime.getRuntime().exec(commands, envp, dir);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            throw new RuntimeException("interrupted", e);
        }
        // Any non-zero exit status becomes an IOException.
        if (process.exitValue() != 0) {
            throw new IOException("exitValue is " + process.exitValue());
        }

    }

    public static void runCommand(String command[], File dir) {
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.directory(dir);
        // stderr is merged into stdout so that one reader drains both and the child can't stall.
        builder.redirectErrorStream(true);
        try {
            Process process = builder.start();
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    HSystem.out(line);
                }
            } catch (IOException e) {
                HSystem.debug(e);
            }
        } catch (IOException e) {
            HSystem.debug(e);
        }
    }

    /**
     * This will force the runnable object to execute on the EDT.
     *
     * @param runnable The object to run in the EDT.
     */
    public static void runOnEDT(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread() == true) {
            runnable.run();
        }
        else {
            try {
                // Blocks until the EDT has run it. Exceptions are only printed, so callers don't
                // see them.
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean safeEquals(Object first, Object second) {
        if (first == null && second == null) {
            return true;
        }
        else if (first == null || second == null) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * Use at your own risk: changes the environment of the running JVM
     * through reflection.
     *
     * @param name  Variable name
     * @param value Variable value
     */
    public static void setEnvironmentVariable(String name, String value) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> processEnvironment = Class.forName("java.lang.ProcessEnvironment");
        // Both of the JDK's private environment maps are updated so that System.getenv() and
        // getenv(name) both see the value. Child processes and native code do not.
        Object unmodifiableEnvSet = getAccessibleField(processEnvironment, "theUnmodifiableEnvironment").get(null);
        HCollectionUtils.injectIntoUnmodifiableMap(name, value, unmodifiableEnvSet);

        Map<String, String> editableEnvSet = (Map<String, String>) getAccessibleField(processEnvironment, "theEnvironment").get(null);
        editableEnvSet.put(name, value);
    }

    /**
     * Shuffles the specified array.
     *
     * @param objects The objects to shuffle.
     * @return The same object array, but contents shuffled.
     */
    public static Object[] shuffle(Object[] objects) {
        Random random = new Random();
        for (int i = 0; i < objects.length; ++i) {
            // Swaps with any index, not only those at or after i, so the permutations are not
            // equally likely.
            int index = random.nextInt(objects.length);
            Object tmp = objects[i];
            objects[i] = objects[index];
            objects[index] = tmp;
        }
        return objects;
    }

    public static void sleep(int milliseconds) {
        try {
            // An interrupt is swallowed and the interrupt flag is not restored.
            Thread.sleep(milliseconds);
        } catch (InterruptedException ex) {
        }
    }

    public static String[] splitStackTrace(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));

        // Splits only on CRLF, so on systems that use "\n" the whole trace comes back as one
        // element.
        return stringWriter.toString().split("\r\n");
    }


    public static byte[] subarray(byte input[], int startIndex, int endIndex) {
        if (input == null)
            return null;
        // endIndex is clamped to the length, but startIndex is not checked; a negative startIndex
        // throws in arraycopy.
        if (endIndex > input.length)
            endIndex = input.length;
        int length = (endIndex - startIndex);
        // An empty or reversed range gives an empty array.
        if (length <= 0)
            return new byte[0];
        byte result[] = new byte[length];
        System.arraycopy(input, startIndex, result, 0, length);
        return result;
    }

    /**
     * <p>Checks whether graphics have been initialized and is available.</p>
     *
     * @return True if a graphics environment is available otherwise false.
     */
    public static boolean testDisplay() {
        try {
            if (GraphicsEnvironment.isHeadless() == true) {
                return false;
            }

            try {
                // These touch the toolkit so that a broken display fails here as an InternalError.
                UIManager.getDefaults();
                Toolkit.getDefaultToolkit();
                return true;
            } catch (InternalError e) {
                // cannot use GUI, controlling tty most likely!
                // No graphics available.
            }
        } catch (HeadlessException e) {
            // No graphics available.
            return false;
        } catch (Throwable ignored) {
            // no graphics available.
        }
        return false;
    }

    /**
     * <p>Checks whether graphics have been initialized and is available.</p>
     *
     * @param appNickName The nick name of the application.
     * @param tclMode     Set this to true to only stop the GUI and enter Tcl mode; set it to
     *                    false to call HSystem.exit().
     * @return True if a graphics environment is available otherwise false.
     */
    public static boolean testDisplay(String appNickName, boolean tclMode) {
        if (Strings.isValid(appNickName) == false) {
            appNickName = "Vivado";
        }
        if (testDisplay() == false) {
            String display = HSystem.getDisplay();
            String displayStr;
            if (Strings.isValid(display)) {
                displayStr = "\n" + appNickName + " Error: Unable to connect to a display: '" + display + "'. ";
            }
            else {
                displayStr = "\n" + appNickName + " Error: Your 'DISPLAY' is not set. ";
            }
            // In Tcl mode only false is returned; otherwise the process exits.
            if (tclMode) // stop only the GUI
            {
                displayStr += "Please make sure your DISPLAY environment variable is set to a valid display, or else invoke " +
                        appNickName + " with the '-mode batch' option. You must exit " + appNickName +
                        " before setting your DISPLAY environment variable." +
                        " Stopping GUI (entering tcl mode).\n";
                System.err.println(displayStr);
            }
            else {
                displayStr += "Please make sure your DISPLAY environment variable is set to a valid display, or else invoke " +
                        appNickName + " with the '-mode batch' option. You must exit " + appNickName +
                        " before setting your DISPLAY environment variable. Exiting " + appNickName + "...\n";
                System.err.println(displayStr);
                HSystem.exit(-1, appNickName);
            }
            return false;
        }
        return true;
    }

    public static boolean testInternetConnection() {
        final String testUrl = "www.vendor.example";
        java.nio.channels.SocketChannel socketChannel = null;
        try {
            SocketAddress socketAddress = new InetSocketAddress(testUrl, 80);
            socketChannel = java.nio.channels.SocketChannel.open();
            // Non-blocking connect returns right away. Name resolution is still needed, so true
            // means the host resolved and the connect started, not that it finished.
            socketChannel.configureBlocking(false);
            socketChannel.connect(socketAddress);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (socketChannel != null) {
                    socketChannel.close();
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static List tokenizeClass(Object obj) {
        // getCanonicalName is null for anonymous and local classes.
        return (obj == null) ? null : Strings.tokenizeString(obj.getClass().getCanonicalName(), ".");
    }

    public static String toString(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        String str;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while ((str = reader.readLine()) != null) {
                // Line breaks are dropped, so lines are joined with no separator.
                stringBuilder.append(str);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        return stringBuilder.toString();
    }

    public static Collection transform(Collection objects, UnaryFunction converter, Predicate2 predicate) {
        Collection result = new LinkedHashSet();
        for (Object object : objects) {
            if (predicate.test(object)) {
                // The test runs on the original object; the result holds converted values,
                // deduplicated in order.
                result.add(converter.transform(object));
            }
        }
        return result;
    }

    /**
     * Locate an external program with the 'which' command.
     *
     * @param cmd | Name of external program.
     * @return String | Full path to the program, or null on failure.
     */
    public static String which(String cmd) {
        try {
            // Only the first line of which output; null when nothing is printed.
            return HUtils.getBufferedReader(RUNTIME.exec(new String[]{"which", cmd})).readLine();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Run the uptime utility to determine how long the system has been running.
     *
     * @return The first line printed by the uptime command, or an empty string
     * on failure or if the utility does not exist.
     */
    public static String uptime() {
        try {
            if (new File("/usr/bin/uptime").exists() == false) {
                return "";
            }
            return HUtils.getBufferedReader(RUNTIME.exec("/usr/bin/uptime")).readLine();
        } catch (Exception e) {
            return "";
        }
    }

    private static String buildEditorCommand(String fileName, Integer count) {
        String myArgs = Preferences.getInstance().getPreference("CODE_EDITOR_ARGUMENTS", (String) null);
        if (Strings.isValid(myArgs) == false)
            return null;
        if (Strings.isValid(fileName)) {
            // If the arguments template quotes the placeholder itself, the file name's own quotes
            // are removed so they are not doubled.
            if (myArgs.startsWith("\"") && myArgs.endsWith("\"")) { // remove double quotes for '"[xxx]"
                fileName = Strings.unquote(fileName);
            }
        }
        String includedFileName = Strings.replaceString(myArgs, "[file name]", fileName);
        // A null count throws NullPointerException when it is unboxed.
        return Strings.replaceString(includedFileName, "[line number]", Integer.toString(count));
    }

    private static String toLocationString(URL url) {
        try {
            if ("file".equals(url.getProtocol())) {
                // File URLs become absolute paths; other schemes are kept as URL strings.
                return new File(url.toURI()).getAbsolutePath();
            }
            return url.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void configureJavaHome() {
        if (HSystem.isLinux()) {
            // On Linux java.home is always repointed before the compiler check, so the check below
            // runs against that fixed JDK.
            System.setProperty("java.home", "/tools/batonroot/rodin/devkits/lnx32/jdk1.7.0_07/jre");
        }
        if (ToolProvider.getSystemJavaCompiler() != null) {
            return;
        }
        if (HSystem.isLinux()) {
            // swap java home
            System.setProperty("java.home", "/tools/batonroot/rodin/devkits/lnx32/jdk1.7.0_07/jre");
        }
        else {
            // windows
            if ((new File("c:/cygwin" + "/tools/batonroot/rodin/devkits/win32/jdk1.7.0_07")).exists()) {
                System.setProperty("java.home", "c:/cygwin" +
                        "/tools/batonroot/rodin/devkits/win32/jdk1.7.0_07/jre");
            }
            else if ((new File("c:/cygwin" + "/tools/batonroot/rodin/devkits/win64/jdk1.7.0_07")).exists()) {
                System.setProperty("java.home", "c:/cygwin" +
                        "/tools/batonroot/rodin/devkits/win64/jdk1.7.0_07/jre");
            }
        }
    }
}
