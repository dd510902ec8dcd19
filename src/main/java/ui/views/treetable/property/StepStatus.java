/*
 * Validation result of a packager step, each with its own icon.
 */
package ui.views.treetable.property;

public enum StepStatus {

    OK, HAS_WARNINGS, HAS_CRITICAL_WARNINGS, HAS_ERRORS

}
