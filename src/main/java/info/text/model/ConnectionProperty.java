package info.text.model;

/**
 * The database a controller speaks to: JDBC driver, url and login, and the schema its tables live in.
 */
public class ConnectionProperty {

	private int id = 0;
	private String driver = "";
	private String url = "";
	private String user = "";
	private String password = "";
	private String schema = "";
	
	/**
	 * The schema replaces the schema sign in every controller's SQL. It must name a schema that
	 * this login can reach.
	 */
	public ConnectionProperty(int id, String driver, String url, String user, String password, String schema) {
		this.id = id;
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
		this.schema = schema;
	}
	
	public String getDriver() {
		return driver;
	}
	public String getUrl() {
		return url;
	}
	public String getUser() {
		return user;
	}
	public String getPassword() {
		return password;
	}
	public String getSchema() {
		return schema;
	}
}
