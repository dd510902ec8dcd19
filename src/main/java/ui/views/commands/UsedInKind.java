/*
 * Names the three stages whose "used in" flag a UsedInChange can set.
 */
package ui.views.commands;

enum UsedInKind
{
    SYNTHESIS, IMPLEMENTATION, SIMULATION;
}
