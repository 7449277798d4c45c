package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class CipherChunksTest {

    /** Sets every word of the state from one seed, so that two states start equal. */
    private static CipherState seeded(long seed) throws Exception {
        CipherState state = new CipherState();
        for (Field f : CipherState.class.getDeclaredFields()) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            f.setLong(state, seed);
        }
        return state;
    }

    private static long[] words(CipherState state) throws Exception {
        Field[] fields = CipherState.class.getDeclaredFields();
        long[] words = new long[fields.length];
        for (int i = 0; i < fields.length; i++) {
            words[i] = fields[i].getLong(state);
        }
        return words;
    }

    @Test
    public void eachChunkUpdatesTheSharedStateTheSameWayEveryTime() throws Exception {
        CipherState a = seeded(42);
        CipherState b = seeded(42);
        byte[] in = {1, 2, 3};
        byte[] out = new byte[3];
        BlockTransform[] chain = {new BitslicePermutation(a), new BitsliceRound(a),
                new BitslicedSBox(a), new RoundFunction(a)};
        BlockTransform[] twin = {new BitslicePermutation(b), new BitsliceRound(b),
                new BitslicedSBox(b), new RoundFunction(b)};
        for (int i = 0; i < chain.length; i++) {
            long[] before = words(a);
            chain[i].transform(in, out);
            twin[i].transform(in, out);
            assertNotEquals(Arrays.toString(before), Arrays.toString(words(a)));
            assertArrayEquals(words(a), words(b));
        }
        assertArrayEquals(new byte[] {1, 2, 3}, in);
        assertArrayEquals(new byte[3], out);
    }
}
