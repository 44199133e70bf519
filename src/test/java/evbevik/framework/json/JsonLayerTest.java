/*
 * Round-trips a model through serialize, text, CommandParser.parse and fromJson, and checks that
 * fields, millisecond dates, nested owners, arrays and lists survive. Also checks that missing
 * keys read as null, zero or false, and that malformed text or a value of the wrong type raises
 * JsonException.
 */
package evbevik.framework.json;

import static org.junit.Assert.*;

import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.UserSummary;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class JsonLayerTest {

	@Test
	public void modelKeepsFieldsDatesNestedObjectsAndListsThroughText() {
		UserSummary owner = new UserSummary(7);
		owner.setName("reader");
		Post reply = new Post();
		reply.setPostId(3);
		reply.setAuthor(owner);
		reply.setTimestamp(new Date(5L));
		Listing listing = new Listing();
		listing.setId(42);
		listing.setTitle("t1");
		listing.setOwner(owner);
		listing.setImages(new String[] {"http://x/1.png", "http://x/2.png"});
		listing.setStartedAt(new Date(1700000000123L));
		listing.setReviews(Arrays.asList(reply));

		// The owner and the reply's author are the same object before serializing, and each must
		// come back with id 7.
		Listing back = (Listing) new Listing().fromJson(CommandParser.parse(listing.serialize().toString()));

		assertEquals(42, back.getId());
		assertEquals("t1", back.getTitle());
		assertEquals(7, back.getOwner().getId());
		assertEquals("reader", back.getOwner().getName());
		assertArrayEquals(listing.getImages(), back.getImages());
		assertEquals(1700000000123L, back.getStartedAt().getTime());
		assertEquals(1, back.getReviews().size());
		// The reply's id was set with setPostId but is read back through getId.
		assertEquals(3, ((Post) back.getReviews().get(0)).getId());
		assertEquals(7, ((Post) back.getReviews().get(0)).getAuthor().getId());
		assertEquals(5L, ((Post) back.getReviews().get(0)).getTimestamp().getTime());
	}

	@Test
	public void missingKeysReadAsEmptyOrZero() {
		// Only "a" exists, so every getter on "x" shows its default for a missing key, while "a"
		// shows that an empty object is still returned.
		CommandParser json = CommandParser.parse("{\"a\":{}}");
		assertNull(json.getString("x"));
		assertEquals(0, json.getInt("x"));
		assertEquals(0L, json.getLong("x"));
		assertFalse(json.getBoolean("x"));
		assertNull(json.getDate("x"));
		assertNull(json.getObject("x"));
		assertNull(json.getArray("x"));
		assertNotNull(json.getObject("a"));
	}

	@Test
	public void malformedTextOrValueRaisesJsonException() {
		try {
			CommandParser.parse("{\"ret\":");
			fail();
		} catch (JsonException expected) {
		}
		try {
			// A string that is not a number must throw rather than read as 0.
			CommandParser.parse("{\"ret\":\"abc\"}").getInt("ret");
			fail();
		} catch (JsonException expected) {
		}
	}
}
