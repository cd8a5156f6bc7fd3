/*
 * Groups documents under one company name in two ways. Every added document goes into a flat list.
 * Documents are also filed under a parameter string. Callers can then read all of a company's
 * documents, or only those tied to one parameter. Both collections keep insertion order.
 */
package info.text.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyDocument {

	private String company = "";
	private List<Document> documentList = new ArrayList<Document>();
	private Map<String, ParameterDocument> parameterDocumentMap = new LinkedHashMap<String, ParameterDocument>();

	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void addDocument(Document document) {
		documentList.add(document);
	}
	public List<Document> getDocumentList() {
		return documentList;
	}
	
	/**
	 * The first call for a parameter creates its ParameterDocument, using the parameter as the
	 * description. Later calls hand the document to that same entry.
	 */
	public void addParameterDocument(String parameter, Document document) {
		if (!parameterDocumentMap.containsKey(parameter)) {
			ParameterDocument pd = new ParameterDocument();
			pd.setDescription(parameter);
			pd.addDocument(document);
			parameterDocumentMap.put(parameter, pd);
		} else {
			parameterDocumentMap.get(parameter).addDocument(document);
		}
	}
	
	public Map<String, ParameterDocument> getParameterDocumentMap() {
		return parameterDocumentMap;
	}

	/**
	 * An unknown parameter gives null and leaves the map unchanged.
	 */
	public ParameterDocument getParameterDocument(String parameter) {
		if (parameterDocumentMap.containsKey(parameter)) {
			return parameterDocumentMap.get(parameter);
		}
		return null;
	}
}
