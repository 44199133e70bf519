package evbevik.framework.json;

/**
 * Raised when JSON text or a value in it is malformed. Unchecked: no caller declares it.
 */
public class JsonException extends RuntimeException {

	public JsonException(String message) {
		super(message);
	}

	public JsonException(Throwable cause) {
		// Keeps the cause's message as its own, so logs show the JSON error.
		super(cause.getMessage(), cause);
	}
}
