/*
 * Fixes UTF-8 as one shared charset, so files the program writes and reads back don't depend on
 * the platform default.
 */
package ui.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets the program uses for its own files.
 */
public final class Encodings {

    /** Encoding of the files the program writes and reads back (custom commands ...). */
    public static final Charset FILE_ENCODING = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
