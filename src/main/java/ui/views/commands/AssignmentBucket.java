/*
 * Holds selected ports, buses and nets in three untyped lists; count adds their sizes.
 */
package ui.views.commands;

import java.util.ArrayList;

class AssignmentBucket {

  ArrayList buses = new ArrayList();
  ArrayList nets = new ArrayList();
  ArrayList ports = new ArrayList();

  public int count() {
    return buses.size() + nets.size() + ports.size();
  }
}
