/*
 * State flags that UtilizationIcon combines in an EnumSet; AVAILABLE is the only one.
 */
package ui.views.utilization;

/**
 * The states a utilization icon can show; each state that is set adds its look to the icon.
 */
public enum IconStatus
{
    AVAILABLE;
}
