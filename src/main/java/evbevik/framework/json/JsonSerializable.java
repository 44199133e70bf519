package evbevik.framework.json;

/**
 * A model that reads itself from a JSON object and writes itself back to one.
 */
public interface JsonSerializable {

	/**
	 * Fills the receiver; parseList ignores the returned value.
	 */
	JsonSerializable fromJson(CommandParser json);

	CommandParser serialize();
}
