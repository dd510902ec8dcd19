/*
 * Read-only name/value rows by index; ExceptionResults implements it over a native report header.
 */
package ui.data.timing;

/**
 * Name/value rows of a report's general information, indexed from 0 to getEntryCount() minus one.
 */
public interface EntryTable {

  int getEntryCount();

  String getEntryName(int index);

  String getEntryValue(int index);
}
