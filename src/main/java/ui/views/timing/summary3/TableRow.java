/*
 * Holds one path, its newline-joined WNS and WHS edge lists, and optional per-column cell spans.
 */
package ui.views.timing.summary3;

import java.util.Vector;

import ui.data.timing.PathElement;

class TableRow
{

  PathElement path;
  String wnsEdges;
  String whsEdges;

  Vector cellSpans;

  TableRow(PathElement path)
  {
    this.path = path;
  }
}
