package ui.dlg.connectprobes;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ui.utils.swing.SwingUtils;

/**
 * Label to display how many probes have been changed, (assigned to a net or unassigned)
 */
class ProbesChangedLabel extends JLabel
{
   /**
    * Create a probes label.
    * @param dialog parent dialog
    */
   public ProbesChangedLabel(ConnectProbesDialog dialog)
   {
      this.dialog = dialog;
      setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));
      setVerticalAlignment(SwingConstants.CENTER);
      setHorizontalAlignment(SwingConstants.LEADING);
      update();
   }

   /**
    * Updates count of probes that have been reassigned.
    */
   public void update()
   {
      // probeTable can still be null, for example when update runs from the constructor; the count
      // then shows 0. Only probes with a net assigned in the table are counted.
      setText("Probes changed: " + (dialog.probeTable != null? dialog.probeTable.getProbeMap().size() : 0));
      // Re-layout so a longer number is not clipped.
      revalidate();
   }
   
   final ConnectProbesDialog dialog;
}
