/*
 * Turns the files listed for each company into documents that carry cleaned text. getDocument
 * extracts a PDF's text, strips extra spaces and fills a Document with the file name, absolute
 * path and text. getDescriptorFileMapping reads each company's label-to-file sheet through
 * ReadContent and loads the "General" files as plain documents. It then loads each parameter's
 * files as parameter documents and returns one CompanyDocument per company, in the map's key
 * order.
 */
package info.text.util;

import info.text.model.CompanyDocument;
import info.text.model.Document;
import info.text.model.ParameterDescriptor;
import info.text.pdf.ExtractPDFText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Classe para carregar arquivos.
 * 
 */
public class LoadFile {
	
	public static Document getDocument(File file) {
		
		Document doc = new Document();
		
		String text = "";
		
		try {
			
			text = ExtractPDFText.extractPDF(file);
			
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
		
		text = Util.removeMultipleSpaces(Util.clearText(text, true));
		
		doc.setName(file.getName());
		
		doc.setAbsolutePath(file.getAbsolutePath());
		
		doc.setText(text);
		
		return doc;
	}
	
	public static List<CompanyDocument> getDescriptorFileMapping(Map<String, String> companies, ParameterDescriptor parameterDescriptor) 
		throws IOException {
		
		
		Map<String, List<String>> descriptorFileMapping = null;
		
		System.out.println("Loading files ...");
		
		List<CompanyDocument> cdList = new ArrayList<CompanyDocument>();

		for (String company : companies.keySet()) {
			
			System.out.println("\n -> Company: " + company + "\n");

			
			CompanyDocument companyDocument = new CompanyDocument();
			            companyDocument.setCompany(company);
			
			descriptorFileMapping = ReadContent.readDescriptorFileMapping(companies.get(company));

				// A company sheet needs a "General" row. Otherwise get returns null and the loop
				// below throws a NullPointerException. A parameter without rows gets no documents.
				List<String> fileMappingList = descriptorFileMapping.get("General");
				
				for (String fileMapping : fileMappingList) {
		    	
			    	// The folder comes from the map value, not the company key: key X with value y
			    	// reads files/input/y/files/<name>.
			    	File file = new File("files/input/"+companies.get(company)+"/files/"+ fileMapping);
			    	
			    	Document doc = getDocument(file);
			    	
			    	companyDocument.addDocument(doc);
			    	
			    	System.out.println("   --> " + doc.getAbsolutePath() + " loaded.");
			    	
		    	}
		    	

				for (String parameter : parameterDescriptor.getMap().keySet()) {
				    	
				    System.out.println("\n -> Parameter: " + parameter);
				    	
				    fileMappingList = descriptorFileMapping.getOrDefault(parameter, new ArrayList<String>());
				    	
				    for (String fileMapping : fileMappingList) {
				    		
				    	File file = new File("files/input/"+companies.get(company)+"/files/"+ fileMapping);
				    	Document doc = getDocument(file);
				    	companyDocument.addParameterDocument(parameter, doc);
					    System.out.println("   --> " + doc.getAbsolutePath() + " loaded.");
				   
				    }
				    
				}
		    	
				// The company is added even when none of its parameters listed any files.
				cdList.add(companyDocument);
			
		}
		
		return cdList;

	}

	
}
