/*
 * Walks a clock network's load tree depth first using one reusable native load vector. Each call
 * returns the supported selectables on the path from below the root to the next leaf or oversized
 * node.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import ui.data.Selectable;

class PathStackEnumerator implements Enumeration {

  private LinkedList<ClockNetworkLoad> stack;
  private ClockNetworkLoadVector buffer;
  final ClockNetwork owner;

  public PathStackEnumerator(ClockNetwork owner) {
    this.owner = owner;
    buffer = new ClockNetworkLoadVector();
    stack = new LinkedList<ClockNetworkLoad>();
    owner.timing.setLoads(buffer);
    // push adds at the front, so the top loads come off the stack in reverse of buffer order.
    for (ClockNetworkLoad load : (Iterable<ClockNetworkLoad>) buffer) {
      stack.push(load);
    }
  }

  @Override
  public boolean hasMoreElements() {
    return !stack.isEmpty();
  }

  // largest number of children enumerated in bulk
  private static final int MAX_BATCH_SIZE = 50;

  public List<Selectable> nextPaths() {
    assert !stack.isEmpty() : "stack should never be empty";
    while (!stack.isEmpty()) {
      ClockNetworkLoad peek = stack.pop();
      peek.setLoads(buffer);
      // Children are copied out because the next setLoads call refills the shared buffer.
      List<ClockNetworkLoad> children = new ArrayList<ClockNetworkLoad>(buffer.size());
      for (ClockNetworkLoad child : (Iterable<ClockNetworkLoad>) buffer) {
        children.add(child);
      }

      // A node with no children, or with more than MAX_BATCH_SIZE of them (e.g. 51), ends a path
      // itself, so its children are never visited.
      if (!children.isEmpty() && children.size() <= MAX_BATCH_SIZE) {
        stack.addAll(0, children);
      }
      else {
        List<Selectable> path = new ArrayList<Selectable>();
        ClockNetworkLoad iterator = peek;
        while (iterator != null) {
          Selectable selectable = iterator.getSelectable();
          if (owner.isSupportedType(selectable)) {
            path.add(0, selectable);
          }
          iterator = iterator.getParent();
        }

        assert path.size() > 1;
        path = path.subList(1, path.size());
        return path;
      }
    }

    assert false : "should never get here";
    return null;
  }

  @Override
  public Object nextElement() {
    return nextPaths();
  }
}
