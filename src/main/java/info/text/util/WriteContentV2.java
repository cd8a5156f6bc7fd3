/*
 * Builds a single workbook that lists, per descriptor, one value for each company plus the
 * descriptor's total number of terms. generateMatrix lays out the header and rows as Object arrays
 * in insertion order, and write turns them into one sheet named statistics saved at outputFile.
 */
package info.text.util;

import info.text.model.DescriptorTerm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class WriteContentV2 {
	private String fileName = "statistics.xlsx";
	private String outputDir = "files/output/";
	/**
	 * Built from the two fields above, so they must stay declared before it; the result is
	 * files/output//statistics.xlsx.
	 */
	private String outputFile = outputDir + "/" + fileName; 
	
	/**
	 * Each list in descriptorByCompany is read by position against companyMap's key order. A list
	 * longer than companyMap overruns the row array, and a shorter one leaves null cells that
	 * write leaves blank.
	 */
	private Map<String, Object[]> generateMatrix(Map<String, String> companyMap, DescriptorTerm 
			descriptorTerm, Map<String, List<Integer>> descriptorByCompany) {
		int line = 0;
		
		int index = 0;
		
		// Rows are written in the order they are put here.
		Map<String, Object[]> data = new LinkedHashMap<String, Object[]>();
		
		// descriptor column + one column per company + total terms column
		Object[] header = new Object[companyMap.size()+2];
		
		header[index] = "Descriptor";
		
		for (String company : companyMap.keySet()) {													
			index++;
			header[index] = company;
		}
		
		index++;
		header[index] = "Total Termos"; 

		line++;
		data.put(String.valueOf(line), header);
		
		List<Integer> values = null;
		
		for (String descriptor : descriptorByCompany.keySet()) {
			index = 0;
			
			header = new Object[companyMap.size()+2];
			header[index] = descriptor;
			
			values = descriptorByCompany.get(descriptor);
			
			for (Integer value : values) {
				index++;			
				header[index] = value;
			}
			
			index++;			
			// The last column is the descriptor's term count. This needs every descriptor to exist
			// in descriptorTerm.
			header[index] = descriptorTerm.getMap().get(descriptor).getTermMap().size();
			
			line++;
			data.put(String.valueOf(line), header);			
		}		
		
		return data;
	}
	
	/**
	 * Only String and Integer cells are set, which covers everything generateMatrix produces. The
	 * files/output directory must already exist, since nothing here creates it, and a failed write
	 * surfaces as UncheckedIOException.
	 */
	public void write(Map<String, String> companyMap, DescriptorTerm 
			descriptorTerm, Map<String, List<Integer>> descriptorByCompany) {
		
		XSSFWorkbook workbook = null;
		
		try {
			workbook = new XSSFWorkbook();
			XSSFSheet sheet = workbook.createSheet("statistics");
			
			Map<String, Object[]> data = generateMatrix(companyMap, descriptorTerm, descriptorByCompany);
			
			Set<String> keyset = data.keySet();
			
			int rownum = 0;
			for (String key : keyset) {
				Row row = sheet.createRow(rownum++);
				Object [] objArr = data.get(key);
				
				int cellnum = 0;
				for (Object obj : objArr) {
					Cell cell = row.createCell(cellnum++);
					
					if (obj instanceof String) {
						cell.setCellValue((String) obj);
					}
					else if (obj instanceof Integer) {
						cell.setCellValue((Integer) obj);
					}
				}
			}
			
			// The stream is closed on every path, and a failed write stops the run.
			try (FileOutputStream out = new FileOutputStream(new File(outputFile))) {
				workbook.write(out);
				
				System.out.println("\n\n" + fileName + " written successfully on " + outputDir + ".");
			}
			catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		finally {
			// Closing runs even after a failed write; a close failure is only printed.
			if(workbook != null) {
				try {
					workbook.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
		}
	}
}
