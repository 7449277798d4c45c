package unnamed;

import android.text.TextUtils;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.widget.locker.LockPatternView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PatternUtils {
    /**
     * Each cell becomes the digit row*3+column, which on a three-column grid is 0 to 8. For
     * example, cells (0,0),(1,1),(2,2) give "048". A null list gives "".
     */
    public static String cellsToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();
        String pwStr = "";
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            pwStr += String.valueOf(cell.getRow() * 3 + cell.getColumn());
        }

        return pwStr;
    }

    /**
     * Hash or empty.
     * @param pwStr The input string
     * @return SHA-256 hex of the string, or empty string.
     */
    private static String hashOrEmpty(String pwStr) {
        // An empty input gives "" rather than the digest of an empty string.
        if (TextUtils.isEmpty(pwStr)) {
            return "";
        } else {
            try {
                return Md5Util.toHex(MessageDigest.getInstance("SHA-256").digest(pwStr.getBytes()));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Save pattern.
     * @param pattern The lock pattern cells.
     */
    public static void savePattern(List<LockPatternView.Cell> pattern) {
        // A null or empty pattern is ignored, so an empty value is never stored. checkPattern
        // rejects an empty stored value anyway.
        if (pattern == null) {
            return;
        }
        final int patternSize = pattern.size();
        if (patternSize == 0) {
            return;
        }
        String pwStr = hashOrEmpty(cellsToString(pattern));
        PasswordStore.getInstance().savePassword(pwStr);
        AppCloneManager.onPasswordChanged();
    }

    /**
     * When set, this replaces the stored password in checkPattern. While it is null, the store is
     * read on each check.
     */
    private static String savedPassword;

    public static void setSavedPassword(String savedPassword) {
        PatternUtils.savedPassword = savedPassword;
    }

    public static String getSavedPassword() {
        return savedPassword;
    }

    /**
     * Check if the input pattern meet the saved pattern.
     * @param pattern Input pattern to be matched.
     * @return True if matched, false otherwise.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return false;
        }
        final int patternSize = pattern.size();
        if (patternSize == 0) {
            return false;
        }
        String savedPw;
        if (savedPassword == null) {
            savedPw = PasswordStore.getInstance()
                    .loadPassword();
        } else {
            savedPw = savedPassword;
        }
        // With no saved pattern, nothing ever matches.
        if (TextUtils.isEmpty(savedPw)) {
            return false;
        }
        String drawn = cellsToString(pattern);
        String matchPw = hashOrEmpty(drawn);
        // The old form is tested first, so a match rewrites the stored value before returning
        // true.
        if (savedPw.equals(hash(drawn))) {
            // saved in the earlier XOR form: keep it from now on in the one-way form
            PasswordStore.getInstance().savePassword(matchPw);
            return true;
        }
        return savedPw.equals(matchPw);
    }

    /**
     * Hash input string with XOR operation: the reversible form that patterns were saved in
     * before; read only to recognise such a saved pattern.
     * @param pwStr The input string
     * @return Hashed string
     */
    public static final String hash(String pwStr) {
        if (pwStr == null) {
            return "";
        }
        if (pwStr.length() == 0) {
            return "";
        }
        // The input bytes are read as a big-endian two's-complement number. The key string is
        // parsed as decimal. toString(16) drops leading zeros.
        BigInteger value = new BigInteger(pwStr.getBytes());
        BigInteger key = new BigInteger("011100100010101001110101110110");
        value = value.xor(key);
        return value.toString(16);

    }

    /**
     * For example, (5, 10, 3) gives 5 and (8, 10, 3) gives 7.
     */
    public static int minOfDifference(int v1, int v2, int compare) {
        return Math.min(v1, v2 - compare);
    }

    public static int add(int a, int b) {
        return a + b;
    }

    /**
     * 负责存储的。
     */
    static class PasswordStore {
        private static PasswordStore instance;

        private PasswordStore() {
        }

        /**
         * Created lazily on first use. Every caller gets the same instance.
         */
        public static PasswordStore getInstance() {
            if (instance == null) {
                instance = new PasswordStore();
            }
            return instance;
        }

        /**
         * 获取到上次的密码
         */
        public String loadPassword() {
            return AppPrefs.getPassword(
                    ParallelApp.getInstance());
        }

        /**
         * 负责存储的。
         */
        public void savePassword(String pwStr) {
            AppPrefs.setPassword(
                    ParallelApp.getInstance(), pwStr);
        }
    }
}
