package ui.dlg.connectprobes;

import com.google.common.base.Predicate;

import ui.data.chipscope.DebugChannel;

/**
 * {@link Predicate} that checks whether a debug channel has a net assigned in the
 * probe tree table model.
 */
class ProbeAssignedPredicate implements Predicate 
{
  /**
   * Creates a net assigned predicate, which checks if a debug channel has a net assigned.
   * @param tableModel the probe table model. 
   */
  ProbeAssignedPredicate(ProbeTableModel tableModel)
  {
     this.tableModel = tableModel; 
  }
  
  /**
   * Returns true if the channel has a net assigned, false otherwise.
   * @param channel a debug channel.
   * @return true if the channel has a net assigned, false otherwise.
   */
  public boolean hasNet(DebugChannel channel) 
  {
      // Checks the net assigned in the table, not the netlist connection. The channel's row must
      // exist, following findRow's path rules.
      return tableModel.findRow(channel).getProbe() != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean apply(Object input) 
  {
     // The input must be a DebugChannel.
     return hasNet((DebugChannel) input);
  }

  /** parent model */
  final ProbeTableModel tableModel;
}
