package ui.data;

/** Degree to which an attribute spans a given set of objects.
 */
public enum CoverageLevel { Full, Partial };
