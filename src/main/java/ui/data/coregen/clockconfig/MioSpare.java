/*
 * Empty package-private class with no fields, constructors or methods of its own.
 */
package ui.data.coregen.clockconfig;

class MioSpare
{
}
