/*
 * One flat row joining a dimension, a factor and a term. Each part carries its id and text, and
 * the term carries both a preferred and a search form. Every field starts at 0 or the empty string
 * and changes only through its setter, so unset parts of a row read as those defaults.
 */
package info.text.model;

public class DimensionLine {

	private int dimensionId = 0;
	private String dimension = "";
	private int factorId = 0;
	private String factor = "";
	private int termId = 0;
	private String preferredTerm = "";
	/**
	 * Stored separately from preferredTerm; nothing here derives one from the other.
	 */
	private String searchTerm = "";
	
	public int getDimensionId() {
		return dimensionId;
	}
	public void setDimensionId(int dimensionId) {
		this.dimensionId = dimensionId;
	}
	public String getDimension() {
		return dimension;
	}
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	public int getFactorId() {
		return factorId;
	}
	public void setFactorId(int factorId) {
		this.factorId = factorId;
	}
	public String getFactor() {
		return factor;
	}
	public void setFactor(String factor) {
		this.factor = factor;
	}
	public int getTermId() {
		return termId;
	}
	public void setTermId(int termId) {
		this.termId = termId;
	}
	public String getPreferredTerm() {
		return preferredTerm;
	}
	public void setPreferredTerm(String preferredTerm) {
		this.preferredTerm = preferredTerm;
	}
	public String getSearchTerm() {
		return searchTerm;
	}
	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}
}
