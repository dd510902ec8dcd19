/*
 * Report formats; each ordinal is passed to SsnResult's native HTML export.
 */
package ui.data.ssn;

public enum ResultFormat {
   HTML_SUMMARY, HTML_MESSAGE, HTML_TABLE, HTML_LINK, HTML_ALL
}
