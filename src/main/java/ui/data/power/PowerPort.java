/*
 * Defines four power-analysis port toggles, each pairing a numeric id with a display label, a
 * command name and a replaceable UI resource. All constants share one value range, 0 to 100 with
 * scale 1 and offset 0, and the default "0.5". Both fromId and size treat MAX as the last id and
 * as the fallback.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum PowerPort implements ParameterItem, ResourceHolder
{
   BRAM (1,"BRAM Port Enable","bram_enable",PAResourceKey2.PowerApi_BRAM_PORT_ENABLE),
   BRAMWRITE(2,"BRAM Write Enable","bram_wr_enable",PAResourceKey2.PowerApi_BRAM_WRITE_ENABLE),
   BIDI (3,"Bidi Output Port Enable","io_bidir_enable",PAResourceKey2.PowerApi_BIDI_OUTPUT_PORT_ENABLE),
   MAX(4,"Max","max",PAResourceKey2.PowerApi_MAX);
   
   private int m_id;
   private String m_name;
   private String m_comamndName;
   private HResource m_resource;
   
   
   PowerPort(int id,String name,String comamndName,final HResource resource)
   {
     m_id=id;
     m_resource = resource;
     m_name=name;
     m_comamndName=comamndName;
   }
   
   @Override
   public int getID () {
      return m_id;
   }
   
   public float getMinValue () {
      return 0;
   }

   public float getScale () {
      return 1;
   }

   public float getOffset () {
      return 0;
   }
    
   public float getMaxValue() {
      return 100;
   }
   public boolean invert(boolean x) {
      return !x;
   }
   public  String getDisplayName(){
     return m_name;
   }
   
   public  String getCommandName(){
     return m_comamndName;
   }
   /**
    * Returns the default value as a string.
    */
   public  String getDefault() {
      return "0.5";
   }
   
   @Override
   public HResource getResource() {
      return m_resource;
   }
   
   @Override
   public void setResource(HResource rs) {  
      m_resource=rs;
   }
   
   /**
    * Returns 4, the id of MAX, so the count includes MAX alongside the three port toggles.
    */
   public static int size() {
      return PowerPort.MAX.m_id;
   }

/**
 * Scans values() in order. An unknown id such as 0 or 9 returns MAX, so this never returns null.
 */
public static PowerPort fromId(int id)
{
   PowerPort[] AllIds=values();
   for (PowerPort m : AllIds) {
      if (m.m_id==id) {
         return m;
      }
   }
   return MAX;
}
}
