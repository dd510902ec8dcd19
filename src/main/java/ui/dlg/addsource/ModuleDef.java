/*
 * Holds one module's name, architecture name, language type and port rows, and renders them as a
 * VHDL or Verilog source file. The type string decides every branch: m_type equal to
 * DefineModuleDialog.VHDL gives the VHDL library clause, dash-comment header and entity with
 * architecture, and any other value gives a timescale line, slash-comment header and module
 * declaration. generateSource joins these pieces in a fixed order, and both body generators skip
 * port rows whose name is empty.
 */
package ui.dlg.addsource;

class ModuleDef {
   /**
    * Port rows; columns 0 to 4 hold name, direction, bus flag, MSB and LSB, the order that dump
    * and both generators read.
    */
   public PortTableModel portModel;
   public String m_name;
   public String archName;
   public String m_type;
   public boolean nameEdited;
   public boolean archEdited;
   /** Set once the user has shown this module's definition. */
   public boolean visited;
   /** Set once one of the module's ports was edited. */
   public boolean changed;

   final DefineModuleDialog dialog;

   /**
    * Construct an empty ModuleDef of the indicated type
    *
    * @param type - type of module to be defined
    */
   public ModuleDef(DefineModuleDialog dialog, String type) {
      this.dialog = dialog;
      m_type = type;
      nameEdited = false;
      archEdited = false;
      m_name = "";
      archName = "Behavioral";
      // The port table's constructor calls getDirections, which reads m_type and dialog, so both
      // must be set before this line.
      portModel = new PortTableModel(dialog, this);
      // Starts with one blank row; PortTableModel.getColumnClass reads row 0, and blank-named rows
      // are skipped when source is generated.
      portModel.add("");
   }

   public String[] getDirections() {
      // VHDL modules get the short direction names and any other type the full ones; the choice is
      // fixed into the port table when it is built.
      return m_type.equals(DefineModuleDialog.VHDL) ? dialog.shortDirectionNames
            : dialog.directionNames;
   }

   /**
    * Checks consistency of all entries in the module description.
    *
    * @return true if the Module definition is internally consistent and valid.
    */
   public boolean isValid() {
      // Returns false after showing a message for the first port name that fails the
      // English-language check, otherwise the model's name and range flags.
      return portModel.validate();
   }

   /**
    * Debugging routine that outputs the entire module definition to stdout.
    */
   public void dump() {
      String s = "Name: " + m_name + "\n";
      s = s + "Arch: " + archName + "\n";
      s = s + "Type: " + m_type + "\n";
      StringBuilder sb = new StringBuilder(s);
      int n = portModel.getRowCount();
      for (int i = 0; i < n; i++) {
         sb.append("name:" + portModel.getValueAt(i, 0) + "  ");
         sb.append("dir:" + portModel.getValueAt(i, 1) + "  ");
         sb.append("bus:" + portModel.getValueAt(i, 2) + "  ");
         sb.append("msb:" + portModel.getValueAt(i, 3) + "  ");
         sb.append("lsb:" + portModel.getValueAt(i, 4) + "\n");
      }
      System.out.print(sb.toString());
   }

   /**
    * Assemble complete source file.
    *
    * @return entire vhdl or verilog file resulting from UI
    */
   public String generateSource() {
      // Order: timescale line (Verilog only), header comment block, library clause (VHDL only),
      // then the entity or module body.
      String source = timescaleHeader() + getHeader();
      source = source + vhdlLibraries();
      source = source + generateBody();
      return source;
   }

   private String timescaleHeader() {
      String s = "";
      if (!m_type.equals(DefineModuleDialog.VHDL)) {
         s = "`timescale 1ns / 1ps\n";
      }
      return (s);
   }

   final String generateBody() {
      return (m_type.equals(DefineModuleDialog.VHDL)) ? generateVhdlEntity()
            : generateVerilogBody();
   }

   private String generateVerilogBody() {
      StringBuilder sb = new StringBuilder();
      sb.append("module " + m_name + "(\n");
      int n = portModel.getRowCount();
      // Becomes true once a port is written, so a comma and newline go before every later port and
      // none follows the last one.
      boolean first = false;
      for (int i = 0; i < n; i++) {
         String narg = (String) portModel.getValueAt(i, 0);
         if (narg.isEmpty()) {
            continue;
         }
         if (first) {
            sb.append(",\n");
         } else {
            first = true;
         }
         sb.append("    " + portModel.getValueAt(i, 1) + " ");
         // Column 2 holds a Boolean; a bus with MSB 7 and LSB 0 is written as "[7:0] " before the
         // port name.
         boolean isBus = (Boolean) portModel.getValueAt(i, 2);
         if (isBus) {
            sb.append("[" + portModel.getValueAt(i, 3) + ":"
                  + portModel.getValueAt(i, 4) + "] ");
         }
         sb.append(portModel.getValueAt(i, 0));
      }
      // The closing parenthesis is written even with no named ports, giving an empty port list.
      sb.append("\n    );\n" + "endmodule\n");

      return (sb.toString());
   }

   private String generateVhdlEntity() {
      StringBuilder sb1 = new StringBuilder();

      // generate entity
      String sn = "entity " + m_name + " is\n";
      String s1 = "    Port ( ";
      String s2 = "";
      String sIndent2 = "";
      int n = portModel.getRowCount();
      // c marks that a port was written; after the first port, entries get a semicolon separator
      // and an 11-space indent matching the width of "    Port ( ".
      int c = 0;
      int portCountChecked = 0;
      for (int i = 0; i < n; i++) {
         String narg = (String) portModel.getValueAt(i, 0);
         if (narg.isEmpty()) {
            continue;
         }
         portCountChecked++;
         if (c == 0) {
            c = 1;
         } else {
            s1 += ";\n";
            sIndent2 = "           "; // make this equal to length of indent1
         }
         String narg1 = sIndent2 + portModel.getValueAt(i, 0) + " : ";
         s1 += narg1;
         // Column 1's direction text is used as is, followed by STD_LOGIC, which a bus extends to
         // STD_LOGIC_VECTOR.
         s2 = (portModel.getValueAt(i, 1)) + " STD_LOGIC";
         s1 += s2;

         boolean isBus = (Boolean) portModel.getValueAt(i, 2);
         if (isBus) {
            String s3 = "_VECTOR ";
            s1 += s3;
            int msb = (Integer) portModel.getValueAt(i, 3);
            int lsb = (Integer) portModel.getValueAt(i, 4);
            // Range direction follows the bounds: MSB 7, LSB 0 gives "(7 downto 0)", MSB 0, LSB 7
            // gives "(0 to 7)", and equal bounds use downto.
            String s4 = "(" + msb + ((msb < lsb) ? " to " : " downto ") + lsb + ")";
            s1 += s4;
         }
      }
      s1 += ");\n";
      // With no named ports the whole port clause, including "    Port ( ", is replaced by a
      // commented-out empty one.
      if (portCountChecked <= 0) {
         s1 = "--  Port ( );\n";
      }

      sb1.append(sn + s1 + "end " + m_name + ";\n\n");

      // generate architecture
      sb1.append("architecture " + archName + " of " + m_name + " is\n\n");
      sb1.append("begin\n\n\n");
      sb1.append("end " + archName + ";\n");

      return (sb1.toString());
   }

   private String vhdlLibraries() {
      String src = "";
      // Only VHDL sources get the IEEE library clause and the commented-out optional libraries.
      if (m_type.equals(DefineModuleDialog.VHDL)) {
         src = "library IEEE;\n" + "use IEEE.STD_LOGIC_1164.ALL;\n";
         src += "\n";
         src += "-- Uncomment the following library declaration if using\n";
         src += "-- arithmetic functions with Signed or Unsigned values\n";
         src += "--use IEEE.NUMERIC_STD.ALL;\n";
         src += "\n";
         src += "-- Uncomment the following library declaration if instantiating\n";
         src += "-- any Xilinx leaf cells in this code.\n";
         src += "--library UNISIM;\n";
         src += "--use UNISIM.VComponents.all;\n";
         src += "\n";
      }
      return (src);
   }

   private String getHeader() {
      return (m_type.equals(DefineModuleDialog.VHDL)) ? vhdlHeader() : verilogHeader();
   }

   private String verilogHeader() {
      String s = "//////////////////////////////////////////////////////////////////////////////////\n"
            + "// Company: \n";
      s += "// Engineer: \n";
      s += "// \n";
      // Both headers stamp the date from DefineModuleDialog.currentTimestamp each time source is
      // generated.
      s += "// Create Date: " + DefineModuleDialog.currentTimestamp() + "\n";
      s += "// Design Name: \n";
      s += "// Module Name: " + m_name + "\n";
      s += "// Project Name: \n";
      s += "// Target Devices: \n";
      s += "// Tool Versions: \n";
      s += "// Description: \n";
      s += "// \n";
      s += "// Dependencies: \n";
      s += "// \n";
      s += "// Revision:\n";
      s += "// Revision 0.01 - File Created\n";
      s += "// Additional Comments:\n";
      s += "// \n";
      s += "//////////////////////////////////////////////////////////////////////////////////\n";
      s += "\n";
      s += "\n";
      return (s);

   }

   private String vhdlHeader() {

      String s = "----------------------------------------------------------------------------------\n"
            + "-- Company: \n";
      s += "-- Engineer: \n";
      s += "-- \n";
      s += "-- Create Date: " + DefineModuleDialog.currentTimestamp() + "\n";
      s += "-- Design Name: \n";
      // Unlike the Verilog header, the VHDL module line also names the architecture.
      s += "-- Module Name: " + m_name + " - " + archName + "\n";
      s += "-- Project Name: \n";
      s += "-- Target Devices: \n";
      s += "-- Tool Versions: \n";
      s += "-- Description: \n";
      s += "-- \n";
      s += "-- Dependencies: \n";
      s += "-- \n";
      s += "-- Revision:\n";
      s += "-- Revision 0.01 - File Created\n";
      s += "-- Additional Comments:\n";
      s += "-- \n";
      s += "----------------------------------------------------------------------------------\n";
      s += "\n";
      s += "\n";
      return (s);
   }

}
