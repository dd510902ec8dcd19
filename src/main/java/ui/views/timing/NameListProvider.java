/*
 * Declares a source of header names, returned as a string array.
 */
package ui.views.timing;

public interface NameListProvider {
    public String[] getHeaderNames();
}
