/*
 * Holds a platform identity as vendor, library, name and version, set either directly or by
 * parsing a string. Only the name is exposed through the selectable naming methods, and the
 * description is always empty.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.utils.Strings;

public class Platform implements Selectable
{
   private String vendor;
   private String library;
   private String m_name;
   private String m_version;

   public Platform(String s)
   {
      parse(s);
   }

   public Platform(String v, String l, String n, String ver)
   {
      m_name = n;
      library = l;
      vendor = v;
      m_version = ver;
   }

   /**
    * If s contains a colon, it is split on ":" and the fields are set only when there are exactly
    * four tokens; "v:l:p:1.0" gives vendor v, library l, name p and version 1.0. Any other token
    * count leaves every field as it was, which is null after the string constructor. Without a
    * colon, the whole string becomes the name and the other fields become empty.
    */
   public void parse(String s)
   {
      if (s.contains(":"))
      {
         ArrayList tokens = Strings.tokenizeString(s, ":", true);

         if (tokens.size() == 4)
         {
            vendor = (String) tokens.get(0);
            library = (String) tokens.get(1);
            m_name = (String) tokens.get(2);
            m_version = (String) tokens.get(3);
         }
      } else
      {
         m_name = s;
         this.library = "";
         this.vendor = "";
         this.m_version = "";
      }
   }

   public String getLibrary()
   {
      return library;
   }

   public String getVendor()
   {
      return vendor;
   }

   public String getVersion()
   {
      return m_version;
   }

   @Override
   public String formatName(Object context)
   {
      return m_name;
   }

   @Override
   public ResourceItem getKind()
   {
      return RsbObjectType.RSB_DSA_PLATFORM;
   }

   @Override
   public String getTypeName()
   {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean createIfRequired)
   {
      return "";
   }

   @Override
   public String getName()
   {
      return m_name;
   }
}
