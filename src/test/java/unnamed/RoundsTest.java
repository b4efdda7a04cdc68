package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class RoundsTest {
    private static Field[] fields() {
        Field[] fields = CipherState.class.getDeclaredFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        return fields;
    }

    /** Fills every word from one fixed seed, so each run starts from the same state. */
    private static CipherState seeded() throws Exception {
        CipherState state = new CipherState();
        long x = 0x9E3779B97F4A7C15L;
        for (Field f : fields()) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            f.setLong(state, x ^ (x >>> 29));
        }
        return state;
    }

    /** A digest of every word, so that any changed line of a round changes it. */
    private static long digest(CipherState state) throws Exception {
        long h = 17;
        for (Field f : fields()) {
            h = h * 31 + f.getLong(state);
        }
        return h;
    }

    // Each round leaves the arrays alone and its effect in the state; the answers below were
    // recorded from the rounds as they are written.
    private static long run(BlockTransform round, CipherState state) throws Exception {
        byte[] in = new byte[16];
        byte[] out = new byte[16];
        round.transform(in, out);
        assertArrayEquals(new byte[16], out);
        return digest(state);
    }

    @Test
    public void bitslicedRoundMatchesItsRecordedState() throws Exception {
        CipherState state = seeded();
        assertEquals(RECORDED_BITSLICED, run(new BitslicedRound(state), state));
    }

    @Test
    public void bitsliceRoundMatchesItsRecordedState() throws Exception {
        CipherState state = seeded();
        assertEquals(RECORDED_ROUND, run(new BitsliceRound(state), state));
    }

    @Test
    public void bitsliceSboxMatchesItsRecordedState() throws Exception {
        CipherState state = seeded();
        assertEquals(RECORDED_SBOX, run(new BitsliceSbox(state), state));
    }

    @Test
    public void roundUpdaterMatchesItsRecordedStateAndAdvancesOnEachCall() throws Exception {
        CipherState state = seeded();
        RoundUpdater round = new RoundUpdater(state);
        assertEquals(RECORDED_UPDATER, run(round, state));
        assertEquals(RECORDED_UPDATER_TWICE, run(round, state));
    }

    private static final long RECORDED_BITSLICED = 5130712869024804656L;
    private static final long RECORDED_ROUND = 121896318738405402L;
    private static final long RECORDED_SBOX = -8470867117514156949L;
    private static final long RECORDED_UPDATER = -5469008598373412232L;
    private static final long RECORDED_UPDATER_TWICE = -7939424248186239089L;
}
