/*
 * Hashes a string with MD5 and writes the digest as lowercase hex.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String string) {
	    byte[] hash;
	    try {
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        // getBytes uses the platform default charset; a null input throws inside the try and
	        // yields null.
	        md.update(string.getBytes());
	        hash = md.digest();
	    } catch (Exception e) {
	        return null;
	    }
	    return toHex(hash);
	}

	public static String toHex(byte[] bytes) {
	    if (bytes == null) return null;
	    int  len = bytes.length;
	    StringBuilder buf = new StringBuilder(len * 2);
	    for (int j = 0; j < len; ++j) {
	        // Masking before the shift drops sign extension, so byte 0xAF gives "a" then "f".
	        buf.append("0123456789abcdef".charAt((bytes[j] & 0xf0) >>> 4));
	        buf.append("0123456789abcdef".charAt(bytes[j] & 0x0f));
	    }
	    return buf.toString();
	}

}
