/*
 * Common contract for strategy-like items, implemented by ExperimentStrategy: naming, flow,
 * description text, option pairs, copying from another item and comparison with it.
 */
package ui.data.experiment;

import java.util.Iterator;

/**
 * Represents common attributes of strategies
 */
public interface ExperimentItem {
    String getName();
    ExperimentFlow getFlow();
  boolean isUserDefined();
    String getDescription();
    void setDescription(String text);
    String getDisplayName(boolean displayAsModified);
    Iterator getAllOptionPairs();
    void copyStrategyFrom(ExperimentItem other);
    boolean differsFrom(ExperimentItem other, boolean runs);
    boolean isSameAs(ExperimentItem other);
}
