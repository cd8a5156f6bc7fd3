/*
 * Holds a paragraph's id, study id and text. The study id can be set, but the class offers no
 * getter for it.
 */
package info.text.model;

/**
 * One paragraph of a study's report.
 */
public class Paragraph {

	private int paragraphId = 0;
	private int studyId = 0;
	private String text = "";
	
	public int getParagraphId() {
		return paragraphId;
	}
	public void setParagraphId(int paragraphId) {
		this.paragraphId = paragraphId;
	}
	public void setStudyId(int studyId) {
		this.studyId = studyId;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
