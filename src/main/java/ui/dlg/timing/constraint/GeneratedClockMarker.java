package ui.dlg.timing.constraint;

/**
 * Package-private class with no fields, methods or state of its own.
 */
class GeneratedClockMarker
{

}
