/*
 * Holds one row of an AXI stream interface table: its name, enabled flag, category, data width in
 * bytes, group, usage and an optional bus interface. The constructor takes its settings from a
 * source port when one is given. Otherwise it reads CATEGORY (only when readCategory is set) and
 * TDATA_NUM_BYTES from the bus interface, then fills in fallback values. The fields are public, so
 * the table model and panels read and change them directly.
 */
package ui.data.coregen.axi.table;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.utils.Strings;

public class InterfacePort {
   public String m_name;
   public String category;
   public String numBytes;
   public String group;
   public String usage;
   public boolean enabled;
   public BusInterface model;

   public InterfacePort(String name, boolean enabled, String category, String numBytes, String group, String usage, BusInterface model, InterfacePort source) {
      this(name, enabled, category, numBytes, group, usage, model, source, true);
   }

   /**
    * With readCategory false, the category argument is kept unless it is not valid, in which case
    * it falls back to "PL".
    */
   public InterfacePort(String name, boolean enabled, String category, String numBytes, String group, String usage, BusInterface model, InterfacePort source, boolean readCategory) {
      this.m_name = name;
      this.enabled = enabled;
      this.category = category;
      this.numBytes = numBytes;
      this.group = group;
      this.usage = usage;
      this.model = model;
      // Settings come from an existing port if given, otherwise from the bus interface with defaults
      if(source != null) {
         this.category = source.category;
         this.numBytes = source.numBytes;
         this.group = source.group;
         this.usage = source.usage;
      } else {
         this.loadFromModel(readCategory);
         if(!Strings.isValid(this.group)) {
            this.group = group;
         }

         if(!Strings.isValid(this.category)) {
            // For example, with readCategory true, no CATEGORY parameter on the model and an empty
            // category argument, the port ends up with "PL".
            this.category = "PL";
         }

         if(!Strings.isValid(this.usage)) {
            this.usage = "No";
         }
      }

   }

   /**
    * Overwrites a field only when both the model and that parameter exist, so the constructor
    * arguments survive for anything the bus interface lacks.
    */
   void loadFromModel(boolean readCategory) {
      if(this.model != null) {
         BusParameter parameter;
         if(readCategory) {
            parameter = this.model.getBusParameter("CATEGORY");
            if(parameter != null) {
               this.category = parameter.getValue();
            }
         }

         parameter = this.model.getBusParameter("TDATA_NUM_BYTES");
         if(parameter != null) {
            this.numBytes = parameter.getValue();
         }
      }

   }

   public String getName() {
      return this.m_name;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public String getCategory() {
      return this.category;
   }

   public String getNumBytes() {
      return this.numBytes;
   }
}
