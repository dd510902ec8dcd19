/*
 * Reads capture text from memory, a header row followed by data rows, and checks the row count,
 * validity and column count.
 */
package ui.data.labtools.radix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * A captured data file (CSV, or the CSV inside an .ila file) read into a table for plotting.
 */
class DataTableTest {

    /**
     * Wraps the text as a UTF-8 stream, with capture.csv passed as the file name.
     */
    private static DataTable read(String text) {
        return new DataTable(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "capture.csv");
    }

    @Test
    void fileWithoutRadixRowKeepsItsRows() {
        DataTable table = read("Sample in Buffer,Sample in Window,TRIGGER,probe0\n"
                + "0,0,1,1F\n"
                + "1,1,0,2A\n");
        // The header row is not counted, so two data rows give two rows.
        assertEquals(2, table.getRows().size());
        assertTrue(table.isValid());
    }

    @Test
    void eachTableKeepsItsOwnColumnCount() {
        DataTable first = read("Sample in Buffer,Sample in Window,TRIGGER,probe0\n0,0,1,1F\n");
        // This second table is read only for its side effects; the first table's count must stay 4
        // even though a five-column file was read after it.
        read("Sample in Buffer,Sample in Window,TRIGGER,probe0,probe1\n0,0,1,1F,3\n");
        assertEquals(4, first.getColumnCount());
    }
}
