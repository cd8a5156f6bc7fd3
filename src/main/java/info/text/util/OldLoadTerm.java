/*
 * Loads descriptor–term pairs from a fixed workbook's first sheet into a DescriptorTerm, each with
 * weight 0.0. Cells one to four are read as descriptor id, term id, descriptor text and term text.
 * If opening or reading the workbook fails, the error is printed and the object filled so far is
 * returned. main only runs the load.
 */
package info.text.util;

import info.text.model.DescriptorTerm;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class OldLoadTerm {
	
	
	public static DescriptorTerm load() {
		
		DescriptorTerm descriptorTerm = null;
		
    	try {
    		
    		descriptorTerm = new DescriptorTerm();
    		
		    // The stream and the workbook are closed on every path.
		    try (FileInputStream file = new FileInputStream(new File("files/concepts/re_descritor_termo.xlsx"));
		 
		    //Get the workbook instance for XLSX file 
		    XSSFWorkbook workbook = new XSSFWorkbook(file)) {
		 
		    //Get first sheet from the workbook
		    XSSFSheet sheet = workbook.getSheetAt(0);
		    
		    int descriptorId = 0;
		    
		    int termId = 0;
		    
		    String descriptorDescription = "";
		    
		    String termDescription = "";
		    
		    //Iterate through each rows from first sheet
		    Iterator<Row> rowIterator = sheet.iterator();
		    // Every row is processed, including any header. The four values live outside the loop,
		    // so a row with fewer cells reuses the previous row's values for the missing ones.
		    while(rowIterator.hasNext()) {
		            Row row = rowIterator.next();
		            
		            Iterator<Cell> cellIterator = row.cellIterator();
		            // The counter follows the cells the iterator yields, and POI skips undefined
		            // cells, so an absent cell shifts later cells into earlier roles.
		            int ctr = 0;
		            try {
			            while(cellIterator.hasNext()) {
		                    Cell cell = cellIterator.next();
		                    ctr++;
		                    if (ctr == 1) {
		                    	// The cast drops any fraction, so 3.7 becomes 3. A text cell here
		                    	// throws, and the empty catch below drops the row without adding
		                    	// it.
		                    	descriptorId = (int)cell.getNumericCellValue();
		                    }
		                    else if (ctr == 2) {
		                    	termId = (int)cell.getNumericCellValue();
			                }
		                    else if (ctr == 3) {
			                	descriptorDescription = cell.getStringCellValue();
			                }
		                    else if (ctr == 4) {
		                    	termDescription = cell.getStringCellValue();
		                    }
		                    
		            }
			            
			        descriptorTerm.add(descriptorId, descriptorDescription, termId, termDescription, 0.0);
			            
		            }
		            catch (Exception exc) {
		            }
		    }
		    
		    return descriptorTerm;
		    }
 
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return descriptorTerm;
	}
	
	public static void main(String[] args) {
		 
		load();
	}

}
