/*
 * Wraps a native AXI parameter object and forwards each call through mig7data with the held
 * pointer. getConfigParams makes a new native vector, has the native side fill it, and copies the
 * entries into a Java list of NamedSetting.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class AxiParameters extends NativeObject {
   public AxiParameters(long adaptee_) {
       super(adaptee_);
   }

   public List getConfigParams() {

       long cConfigParamVector_ = mig7data.new_ConfigParamVector();
       mig7data.AxiParameters_getAllConfigParams(m_cPtr, cConfigParamVector_);
       return new ConfigParamVector(cConfigParamVector_, false).toList();
   }
   public void updateValue(java.lang.String key, java.lang.String value) {
       mig7data.AxiParameters_update(m_cPtr,key,value);
   }
   public void updateParameters() {
       mig7data.AxiParameters_updateParameters(m_cPtr);
   }
}
