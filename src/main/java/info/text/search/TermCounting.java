/*
 * For each company, builds one Matrix per parameter that marks which documents mention any term of
 * each descriptor. For every CompanyDocument it walks each parameter and its descriptors. It looks
 * up each descriptor's terms in DescriptorTerm by description and counts them in each document's
 * text. It then records a 1 or 0 cell plus the raw counts. The output type chooses between the
 * company's whole document list and only the documents filed under that parameter.
 */
package info.text.search;

import info.text.model.CompanyDocument;
import info.text.model.Descriptor;
import info.text.model.DescriptorTerm;
import info.text.model.Document;
import info.text.model.Matrix;
import info.text.model.Parameter;
import info.text.model.ParameterDescriptor;
import info.text.model.ParameterDocument;
import info.text.model.TermOld;
import info.text.util.General;
import info.text.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TermCounting {

	//Map<Company, Map<Parameter, Matrix>>
	private Map<String, Map<String, Matrix>> companyParameterMatrix = new LinkedHashMap<String, Map<String, Matrix>>();
	
	public Map<String, Map<String, Matrix>> getCompanyParameterMatrix() {
		return companyParameterMatrix;
	}
	
	private List<String> loadTermList(Map<String, TermOld> termMap) {
		List<String> termList = new ArrayList<String>();

		for(String term : termMap.keySet()) {
			termList.add(term);
		}
		
		return termList;
	}
	
	/**
	 * True as soon as any count is positive; an empty map gives false.
	 */
	private boolean hasTermFrequency(Map<String, Integer> count) {
		boolean hasTF = false;
		
		for (Integer value : count.values()) {
			if (value > 0) {
				hasTF = true;
				break;
			}
		}
		
		return hasTF;
	}
		
	public void calculateCompanyStatistics(ParameterDescriptor parameterDescriptor, DescriptorTerm descriptorTerm, List<CompanyDocument> contentByCompanyParameter, General.OutputType outputType) {		
		for (CompanyDocument companyDocument : contentByCompanyParameter) {
			
			Map<String, Matrix> parameterMatrix = new LinkedHashMap<String, Matrix>();
			
			for(Parameter parameter : parameterDescriptor.getMap().values()) {
				
				Matrix matrix = new Matrix();
				
				for (Descriptor descriptor : parameter.getDescriptorMap().values()) {
					
					// Every descriptor's description must be a key in descriptorTerm; otherwise
					// get returns null and getTermMap throws.
					List<String> termList = loadTermList(descriptorTerm.getMap().get(descriptor.getDescription()).getTermMap());
					Map<String, Integer> count = null;
					List<Document> docList = null;
					
					if (outputType == General.OutputType.GENERAL) {
						docList = companyDocument.getDocumentList();
					} else {
						ParameterDocument parDoc = companyDocument.getParameterDocument(parameter.getDescription());
						if (parDoc != null) { 
							docList = parDoc.getDocumentList();
						}
					}
					
					if (docList != null) {
						// Example: counts {x=0, y=2} give cell 1, and {x=0, y=0} give 0. Two
						// documents with the same name share a column, so the later one overwrites
						// the earlier.
						for (Document doc : docList) {
							count = Util.count(doc.getText(), termList);
							if (hasTermFrequency(count)) {
								matrix.add(descriptor.getDescription(), doc.getName(), 1);
							} else {
								matrix.add(descriptor.getDescription(), doc.getName(), 0);
							}							
							matrix.addTermMap(descriptor.getDescription(), doc.getName(), count);
						}
					}
				}
				
				// Parameters whose matrix stayed empty are left out, so a company can map to an
				// empty map.
				if (matrix.getCellMap().size() > 0 && matrix.getTermMap().size() > 0) {
					parameterMatrix.put(parameter.getDescription(), matrix);
				}
			}
			companyParameterMatrix.put(companyDocument.getCompany(), parameterMatrix);
		}
	}
}
