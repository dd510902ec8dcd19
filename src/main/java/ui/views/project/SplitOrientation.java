/*
 * Where a new view is split into the workspace; NONE adds it as a plain tab with no split.
 */
package ui.views.project;

public enum SplitOrientation {HORIZONTAL, VERTICAL, NONE, }
