package info.text.model;

/**
 * A term of a descriptor, with its weight.
 */
public class TermOld {

	private int id = 0;
	private String description = "";
	private double weight = 0;
	
	public TermOld(int id, String description, double weight) {
		this.id = id;
		this.description = description;
		this.weight = weight;
	}
	
	public String getDescription() {
		return description;
	}
}
