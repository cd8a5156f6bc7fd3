/*
 * Turns per-company, per-parameter descriptor matrices into Excel workbooks. writeGeneral and
 * writeParameter walk each company and each of its parameters. For each parameter they build a
 * coverage table with generateMatrix and a term listing with generateTermMatrix, and pass each row
 * map to writeMatrix, which writes one file per map. generateMatrix also adds one row per
 * parameter to a per-company summary map, which starts with the header from composeSummaryHeader
 * and is written last. The two public methods differ only in folder layout and file prefix (_g_
 * versus _p_).
 */
package info.text.util;

import info.text.model.Descriptor;
import info.text.model.Matrix;
import info.text.model.ParameterDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class WriteContent {
	private String outputDir = "files/output/companies/";
	
	private String general = "general";
	
	/**
	 * Folder name for per-parameter output; loop variables named parameter shadow it, so it is
	 * read as this.parameter.
	 */
	private String parameter = "parameter";
	
	/**
	 * Builds one parameter's coverage sheet: a header, one row per descriptor with its document
	 * values, a presence flag and weighted coverage, then a totals row. Rows are keyed by the
	 * running line number and kept in insertion order for writeMatrix. It also stores a
	 * four-column row in summary under summaryLine.
	 */
	private Map<String, Object[]> generateMatrix(Matrix 
			matrix, ParameterDescriptor parameterDescriptor, String parameter, Map<String, Object[]> summary, int summaryLine) {
		int line = 0;		
		int index = 0;

		Map<String, Object[]> data = new LinkedHashMap<String, Object[]>();
		
		Object[] 
		
		header = null,
		data1 = null,
		data2 = null;
		Object[] summaryData = null;
		
		boolean 
		hasPresence = false;
		
		int
		totalDescriptor = 0,
		values[] = null;
		
		double
		total = 0.0,
		partialTotal = 0.0,
		weightedValue = 0.0,
		finalTotal = 0.0;
				
		int presence = 0;
		
		// Every descriptor in the matrix needs an entry here, or the getWeight calls below throw
		// NullPointerException.
		Map<String, Descriptor> descriptorMap = parameterDescriptor.getMap().get(parameter).getDescriptorMap();			
		
		// header row built from the first descriptor's document columns
		for (String key1 : matrix.getCellMap().keySet()) {			
			header = new Object[matrix.getCellMap().get(key1).size()+3];
			// The totals row and per-document counters are sized from the first descriptor too, so
			// every descriptor must have the same number of document columns; a longer row would
			// run past these arrays.
			data2 = new Object[matrix.getCellMap().get(key1).size()+3];
			values = new int[matrix.getCellMap().get(key1).size()];
			
			header[index] = "Descritor";
			
			for (String key2 : matrix.getCellMap().get(key1).keySet()) {				
				index++;
				header[index] = key2;				
			}
			
			index++;
			header[index] = "Presente (S/N)";
			
			index++;
			header[index] = "Cobertura";
			
			line++;
			data.put(String.valueOf(line), header);
			break;
		}				
		
		for (String key1 : matrix.getCellMap().keySet()) {
			index = 0;
			data1 = new Object[matrix.getCellMap().get(key1).size()+3];
			
			data1[index] = key1; // descriptor
			
			Map<String, Integer> terms = matrix.getCellMap().get(key1);
			hasPresence = false;
	
			for (Integer value : terms.values()) {
				index++;
				data1[index] = value;
				
				// Only a value of exactly 1 marks presence. index-1 maps the column back to
				// values, since column 0 holds the descriptor name.
				if (value == 1) {
					hasPresence = true;
					values[index-1]++; // total de descritores por documento
				}
			}
			
			if (hasPresence) {
				index++;
				data1[index] = 1; // presence/absence
				totalDescriptor++;
			}
			else {
				index++;
				data1[index] = 0; // presence/absence
			}
			
			presence = (Integer) data1[index];
			// presence is 0 or 1, so a descriptor adds its weight only when some document contains
			// it, while total below takes every weight.
			weightedValue = (presence * descriptorMap.get(key1).getWeight());						
			
			index++;
			data1[index] = weightedValue; // cobertura
			partialTotal += weightedValue;
			
			total += descriptorMap.get(key1).getWeight();
			
			line++;
			data.put(String.valueOf(line), data1);
		}
		
		index = 0;
		data2[index] = "Total de descritores por documento";
		
		for (int value : values) {
			index++;
			data2[index] = value; // TOTAL DESCRITORES POR DOCUMENTO
		}		
		
		index++;		
		data2[index] = totalDescriptor+"/"+(matrix.getCellMap().size());
		
		// Weighted coverage in percent: weights 2 and 3 with only the first found give 2/5*100 =
		// 40.0. If all weights are zero, the double division yields NaN instead of throwing.
		finalTotal = ((partialTotal/total)*100);
		index++;
		data2[index] = finalTotal; // soma final ponderada

		line++;
		data.put(String.valueOf(line), data2);
		
		
		summaryData = new Object[4];
		
		summaryData[0] = parameter;
		summaryData[1] = totalDescriptor+"/"+(matrix.getCellMap().size());
		// Unweighted coverage: 1 of 2 descriptors found gives 50.0; the cast to double keeps the
		// division from truncating to 0.
		summaryData[2] = (totalDescriptor/(double)(matrix.getCellMap().size()))*100;
		summaryData[3] = finalTotal; // soma final ponderada		
		
		summary.put(String.valueOf(summaryLine), summaryData);
		
		return data;
	}
	
	/**
	 * Copies into a LinkedHashMap so term order is kept and the removals in generateTermMatrix
	 * leave the matrix's own map unchanged.
	 */
	private Map<String, Integer> cloneMap(Map<String, Integer> termMap) {
		Map<String, Integer> newTermMap = new LinkedHashMap<String, Integer>();
		
		for (String term : termMap.keySet()) {
			newTermMap.put(term, termMap.get(term));
		}
		
		return newTermMap;
	}
	
	/**
	 * Builds one parameter's term sheet: per descriptor, one column per document listing the terms
	 * with a positive count, joined by "; ", and a last column with candidate terms that no
	 * document uses.
	 */
	private Map<String, Object[]> generateTermMatrix(Matrix 
			matrix, String parameter) {
		int line = 0;		
		int index = 0;
		
		Map<String, Integer> unusedTermMap = null;

		Map<String, Object[]> data = new LinkedHashMap<String, Object[]>();
		
		Object[] 
		
		header = null,
		data1 = null;
		
		String separator = "";
		
		StringBuilder sb = null;					
					
		
		// Header columns come from the cell map but rows come from the term map, so both must list
		// documents in the same order for the columns to line up.
		for (String key1 : matrix.getCellMap().keySet()) {			
			header = new Object[matrix.getCellMap().get(key1).size()+2];
			
			header[index] = "Descritor";
			
			for (String key2 : matrix.getCellMap().get(key1).keySet()) {				
				index++;
				header[index] = key2;				
			}
			
			index++;
			header[index] = "Termos ausentes em todos os documentos";			
			
			line++;
			data.put(String.valueOf(line), header);
			break;
		}				
		
		for (String key1 : matrix.getTermMap().keySet()) {
			index = 0;
			data1 = new Object[matrix.getTermMap().get(key1).size()+2];
			
			data1[index] = key1; // descriptor
			
			Map<String, Map<String, Integer>> words = matrix.getTermMap().get(key1);	
			unusedTermMap = null;
			
			for (Map<String, Integer> terms : words.values()) {
				// The candidates for unused terms are the first document's terms; a descriptor
				// with no documents leaves this null for the loop below.
				if (unusedTermMap == null) {
					unusedTermMap = cloneMap(terms);
				}
				
				sb = new StringBuilder();
				separator = "";
				
				for (String word : terms.keySet()) {
					if (terms.get(word) > 0) {						
						sb.append(separator+word);
						separator = "; ";
						
						if (unusedTermMap.containsKey(word)) {
							unusedTermMap.remove(word);
						}
					}				
				}

				index++;
				data1[index] = sb.toString();	
			}
			
			sb = new StringBuilder();
			separator = "";
			
			// What remains had no positive count anywhere: documents {x:1, y:0} and {x:0, y:0}
			// give columns "x" and "" and leave "y".
			for (String word : unusedTermMap.keySet()) {
				sb.append(separator+word);
				separator = "; ";
			}
			
			index++;
			data1[index] = sb.toString();
			
			line++;
			data.put(String.valueOf(line), data1);
		}			
		
		return data;
	}
	
	/**
	 * Writes the rows in the map's iteration order to one sheet named statistics, one cell per
	 * array element. The parent directory must already exist; both callers create it first.
	 */
	private void writeMatrix(String fileName, Map<String, Object[]> data) {
		XSSFWorkbook workbook = null;
		
		try {
			workbook = new XSSFWorkbook();
			XSSFSheet sheet = workbook.createSheet("statistics");
			
			Set<String> keyset = data.keySet();
			
			int rownum = 0;
			for (String key : keyset) {
				Row row = sheet.createRow(rownum++);
				Object [] objArr = data.get(key);
				
				int cellnum = 0;
				// Values of any other type, including null, leave the created cell empty.
				for (Object obj : objArr) {
					Cell cell = row.createCell(cellnum++);
					
					if (obj instanceof String) {
						cell.setCellValue((String) obj);
					}
					else if (obj instanceof Integer) {
						cell.setCellValue((Integer) obj);
					}
					else if (obj instanceof Double) {
						cell.setCellValue((Double) obj);
					}
				}
			}
			
			// The stream is closed on every path, and a failed write stops the run.
			try (FileOutputStream out = new FileOutputStream(new File(fileName))) {
				workbook.write(out);
				
				System.out.println(" --> " + fileName + " written successfully.");
			}
			catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		finally {
			// The workbook is closed even after a failed write; a failure to close is only
			// printed.
			if(workbook != null) {
				try {
					workbook.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
		}
	}

	private void composeSummaryHeader(Map<String, Object[]> summary, int summaryLine) {
		Object[] header = new Object[4];
		
		header[0] = "Parâmetro";
		header[1] = "Encontrados/Total";
		header[2] = "Cobertura Padrão (%)";
		header[3] = "Cobertura por Peso (%)";
		
		summary.put(String.valueOf(summaryLine), header);
	}
	
	/**
	 * Writes, for each company, the coverage and term workbooks of every parameter into one
	 * general folder, then the company's summary workbook.
	 */
	public void writeGeneral(Map<String, String> companyMap, 
			Map<String, Map<String, Matrix>> companyParameterMatrix, ParameterDescriptor parameterDescriptor) {
		
		System.out.println();
		
		Map<String, Matrix> parameterMatrix = null;
		Map<String, Object[]> generalData = null;
		Map<String, Object[]> termData = null;
		Map<String, Object[]> summary = null;
		
		int summaryLine = 0;
		
		String file = "";
		
		System.out.println("Generating company general data...");
		for (String company : companyParameterMatrix.keySet()) {
			System.out.println("\n -> " + company);
			
			// A fresh summary per company; its header takes key 1, so the pre-increment below
			// numbers parameter rows from 2.
			summary = new LinkedHashMap<String, Object[]>();
			
			summaryLine = 0;
			
			summaryLine++;
			composeSummaryHeader(summary, summaryLine);
			
			parameterMatrix = companyParameterMatrix.get(company);
			
			for (String parameter : parameterMatrix.keySet()) {				
				file = outputDir + company + "/" + general;
				// Colons are stripped from directory and file names alike, so the file lands in
				// the folder just created: company "A:B" with parameter p gives
				// files/output/companies/AB/general/AB_g_p.xlsx.
				Util.createDirectory(file.replaceAll(":", ""));
					
				file += "/" + company + "_g_" + parameter + ".xlsx";
				file = file.replaceAll(":", "");
				
				generalData = generateMatrix(parameterMatrix.get(parameter), parameterDescriptor, parameter, summary, ++summaryLine);
				writeMatrix(file, generalData);
				
				file = outputDir + company + "/" + general + "/" + company + "_g_" + parameter + "_term.xlsx";
				file = file.replaceAll(":", "");
				
				termData = generateTermMatrix(parameterMatrix.get(parameter), parameter);
				writeMatrix(file, termData);				
			}			
			
			file = outputDir + company + "/" + general + "/" + company + "_g_" + "SumárioEmpresa.xlsx";
			file = file.replaceAll(":", "");
			writeMatrix(file, summary);
		}
	}

	/**
	 * Same flow as writeGeneral, but each parameter gets its own subfolder under the parameter
	 * folder, and files use the _p_ prefix.
	 */
	public void writeParameter(Map<String, String> companyMap, 
			Map<String, Map<String, Matrix>> companyParameterMatrix, ParameterDescriptor parameterDescriptor) {
		
		System.out.println();
		
		Map<String, Matrix> parameterMatrix = null;
		Map<String, Object[]> data = null;
		Map<String, Object[]> summary = null;
		
		int summaryLine = 0;
		
		String 
		directory = "",
		file = "";
		
		System.out.println("Generating company paramater data...");
		for (String company : companyParameterMatrix.keySet()) {
			System.out.println("\n -> " + company);
			
			summary = new LinkedHashMap<String, Object[]>();
			summaryLine = 0;
			
			summaryLine++;
			composeSummaryHeader(summary, summaryLine);
			
			parameterMatrix = companyParameterMatrix.get(company);
			
			for (String parameter : parameterMatrix.keySet()) {				
				directory = outputDir + company + "/" + this.parameter + "/" + parameter;
				directory = directory.replaceAll(":", "");
				
				Util.createDirectory(directory);					
				
				file = directory + "/" + company + "_p_" + parameter + ".xlsx";
				file = file.replaceAll(":", "");
				
				data = generateMatrix(parameterMatrix.get(parameter), parameterDescriptor, parameter, summary, ++summaryLine);
				writeMatrix(file, data);
				
				file = outputDir + company + "/" + this.parameter + "/" + parameter + "/" + company + "_p_" + parameter + "_term.xlsx";
				file = file.replaceAll(":", "");
				
				data = generateTermMatrix(parameterMatrix.get(parameter), parameter);
				writeMatrix(file, data);
			}
			
			// The summary sits in the company's parameter folder, one level above the
			// per-parameter folders.
			file = outputDir + company + "/" + this.parameter + "/" + company + "_p_" + "SumárioEmpresa.xlsx";
			file = file.replaceAll(":", "");
			writeMatrix(file, summary);
		}
	}
}
