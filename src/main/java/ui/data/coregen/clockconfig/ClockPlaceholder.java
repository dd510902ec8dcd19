/*
 * Declares an empty class with no fields, constructors or methods.
 */
package ui.data.coregen.clockconfig;

class ClockPlaceholder {
}
