/*
 * Holds a file's name, absolute path and extracted text. Each field starts as the empty string, so
 * an unset field is never null.
 */
package info.text.model;

/**
 * A file read into text.
 */
public class Document {

	private String name = "";
	private String absolutePath = "";
	private String text = "";
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbsolutePath() {
		return absolutePath;
	}
	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
