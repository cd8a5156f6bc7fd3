/*
 * Reads a taxonomy workbook into DimensionLine entries of dimension, factor, preferred term and
 * search term, giving each level a running id. Numbering starts from the ids passed in. Each
 * level's id grows by one whenever its text differs, ignoring case, from the last accepted row's
 * text at that level. A grouped sheet therefore gets one id per run. The header row is skipped,
 * and rows with an empty cell are dropped.
 */
package info.text.util;

import info.text.model.DimensionLine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadStudy {
	
	public static List<DimensionLine> get(String taxonomyFile, int dimensionId, int factorId, int termId) 
			throws IOException {
		
        FileInputStream file = null;
        XSSFWorkbook workbook = null;
        List<DimensionLine> dimensionList = new ArrayList<DimensionLine>();
        
        String dimensionDsc = "";
		String factorDsc    = "";
		String termDsc      = "";
		
		// The counters start at the given ids, so the first accepted row gets each id plus one:
		// dimensionId 0 gives dimension id 1.
		int dimensionIdN = dimensionId;
		int factorIdN = factorId;
		int termIdN   = termId;
		
        int line = 0;
        
        try {
            file = new FileInputStream(new File(taxonomyFile));
            workbook = new XSSFWorkbook(file);
            XSSFSheet sheet = workbook.getSheetAt(0);

            int ctr = 0;
            
            Iterator<Row> rowIterator = sheet.iterator();
            while (rowIterator.hasNext()) {
                	
                Row row = rowIterator.next();
                // the first row is the header
                if (line > 0) {
	                Iterator<Cell> cellIterator = row.cellIterator();  
	                ctr = 0;
	                    
	                try {
	                	// Only the first four cells are read, and all must be text. A row with
	                	// fewer cells keeps null entries and is skipped before any id moves.
	                	String[] cells = new String[4];
	                	
	                	
	                	// A non-text cell makes getStringCellValue throw here, before any counter
	                	// changes. The catch then prints the error and moves on.
	                	while (cellIterator.hasNext() && ctr < 4) {
	                        Cell cell = cellIterator.next();
	                        cells[ctr++] = cell.getStringCellValue();
	                    }
	                	
	                	if (cells[3] != null && !"".equalsIgnoreCase(cells[0]) && !"".equalsIgnoreCase(cells[1]) && !"".equalsIgnoreCase(cells[2]) 
	                			&& !"".equalsIgnoreCase(cells[3])) {
	                	
		                	DimensionLine dimension = new DimensionLine();
		                	
		                	// The comparison is with the last accepted row only, so dimensions A,
		                	// B, A get ids 1, 2, 3. Levels are checked separately. A factor whose
		                	// name repeats under a new dimension keeps its id, and a new factor
		                	// name advances the factor id under the same dimension.
		                	if (!cells[0].equalsIgnoreCase(dimensionDsc)) {
		                		dimensionIdN++;
		                		dimensionDsc = cells[0];
		                	}
		                	
		                	if (!cells[1].equalsIgnoreCase(factorDsc)) {
		                		factorIdN++;
		                		factorDsc = cells[1];
		                	}
		                	
		                	if (!cells[2].equalsIgnoreCase(termDsc)) {
		                		termIdN++;
		                		termDsc = cells[2];
		                	}
		                	
		                	dimension.setDimensionId(dimensionIdN);
		                	dimension.setDimension(cells[0]);
		                	dimension.setFactorId(factorIdN);
		                	dimension.setFactor(cells[1]);
		                	dimension.setTermId(termIdN);
		                	dimension.setPreferredTerm(cells[2]);
		                	dimension.setSearchTerm(cells[3]);
		                	
		                	dimensionList.add(dimension);
	                	}
	                    
	                } catch (Exception exc) {
	                    exc.printStackTrace();
	                }
                }
                
                // Counts every row, including dropped and failing ones, so only the first physical
                // row is treated as the header.
                line++;
            }
            
            return dimensionList;
        } 
        finally {
            if (file != null) {
                file.close();
            }
            if (workbook != null) {
                workbook.close();
            }
        }
		
	}

}
