/*
 * Groups package pin types into named feature categories and answers, per floorplan, which
 * categories apply and which functions of a pin belong to a category. forDevice picks the category
 * list from the floorplan's architecture and part info. isUsedIn, getPinsOf and getPinLabel then
 * test pin functions against the category's pin type list. Architectures without multi-function
 * pins take a separate legacy path, where only CLOCK and VOLTAGE get a label, read from the pin's
 * own clock or voltage string. Each constant also holds a resource that setResource can replace,
 * and since enum constants are single instances the change is seen by every user.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;

public enum DeviceFeature implements ResourceHolder {
   USER_IO		("User I/O", PinType.USER_IO, 		  RdiResource.MultiFunctionPackagePinCategory_USER_IO),
   /**
    * CLOCK matches any of these five pin types, so a pin function of any one of them counts for
    * this category.
    */
   CLOCK        ("Clock",    Arrays.asList(PinType.GCLK,
                                           PinType.CLOCK,
                                           PinType.BYTE_CLOCK,
                                           PinType.MRCC,
                                           PinType.SRCC),
                                                          RdiResource.MultiFunctionPackagePinCategory_CLOCK),
   VOLTAGE      ("Voltage",  PinType.VOLTAGE, 	          RdiResource.MultiFunctionPackagePinCategory_VOLTAGE),
   /**
    * CONFIG matches both JTAG and CONFIG pin types, but getPinsOf checks only CONFIG-typed
    * functions against the active configuration modes, so JTAG functions pass unchecked.
    */
   CONFIG       ("Config",   Arrays.asList(PinType.JTAG,
                                           PinType.CONFIG),
                                                          RdiResource.MultiFunctionPackagePinCategory_CONFIG),
   SYS_MON	    ("System Monitor", PinType.SYS_MON, 	  RdiResource.MultiFunctionPackagePinCategory_SYSTEM_MONITOR),

   XADC			("XADC",	 PinType.XADC, 		      RdiResource.MultiFunctionPackagePinCategory_XADC),
   ADC			("ADC", 	 PinType.ADC, 		      RdiResource.MultiFunctionPackagePinCategory_ADC),
   DAC			("DAC", 	 PinType.DAC, 		      RdiResource.MultiFunctionPackagePinCategory_DAC),
   GIGABIT_IO	("Gigabit I/O", PinType.GIGABIT_IO, 	  RdiResource.MultiFunctionPackagePinCategory_GIGABIT_IO),

   MCB			("MCB", PinType.MCB, 	              RdiResource.MultiFunctionPackagePinCategory_MCB),
   PCI			("PCI", PinType.PCI, 	              RdiResource.MultiFunctionPackagePinCategory_PCI);


   private String    m_name;
   private HResource m_resource;
   /**
    * Copied from the constructor argument into a new ArrayList; contains on this list decides
    * category membership in isUsedIn and getPinsOf.
    */
   private List      m_pinTypes;


   public static List forDevice (Floorplan fp) {
      Arch arch = fp.getDeviceInfo().getArch();

      // Architectures without multi-function pins only ever get the two legacy categories.
      if (! PackagePin.supportsMultiFunctionPins(arch)) {
         return Arrays.asList(CLOCK, VOLTAGE);
      }

      // The first matching branch wins, so a part that reports is8orNewer or isZynq and also
      // is7series gets SYS_MON, not XADC. Every list here comes from Arrays.asList and is fixed
      // size; the unhandled case logs through yak and returns the immutable empty list.
      if (fp.getDeviceModel().getPartInfo().is8orNewer()
       || fp.getDeviceModel().getPartInfo().isZynq()) {
         return Arrays.asList(CLOCK, VOLTAGE, CONFIG, SYS_MON, ADC, DAC, GIGABIT_IO);
      }

      else if (fp.getDeviceModel().getPartInfo().is7series()) {
	 return Arrays.asList(CLOCK, VOLTAGE, CONFIG, XADC, ADC, DAC, GIGABIT_IO);
      }
      else if (arch.isV6()) {
	      return Arrays.asList(CLOCK, VOLTAGE, CONFIG, SYS_MON, GIGABIT_IO);
      }
      else if (arch.isS6()) {
	      return Arrays.asList(CLOCK, VOLTAGE, CONFIG, SYS_MON, GIGABIT_IO, MCB, PCI);
      }
      else {
         HSystem.yak("MultiFunctionPackagePinCategory: unhandled part!");

         return Collections.EMPTY_LIST;
      }
   }


   /**
    * Wraps the single pin type in a one-element list and delegates to the list constructor.
    */
   DeviceFeature (String pName, PinType tpe, HResource pRes) {
      this(pName, Arrays.asList(tpe), pRes);
   }


   DeviceFeature (String pName, List types, HResource pRes) {
      m_name     = pName;
      m_resource = pRes;
      m_pinTypes = new ArrayList(types);
   }



   public String getName () {
      return m_name;
   }

   /**
    * Scans every pin of the package and every function of each pin, returning true at the first
    * function whose type is in this category; a null package, or one with no matching function,
    * gives false.
    */
   public boolean isUsedIn (DevicePackage pkg) {
      if (pkg == null) {
         return false;
      }

      Iterator piIt = pkg.getPinIterator().iterator();

      while (piIt.hasNext()) {
         PackagePin          pkgPin = (PackagePin)piIt.next();
         Iterator            pfIt = pkgPin.createPinFuncIterator().iterator();

         while (pfIt.hasNext()) {
            PinType tpe = ((PinFunction) pfIt.next()).getPinType();

            if (m_pinTypes.contains(tpe)) {
               return true;
            }
         }
      }

      return false;
   }



   @Override
   public void setResource (HResource pRes) {
      m_resource = pRes;
   }

   @Override
   public HResource getResource () {
      return m_resource;
   }

   /**
    * Returns this category's text for one pin, or null when Strings.isValid rejects the text that
    * was built.
    */
   public String getPinLabel (PackagePin pkgPin, Floorplan fp) {
      // Legacy devices: only the clock and voltage features have a label.
      if (! PackagePin.supportsMultiFunctionPins(fp.getDeviceInfo().getArch())) {
         String label = getSignalName(pkgPin, fp);

         return Strings.isValid(label) ? label : null;
      }

      // alternate functions
      String sep = null;
      // Joins the names from getPinsOf with bare commas, so functions named A and B give "A,B".
      // sep starts null so the first name gets no leading comma; after that it only acts as a
      // flag.
      StringBuilder sb = new StringBuilder();

      Iterator it = getPinsOf(pkgPin, fp).iterator();

      while(it.hasNext()) {
         PinFunction pinFunc = (PinFunction) it.next();

         if (sep == null) {
            // do nothing
            sep = ""; // don't do it again
         }

         else {
            sb.append(",");
         }


         sb.append( pinFunc.getName());
      }

      String label = sb.toString();
      return Strings.isValid(label) ? label : null;
   }


   /**
    * Returns this category's functions on the pin in the pin's own iteration order; the legacy
    * path returns an immutable empty list.
    */
   public List getPinsOf (PackagePin pkgPin, Floorplan fp) {
      if (! PackagePin.supportsMultiFunctionPins(fp.getDeviceInfo().getArch())) {
         return Collections.emptyList();
      }

      List pkgPinFuncs = new ArrayList();

      List configPinFuncs = null;

      Iterator it = pkgPin.createPinFuncIterator().iterator();

      while (it.hasNext()) {
         PinFunction pinFunc = (PinFunction) it.next();

         PinType pinType = pinFunc.getPinType();

         // Functions of other categories are dropped first, so the configuration mode lookup below
         // runs only for CONFIG-typed functions.
         if (!m_pinTypes.contains(pinType)) {
            continue;
         }

         else if (pinType == PinType.CONFIG) {
            // check if the pinFunc is used in any of the configuration mode.

            if (configPinFuncs == null) {
               // Built at most once per call, on the first CONFIG function: for each active
               // configuration mode it collects the function that mode uses on this pin, skipping
               // modes that use none. Later CONFIG functions on the same pin reuse this list.
               configPinFuncs = new ArrayList(); // lazy create
               Iterator fpConfigModeIt = fp.getActiveConfigModes().iterator();

               while (fpConfigModeIt.hasNext()) {
                  ConfigMode fpConfigMode = (ConfigMode) fpConfigModeIt.next();

                  PinFunction configPinFunc = fpConfigMode.findUsedPinFunc(pkgPin);

                  if (configPinFunc == null) {
                     // This one is not used in this fpConfigMode; continue with the next ones.
                     continue;
                  }

                  configPinFuncs.add(configPinFunc);
               }
            }

            // Kept only if some active mode uses it; with no active modes the list stays empty and
            // every CONFIG function is dropped. The test relies on PinFunction.equals.
            if (! configPinFuncs.contains(pinFunc)) {
               continue;
            }
         }

         pkgPinFuncs.add(pinFunc);
      }

      return pkgPinFuncs;
   }


   /**
    * Legacy label source: CLOCK and VOLTAGE read the pin's own strings and every other category
    * gives null, so getPinLabel returns null for them.
    */
   private String getSignalName (PackagePin pkgPin, Floorplan fp) {
      if (this == CLOCK) {
         return pkgPin.getClkString();
      }
      if (this == VOLTAGE) {
         return pkgPin.getVString();
      }

      return null;
   }
}
