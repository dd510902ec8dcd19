/*
 * Reads the binary drawing format into an Xgd model. A stream starts with a length-prefixed header
 * record, then repeats a one-byte ElementType number followed by a length-prefixed protobuf
 * record. loadXgdObj decodes one record; loadXgd dispatches top-level records into the top-level
 * macro, and loadXgdNode does the same for nested records until it sees a closing type byte. Input
 * may be a plain file or a zip entry, with plain reading used when the zip cannot be opened. Other
 * helpers extract zip entries, read layer definition files, convert rectangle coordinates and hand
 * header messages to XgdDeviceMessageTimer.
 */
package ui.data.xgd.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.codec.MessageCodec;
import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Circle;
import ui.data.xgd.proto.Dot;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.Extrema;
import ui.data.xgd.proto.XgdHeader;
import ui.data.xgd.proto.HLine;
import ui.data.xgd.proto.ImportRecord;
import ui.data.xgd.proto.ItemRecord;
import ui.data.xgd.proto.Label2;
import ui.data.xgd.proto.LabelGroup;
import ui.data.xgd.proto.GeneralPath2;
import ui.data.xgd.proto.Grid;
import ui.data.xgd.proto.MultiLineData;
import ui.data.xgd.proto.LineRecord;
import ui.data.xgd.proto.LayerDefEntry;
import ui.data.xgd.proto.LayerDefTable;
import ui.data.xgd.proto.LayerRecord;
import ui.data.xgd.proto.Line;
import ui.data.xgd.proto.MacroCall;
import ui.data.xgd.proto.Macro;
import ui.data.xgd.proto.Text;
import ui.data.xgd.proto.Triangle;
import ui.data.xgd.proto.ViewDef;
import ui.data.xgd.proto.Pline;
import ui.data.xgd.proto.Rect;
import ui.data.xgd.proto.Query;
import ui.data.xgd.proto.View2;
import ui.data.xgd.proto.VLine;
import ui.data.xgd.proto.ArcData;
import ui.data.xgd.proto.CallTable;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.calls.MacroCallTable;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.node.view.XgdView;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;

/** 
 * Xgd load utilities
 */
 public class XgdLoadUtils {

   /** read buffer */
   final static private byte[] lengthBuffer4 = new byte[4];
   
   /** read buffer */
   final static private byte[] lengthBuffer2 = new byte[2];

   /** Loads a .Xgd file, reading the given zip entry if there is one. */
   public static boolean loadXgdFile(Xgd xgd, File file, String zipFileEntry) {

     // is a zip entry given?
     if (!Strings.isValid(zipFileEntry)) {
       // A missing or invalid entry name means the file is read directly, with no zip handling at
       // all.
       return loadXgdFile(xgd, file);
       
     } else {
       // its a zip file --	      
       InputStream in = null;
       ZipFile zf = null;
       try {

         try {

           zf = new ZipFile(file);
           ZipEntry zipEntry = null;

           if (zipFileEntry == null) {
             zipEntry = zf.entries().nextElement();
           } else {
             // If the named entry is not found, the first entry of the archive is read instead of
             // failing.
             zipEntry = HFileUtils.getZipEntry(file, zipFileEntry);
             if (zipEntry == null) {
               zipEntry = zf.entries().nextElement();
             }
           }
           
           in = new BufferedInputStream(zf.getInputStream(zipEntry));

         } catch (IOException ioe) {

          // try as a normal binary file	      
           try {

             in = new FileInputStream(file);

           } catch (IOException ioe2) {
             
          // is robot mode?		        
             if (HSystem.isRobotRunningMode()) {
               // In robot mode the run ends through tclExit without any dialog, so nothing blocks
               // waiting for a user.
               HSystem.out("Xgd File '" + file.getName() + "' is missing or corrupt. Exiting Vivado...");
               HSystem.tclExit(-1, true, false, false);
               return false;
             }
		     
             // The exit code is set before the blocking dialog, so it is already recorded when
             // HSystem.exit runs afterwards.
             HSystem.setExitCompletionCode(-1);
             
             String name = null;
             if (Strings.isValid(zipFileEntry)) {
               name = "Xgd File '" + file.getName() + " [Zip Entry: " + zipFileEntry + "]' is missing or corrupt. Exiting Vivado...";
               HSystem.log("ERROR: Xgd File '" + file.getAbsolutePath() + " [Zip Entry: " + zipFileEntry + "]' is missing or corrupt. Exiting Vivado...");
             } else {
               name = "Xgd File '" + file.getName() + "' is missing or corrupt. Exiting Vivado...";
               HSystem.log("ERROR: Xgd File '" + file.getAbsolutePath() + "' is missing or corrupt. Exiting Vivado...");
             }

             MessageDialogs.showMessage(null, name, "Xgd Error", JOptionPane.ERROR_MESSAGE);
		     
             // kill any currently running threads
             HSwingWorker.killAllThreads();
		     
             HSystem.exit(-1, false);
             return false;
           }
         }
        
         // loadXgd closes the stream itself; the finally block below only has to close the
         // ZipFile.
         loadXgd(xgd, in);
         return true;

       } finally {
       
         // close the stream
         if (zf != null) {
           try {
             zf.close();
           } catch(Exception ex) {
             // do nothing
           }
         }
       }
     }
   }

   /** Loads a .Xgd file.
    *   @param xgd the xgd to load into
    *   @param file the file
    *   @return true if the file was loaded */
   public static boolean loadXgdFile(Xgd xgd, File file) {
     // read it
     InputStream in = null;
     // loadXgd declares no IOException, so the catch below only sees failures to open the file.
     try {
       in = new FileInputStream(file);
       loadXgd(xgd, in);
       
     } catch (IOException ioe) {

         // is robot mode?
         if (HSystem.isRobotRunningMode()) {
           HSystem.out("Xgd File '" + file.getName() + "' is missing. Exiting Vivado...");
           HSystem.tclExit(-1, true, false, false);
           return false;
         }

         HSystem.setExitCompletionCode(-1);
         // Unlike the zip overload, the dialog and exit are deferred to the Swing event thread, so
         // this method returns false before the dialog appears.
         SwingUtilities.invokeLater(() -> {
           MessageDialogs.showMessage(null, "Xgd File '" + file.getName() + "' is missing. Exiting Vivado...", "Xgd", JOptionPane.ERROR_MESSAGE);
           HSystem.exit(-1, false);
         });

         // kill any currently running threads
         HSwingWorker.killAllThreads();
	     
         return false;
         
     } finally {
       
       // close the stream
       if (in != null) {
         try {
           in.close();
         } catch(Exception ex) {
           // do nothing
         }
       }
     }
     
     return true;
   }

   /** Reads a zip entry of a .Xgd file into a string.
    *   @param xgdFile the file
    *   @param zipEntryFileName the zip entry
    *   @return the contents, or an empty string on failure */
 	public static String readXgdFileToString(File xgdFile, String zipEntryFileName) {
 		
 		// Null arguments give an empty string rather than null, matching the result of a failed
 		// read.
 		if (xgdFile == null || zipEntryFileName == null) {
 			return "";
 		}

 		String xgdString = "";	

         ZipFile zf = null;
         InputStream inStream = null;
         try {
   			zf = new ZipFile(xgdFile);

             ZipEntry zipEntry = HFileUtils.getZipEntry(xgdFile, zipEntryFileName);
   
             // Falls back to the first entry of the archive when the named entry is absent.
             if (zipEntry == null) {
            	 zipEntry = zf.entries().nextElement();
             }

             inStream = zf.getInputStream(zipEntry);
             // ZipEntry.getSize returns -1 when the size is unknown, and that value is passed on
             // unchanged to HFileUtils.
             int size = (int) zipEntry.getSize();
             xgdString = HFileUtils.readInputStreamToString(inStream, size);

         } catch (IOException ioe) {
             // Any I/O failure collapses to an empty string, so callers cannot tell a failure
             // apart from an empty entry.
             return "";
         	
         } finally {
         	
           try {
             if (zf != null) {
               zf.close();
             }
           
             if (inStream != null) {
            	 inStream.close();
             }
           
           } catch(Exception ex) {
             // do nothing
           }
         }
 			
 		return xgdString;
 	}
 	
   /** Reads a zip entry of a .Xgd file into a byte array.
    *   @param xgdFile the file
    *   @param zipEntryFileName the zip entry
    *   @return byte array the bytes of the zip entry */
 	public static byte [] readXgdFileToByteArray(File xgdFile, String zipEntryFileName) {
 		
 		// Unlike readXgdFileToString, this returns null for null arguments and on failure.
 		if (xgdFile == null || zipEntryFileName == null) {
 			return null;
 		}

        byte [] zipEntryBytes = null;

        ZipFile zf = null;
        try {

        	zf = new ZipFile(xgdFile);

            ZipEntry zipEntry = HFileUtils.getZipEntry(xgdFile, zipEntryFileName);

            if (zipEntry == null) {
            	zipEntry = zf.entries().nextElement();
            }
           
            // This entry stream is not closed separately; closing the ZipFile in the finally block
            // also closes streams it returned.
            InputStream in = zf.getInputStream(zipEntry);
            int size = (int) zipEntry.getSize();
           
            // read the input stream into a byte array
            zipEntryBytes = HFileUtils.readInputStreamToByteArray(in, size);

        } catch (IOException ioe) {
    	
           	return null;
 					
        } finally {

          try {
            if (zf != null) {
              zf.close();
            }
          } catch(Exception ex) {
        	  // do nothing
          }
        }

        return zipEntryBytes;
 	}
   /** Reads a zip entry of a .Xgd file and encodes it to a string.
    *   @param xgdFile the file
    *   @param zipEntryFileName the zip entry
    *   @return the bytes of the zip entry encoded to a string*/
 	public static String readXgdFileToEncodedString(File xgdFile, String zipEntryFileName) {
 		
        String zipEntryString = "";	

        // A null byte array from the read leaves the result as the empty string, so failure and an
        // empty entry look the same here.
        byte [] zipEntryBytes = XgdLoadUtils.readXgdFileToByteArray(xgdFile, zipEntryFileName);
        if (zipEntryBytes != null) {
            // encode byte array to string
            zipEntryString = MessageCodec.encodeBytes(zipEntryBytes);        	
        }

        return zipEntryString;
 	}
 	
 	
	/**
	* Unzips every entry of a zip file into a directory.
	* 
	* @param zipFile the zip file
	* @param dir the directory to extract into
	* @param deleteOnExit true to delete the extracted files on exit
	* @return the canonical path of the directory, or null on failure
	*/
	public static String unzipXgdFile(File zipFile, File dir, boolean deleteOnExit) {

	        try {

		        // A null entry name is passed so the whole archive is extracted into dir.
		        HFileUtils.extractFile(zipFile, null, dir.getPath(), null, deleteOnExit);

	        } catch (IOException e1) {

	        	return null;
	        }

	        // The directory is registered for deletion only after a successful extraction.
	        if (deleteOnExit) {
	        	dir.deleteOnExit();
	        }

			// Returns the canonical form of dir, not the path given by the caller.
			return HFileUtils.getCanonicalPath(dir);
	}

	/**
	* Unzips a file in a zip file to a temp file.
	* 
	* @param zipFile the zip file
	* @param entryName the entry to extract
	* @param deleteOnExit true to delete the temp file on exit
	* @return the canonical path of the temp file, or null on failure
	*/
	public static String unzipXgdFile(File zipFile, String entryName, boolean deleteOnExit) {

	        File f = null;
	        
	        try {

		        // The temp file name starts with the entry name and an underscore, and always ends
		        // in .xlnx regardless of the entry's own extension.
		        f = File.createTempFile(entryName + "_", ".xlnx");
		        HFileUtils.extractFile(zipFile, entryName, f);
	        	
	        } catch (IOException e1) {
	        	
	        	// f is still null if createTempFile itself failed, so there is nothing to delete
	        	// in that case.
	        	if (f != null) {
	        		f.delete();
	        	}
	        	
	        	return null;
	        }

	        // an empty file could not be extracted
	        if (f.length() == 0) {
	        	f.delete();
	        	return null;
	        }
	        
	        // delete file on exit
	        if (deleteOnExit) {
	        	f.deleteOnExit();
	        }
	        
			return HFileUtils.getCanonicalPath(f);
	}
 	
  /** Loads a .Xgd file.
   *   @param xgd the xgd to load into
   *   @param in the {@link InputStream} */
  public static void loadXgd(final Xgd xgd, InputStream in) {
    
    XgdRenderUtils.now();
    // Memory is checked before and after the load (see the finally block), surrounding the whole
    // read.
    HMemoryUtils.checkMemory(true);

    // The header must be consumed first because records only start after it; a null header still
    // lets the record loop run.
    final XgdHeader header = loadHeader(in, false);
    scheduleDeviceMessage(header);

    ElementType type = null;
   
    try {
      int read = 0;
      // Each pass reads one type byte; -1 marks a clean end of stream between records.
      while ((read = in.read()) != -1) {
        // An unrecognized number yields a null type, which makes loadXgdObj return null and sends
        // the loop to the failure branch.
        type = ElementType.forNumber(read);

        // get the obj
        Object obj = loadXgdObj(in, type);
        // In robot mode tclExit runs first; if HSystem.throwException returns, continue moves on
        // to the next type byte.
        if (obj == null) {
            if (HSystem.isRobotRunningMode()) {
                HSystem.out("Xgd load failed.");
                HSystem.tclExit(-1, true, false, false);
            }

        	   HSystem.throwException("Xgd load failed.");
        	   continue;
        }

        // process obj
        switch (type) {

          case XGD_RESOURCE_COUNTER:
            xgd.m_toplevelMacro.processResourceCounter(xgd, (Query) obj);
            break;

          // The stream is passed to the node constructor as well, so anything that constructor
          // reads is consumed before this loop reads its next type byte.
          case XGD_VIEW:
        	     // add to the top level macro
        	     xgd.m_toplevelMacro.addObj(xgd, new XgdView(xgd, (View2) obj, in), type);
        	     break;

          case XGD_MACRO:
        	     // add to the top level macro
        	     xgd.m_toplevelMacro.addObj(xgd, new XgdMacro(xgd, (Macro) obj, in), type);
        	     break;

          case XGD_LAYER:
        	     // add the layer to the top level macro
        	     xgd.m_toplevelMacro.addObj(xgd, new XgdLayer(xgd, (LayerRecord) obj, in), type);
        	     break;

          // Layer definition records are dropped entirely when the Xgd has no custom layer list to
          // fill.
          case XGD_LAYER_DEF:

        	    // custom layer definitions
        	    if (xgd.m_customLayerDefsList == null) {
        		    break;
        	    }
        	    
        	    // Each entry in the table is wrapped in its own LayerDef, in table order, and
        	    // appended to any defs loaded before.
        	    for (LayerDefEntry e : ((LayerDefTable) obj).getLayerList()) {
        	      xgd.m_customLayerDefsList.add(new LayerDef(e));
        	    }
        	    break;

          case XGD_VIEW_DEF:
		        xgd.m_xgdViewDef = (ViewDef) obj;
		        break;
		        
          // The record bytes were already consumed by loadXgdObj, which returns 0 for this type so
          // it is not treated as a failure.
          case XGD_FEEDTHRU_DATA:
                // feedthru data is not used
		        break;
		        
          case XGD_EXTREMA:
 		        // collect extrema data
 		        xgd.m_mgr.loadDimensions((Extrema) obj);
		        break;

          case XGD_MACROCALL:
        	     xgd.m_toplevelMacro.addObj(xgd, new ui.data.xgd.db.node.macro.MacroCall(xgd, (MacroCall) obj), type);
        	     break;
        	     
          case XGD_CALLTABLE:
        	     xgd.m_toplevelMacro.addObj(xgd, new MacroCallTable(xgd, (CallTable) obj), type);
        	     break;

          case XGD_IMPORT:

                // load the imported xgd file
 			  ImportRecord record = (ImportRecord) obj;
                // The imported file is resolved against the directory of xgd.m_xgdFile using a
                // forward slash, and is loaded recursively into this same Xgd; the null entry name
                // makes it a plain file read.
                XgdLoadUtils.loadXgdFile(xgd, new File(xgd.m_xgdFile.getParentFile().getPath() + HFileUtils.LINUX_FILE_SEPARATOR_STR + record.getFileName().toStringUtf8()), null);
                break;
                
		  // All other record types, including simple shapes, go to the top-level macro as the
		  // parsed protobuf object itself.
		  default:
		    // add to the top level macro
		    xgd.m_toplevelMacro.addObj(xgd, obj, type);
        }
      }

      // process the view definitions
      xgd.processViewsDef();
      
    } catch (IOException ioe) {
      // An I/O error ends the loop early and skips processViewsDef, leaving whatever was loaded so
      // far in place.
      HSystem.debug(ioe);
      
    } finally {
      
      // close the stream
      try { in.close(); } catch (IOException ioe) {
        HSystem.debug(ioe);
      }

      // check memory
      HMemoryUtils.checkMemory(true);
    }
  }

  
  /** Loads a node from a .Xgd file node.
   *   @param in the {@link InputStream} */
  public static void loadXgdNode(final Xgd xgd, InputStream in, XgdDrawing parent, ElementType closeNode) {

     // Unlike loadXgd, this reads no header, does not close the stream and does not call
     // processViewsDef; the caller still owns the stream.
     ElementType type = null;

     try {
       int read = 0;
       while ((read = in.read()) != -1) {
         // The closing type byte has no record bytes of its own, so the method returns before
         // loadXgdObj is called; end of stream without it also just returns.
         type = ElementType.forNumber(read);
         
         // handle closing node
         if (type == closeNode) {
           
           // return from recursive load
           return;
         }

       // get the obj
       Object obj = loadXgdObj(in, type);
       // This uses the same failure handling as loadXgd: robot mode exits first, otherwise the
       // loop continues after throwException.
       if (obj == null) {
           if (HSystem.isRobotRunningMode()) {
               HSystem.out("Xgd load failed.");
               HSystem.tclExit(-1, true, false, false);
           }

       	   HSystem.throwException("Xgd load failed.");
       	   continue;
       }

         // process obj
         switch (type) {

           case XGD_MACROCALL:
         	     parent.addObj(xgd, new ui.data.xgd.db.node.macro.MacroCall(xgd, (MacroCall) obj), type);
         	     break;
         	     
           case XGD_CALLTABLE:
         	     parent.addObj(xgd, new MacroCallTable(xgd, (CallTable) obj), type);
         	     break;

           case XGD_MACRO:
         	     // macros are added to the top level macro
         	     xgd.m_toplevelMacro.addObj(xgd, new XgdMacro(xgd, (Macro) obj, in), type);
         	     break;

           case XGD_LAYER:
        	        // The layer is constructed, and so consumes its part of the stream, even when
        	        // isIgnore later keeps it out of the parent.
        	        XgdLayer layer = new XgdLayer(xgd, (LayerRecord) obj, in);
        	        if (!layer.isIgnore()) {
        		       parent.addObj(xgd, layer, type);
        	        }
         		
         	     break;

           case XGD_VIEW:
               parent.addObj(xgd, new XgdView(xgd, (View2) obj, in), type);
               break;                  

          case XGD_ITEM:
              // ignore it
              break;

           default:
        	     // this is a sub record so add it to the correct parent
        	     parent.addObj(xgd, obj, type);
         }
       }         
     } catch (IOException ioe) {
       // An I/O error returns silently to the caller, which will then see the stream at an unknown
       // position.
       HSystem.debug(ioe);
     }
   }
   
  /** Loads the next xgd object of the given type from the stream.
   *   @param in the input stream
   *   @param type the element type
   *   @return the object, or null on failure */
  public static Object loadXgdObj(InputStream in, ElementType type) {

    try {
      // The type decides the width of the length prefix: 4 bytes for these large record types, 2
      // bytes for text, and 1 byte for all others.
      if (type == ElementType.XGD_PLINE ||
          type == ElementType.XGD_LABEL_GROUP ||
          type == ElementType.XGD_ORTHOPLINE ||
          type == ElementType.XGD_MULTIPLINE ||
          type == ElementType.XGD_GENERAL_PATH ||
          type == ElementType.XGD_DISTANCE_CODES ||
          type == ElementType.XGD_LAYER_DEF ||
          type == ElementType.XGD_VIEW_DEF ||
          type == ElementType.XGD_FEEDTHRU_DATA ||
          type == ElementType.XGD_CALLTABLE) {
        // 4 byte length
        if (in.read(lengthBuffer4) == -1) {
          return null;
        }
          
        // The length is little-endian, so the bytes 0x10 0x27 0x00 0x00 give 0x2710 = 10000; a top
        // byte of 0x80 or more makes len negative, and readRecordBytes then returns null.
        int len =
          ((lengthBuffer4[0] & 0xff)) +
          ((lengthBuffer4[1] & 0xff) << 8 ) +
          ((lengthBuffer4[2] & 0xff) << 16) +
          ((lengthBuffer4[3] & 0xff) << 24);

        // Reading the full record before parsing keeps the stream aligned on the next type byte,
        // even for types that are dropped below.
        byte[] buffer = readRecordBytes(in, len);
        if (buffer == null) {
          return null;
        }
          
        switch(type) {
          case XGD_LAYER_DEF:
            return LayerDefTable.parseFrom(buffer);
          case XGD_VIEW_DEF:
            return ViewDef.parseFrom(buffer);
          // A non-null 0 is returned so callers keep going; the bytes have already been skipped.
          case XGD_FEEDTHRU_DATA:
                // feedthru data is not used
                return 0;
          case XGD_CALLTABLE:
            return CallTable.parseFrom(buffer);
          case XGD_GENERAL_PATH:
            return GeneralPath2.parseFrom(buffer);
          case XGD_LABEL_GROUP:
            return LabelGroup.parseFrom(buffer);
          case XGD_PLINE:
            return Pline.parseFrom(buffer);
          case XGD_ORTHOPLINE:
            return LineRecord.parseFrom(buffer);
          case XGD_MULTIPLINE:
            return MultiLineData.parseFrom(buffer);
          // XGD_DISTANCE_CODES takes a 4-byte length but has no parser, so it ends here with its
          // bytes consumed and null returned.
          default:
            HSystem.out("unknown delimiter: " + type);
            return null;
          }
        } else if (type == ElementType.XGD_TEXT) {
          // 2 byte length
          if (in.readNBytes(lengthBuffer2, 0, 2) < 2) {
            return null;
          }
          
          // Little-endian, so 0x2C 0x01 gives 300; the length ranges from 0 to 65535.
          int len =
            ((lengthBuffer2[0] & 0xff)) +
            ((lengthBuffer2[1] & 0xff) << 8 );
          
          byte[] buffer = readRecordBytes(in, len);
          if (buffer == null) {
            return null;
          }
            
          return Text.parseFrom(buffer);
          
        } else {
          // 1 byte length
          int len = in.read();
          // At end of stream read() returns -1, which readRecordBytes rejects; otherwise the
          // length is 0 to 255.
          byte[] buffer = readRecordBytes(in, len);
          if (buffer == null) {
            return null;
          }
          
          // The null-type check comes after the read, so an unknown type still consumes its
          // one-byte-length record before null is returned.
          if (type == null) {
            return null;
          }
          
          switch (type) {
            case XGD_RESOURCE_COUNTER:
              return Query.parseFrom(buffer);
            case XGD_MACRO:
              return Macro.parseFrom(buffer);
            case XGD_VIEW:
              return View2.parseFrom(buffer);
            case XGD_LAYER:
              return LayerRecord.parseFrom(buffer);
            case XGD_MACROCALL:
              return MacroCall.parseFrom(buffer);
            case XGD_IMPORT:
              return ImportRecord.parseFrom(buffer);
            case XGD_EXTREMA:
              return Extrema.parseFrom(buffer);

            case XGD_ITEM:
              return ItemRecord.parseFrom(buffer);
            case XGD_DOT:
              return Dot.parseFrom(buffer);
            case XGD_LINE:
              return Line.parseFrom(buffer);
            case XGD_HLINE:
              return HLine.parseFrom(buffer);
            case XGD_VLINE:
              return VLine.parseFrom(buffer);
            case XGD_RECT:
              return Rect.parseFrom(buffer);
            case XGD_CIRCLE:
              return Circle.parseFrom(buffer);
            case XGD_TRIANGLE:
              return Triangle.parseFrom(buffer);
            case XGD_ARC:
              return ArcData.parseFrom(buffer);
            case XGD_GRID:
              return Grid.parseFrom(buffer);
            case XGD_LABEL:
              return Label2.parseFrom(buffer);
            default:
              // There is no return here; control falls out of the switch to the final return null.
              HSystem.out("unknown delimiter: " + type);

          }
        }
      } catch (IOException ioe) {
        HSystem.debug(ioe);
      }
      return null;
    }
  
  /** Reads a record of the given length from the stream.
   *   @param in the input stream
   *   @param len the record length
   *   @return the record bytes, or null if the length is invalid or the stream ends early
   *   @throws IOException if reading fails */
  private static byte[] readRecordBytes(InputStream in, int len) throws IOException {
    // A negative length, whether from EOF or a 4-byte value with the top bit set, is treated as
    // invalid.
    if (len < 0) {
      return null;
    }
    // Initial capacity is capped at 8192, so a large declared length does not allocate the whole
    // buffer before any data arrives.
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
    byte[] chunk = new byte[8192];
    int remaining = len;
    while (remaining > 0) {
      // read may return fewer bytes than asked; the loop keeps going until exactly len bytes have
      // been collected.
      int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
      if (n == -1) {
        return null;
      }
      out.write(chunk, 0, n);
      remaining -= n;
    }
    // A zero length skips the loop and gives an empty array, which protobuf parses as a default
    // message.
    return out.toByteArray();
  }

  /** Loads an xgd header from xgd inputstream.
   *   @param in the InputStream
   *   @param printHeader true to print the header
   *   @return the header */
  public static XgdHeader loadHeader(InputStream in, boolean printHeader) {

    XgdHeader record = null;

    try {
      int len = in.read();
      // The header uses a one-byte length, so it can be at most 255 bytes; an empty stream gives
      // -1 and a null header.
      byte[] buffer = readRecordBytes(in, len);

      if (buffer == null) {
        return null;
      } else {
        record = XgdHeader.parseFrom(buffer);
      }

    } catch (IOException ioe) {
      HSystem.debug(ioe);
      return null;
    }

    // record is non-null here because every failure path above has already returned.
    if (printHeader) {
      XgdRenderUtils.debug("Xgd Magic Id: " + record.getMagicId().toStringUtf8());
      XgdRenderUtils.debug("; Major Revision: " + record.getMajorRevision());
      XgdRenderUtils.debug("; Minor Revision: " + record.getMinorRevision());
      if (record.hasDate()) {
        XgdRenderUtils.debug("; Date Generated: " + record.getDate().toStringUtf8());
      }
      XgdRenderUtils.debug("");
    }

    return record;
  }
  
  /** open the layerdef file and create the layer definitions
   *   @param file the layer definitions file
   *   @param globalLayers true for global layers and false for full layer defs
   *   @return LayerDef[] the layer definitions */
  public static LayerDef[] loadXgdLayerDefsFile(File file, boolean globalLayers) {
    
    InputStream in = null;
    ZipFile zf = null;

    try {

      zf = new ZipFile(file);

      // Only the first entry of the archive is read; there is no entry-name lookup as in
      // loadXgdFile.
      ZipEntry zipEntry = zf.entries().nextElement();
      in = new BufferedInputStream(zf.getInputStream(zipEntry));
                
    } catch (IOException ioe) {
        
      // try as a normal binary file
      try {
        in = new FileInputStream(file);
      } catch (IOException ioe2) {
        HSystem.debug(ioe2);
        return null;
      }
    }

    // in is non-null here, since both failed open paths above returned.
    try {

      return loadXgdLayerDefsInputStream(in, globalLayers);

    } catch (IOException e) {      

      HSystem.debug(e);
      return null;
      
    } finally {

      // close the stream
      try {
        // The entry stream is closed before its ZipFile.
        in.close();
        if (zf != null) {
          zf.close();
        }
      } catch (IOException e) {
        HSystem.debug(e);
      }
    }
  }

  /** create layer definitions from the input stream
   *   @param in the inputstream
   *   @param globalLayers true for global layers and false for full layer defs
   *   @return LayerDef[] the layer definitions
   *   @throws IOException if reading fails */
  public static LayerDef[] loadXgdLayerDefsInputStream(InputStream in, boolean globalLayers) throws IOException {
     
    ElementType type = null;
    LayerDef[] layerDefs = null;

    // header first
    loadHeader(in, false);
    
    // layer defs
    int read = 0;
    // Every record is parsed so the stream stays aligned, but only layer definition tables are
    // used.
    while ((read = in.read()) != -1) {
       
      type = ElementType.forNumber(read);

       // get the obj
      Object obj = loadXgdObj(in, type);
      if (obj == null) {
          if (HSystem.isRobotRunningMode()) {
              HSystem.out("Xgd load failed.");
              HSystem.tclExit(-1, true, false, false);
          }

          HSystem.throwException("Xgd load failed.");
          continue;
      }

      if (type == ElementType.XGD_LAYER_DEF) {
        
        // Each layer definition table replaces the previous result, so the last table in the
        // stream wins.
        if (globalLayers) {
          layerDefs = XgdLayerUtils.processGlobalDefs((LayerDefTable) obj);
        } else {
          layerDefs = XgdLayerUtils.processLayerDefs((LayerDefTable) obj);
        }
      }
    }

    // Returns null when the stream has no layer definition record.
    return layerDefs;
  }
  
  /** Load in the bounds of a view
   *   @param in the inputstream
   *   @return int[] the image bounds {x, y, w, h} */
  public static int[] loadOuterBounds(InputStream in) {
    
    // Reads a Rect record with a one-byte length but no type byte, so the caller must already have
    // consumed that byte.
    Rect record = (Rect) loadXgdObj(in, ElementType.XGD_RECT);
    List<Integer> values = record.getCoordList();
    
    // rect contains left, top, right, bottom
    return createBoundsRect(values.get(0), values.get(1), values.get(2), values.get(3));
  }

  /** create a bounds rectangle from left/top and right/bottom
   *   @param left
   *   @param top
   *   @param right
   *   @param bottom
   *   @return the rect {x, y, w, h} */
  public static int[] createBoundsRect(int left, int top, int right, int bottom) {
    // Example: left 10, top 50, right 30, bottom 20 gives {10, 20, 20, 30}; y and height are made
    // order-independent, but width is right minus left and goes negative if right is smaller.
    int[] b = new int[4];
    b[0] = left;
    b[1] = Math.min(top, bottom);
    b[2] = right-left;
    b[3] = Math.abs(bottom - top);
    return b;
  }
  
  /** find the next empty index
   *   @param data the array
   *   @return int the index */
  static public int getCounter(Object[] data)
  {
    int len = data.length;
    // Example: [a, null, b] gives 1; a full array gives its last index, so the caller overwrites
    // the last slot, and an empty array gives -1.
    for (int i=0; i<len ; i++) {
      if (data[i] == null) {
        return i;
      }
    }
    
    // return the last index
    return data.length-1;
  }

  //
  // Device Message Display
  //

  /**
   * Creates a timer that will activate and display the message header.
   * 
   * @param header The xgd header.
   */
  private static void scheduleDeviceMessage(XgdHeader header) {

	// A null header, from a failed header read, schedules nothing.
	if (header == null) {
	  return;
	}

	if (header.hasInfoMsg() || header.hasWarnMsg() || header.hasErrorMsg()) {
	  // The timer is created only when the header carries a message: a 2000 ms delay, repeating
	  // and coalescing, so a busy GUI postpones the dialog instead of queueing many ticks.
	  new XgdDeviceMessageTimer(2000, true, true, "Xgd Load Utils Msg Timer", header);
	} else {
      return;
	}
  }
  
} // XgdLoadUtils
