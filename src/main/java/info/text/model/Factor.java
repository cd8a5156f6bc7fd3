/*
 * Plain record for a factor: its id, the id of its dimension and a description. These default to 0
 * or empty until set.
 */
package info.text.model;

public class Factor {

	private int factorId = 0;
	private int dimensionId = 0;
	private String description = "";
	
	public String getDescription() {
		return description;
	}
	public int getFactorId() {
		return factorId;
	}
	public void setFactorId(int factorId) {
		this.factorId = factorId;
	}
	public int getDimensionId() {
		return dimensionId;
	}
	public void setDimensionId(int dimensionId) {
		this.dimensionId = dimensionId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
