/*
 * Holds a native list of stale reasons together with a Java-side set of message strings.
 * getSummary, the two has...Modified checks and differsFrom each open a fresh StaleReasonIter, so
 * they can be called any number of times. differsFrom compares the messages, then the summary
 * text, then the reasons in order.
 */
package ui.data.stale;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.design.dai;

public class StaleReasons extends OwnedNativeObject {

  /**
   * Kept only on the Java side; as a set it collapses duplicate messages.
   */
  private HashSet<String> messages = new HashSet<String>();

  public StaleReasons(long cPtr, boolean owned) {
    super(cPtr, owned);
  }

  /**
   * Allocates a new native reasons list and passes true as the owned flag.
   */
  public StaleReasons () {
    this(dai.new_HADAStaleReasons(), true);
  }

  @Override
  public void deleteCObject() {
    dai.delete_HADAStaleReasons(m_cPtr);
  }

  public StaleReasonIter getStaleReasonIter() {
    long staleReasonIterCptr = dai.HADAStaleReasons_createStaleReasonIter(m_cPtr);
    return new StaleReasonIter(staleReasonIterCptr, this);
  }

  public String getSummary() {
    // Keyed by StaleSummary, so several reasons with the same summary keep only the last text
    // seen.
    HashMap summaryLookup = new HashMap();
    StaleReasonIter it = getStaleReasonIter();
    while(it.hasNext()) {
      StaleReason staleReason = it.getStaleReason();
      summaryLookup.put(staleReason.getStaleSummary(),
       staleReason.getStaleSummaryString());
    }

    // One distinct summary returns its own native text, and no reasons at all fall through to the
    // empty string.
    if (summaryLookup.size() == 1) {
      return (String)summaryLookup.values().iterator().next();
    }

    if (summaryLookup.size() >= 2) {
      // Several reasons: summarize by design sources, constraints and options.
      boolean designSrcs = false;
      boolean constrs = false;
      boolean options = false;
      for (Iterator itr = summaryLookup.keySet().iterator(); itr.hasNext();) {
        StaleSummary next = (StaleSummary)itr.next();
        if (next == StaleSummary.CONSTRS_MODIFIED) {
          constrs = true;
        } else if (next == StaleSummary.SYNTH_SRCS_MODIFIED) {
          designSrcs = true;
        } else if (next == StaleSummary.OPTIONS_MODIFIED) {
          options = true;
        }
      }

      // With all three flags set, none of these tests match and the final sentence is returned.
      if (designSrcs && constrs && !options) {
        return "Design sources and constraints were modified.";
      }
      if (!designSrcs && constrs && options) {
        return "Constraints and options were modified.";
      }
      if (designSrcs && !constrs && options) {
        return "Design sources and options were modified.";
      }
      return "Design sources, constraints, and options were modified.";
    }

    return "";
  }

  /**
   * Stops at the first reason whose summary is CONSTRS_MODIFIED; hasOptionsModified does the same
   * for OPTIONS_MODIFIED.
   */
  public boolean hasConstraintsModified() {
    StaleReasonIter it = getStaleReasonIter();
    while(it.hasNext()) {
      if (it.getStaleReason().getStaleSummary() == StaleSummary.CONSTRS_MODIFIED) {
        return true;
      }
    }
    return false;
  }

  public boolean hasOptionsModified() {
    StaleReasonIter it = getStaleReasonIter();
    while(it.hasNext()) {
      if (it.getStaleReason().getStaleSummary() == StaleSummary.OPTIONS_MODIFIED) {
        return true;
      }
    }
    return false;
  }

  public Collection<String> getMessages() {
    return messages;
  }

  public void addMessage(String message) {
    messages.add(message);
  }

  public boolean hasMessages() {
    return (!messages.isEmpty());
  }

  /**
   * Equal sizes plus every message of other being present here mean the two sets match. Reasons
   * are then compared pairwise in iteration order with StaleReason.equals, so reordered reasons
   * count as a difference.
   */
  public boolean differsFrom(StaleReasons other) {
    if (messages.size() != other.getMessages().size()) {
      return true;
    }

    for(Iterator it = other.getMessages().iterator(); it.hasNext();) {
      String otherMessage = (String)it.next();
      if(!messages.contains(otherMessage)) {
        return true;
      }
    }

    // getSummary makes a full pass over each side's reasons before the pairwise walk below.
    if(!getSummary().equals(other.getSummary())) {
      return true;
    }

    StaleReasonIter it = getStaleReasonIter();
    StaleReasonIter otherIt = other.getStaleReasonIter();
    if (it.hasNext() != otherIt.hasNext()) {
      return true;
    }

    while(it.hasNext()) {
      StaleReason staleReason = it.getStaleReason();
      if (!otherIt.hasNext()) {
        return true;
      }
      if (!staleReason.equals(otherIt.getStaleReason())) {
        return true;
      }
    }
    if (otherIt.hasNext()) {
      return true;
    }

    return false;
  }
}
