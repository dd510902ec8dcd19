/*
 * Walks a clock network's load tree depth first, returning on each call the supported selectables
 * from below the root down to the next leaf.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import ui.data.Selectable;

class GroupPathEnumerator implements Enumeration {

  private LinkedList<ClockNetworkLoad> pending;
  final ClockNetwork owner;

  public GroupPathEnumerator(ClockNetwork owner) {
    this.owner = owner;
    pending = new LinkedList<ClockNetworkLoad>();

    List<ClockNetworkLoad> children = owner.collectChildren(owner.timing);
    if (!children.isEmpty()) {
      pending.addAll(children);
    }
  }

  @Override
  public boolean hasMoreElements() {
    return !pending.isEmpty();
  }

  public List<Selectable> nextPaths() {
    while (!pending.isEmpty()) {
      ClockNetworkLoad peek = pending.peek();
      List<ClockNetworkLoad> children = owner.collectChildren(peek);
      if (!children.isEmpty()) {
        // Children go in front of their parent, which stays queued until every child is done; e.g.
        // [A] becomes [a1, a2, A].
        pending.addAll(0, children);
      }
      else {
        List<Selectable> path = new ArrayList<Selectable>();
        ClockNetworkLoad iterator = peek;
        while (iterator != null) {
          path.add(0, iterator.getSelectable());
          iterator = iterator.getParent();
        }

        iterator = peek;
        // After the leaf is popped, each ancestor is popped while it is the next entry, that is,
        // once its last child has finished: after a2, A is popped too.
        while (iterator != null && iterator.equals(pending.peek())) {
          iterator = iterator.getParent();
          pending.pop();
        }
        path = owner.filterSupported(path);
        assert path.size() > 1;
        // Drops the first, root-side entry of the filtered path.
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
