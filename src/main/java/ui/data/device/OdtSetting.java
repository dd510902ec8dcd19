/*
 * Maps the ids that pkg reports for each ODT RTT setting onto enum constants, and converts by id
 * or by name through that layer.
 */
package ui.data.device;

public enum OdtSetting
{
   /**
    * Each id is fetched from pkg when the enum class initialises.
    */
   RTT_40    ( pkg.get_PackageTypes_ODT_RTT_40() ),
   RTT_48    ( pkg.get_PackageTypes_ODT_RTT_48() ),
   RTT_60    ( pkg.get_PackageTypes_ODT_RTT_60() ),
   RTT_120   ( pkg.get_PackageTypes_ODT_RTT_120() ),
   RTT_240   ( pkg.get_PackageTypes_ODT_RTT_240() ),
   RTT_NONE  ( pkg.get_PackageTypes_ODT_RTT_NONE() );


   public int m_id;


   OdtSetting (int pId) {
      m_id = pId;
   }


   /**
    * Linear scan over values(); an id that no constant carries gives null.
    */
   public static OdtSetting fromId (int pId) {
      OdtSetting[] settings = OdtSetting.values();

      for (int i = 0; i < settings.length; i++ ) {
         OdtSetting setting = settings[i];

         if (setting.m_id == pId) {
            return setting;
	    }
      }

      return null;
   }


   public String getName () {
      return pkg.PackageTypes_getOdtTypeAsStr(m_id);
   }


   /**
    * The pkg lookup result is wrapped in an OptionalOdt, which yields null when it holds no value.
    */
   public static OdtSetting fromName (String pName) {
      OptionalOdt opt = new OptionalOdt(pkg.PackageTypes_getOdtType(pName));

      return opt.getOdt();
   }
}
