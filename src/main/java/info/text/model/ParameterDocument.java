/*
 * Collects documents under one parameter description in the order they are added, keeping
 * duplicates. The description is set but not read back here.
 */
package info.text.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents filed under one parameter.
 */
public class ParameterDocument {

	private String description = "";
	private List<Document> documentList = new ArrayList<Document>();
	
	public void setDescription(String description) {
		this.description = description;
	}
	public void addDocument(Document document) {
		documentList.add(document);
	}
	public List<Document> getDocumentList() {
		return documentList;
	}
}
