/*
 * Describes one study: its id and description, the taxonomy and report file names, and a
 * visualization path. It also has a timestamp and the paragraphs added to it, in the order they
 * were added.
 */
package info.text.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Study {

	private int id = 0;
	private String description = "";	
	private String taxonomyFile = "";
	private String reportFile = "";
	private String visualizationPath = "";
	/**
	 * Set from the current time when the Study is created, to the millisecond, so a study never
	 * starts with a null date; setDate replaces it.
	 */
	private Timestamp date = new Timestamp((new Date()).getTime());
	private List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	 
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getReportFile() {
		return reportFile;
	}
	public void setReportFile(String reportFile) {
		this.reportFile = reportFile;
	}
	public String getTaxonomyFile() {
		return taxonomyFile;
	}
	public void setTaxonomyFile(String taxonomyFile) {
		this.taxonomyFile = taxonomyFile;
	}
	public Timestamp getDate() {
		return date;
	}
	public void setDate(Timestamp date) {
		this.date = date;
	}
	
	public void addParagraph(Paragraph paragraph) {
		this.paragraphs.add(paragraph);
	}
	
	/**
	 * Returns the internal list, so changes made through it change the study.
	 */
	public List<Paragraph> getParagraphList() {
		return this.paragraphs;
	}
	public String getVisualizationPath() {
		return visualizationPath;
	}
	public void setVisualizationPath(String visualizationPath) {
		this.visualizationPath = visualizationPath;
	}	
}
