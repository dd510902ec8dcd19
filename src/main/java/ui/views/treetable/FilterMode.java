/*
 * Three filter modes the viewer panel can be set to; ActionCloseListener picks INVALID.
 */
package ui.views.treetable;

public enum FilterMode
{ 
    ALL,
    VALID,
    INVALID 
}
;
