/*
 * Loads Properties from files or streams and writes them back, either through Properties.store or
 * as plain key=value lines. The plain writers sort keys when asked, end lines with the platform
 * separator and write keys and values verbatim, without the escaping store applies. Byte-based
 * loading and FileWriter use fixed or platform defaults, while the Reader and Writer variants take
 * an explicit encoding. Each method closes the files it opens in a finally block, and
 * loadPropertiesFromStream also closes the stream it is given.
 */
package ui.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import ui.utils.file.HFileUtils;

public class PropertiesUtils
{
    public static Properties loadProperties(final File file) throws IOException {
        FileInputStream fileInputStream = null;
        final Properties properties = new Properties();
        try {
            // The assignment inside the call leaves fileInputStream null if opening fails, so
            // finally closes nothing and the exception propagates.
            properties.load(fileInputStream = new FileInputStream(file));
        }
        finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
        return properties;
    }
    
    /**
     * s names the charset the reader decodes with, e.g. "UTF-8", instead of the ISO-8859-1 that
     * the byte-stream load uses.
     */
    public static Properties loadPropertiesWithEncoding(final File file, final String s) throws IOException {
        final Properties properties = new Properties();
        Reader reader = null;
        try {
            properties.load(reader = new InputStreamReader(new FileInputStream(file), s));
        }
        finally {
            if (reader != null) {
                reader.close();
            }
        }
        return properties;
    }
    
    /**
     * Same as loadPropertiesWithEncoding but takes a Charset object instead of a name.
     */
    public static Properties loadPropertiesWithCharset(final File file, final Charset charset) throws IOException {
        Reader reader = null;
        final Properties properties = new Properties();
        try {
            properties.load(reader = new InputStreamReader(new FileInputStream(file), charset));
        }
        finally {
            if (reader != null) {
                reader.close();
            }
        }
        return properties;
    }
    
    public static Properties loadPropertiesFromStream(final InputStream inputStream) throws IOException {
        final Properties properties = new Properties();
        try {
            properties.load(inputStream);
            // Values are loaded as ISO-8859-1; reinterpret their bytes as UTF-8
            for (final Object next : properties.keySet()) {
                final String property = properties.getProperty(next.toString());
                // Example: é stored as UTF-8 bytes C3 A9 loads as two Latin-1 characters, which
                // turn back into those two bytes and decode as é.
                final String str = new String(property.getBytes("iso8859-1"), "UTF-8");
                properties.setProperty(next.toString(), str);
            }
        }
        finally {
            // The caller's stream is closed here even when loading succeeds.
            inputStream.close();
        }
        return properties;
    }
    
    /**
     * Missing files are created first through HFileUtils.create; b selects sorted plain lines,
     * otherwise store writes escaped entries after a timestamp comment line.
     */
    public static void writePropertiesFile(final Properties properties, final File file, final boolean b) throws IOException {
        if (!file.exists()) {
            HFileUtils.create(file);
        }
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            if (b) {
                // Sorted output is written as plain key=value lines
                final String lineSeparator = System.lineSeparator();
                bufferedWriter = new BufferedWriter(new FileWriter(file));
                final ArrayList list = new ArrayList<>(properties.keySet());
                // Sorting uses the keys' natural order, so all keys must be mutually comparable,
                // as Strings are.
                Collections.sort(list);
                for (final String key : (ArrayList<String>) list) {
                    // get returns the raw value, so a non-String value is written through its
                    // toString.
                    bufferedWriter.write(key + "=" + properties.get(key) + lineSeparator);
                }
                bufferedWriter.flush();
            }
            else {
                properties.store(fileWriter, null);
            }
        }
        finally {
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
    }
    
    /**
     * The file is overwritten with the first set's keys in sorted order, followed by the second
     * set's; a key present in both appears twice, first value first, and a null set is skipped.
     */
    public static void writeMergedProperties(final Properties properties, final Properties properties2, final File file) throws IOException {
        final String lineSeparator = System.lineSeparator();
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            if (properties != null) {
                final ArrayList list = new ArrayList<>(properties.keySet());
                Collections.sort(list);
                for (final String key : (ArrayList<String>) list) {
                    bufferedWriter.write(key + "=" + properties.get(key) + lineSeparator);
                }
            }
            if (properties2 != null) {
                final ArrayList list2 = new ArrayList<>(properties2.keySet());
                Collections.sort(list2);
                for (final String key2 : (ArrayList<String>) list2) {
                    bufferedWriter.write(key2 + "=" + properties2.get(key2) + lineSeparator);
                }
            }
            bufferedWriter.flush();
        }
        finally {
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
    }
    
    public static void writePropertiesWithEncoding(final Properties properties, final File file, final String s, final boolean b) throws IOException {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, s);
            // writePropertiesBuffered flushes, pushing the text through the OutputStreamWriter
            // into the file before the finally block closes the streams.
            writePropertiesBuffered(properties, new BufferedWriter(outputStreamWriter), b);
        }
        finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (outputStreamWriter != null) {
                outputStreamWriter.close();
            }
        }
    }
    
    /**
     * A null charset falls back to the platform default through the one-argument
     * OutputStreamWriter; b sorts the keys.
     */
    public static void writePropertiesWithCharset(final Properties properties, final File file, final Charset charset, final boolean b) throws IOException {
        FileOutputStream fos = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            fos = new FileOutputStream(file);
            if (charset != null) {
                outputStreamWriter = new OutputStreamWriter(fos, charset);
            }
            else {
                outputStreamWriter = new OutputStreamWriter(fos);
            }
            writePropertiesBuffered(properties, new BufferedWriter(outputStreamWriter), b);
            fos.close();
        }
        finally {
            if (fos != null) {
                fos.close();
            }
            if (outputStreamWriter != null) {
                outputStreamWriter.close();
            }
        }
    }
    
    /**
     * Writes to the caller's writer and flushes it but leaves it open; without sorting, lines
     * follow the table's iteration order.
     */
    public static void writeProperties(final Properties properties, final OutputStreamWriter outputStreamWriter, final boolean b) throws IOException {
        final String lineSeparator = System.lineSeparator();
        final ArrayList list = new ArrayList<>(properties.keySet());
        if (b) {
            Collections.sort(list);
        }
        for (final String key : (ArrayList<String>) list) {
            outputStreamWriter.write(key + "=" + properties.get(key) + lineSeparator);
        }
        outputStreamWriter.flush();
    }
    
    /**
     * Same output as writeProperties, but to a BufferedWriter, which is flushed and left open.
     */
    public static void writePropertiesBuffered(final Properties properties, final BufferedWriter bufferedWriter, final boolean b) throws IOException {
        final String lineSeparator = System.lineSeparator();
        final ArrayList list = new ArrayList<>(properties.keySet());
        if (b) {
            Collections.sort(list);
        }
        for (final String key : (ArrayList<String>) list) {
            bufferedWriter.write(new String(key + "=" + properties.get(key) + lineSeparator));
        }
        bufferedWriter.flush();
    }
}
