/*
 * Contract for a table of power type ids and report row and table ids, plus predicates that
 * classify an id. Type ids are plain ints, so an id from one getter can be passed to any
 * predicate, such as isGtType or getParentTypeId. PowerTypeRegistry implements it, taking the type
 * ids from PowerCategory and the report ids from the native layer.
 */
package ui.data.power;

import java.awt.Color;

public interface PowerBreakdown {

     public int getClockTypeId();
     public int getLogicTypeId();
     public int getBramTypeId();
     public int getDspTypeId();
     public int getTransceiverTypeId();
     public int getIoTypeId();
     public int getSignalTypeId();
     public int getSignalDataTypeId();
     public int getMmcmTypeId();
     public int getPllTypeId();     
     public int getClkMgrTypeId();
     public int getPs8TypeId();
     public int getStaticTypeId();
     public int getHardIpTypeId();
     /**
      * PowerTypeRegistry builds a new array on each call to the type-id array getters, so a caller
      * may change the result.
      */
     public int[] getQuiescentTypeIds();
     public int getQuiescentPlTypeId();
     public int getQuiescentHbmTypeId();
     public int getQuiescentPsTypeId();
    public int getHbmTypeId();
     public int getQuiescentTypeId();
     public int getMaxTypeId();
     public int[] getOtherTypeIds();
     public int[] getPsTypeIds();
     public boolean isPsPartType(int id);
     public boolean isPsType(int id);
     /**
      * PowerTypeRegistry returns the TOTAL category's id here and uses it as the exclusive upper
      * bound when it scans type ids.
      */
     public int getTotalTypeCount();
    public int[] getGtTypeIds();
    public boolean isValid(int id);
    public int[] getHardIpBlockTypeIds();
    
    public boolean isReportable(int id);
    public Color getColor(int id);
    
    public boolean isSignalLikeType(int id);
    /**
     * PowerTypeRegistry returns -1 when the id has no parent.
     */
    public int getParentTypeId(int id);
    public boolean isHardIpBlockType(int id);
    public boolean isGtType(int id);
    public boolean isGtPcieType(int id);
    public boolean isPcieIpType(int id);

    public int[] getGtPcieTypeIds();

    // Summary rows and the property tables of the report
    public int getSummaryIndex();
    /**
     * Like getSummaryIndex, these ids take no argument, and PowerTypeRegistry fetches each one
     * from the native layer on every call.
     */
    public int getInstanceIndex();
    public int getDoubleIndex();
    public int getStringIndex();
    public int getCategoryGroupId();
    public int getIoGroupId();
    public int getSubCategoryGroupId();
    public int getResourceTableId();
    public int getPhysicalTableId();
    public int getDeviceRowId();
    public int getApxRowId();
    public int getUserSuppliedRowId();
    public int getUnspecifiedRowId();
    public int getResourceGroupId();
    public int getAliasRowId();
    public int getAliasTargetRowId();
    public int getFirstMergedRowId();
    public int getSecondMergedRowId();
    public int getMergedParentRowId();
    public int[] getCategoryRowIds();
    public int[] getIoRowIds();
    public int[] getSubCategoryRowIds();
    public int[] getResourceRowIds();
    public int[] getClockRowIds();
    public boolean isEmpty(int id);
    public boolean isClockCategory(int id);
    public boolean isHidden(int id);
    public boolean isExcludedRow(int id);
    public boolean isShownWhenNonZero(int id);
    public boolean isCollapsed(int id);
}
