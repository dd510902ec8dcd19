/*
 * Kind of fold: CODE for assist regions, COMMENT for comment runs.
 */
package ui.data.parse;

public enum FoldStyle {
	CODE,
    COMMENT
}
