/*
 * Empty package-private class with no members or behavior.
 */
package ui.dlg.timing.constraint;

class Placeholder2
{

}
