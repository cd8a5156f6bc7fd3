/*
 * Links a term to a paragraph by their ids. The term's offsets are kept both as a string and as a
 * list of integers. The two are set independently, and nothing here keeps them consistent.
 */
package info.text.model;

import java.util.ArrayList;
import java.util.List;

public class ParagraphTerm {

	private int paragraphId = 0;
	private int termId = 0;
	private String offsets = "";
	private List<Integer> offsetList = new ArrayList<Integer>();
	
	public int getParagraphId() {
		return paragraphId;
	}
	public void setParagraphId(int paragraphId) {
		this.paragraphId = paragraphId;
	}
	public int getTermId() {
		return termId;
	}
	public void setTermId(int termId) {
		this.termId = termId;
	}
	public String getOffsets() {
		return offsets;
	}
	public void setOffsets(String offsets) {
		this.offsets = offsets;
	}
	/**
	 * Keeps the caller's list itself, replacing the initial empty list.
	 */
	public void setOffsetList(List<Integer> offsets) {
		this.offsetList = offsets;
	}
	public List<Integer> getOffsetList() {
		return this.offsetList;
	}
}
