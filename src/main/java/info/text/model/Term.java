/*
 * One term: its id, the id of its factor, the preferred and search forms of its text, and a
 * frequency. All start at 0 or empty and change only through setters.
 */
package info.text.model;

public class Term {

	private int termId = 0;
	private int factorId = 0;
	private String preferredTerm = "";
	private String searchTerm = "";
	/**
	 * Not computed here; it holds whatever value a caller sets.
	 */
	private int frequency = 0;

	public int getTermId() {
		return termId;
	}
	public void setTermId(int termId) {
		this.termId = termId;
	}
	
	public int getFactorId() {
		return factorId;
	}
	public void setFactorId(int factorId) {
		this.factorId = factorId;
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
	public int getFrequency() {
		return frequency;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
}
