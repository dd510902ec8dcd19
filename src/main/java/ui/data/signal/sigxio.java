/*
 * Declares native entry points for a CSV writer and parser; each is created from handles, run on a
 * String argument and released with its delete_ method, while CSVParser_getPart takes only a
 * String.
 */
package ui.data.signal;

public class sigxio {
    public final static native long new_CSVWriter(long jarg1);

    public final static native void delete_CSVWriter(long jarg1);

    public final static native void CSVWriter_writeCSV(long jarg1, String jarg2);

    public final static native long new_CSVParser(long jarg1, long jarg2);

    public final static native void delete_CSVParser(long jarg1);

    public final static native void CSVParser_parseCSV(long jarg1, String jarg2);

    public final static native long CSVParser_getPart(String jarg1);
}
