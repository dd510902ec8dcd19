/*
 * Gathers static helpers for file and path work: forward-slash path normalization, extension
 * tests, text and byte reading and writing, copying, zip and jar packing, recursive searches,
 * permission changes, temporary files, and Swing dialogs that check a file name before it is
 * created or saved. Most path helpers go through getCanonicalPath. On Linux it resolves only the
 * parent directory of an existing file, and on every host it returns a forward-slash string from
 * getOSIndependentPath. Many existence, readability and writability checks also call isValidPath,
 * which needs Paths.get to succeed and NameValidator.isLegalFilePath to accept the string. The
 * only mutable state in use is tempFileCounter, advanced under the class lock by nextTempFileId.
 * makeDirectories and write(File, String) do their work as Tcl commands sent to the shared
 * CommandsProcessor, with every interpolated value wrapped by quoteTcl.
 */
package ui.utils.file;

import java.awt.Component;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import lombok.SneakyThrows;
import sun.awt.shell.ShellFolder;

import ui.CommandsProcessor;
import ui.data.common.ProjectSettings;
import ui.data.common.utils;
import ui.dlg.common.HFileView;
import ui.frmwork.validation.NameValidator;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.comparator.FileNameComparator;
import ui.utils.file.watch.HFileChangedWatcher;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Utilities for operations with files.
 */
public class HFileUtils {

    /**
     * Constants for both separator styles sit side by side because the path helpers accept either
     * separator on input and normalize to the forward slash on output.
     */
    public static final char LINUX_FILE_SEPARATOR = '/';
    public static final String LINUX_FILE_SEPARATOR_STR = Character.toString(LINUX_FILE_SEPARATOR);
    public static final String LINUX_LINE_SEPARATOR = "\n";
    public static final char WINDOWS_FILE_SEPARATOR = '\\';
    public static final String WINDOWS_FILE_SEPARATOR_STR = Character.toString(WINDOWS_FILE_SEPARATOR);

    /**
     * These three follow the running JVM, so their values differ from host to host, unlike the
     * fixed Linux and Windows constants above.
     */
    public static final char SYSTEM_FILE_SEPARATOR = File.separatorChar;
    public static final String SYSTEM_PATH_SEPARATOR = File.pathSeparator;
    public static final String SYSTEM_LINE_SEPARATOR = System.lineSeparator();

    /**
     * Both separator characters in one string, for membership tests that must accept either style.
     */
    public static final String ALL_PATH_SEPARATORS = "/\\";

    /**
     * A fixed carriage-return plus line-feed pair on every host; SYSTEM_LINE_SEPARATOR is the one
     * that follows the host.
     */
    public static final String OS_INDEPENDENT_LINE_SEPARATOR = "\r\n";

    /**
     * Read once from system properties when the class loads, so later changes to those properties
     * are not seen here; getWorkingDir and getHomeDir read them again on each call.
     */
    public static final File JAVA_HOME = new File(System.getProperty("java.home"));
    public static final File USER_HOME = new File(System.getProperty("user.home"));
    public static final File USER_DIR = new File(System.getProperty("user.dir"));
    public static final File TMP_DIR = new File(System.getProperty("java.io.tmpdir"));

    /** Read, write and execute for owner, group and others (octal 777). */
    public static final int CHMOD_ALL_RWX = 511;

    /**
     * Percent escapes shared by convertToURL and convertFromURL. These fields are not final, so a
     * reassignment changes encoding and decoding at the same time.
     */
    public static String URL_SPACE = "%20";
    public static String URL_SEMICOLON = "%3B";
    public static String BACKSLASH = "\\";
    /**
     * The backslash escape is matched in this exact lower-case form, because String.replace is
     * case sensitive; "%5C" is therefore not decoded by convertFromURL.
     */
    public static String URL_BACKSLASH = "%5c";

    /**
     * Block length in bytes that isBinaryDiff reads and compares per step.
     */
    public static final int BLOCK_SIZE = 128;
    private static List<File> cachedFiles;

    /**
     * Changed only through the synchronized nextTempFileId. Concurrent callers of
     * createTempFile(prefix, suffix, path) therefore get distinct numbers, which restart at zero
     * in every JVM run.
     */
    private static int tempFileCounter = 0;


    public static final String CL_EXTENTION = "cl";

    /**
     * Bare extensions without a dot; the is...File tests below compare against these entries
     * exactly and case-sensitively.
     */
    private static final String[] C_FILE_EXTENSIONS = {"c", "h", CL_EXTENTION};

    private static final String[] CPP_FILE_EXTENSIONS = {"cc", "cpp", "cxx", "c++", "hh", "hpp", "h++", "hxx"};

    /**
     * True only when the whole argument equals one listed entry, so it expects a bare extension
     * such as "c" or "cl" rather than a name like "main.c"; "C" in upper case gives false.
     */
    public static boolean isCFile(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }
        return Stream.of(C_FILE_EXTENSIONS).anyMatch(fname::equals);
    }

    /**
     * Same whole-string, case-sensitive comparison as isCFile, against the C++ extension list.
     */
    public static boolean isCppFile(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }
        return Stream.of(CPP_FILE_EXTENSIONS).anyMatch(fname::equals);
    }

    private static final String[] SYSTEM_VERILOG_FILE_EXTENSIONS = {"v", "verilog", "vf"};

    /**
     * Same whole-string comparison as isCFile, against the Verilog extension list.
     */
    public static boolean isSystemVerilogFile(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }
        return Stream.of(SYSTEM_VERILOG_FILE_EXTENSIONS).anyMatch(fname::equals);
    }

    private static final String[] VHDL_FILE_EXTENSIONS = {"vhdl", "vhd"};

    /**
     * Same whole-string comparison as isCFile, against the VHDL extension list.
     */
    public static boolean isVhdlFile(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }
        return Stream.of(VHDL_FILE_EXTENSIONS).anyMatch(fname::equals);
    }

    private static final char[] ILLEGAL_FILE_NAME_CHARS = {'\n', '\r', '\t', '\0', '\f', '`', '?', '*', '<', '>', '|', '\"'};

    private static final char[] SPECIAL_FILE_NAME_CHARS = {'/', '\n', '\r', '\t', '\0', '\f', '\"', '`', '!', '?', '*', '\\', '<', '>', '|', ':', ';', '.', ',', '%', '$', '@', '#', '^', '{', '}', '[', ']', ']'};

    /**
     * Adds an extension to the given name if there is no extension.
     *
     * @return new name with extension
     */
    public static String addExtension(String fname, String ext) {
        // When Strings.isValid rejects either argument, the name is returned exactly as given.
        if (!Strings.isValid(fname) || !Strings.isValid(ext)) {
            return fname;
        }
        // containsExtension is a case-insensitive suffix test on the raw ext and needs no dot.
        // "report.TXT" with "txt" comes back unchanged, and so does "context" with "xt".
        if (containsExtension(fname, ext)) {
            return fname;
        }
        // Adjust extension without dot.
        if (ext.startsWith(".")) {
            // A leading dot is dropped so that exactly one dot joins name and extension: ("top",
            // ".v") gives "top.v". An ext that is only "." leaves the name unchanged.
            ext = ext.substring(1);
            if (!Strings.isValid(ext)) {
                return fname;
            }
        }
        return fname + "." + ext;
    }

    /**
     * Adds the contents of a file or directory to the given Jar
     * output stream.
     * <p>
     * This method will recurse through a directory adding all files
     * in that directory to the given output stream.
     *
     * @param file a file
     * @param jarstream a jar output stream
     * @throws IOException if there is a problem reading input or
     * writing output
     */
    public static void addToJarArchiveFile(File file, JarOutputStream jarstream) throws IOException {

        BufferedInputStream bis = null;

        try {

            // A directory adds an entry whose name ends in a slash, as jar directory entries
            // require. It then recurses into its children with the same stream, so the whole tree
            // lands in one archive.
            if (file.isDirectory()) {

                String directoryName = file.getPath();
                // Entry names come from the File's own path with backslashes turned into slashes.
                // A relative File yields relative entry names, while an absolute one keeps its
                // root prefix.
                directoryName = directoryName.replace("\\", "/");

                // An empty path gets no directory entry of its own; only its children are added.
                if (!directoryName.isEmpty()) {
                    if (!directoryName.endsWith("/")) {
                        directoryName += "/";
                    }

                    JarEntry entry = new JarEntry(directoryName);
                    entry.setTime(file.lastModified());

                    jarstream.putNextEntry(entry);
                    jarstream.closeEntry();
                }

                // Children are added in the order listFiles returns them, which is not sorted.
                for (File nestedFile : file.listFiles()) {
                    addToJarArchiveFile(nestedFile, jarstream);
                }

                return;
            }

            // A file entry carries the source's modification time, so the archive keeps it.
            JarEntry entry = new JarEntry(file.getPath().replace("\\", "/"));
            entry.setTime(file.lastModified());
            jarstream.putNextEntry(entry);
            bis = new BufferedInputStream(new FileInputStream(file));

            // Copies in 4096-byte chunks until read reports -1. Only the bytes actually read are
            // written, so a short last chunk is not padded.
            byte buffer[] = new byte[4096];

            for (;;) {
                int nBytes = bis.read(buffer);

                if (nBytes == -1) {
                    break;
                }

                jarstream.write(buffer, 0, nBytes);
            }

            // closeEntry must follow the data before the next putNextEntry. The finally closes
            // only the source file; the jar stream stays open for the caller.
            jarstream.closeEntry();

        } finally {
            if (bis != null) {
                bis.close();
            }
        }
    }

    /**
     * Appends some text to a file.
     *
     * @param file output file
     * @param strs list of strings
     * @return true is there are no errors
     */
    public static boolean append(File file, List<String> strs) {
        FileWriter fw = null;

        try {
            // The true flag opens in append mode instead of truncating, and the file is created
            // when missing; FileWriter encodes with the platform default charset.
            fw = new FileWriter(file, true);

            // Each string is followed by the host line separator, so the last one ends with a
            // newline too.
            for (String e : strs) {
                fw.append(e);
                fw.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
            }

            fw.flush();

        } catch (IOException ex) {
            // Any write failure returns false; whatever was written before the failure stays in
            // the file.
            return false;

        } finally {
            // Errors from close are swallowed, so true can still be returned after a successful
            // flush even if close fails.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Appends an extension to the given name if there isn't already one.
     *
     * @return the new file name
     */
    public static String appendExtension(String fname, String ext) {
        return addExtension(fname, ext);
    }

    /**
     * Appends a file system separator to a pathname if one is not already there.
     *
     * @param fname a file name
     * @return the new string with file separator appended
     */
    public static String appendFileSeparator(String fname) {
        // The check accepts either slash, but the separator appended is the host's, so on Windows
        // "a/b" becomes "a/b\".
        if (!doesEndWithFileSeparator(fname)) {
            fname += SYSTEM_FILE_SEPARATOR;
        }

        return fname;
    }

    /**
     * Writes nothing when Strings.isValid rejects str, even when newLine is true. Otherwise it
     * appends str plus the host line separator through FileWriter in the platform default charset.
     */
    public static void appendStringToFile(String str, boolean newLine, File file) throws IOException {

        if (!Strings.isValid(str)) {
            return;
        }

        if (newLine) {
            str += SYSTEM_LINE_SEPARATOR;
        }
        // The writer opens in append mode and is closed in finally even when write throws.
        FileWriter fstream = new FileWriter(file, true);
        try {
            fstream.write(str);
            fstream.flush();
        } finally {
            fstream.close();
        }

    }

    /**
     * Appends a string to a file optionally adding a new line.
     *
     * @param str the string to append
     * @param file file to append to
     * @throws IOException
     */
    public static void appendStringToFile(String str, File file, boolean newLine) throws IOException {
        // Unlike the overload above, this writes UTF-8 and passes APPEND without CREATE, so
        // Files.newBufferedWriter throws NoSuchFileException when the file does not exist yet. The
        // path comes from getFileSystemsPath, which is the canonical form.
        try (BufferedWriter writer = Files.newBufferedWriter(HFileUtils.getFileSystemsPath(file), StandardCharsets.UTF_8, StandardOpenOption.APPEND)) {
            writer.append(str);

            if (newLine) {
                // BufferedWriter.newLine writes the host line separator, not a fixed "\n".
                writer.newLine();
            }
        }
    }

    /**
     * Appends a string to a file optionally adding a new line.
     *
     * @param str the string to append
     * @param path Path object to append to
     * @throws IOException
     */
    public static void appendStringToFile(String str, Path path, boolean newLine) throws IOException {
        // Same as the File overload, except the Path is used as given with no canonicalization; a
        // missing file again raises NoSuchFileException.
        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8, StandardOpenOption.APPEND)) {
            writer.append(str);

            if (newLine) {
                writer.newLine();
            }
        }
    }

    /**
     * Replaces the last path segment of a file name with the given relative path.
     *
     * @param fname base file name
     * @param astext relative path to apply
     * @return the resulting path
     */
    public static String applyRelativePath(String fname, String astext) {
        // The last forward slash wins. A backslash is searched only when there is no forward slash
        // at all, so in "a\b/c" the cut falls at the slash.
        int ix = fname.lastIndexOf('/');

        if (ix == -1) {
            ix = fname.lastIndexOf('\\');
        }

        if (ix != -1) {
            // Drops the last segment and attaches astext: ("src/top.v", "inc/defs.vh") gives
            // "src/inc/defs.vh". A leading slash on astext serves as the separator, so none is
            // doubled.
            String newst = fname.substring(0, ix);

            if (!astext.startsWith(LINUX_FILE_SEPARATOR_STR)) {
                newst += "/";
            }

            return newst + astext;
        }

        // When fname has no separator, astext is returned by itself.
        return astext;
    }

    /**
     * Compares the contents of two files block by block.
     *
     * @param file1 first file
     * @param file2 second file
     * @return true if the files differ or cannot be compared
     * @throws IOException if reading fails
     */
    public static boolean isBinaryDiff(File file1, File file2) throws IOException {
        // A null argument, a missing file or a length mismatch counts as a difference without
        // opening anything.
        if (file1 == null || file2 == null || !file1.exists() || !file2.exists() || file1.length() != file2.length()) {
            return true;
        }

        InputStream input1 = new FileInputStream(file1);
        InputStream input2 = new FileInputStream(file2);
        // Both buffers are compared whole with Arrays.equals after each read, so the loop runs
        // while consecutive 128-byte blocks match and ends at the first differing block.
        byte[] buffer1 = new byte[BLOCK_SIZE];
        byte[] buffer2 = new byte[BLOCK_SIZE];

        try {
            do {
                int count = input1.read(buffer1, 0, BLOCK_SIZE);
                input2.read(buffer2, 0, BLOCK_SIZE);

                // Reaching the end of the first file with every block equal means identical
                // content, hence false.
                if (count < 0) {
                    return false;
                }
            } while (Arrays.equals(buffer1, buffer2));

            return true;

        } finally {
            closeQuietly(input1);
            closeQuietly(input2);
        }
    }

    /**
     * Delegates to isReadable, which canonicalizes the path and asks Files.isReadable; a path that
     * isValidPath rejects counts as unreadable.
     */
    public static boolean canRead(File file) {
        return isReadable(file);
    }

    public static boolean canRead(String fname) {
        return isReadable(fname);
    }

    public static boolean canWrite(File file) {
        return isWritable(file);
    }

    /**
     * Changes the access to the content of a directory recursively.
     *
     * @param fdir directory
     * @param flags chmod switches
     * @return results if there are no problems
     */
    public static boolean chmod(File fdir, int flags) {
        try {
            // Reaches the JDK-internal chmod of java.util.prefs.FileSystemPreferences through
            // reflection. Failure to find or open that method, for example when setAccessible is
            // refused, ends in the outer catch and returns false.
            final Class clz = Class.forName("java.util.prefs.FileSystemPreferences");
            final Method method = clz.getDeclaredMethod("chmod", String.class, Integer.TYPE);
            method.setAccessible(true);

            // For a directory, the same mode goes to the directory itself and to every path
            // getAllFiles returns. Modes are given as the number chmod would read, so
            // CHMOD_ALL_RWX grants rwx to everyone.
            if (fdir.isDirectory()) {
                List<File> content = null;

                try {
                    content = getAllFiles(fdir);

                } catch (Exception e) {
                    return false;
                }

                // An empty listing returns false, so an empty directory is reported as a failure
                // and its own mode is left unchanged.
                if (!HCollectionUtils.isValid(content)) {
                    return false;
                }

                try {
                    // Failures on individual paths are ignored, so true means only that the
                    // listing worked, not that every mode changed.
                    method.invoke(null, getCanonicalPath(fdir), flags);
                } catch (Throwable th) {
                    // ignore error
                }

                for (File f : content) {
                    try {
                        method.invoke(null, getCanonicalPath(f), flags);
                    } catch (Throwable th) {
                        // ignore error
                    }
                }

                return true;

            } else {
                // A single file is changed directly. Here an invocation failure reaches the outer
                // catch and yields false.
                method.invoke(null, getCanonicalPath(fdir), flags);
                return true;
            }

        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Changes the access to a file or directory.
     *
     * @param dir file or directory
     * @param flags mode
     * @param recurse true to change recursively
     * @param wait true if the process should wait
     * @throws IOException
     * @throws InterruptedException
     */
    public static void chmod(File dir, int flags, boolean recurse, boolean wait) throws IOException, InterruptedException {
        if (dir == null) {
            return;
        }

        // The process runs in the directory itself or, for a file, in its parent directory.
        File newFileDir = dir.isDirectory() ? dir : dir.getParentFile();
        Process proc;

        if (recurse) {
            // The mode is inserted as decimal text and chmod reads a numeric mode as octal.
            // Callers therefore pass numbers such as 755, whose decimal digits spell the wanted
            // octal mode.
            proc = Runtime.getRuntime().exec("/bin/chmod -Rf " + flags + " " + getCanonicalPath(dir), null, newFileDir);
        } else {
            proc = Runtime.getRuntime().exec("/bin/chmod -f " + flags + " " + getCanonicalPath(dir), null, newFileDir);
        }

        // Without wait the process runs on its own and its exit status is never read.
        if (wait) {
            proc.waitFor();
        }
    }

    /**
     * Changes the access to the content of a directory.
     *
     * This version allows the command path to change.
     *
     * @param cmdPath path to chmod command
     * @param dir directory
     * @param flags mode
     * @param forced true to change recursively
     * @param wait true if the process should wait
     * @throws IOException
     * @throws InterruptedException
     */
    public static void chmod(String cmdPath, File dir, int flags, boolean forced, boolean wait) throws IOException, InterruptedException {
        if (dir == null) {
            return;
        }

        File newFileDir = dir.isDirectory() ? dir : dir.getParentFile();

        Process proc;

        if (forced) {
            // Works like the overload above, except the caller supplies the command path, which is
            // canonicalized first; forced selects the recursive -R switch.
            proc = Runtime.getRuntime().exec(getCanonicalPath(cmdPath) + " -Rf " + flags + " " + getCanonicalPath(dir), null, newFileDir);
        } else {
            proc = Runtime.getRuntime().exec(getCanonicalPath(cmdPath) + " -f " + flags + " " + getCanonicalPath(dir), null, newFileDir);
        }

        if (wait) {
            proc.waitFor();
        }
    }

    /**
     * Runs chown on the canonical path, adding -R when recurse is true. With wait the call blocks
     * until the process ends; the exit status is not returned.
     */
    public static void chown(File fdir, String owner, boolean recurse, boolean wait) throws IOException, InterruptedException {
        Process proc;

        if (recurse) {
            proc = Runtime.getRuntime().exec("/bin/chown -Rf " + owner + " " + getCanonicalPath(fdir));
        } else {
            proc = Runtime.getRuntime().exec("/bin/chown -f " + owner + " " + getCanonicalPath(fdir));
        }

        if (wait) {
            proc.waitFor();
        }
    }

    /**
     * Clears the content of an file.
     *
     * @param file file
     *
     * @return true if there are no problems
     */
    public static boolean clear(File file) {
        PrintWriter pw = null;

        try {
            // Constructing a PrintWriter on a File truncates it to zero length, or creates it when
            // absent, and that is what clears it; the empty print adds nothing.
            pw = new PrintWriter(file);
            pw.print("");
        } catch (Exception e) {
        }

        if (pw != null) {
            pw.close();
        }

        // pw is null only when construction failed, so the result reports whether the file could
        // be opened for writing.
        return (pw == null) ? false : true;
    }

    /**
     * Closes the given stream.
     *
     * This method should be used for closing OutputStream, InputStream, Reader
     * or Writer objects and not read or write channels.
     *
     * {@link #closeQuietly(java.nio.channels.FileChannel)}
     *
     * @param closeable stream to close, may be null
     */
    public static void close(Closeable closeable) {
        // Unlike closeQuietly, a failure while closing is rethrown wrapped in RuntimeException.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * For any Reader argument, overload resolution picks this method over close(Closeable), so
     * read(Reader), readReader and readLines close silently. Every exception, including one from a
     * null reader, is swallowed.
     */
    public static void close(Reader reader) {
        try {
            reader.close();
        } catch (Exception e) {
        }
    }

    /**
     * Flushes before closing. A Writer argument selects this silent version over close(Closeable),
     * as in write(String, File).
     */
    public static void close(Writer writer) {
        try {
            writer.flush();
            writer.close();
        } catch (Exception e) {
        }
    }

    /**
     * Closes a file channel without propagating the exception.
     *
     * @see java.nio.channels.FileChannel
     *
     * @param fileChannel channel to close, may be null
     */
    public static void closeQuietly(FileChannel fileChannel) {
        try {
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Closes an input stream quietly without propagating the exception.
     *
     * @see java.io.InputStream
     *
     * @param inputStream stream to close
     */
    public static void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Closes an output stream quietly without propagating the exception.
     *
     * @see java.io.OutputStream
     *
     * @param outputStream stream to close, maybe null
     */
    public static void closeQuietly(OutputStream outputStream) {
        try {
            if (outputStream != null) {
                // Flushes before closing so that bytes buffered by a wrapping stream reach the
                // file.
                outputStream.flush();
                outputStream.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Closes a random access file quietly without propagating the exception.
     *
     * @see java.io.RandomAccessFile
     *
     * @param randomAccessFile stream to close, may be null
     */
    public static void closeQuietly(RandomAccessFile randomAccessFile) {
        try {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Closes a reader without propagating the exception.
     *
     * <p> If an exception occurs while closing the file is ignored.
     *
     * @see java.io.Reader
     *
     * @param reader reader to close, may be null
     */
    public static void closeQuietly(Reader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Closes a writer without propagating the exception.
     *
     * @see java.io.Writer
     *
     * @param writer writer to close, may be null
     */
    public static void closeQuietly(Writer writer) {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Compares the extensions of the given file names.
     *
     * If only one of the files has an extension, they cannot match.
     *
     * @return {@code @true} if the extensions of the given file names match,
     * otherwise {@code @false}
     */
    public static boolean compareExtensions(String fname1, String fname2) {
        if (!Strings.isValid(fname1) || !Strings.isValid(fname2)) {
            return false;
        }

        // Extensions come from Guava's getFileExtension: the text after the last dot of the last
        // name segment, or "" when there is none.
        String ext1 = getExtension(fname1);
        String ext2 = getExtension(fname2);

        // When neither name has an extension, the whole names are compared ignoring case, so
        // "Makefile" matches "makefile".
        if (!Strings.isValid(ext1) && !Strings.isValid(ext2)) {
            return fname1.equalsIgnoreCase(fname2);
        }

        if (Strings.isValid(ext1) && Strings.isValid(ext2)) {
            // Only the extensions count and case is ignored, so "a.V" and "b.v" match.
            return ext1.equalsIgnoreCase(ext2);
        }

        return false;
    }

    /**
     * Compares two file paths according to host operating system.
     *
     * If host operating system is Windows, file paths are case insensitive. If
     * host operating system is Linux, file paths are case sensitive.
     *
     * @param fpath1 String object representing file path
     * @param fpath2 String object representing file path
     * @return true if file paths are equal
     */
    public static boolean compareFilePaths(String fpath1, String fpath2) {
        // On Windows the comparison ignores case and separator style through compareFiles.
        // Elsewhere the raw strings must be identical, so "a/b" and "a//b" differ.
        if (HSystem.isWindows()) {
            return compareFiles(fpath1, fpath2);
        } else {
            return fpath1.equals(fpath2);
        }
    }

    /**
     * Compares canonical pathnames of two file objects.
     *
     * @param f1 first file
     * @param f2 second file
     * @param canonical true to compare canonical pathnames, false to compare absolute pathnames
     *
     * @return true if they match
     */
    public static boolean compareFiles(File f1, File f2, boolean canonical) {
        // Both paths pass through this class's helpers, so they are compared as forward-slash
        // strings; on Linux the canonical form resolves links only in the parent of an existing
        // file.
        if (canonical) {
            return getCanonicalPath(f1).equals(getCanonicalPath(f2));
        } else {
            return getAbsolutePath(f1).equals(getAbsolutePath(f2));
        }
    }

    /**
     * Compares file names ignoring case.
     *
     * @param fname1 first file name
     * @param fname2 second file name
     * @return {@code @true} if the names match ignoring case, otherwise
     * {@code @false}
     */
    public static boolean compareFiles(String fname1, String fname2) {
        // Both sides are trimmed and turned to forward slashes first, so "C:\A\b.v" equals
        // "c:/a/B.V".
        return getOSIndependentPath(fname1).equalsIgnoreCase(getOSIndependentPath(fname2));
    }

    /**
     * Reads the whole file through readFileToString(File, Charset), which returns null above 50
     * MB. Null content or any exception gives false, so large files never match.
     */
    public static boolean contains(File file, String string) {
        try {
            String content = HFileUtils.readFileToString(file, HUtils.getDefaultCharset());
            return (Strings.isValid(content)) && content.contains(string);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A plain case-insensitive suffix test; no dot is required, so ("netlist", "list") gives true.
     */
    public static boolean containsExtension(String filename, String extension) {
        return filename.toLowerCase().endsWith(extension.toLowerCase());
    }

    public static boolean containsFast(File file, String pattern) {
        return HGrepReader.contains(file, pattern);
    }

    /**
     * Returns a boolean value whether the path contains a file matching
     * pattern in the list.
     *
     * @param fpath String object representing file or directory path
     * @return boolean, true if a file was found or false if file does not
     */
    public static boolean containsFiles(File fpath, String... patString) throws IOException {
        // Walks the whole tree under the canonical path with ContainsFilesVisitor, which fills
        // fileList; the answer depends only on whether anything was added.
        List<File> fileList = new ArrayList<>();
        Files.walkFileTree(Paths.get(HFileUtils.getCanonicalPath(fpath)), new ContainsFilesVisitor(fileList, patString));
        if (fileList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean containsFileSeparator(File file) {
        return containsFileSeparator(file.getPath());
    }

    /**
     * Either slash counts, whatever the host.
     */
    public static boolean containsFileSeparator(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }

        return fname.contains(WINDOWS_FILE_SEPARATOR_STR) || fname.contains(LINUX_FILE_SEPARATOR_STR);
    }

    /**
     * Returns a boolean value whether the path contains files containing a specific extension.
     *
     * @param fpath string object to file or directory
     * @param extension string file extension
     * @return boolean, true, if at least one file was found or false if file not found
     */
    public static boolean containsFilesWithExtension(File fpath, String extension) {
        // Builds the complete match list and then tests it for content, so the whole tree is
        // visited even when the first file matches.
        List<File> fileList = new ArrayList<>();
        findAllFilesWithExtension(fpath, extension, fileList);
        return HCollectionUtils.isValid(fileList);
    }

    /**
     * Any failure while opening the archive counts as the entry being absent.
     */
    public static boolean containsZipEntry(File file, String entryName) {
        try {
            return getZipEntry(file, entryName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Converts a collection of files to an array.
     *
     * @param files collection of files
     * @return An array of files
     */
    public static File[] convertFileCollectionToArray(Collection<File> files) {
        return files.toArray(new File[files.size()]);
    }

    /**
     * Converts a string containing encoded file paths into a list of decoded
     * file paths, delimited by semicolons.
     *
     * @param url path string with encoded path entries
     * @return list of decoded path strings
     */
    public static List convertFilePathsFromURL(String url) {
        // Invalid input gives null rather than an empty list.
        if (!Strings.isValid(url)) {
            return null;
        }

        // Without an encoded semicolon the whole input is one path, decoded and handed to
        // HCollectionUtils.toStringList.
        if (!url.contains(URL_SEMICOLON)) {
            return HCollectionUtils.toStringList(convertFromURL(url));
        } else {
            // Otherwise the string is split on URL_SEMICOLON, the separator convertToURL(List)
            // inserts, and each piece is decoded, so a token "my%20dir" becomes "my dir".
            List<String> fileList = Strings.tokenizeString(url, URL_SEMICOLON);
            List<String> decodedFileList = new ArrayList<>(fileList.size());

            for (String str : fileList) {
                decodedFileList.add(convertFromURL(str));
            }

            return decodedFileList;
        }
    }

    /**
     * Converts the file separator to linux format.
     *
     * @param fname name of a file
     * @return the converted name
     */
    public static String convertFileSeparatorsToLinux(String fname) {
        if (!Strings.isValid(fname)) {
            return fname;
        }

        // The indexOf test only avoids building a new string when there is nothing to replace.
        if (fname.indexOf('\\') != -1) {
            fname = fname.replace('\\', '/');
        }

        return fname;
    }

    /**
     * Converts file separators to OS-specific separator.
     *
     * @param fpath String object representing file or directory path
     * @return String object with OS-specific file separators
     */
    public static String convertFileSeparatorsToSystem(String fpath) {
        if (!Strings.isValid(fpath)) {
            return fpath;
        }

        // Chooses the target style from HSystem.isWindows() at call time.
        return (HSystem.isWindows()) ? convertFileSeparatorsToWindows(fpath) : convertFileSeparatorsToLinux(fpath);
    }

    /**
     * Converts the file separator to Windows format.
     *
     * @param fname name of a file
     * @return the converted name
     */
    public static String convertFileSeparatorsToWindows(String fname) {
        if (!Strings.isValid(fname)) {
            return fname;
        }

        // As in the Linux variant, a new string is built only when a forward slash is present.
        if (fname.indexOf('/') != -1) {
            fname = fname.replace('/', '\\');
        }

        return fname;
    }

    /**
     * Converts an URL string back to a file name.
     *
     * @param url the url string to convert back to a file name
     * @return the file name corresponding to the url
     */
    public static String convertFromURL(String url) {
        if (!Strings.isValid(url)) {
            return url;
        }

        // Only the two escapes convertToURL produces are undone. Other percent sequences, the
        // semicolon escape and an upper-case "%5C" stay as they are.
        return url.replace(URL_BACKSLASH, BACKSLASH).replace(URL_SPACE, " ");
    }

    /**
     * Converts a list of files to a url representation.
     *
     * @param files list of file objects
     * @return the url string of the files
     */
    public static String convertToURL(List<String> files) {
        // Joins the encoded paths with "%3B"; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder(100);

        for (String str : files) {
            String converted = convertToURL(str);

            if (sb.length() > 0) {
                sb.append(URL_SEMICOLON);
            }

            sb.append(converted);
        }

        return sb.toString();
    }

    /**
     * Converts a String with a certain encoding to a URL string.
     *
     * @param file the file
     * @return the url string of the file
     */
    public static String convertToURL(String file) {
        // Backslashes are encoded before spaces. A name that already contains "%20" or "%5c" is
        // not altered here but would be decoded by convertFromURL, so such names do not survive
        // the round trip.
        return file.replace(BACKSLASH, URL_BACKSLASH).replace(" ", URL_SPACE);
    }

    /**
     * Copy file from source to destination.
     *
     * @param sourcePath source path
     * @param destinationPath target path
     * @throws IOException if copy fails
     */
    public static void copy(Path sourcePath, Path destinationPath) throws IOException {
        // CopyFileVisitor gets both roots so it can map each visited source path to its
        // destination. FOLLOW_LINKS walks through symbolic links to their targets, and
        // Integer.MAX_VALUE sets no depth limit.
        Files.walkFileTree(sourcePath, EnumSet.of(FileVisitOption.FOLLOW_LINKS), Integer.MAX_VALUE, new CopyFileVisitor(sourcePath, destinationPath));
    }

    /**
     * Copies prior content-existing file into an empty file.
     * The prior content is replaced.
     *
     * @param srcfile source file
     * @param tgtfile target file
     */
    @SneakyThrows
    public static File copyFile(File srcfile, File tgtfile) {
        // Returns null without copying when the source is missing. Guava's Files.copy overwrites
        // the target, and @SneakyThrows lets its IOException escape unchecked.
        if (srcfile == null || tgtfile == null || !srcfile.exists()) {
            return null;
        }

        com.google.common.io.Files.copy(srcfile, tgtfile); // use Guava

        return tgtfile;
    }

    /**
     * Copies the contents of a source file to a target file.
     *
     * @param source source file
     * @param target target file
     *
     * @return true if the copy was successful, otherwise false
     */
    public static boolean copyFile(FileChannel source, FileChannel target) {
        try {
            // One transferFrom call starting at target position 0 for source.size() bytes. On
            // success both channels are closed here, so callers must not reuse them.
            target.transferFrom(source, 0, source.size());
            source.close();
            target.close();

            return true;

        } catch (IOException ioe) {
            HSystem.debug(ioe);

            return false;
        }
    }

    /**
     * Copies through channels in one transferFrom call and logs failures through HSystem.debug
     * instead of throwing. The nested finally closes the output channel even when closing the
     * input fails.
     */
    public static void copyFileOLD(File source, File target) {
        FileChannel in = null; // input channel
        FileChannel out = null; // output channel
        try {
            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(target).getChannel();
            out.transferFrom(in, 0, in.size());
        } catch (Exception e) {
            HSystem.debug(e);
        } finally {
            try {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Copies a list of files to a given directory.
     *
     * @param files list of files to copy
     * @param tgtdir target directory
     *
     * @return list of copied files or null on failure
     */
    public static List<File> copyFiles(List<File> files, File tgtdir) {
        // An empty or null list gives null, while a list whose copies all fail gives an empty
        // list.
        if (!HCollectionUtils.isValid(files)) {
            return null;
        }

        List<File> copiedFiles = new ArrayList<File>(files.size());

        for (File f : files) {
            String srcfn = f.getName();

            try {
                // Each copy keeps its source's simple name inside tgtdir, so two sources with the
                // same name leave only the later copy.
                File copyTargetFile = new File(getCanonicalPath(tgtdir) + "/" + srcfn);

                File file = copyFile(f, copyTargetFile);

                // Sources that copyFile refuses, such as missing ones, are skipped. Exceptions are
                // swallowed per file so one failure does not stop the rest.
                if (file != null) {
                    copiedFiles.add(file);
                }

            } catch (Exception e) {
                // ignore
            }
        }

        return copiedFiles;
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1; the finally closes both streams.
     */
    public static void copyFileUsingStream(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            is.close();
            os.close();
        }
    }

    public static boolean copyFileWithFileChannel(File source, File dest) {
        // Only existing regular files are copied. The target's parent directory is created first
        // so that FileOutputStream can open the target.
        if (source.exists() && source.isFile()) {
            try {
                boolean dirOk = ensureDirectoryExists(new File(dest.getParent()));

                if (!dirOk) {
                    return false;
                }

                // copyFile closes both channels after a successful transfer.
                return copyFile(new FileInputStream(source).getChannel(), new FileOutputStream(dest).getChannel());

            } catch (FileNotFoundException fnfe) {
                HSystem.debug(fnfe);

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * No check that the source is a regular file. Arguments are evaluated left to right, so a
     * missing source fails with FileNotFoundException before the target is opened and truncated.
     */
    public static boolean copyFileWithFileChannel(String srcname, String tgtname) {
        try {
            boolean dirok = ensureDirectoryExists(new File(new File(tgtname).getParent()));

            if (!dirok) {
                return false;
            }

            return copyFile(new FileInputStream(srcname).getChannel(), new FileOutputStream(tgtname).getChannel());

        } catch (FileNotFoundException fnfe) {
            return false;
        }
    }

    /**
     * Copies input stream to output stream using a 4k buffer.
     *
     * @param os output stream
     * @param is input stream
     *
     * @throws IOException
     */
    public static void copyStreams(InputStream is, OutputStream os) throws IOException {
        copyStreams(is, os, 4096);
    }

    /**
     * Copies input stream to output stream.
     *
     * @param is input stream
     * @param os output stream
     * @param size buffer size
     *
     * @throws IOException if copy fails
     */
    public static void copyStreams(InputStream is, OutputStream os, int size) throws IOException {
        // Loops until read returns -1. Neither stream is flushed or closed here; that stays with
        // the caller.
        byte[] buffer = new byte[size];

        int count = is.read(buffer);

        while (count > -1) {
            os.write(buffer, 0, count);
            count = is.read(buffer);
        }
    }

    /**
     * Copies reader to writer using a 4k buffer.
     *
     * @param reader reader
     * @param writer writer
     *
     * @throws IOException if copy fails
     */
    public static void copyWriter(Reader reader, Writer writer) throws IOException {
        copyWriter(reader, writer, 4096);
    }

    /**
     * Copies reader to writer.
     *
     * @param reader reader
     * @param writer writer
     * @param size buffer size
     *
     * @throws IOException if copy fails
     */
    public static void copyWriter(Reader reader, Writer writer, int size) throws IOException {
        // Character counterpart of copyStreams: loops until read returns -1 and leaves flushing
        // and closing to the caller.
        char[] buffer = new char[size];

        int count = reader.read(buffer);

        while (count > -1) {
            writer.write(buffer, 0, count);
            count = reader.read(buffer);
        }
    }

    /**
     * Opening a FileWriter creates the file or truncates an existing one to empty; nothing is
     * written.
     */
    public static void create(File file) throws IOException {
        FileWriter writer = new FileWriter(file);
        writer.flush();
        writer.close();
    }

    /**
     * Creates a new empty file.
     *
     * If the createParents argument is true, this method will assure that all parent
     * paths exist before creating the file.
     *
     * @param createParents signifies whether to create parent paths if they don't already exist
     * @return true if the file was successfully created
     */
    public static boolean createFile(Component parentComponent, File file, boolean createParents) {
        // Assume failure.
        boolean success = false;
        try {
            if (createParents) {
                // The result of mkdirs is not checked; a parent that still does not exist then
                // surfaces as the IOException from createNewFile.
                file.getParentFile().mkdirs();
            }

            // createNewFile returns false only when the file already exists, which is why that is
            // the message shown.
            success = file.createNewFile();

            if (!success) {
                MessageDialogs.showMessage(
                        parentComponent,
                        "Could not create file '" + file.getName() + "' because it already exists",
                        "Could Not Create File",
                        JOptionPane.ERROR_MESSAGE
                );
            }

        } catch (IOException | SecurityException e) {
            // I/O and security failures show a permissions message on parentComponent and leave
            // success false.
            MessageDialogs.showMessage(
                    parentComponent,
                    "Could not create file '" + file.getName() + "' - check file permissions",
                    "Could Not Create File",
                    JOptionPane.ERROR_MESSAGE
            );
        }

        return success;
    }

    public static HFileChangedWatcher createFileChangedWatcher(File file) {
        return new FileChangedWatcherImpl(file);
    }

    /**
     * Creates a folder.
     *
     * @param fpath a folder
     * @return true if the creation process was successful
     */
    public static boolean createFolder(File fpath) {
        try {
            // mkdir creates only the last segment, so a missing parent gives false. An existing
            // path counts as success even when it is a plain file.
            return fpath.exists() ? true : fpath.mkdir();

        } catch (Exception e) {
            HSystem.debug(e);
            return false;
        }
    }

    /**
     * Creates a folder.
     *
     * @param fpath path to a folder
     * @return true if the creation process was successful
     */
    public static boolean createFolder(String fpath) {
        return createFolder(new File(fpath));
    }

    /**
     * Writes a jar with an empty Manifest and one entry per existing regular file; directories and
     * missing names are skipped without notice.
     */
    public static void createJarArchiveFile(String jarName, String fileNames[], boolean fullPath) throws IOException {
        final int BUFFER = 4096;

        byte data[] = new byte[BUFFER];

        FileOutputStream fos = new FileOutputStream(jarName);
        JarOutputStream jos = new JarOutputStream(fos, new Manifest());

        FileInputStream fis = null;

        try {
            for (String fname : fileNames) {
                File f = new File(fname);

                if (!f.exists() || f.isDirectory()) {
                    continue;
                }

                // With fullPath the entry name is the argument string as given, separators
                // included. Otherwise only the simple name is used, so two files with the same
                // simple name make the second putNextEntry throw ZipException for a duplicate
                // entry.
                JarEntry entry = new JarEntry(fullPath ? fname : f.getName());
                entry.setTime(f.lastModified());
                jos.putNextEntry(entry);
                fis = new FileInputStream(f);

                //----- Read the bytes from input stream
                while (true) {
                    int count = fis.read(data, 0, data.length);

                    if (count > 0) {
                        jos.write(data, 0, count);

                    } else {
                        break;
                    }

                }

                // fis is reset to null after each file, so the finally closes only a stream left
                // open by an exception.
                fis.close();
                fis = null;
                jos.closeEntry();

            }

        } finally {
            // Closing jos also closes fos underneath it, and a second close on a FileOutputStream
            // has no further effect.
            jos.close();
            fos.close();

            if (fis != null) {
                fis.close();
            }
        }

    }

    public static File createTempDirectory(boolean deleteOnExit) {
        // Reads java.io.tmpdir again instead of using TMP_DIR, so a later change to the property
        // is honored.
        final File tempDir = new File(System.getProperty("java.io.tmpdir"));

        // Try a directory w/ the current time in millis as the filename.
        String timestamp = Long.toString(System.currentTimeMillis());
        // The first choice of name is the current millisecond count.
        File dir = new File(tempDir, timestamp);

        if (dir.mkdir()) {
            if (deleteOnExit) {
                // deleteOnExit removes the directory only if it is empty by the time the JVM
                // exits.
                dir.deleteOnExit();
            }

            return dir;
        }

        // Try ten numbered names - if these fail then give up.
        String dirName = System.currentTimeMillis() + "-";

        // If that name is taken, up to ten numbered variants from "<millis>-0" to "<millis>-9" are
        // tried. The clock is read again, so these may carry a later value than the first attempt.
        for (int counter = 0; counter < 10; counter++) {
            dir = new File(tempDir, dirName + counter);

            if (dir.mkdir()) {
                if (deleteOnExit) {
                    dir.deleteOnExit();
                }

                return dir;
            }
        }

        // null when all eleven names were taken or could not be created.
        return null;
    }

    /**
     * Creates and returns a temporary file with a .tmp extension.
     *
     * @param deleteOnExit true to delete the file on JVM exit
     *
     * @return the created temporary file
     *
     * @throws IOException if the file cannot be created
     */
    public static File createTempFile(boolean deleteOnExit) throws IOException {
        return createTempFile(null, null, deleteOnExit);
    }

    /**
     * Creates and returns a temporary file with the given text content.
     *
     * @param fileExtension initial text content for the temporary file
     * @param deleteOnExit true to delete the file on JVM exit
     *
     * @return the created temporary file
     *
     * @throws IOException if the file cannot be created
     */
    public static File createTempFile(String fileExtension, boolean deleteOnExit) throws IOException {
        // The argument is passed as textContent to the four-argument overload, so it is written
        // into the file as content; the suffix stays the default ".tmp".
        return createTempFile(null, null, fileExtension, deleteOnExit);
    }

    /**
     * Creates a temporary file using the provided prefix and suffix names.
     *
     * @param prefix temporary file prefix name
     * @param suffix temporary file suffix name
     * @param deleteOnExit true to delete the file on JVM exit
     *
     * @return temporary file
     *
     * @throws IOException
     */
    public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws IOException {
        // The default suffix is ".tmp", and the default prefix depends on HSystem.isSDXMode().
        // Both defaults have at least the three characters File.createTempFile requires.
        if (!Strings.isValid(suffix)) {
            suffix = ".tmp";
        }

        if (!Strings.isValid(prefix)) {
            prefix = HSystem.isSDXMode() ? "sdx" : "vivado.";
        }

        // File.createTempFile puts the file in java.io.tmpdir under a name that did not exist
        // before.
        final File file = File.createTempFile(prefix, suffix);

        // The created path is logged only when HSystem.isDebugTempFiles() is true.
        if (HSystem.isDebugTempFiles()) {
            HSystem.debug("Created temp file " + file.getAbsolutePath());
        }

        if (deleteOnExit) {
            file.deleteOnExit();
        }

        return file;
    }

    /**
     * Creates a temporary file using the provided prefix and suffix names.
     *
     * @param prefix temporary file prefix name
     * @param suffix temporary file suffix name
     * @param path directory for the temporary file
     *
     * @return temporary file
     */
    public static File createTempFile(String prefix, String suffix, File path) throws IOException {
        // The directory, parents included, is created on demand; failure raises
        // DirectoryCreationException.
        if (path.exists() == false) {
            if (path.mkdirs() == false) {
                throw new DirectoryCreationException(path.getPath());
            }
        }

        if (Strings.isValid(suffix) == false) {
            suffix = ".tmp";
        }

        File tempFile;

        // Names are prefix, counter and suffix joined: prefix "log" gives "log0.tmp", "log1.tmp"
        // and so on, skipping names that already exist on disk. A null prefix becomes the text
        // "null" through concatenation.
        do {
            String tempFileName = prefix + nextTempFileId() + suffix;
            tempFile = new File(path, tempFileName);
        } while (tempFile.exists());

        // Unlike the other overloads, this one always registers deleteOnExit.
        create(tempFile);
        tempFile.deleteOnExit();

        return tempFile;
    }

    /**
     * Creates a temporary file and writes the given text content into it.
     *
     * @param tempFilePrefixName temporary file prefix name
     * @param tempFileSuffixName temporary file suffix name
     * @param textContent initial text content for temporary file
     * @param deleteOnExit true to delete the file on JVM exit
     *
     * @return temporary file
     *
     * @throws IOException
     */
    public static File createTempFile(String tempFilePrefixName, String tempFileSuffixName, String textContent, boolean deleteOnExit) throws IOException {
        // Content is written only when Strings.isValid accepts it. The file already exists here,
        // so writeStringToFile(File, String) deletes it and Guava recreates it with the
        // default-charset bytes; deleteOnExit is tied to the path and still applies.
        File file = createTempFile(tempFilePrefixName, tempFileSuffixName, deleteOnExit);
        if (!Strings.isValid(textContent)) {
            return file;
        }

        HFileUtils.writeStringToFile(file, textContent);
        return file;
    }

    /**
     * Creates a zip file from a list of files.
     *
     * @param zipName zip file name
     * @param fileList list of files
     * @param fullPath true to add full path information
     * @throws IOException
     */
    public static void createZipFile(String zipName, List<File> fileList, boolean fullPath) throws IOException {
        // Null or empty input writes no archive at all. Otherwise absolute paths go to the array
        // overload, so with fullPath the entry names are absolute paths.
        if ((fileList == null) || fileList.isEmpty()) {
            return;
        }

        String fileNameList[] = new String[fileList.size()];

        for (int i = 0; i < fileList.size(); i++) {
            fileNameList[i] = fileList.get(i).getAbsolutePath();
        }

        createZipFile(zipName, fileNameList, fullPath);
    }

    /**
     * Creates a zip file from a list of files.
     *
     * @param zipName zip file name
     * @param fileNames list of files
     * @param fullPath true to add full path information
     * @throws IOException
     */
    public static void createZipFile(String zipName, String fileNames[], boolean fullPath) throws IOException {
        final int BUFFER = 4096;

        ZipOutputStream zos = null;

        byte data[] = new byte[BUFFER];

        // The zip stream is opened before the loop, so an empty array still produces an archive
        // with no entries.
        zos = new ZipOutputStream(new FileOutputStream(zipName));

        FileInputStream is = null;

        try {
            // Each source is opened before its entry is added, so a missing file fails before a
            // partial entry exists. The finally then closes the archive with the entries written
            // so far.
            for (String fname : fileNames) {
                is = new FileInputStream(fname);

                if (!fullPath) {
                    // Without fullPath only the simple name is kept; otherwise the raw string is
                    // the entry name, backslashes included on Windows.
                    fname = new File(fname).getName();
                }

                zos.putNextEntry(new ZipEntry(fname));

                //----- Read the bytes from input stream
                int count;

                // Copies 4096-byte chunks until read returns 0 or -1.
                while ((count = is.read(data)) > 0) {
                    zos.write(data, 0, count);
                }

                zos.closeEntry();
                is.close();
                is = null;
            }

        } finally {
            zos.close();

            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * listFiles rewrites "*.*" to the regex ".*..*", whose middle dot is unescaped and so stands
     * for any character. Directories among the matches are removed only if empty, because
     * File.delete refuses non-empty ones.
     */
    public static int deleteAllFiles(String fpath) {
        return deleteFiles(fpath, "*.*");
    }

    /**
     * Deletes a directory recursively.
     *
     * @param fdir directory
     */
    public static void deleteDir(File fdir) {
        // Depth first: contents are removed before the directory itself, because File.delete fails
        // on a non-empty directory. Failed deletions are ignored, and a non-directory argument is
        // left untouched.
        if (!fdir.isDirectory()) {
            return;
        }

        File[] entries = fdir.listFiles();

        for (File entry : entries) {
            if (entry.isDirectory()) {
                deleteDir(entry);

            } else {
                entry.delete();
            }
        }

        fdir.delete();
    }

    public static void deleteFile(String fname) {
        new File(fname).delete();
    }

    /**
     * Deletes all the files on the directory.
     *
     * @param fdir directory
     * @param pattern pattern of the file names to be searched
     *
     * @return the number of deleted files
     */
    public static int deleteFiles(File fdir, String pattern) {
        // Counts only deletions that succeeded. listFiles yields null for a bad pattern or a path
        // that is not a readable directory, and that counts as nothing to delete.
        int count = 0;

        try {
            File[] flist = listFiles(fdir, pattern);

            if (flist != null) {
                for (File f : flist) {
                    if (f.delete()) {
                        count++;
                    }
                }
            }

        } catch (Exception e) {
            // ignore
            HSystem.debug(e);
        }

        return count;
    }

    /**
     * Deletes all the files on the current directory.
     *
     * @param pattern pattern of the file names to be searched
     *
     * @return the number of deleted files
     */
    public static int deleteFiles(String pattern) {
        // Works in the JVM's current directory as reported by getCurrentFolder.
        String fpath = getCurrentFolder();
        return deleteFiles(fpath, pattern);
    }

    /**
     * Deletes all the files on the directory.
     *
     * @param fpath the folder path
     * @param pattern pattern of the file names to be searched
     *
     * @return the number of deleted files
     */
    public static int deleteFiles(String fpath, String pattern) {
        return deleteFiles(new File(fpath), pattern);
    }

    /**
     * Returns true if the file ends with '/' os '\\'.
     *
     * @param fpath the file path
     *
     * @return true if the conditions are met
     */
    public static boolean doesEndWithFileSeparator(String fpath) {
        if (!Strings.isValid(fpath)) {
            return false;
        }

        // Either slash counts as a trailing separator.
        return fpath.endsWith(WINDOWS_FILE_SEPARATOR_STR) || fpath.endsWith(LINUX_FILE_SEPARATOR_STR);
    }

    /**
     * Converts the line endings of a file from DOS to Unix format.
     *
     * @param file file
     */
    public static void dos2Unix(File file) {
        dos2Unix(getCanonicalPath(file));
    }

    /**
     * Converts the line endings of a file from DOS to Unix format.
     *
     * @param fpath file path name
     */
    public static void dos2Unix(String fpath) {
        // Does nothing when not on Linux or when the file does not exist.
        if (!HSystem.isLinux() || !exists(fpath)) {
            return;
        }

        // the path is passed as a positional argument so the shell never parses it
        String cmd = "dos2unix \"$1\"";
        // The inner "sh" fills $0, so fpath becomes $1 in the script.
        String args[] = new String[]{"sh", "-c", cmd, "sh", fpath};

        ProcessBuilder pb = new ProcessBuilder(args);
        pb.directory(new File(HSystem.getWorkingDir()));

        try {
            // The process is started but not awaited, so the conversion may still be running when
            // this returns; start failures are ignored.
            pb.start();

        } catch (Exception e) {
            // ignore
        }
    }

    /**
     *
     * @param dir directory
     * @return true if the directory already exists or it has been created
     */
    public static boolean ensureDirectoryExists(File dir) {
        // An existing plain file at that path also returns true.
        if (dir.exists()) {
            return true;
        }

        return dir.mkdirs();
    }

    public static boolean equals(File file1, File file2) throws IOException {
        // Two missing files compare as unequal, and so does any directory.
        if (file1.exists() != file2.exists()) {
            return false;
        }

        if (!file1.exists()) {
            return false; // There is not such file!
        }

        if (file1.isDirectory() || file2.isDirectory()) {
            return false;
        }

        // File.equals compares abstract path names only, so the same file reached through two
        // spellings still goes on to the byte comparison.
        if (file1.equals(file2)) {
            return true;
        }

        if (file1.length() != file2.length()) {
            return false;
        }

        InputStream input1 = null;
        InputStream input2 = null;

        try {
            input1 = new BufferedInputStream(new FileInputStream(file1));
            input2 = new BufferedInputStream(new FileInputStream(file2));

            // Compares byte by byte through buffered streams. The last read on input2 catches a
            // second file that grew after the lengths were compared.
            int byt = input1.read();

            // we have already tested that source and destination have the
            // same length so we compare byte by byte up to the end of the first
            while (byt != -1) {
                if (byt != input2.read()) {
                    return false;
                }

                byt = input1.read();
            }

            if (input2.read() != -1) {
                return false;

            } else {
                return true;
            }

        } finally {

            try {
                if (input1 != null) {
                    input1.close();
                }

            } catch (IOException ignore) {
            }

            try {
                if (input2 != null) {
                    input2.close();
                }

            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Returns boolean value is true if file exists.
     *
     * @param file the file
     *
     * @return true if the conditions are met
     */
    public static boolean exists(File file) {
        // Goes through the canonical string so the isValidPath filter also applies to File
        // arguments.
        return (file != null) && exists(HFileUtils.getCanonicalPath(file));
    }

    /**
     * Returns boolean value is true if file exists.
     *
     * @param fpath the file path
     *
     * @return true if the conditions are met
     */
    public static boolean exists(String fpath) {
        // True only for a string that Strings.isValid and isValidPath accept and whose canonical
        // form Files.exists confirms; anything rejected along the way counts as absent.
        return !Strings.isValid(fpath) ? false : (HFileUtils.isValidPath(fpath) ? Files.exists(Paths.get(HFileUtils.getCanonicalPath(fpath))) : false);
    }

    /**
     * Checks if the given file can be loaded.
     *
     * @param file file
     *
     * @return true if the file can be loaded
     */
    public static boolean existsAndReadable(File file) {
        // isFile is false for directories, so a directory never qualifies.
        if ((file == null) || !file.isFile() || !file.exists()) {
            return false;
        }

        return canRead(file);
    }

    public static boolean existsAndReadable(String fname) {
        if (!Strings.isValid(fname)) {
            return false;
        }

        File file = new File(fname);
        return existsAndReadable(file);
    }

    /**
     * Returns the pathname (without embedded ENV-variables)
     *
     * @param text the file path
     * @return the reduced refined process
     */
    public static String expandEnvVariableInPath(String text) {
        if (!Strings.isValid(text)) {
            return text;
        }

        String fname = text.trim();

        // Only text starting with "$" or "{" is considered; anything else comes back trimmed.
        if (!fname.startsWith("$") && !fname.startsWith("{")) {
            return fname;
        }

        // Splits on both slash styles and keeps empty tokens, so "${ROOT}/src/a.v" becomes
        // "${ROOT}", "src" and "a.v".
        List<String> pathList = HFileUtils.tokenizePathString(fname);

        if (HCollectionUtils.isValid(pathList) && (pathList.get(0).startsWith("$") || pathList.get(0).startsWith("{"))) {
            String envname = pathList.get(0); // eg. ${TEST_PATH}
            // The whole first token, dollar sign and braces included, goes to HSystem.getEnv. When
            // that yields nothing valid, the trimmed input is returned unexpanded.
            String path = HSystem.getEnv(envname);

            if (Strings.isValid(path)) {
                StringBuilder fpath = new StringBuilder(path);

                for (int i = 1; i < pathList.size(); i++) {
                    // The remaining tokens are joined with the host separator, so on Windows the
                    // result uses backslashes after the expanded value.
                    fpath.append(File.separator + pathList.get(i));
                }

                fname = fpath.toString();
            }

        }

        return fname;
    }

    /**
     * Extracts a file from a zip file archive.
     *
     * @param zipFile the Zip file
     * @param currEntryName the entry to extract, or null for the first file entry
     * @param outFile the output file
     * @throws IOException
     */
    public static void extractFile(File zipFile, String currEntryName, File outFile) throws IOException {
        ZipFile zip = new ZipFile(zipFile, ZipFile.OPEN_READ);
        Enumeration zipFileEntries = zip.entries();
        BufferedInputStream is = null;
        BufferedOutputStream os = null;

        try {
            while (zipFileEntries.hasMoreElements()) {
                // grab a zip file entry
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                String currentEntry = entry.getName();

                // The first non-directory entry whose name equals currEntryName, or the first file
                // entry when it is null, is written to outFile and the loop stops. When nothing
                // matches, outFile is not created and no error is raised.
                if (((currEntryName == null) || currentEntry.equals(currEntryName)) && !entry.isDirectory()) {
                    // Uses a 4K buffer
                    is = new BufferedInputStream(zip.getInputStream(entry));
                    byte buffer[] = new byte[4096];
                    os = new BufferedOutputStream(new FileOutputStream(outFile), 4096);

                    for (int nbytes; (nbytes = is.read(buffer, 0, 4096)) != -1;) {
                        os.write(buffer, 0, nbytes);
                    }

                    os.flush();
                    os.close();
                    is.close();
                    break;
                }

            }

        } finally {
            zip.close();

            if (os != null) {
                os.close();
            }

            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Extracts one named entry, or every entry when currEntryName is null, into outDir (the temp
     * directory when outDir is null) and returns the last file it handled.
     */
    public static File extractFile(File zipFile, String currEntryName, String outDir, String outFileName, boolean delOnExist) throws IOException {
        final int BUFFER = 4096;

        // default to the temporary directory when no output directory is given
        String dir = (outDir == null) ? HFileUtils.TMP_DIR.toString() : outDir;

        File outDirFile = new File(dir);
        // mkdir creates only the last level; missing parents are created per entry by mkdirs
        // further down.
        outDirFile.mkdir();

        ZipFile zip = new ZipFile(zipFile, ZipFile.OPEN_READ);
        Enumeration zipFileEntries = zip.entries();

        BufferedInputStream userIs = null;
        BufferedOutputStream userOs = null;
        File outUserFile = null;

        try {
            while (zipFileEntries.hasMoreElements()) {
                // grab a zip file entry
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                String currentEntry = entry.getName();

                if ((currEntryName == null) || currentEntry.equals(currEntryName)) {

                    // Only the simple name of the entry is kept, so "rtl/top.v" lands at
                    // outDir/top.v. With a null currEntryName, entries sharing a simple name
                    // overwrite each other; a non-null outFileName replaces the name for every
                    // matching entry.
                    File entryFile = new File(outDirFile, (outFileName != null ? outFileName : currentEntry));
                    outUserFile = new File(outDirFile, entryFile.getName());

                    outUserFile.getParentFile().mkdirs();

                    // Directory entries create no file, but they still become outUserFile.
                    if (!entry.isDirectory()) {
                        userIs = new BufferedInputStream(zip.getInputStream(entry));
                        byte buffer[] = new byte[BUFFER];

                        userOs = new BufferedOutputStream(new FileOutputStream(outUserFile), BUFFER);

                        for (int nbytes; (nbytes = userIs.read(buffer, 0, BUFFER)) != -1;) {
                            userOs.write(buffer, 0, nbytes);
                        }

                        userOs.flush();
                    }
                }
            }

        } finally {
            if (userOs != null) {
                userOs.close();
            }

            if (userIs != null) {
                userIs.close();
            }

            zip.close();
        }

        // deleteOnExit is registered only for the file returned, not for earlier ones extracted in
        // the same call.
        if (delOnExist && (outUserFile != null)) {
            outUserFile.deleteOnExit();
        }

        return outUserFile;

    }

    /**
     * Recursive search by exact, case-sensitive equality of the simple name with pattern; no
     * wildcards apply. Matches are added to list, and the same list is returned.
     */
    public static List<File> findAllFiles(File fdir, String pattern, List<File> list) {
        if (fdir.isDirectory()) {
            File[] files = fdir.listFiles();
            if (files == null) {
                return list;
            }

            for (File f : files) {
                findAllFiles(f, pattern, list);
            }

        } else if (fdir.isFile()) {
            if (fdir.getName().equals(pattern)) {
                list.add(fdir);
            }
        }

        return list;
    }

    /**
     * Locates all files under a path with a matching extension.
     *
     * @param fpath String object representing a directory or file path
     * @param fext file extension
     * @param plist list of files matching the extension
     * @return list of files matching extension pattern
     */
    public static List<File> findAllFilesWithExtension(File fpath, String fext, List<File> plist) {
        if (!Strings.isValid(fext)) {
            return plist;
        }

        // A dot is prefixed so that "v" matches "top.v" but not "dev". The prefixed value is
        // passed down the recursion, so the dot is added only once.
        if (!fext.startsWith(".")) {
            fext = "." + fext;
        }

        if (fpath.isDirectory()) {
            File[] files = fpath.listFiles();

            if (files == null) {
                return plist;
            }

            for (File f : files) {
                findAllFilesWithExtension(f, fext, plist);
            }

        } else if (fpath.getName().endsWith(fext)) {
            plist.add(fpath);
        }

        return plist;
    }

    /**
     * Locates all files under a path with matching extensions.
     *
     * @param fpath directory or file path
     * @param fList list collecting the matching files
     * @param fexts file name endings to match
     * @return the list of matching files
     */
    public static List<File> findAllFilesWithExtensions(File fpath, List<File> fList, String... fexts) {
        // The endings are used verbatim, so callers include a dot themselves when they need one. A
        // file is added only once even when several endings match.
        if (!fpath.isDirectory()) {
            for (String ext : fexts) {
                if (fpath.getName().endsWith(ext)) {
                    fList.add(fpath);
                    break;
                }
            }

            return fList;
        }

        File[] localFileList = fpath.listFiles();

        if (localFileList == null) {
            return fList;
        }

        for (File f : localFileList) {
            findAllFilesWithExtensions(f, fList, fexts);
        }

        return fList;
    }

    /**
     * Locates all files under a path with names matching a pattern. An
     * asterisk('*') can be used as a wildcard character.
     *
     * @param fpath String object representing a directory or file path
     * @param fnamePattern string object representing file name pattern
     * @param fileList ArrayList object of files matching name pattern
     * @return ArrayList object of files matching name pattern
     */
    public static List<File> findAllMatchinglFiles(File fpath, String fnamePattern, List<File> fileList) {
        // Each regular file's name is tested through isFileMatchTargetFilePattern, which
        // translates the wildcards.
        if (fpath.isDirectory()) {
            File[] localFileList = fpath.listFiles();

            if (localFileList == null) {
                return fileList;
            }

            for (File f : localFileList) {
                findAllMatchinglFiles(f, fnamePattern, fileList);
            }

        } else if (fpath.isFile()) {
            if (isFileMatchTargetFilePattern(fpath, fnamePattern)) {
                fileList.add(fpath);
            }

        }

        return fileList;
    }

    /**
     * Specifies a target pattern and returns a list of files that match the
     * pattern from specified directory.
     *
     * @param targetDirectory Targeted directory to search
     * @param targetPattern Targeted pattern
     * @return Array of Files
     */
    public static File[] finder(String targetDirectory, String targetPattern) {
        // Only the immediate children are filtered by PatternFileFilter; null when targetDirectory
        // is not a readable directory.
        File targetDir = new File(targetDirectory);
        return (targetDir.listFiles(new PatternFileFilter(targetPattern)));
    }

    /**
     * Finds the first occurrence of the file with the given name in the given
     * folder.
     *
     * After checking the files in the containing folder, if a matching file has
     * not been found, it recurses into each subdirectory until a match has been
     * found, or there are no more subdirectories to search.
     *
     *
     * @param dir the dir parameter
     * @param fileName the fileName parameter
     * @return the file referenced by the fileName parameter, null if it wasn't
     * found
     */
    public static File findFile(File dir, String fileName) {
        // Every entry of one directory is checked before any subdirectory is entered, then the
        // subdirectories are searched one after another, depth first. Directories whose name
        // matches are returned too.
        File foundFile = null;
        File[] files = dir.listFiles();

        if (files == null) {
            return null;
        }

        List<File> dirList = new ArrayList<File>(files.length);

        for (File f : files) {
            if (f.getName().equals(fileName)) {
                return f;

            } else {
                if (f.isDirectory()) {
                    dirList.add(f);
                }
            }
        }

        for (File f : dirList) {
            foundFile = findFile(f, fileName);

            if (foundFile != null) {
                return foundFile;
            }
        }

        return null;
    }

    /**
     * Locates a file located on the "java.class.path" classpath.
     *
     * @param fname String object representing filename
     *
     * @return File Object if found on the classpath or null otherwise
     */
    public static File findFileOnClassPath(String fname) {
        // Get the classpath.
        String classPath = System.getProperty("java.class.path");
        // Split the classpath with the "path.separator" system property.
        String pathSep = System.getProperty("path.separator");
        // StringTokenizer skips empty elements, so a class path like "a.jar::b" yields two
        // entries.
        StringTokenizer st = new StringTokenizer(classPath, pathSep);

        // Walk through each path.
        while (st.hasMoreTokens()) {
            // Get path.
            String path = st.nextToken();
            // Create a file object of the path and absolute path.
            File folder = new File(path);
            File absfolder = folder.getAbsoluteFile();

            // Find the referenced file.
            File reference;

            // If the class path entry is a file (e.g. a jar), look next to it;
            // otherwise look inside the directory.
            if (absfolder.isFile()) {
                reference = new File(absfolder.getParent(), fname);

                if (reference.exists()) {
                    return reference;
                }

            } else {
                // A relative class path entry is resolved against the JVM's working directory when
                // exists runs.
                reference = new File(folder, fname);

                if (reference.exists()) {
                    return reference;
                }
            }
        }

        return null;
    }

    /**
     * Finds the first matching string in the file.
     *
     * @param fname file name
     * @param str string to match
     * @return a string that is found
     */
    public static String findInFile(File fname, String str) throws IOException {
        // Reads with the platform default charset and returns the first line that contains str, or
        // null if none does. Closing br already closes fis, so the second close does nothing more.
        FileInputStream fis = new FileInputStream(fname);
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));

        String curstr;
        boolean found = false;
        try {
            while ((curstr = br.readLine()) != null) {
                if (curstr.contains(str)) {
                    found = true;
                    break;
                }
            }

        } finally {
            HFileUtils.closeQuietly(br);
            HFileUtils.closeQuietly(fis);
        }

        if (found) {
            return curstr;
        } else {
            return null;
        }
    }

    /**
     * Formats the filename.
     *
     * @param file file to format
     * @return formatted file name
     */
    public static String formatFileName(File file) {
        String name;

        // A root has no parent and so no useful simple name, which is why it is shown by its
        // absolute path; every other file shows only its simple name.
        if (null != file.getParentFile()) {
            name = file.getName();
        } else {
            name = HFileUtils.getAbsolutePath(file);
        }
        return name;
    }

    /**
     * Formats the file size.
     *
     * @param file file to format
     * @return formatted file size
     */
    public static String formatSize(File file) {
        if (file.isDirectory()) {
            return "";
        }

        double flen = file.length();
        int exp = 0;
        // Repeated division by 1024 picks the unit: 1,536,000 bytes becomes 1500, then about 1.46,
        // giving exp 2 and "1.5 MB". Exactly 1024 bytes stays at exp 0 because the test is
        // strictly greater.
        while (flen > 1024.0) {
            flen /= 1024.0;
            exp++;
        }

        // NumberFormat.getInstance follows the default locale, so the decimal mark and digit
        // grouping follow it too.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        String n = format.format(flen);

        String retItem;

        switch (exp) {
            case 1:
                retItem = n + " KB";
                break;

            case 2:
                retItem = n + " MB";
                break;

            case 3:
                retItem = n + " GB";
                break;

            case 4:
                retItem = n + " TB";
                break;

            default:
                // exp 0 prints the raw byte count, and so does anything beyond terabytes (exp 5 or
                // more).
                retItem = file.length() + " bytes";
        }

        return retItem;
    }

    /**
     * Returns absolute path of File object.
     *
     * @param f File object
     * @return String object representing absolute path
     */
    public static String getAbsolutePath(File f) {
        // Null-tolerant. The result uses forward slashes, but "." and ".." segments are not
        // resolved.
        return (f == null) ? null : getOSIndependentPath(f.getAbsolutePath());
    }

    /**
     * Returns the .dcp files under a directory.
     *
     * @param fdir directory to search
     * @return list of .dcp files
     */
    public static List<File> getAllDcpFiles(File fdir) {
        // The raw list is filled by findAllFilesWithExtension with ".dcp". An empty result is
        // replaced with a fresh list, so callers always get a list they may modify.
        List lists = new ArrayList<File>();

        if (fdir == null) {
            return lists;
        }

        HFileUtils.findAllFilesWithExtension(fdir, "dcp", lists);

        if (!HCollectionUtils.isValid(lists)) {
            return new ArrayList<File>();
        }

        return lists;
    }

    /**
     * Concatenates the per-directory results in the order of fdirs; an empty or null input gives
     * an empty list.
     */
    public static List<File> getAllDcpFiles(List<File> fdirs) {
        List fileLists = new ArrayList<File>();

        if (!HCollectionUtils.isValid(fdirs)) {
            return fileLists;
        }

        for (File f : fdirs) {
            fileLists.addAll(getAllDcpFiles(f));
        }

        return fileLists;
    }

    /**
     * Gets all known partitions/disks under the OS.
     *
     * @return list of drives
     */
    public static ArrayList<String> getAllDrives() {
        // File.listRoots gives one entry per root: each drive on Windows, "/" alone on Linux.
        File[] files = File.listRoots();
        ArrayList<String> dlist = new ArrayList<String>(files.length);

        for (File f : files) {
            dlist.add(HFileUtils.getCanonicalPath(f));
        }

        return dlist;
    }

    /**
     * FileLocationCollector applies patString during the walk and collects Path objects rather
     * than Files.
     */
    public static List<Path> getAllFileLocations(File folder_path, String... patString) throws IOException {
        List<Path> fileLocation = new ArrayList<Path>(10);
        Files.walkFileTree(Paths.get(HFileUtils.getCanonicalPath(folder_path)), new FileLocationCollector(patString, fileLocation));
        return fileLocation;
    }

    /**
     * Uses a null pattern and unlimited depth; what a null pattern accepts is decided by
     * DepthLimitedFileCollector.
     */
    public static ArrayList<File> getAllFiles(File folder_path) throws IOException {
        return getAllFiles(folder_path, null, Integer.MAX_VALUE);
    }

    /**
     * Locates all the files in a folder with a specific pattern.
     *
     * @param folder_path the path of the file to look into
     * @param string search pattern
     * @return array list containing File objects
     * @throws IOException
     */
    public static ArrayList<File> getAllFiles(File folder_path, String string) throws IOException {
        // A call with one String argument binds to this overload rather than to getAllFiles(File,
        // String...), because Java tries fixed-arity methods before varargs. Such calls therefore
        // use DepthLimitedFileCollector, not FileCollector.
        return getAllFiles(folder_path, string, Integer.MAX_VALUE);
    }

    /**
     * Locates all the files in a folder with a specific extension.
     *
     * @param folder_path the path of the file to look into
     * @param file_extension the file extension to look for.
     * @return array list containing File objects
     * @throws IOException
     */
    public static ArrayList<File> getAllFiles(File folder_path, String... file_extension) throws IOException {
        // FileCollector tests each visited file against the given extensions during the walk.
        ArrayList<File> fileLocation = new ArrayList<File>(10);
        Files.walkFileTree(Paths.get(HFileUtils.getCanonicalPath(folder_path)), new FileCollector(file_extension, fileLocation));
        return fileLocation;
    }

    /**
     * Locates all the files in a folder with a file extension.
     *
     * @param folderPath the path of the file to look into
     * @param fileExtension the file extension to look for
     * @param recursive search folders in the specified folder
     * @return array list containing File objects
     * @throws IOException
     */
    public static ArrayList<File> getAllFiles(File folderPath, String fileExtension, boolean recursive) throws IOException {
        // In recursive mode the string goes to the fixed-arity getAllFiles(File, String) and is
        // read as a DepthLimitedFileCollector pattern. In flat mode it is a plain endsWith suffix
        // on direct children, directories included.
        if (recursive) {
            return HFileUtils.getAllFiles(folderPath, fileExtension);
        } else {
            ArrayList<File> fileLocation = new ArrayList<File>();
            // listFiles is null when folderPath is not a readable directory, which gives an empty
            // result.
            File[] listOfFiles = folderPath.listFiles();
            if (listOfFiles == null) {
                return fileLocation;
            }

            for (File f : listOfFiles) {
                if (f.getName().endsWith(fileExtension)) {
                    fileLocation.add(f);
                }
            }

            return fileLocation;
        }

    }

    /**
     * Locates all the files in a folder with a specific pattern.
     *
     * @param folderPath the path of the file to look into
     * @param string search pattern
     * @param depth maximum depth to walk down the file tree
     * @return array list containing File objects
     * @throws IOException
     */
    public static ArrayList<File> getAllFiles(File folderPath, String string, int depth) throws IOException {
        ArrayList<File> fileLocation = new ArrayList<File>(10);
        // The depth limit is enforced by DepthLimitedFileCollector, not by walkFileTree, which is
        // called without a maximum depth.
        Files.walkFileTree(Paths.get(HFileUtils.getCanonicalPath(folderPath)), new DepthLimitedFileCollector(string, fileLocation, depth));
        return fileLocation;
    }

    /**
     * Locates all the files in a folder with a specific pattern.
     *
     * @param folderPath the path of the file to look into
     * @param string search pattern
     * @param depth maximum depth to walk down the file tree
     * @param ignoreDirs list of directories to skip
     * @return array list containing File objects
     */
    @SneakyThrows
    public static ArrayList<File> getAllFiles(File folderPath, String string, int depth, String... ignoreDirs) {
        // @SneakyThrows lets the IOException from walkFileTree propagate without a throws clause.
        ArrayList<File> fileLocation = new ArrayList<File>(10);

        Files.walkFileTree(Paths.get(HFileUtils.getCanonicalPath(folderPath)), new FilteredDepthFileCollector(fileLocation, depth, ignoreDirs, string));

        return fileLocation;
    }

    /**
     * Locates all the files in a folder with a specific pattern in the
     * directories listed.
     *
     * @param folderPath the path of the file to look into
     * @param string search pattern
     * @param ignoreDirs list of directories to skip
     * @return array list containing File objects
     */
    public static ArrayList<File> getAllFiles(File folderPath, String string, String... ignoreDirs) {
        // Unlimited depth; ignoreDirs is handed to FilteredDepthFileCollector unchanged.
        return getAllFiles(folderPath, string, Integer.MAX_VALUE, ignoreDirs);
    }

    /**
     * Locates all files inside a directory matching a pattern.
     *
     * @param currentDirPath current directory path
     * @param pattern file name pattern
     * @return list of files matching file name pattern
     */
    public static ArrayList<File> getAllFilesMatchingPattern(String currentDirPath, String pattern) {
        File currDir = new File(currentDirPath);

        // An unreadable path or a non-directory gives null, while a directory with no match gives
        // an empty list, so callers must handle both.
        if (!canRead(currDir) || !currDir.isDirectory()) {
            return null;
        }

        // PatternDirectoryFilter decides which immediate children qualify; there is no recursion.
        File[] files = currDir.listFiles(new PatternDirectoryFilter(pattern));

        if (HCollectionUtils.isEmpty(files)) {
            return new ArrayList<>();
        }

        return new ArrayList<>(Arrays.asList(files));
    }

    /**
     * Returns all files with extensions in directory that were modified in the
     * last days.
     *
     * @param dir the dir parameter
     * @param nrDays the nrDays parameter
     * @param extensions any number of extra parameters
     * @return the files in the directory number of days old or less
     */
    public static List<File> getAllFilesWithExtensions(File dir, int nrDays, String... extensions) {
        // Filters the flat listing by modification time. isFileYougerThanNDays uses a strict
        // comparison and also requires a non-empty file.
        return getAllFilesWithExtensions(dir, extensions).stream().
                filter(f -> isFileYougerThanNDays(f, nrDays)).
                collect(Collectors.toList());
    }

    /**
     * Returns all files with extensions in directory.
     *
     * @param dir directory file
     * @param extensions list of extension
     *
     * @return list of all files with the input extensions
     */
    public static List<File> getAllFilesWithExtensions(File dir, String... extensions) {
        // The directory must pass isValid(File), which also requires length() > 0.
        if (!isValid(dir)) {
            return new ArrayList<>();
        }

        // Extensions are compared exactly and without the dot: "log" matches "run.log" but not
        // "run.LOG". Only direct children are listed.
        return Arrays.stream(dir.listFiles())
                .filter(f -> Arrays.asList(extensions).contains(getExtension(f)))
                .collect(Collectors.toList());
    }

    /**
     * Returns all files with matching pids in the list.
     *
     * @param dir the dir parameter
     * @param nrDays the nrDays parameter
     * @param pid the pid parameter
     * @return all files denoted by the pid
     */
    public static List<File> getAllFilesWithMatchingPid(File dir, int pid, int nrDays) {
        if (!isValid(dir)) {
            return new ArrayList<>();
        }

        // The pid is matched as a substring of the name, so pid 12 also matches a name containing
        // 4123.
        return Arrays.stream(dir.listFiles())
                .filter(f -> f.getName().contains(Integer.toString(pid)))
                .filter(f -> isFileYougerThanNDays(f, nrDays))
                .collect(Collectors.toList());
    }

    /**
     * Same pattern as getAllDcpFiles, searching recursively for ".ini".
     */
    public static List<File> getAllIniFiles(File fdir) {
        List lists = new ArrayList<File>();

        if (fdir == null) {
            return lists;
        }

        HFileUtils.findAllFilesWithExtension(fdir, "ini", lists);

        if (!HCollectionUtils.isValid(lists)) {
            return new ArrayList<File>();
        }

        return lists;
    }

    public static List<File> getAllIniFiles(List<File> fdirs) {
        List fileLists = new ArrayList<File>();

        if (!HCollectionUtils.isValid(fdirs)) {
            return fileLists;
        }

        for (File f : fdirs) {
            fileLists.addAll(getAllIniFiles(f));
        }

        return fileLists;
    }

    public static ArrayList<String> getAllNetworkDrives() {
        File[] files = File.listRoots();
        ArrayList<String> dlist = new ArrayList<String>();

        FileSystemView fsv = FileSystemView.getFileSystemView();
        for (File f : files) {
            // Keeps only the roots whose FileSystemView type description contains the English text
            // "Network Drive".
            String description = fsv.getSystemTypeDescription(f);

            if (Strings.isValid(description) && description.contains("Network Drive")) {
                dlist.add(HFileUtils.getCanonicalPath(f));
            }
        }

        return dlist;
    }

    public static File[] getAllSubdirectories(File fdir) {
        // null when fdir is not a readable directory, unlike the listFiles overloads that pass
        // through nonNullFileArray.
        return fdir.listFiles(f -> f.isDirectory());
    }

    /**
     * Returns vivado project files.
     *
     * @param fdir directory to search
     * @return a list of vivado project files
     */
    public static List<File> getAllXprFiles(File fdir) {
        // Recursive search for ".xpr" files; an empty result becomes a fresh empty list.
        List lists = new ArrayList<File>();

        if (fdir == null) {
            return lists;
        }

        HFileUtils.findAllFilesWithExtension(fdir, "xpr", lists);

        if (!HCollectionUtils.isValid(lists)) {
            return new ArrayList<File>();
        }

        return lists;
    }

    /**
     * Returns vivado project files.
     *
     * @param fdirs directory to search
     * @return a list of vivado project files
     */
    public static List<File> getAllXprFiles(List<File> fdirs) {
        List fileLists = new ArrayList<File>();

        if (!HCollectionUtils.isValid(fdirs)) {
            return fileLists;
        }

        for (File f : fdirs) {
            fileLists.addAll(getAllXprFiles(f));
        }

        return fileLists;
    }

    /**
     * Returns all entries in zip file.
     *
     * @param file file archive
     * @return list of all entries
     */
    public static List<ZipEntry> getAllZipEntries(File file) throws IOException {
        // Entries are collected in the order the archive enumerates them.
        ZipFile zipFile = new ZipFile(file);

        List<ZipEntry> listEntries = new ArrayList<>(zipFile.size());

        Enumeration e = zipFile.entries();

        while (e.hasMoreElements()) {
            listEntries.add((ZipEntry) e.nextElement());
        }

        return listEntries;
    }

    public static File getCanonicalFile(File f) {
        try {
            String canoFpath;
            // On Linux, an existing file has only its parent directory canonicalized and keeps its
            // own name, so a symbolic link to a file is not replaced by its target. Directories
            // and missing paths are canonicalized whole.
            if (HSystem.isLinux()) {
                if (f.isFile() && f.getParentFile() != null) {
                    canoFpath = f.getParentFile().getCanonicalPath() + LINUX_FILE_SEPARATOR_STR + f.getName();
                } else {
                    canoFpath = f.getCanonicalPath();
                }
            } else {
                // Elsewhere only the absolute path is taken, so "." and ".." are not removed.
                canoFpath = f.getAbsolutePath();
            }

            return new File(canoFpath);
        } catch (Exception e) {
            // Any failure falls back to the absolute file.
            return f.getAbsoluteFile();
        }
    }

    public static File getCanonicalFile(String fpath) {
        // Returns null for strings Strings.isValid rejects.
        if (!Strings.isValid(fpath)) {
            return null;
        }

        return getCanonicalFile(new File(fpath));
    }

    /**
     * Returns canonical path of File object.
     *
     * @param f a File object
     *
     * @return String object representing absolute path
     */
    public static String getCanonicalPath(File f) {
        if (f == null) {
            return null;
        }

        try {
            String canoFpath;

            if (HSystem.isLinux()) {
                if (f.isFile() && f.getParentFile() != null) {
                    canoFpath = f.getParentFile().getCanonicalPath() + LINUX_FILE_SEPARATOR_STR + f.getName();
                } else {
                    canoFpath = f.getCanonicalPath();
                }
            } else {
                canoFpath = f.getAbsolutePath();
            }

            // When isValidPath rejects the canonical string, the path as the File was constructed
            // is used instead.
            if (!isValidPath(canoFpath)) {
                canoFpath = f.getPath();
            }

            // The result uses forward slashes on every host, except Windows UNC paths, which
            // getLinuxCompatiblePath leaves unchanged.
            return getOSIndependentPath(canoFpath);

        } catch (Exception e) {
            // Canonicalization failures fall back to the forward-slash absolute path.
            return getAbsolutePath(f); // ignore. We choose defaults.
        }

    }

    /**
     * Returns path of folder of File object.
     *
     * @param f a File object
     * @param terminateWithSlash true to terminate the path with /
     *
     * @return String object representing canonical path
     */
    public static String getCanonicalPath(File f, boolean terminateWithSlash) {
        if (f == null) {
            return null;
        }

        String p;

        // Elsewhere getAbsolutePath is used, which, unlike getCanonicalPath, has no isValidPath
        // fallback.
        if (HSystem.isLinux()) {
            p = getCanonicalPath(f);

        } else {
            p = getAbsolutePath(f);
        }

        if (terminateWithSlash) {
            // appendFileSeparator adds the host separator, which getOSIndependentPath then turns
            // into "/", so the result ends in "/" on every host (a Windows UNC path keeps its
            // backslash).
            return getOSIndependentPath(appendFileSeparator(p));

        } else {
            return getOSIndependentPath(p);
        }
    }

    /**
     * Returns path of folder of File object while preserving symbolic path
     * names
     *
     * @param f a File object
     * @param terminateWithSlash true to terminate the path with /
     * @param getOriginalSymPath true to keep symbolic link paths
     *
     * @return String object representing canonical path
     */
    public static String getCanonicalPath(File f, boolean terminateWithSlash, boolean getOriginalSymPath) {
        if (!getOriginalSymPath) {
            return getCanonicalPath(f, terminateWithSlash);
        }

        if (f == null) {
            return null;
        }

        String fpath = null;

        if (HSystem.isLinux()) {
            // A symbolic link is reported by its absolute path, so the link name survives instead
            // of its target.
            if (isSymbolicLink(f)) {
                fpath = getOSIndependentPath(f.getAbsolutePath());

            } else {
                fpath = getCanonicalPath(f);
            }

        } else {
            fpath = getCanonicalPath(f);
            // When not on Linux, files outside drives C: to F: whose canonical path is shorter
            // than 260 characters are reported by their absolute path instead.
            if (!isWindowsLocalFile(f) && fpath.length() < 260) {
                fpath = getAbsolutePath(f);
            }

        }

        if (terminateWithSlash) {
            return getOSIndependentPath(appendFileSeparator(fpath));

        } else {
            return getOSIndependentPath(fpath);
        }
    }

    /**
     * Returns canonical path of file.
     *
     * @param fpath absolute path of file
     * @return String object representing canonical path
     */
    public static String getCanonicalPath(String fpath) {
        if (!Strings.isValid(fpath)) {
            return fpath;
        }

        String localPath = fpath.trim();
        // Trims first. A string that isValidPath rejects is only converted to forward slashes, not
        // resolved.
        return isValidPath(localPath) ? getCanonicalPath(new File(localPath)) : getOSIndependentPath(localPath);
    }

    /**
     * Optionally expands a leading variable, canonicalizes the result when it is a valid path,
     * and, if asked, converts the separators back to the host's.
     */
    public static String getCanonicalPath(String fpath, boolean adhereSysFileSeparator, boolean hasEnv) {

        if (hasEnv) {
            fpath = expandEnvVariableInPath(fpath);
        }

        if (isValidPath(fpath)) {
            fpath = getCanonicalPath(fpath);
        }

        return adhereSysFileSeparator ? convertFileSeparatorsToSystem(fpath) : fpath;
    }

    /**
     * new File(URI) accepts only absolute file URIs without authority, query or fragment and
     * throws IllegalArgumentException for others; toFile handles URIs with a host part.
     */
    public static String getCanonicalPath(URI uri) {
        return getCanonicalPath(new File(uri));
    }

    public static String getCanonicalWorkingDir(boolean terminateWithSlash) {
        return getCanonicalPath(new File(HSystem.getWorkingDir()), terminateWithSlash);
    }

    /**
     * On file systems that keep no creation time, BasicFileAttributes reports an
     * implementation-specific substitute, often the modification time.
     */
    public static String getCreatedDateTimeAsString(BasicFileAttributes attr, boolean showTimeLabel) {
        long timeInMillis = attr.creationTime().toMillis();
        return TimeUtils.getDateTimeAsString(timeInMillis, showTimeLabel);
    }

    /**
     * Returns the current directory as File object.
     *
     * @return File object for current directory
     */
    public static File getCurrentDirectory() {
        try {
            // Based on ".", so it follows the JVM's working directory: canonical on Linux,
            // absolute elsewhere, and null if canonicalization fails.
            return (HSystem.isLinux()) ? new File(".").getCanonicalFile() : new File(".").getAbsoluteFile();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the current diretory.
     *
     * @return current directory
     */
    public static String getCurrentFolder() {
        try {
            // Unlike most path helpers here, the result keeps the host's separators.
            return HSystem.isLinux() ? new File(".").getCanonicalPath() : new File(".").getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns desktop directory.
     *
     * @return desktop directory
     */
    public static String getDesktopDir() {
        // On Windows the home directory reported by FileSystemView is used. Elsewhere "/Desktop"
        // is appended to the home directory without checking that it exists.
        if (HSystem.isWindows()) {
            return getAbsolutePath(FileSystemView.getFileSystemView().getHomeDirectory());
        }

        String userHomeDir = getHomeDir();
        return userHomeDir + LINUX_FILE_SEPARATOR_STR + "Desktop";
    }

    /**
     * Returns a list of files that exist in the list of file paths.
     *
     * @param pathList list of paths to test
     *
     * @return an array list of existing files
     */
    public static ArrayList<File> getExistingFiles(ArrayList<File> pathList) {
        // Keeps input order; a null list gives null rather than an empty list.
        if (pathList == null) {
            return null;
        }

        ArrayList<File> existingFiles = new ArrayList<File>(pathList.size());

        for (File aFile : pathList) {
            if (aFile.exists()) {
                existingFiles.add(aFile);
            }
        }

        return existingFiles;
    }

    public static String getExtension(File file) {
        return (file != null) ? HFileUtils.getExtension(file.getName()) : null;
    }

    public static String getExtension(String fname) {
        // Guava returns "" for a name without a dot, and null comes back only for input
        // Strings.isValid rejects. Dots in directories are ignored ("a.b/c" has no extension),
        // while ".bashrc" has the extension "bashrc".
        return Strings.isValid(fname) ? com.google.common.io.Files.getFileExtension(fname) : null; // Use Guava
    }

    public static InputStream getFileInputStream(File aFile) throws FileMissingException, FileUnreadableException {
        // checkReadable throws FileMissingException or FileUnreadableException first, so a
        // FileNotFoundException here means the open failed after that check passed.
        checkReadable(aFile);

        try {
            return new BufferedInputStream(new FileInputStream(aFile.getPath()));
        } catch (FileNotFoundException e) {
            throw new FileUnreadableException(aFile.getPath());
        }
    }

    /**
     * A single trailing separator is ignored, so "a/b/" gives "b" and "C:\x\y.v" gives "y.v"; a
     * lone "/" gives "".
     */
    public static String getFileName(String path) {
        if (Strings.isEmpty(path)) {
            return "";
        }

        final char lastChar = path.charAt(path.length() - 1);

        final int end = (lastChar == '/' || lastChar == '\\')
                ? path.length() - 1 : path.length();

        return path.substring(
                Math.max(
                        path.lastIndexOf('/', end - 1),
                        path.lastIndexOf('\\', end - 1)
                ) + 1, end
        );

    }

    /**
     * Get the file names of the files in this directory.
     *
     * @param directory File object representing the directory to search
     * @return String array of the filenames in the directory
     */
    public static String[] getFileNames(File directory) {
        // "*.*" turns into a regex that accepts any non-empty name.
        return getFileNames(directory, "*.*");
    }

    public static String[] getFileNames(File directory, String pattern) {
        return getFileNames(listFiles(directory, pattern));
    }

    /**
     * Get the file names of the files in the File array.
     *
     * @param files File[] array containing files
     * @return String array of file names
     */
    public static String[] getFileNames(File[] files) {
        // A null array throws inside the try and comes back as null.
        try {
            int index = 0;
            String[] fileNames = new String[files.length];

            for (File file : files) {
                fileNames[index++] = file.getName();
            }

            return fileNames;

        } catch (Exception e) {
            return null;
        }
    }

    public static OutputStream getFileOutputStream(File aFile) throws FileCreationException, FileNotWritableException {
        // Separates an existing read-only file (FileNotWritableException) from a file that cannot
        // be created (FileCreationException). An existing writable file is truncated when
        // FileOutputStream opens it.
        boolean preExisted = aFile.exists();
        if (preExisted && !aFile.canWrite()) {
            throw new FileNotWritableException(aFile.getPath());
        }
        try {
            return new BufferedOutputStream(new FileOutputStream(aFile));
        } catch (FileNotFoundException e) {
            if (preExisted) {
                throw new FileNotWritableException(aFile.getPath());
            }
            throw new FileCreationException(aFile.getPath());
        }
    }

    public static Reader getFileReader(File aFile) throws FileMissingException, FileUnreadableException {
        // FileReader decodes with the platform default charset.
        checkReadable(aFile);
        try {
            return new BufferedReader(new FileReader(aFile.getPath()));
        } catch (FileNotFoundException e) {
            throw new FileUnreadableException(aFile.getPath());
        }
    }

    /**
     * Get all of the files in the passed in directory, and, optionally, recurse
     * into its subdirectories.
     *
     * <p>
     * If the given File corresponds to a file rather than a directory, then
     * return simply that file, assuming it matches the given filter (if there
     * is one).
     *
     * <p>
     * You can optionally pass in a FilenameFilter or a FileFilter to filter the
     * returned files. The FilenameFilter is only used if the FileFilter is null.
     *
     * @param searchDirectory the directory file to search through
     * @param recurse whether or not to dive into subdirectories
     * @param fileFilter FileFilter to filter out the returned files
     * @param filenameFilter old-style filter used if fileFilter is null
     * @return the accumulated list of files found in the search
     */
    public static List<File> getFiles(File searchDirectory,
            boolean recurse,
            FileFilter fileFilter,
            FilenameFilter filenameFilter) {
        // collectFiles decides which entries are kept and fills allFiles in visiting order.
        List<File> allFiles = new ArrayList<File>();

        collectFiles(allFiles, searchDirectory, recurse, fileFilter, filenameFilter);

        return allFiles;
    }

    public static List<File> getFiles(File file, String filter, boolean recursive, List<File> accumulator) {
        if (!file.exists()) {
            return accumulator;
        }

        // Flat mode: for a directory, each child whose path ends with filter is added, directories
        // included, but the directory itself is not; a plain file is added when its name matches.
        if (!recursive) {
            if (file.isDirectory()) {
                String[] plist = file.list();

                for (int i = 0; i < plist.length; i++) {
                    String pfile = file.getPath() + LINUX_FILE_SEPARATOR_STR + plist[i];

                    if ((filter == null) || pfile.endsWith(filter)) {
                        accumulator.add(new File(pfile));
                    }
                }
            } else if ((filter == null) || file.getName().endsWith(filter)) {
                accumulator.add(file);
            }

            return accumulator;

        } else if (file.isDirectory()) {
            // Recursive mode handles the children first and then falls through to add the node
            // itself when it matches. With a null filter every directory and file is added, each
            // parent after its contents.
            String[] plist = file.list();

            for (int i = 0; i < plist.length; i++) {
                String pfile = file.getPath() + LINUX_FILE_SEPARATOR_STR + plist[i];

                getFiles(new File(pfile), filter, recursive, accumulator);
            }
        }

        if ((filter != null) && !file.getName().endsWith(filter)) {
            return accumulator;
        }

        accumulator.add(file);
        return accumulator;
    }

    /**
     * Sums the lengths of regular files only and does not descend into subdirectories; the
     * Object[] parameter lets callers pass a File[] directly.
     */
    public static double getFilesSize(Object[] files) {
        if (files == null) {
            return 0;
        }

        double size = 0;

        for (Object file : files) {
            if (((File) file).isFile()) {
                size += ((File) file).length();
            }

        }
        return size;
    }

    public static String getFileStringContent(File filePath) {
        InputStream in = null;

        try {
            in = new FileInputStream(filePath);
        } catch (FileNotFoundException fnf) {
            return null;
        }

        byte[] buffer = null;

        try {
            // The buffer is sized from available(), which for a regular file is its remaining
            // length. The bytes are decoded with the platform default charset.
            buffer = new byte[in.available()];
            in.read(buffer);
        } catch (IOException a) {
            // ignore
        }

        String content = new String(buffer);

        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
            }
        }

        return content;
    }

    /**
     * Returns path object of File.
     *
     * @param f a File object
     * @return a Path object
     */
    public static Path getFileSystemsPath(File f) {
        // Builds the Path from the forward-slash canonical string, which the default file system
        // accepts on Windows as well.
        return FileSystems.getDefault().getPath(getCanonicalPath(f));
    }

    /**
     * Same split between exceptions as getFileOutputStream; FileWriter uses the platform default
     * charset and truncates an existing file.
     */
    public static Writer getFileWriter(File aFile) throws IOException {
        boolean preExisted = aFile.exists();
        if (preExisted && !aFile.canWrite()) {
            throw new FileNotWritableException(aFile.getPath());
        }
        try {
            return new BufferedWriter(new FileWriter(aFile));
        } catch (FileNotFoundException e) {

            if (preExisted) {
                throw new FileNotWritableException(aFile.getPath());
            } else {
                throw new FileCreationException(aFile.getPath());
            }

        }
    }

    /**
     * Only regular files among the direct children are counted, so nested folders add nothing.
     */
    public static double getFolderSize(File f) {
        if (f == null) {
            return 0;
        }

        if (f.isDirectory()) {
            return getFilesSize(f.listFiles());

        } else {
            return 0;
        }

    }

    /**
     * Returns home directory.
     *
     * @return home directory
     */
    public static String getHomeDir() {
        // Reads user.home on each call and returns it with forward slashes.
        return getOSIndependentPath(System.getProperty("user.home"));
    }

    public static String getLastAccessedDateTimeAsString(BasicFileAttributes attr, boolean showTimeLabel) {
        long timeInMillis = attr.lastAccessTime().toMillis();
        return TimeUtils.getDateTimeAsString(timeInMillis, showTimeLabel);
    }

    /**
     * Returns the last fpath separator or 0 if not found.
     *
     * @param fpath a fpath
     */
    public static int getLastFileSeparator(String fpath) {
        // Empty input gives 0, while a non-empty path with no separator gives -1 from lastIndexOf.
        if (Strings.isEmpty(fpath)) {
            return 0;
        }

        return Math.max(fpath.lastIndexOf(LINUX_FILE_SEPARATOR_STR), fpath.lastIndexOf(WINDOWS_FILE_SEPARATOR_STR));
    }

    public static String getLastModifiedDateTimeAsString(BasicFileAttributes attr, boolean showTimeLabel) {
        long timeInMillis = attr.lastModifiedTime().toMillis();
        return TimeUtils.getDateTimeAsString(timeInMillis, showTimeLabel);
    }

    public static String getLastModifiedDateTimeAsString(File file, boolean showTimeLabel) {
        long timeInMillis = file.lastModified();
        return TimeUtils.getDateTimeAsString(timeInMillis, showTimeLabel);

    }

    public static final int getLineNumber(File file, long offset) throws FileNotFoundException {
        Scanner sc = null;
        try {
            sc = new Scanner(new BufferedReader(new FileReader(file)));
            sc.useDelimiter("\n");

            long previousOffet = 0;
            int lineNbr = 1;

            while (sc.hasNext()) {
                previousOffet += sc.next().length() + 1;

                if (offset < previousOffet) {
                    return lineNbr;
                }

                lineNbr++;
            }

        } finally {
            if (sc != null) {
                sc.close();
            }
        }

        return 0;
    }

    /**
     * On Windows a UNC path, which starts with two backslashes, is returned untouched and not even
     * trimmed. Everything else is trimmed and has all backslashes turned into slashes.
     */
    public static String getLinuxCompatiblePath(String fpath) {
        if (!Strings.isValid(fpath)) {
            return fpath;
        }

        if (HSystem.isWindows() && isUNCPath(fpath)) {
            return (fpath);
        }

        return fpath.trim().replace(WINDOWS_FILE_SEPARATOR_STR, LINUX_FILE_SEPARATOR_STR);
    }

    /**
     * Returns name of file or folder including extension if there is one.
     *
     * @param file a file
     * @return name of file or folder including extension if there is one
     */
    public static String getNameWithExtension(File file) {
        return file.getName();

    }

    /**
     * Returns name of file or folder without extension if there.
     *
     * @param f a file
     * @return name of file or folder without extension if there is one
     */
    public static String getNameWithoutExtension(File f) {
        return getNameWithoutExtension(f.getName());
    }

    /**
     * Returns name of file or folder without extension if there.
     *
     * @param fname a file name
     * @return name of file or folder without extension if there is one
     */
    public static String getNameWithoutExtension(String fname) {
        // Guava drops the directory part and everything from the last dot: "dir/a.tar.gz" gives
        // "a.tar".
        return com.google.common.io.Files.getNameWithoutExtension(fname); // Use Guava
    }

    /**
     * Returns a list of files/folders that don't exist.
     *
     * @param pathList list of paths to test
     * @return an array list of nonexisting files
     */
    public static ArrayList<File> getNonExistingFiles(ArrayList<File> pathList) {
        // Keeps input order; a null list gives null.
        if (pathList == null) {
            return null;
        }

        ArrayList<File> nonExistingFiles = new ArrayList<File>(pathList.size());

        for (File aFile : pathList) {
            if (!aFile.exists()) {
                nonExistingFiles.add(aFile);
            }
        }

        return nonExistingFiles;
    }

    /**
     * LineNumberReader counts line terminators while skipping, so a last line without a trailing
     * newline is not counted: "a\nb" gives 1.
     */
    public static int getNumberOfLines(File fileThatExists) throws IOException {
        LineNumberReader lnr = new LineNumberReader(new FileReader(fileThatExists));

        try {
            lnr.skip(Long.MAX_VALUE);
            return lnr.getLineNumber();

        } finally {
            lnr.close();
        }
    }

    /**
     * Counts both slash styles together.
     */
    public static int getNumFileSeparators(String fpath) {
        if (Strings.isEmpty(fpath)) {
            return 0;
        }

        return Strings.getStringCount(fpath, WINDOWS_FILE_SEPARATOR_STR) + Strings.getStringCount(fpath, LINUX_FILE_SEPARATOR_STR);
    }

    /**
     * Returns a OS-independent fpath string, with all backslashes ('\')
     * replaced by forward slashes ('/').
     *
     * @param f File object
     * @return String object representing OS-independent fpath
     */
    public static String getOSIndependentPath(File f) {
        // A null File yields an empty string.
        return (f == null) ? "" : getLinuxCompatiblePath(f.getPath());
    }

    /**
     * Returns a OS-independent fpath string, with all backslashes ('\')
     * replaced by forward slashes ('/')
     *
     * @param fpath absolute fpath of a file
     *
     * @return String object representing absolute path
     */
    public static String getOSIndependentPath(String fpath) {
        return getLinuxCompatiblePath(fpath);
    }

    /**
     * Null or empty input gives a new empty list.
     */
    public static ArrayList<String> getOSIndependentPaths(Collection<String> pathsToReformat) {
        if (HCollectionUtils.isEmpty(pathsToReformat)) {
            return new ArrayList<String>();
        }

        ArrayList<String> reformattedPaths = new ArrayList<>(pathsToReformat.size());

        for (String aPath : pathsToReformat) {
            String refPath = getOSIndependentPath(aPath);
            reformattedPaths.add(refPath);
        }

        return reformattedPaths;
    }

    /**
     * Returns the parent directory for a given file/directory path.
     *
     * @param fpath a file path
     * @return the parent folder name, an emtpy string if there is no parent
     */
    public static String getParentName(String fpath) {
        // Only the last segment of the parent is returned: "a/b/c.v" gives "b".
        if (!Strings.isValid(fpath)) {
            return "";
        }

        File f = new File(fpath);
        f = f.getParentFile();

        return (f == null) ? "" : f.getName();
    }

    /**
     * Returns the parent directory path.
     *
     * @param fpath a file path
     * @return the parent folder name, an emtpy string if there is no parent
     */
    public static String getParentPath(String fpath) {
        // A single trailing separator is skipped first, so "a/b/" gives "a" just as "a/b" does.
        // "/a" gives "" because the separator is at index 0.
        if (!Strings.isValid(fpath)) {
            return "";
        }

        int ix, ix1, ix2;

        ix1 = fpath.lastIndexOf('/');
        ix2 = fpath.lastIndexOf('\\');
        ix = Math.max(ix1, ix2);

        if ((ix == -1) || (ix != (fpath.length() - 1))) {
            // nothing to do
        } else {
            ix1 = fpath.lastIndexOf('/', ix - 1);
            ix2 = fpath.lastIndexOf('\\', ix - 1);
            ix = Math.max(ix1, ix2);
        }

        return (ix == -1) ? "" : fpath.substring(0, ix);
    }

    /**
     * Returns file path.
     *
     * @param f an input file
     * @return file path
     */
    public static String getPath(File f) {
        return getOSIndependentPath(f.getPath());
    }

    /**
     * Returns absolute path without extension.
     *
     * @param f an input file
     * @return absolute path without extension
     */
    public static String getPathWithoutExtension(File f) {
        return getPathWithoutExtension(getCanonicalPath(f));
    }

    /**
     * Returns absolute path without extension.
     *
     * @param fname file name string
     * @return absolute path without extension
     */
    public static String getPathWithoutExtension(String fname) {
        // Cuts the extension and its dot off the end: "/w/top.v" gives "/w/top". The extension
        // comes from the last segment only, so a dot in a directory name stays.
        String ext = HFileUtils.getExtension(fname);

        if (Strings.isValid(ext)) {
            return fname.substring(0, fname.length() - (ext.length() + 1));
        } else {
            return fname;
        }
    }

    public static String getPrefix(String fpath) {
        if (fpath == null) {
            return null;
        }

        String localPath = fpath.trim();

        int len = getPrefixLength(localPath);

        if (len < 0) {
            return null;
        }

        // For "~" or "~user" with no separator, getPrefixLength reports one more than the length,
        // and the prefix becomes the path plus "/": "~" gives "~/".
        if (len > localPath.length()) {
            return localPath + '/';
        }

        return localPath.substring(0, len);
    }

    public static int getPrefixLength(String fpath) {
        if (fpath == null) {
            return -1;
        }

        final int len = fpath.length();
        if (len == 0) {
            return 0;
        }

        char ch0 = fpath.charAt(0);
        // A leading colon cannot start any accepted form, hence -1.
        if (ch0 == ':') {
            return -1;
        }

        // A single character: "~" gives 2, one past its length, so getPrefix appends a separator;
        // a lone separator gives 1; anything else gives 0, meaning relative.
        if (len == 1) {
            if (ch0 == '~') {
                return 2;  // return a length greater than the input
                
            } else {
                return isSeparator(ch0) ? 1 : 0;
            }
        }

        // Home form: the prefix runs through the first separator of either kind, so "~user/x"
        // gives 6; without a separator the result is len + 1.
        if (ch0 == '~') {
            int posUnix = fpath.indexOf('/', 1);
            int posWin = fpath.indexOf('\\', 1);

            if (posUnix == -1 && posWin == -1) {
                return len + 1;
            }

            // A missing index is replaced by the other one, so Math.min picks the first separator
            // of either kind.
            posUnix = posUnix == -1 ? posWin : posUnix;
            posWin = posWin == -1 ? posUnix : posWin;
            return Math.min(posUnix, posWin) + 1;
        }

        char ch1 = fpath.charAt(1);
        // Drive form: "C:" or "C:rel" gives 2, while "C:\x" or "c:/x" gives 3. A colon after a
        // non-letter gives -1.
        if (ch1 == ':') {
            ch0 = Character.toUpperCase(ch0);
            if (ch0 >= 'A' && ch0 <= 'Z') {
                if (len == 2 || isSeparator(fpath.charAt(2)) == false) {
                    return 2;
                }
                
                return 3;
            }
            
            return -1;
        }

        // UNC form: the prefix ends after the separator that follows the server name, so
        // "//srv/share" gives 6. An empty server name, as in "///x", or no separator after it
        // gives -1.
        if (isSeparator(ch0) && isSeparator(ch1)) {
            int posUnix = fpath.indexOf('/', 2);
            int posWin = fpath.indexOf('\\', 2);

            if (posUnix == -1 && posWin == -1 || posUnix == 2 || posWin == 2) {
                return -1;
            }
            
            posUnix = posUnix == -1 ? posWin : posUnix;
            posWin = posWin == -1 ? posUnix : posWin;
            
            return Math.min(posUnix, posWin) + 1;
        }

        // Otherwise 1 for a rooted path such as "/usr" and 0 for a relative one.
        return isSeparator(ch0) ? 1 : 0;
        
    }

    /**
     * FileReader decodes with the platform default charset.
     */
    public static BufferedReader getReader(String fname) throws FileNotFoundException {
        return new BufferedReader(new FileReader(fname));
    }

    public static String getRelativeCanonicalPath(File f, String appPath) {
        String canoFpath;

        try {
            if (HSystem.isLinux()
                    && f.isFile() && f.getParentFile() != null) {
                canoFpath = f.getParentFile().getCanonicalPath() + LINUX_FILE_SEPARATOR_STR + f.getName();

            } else {
                canoFpath = getCanonicalPath(f);
            }

            canoFpath = getOSIndependentPath(canoFpath);

        } catch (Exception e) {
            canoFpath = getAbsolutePath(f); // ignore. We choose defaults.
        }

        // The canonical path is cut to start at the first occurrence of appPath, or returned whole
        // when appPath does not occur: ("/home/u/proj/src/a.v", "proj") gives "proj/src/a.v".
        int ix = canoFpath.indexOf(appPath);

        return (ix == -1) ? canoFpath : canoFpath.substring(ix);
    }

    public static String getRelativePath(String fpath1, String fpath2) {
        if (!Strings.isValid(fpath1) || !Strings.isValid(fpath2)) {
            return null;
        }

        // Normalize the paths.
        String normPath1 = getOSIndependentPath(fpath1);
        String normPath2 = getOSIndependentPath(fpath2);

        // Only fpath1 is checked on disk. Whether it is a directory changes both the "./" form and
        // the count of ".." steps below.
        boolean isPath1Directory = new File(normPath1).isDirectory();

        // fpath2 keeps trailing empty tokens while fpath1 drops them, so a trailing slash on
        // fpath2 adds a token: "/a/x/" gives "", "a", "x", "".
        String[] pathTokens2 = normPath2.split(Pattern.quote(LINUX_FILE_SEPARATOR_STR), -1);
        String[] pathTokens1 = normPath1.split(Pattern.quote(LINUX_FILE_SEPARATOR_STR), 0);

        int countCommonTokens = 0;

        StringBuilder commonPath = new StringBuilder();
        // Counts the leading tokens shared by both, building the common prefix with a slash after
        // each. For absolute paths the empty first token always matches and contributes the root
        // "/".
        for (int commonIndex = 0; (commonIndex < pathTokens1.length)
                && (commonIndex < pathTokens2.length); commonIndex++) {

            if (pathTokens1[commonIndex].equals(pathTokens2[commonIndex])) {
                commonPath.append(pathTokens1[commonIndex]).append(LINUX_FILE_SEPARATOR_STR);
                countCommonTokens++;
                continue;
            }

            break;
        }

        String commonPathStr = commonPath.toString();

        // With nothing in common, for example one relative and one absolute path, fpath1 comes
        // back normalized but not relative.
        if (countCommonTokens == 0) {
            return normPath1;
        }

        StringBuilder resultPath = new StringBuilder();

        if (pathTokens2.length == countCommonTokens) {
            if (isPath1Directory) {
                resultPath.append(".").append(LINUX_FILE_SEPARATOR_STR);

            } else {
                resultPath.append(".").append(LINUX_FILE_SEPARATOR_STR).
                        append(pathTokens1[pathTokens1.length - 1]);

            }

        } else {
            // One ".." per remaining fpath2 token, one fewer when fpath1 is not a directory.
            // "/a/b/c.v" against "/a/x/y.v" shares 2 of 4 tokens, giving 4 - 2 - 1 = 1 step and
            // "../b/c.v".
            int posFromCommon = countCommonTokens;
            int tokenDiff = pathTokens2.length - posFromCommon;
            if (!isPath1Directory) {
                tokenDiff--;
            }

            for (int pos = 1; pos <= tokenDiff; pos++) {
                resultPath.append("..").append(LINUX_FILE_SEPARATOR_STR);
            }

        }

        // The part of fpath1 after the shared prefix is appended by character count, so it relies
        // on the prefix matching fpath1 character for character.
        if (normPath1.length() > commonPathStr.length()) {
            int startPathIndex = commonPathStr.length();
            resultPath.append(normPath1.substring(startPathIndex));
        }

        return resultPath.toString();
    }

    public static Pair getRelativePathsBetweenTwoAbsolutePaths(String absPath1, String absPath2) {
        if (!isValidPath(absPath1) || !isValidPath(absPath2)) {
            return null;
        }

        // Path.relativize works in both directions: "/a/b" and "/a/c" give "../c" and "../b". It
        // throws IllegalArgumentException when one path is absolute and the other is not.
        Path dir1Path = Paths.get(absPath1);
        Path dir2Path = Paths.get(absPath2);
        Path relPath_dir1 = dir1Path.relativize(dir2Path);
        Path relPath_dir2 = dir2Path.relativize(dir1Path);
        return new Pair(relPath_dir1.toString(), relPath_dir2.toString());
    }

    /**
     * Creates a uniquely named file path using a random UUID.
     *
     * @param fpath the directory of the new file
     * @param fileExtension describing the extention of the new file
     * @return the path of the new file name
     */
    public static String getUniqueFileName(String fpath, String fileExtension) {
        if (!isValidPath(fpath)) {
            return null;
        }

        // A random UUID plus the trimmed extension, such as "<uuid>.log" inside fpath. The file is
        // not created and fpath need not exist.
        String fname = MessageFormat.format("{0}.{1}", UUID.randomUUID(), fileExtension.trim());
        Path tempPath = Paths.get(fpath, fname);
        return tempPath.toString();
    }

    /**
     * Get the version of VIVADO from the .xpr (project) file.
     *
     * @param xprFile XPR-File
     * @return version number
     */
    public static String getVivadoProjectVersion(File xprFile) {
        return getVivadoProjectVersion(HFileUtils.getCanonicalPath(xprFile));
    }

    /**
     * Get the version of VIVADO from the .xpr (project) file.
     *
     * @param vprFilePath file path of the XPR-File
     * @return version number
     */
    public static String getVivadoProjectVersion(String vprFilePath) {
        // HFileView must also recognise the path as a project file before it is read.
        if (!exists(vprFilePath) || !HFileView.isVivadoProject(vprFilePath)) {
            return null;
        }

        File xprFile = new File(vprFilePath);

        if (!xprFile.exists() || !HFileUtils.canRead(xprFile)) {
            return null;
        }

        try {

            // The text is split into tokens on "--". findInLine searches the rest of the current
            // line for "Product Version: " followed by a run of characters other than '-' or '(',
            // and group 1 is that run, trailing spaces included.
            Scanner sc = new Scanner(xprFile).useDelimiter("--");
            try {
                while (sc.hasNext()) {
                    if (sc.findInLine("Product Version: ([^-(]+)") != null) {
                        MatchResult result = sc.match();

                        if (result.groupCount() > 0) {
                            return result.group(1);
                        }
                    }

                    // next() moves past the current token so that the following findInLine starts
                    // further on; the loop ends when the scanner is exhausted.
                    sc.next();
                }
            } finally {
                if (sc != null) {
                    sc.close();
                }
            }
        } catch (FileNotFoundException ex) {
        }

        // If nothing found, return null
        return null;
    }

    /**
     * Returns the path with Windows file separators and an upper-case drive
     * prefix.
     */
    public static String getWindowsCompatiblePath(String fpath) {
        if (!Strings.isValid(fpath)) {
            return fpath;
        }

        // A lower-case drive prefix is upper-cased: "c:/work/a.v" gives "C:\work\a.v". A prefix
        // that is the whole string, such as "c:", has the whole string upper-cased.
        String pathPrefix = getPrefix(fpath);

        if (Strings.isValid(pathPrefix) && Character.isLowerCase(pathPrefix.charAt(0))) { // rehabilitate lowercase prefix
            if (fpath.length() == pathPrefix.length()) {
                fpath = fpath.toUpperCase();

            } else {
                fpath = pathPrefix.toUpperCase() + fpath.substring(pathPrefix.length());
            }

        }

        return fpath.replace(LINUX_FILE_SEPARATOR_STR, WINDOWS_FILE_SEPARATOR_STR);
    }

    /**
     * Returns downloads directory of current user.
     *
     * @return downloads directory of current user
     */
    public static String getWindowsDownloadsDir() {
        if (!HSystem.isWindows()) {
            return null;
        }

        // Built from USERPROFILE with a forward slash and not checked for existence; null off
        // Windows or when the variable is unset.
        String winMyDocsDir = HSystem.getEnv("USERPROFILE");

        if (winMyDocsDir == null) {
            return null;
        }

        winMyDocsDir += LINUX_FILE_SEPARATOR_STR + "Downloads";
        return winMyDocsDir;
    }

    /**
     * Returns Windows user's documents folder of the user that is currently
     * logged in.
     *
     * {@link FileSystemView#getDefaultDirectory() }
     *
     * @return path of logged in user's documents folder
     */
    public static String getWindowsMyDocumentsDir() {
        if (!HSystem.isWindows()) {
            return null;
        }

        FileSystemView fsv = FileSystemView.getFileSystemView();
        return fsv.getDefaultDirectory().getAbsolutePath();
    }

    /**
     * Returns the working directory.
     *
     * @return working directory
     */
    public static String getWorkingDir() {
        // Reads user.dir on each call, unlike USER_DIR, which is fixed when the class loads.
        return getOSIndependentPath(System.getProperty("user.dir"));
    }

    /**
     * Returns a BufferedWriter object to a file.
     *
     * @param fname file name
     * @return a BufferedWriter object
     * @throws IOException
     */
    public static BufferedWriter getWriter(String fname) throws IOException {
        // FileWriter truncates an existing file and encodes with the platform default charset.
        return new BufferedWriter(new FileWriter(fname));
    }

    /**
     * Returns the Zip entry with the specified file path.
     *
     * @param zipFile file archive
     * @param fpath file path of entry
     * @return the Zip entry with the specified file path
     * @throws IOException
     */
    public static ZipEntry getZipEntry(File zipFile, String fpath) throws IOException {
        if ((zipFile == null) || !Strings.isValid(fpath)) {
            return null;
        }

        // The lookup uses the exact name stored in the archive, with forward slashes as written
        // there.
        ZipFile zipPackage = new ZipFile(zipFile);
        return zipPackage.getEntry(fpath);
    }

    /**
     * Returns the Zip entry input stream with the specified file path.
     *
     * @param zipFile file archive
     * @param fpath file path of entry
     * @return the input stream of the entry, or null if there is no such entry
     * @throws IOException
     */
    public static InputStream getZipEntryInputStream(File zipFile, String fpath) throws IOException {
        // The entry is found through getZipEntry and read through this method's own ZipFile, which
        // works because lookup is by entry name. The returned stream reads from zipPackage, so it
        // depends on that ZipFile staying open.
        ZipFile zipPackage = new ZipFile(zipFile);
        ZipEntry zipEntry = getZipEntry(zipFile, fpath);

        return (zipEntry == null) ? null : zipPackage.getInputStream(zipEntry);
    }

    /**
     * Checks whether a file has been modified in the last m seconds
     *
     * @param file file to process
     * @param lastNSeconds number of seconds that the file has been modified
     * @return true if the file has been modified in the last m seconds
     */
    public static boolean hasBeenModified(File file, int lastNSeconds) {
        if ((file == null) || !file.exists()) {
            return false;
        }

        // True when the modification time is at or after now minus lastNSeconds. With 60, a file
        // changed 59 s ago counts and one changed 61 s ago does not; a time in the future also
        // counts.
        Date fileLastModified = new Date(file.lastModified());
        Date currentTime = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        cal.add(Calendar.SECOND, -lastNSeconds);

        return !fileLastModified.before(cal.getTime());
    }

    /**
     * Checks if the file name has an extension.
     *
     * @param file the file to check
     *
     * @return true if the file name has an extension, otherwise false
     */
    public static boolean hasExtension(File file) {
        // Any non-empty text after the last dot counts, so ".bashrc" has an extension and "name."
        // does not.
        return Strings.isValid(HFileUtils.getExtension(file.getName()));
    }

    /**
     * Checks if the file name has an extension.
     *
     * @param fullname file name including extension
     *
     * @return true if the file name has an extension, otherwise false
     */
    public static boolean hasExtension(String fullname) {
        return Strings.isValid(HFileUtils.getExtension(fullname));
    }

    /**
     * Checks if an file name has an extension matching those specified in the
     * list.
     *
     * @param filename file (name)
     *
     * @return true if the file name has an extension found in the list,
     * otherwise false
     */
    public static boolean hasExtension(String filename, List<String> extensions) {
        // Extensions in the list are given without the dot and compared ignoring case.
        String fileExtension = HFileUtils.getExtension(filename);

        if (!Strings.isValid(fileExtension)) {
            return false;
        }

        for (String extension : extensions) {
            if (fileExtension.equalsIgnoreCase(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether a file has an extension matching the given one.
     *
     * @return true if the file name has the provided extension, otherwise false
     */
    public static boolean hasExtension(String filename, String extension) {
        // The extension must be given without a dot: ("a.V", "v") gives true, ("a.v", ".v") gives
        // false.
        String ext = HFileUtils.getExtension(filename);
        return (Strings.isValid(ext) && ext.equalsIgnoreCase(extension));
    }

    /**
     * Checks if an file name has an extension matching those specified in the
     * list.
     *
     * @return true if the file name has an extension found in the list,
     * otherwise false
     */
    public static boolean hasExtension(String filename, String... extensions) {
        // Case-insensitive like the List overload; a single String argument binds to
        // hasExtension(String, String) instead of this varargs form.
        String fileExtension = HFileUtils.getExtension(filename);

        if (!Strings.isValid(fileExtension)) {
            return false;
        }

        for (String extension : extensions) {
            if (fileExtension.equalsIgnoreCase(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the index within a fpath string of the first occurrence of a
     * backslash, or of a forward slash if there is no backslash.
     *
     * @return Index representing the position or -1 if fpath does not contain a
     * file separator
     */
    public static int indexOfFileSeparator(String fpath) {
        if (!Strings.isValid(fpath)) {
            return -1;
        }

        // Any backslash wins over an earlier forward slash: "a/b\c" gives 3, not 1.
        int ix = fpath.indexOf(WINDOWS_FILE_SEPARATOR_STR);
        if (ix == -1) {
            ix = fpath.indexOf(LINUX_FILE_SEPARATOR_STR);

        }

        return ix;
    }

    /**
     * Any positive prefix counts as absolute, including "/x", "~" and "C:rel", whose prefix is the
     * two characters "C:".
     */
    public static boolean isAbsolutePath(final String fpath) {
        return getPrefixLength(fpath) > 0;
    }

    /**
     * Determines if a directory is empty.
     *
     * @param fpath directory path
     *
     * @return {@code true} if the fpath specifies an empty directory,
     * otherwise {@code false}
     */
    public static boolean isDirectoryEmpty(String fpath) {

        if (!isValidPath(fpath)) {
            return false;
        }

        DirectoryStream<Path> directory = null;

        try {
            // Only whether the stream yields a first element is checked, so a large directory is
            // not listed in full.
            directory = Files.newDirectoryStream(Paths.get(getCanonicalPath(fpath)));
            return !directory.iterator().hasNext();

        } catch (Exception e) { // IOException
            return true; // probably doesn't exist anymore -> consider empty
        } finally {
            try {
                if (directory != null) {
                    directory.close();
                }
            } catch (Exception e) {
            } // ignore
        }
    }

    /**
     * Check if the file is empty or not.
     *
     * @param file the file to check
     *
     * @return true if the file is empty
     */
    public static boolean isEmpty(File file) {
        // Missing or rejected paths give false because exists is tested before the length.
        return exists(file) && file.length() == 0;
    }

    public static boolean isEncrypted(String strZipFile) {

        // Times the call to utils.HUTFileUtils_isEncrypted and reports its start and the elapsed
        // milliseconds through HSystem.yak.
        long start = System.currentTimeMillis();
        HSystem.yak("call to isEncrypted start");
        boolean result = utils.HUTFileUtils_isEncrypted(strZipFile);
        HSystem.yak("call to isEncrypted finished in " + (System.currentTimeMillis() - start));
        return result;
    }

    public static boolean isExecutable(String fname) {
        // Uses the raw string, not the canonical path.
        return isValidPath(fname) ? Files.isExecutable(Paths.get(fname)) : false;
    }

    public static boolean isFileInDir(String dirPath, String filePath) {
        if (dirPath == null || filePath == null) {
            return false;
        }

        // Both sides are canonicalized first, so backslashes and other spelling differences do not
        // affect the startsWith test.
        String canoDir = HFileUtils.getCanonicalPath(dirPath);
        String canoFile = HFileUtils.getCanonicalPath(filePath);

        return canoFile.startsWith(canoDir);
    }

    public static boolean isFileLocked(String fname) {
        // Opening in "rw" mode throws FileNotFoundException when the file cannot be opened for
        // writing, and that is taken as locked. A missing file is never locked, and other errors
        // leave the answer false.
        boolean locked = false;
        RandomAccessFile raf = null;

        try {
            File f = new File(fname);
            if (f.exists()) {
                raf = new RandomAccessFile(f, "rw");
            }

        } catch (FileNotFoundException fnf) {
            locked = true;

        } catch (Exception e) {
            HSystem.debug(e);
            // ignore
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                HSystem.debug(e);
                // ignore
            }
        }

        return locked;
    }

    /**
     * Returns whether file name matches target pattern.
     *
     * @param filePath String object representing file path
     * @param pString String object representing file name pattern
     * @return true if file name matches pattern argument
     */
    public static boolean isFileMatchTargetFilePattern(File filePath, String pString) {
        // replace patterns:
        // '.' to '\\.',
        // '?' to '.?', and '*' to '.*'
        pString = pString.replace(".", "\\.").replace("?", ".?").replace("*", ".*");
        // String.matches must cover the whole name, so "*.v" becomes ".*\.v", which matches
        // "top.v" but not "top.vh". "?" becomes ".?" and matches zero or one character, and other
        // regex characters such as "+" or "(" act as regex syntax.
        String fname = filePath.getName();

        return fname.matches(pString) ? true : false;
    }

    /**
     * Checks if the file name contains only ASCII characters. If the proposed
     * file name is not ASCII a notification dialog is displayed.
     *
     * @param fileName the file name to check.
     * @param parentComponent notify status by message dialog or null
     * @return true if the file name only uses standard ASCII characters
     */
    public static boolean isFileNameAscii(String fileName, Component parentComponent) {
        // Strings.isStringEnglishLanguage makes the decision; the warning dialog appears only when
        // parentComponent is non-null.
        boolean asciiFileName = Strings.isStringEnglishLanguage(fileName);

        if (!asciiFileName && (parentComponent != null)) {
            SwingUtils.issueUseASCIIMessage(parentComponent, "in your file name");
        }

        return asciiFileName;
    }

    /**
     * Returns {@code true} if file is a file system and not a shortcut to a
     * directory, or other simulated file system folder.
     *
     * @param f the f parameter
     * @return the file is file system
     */
    public static boolean isFileSystem(File f) {
        // Plain File objects always count. ShellFolder instances, as FileSystemView may return,
        // are excluded when virtual or when they are links to directories, which keeps
        // recursiveDelete from descending into such links.
        if (f instanceof ShellFolder) {
            ShellFolder sf = (ShellFolder) f;
            return sf.isFileSystem() && (!sf.isLink() || !sf.isDirectory());
        }

        return true;
    }

    /**
     * Returns whether file modification time is younger than m days.
     *
     * @param file File object representing file or directory
     * @param days number of days
     * @return true if file is younger than m days
     */
    public static boolean isFileYougerThanNDays(File file, int days) {
        if (!isValid(file)) {
            return false;
        }

        // The cutoff is now minus the given days in milliseconds, and the modification time must
        // be strictly later, so days 0 accepts only future times. isValid also requires a
        // non-empty file.
        long currentTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);

        try {
            return Files.getLastModifiedTime(Paths.get(file.getAbsolutePath())).to(TimeUnit.MILLISECONDS) > currentTime;

        } catch (IOException e) {
        }

        return false;
    }

    public static boolean isHidden(String fpath) {
        try {
            // Files.isHidden decides by the host's rules, such as a leading dot on Linux or the
            // hidden attribute on Windows; any exception gives false.
            return (isValidPath(fpath)) ? Files.isHidden(Paths.get(fpath)) : false;

        } catch (Exception ex) {
            // ignore. If we don't know, let the user decide too.
            return false;
        }
    }

    /**
     * Returns true if the file size is over the large file size.
     *
     * @param file input file
     * @return true if the conditions are met
     */
    public static boolean isHuge(File file) {
        // The threshold comes from ProjectSettings.getLargeFileSize().
        return isHuge(file, ProjectSettings.getLargeFileSize());
    }

    /**
     * Returns true if the file size is over the huge file size.
     *
     * @param file input file
     * @param fileSize input file size
     * @return true if the conditions are met
     */
    public static boolean isHuge(File file, int fileSize) {
        // Null or missing files are never huge; the test is strictly greater than fileSize bytes.
        if (file == null || !file.exists()) {
            return false;
        }

        return (file.length() > fileSize);
    }

    /**
     * Checks whether a file name is legal. Currently every name is accepted.
     *
     * @param fname the name of the file
     * @return always true
     */
    public static boolean isLegalFileName(String fname) {
        return true;
    }

    /**
     * Returns whether the character is kept by {@link #legalizeFileName(String)}.
     *
     * @param ch character
     * @return true if the character is legal in a file name
     */
    public static boolean isLegalFileNameChar(char ch) {
        // Rejects both slashes, braces, angle brackets, both quote kinds, backtick, comma, dollar,
        // question mark, ampersand, percent, asterisk, pipe, colon and caret; spaces and dots are
        // kept.
        return (ch != '/') && (ch != '\\') && (ch != '}') && (ch != '{') && (ch != '<') && (ch != '>') && (ch != '\"')
                && (ch != '`') && (ch != ',') && (ch != '\'') && (ch != '$') && (ch != '?') && (ch != '&') && (ch != '%')
                && (ch != '*') && (ch != '|') && (ch != ':') && (ch != '^');
    }

    /**
     * Returns whether the file path is valid and can be legalized for creating 
     * a file 
     * 
     * @param fpath the absolute path of the file
     * @return true if the path is legal
     */
    public static boolean isLegalFilePath(String fpath){
        // NameValidator.isLegalFilePath makes the decision; isValidPath consults it after
        // Paths.get has accepted the string.
        return Strings.isValid(fpath) ? NameValidator.isLegalFilePath(fpath) : false;
    }
    
    /**
     * Returns true if running on Linux and the file path contains the user
     * name.
     *
     * @param f file
     * @return true if the conditions are met
     */
    public static boolean isLinuxLocalFile(File f) {
        if (!HSystem.isLinux()) {
            return false;
        }

        // A case-insensitive substring test of the raw path against HSystem.getUserName(), so a
        // relative path counts as local only if its text contains that name.
        String canPath = f.getPath().toLowerCase();

        return canPath.contains(HSystem.getUserName().toLowerCase());
    }

    /**
     * Returns true if file is local. If running on Linux, we check whether the
     * path contains the user name. If running on Windows, we check for paths on
     * the C:, D:, E: or F: drives.
     *
     * @param f file
     *
     * @return true if the conditions are met
     */
    public static boolean isLocalFile(File f) {
        // Chooses by host: drive letters on Windows, user name in the path elsewhere.
        return HSystem.isWindows() ? isWindowsLocalFile(f) : isLinuxLocalFile(f);
    }

    /**
     * The File variant checks the canonical path and the String variant the raw string; both
     * reject paths that isValidPath refuses.
     */
    public static boolean isReadable(File file) {
        return isReadable(getCanonicalPath(file));
    }

    public static boolean isReadable(String fpath) {
        return isValidPath(fpath) ? Files.isReadable(Paths.get(fpath)) : false;
    }

    /**
     * Returns true if the given character is a separator character.
     *
     * @param ch character to check
     * @return true if it is a separator character
     */
    public static boolean isSeparator(char ch) {
        return (ch == HFileUtils.LINUX_FILE_SEPARATOR) || (ch == HFileUtils.WINDOWS_FILE_SEPARATOR);
    }

    /**
     * Files.isSymbolicLink does not follow the link, so a link whose target is missing still
     * counts.
     */
    public static boolean isSymbolicLink(File f) {
        return Files.isSymbolicLink(Paths.get(f.getAbsolutePath()));
    }

    public static boolean isSymbolicLink(String fpath) {
        return isValidPath(fpath) ? Files.isSymbolicLink(Paths.get(fpath)) : false;
    }

    /**
     * @param file
     * @return true if file has UNC path
     */
    public static boolean isUNCPath(File file) {
        return isUNCPath(file.getAbsolutePath());
    }

    /**
     * Returns true if the path starts with a double backslash.
     */
    public static boolean isUNCPath(String fname) {
        // The string is trimmed before checking for the leading pair of backslashes.
        return Strings.isValid(fname) ? fname.trim().startsWith("\\\\") : false;
    }

    /**
     * Gets the validity of a file. A file is valid if it is non-null, exists,
     * can be read from, and have bytes.
     *
     * <p>
     * <b>file</b>=file - The file to be tested
     *
     * @param file the file
     *
     * @return true if the file is valid, otherwise false
     */
    public static boolean isValid(File file) {
        // Validity includes content: a zero-length file is invalid even though it exists and is
        // readable.
        return (file != null) && file.exists() && canRead(file) && (file.length() > 0);
    }

    /**
     * Returns true if the string represents an valid path.
     *
     * @param fpath file path string
     *
     * @return true if the conditions are met
     */
    public static boolean isValid(String fpath) {
        // The same test as exists(String); unlike isValid(File) it does not look at the length.
        return Strings.isValid(fpath) ? (HFileUtils.isValidPath(fpath) ? Files.exists(Paths.get(HFileUtils.getCanonicalPath(fpath))) : false) : false;
    }

    /**
     * Returns whether filename is a valid fpath name.
     *
     * @param fname file name
     *
     * @return true if the conditions are met
     */
    public static boolean isValidFileNameExp(String fname) {
        // Tries to create the file and deletes it only if this call created it. The answer is true
        // unless createNewFile throws, so both an existing file and a creatable one count as
        // valid.
        File f = new File(fname);
        boolean exception = true;

        try {
            if (f.createNewFile()) {
                f.delete();
            }
        } catch (IOException ioe) {
            exception = false;
        }

        return exception;
    }

    /**
     * Returns whether the character represents a valid file name character.
     *
     * @param ch character
     *
     * @return true if the condition is met
     */
    public static boolean isValidFileNameChar(char ch) {
        // Rejects both slashes, tab, newline, carriage return, colon, semicolon, asterisk,
        // question mark, both quote kinds and angle brackets; isValidFileNameNEW and
        // suggestFileName build on it.
        return (ch != '/') && (ch != '\\') && (ch != '\t') && (ch != '\n') && (ch != '\r') && (ch != ':') && (ch != ';') && (ch != '*') && (ch != '?') && (ch != '\"') && (ch != '\'') && (ch != '<') && (ch != '>');
    }

    /**
     * Returns whether filename is a valid fpath name.
     *
     * @param fname file name
     *
     * @return true if the conditions are met
     */
    public static boolean isValidFileNameNEW(String fname) {
        // An empty name passes because the loop has nothing to check.
        for (int i = 0; i < fname.length(); i++) {
            char ch = fname.charAt(i);

            if (!HFileUtils.isValidFileNameChar(ch)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Paths.get throws InvalidPathException for strings the default file system cannot parse, such
     * as ones containing a NUL character; only strings it accepts reach NameValidator.
     */
    public static boolean isValidPath(String path) {
        if (!Strings.isValid(path)) {
            return false;
        }

        try {
            Paths.get(path);

        } catch (Exception ex) {
            return false;
        }

        return isLegalFilePath(path);
    }

    public static boolean isWindowsLocalFile(File f) {
        if (!HSystem.isWindows()) {
            return false;
        }

        // Checks the raw path text for one of four drive letters followed by a backslash, so
        // "c:/x" or a relative path is not local.
        String canPath = f.getPath().toLowerCase();

        if (canPath.startsWith("c:\\")
                || canPath.startsWith("d:\\")
                || canPath.startsWith("e:\\")
                || canPath.startsWith("f:\\")) {
            return true;
        }

        return false;
    }

    /**
     * @param file
     * @return true if the file or directory is writable
     */
    public static boolean isWritable(File file) {
        // Null gives false; otherwise the canonical path is checked by isWritableViaJava.
        return (file == null) ? false : isWritableViaJava(getCanonicalPath(file));
    }

    /**
     * @param fPath
     * @return true if the file or directory is writable
     */
    public static boolean isWritable(String fPath) {
        return Strings.isValid(fPath) ? isWritableViaJava(getCanonicalPath(fPath)) : false;
    }

    /**
     * For a missing path, the canWrite answer of the nearest existing ancestor decides. A bare
     * relative name such as "x.v" has no parent File, so it gives false.
     */
    public static boolean isWritableJava6(String path) {
        File f = new File(path);

        if (f.exists()) {
            return f.canWrite();
        } else {
            File parent = f.getParentFile();

            while (parent != null) {
                if (parent.exists()) {
                    return parent.canWrite();
                }

                parent = parent.getParentFile();
            }
        }

        return false;
    }

    public static boolean isWritableViaJava(String fname) {
        if (!Strings.isValid(fname) || !isValidPath(fname)) {
            return false;
        }

        // On Windows, paths on any drive other than C: use the File.canWrite based check instead
        // of Files.isWritable.
        if (HSystem.isWindows()) {
            String prefx = getPrefix(fname);

            if (Strings.isValid(prefx) && !prefx.toLowerCase().startsWith("c:")) {
                return isWritableJava6(fname);
            }

        }
        Path path = Paths.get(fname);
        File f = new File(fname);

        // An existing path answers directly. Otherwise the nearest existing ancestor,
        // canonicalized, decides, and a path with no existing ancestor gives false.
        if (Files.exists(path)) {
            return Files.isWritable(path);

        } else {

            f = f.getParentFile();

            while (f != null) {
                Path parent = Paths.get(getCanonicalPath(f));

                if (Files.exists(parent)) {
                    return Files.isWritable(parent);
                }

                f = f.getParentFile();
            }
        }

        return false;
    }

    /**
     * Reads the attributes from the canonical path; the value is only as current as the file
     * system keeps access times.
     */
    public static long lastAccessed(File f) throws IOException {
        return Files.readAttributes(HFileUtils.getFileSystemsPath(f), BasicFileAttributes.class).lastAccessTime().toMillis();
    }

    /**
     * Returns the index within a fpath string of the last occurrence of a
     * backslash, or of a forward slash if there is no backslash.
     *
     * @return Index representing the position or -1 if fpath does not contain a
     * file separator
     */
    public static int lastIndexOfFileSeparator(String fpath) {
        if (!Strings.isValid(fpath)) {
            return -1;
        }

        // As in indexOfFileSeparator, any backslash wins: "a\b/c" gives 1 even though the slash
        // comes later.
        int ix = fpath.lastIndexOf(WINDOWS_FILE_SEPARATOR_STR);
        if (ix == -1) {
            ix = fpath.lastIndexOf(LINUX_FILE_SEPARATOR_STR);
        }

        return ix;
    }

    /**
     * Legalizes file name.
     *
     * @param fname input file name to be legalized
     * @return legal file name
     */
    public static String legalizeFileName(final String fname) {
        // Each rejected character becomes one underscore, so the length stays the same: "a/b:c"
        // gives "a_b_c".
        if (!Strings.isValid(fname)) { return fname;}
        final StringBuilder fb = new StringBuilder();
        for (int i = 0; i < fname.length(); i++) {
            final char tmpc = fname.charAt(i);
            if (HFileUtils.isLegalFileNameChar(tmpc)) {
                fb.append(tmpc);
            }
            else {
                fb.append("_");
            }
        }
        return fb.toString();
    }

    /**
     * Lists directories.
     *
     * @param fdir directory
     * @return list of subdirectories
     */
    public static File[] listDirectories(File fdir) {
        // "*.*" becomes a regex that accepts any non-empty name.
        return listDirectories(fdir, "*.*");
    }
    
    /**
     * Returns true when the files differ or cannot be compared, and false only when diff --brief
     * prints nothing.
     */
    public static boolean isLinuxDiff(File file1, File file2)
    {
        if (file1 == null || file2 == null)
        {
            return true;
        }
        
        File file_check1 = file1.exists() ? file1 : null;
        File file_check2 = file2.exists() ? file2 : null;
        
        if (file_check1 == null || file_check2 == null)
        {
            return true;
        }
        
        long file_check1_len = file_check1.length();
        long file_check2_len = file_check2.length();
        
        if (file_check1_len != file_check2_len)
        {
            return true;
        }
        
        // On Windows, equal sizes still report true without looking at the content.
        if (HSystem.isWindows())
        {
            /* skip the test as the file is identical size */
            return true;
        }

        String commandUtilityName = "/usr/bin/diff";

        String arg1Str = "--brief";
        String arg2Str = getCanonicalPath(file1);
        String arg3Str = getCanonicalPath(file2);

        // The arguments go as an array, so each path stays a single argument even when it contains
        // spaces.
        String[] executeCmdArgs = {commandUtilityName, arg1Str, arg2Str, arg3Str};

        try {
            Process process_diff = Runtime.getRuntime().exec(executeCmdArgs);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(process_diff.getInputStream()));
            // diff --brief prints one line when the files differ and nothing when they match, so
            // any first line means they differ.
            String line = stdInput.readLine();
            if (line != null)
            {
                /* they are different */
                return true;
            }
            
            // Only the output decides; when the process ends without printing anything, the files
            // count as equal.
            process_diff.waitFor();

            return false;
        } catch (Exception e) {
            
        }
        
        // Any failure to run diff counts as a difference.
        return true;
    }

    /**
     * Lists directories matching a wild-card pattern.
     *
     * @param fdir directory
     * @param fpat pattern
     * @return list of subdirectories
     */
    public static File[] listDirectories(File fdir, String fpat) {
        try {
            // Same wildcard translation as listFiles; PatternDirectoryListFilter applies the
            // compiled pattern, and an exception, such as a pattern that fails to compile, is
            // logged and gives null.
            fpat = fpat.replace("*", ".*");
            fpat = fpat.replace("?", ".");
            Pattern pattern = Pattern.compile(fpat);
            return fdir.listFiles(new PatternDirectoryListFilter(pattern));

        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    /**
     * Adds every descendant, files and directories alike, each child before its parent; addDir
     * controls only whether the starting node itself is added.
     */
    public static void listDirectoryTree(List<File> dirList, File dir, boolean addDir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();

            for (int i = 0; i < files.length; i++) {
                listDirectoryTree(dirList, files[i], true);
            }
        }

        if (addDir) {
            dirList.add(dir);
        }
    }

    public static File[] listFiles(File fdir) {
        return HFileUtils.listFiles(fdir, "*.*");
    }

    /**
     * Returns the list of files of a folder that match a wildcard pattern.
     *
     * @param fdir the directory to listen
     * @param fpat the wildcard pattern
     * @return the list of files matching the wildcard pattern
     */
    public static File[] listFiles(File fdir, String fpat) {
        try {
            // Only "*" and "?" are translated; a "." stays an unescaped regex dot, unlike in
            // isFileMatchTargetFilePattern, which escapes it.
            fpat = fpat.replace("*", ".*");
            fpat = fpat.replace("?", ".");
            Pattern pat = Pattern.compile(fpat);

            return fdir.listFiles(new FileNamePatternFilter(pat));
        } catch (Exception e) {
            // An exception, such as a pattern that cannot compile, is logged and gives null. A
            // non-directory also yields null from File.listFiles.
            HSystem.debug(e);
            return null;
        }
    }

    /**
     * Lists the files accepted by the filter.
     *
     * @param fdir folder
     * @param filter filter
     * @return list of filtered files
     */
    public static File[] listFiles(File fdir, FilenameFilter filter) {
        // Never null: nonNullFileArray turns a failed listing into an empty array.
        return nonNullFileArray(fdir.listFiles(filter));
    }

    /**
     * Lists the files accepted by the filter.
     *
     * @param fdir folder
     * @param filter filter
     * @return list of filtered files
     */
    public static File[] listFiles(File fdir, FileFilter filter) {
        return nonNullFileArray(fdir.listFiles(filter));
    }

    /**
     * Makes all directories for provided path.
     *
     * @param f directory to create
     */
    public static void makeDirectories(File f) {
        // Sends a Tcl "file mkdir" command to the shared CommandsProcessor. quoteTcl escapes the
        // path so that backslash, quote, dollar and bracket characters reach Tcl literally.
        String fpath = HFileUtils.getLinuxCompatiblePath(f.getAbsolutePath());
        CommandsProcessor.sharedInstance().execTclCommand("file mkdir " + quoteTcl(fpath));
    }

    /**
     * Makes all directories for provided path using java libraries.
     *
     * @param f file object to make directories for
     * @throws IOException
     */
    public static void makeDirectoriesWithJava(File f) throws IOException {
        // Files.createDirectories creates missing parents and does not fail when the directory
        // already exists.
        Path path = Paths.get(getCanonicalPath(f));
        Files.createDirectories(path);

    }

    /**
     * Checks that this file matches the provided extension.
     *
     * @param extension extension to check
     *
     * @return true if this file matches the provided extension or false
     * otherwise
     */
    public static boolean matchExtension(File file, String extension) {
        // Scans backwards through both upper-cased strings. After the whole extension has matched,
        // the character before it must be '.', so "top.V" and even ".v" match "v" while "v" and
        // "topv" do not; the extension must be given without its dot.
        assert ((file != null) && (extension != null)) : "arguments should not be null";

        String ext = extension.toUpperCase();
        String filename = file.getName().toUpperCase();

        int extIndex = ext.length();
        int fileIndex = filename.length();

        while ((--extIndex >= 0) && (--fileIndex >= 0) && (ext.charAt(extIndex) == filename.charAt(fileIndex))) {
            // do nothing
        }

        if ((extIndex == -1) && (fileIndex > 0)) {
            return (filename.charAt(--fileIndex) == '.');
        }

        return false;
    }

    /**
     * Creates a directory and any required parent directories.
     *
     * @param file file object to make directories for
     */
    public static void mkdirs(File file) {
        // Throws an unchecked exception instead of returning false; an existing path, even a plain
        // file, is accepted.
        if (file.exists()) {
            return;
        }

        if (!file.mkdirs()) {
            throw new RuntimeException("Unable to create directory [" + file + "].");
        }
    }

    /**
     * Creates a directory and any required parent directories.
     *
     * @param fname path to directory
     */
    public static void mkdirs(String fname) {
        mkdirs(new File(fname));
    }

    /**
     * Moves a file.
     *
     * This method is much less powerful than the UNIX mv program.
     *
     * @param srcfile name of the file to be moved
     * @param tgtfile name of the file to move to
     */
    @SneakyThrows
    public static File move(File srcfile, File tgtfile) {
        // Guava's move renames when it can and otherwise copies and deletes the source;
        // @SneakyThrows passes its IOException through unchecked.
        com.google.common.io.Files.move(srcfile, tgtfile);
        return tgtfile;
    }

    // Helper
    public static File[] nonNullFileArray(File[] fileArray) {
        return fileArray == null ? new File[0] : fileArray;
    }

    /**
     * Opens a FileOutputStream for the specified file, checking and
     * creating the parent directory if it does not exist.
     *
     * <p>
     * At the end of the method either the stream will be successfully
     * opened, or an exception will have been thrown.
     *
     * <p>
     * The parent directory will be created if it does not exist.
     * The file will be created if it does not exist.
     * An exception is thrown if the file object exists but is a directory.
     * An exception is thrown if the file object exists but cannot be written to.
     * An exception is thrown if the parent directory cannot be created.
     *
     * @param file the file to open for output, must not be null
     * @param append if {@code true}, then bytes will be added to the end of the
     * file rather than overwriting
     * @return a new {@link FileOutputStream} for the specified file
     * @throws IOException if the file object is a directory
     * @throws IOException if the file cannot be written to
     * @throws IOException if a parent directory needs creating but that fails
     */
    public static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file.getAbsolutePath() + "' exists but is a directory");

            }

            if (!file.canWrite()) {
                throw new IOException("File '" + file.getAbsolutePath() + "' cannot be written to");

            }

        } else {
            File parent = file.getParentFile();

            // mkdirs also returns false when the directory already exists, hence the isDirectory
            // test before failing. Creating the parent first lets FileOutputStream create the
            // file.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent.getAbsolutePath() + "' could not be created");

            }

        }

        return new FileOutputStream(file, append);
    }

    /**
     * Returns true if the path including parents exist.
     *
     * @param f the f parameter
     * @return the path exists boolean
     */
    public static boolean pathExists(File f) {
        // True when the file exists, or when it is missing but every ancestor up to the root
        // exists. A bare relative name with no parent gives false.
        if (f.exists()) {
            return true;
        }

        String par = f.getParent();
        boolean flag = Strings.isValid(par);

        while (Strings.isValid(par) && flag) {
            f = new File(par);

            if (!f.exists()) {
                flag = false;
                break;

            }

            par = f.getParent();

        }

        return flag;
    }

    /**
     * Returns the value of an environmental variable.
     *
     * @param fpath file path
     * @return the pathname (without embedded ENV-variables)
     */
    public static String processEnvironmentVariable(String fpath) {
        if (!Strings.isValid(fpath)) {
            return fpath;
        }

        String localPath = fpath.trim();

        // Only a leading "$" starts expansion; other input comes back trimmed.
        if (!localPath.startsWith("$")) {
            return localPath;
        }

        localPath = getOSIndependentPath(localPath.trim());

        // The path is switched to forward slashes first, so Windows-style input splits the same
        // way.
        int ix = localPath.indexOf("/");

        if (ix == -1) {
            // filename is the env
            String expandedPath = HSystem.getEnv(localPath);

            if (expandedPath != null) {
                return expandedPath;
            }

            return localPath;
        }

        // The first segment, "$" included, goes to HSystem.getEnv and the rest is appended as is:
        // "$ROOT/src" gives getEnv("$ROOT") followed by "/src". When the lookup returns null, the
        // normalized path comes back.
        String envValue = HSystem.getEnv(localPath.substring(0, ix));
        if (envValue == null) {
            return localPath;
        }

        return envValue + localPath.substring(ix);
    }

    /**
     * Processes a string of file pathnames delimited by the system specific
     * path separator.
     *
     * @param pString series of path separator delimited pathnames
     */
    public static java.util.Vector processPathString(String pString) {
        if (pString == null) {
            return null;
        }

        // StringTokenizer drops empty elements and each element is trimmed; the result is a raw
        // Vector of strings.
        StringTokenizer st = new StringTokenizer(pString, File.pathSeparator);
        java.util.Vector<String> fileVec = new java.util.Vector<String>(st.countTokens());

        while (st.hasMoreTokens()) {
            fileVec.addElement(st.nextToken(File.pathSeparator).trim());
        }

        return fileVec;
    }

    /**
     * Decodes as UTF-8 and wraps FileNotFoundException in a RuntimeException.
     */
    public static String read(File f) {
        try {
            return read(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads contents of input stream, treating it as UTF-8 text.
     *
     * @param is input stream
     * @return contents of stream
     */
    public static String read(InputStream is) {
        // readReader closes the stream when it reaches the end or fails.
        return readReader(new InputStreamReader(is, Charset.forName("UTF-8")));
    }

    /**
     * Reads up to {@code length} bytes into the buffer.
     *
     * @return the number of bytes read, or -1 if the end of the stream was
     * reached before anything was read
     */
    public static int read(InputStream input, byte[] buffer, int offset, int length) throws IOException {
        // Calls read until length bytes have arrived or the stream ends. A short count comes back
        // when the stream ends early, and -1 only when it ended before the first byte; asking for
        // 10 bytes with 6 left gives 6.
        int total = 0;
        while (total < length) {
            int count = input.read(buffer, offset + total, length - total);
            if (count < 0) { // EOF
                if (total == 0) {
                    total = count;
                }
                break;
            }
            total += count;
        }

        return total;
    }

    /**
     * Reads {@code size} bytes from an InputStream
     *
     * This implementation guarantees that it will read as many bytes as
     * possible before giving up; this may not always be the case for subclasses
     * of {@link InputStream}.
     *
     * @param input where to read input from
     * @param size this amount of bytes will be read
     * @return the bytes read from the input
     * @throws IOException if an I/O error occurs while reading input
     */
    public static byte[] read(InputStream input, int size) throws IOException {
        // When the stream is already at its end, null comes back instead of an empty array; a
        // short read returns a copy holding just the bytes read.
        byte[] ret = new byte[size];
        int offset = read(input, ret, 0, size);

        if (offset < ret.length) {
            if (offset <= 0) {
                ret = null;
            } else {
                byte[] copied = new byte[offset];
                System.arraycopy(ret, 0, copied, 0, offset);
                ret = copied;
            }

        }

        return ret;
    }

    /**
     * Reads contents of reader as a string.
     *
     * @param r reader
     * @return contents of reader
     */
    public static String read(Reader r) {
        // Reads character by character. The reader is always closed through the silent
        // close(Reader), and I/O errors become RuntimeException.
        StringBuilder s = new StringBuilder();

        try {
            int c;
            while ((c = r.read()) != -1) {
                s.append((char) c);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);

        } finally {
            close(r);
        }

        return s.toString();
    }

    /**
     * Reads file contents into a String object.
     *
     * @param file file
     * @param text true if it should be treated as a text file
     * @return the contents of the file as a string
     * @throws FileNotFoundException
     */
    public static String read(File file, boolean text) throws FileNotFoundException {
        // FileReader decodes with the platform default charset, unlike read(File), which uses
        // UTF-8.
        return read(new FileReader(file));
    }

    public static String read(String fname) {
        return read(new File(fname));
    }

    /**
     * Reads the contents of a URL as a String.
     *
     * @param url URL
     * @return contents of URL
     */
    public static String read(URL url) {
        // Opens the URL's stream and decodes it as UTF-8; I/O failures become RuntimeException.
        try {
            return read(url.openStream());

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the text file as a List of Strings.
     *
     * @param f the File containing the input characters.
     * @return a List of Strings that are read from the File, empty if the file
     * cannot be read.
     */
    public static List<String> readAllLines(File f) {
        String line;

        // When the path as given fails, the getCanonicalFile form is tried once more before giving
        // up with an empty list.
        if (!f.exists() || !canRead(f)) {
            f = getCanonicalFile(f);

            if (!f.exists() || !canRead(f)) {
                return new ArrayList<String>(); // file isn't available or we can't use it
            }
        }

        List<String> lines = new ArrayList<String>(1000);

        DataInputStream in = null;

        try {
            FileInputStream fstream = new FileInputStream(f);
            in = new DataInputStream(fstream);
            // Decodes with the platform default charset. A read error partway through keeps the
            // lines already collected.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            while ((line = br.readLine()) != null) {
                lines.add(line);
            }

        } catch (IOException ioe) {
            HSystem.debug(ioe);

        } finally {
            if (in != null) {
                try {
                    // Closing the DataInputStream also closes the file stream underneath the
                    // reader chain.
                    in.close();
                } catch (IOException ignore) {
                    // ignore
                }
            }
        }

        return lines;
    }

    /**
     * Returns the contents of a file.
     *
     * @param fpath file path
     * @return the contents of a file
     */
    public static String readFile(String fpath) {
        // Never null: a missing or unopenable file gives "", and a read error gives whatever was
        // read until then.
        FileReader fr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder(4096);

        try {
            File f = new File(fpath);

            if (!f.exists()) {
                return "";
            }

            try {
                fr = new FileReader(f);

            } catch (FileNotFoundException fnf0) {
                return "";
            }

            try {
                br = new BufferedReader(fr);

                char[] buf = new char[512];
                int nRead = 0;

                // Loops until read reports -1; the check against 0 avoids appending when nothing
                // was read.
                while (nRead >= 0) {
                    nRead = br.read(buf, 0, 512);

                    if (nRead > 0) {
                        sb.append(buf, 0, nRead);
                    }

                }

            } catch (IOException ioe) {
                HSystem.debug(ioe);
            }

        } finally {
            try {
                if (br != null) {
                    br.close();
                }

                if (fr != null) {
                    fr.close();
                }

            } catch (Exception ex) {
                // ignore
            }
        }

        return sb.toString();
    }

    /**
     * Reads the contents of a file into a byte array. The file is always closed.
     *
     * @param file the file to read, must not be {@code null}
     * @return the file contents, or {@code null} if the file is too large
     * @throws IOException in case of an I/O error
     */
    public static byte[] readFileToByteArray(File file) throws IOException {
        InputStream in = null;

        try {
            in = new FileInputStream(file);
            long fileLength = file.length();

            // Content longer than Integer.MAX_VALUE bytes cannot fit in an array, so null is
            // returned; the stream is still closed in finally.
            if (fileLength > Integer.MAX_VALUE) {
                return null;
            }

            byte[] fileData = new byte[(int) fileLength];

            int totalBytesRead = 0;
            int bytesRead = 0;

            // read may return fewer bytes than requested, so it is called until the array is full
            // or the stream ends.
            while (totalBytesRead < fileData.length) {
                bytesRead = in.read(fileData, totalBytesRead, fileData.length - totalBytesRead);

                if (bytesRead < 0) {
                    break;

                } else {
                    totalBytesRead += bytesRead;
                }

            }

            // A file that shrank after its length was taken ends early and is reported as an
            // IOException.
            if (totalBytesRead < fileData.length) {
                throw new IOException("Could not completely read file: " + file.getName());
            }

            return fileData;
        } finally {
            if (in != null) {
                in.close();
            }
        }

    }

    public static byte[] readFileToByteArray(File fname, int fromTo, int len) {

        RandomAccessFile raf = null;
        byte[] bres = null;

        try {
            raf = new RandomAccessFile(fname, "r");
            raf.seek(fromTo);

            // Reads up to len bytes from offset fromTo, fewer near the end: a 100-byte file with
            // fromTo 90 and len 20 gives 10 bytes.
            long flen = raf.length() - fromTo;
            int nlen = (int) Math.min(len, flen);

            bres = new byte[nlen];
            raf.read(bres);

        } catch (Exception e) {
            HSystem.debug(e);
            // ignore

        } finally {
            try {

                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        // null when the file cannot be opened or the seek fails.
        return bres;
    }

    /**
     * Returns the byte array as an InputStream.
     *
     * @return a ByteArrayInputStream
     */
    public static ByteArrayInputStream readFileToByteArrayInputStream(File f) throws IOException {
        // null for files too large for readFileToByteArray.
        byte[] contentByteArr = readFileToByteArray(f);

        return contentByteArr == null ? null : new ByteArrayInputStream(contentByteArr);
    }

    /**
     * Reads the contents of a file into a byte array. The file is always closed.
     *
     * @param infile the file to read, must not be {@code null}
     * @return the file contents, or {@code null} if reading fails
     */
    public static byte[] readFileToBytes(File infile) {
        // FileBytesReader reads from the buffered stream; any failure is logged and becomes null.
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(infile));

            try {
                FileBytesReader fbytereader = new FileBytesReader(bis);

                byte[] ba = fbytereader.readFully(infile);

                return ba;

            } finally {
                bis.close();
            }

        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    /**
     * Reads a file into a string buffer.
     *
     * <p>
     * Returns null if the file does not exist or if it is not readable.
     *
     * @param file file to be read
     */
    public static String readFileToString(File file) throws IOException {
        // A missing or unreadable file gets one more attempt through getCanonicalFile before null
        // is returned.
        if (!file.exists() || !canRead(file)) {
            file = getCanonicalFile(file);

            if (!file.exists() || !canRead(file)) {
                return null; // file doesn't exists or we can't use it
            }
        }

        // The builder is presized from the byte length, and the content is decoded with the
        // platform default charset.
        StringBuilder sb = new StringBuilder((int) file.length());
        BufferedReader in = null;

        try {
            in = new BufferedReader(new FileReader(file));
            char[] buf = new char[4096];
            int nRead;

            while ((nRead = in.read(buf)) != -1) {
                sb.append(String.valueOf(buf, 0, nRead));
                buf = new char[4096];
            }

        } finally {
            if (in != null) {
                in.close();
            }
        }

        return sb.toString();
    }

    /**
     * Null, missing, or larger than 50 MB (50 * 1024 * 1024 bytes) gives null; contains relies on
     * this, so large files are never searched.
     */
    @SneakyThrows
    public static String readFileToString(File file, Charset charset) {
        if (file == null || !file.exists() || file.length() > 50 * 1024 * 1024) {
            return null;
        }

        return com.google.common.io.Files.toString(file, charset);
    }

    public static String readFileToString(String fname) throws IOException {
        return readFileToString(new File(fname));
    }

    /**
     * Platform default charset; an empty file gives null.
     */
    public static String readFirstLineToString(File f) throws IOException {
        FileInputStream fstream = new FileInputStream(f);
        BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
        String str = null;
        try {
            str = br.readLine();

        } finally {
            closeQuietly(br);
            closeQuietly(fstream);
        }
        return str;
    }

    /**
     * Stops at end of file, so fewer than nlines lines may come back.
     */
    public static List<String> readFirstNumberOfLinesToList(File f, int nlines) throws IOException {
        FileInputStream fstream = new FileInputStream(f);
        BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
        List<String> firstlines = new ArrayList<>(nlines);
        String curstr;
        try {
            for (int i = 0; i < nlines; i++) {
                curstr = br.readLine();
                if (curstr == null) {
                    return firstlines;
                }
                firstlines.add(curstr);
            }

        } finally {
            closeQuietly(br);
            closeQuietly(fstream);
        }

        return firstlines;
    }

    /**
     * The lines are concatenated with no separator, so two lines "ab" and "cd" give "abcd".
     */
    public static String readFirstNumberOfLinesToString(File f, int nlines) throws IOException {
        FileInputStream fstream = new FileInputStream(f);
        BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
        StringBuilder fl = new StringBuilder(nlines * 100);
        String curstr;
        try {
            for (int i = 0; i < nlines; i++) {
                curstr = br.readLine();
                if (curstr == null) {
                    break;
                }
                fl.append(curstr);
            }

        } finally {
            closeQuietly(br);
            closeQuietly(fstream);
        }
        return fl.toString();
    }

    /**
     * Reads up to the given number of bytes from a stream and closes it.
     *
     * @param input any InputStream
     * @return a byte array containing the input data
     */
    public static byte[] readInputStreamToByteArray(InputStream input, int bufferSize) throws IOException {
        byte[] output = null;

        // The array always has bufferSize length; when the stream is shorter, its tail stays zero.
        if (bufferSize >= Integer.MAX_VALUE) {
            return null;
        }

        output = new byte[bufferSize];
        int totalBytesRead = 0;
        int bytesRead = 0;

        try {
            while (totalBytesRead < output.length) {
                bytesRead = input.read(output, totalBytesRead, output.length - totalBytesRead);

                if (bytesRead < 0) {
                    break;

                } else {
                    totalBytesRead += bytesRead;
                }

            }

        } finally {

            if (input != null) {
                // The stream is closed here even though the caller opened it.
                input.close();
            }
        }

        return output;
    }

    /**
     * Closing the DataInputStream closes in as well.
     */
    public static byte[] readInputStreamToByteArrayOLD(InputStream in, int length) throws IOException { 
        // possible exception will be dealt with by the caller of the invoker

        byte[] buffer = new byte[length];

        DataInputStream dis = null;
        try {
            dis = new DataInputStream(in);
            dis.read(buffer);

        } finally {
            if (dis != null) {
                dis.close();
            }
        }

        return buffer;
    }

    /**
     * Reads an input stream into a string buffer.
     *
     * @param is an input stream
     * @param size initial capacity of the buffer
     */
    public static String readInputStreamToString(InputStream is, int size) throws IOException {
        // size only presizes the builder; the whole stream is read in the platform default charset
        // and then closed.
        StringBuilder sb = new StringBuilder(size);
        BufferedReader in = null;

        try {
            in = new BufferedReader(new InputStreamReader(is));
            char[] buf = new char[4096];
            int nRead;

            while ((nRead = in.read(buf)) != -1) {
                sb.append(String.valueOf(buf, 0, nRead));
                buf = new char[4096];
            }

        } finally {
            if (in != null) {
                in.close();
            }
        }

        return sb.toString();
    }

    private static List<String> readLinesUtf8(InputStream inputStream) {
        return readLines(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
    }

    /**
     * Reads a reader as a list of lines.
     *
     * @param r reader
     * @return lines of reader contents
     */
    public static List<String> readLines(Reader r) {
        // Reads lines while BufferedReader.ready() reports buffered or immediately available
        // input, then closes the reader silently; I/O errors become RuntimeException.
        BufferedReader br = new BufferedReader(r);
        List<String> lines = new ArrayList<String>();

        try {
            while (br.ready()) {
                lines.add(br.readLine());
            }

        } catch (IOException ioe) {
            throw new RuntimeException(ioe);

        } finally {
            close(r);
        }

        return lines;
    }

    /**
     * Decodes as UTF-8; a missing file becomes a RuntimeException.
     */
    public static List<String> readLines(String fpath) {
        try {
            return readLinesUtf8(new FileInputStream(fpath));

        } catch (FileNotFoundException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Auxiliary method that reads the Reader until its end.
     *
     * @return the whole content of the Reader
     */
    public static String readReader(Reader rdr) {
        // Same as read(Reader) but collects into a StringBuffer; the reader is closed through
        // close(Reader).
        StringBuffer s = new StringBuffer();

        try {
            int c;
            while ((c = rdr.read()) != -1) {
                s.append((char) c);
            }

        } catch (IOException e) {
            throw new RuntimeException(e);

        } finally {
            close(rdr);
        }

        return s.toString();
    }

    /**
     * Reads the text of an RTF file into a string.
     *
     * @param file file to read
     * @return contents of an RTF file
     * @throws java.io.IOException
     * @throws javax.swing.text.BadLocationException
     */
    public static String readRTFFileToString(File file) throws IOException, BadLocationException {
        // RTFEditorKit parses the RTF into a Swing Document, and getText returns its plain text
        // without formatting.
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            RTFEditorKit rtfParser = new RTFEditorKit();
            Document document = rtfParser.createDefaultDocument();
            rtfParser.read(fis, document, 0);
            return document.getText(0, document.getLength());

        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Reads the text of an RTF file into a string using the given charset.
     *
     * @param file file to read
     * @param charset charset of the file
     * @return contents of an RTF file
     * @throws java.io.IOException
     * @throws javax.swing.text.BadLocationException
     */
    public static String readRTFFileToString(File file, Charset charset) throws IOException, BadLocationException {
        FileInputStream fis = null;
        InputStreamReader isr = null;

        try {
            fis = new FileInputStream(file);
            // The Reader overload of RTFEditorKit.read decodes with the given charset instead of
            // treating the input as bytes.
            isr = new InputStreamReader(fis, charset);
            RTFEditorKit rtfParser = new RTFEditorKit();
            Document document = rtfParser.createDefaultDocument();
            rtfParser.read(isr, document, 0);
            return document.getText(0, document.getLength());

        } finally {

            if (fis != null) {
                fis.close();
            }

            if (isr != null) {
                isr.close();
            }
        }
    }

    /**
     * Reads all lines of a stream into a trimmed string.
     *
     * @param is input stream
     * @param skipEmpty true to skip empty lines
     * @return the lines joined with new lines
     * @throws IOException
     */
    public static String readString(InputStream is, boolean skipEmpty) throws IOException {
        // Lines are joined with "\n" and the result is trimmed, so leading and trailing blank
        // lines and spaces vanish. skipEmpty drops only exactly empty lines, not lines holding
        // just spaces.
        StringBuilder sb = new StringBuilder();
        String line = null;
        BufferedReader in = null;

        try {
            InputStreamReader isr = new InputStreamReader(is);
            in = new BufferedReader(isr);
            line = null;

            while ((line = in.readLine()) != null) {
                if (skipEmpty) {
                    if (!line.equals("")) {
                        sb.append(line).append("\n");
                    }

                } else {
                    sb.append(line).append("\n");
                }

            }

        } finally {
            if (in != null) {
                in.close();
            }
        }

        return sb.toString().trim();
    }

    /**
     * Concatenates lines without separators, up to and including the first line that contains str,
     * or the whole file when none does.
     */
    public static String readTilMatch(File inputFile, String str) throws IOException {
        FileInputStream fstream = new FileInputStream(inputFile);
        BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
        String currLine;
        StringBuilder fl = new StringBuilder(2000);
        try {
            while ((currLine = br.readLine()) != null) {
                fl.append(currLine);
                if (currLine.contains(str)) {
                    break;
                }
            }

        } finally {
            closeQuietly(br);
            closeQuietly(fstream);
        }

        return fl.toString();
    }

    /**
     * XMLDecoder rebuilds the object graph written by writeXMLStream. Only the first object is
     * returned, and any failure is logged and gives null.
     */
    public static Object readXMLStream(File filePath) {
        try {
            XMLDecoder dec = new XMLDecoder(new BufferedInputStream(new FileInputStream(filePath)));

            try {
                return dec.readObject();

            } finally {
                dec.close();
            }
        } catch (Exception e) {

            HSystem.debug(e);

            return null;
        }
    }

    public static Object readXMLStream(String filePath) {
        return readXMLStream(new File(filePath));
    }

    /**
     * Returns the entry content as text decoded with the platform default charset, with the
     * builder trimmed to size.
     */
    public static StringBuilder readZipFile(ZipFile zipFile, ZipEntry entry) throws IOException {
        BufferedInputStream bis = null;
        StringBuilder texts = new StringBuilder("");

        try {
            bis = new BufferedInputStream(zipFile.getInputStream(entry));
            int nbytes;
            byte buffer[] = new byte[4096];

            while ((nbytes = bis.read(buffer, 0, 4096)) != -1) {
                texts.append(new String(buffer, 0, nbytes));
            }

        } finally {
            if (bis != null) {
                bis.close();
            }
        }

        texts.trimToSize();

        return texts;
    }

    /**
     * Always returns 0; errors surface as IOException.
     */
    public static int readZipFile(ZipFile zipFile, ZipEntry entry, File target) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            bis = new BufferedInputStream(zipFile.getInputStream(entry));
            bos = new BufferedOutputStream(new FileOutputStream(target), 4096);
            int nbytes;
            byte buffer[] = new byte[4096];

            while ((nbytes = bis.read(buffer, 0, 4096)) != -1) {
                bos.write(buffer, 0, nbytes);
            }

            bos.flush();

        } finally {
            if (bos != null) {
                bos.close();
            }

            if (bis != null) {
                bis.close();
            }
        }

        return 0;
    }

    /**
     * Delete a file or recursively delete a directory.
     *
     * @param f a File object representing a file or directory
     * @see #isFileSystem(File)
     * @return true if the file/directory was deleted
     */
    public static boolean recursiveDelete(File f) {
        if (!isFileSystem(f)) {
            return false;
        }

        // Non-directories are deleted directly. For a directory, FileSystemView.getFiles with
        // useFileHiding false also lists hidden children, so they are removed before the directory
        // itself.
        if (!f.isDirectory()) {
            return f.delete();
        }

        // Directory case, get the immediate children with FileSystemView.
        File[] children = FileSystemView.getFileSystemView().getFiles(f, false);

        // Recursively deal with the children.
        for (File child : children) {

            // Stops at the first child that cannot be deleted and leaves the rest in place.
            if (!recursiveDelete(child)) {
                return false;
            }

        }

        // Now that the directory is empty, delete it.
        return f.delete();

    }

    /**
     * Handles the children first. With a null pattern everything is deleted and any failure throws
     * FileDeleteException. With a pattern, only paths ending in it are deleted, so a directory
     * whose path does not end in it is kept along with its non-matching children.
     */
    public static void recursiveDelete(File fdir, String pattern) throws FileDeleteException {
        if (!fdir.exists()) {
            return;
        }

        if (fdir.isDirectory()) {

            String[] plist = fdir.list();

            for (int i = 0; i < plist.length; i++) {
                String pfile = fdir.getPath() + LINUX_FILE_SEPARATOR_STR + plist[i];

                recursiveDelete(new File(pfile), pattern);
            }

        }

        if (pattern == null) {
            if (!fdir.delete()) {
                throw new FileDeleteException(fdir.getPath());
            }

        } else if (fdir.getPath().endsWith(pattern)) {
            if (!fdir.delete()) {
                throw new FileDeleteException(fdir.getPath());
            }

        }

    }

    /**
     * Takes a path and makes it relative to another path.
     *
     * @param absPath1 the absPath1 parameter
     * @param absPath2 the absPath2 parameter
     * @return the string
     */
    public static String relativizePath(String absPath1, String absPath2) {
        // URI.relativize gives a relative form only when absPath2's path is a prefix of
        // absPath1's, otherwise absPath1's full path comes back: "/a/b/c.v" against "/a" gives
        // "b/c.v", and no ".." is ever produced.
        URI baseUri = new File(absPath2).toURI();
        URI relUri = baseUri.relativize(new File(absPath1).toURI());

        return getOSIndependentPath(relUri.getPath());
    }

    /**
     * Removes directories recursively.
     *
     * @param fdir directory
     */
    public static void removeeDir(File fdir) {
        deleteDir(fdir);
    }

    /**
     * Removes extension from the string path.
     *
     * @param fname file name
     * @return file name without extension
     */
    public static String removeExtension(String fname) {
        // hasExtension looks only at the last segment while the cut uses the last dot of the whole
        // string; for a name with an extension these are the same dot.
        if (!hasExtension(fname)) {
            return fname;
        }

        return fname.substring(0, fname.lastIndexOf("."));
    }

    /**
     * Removes the last line from a VIVADO report file
     *
     * @param report VIVADO report file
     */
    public static void removeLastLineFromFile(File report) {
        // Files shorter than five bytes are left as they are.
        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(report, "rw");
            long len = raf.length();

            if (len < 5) {
                return;
            }

            // Starts a few bytes before the end so the last line's own newline is passed over,
            // then scans backwards for the previous '\n' and cuts right after it. "a\nbb\n" (5
            // bytes) finds index 1 and its length becomes 2, leaving "a\n".
            long pos = len - 3;

            do {
                raf.seek(--pos);
                byte b = raf.readByte();

                // Reaching the start without a newline truncates the file to zero, since pos is 0
                // there.
                if (b == '\n' || pos <= 0) {

                    if (b == '\n') {
                        pos++;
                    }

                    raf.setLength(pos);
                    break;
                }

            } while (true);

        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }

    }

    /**
     * Removes a line from a text file.
     *
     * @param fname file name
     * @param line line string
     */
    public static void removeLineFromFile(String fname, String line) throws IOException {
        BufferedReader br = null;
        PrintWriter pw = null;

        try {
            File infile = new File(fname);

            if (!infile.isFile()) {
                return;
            }

            // The kept lines go to "<name>.tmp" next to the original, which is then swapped in.
            File tmpfile = new File(infile.getAbsolutePath() + ".tmp");

            br = new BufferedReader(new FileReader(fname));
            pw = new PrintWriter(new FileWriter(tmpfile));

            String currenttr;

            while ((currenttr = br.readLine()) != null) {
                // trim newline when comparing with lineToRemove
                String trimmedLine = currenttr.trim();

                // Lines are compared after trimming, so indentation and trailing spaces do not
                // prevent removal; surviving lines are written with the host line separator.
                if (trimmedLine.equals(line)) {
                    continue;
                }

                pw.println(currenttr);
                pw.flush();
            }

            // The swap is delete followed by rename; if either step fails the method returns
            // without reporting it.
            if (!infile.delete()) {
                return;
            }

            if (tmpfile.renameTo(infile)) {
                return;
            }

        } finally {
            if (pw != null) {
                pw.close();
            }

            if (br != null) {
                br.close();
            }
        }

    }

    /**
     * File.renameTo reports failure only through its boolean, which is turned into
     * FileRenameException carrying both paths.
     */
    public static void renameFileTo(File file, File tofile) throws FileRenameException {
        if (!file.renameTo(tofile)) {
            throw new FileRenameException(file.getPath(), tofile.getPath());
        }

    }

    /**
     * Returns a canonical path containing the new extension.
     *
     * @param f a File object
     * @param extension a file extension
     *
     * @return String object representing canonical path
     */
    public static String replaceExtension(File f, String extension) {
        // With a leading dot the extension is appended directly; without one, appendExtension adds
        // the dot. Both ".sv" and "sv" turn "/w/top.v" into "/w/top.sv".
        if (extension.startsWith(".")) {
            return getPathWithoutExtension(getCanonicalPath(f)) + extension;
        } else {
            return appendExtension(getPathWithoutExtension(getCanonicalPath(f)), extension);
        }
    }

    /**
     * Resets the file.
     *
     * @param f the file to reset
     *
     * @return true if the file was reset successfully
     */
    public static boolean reset(File f) {
        return HFileUtils.clear(f);
    }

    /**
     * Replaces the suffix of the file with a new suffix
     *
     * @param file the file to be changed
     * @param oldSuffix the suffix to remove; no error if this does not exist
     * @param newSuffix the new suffix on the file
     * @return a new file with the old suffix replaced by the new suffix
     */
    public static String resuffix(File file, String oldSuffix, String newSuffix) {
        // The old suffix is matched literally and case-sensitively at the end of the path, and the
        // new one is appended either way: ("a.v", ".v", ".sv") gives "a.sv", while ("a.V", ".v",
        // ".sv") gives "a.V.sv".
        String filename = file.getPath();

        if (filename.endsWith(oldSuffix)) {
            filename = filename.substring(0, filename.length() - oldSuffix.length());
        }

        filename += newSuffix;
        return filename;
    }

    public static Timer scheduleFileChangedWatcher(HFileChangedWatcher fileChangedWatcher, long interval) {
        return HFileChangedWatcher.scheduleWatcher(fileChangedWatcher, interval);
    }

    /**
     * Sets file permissions.
     *
     * @param fpath file path
     * @param enableRead true to enable read permission
     * @param enableWrite true to enable write permission
     * @param enableExecute true to enable execute permission
     * @throws IOException
     * @throws InterruptedException
     */
    public static void setFilePermissions(File fpath, boolean enableRead, boolean enableWrite, boolean enableExecute) throws IOException, InterruptedException {
        // Starts one chmod process per enabled flag and waits for each. A false flag leaves its
        // bit unchanged rather than clearing it.
        String canoFpath = getCanonicalPath(fpath);

        if (enableRead) {
            Runtime.getRuntime().exec("/bin/chmod u+r " + canoFpath).waitFor();
        }

        if (enableWrite) {
            Runtime.getRuntime().exec("/bin/chmod u+w " + canoFpath).waitFor();
        }

        if (enableExecute) {
            Runtime.getRuntime().exec("/bin/chmod u+x " + canoFpath).waitFor();
        }

    }

    /**
     * Enable rwx (read/write/execute) on this file for all users.
     *
     * @param file file whose permissions need to be set
     */
    public static void setFilePermissions777(File file) {
        if (file == null) {
            return;
        }

        try {
            // First grants read, write and execute to everyone through File (false meaning not
            // owner only), then sets all nine POSIX bits. On file systems without POSIX support
            // the second step throws and is ignored.
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.setExecutable(true, false);
        } catch (Exception e) {
            // ignore
        }

        Set perms = new HashSet(9);

        // readable, writable, executable
        perms.add(PosixFilePermission.OWNER_READ);
        perms.add(PosixFilePermission.OWNER_WRITE);
        perms.add(PosixFilePermission.OWNER_EXECUTE);

        // group: readable, writable, executable
        perms.add(PosixFilePermission.GROUP_READ);
        perms.add(PosixFilePermission.GROUP_WRITE);
        perms.add(PosixFilePermission.GROUP_EXECUTE);

        // everybody: readable, writable, executable
        perms.add(PosixFilePermission.OTHERS_READ);
        perms.add(PosixFilePermission.OTHERS_WRITE);
        perms.add(PosixFilePermission.OTHERS_EXECUTE);

        Path path = file.toPath();

        try {
            Files.setPosixFilePermissions(path, perms);

        } catch (Exception e) {
            //ignore
        }

    }

    /**
     * Enable rwx (read/write/execute) on this file, all files below it and
     * their parent directories for all users.
     *
     * @param file file whose permissions need to be set
     *
     */
    public static void setFilePermissionsRecursive777(File file) {
        // Every path from getAllFiles and its parent directory gets mode 777, which covers each
        // directory that holds a listed path. Nothing changes when the listing is empty or fails.
        if (file == null) {
            return;
        }

        List<File> fileList = null;

        try {
            fileList = getAllFiles(file);

        } catch (Exception e) {
            return;
        }

        if (!HCollectionUtils.isValid(fileList)) {
            return;
        }

        setFilePermissions777(file);

        for (File f : fileList) {
            setFilePermissions777(f.getParentFile());
            setFilePermissions777(f);
        }
    }

    /**
     * Sets file ownership.
     *
     * @param f file object
     * @param userName user name
     *
     * @return the owner name
     */
    public static String setOwner(File f, String userName) {
        // Attempts the change and then reads the owner back, so a failed change shows up as the
        // previous owner's name; null only when reading the owner fails.
        Path p = HFileUtils.getFileSystemsPath(f);

        FileOwnerAttributeView view = Files.getFileAttributeView(p, FileOwnerAttributeView.class);
        UserPrincipalLookupService lookupService = FileSystems.getDefault().getUserPrincipalLookupService();

        try {
            UserPrincipal userPrincipal = lookupService.lookupPrincipalByName(userName);

            if (userPrincipal != null) {
                Files.setOwner(p, userPrincipal);
            }

        } catch (Exception e) {
            // ignore
        }

        try {
            UserPrincipal ownerByPrincipal = view.getOwner();
            return ownerByPrincipal.getName();

        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Sorts in place with FileNameComparator.
     */
    public static void sortFileList(List<File> fileLists) {
        Collections.sort(fileLists, new FileNameComparator());
    }

    /**
     * Splits a file name into an array of two strings -- the remainder and the
     * file extension. The file extension begins after the last period
     *
     * @param infile string containing the file name
     * @return string array of size 2 containing remainder and file extension;
     * the extension is null if the file name did not have any extension
     */
    public static String[] split(String infile) {
        // The dot is looked for in the whole string, so a dot in a directory counts: "a.b/c" gives
        // "a" and "b/c".
        int pos = infile.lastIndexOf('.');

        if (pos == -1) {
            return new String[]{infile, null};
        } else {
            return new String[]{infile.substring(0, pos), infile.substring(pos + 1)};
        }

    }

    /**
     * Splits on "/" after normalization. A leading slash gives an empty first element, and
     * String.split drops trailing empty elements.
     */
    public static String[] splitFilePath(String inputPath) {
        inputPath = getOSIndependentPath(inputPath);
        return inputPath.split(Pattern.quote(LINUX_FILE_SEPARATOR_STR));
    }

    public static ArrayList<String> splitFilePathToArray(String inputPath) {
        String fileTokens[] = splitFilePath(inputPath);

        if (HCollectionUtils.isEmpty(fileTokens)) {
            return new ArrayList<String>();
        }

        ArrayList<String> fileList = new ArrayList<String>(fileTokens.length);

        for (String str : fileTokens) {
            fileList.add(str);
        }

        return fileList;
    }

    public static List<String> splitMultiplePaths(String path) {
        List<String> fpaths = new ArrayList<String>();

        if (!Strings.isValid(path)) {
            return fpaths;
        }

        // Splits on the host path separator with Strings.split, then canonicalizes each part.
        String fpathArray[] = Strings.split(path, HFileUtils.SYSTEM_PATH_SEPARATOR,
                10);

        for (String str : fpathArray) {
            fpaths.add(HFileUtils.getCanonicalPath(str));
        }

        return fpaths;
    }

    /**
     * Replaces characters that are not valid in file names, periods and
     * whitespace with underscores.
     *
     * @param rawname the proposed name
     * @return A suggested name
     */
    public static String suggestFileName(String rawname) {

        // Unlike legalizeFileName, dots and whitespace are also replaced: "my top.v" gives
        // "my_top_v".
        StringBuilder fn = new StringBuilder();
        char ch;

        for (int i = 0; i < rawname.length(); i++) {
            ch = rawname.charAt(i);

            if (!HFileUtils.isValidFileNameChar(ch) || (ch == '.') || Character.isWhitespace(ch)) {
                fn.append('_');
            } else {
                fn.append(ch);
            }

        }

        return fn.toString();
    }

    public static File toFile(URI uri) {
        try {
            return Paths.get(uri).toFile();
        } catch (Exception e) {
            String host = uri.getHost();

            if (host == null || host.isEmpty() || !"file".equals(uri.getScheme())) {
                // Without a host, or for other schemes, new File(URI) is tried, which throws for
                // anything it cannot represent.
                return new File(uri);
            } else {
                return new File("\\\\" + host + uri.getPath().replace('/', '\\'));
            }
        }
    }

    /**
     * Tokenizes file path.
     *
     * @param fpath file path string
     *
     * @return list of strings
     */
    public static List<String> tokenizePathString(String fpath) {
        if (!Strings.isValid(fpath)) {
            return new ArrayList<String>();
        }

        // Splits on either slash and keeps empty tokens: "/a//b/" gives "", "a", "", "b", "".
        return HCollectionUtils.toStringList(fpath.split("[\\\\/]", -1));
    }

    public static String toString(File f) {
        return HFileUtils.getCanonicalPath(f);
    }

    /**
     * Canonical forward-slash strings in input order.
     */
    public static List<String> toStringList(List<File> files) {
        List<String> pathlist = new ArrayList<String>(files.size());

        for (File f : files) {
            pathlist.add(getCanonicalPath(f));
        }

        return pathlist;
    }

    /**
     * Only existing files are touched; a missing file is not created.
     */
    public static void touch(File file) {
        if (!file.exists()) {
            return;
        }

        file.setLastModified(TimeUtils.now());
    }

    /**
     * Returns uri object of File.
     *
     * @param f a File object
     * @return an URI object
     */
    public static URI toURI(File f) {
        URI uri;
        try {
            // Path.toUri is preferred; an InvalidPathException from toPath falls back to
            // File.toURI.
            uri = f.toPath().toUri();
        } catch (InvalidPathException ex) {
            uri = f.toURI();
        }

        if (uri.toString().startsWith("file:///")) {
            try {
                final URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());
                return newUri;
            } catch (URISyntaxException e) {
                // can't recover
            }
        }

        return uri;
    }

    /**
     * Uses File.toURI directly, not toURI above; any failure is logged and gives null.
     */
    public static URL toURL(File f) {
        try {
            return f.toURI().toURL();

        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public static URL toURL(String fpath) {
        return toURL(new File(fpath));
    }

    /**
     * Opening in "rwd" mode creates a missing file. setLength cuts the file or, when SIZE is
     * larger, grows it with contents the JDK leaves unspecified; failures are ignored.
     */
    public static void truncateFileSize(File file_path, long SIZE)
    {
        if (file_path == null) {
            return;
        }

        RandomAccessFile rw = null;

        try {
            rw = new RandomAccessFile(file_path, "rwd");
            rw.setLength(SIZE);

        } catch (Exception e) {
        } // ignore
        finally {
            try {
                if (rw != null) {
                    rw.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps the characters from fromStart up to index sizeOfSelection (an end index, not a length)
     * and rewrites the file with them; nothing happens when the file is shorter than
     * sizeOfSelection bytes.
     */
    public static void truncateFileSizeFromStart(File f, int fromStart, int sizeOfSelection) throws IOException {
        if (f.length() < sizeOfSelection) {
            return;
        }

        String text = readFileToString(f);

        writeStringToFile(text.substring(fromStart, sizeOfSelection), f);
    }

    /**
     * Sets lastAccessTime through the basic attribute view on the canonical path.
     */
    public static void updateLastAccessed(File f) throws IOException {
        FileTime t = FileTime.fromMillis(TimeUtils.now());
        Files.setAttribute(HFileUtils.getFileSystemsPath(f), "lastAccessTime", t);
    }

    public static File urlToFile(String urlStr) {
        String filePath = urlStr;

        if (filePath.startsWith("jar:")) {
            // For "jar:file:/x/lib.jar!/a/B.class" the part between "jar:" and "!/" is kept, so
            // the jar file itself is returned.
            filePath = filePath.substring(4, filePath.indexOf("!/"));
        }

        try {
            // On Windows "file:C:/x" lacks the slash that URL-to-URI conversion needs, so it
            // becomes "file:/C:/x" first.
            if (HSystem.isWindows() && filePath.matches("file:[A-Za-z]:.*")) {
                filePath = "file:/" + filePath.substring(5);
            }

            return new File(new URL(filePath).toURI());

        } catch (Exception e) {
            if (filePath.startsWith("file:")) // use this as a last ditch effort
            {
                // The fallback strips the "file:" scheme and leaves any percent escapes undecoded.
                String fpath = filePath.substring(5);
                return new File(fpath);
            }

            return null;
        }
    }

    public static File urlToFile(URL aFileURL) {
        return (aFileURL == null) ? null : HFileUtils.urlToFile(aFileURL.toString());
    }

    public static boolean validateOKToCreateFile(Component comp, String title, String fname) {
        File f = new File(fname);
        StringBuffer msg = new StringBuffer();

        // NameValidator writes its reason into msg, which is shown after the standard text.
        if (!NameValidator.isValidName(f.getName(), msg)) {
            MessageDialogs.showMessage(comp, "Please specify a valid file name. " + msg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!HFileUtils.isValidPath(f.getAbsolutePath())) {
            SwingUtils.issueUseASCIIMessage(comp, "in your source file name");
            return false;
        }

        if (f.isDirectory()) {
            msg.append(HFileUtils.getAbsolutePath(f) + " already exists as a directory. Please choose another name.");
            MessageDialogs.showMessageDialog(comp, msg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // When the user confirms, the existing file is deleted right away rather than left for the
        // caller to overwrite.
        if (f.exists()) {
            msg.append("OK to overwrite existing file " + HFileUtils.getAbsolutePath(f) + "?");
            int choice = MessageDialogs.showConfirmDialog(comp, msg.toString(), title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if (choice == JOptionPane.YES_OPTION) {
                if (!f.delete()) {
                    MessageDialogs.showMessage(comp, "Could not remove file '" + HFileUtils.getAbsolutePath(f) + "'", title, JOptionPane.ERROR_MESSAGE);
                    return false;
                }

            } else {
                return false;
            }

        }

        String parentDir = f.getParent();

        // A missing parent directory is not created; the user is told to create it.
        if ((parentDir != null) && (parentDir.length() > 0) && !(new File(parentDir)).exists()) {
            msg.append("Parent directory '" + parentDir + "'  does not exist. Please create the parent directory and try again.");
            MessageDialogs.showMessageDialog(comp, msg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Unlike validateOKToCreateFile, an existing file is accepted without asking and only a
     * read-only one is refused, with extraMsg appended to that message.
     */
    public static boolean validateOKToSaveFile(final Component comp, String typedescr, final String fname, final String extraMsg) {
        final String errTitle = "Save " + typedescr + " File Error";
        File f = new File(fname);
        StringBuffer msg = new StringBuffer();

        if (!NameValidator.isValidName(f.getName(), msg)) {
            MessageDialogs.showMessage(comp, "Please specify a valid file name.", errTitle, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!HFileUtils.isValidPath(f.getAbsolutePath())) {
            SwingUtils.issueUseASCIIMessage(comp, "in your source file name");
            return false;
        }

        if (f.exists()) {
            if (!f.canWrite()) {
                msg.append(typedescr + " file '" + HFileUtils.getAbsolutePath(f) + "' is read-only.");

                if ((extraMsg != null) && !extraMsg.isEmpty()) {
                    msg.append(extraMsg);
                }

                MessageDialogs.showMessageDialog(comp, msg, errTitle, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;

    }

    /**
     * Wait for the file creation.
     *
     * NOTE: Use a watcher structure. However, this is only expected at script
     * execution time and will be transient. So we keep it simple.
     *
     * @param f the file to wait
     * @param nSeconds approximate number of seconds to wait
     *
     * @return true if the file is created before the timeout
     */
    public static boolean waitForFileCreation(File f, int nSeconds) {
        int countGap = 0;
        int countSeconds = 0;

        while (!f.exists()) {
            // Polls every 100 ms. countGap gates every 11th poll and countSeconds counts those
            // gates, so with nSeconds 5 it gives up after 76 sleeps, about 7.6 s.
            if (countGap++ >= 10) {
                countGap = 0;

                if (countSeconds++ > nSeconds) {
                    return false;
                }

            }

            // An interrupt cuts the sleep short and polling continues; the thrown exception clears
            // the thread's interrupt status.
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignore) {
                // if awaked before time, restart.
                continue;
            } catch (Exception ignore) {
                break;
            }

        }

        return true;
    }

    public static boolean wasFilenameShortenedForWindows(String fpath, File f) {
        // Counts "~" characters in f's canonical path and returns true when fpath contains more of
        // them. "C:/work/proj" against "C:/WORK~1/proj" gives 0 against 1, so true.
        String fname = (f != null) ? getCanonicalPath(f) : null;

        if ((f == null) || !Strings.isValid(fpath)) {
            return false;
        }

        int nDots = 0;
        Pattern startPat = Pattern.compile("~");
        Matcher origM = startPat.matcher(fname);

        while (origM.find()) {
            nDots++;
        }

        Matcher inputFileM = startPat.matcher(fpath);

        while (nDots >= 0 && inputFileM.find()) {
            nDots--;
        }

        return (nDots < 0);
    }

    /**
     * Replaces each backslash, asterisk, slash, question mark, pipe, colon, double quote and angle
     * bracket with a hyphen: "a:b*c" gives "a-b-c".
     */
    public static String windowsCompatibleFileName(String input) {
        return input.replaceAll("[\\\\\\*\\/\\?\\|\\:\\\"\\<\\>]", "-");
    }

    /**
     * Writes the text to a file.
     *
     * @param file a file
     * @param text contents of the file
     */
    public static void write(File file, String text) {
        // if no parent directories will be created and the file will not be created.
        String fpath = HFileUtils.getLinuxCompatiblePath(file.getAbsolutePath());
        // The work runs in the shared Tcl interpreter: text and path are set as Tcl variables
        // through quoteTcl, then the file is opened, written without an added newline, and closed.
        // The order matters because later commands read variables set by earlier ones, and data,
        // filename and fileId stay set afterwards.
        CommandsProcessor cmdproc = CommandsProcessor.sharedInstance();
        cmdproc.execTclCommand("set data " + quoteTcl(String.valueOf(text)));
        cmdproc.execTclCommand("set filename " + quoteTcl(fpath));
        // Mode "w" truncates or creates the file; Tcl's channel defaults for encoding and line
        // endings apply to the text.
        cmdproc.execTclCommand("set fileId [open $filename \"w\"]");
        cmdproc.execTclCommand("puts -nonewline $fileId $data");
        cmdproc.execTclCommand("close $fileId");
    }

    /**
     * Writes to a File.
     *
     * @param sequence Characters from the given sequence will be written to
     * the file
     * @param out the output file
     *
     * @exception NullPointerException if {@code sequence} or {@code out} is
     * {@code null}
     */
    public static void write(String sequence, File out) {
        // Default charset and truncating. Failures become RuntimeException, and close(Writer)
        // flushes and closes the writer.
        BufferedWriter bw = null;

        try {
            bw = new BufferedWriter(new FileWriter(out));

            bw.append(sequence);

        } catch (IOException ioe) {
            throw new RuntimeException(ioe);

        } finally {
            close(bw);
        }
    }

    /**
     * Writes an ArrayList to a file.
     *
     * @param strlist list of strings
     * @param fname file name where the array list will be written
     * @throws IOException
     */
    public static void writeArrayListToFile(ArrayList<String> strlist, File fname) throws IOException {
        // Strings are written back to back with no separator, so callers supply line endings
        // themselves.
        BufferedWriter out = new BufferedWriter(new FileWriter(fname));
        try {
            for (String s : strlist) {
                out.write(s);

            }
            out.flush();

        } finally {
            out.close();
        }
    }

    /**
     * Write the contents of input stream to the file path name.
     *
     * @param is the input stream
     * @param fileName the resultant file
     *
     * @throws IOException
     */
    public static void writeInputStreamToFile(InputStream is, String fileName) throws IOException {
        // Copies until read returns -1. The input stream is left open, and the output is flushed
        // and closed quietly.
        int byteCount = 0;
        byte[] buffer = new byte[4096];
        FileOutputStream os = new FileOutputStream(fileName);

        try {
            for (byteCount = is.read(buffer, 0, buffer.length); byteCount >= 0;
                    byteCount = is.read(buffer, 0, buffer.length)) {
                os.write(buffer, 0, byteCount);
            }
        } finally {
            if (os != null) {
                closeQuietly(os);
            }
        }
    }

    /**
     * Replaces the content of the file.

     * @param f the file
     * @param content actual content to be set
     *
     * @see #writeStringToFile(String, File)
     */
    @SneakyThrows
    public static void writeStringToFile(File f, String content) {
        if (f == null) {
            return;
        }

        // Both branches end in Guava's Files.write, which creates the file anew after the delete,
        // so existing content is replaced, not appended to. The bytes come from String.getBytes in
        // the platform default charset.
        if (!f.exists()) { // Create the file if it does not exist.
            // A missing parent directory makes createNewFile throw, which @SneakyThrows propagates
            // unchecked.
            f.createNewFile();

        } else {// Delete the possible content of the file using the delete() mthod
            f.delete();
        }

        com.google.common.io.Files.write(content.getBytes(), f);
    }

    /**
     * Replaces the content of the file.

     * @param f the file
     * @param content actual content to be set
     * @param automaticallyLoadedIntoEditor the automaticallyLoadedIntoEditor parameter

     * @see #writeStringToFile(String, File)
     */
    @SneakyThrows
    public static void writeStringToFile(File f, String content, boolean automaticallyLoadedIntoEditor) {
        if (!f.exists()) { // Create the file if it does not exist.
            f.createNewFile();

        } else {    // Delete the possible content of the file using the delete() mthod
            f.delete();
        }

        // After writing, HUtils.openSimpleTextEditor receives the canonical path when requested.
        com.google.common.io.Files.write(content.getBytes(), f);

        if (automaticallyLoadedIntoEditor) {
            HUtils.openSimpleTextEditor(getCanonicalPath(f));
        }
    }

    /**
     * Writes String to a file, creating the file if it does not exist.
     *
     * @param content content to be added to the file
     * @param f the file
     *
     * @see #writeStringToFile(File, String)
     */
    @SneakyThrows
    public static void writeStringToFile(final String content, final File f) {
        // Unlike writeStringToFile(File, String), missing parent directories are created and an
        // existing file is overwritten in place rather than deleted first.
        if (!f.exists()) {
            File parentit = f.getParentFile();

            if (parentit != null) {
                parentit.mkdirs();
            }

            f.createNewFile();
        }

        com.google.common.io.Files.write(content.getBytes(), f); // Use Guava
    }

    /**
     * Write String to file.
     *
     * @param text String to be written
     * @param outFile output file
     * @param enc file encoding
     *
     * @exception IOException if there is a problem writing data to a output
     * stream
     */
    public static void writeStringToFile(String text, File outFile, Charset enc) throws IOException {
        // Encodes with the given charset and truncates an existing file; closing bw closes the
        // whole chain down to fos.
        FileOutputStream fos = new FileOutputStream(outFile);
        OutputStreamWriter osw = new OutputStreamWriter(fos, enc);
        BufferedWriter bw = new BufferedWriter(osw);

        try {
            bw.write(text);
            bw.flush();

        } finally {
            bw.close();
        }
    }

    /**
     * Routes to writeStringToFile(String, File), which creates missing parent directories.
     */
    public static void writeStringToFile(String str, String fpath) {
        writeStringToFile(str, new File(fpath));
    }

    /**
     * Writes an object as an XML stream to a file.
     *
     * @param rc object
     * @param filePath file path
     * @return true if there are no errors
     */
    public static boolean writeXMLStream(Object rc, File filePath) {
        // XMLEncoder writes the object as JavaBeans XML that readXMLStream can read back, and
        // closing the encoder flushes the file. Errors while encoding properties go to the
        // encoder's exception listener rather than being thrown, so true does not prove every
        // property was written.
        try {
            // create an encoder
            XMLEncoder enc = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(filePath)));

            try {
                // let it write out
                enc.writeObject(rc);

            } finally {
                // close it up
                enc.close();
            }

            return true;
        } catch (Exception e) {
            HSystem.debug(e);
            return false;
        }
    }

    /**
     * Wraps the path in a File and delegates.
     */
    public static boolean writeXMLStream(Object rc, String filePath) {
        return writeXMLStream(rc, new File(filePath));
    }

    /**
     * Accumulates files starting at pathname, optionally recursing into
     * subdirectories, filtered by a FileFilter or, if that is null, a
     * FilenameFilter.
     *
     * @param accumulator the list to add the accumulated files to
     * @param searchDirectory the directory to start accumulating from
     * @param recurse determines whether subdirectories are descended and added to the result
     * @param fileFilter filter applied to each pathname
     * @param filenameFilter filter applied to each pathname
     */
    private static void collectFiles(List<File> accumulator,
            File searchDirectory,
            boolean recurse,
            FileFilter fileFilter,
            FilenameFilter filenameFilter) {

        File[] children = null;

        // A plain file is added without consulting any filter, so a file passed as searchDirectory
        // comes back as is.
        if (searchDirectory.isFile()) {
            accumulator.add(searchDirectory);
            return;

        } else {
            if (recurse) {
                // In recursive mode every directory visited, the start included, is added before
                // its children; in flat mode only files are added.
                accumulator.add(searchDirectory);
            }

            if (fileFilter != null) {
                children = searchDirectory.listFiles(fileFilter);

            } else if (filenameFilter != null) {
                children = searchDirectory.listFiles(filenameFilter);

            } else {
                children = searchDirectory.listFiles();
            }

        }

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                // Flat mode descends only into files, which just adds them. Recursive mode
                // descends into everything the filter kept, so a filter that rejects directories
                // also stops the descent.
                if (recurse || children[i].isFile()) {
                    collectFiles(accumulator, children[i], recurse, fileFilter, filenameFilter);
                }
            }

        }

    }

    /**
     * Missing and unreadable files raise different exceptions, checked in that order.
     */
    private static void checkReadable(File aFile) throws FileMissingException, FileUnreadableException {
        if (!aFile.exists()) {
            throw new FileMissingException(aFile.getPath());
        }
        if (!canRead(aFile)) {
            throw new FileUnreadableException(aFile.getPath());
        }
    }

    /**
     * Synchronized on the class, so two threads never get the same id; ids are unique only within
     * one JVM run.
     */
    private synchronized static int nextTempFileId() {
        return tempFileCounter++;
    }

    /**
     * Copies character by character in the platform default charset through the buffered reader
     * and writer from getFileReader and getFileWriter. Copying a file onto itself returns at once,
     * since truncating the target would destroy the source.
     */
    private static void copyTextFile(File s, File t) throws IOException {
        Reader fin;
        Writer fout;

        if (s.equals(t)) {
            return;
        }

        fin = null;
        fout = null;
        try {
            fin = getFileReader(s);
            fout = getFileWriter(t);

            while (true) {
                int c = fin.read();
                if (c < 0) {
                    break;
                }

                fout.write(c);
            }

            fout.flush();

        } finally {

            if (fin != null) {
                fin.close();
            }

            if (fout != null) {
                fout.close();
            }
        }

    }

    /**
     * Routes the message to HSystem.out.
     */
    private static void printOut(String msg) {
        HSystem.out(msg);
    }

    /**
     * Quotes text as a Tcl double-quoted word so that no substitution takes
     * place.
     *
     * @param text the text to quote
     * @return the quoted text
     */
    private static String quoteTcl(String text) {
        // Backslash-escapes the characters Tcl acts on inside double quotes (backslash, quote,
        // dollar and both brackets), so "a$b[c]" becomes "a\$b\[c\]" in quotes. Every other
        // character, newlines included, passes through unchanged.
        StringBuilder sb = new StringBuilder(text.length() + 2).append('"');

        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '"' || c == '$' || c == '[' || c == ']') {
                sb.append('\\');
            }

            sb.append(c);
        }

        return sb.append('"').toString();
    }

}
