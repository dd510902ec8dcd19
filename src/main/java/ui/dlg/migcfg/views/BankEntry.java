package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

/**
 * Wraps one native bank. Nothing is cached, so getters see changes made through
 * setSelectedValueOnByte.
 */
public class BankEntry extends NativeObject {
   public BankEntry(long adaptee_) {
       super(adaptee_);
   }

   
    /**
     * Get the name of the Bank.
     * 
     * @return the name of the bank
     */
  public String getBankNumber() {
      return mig7data.BankInfo_getBankNumber(m_cPtr);
   }
    
    /**
     * Get the Selected Value.
     * 
     * @param byteNum the byte to select
     * @return the Selected value for that byte
     */
  public String getSelectedValueOnByte(int byteNum) {
      return mig7data.BankInfo_getSelectedValueOnByte(m_cPtr, byteNum);
   }
    
    /**
     * Set the selected Value.
     * 
     * @param num the value of the bank to be selected
     * @param byteNum the byte to select
     */
  public void setSelectedValueOnByte(String num, int byteNum) {
      mig7data.BankInfo_setSelectedValueOnByte(m_cPtr, num, byteNum);
   }
    
  /**
   * These three return the groupings as text, exactly as the native bank reports them.
   */
  public String getIOGroup() {
      return mig7data.BankInfo_getIOGroup(m_cPtr);
  }
    
  public String getVCCAUXRegion() {
      return mig7data.BankInfo_getVCCAUXRegion(m_cPtr);
  }

  /**
   * The kind of the bank, as the native bank reports it.
   */
  public String getBankType() {
      return mig7data.BankInfo_getBankType(m_cPtr);
  }

  public String getSLRGroup() {
      return mig7data.BankInfo_getSLRGroup(m_cPtr);
  }
    
    /**
     * Check if the Bank is available for Memory IO.
     * 
     * @return true if available
     */
  public boolean isAvailable() {
      // The native call is isBankAvailable, while isSelected below calls isSelected.
      return mig7data.BankInfo_isBankAvailable(m_cPtr);
  }
  
  
    
    /**
     * Check if the Bank is selected for Memory IO.
     * 
     * @return true if selected
     */
  public boolean isSelected() {
      return mig7data.BankInfo_isSelected(m_cPtr);
  }
  
    /**
     * get the tooltip text for this bank.
     * 
     * @return tooltip text
     */
  public String getTooltipText() {
      return mig7data.BankInfo_getToolTip(m_cPtr);
  }
  
  
  
}
