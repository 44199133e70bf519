/*
 * Checks encryptString against a fixed uppercase hex vector for a 16-character key, and checks
 * decryptString on the lowercased vector, so decoding accepts either case. A second test
 * round-trips with a non-ASCII password.
 */
package evbevik.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AesCryptoTest {

	private static final String PLAIN = "{\"_m\":\"ct\",\"t\":\"tok\",\"_t\":1,\"_di\":\"abc\"}";
	private static final String CIPHER = "62A97F575C84AE64C065CF0C6FE303D8FE938B56BA069BF577DAA2B34889D1BB"
			+ "0EE37CB9CAE3A432229E88E7C91BEAB4";

	@Test
	public void encryptsToTheServersVectorAndBack() {
		assertEquals(CIPHER, AesCrypto.encryptString(PLAIN, "0123456789abcdef"));
		assertEquals(PLAIN, AesCrypto.decryptString(CIPHER.toLowerCase(), "0123456789abcdef"));
	}

	@Test
	public void aNonAsciiPasswordEncryptsAndDecrypts() {
		String sealed = AesCrypto.encryptString(PLAIN, "书友会的密钥");
		assertEquals(PLAIN, AesCrypto.decryptString(sealed, "书友会的密钥"));
	}
}
