package ui.views.hierarchy.nodes;

/**
 * Interface for a Node that processes stale/generate logic
 */
 public interface StaleStatus {
     /**
      * Flags a node uses to show generated and stale state.
      */
     public void setGenerated(boolean gen);
     public boolean isGenerated();
     public void setStale(boolean s);
     public boolean isStale();
 }
