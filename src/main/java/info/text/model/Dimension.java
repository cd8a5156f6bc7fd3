/*
 * Plain record for a dimension: its id, the id of its study and a description. These default to 0
 * or empty until set.
 */
package info.text.model;

public class Dimension {

	private int dimensionId = 0;
	private int studyId = 0;
	private String description = "";
	
	public String getDescription() {
		return description;
	}
	public int getDimensionId() {
		return dimensionId;
	}
	public void setDimensionId(int dimensionId) {
		this.dimensionId = dimensionId;
	}
	public int getStudyId() {
		return studyId;
	}
	public void setStudyId(int studyId) {
		this.studyId = studyId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
