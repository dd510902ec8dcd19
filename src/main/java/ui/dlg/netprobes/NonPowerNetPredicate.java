/*
 * Predicate used by RouteDesignDialog to keep nets whose signal type is neither POWER nor GROUND.
 * It is the exact complement of PowerNetPredicate, so each selected Net falls into exactly one of
 * the dialog's two lists.
 */
package ui.dlg.netprobes;

import com.google.common.base.Predicate;

import ui.data.ahier.SignalType;
import ui.data.netlist.Net;

class NonPowerNetPredicate implements Predicate
  {
    final RouteDesignDialog dialog;
    
    NonPowerNetPredicate(RouteDesignDialog dialog)
    {
      this.dialog = dialog;
    }
    
    public boolean isNotPowerOrGround(Net net) 
    {
      SignalType signalType = net.getSigType();
      
      return signalType != SignalType.POWER &&
             signalType != SignalType.GROUND;
    }

    @Override
    public boolean apply(Object input)
    {
      // Casts the input to Net, so any non-Net input throws ClassCastException.
      return isNotPowerOrGround((Net)input);
    }
  }
