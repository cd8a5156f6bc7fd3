/*
 * Reads the program's configuration from files/input: a semicolon-separated company list, two
 * workbooks of weighted parameter–descriptor and descriptor–term rows, and one workbook per
 * company that maps labels to file names. Each workbook reader takes the first sheet and assigns
 * values by cell position within the row. Each reader also removes tab characters and swallows any
 * exception inside a row, so that row is skipped. Streams and workbooks are closed in finally
 * blocks. Errors from opening them propagate as IOException.
 */
package info.text.util;

import info.text.model.DescriptorTerm;
import info.text.model.ParameterDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadContent {

	/**
	 * Base folder for every path below, including the per-company subfolders used by
	 * readDescriptorFileMapping.
	 */
	private static String configFiles = "files/input";
	
	
	private static String companyFile = configFiles + "/companies.cfg";
	
	public static String descriptorTermFile = configFiles + "/RE_DESCRITOR_TERMO.xlsx";
	
	public static String parameterDescriptorFile = configFiles + "/RE_PARAMETRO_DESCRITOR.xlsx";
	
	
	
	public static Map<String, String> getCompany() throws IOException {
		
		Map<String, String> companies = new LinkedHashMap<String, String>();
		
		BufferedReader br = new BufferedReader(new FileReader(companyFile));
		
		try {
			String line = br.readLine();
			
			while (line != null) {
				
				String[] content = line.split(";");
				
				// The first field is the key and the second is the folder name. A duplicate key
				// replaces the value but keeps its first position. A line without ';' throws
				// ArrayIndexOutOfBoundsException, which propagates after the reader closes.
				companies.put(content[0], content[1]);
				
				line = br.readLine();
			}
		} finally {
			br.close();
		}
		
		return companies;
	}
	
	public static ParameterDescriptor readParameterDescriptorTerm() throws IOException {
		
		ParameterDescriptor pd = new ParameterDescriptor();
		
		FileInputStream file = null;
		XSSFWorkbook workbook = null;
		try {

			file = new FileInputStream(new File(parameterDescriptorFile));

			workbook = new XSSFWorkbook(file);

			// Get first sheet from the workbook
			XSSFSheet sheet = workbook.getSheetAt(0);

			// These hold values across rows. A row that yields only two cells is added with the
			// previous row's weight.
			String parameterDescription = "";
							

			String descriptorDescription = "";

			double weight = 0;
			
			
			// Iterate through each rows from first sheet
			Iterator<Row> rowIterator = sheet.iterator();
			// No row is skipped as a header here. A header with text in its third cell is dropped
			// only because getNumericCellValue throws before add is reached.
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();

				Iterator<Cell> cellIterator = row.cellIterator();
				int ctr = 0;
				try {
					while (cellIterator.hasNext()) {
						Cell cell = cellIterator.next();
						ctr++;
						if (ctr == 1) {
							parameterDescription = cell.getStringCellValue();
						} else if (ctr == 2) {
							descriptorDescription = cell.getStringCellValue();
						} else if (ctr == 3) {

							weight = cell.getNumericCellValue();

						} 

					}
					
					// Rows whose first value is empty are not added. Both ids are passed as 0, and
					// tabs are removed from both texts but not from the weight.
					if (!"".equalsIgnoreCase(parameterDescription)) {
						pd.add(0, parameterDescription.replaceAll("\t", ""), 0, descriptorDescription.replaceAll("\t", ""), weight);
					}
					
					
				} catch (Exception exc) {
				}
			}
			
			
			return pd;
		} finally {
			// The stream is closed before the workbook. If the stream's close throws, the workbook
			// is not closed.
			if (file != null) {
				file.close();
			}
			if (workbook != null) {
				workbook.close();
			}
		}
	}
	
	/**
	 * Works like readParameterDescriptorTerm, with descriptor, term and weight in the first three
	 * cells and the same carry-over of values between rows.
	 */
	public static DescriptorTerm readDescriptorTerm() throws IOException {

		DescriptorTerm descriptorTerm = new DescriptorTerm();

		FileInputStream file = null;
		XSSFWorkbook workbook = null;
		try {

			file = new FileInputStream(new File(descriptorTermFile));

			workbook = new XSSFWorkbook(file);

			// Get first sheet from the workbook
			XSSFSheet sheet = workbook.getSheetAt(0);

			
			String descriptorDescription = "";

			String termDescription = "";

			double weight = 0;
			
			
			// Iterate through each rows from first sheet
			Iterator<Row> rowIterator = sheet.iterator();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();

				Iterator<Cell> cellIterator = row.cellIterator();
				int ctr = 0;
				try {
					while (cellIterator.hasNext()) {
						Cell cell = cellIterator.next();
						ctr++;
						if (ctr == 1) {
							descriptorDescription = cell.getStringCellValue();
						} else if (ctr == 2) {
							termDescription = cell.getStringCellValue();
						} else if (ctr == 3) {

							weight = cell.getNumericCellValue();

						} 

					}
					
					if (!"".equalsIgnoreCase(descriptorDescription)) {
						descriptorTerm.add(0, descriptorDescription.replaceAll("\t", ""), 0, termDescription.replaceAll("\t", ""), weight);
					}
					
					
				} catch (Exception exc) {
				}
			}

			return descriptorTerm;
		} finally {
			if (file != null) {
				file.close();
			}
			if (workbook != null) {
				workbook.close();
			}
		}
	}


	/**
	 * Builds an ordered map from each label to its file names. Labels keep the order in which they
	 * first appear, and a file name repeated under one label is stored twice.
	 */
	public static Map<String, List<String>> readDescriptorFileMapping(
			String company) throws IOException {
		
		FileInputStream file = null;
        XSSFWorkbook workbook = null;
        Map<String, List<String>> descriptorFileMapping = new LinkedHashMap<String, List<String>>();

        // Counts rows that finish without an exception. If the first row throws, line stays 0 and
        // the next row is also treated as the header.
        int line = 0;
        
        try {
            file = new FileInputStream(new File(configFiles + "/" + company + "/RE_PARAMETRO_ARQUIVO.xlsx"));
            workbook = new XSSFWorkbook(file);
            XSSFSheet sheet = workbook.getSheetAt(0);
                
            Iterator<Row> rowIterator = sheet.iterator();
            while (rowIterator.hasNext()) {
                	
                Row row = rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();  
                int ctr = 0;
                // Each row starts empty, so a missing cell never takes the previous row's value.
                String descriptorDescription = "";
                String fileName = "";
                    
                try {
                	while (cellIterator.hasNext()) {
                        Cell cell = cellIterator.next();
                        ctr++;
                        if (ctr == 1) {
                            descriptorDescription = cell.getStringCellValue();
                        } else if (ctr == 2) {
                            fileName = cell.getStringCellValue();
                        } 

                    }

                    // Only the label loses its tabs; the file name is used exactly as stored.
                    descriptorDescription = descriptorDescription.replaceAll("\t", "");

                    // the first row is the header
                    if (!"".equalsIgnoreCase(descriptorDescription) && !"".equalsIgnoreCase(fileName) && line > 0) {
                        // Example: rows (A, f1), (B, f2), (A, f3) give A to [f1, f3] and B to
                        // [f2].
                        if (!descriptorFileMapping.containsKey(descriptorDescription)) {
                            List<String> files = new ArrayList<String>();
                            files.add(fileName);
                            descriptorFileMapping.put(descriptorDescription, files);
                        } 
                        else {
                            List<String> files = descriptorFileMapping.get(descriptorDescription);
                            files.add(fileName);
                        }

                    }
                    
                    line++;
                
                } catch (Exception exc) {
                }
            }
            
            return descriptorFileMapping;
        } finally {
            if (file != null) {
                file.close();
            }
            if (workbook != null) {
                workbook.close();
            }
        }
		
	}

}
