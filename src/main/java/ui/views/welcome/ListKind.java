/*
 * Says which recent history a list shows, so ClearListActionListener can clear the matching one.
 */
package ui.views.welcome;

enum ListKind {
  PROJECT, CHECKPOINT, IP_LOCATION;
}
