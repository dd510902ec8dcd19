/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package ui.views.pulsewidth;

class EmptyPulseWidthHolder
{

}
