/*
 * Tests the payout and bet rules of SpinEngine and SlotEngine with their reels fixed in advance.
 * engine builds an anonymous subclass whose randomReel returns the given values in turn, cycling
 * through them. It also seeds 1000 credits, a bet of 10 and an empty pool. call reaches engine
 * methods by name and argument count through reflection, so both engine classes go through the
 * same assertions without sharing a type. Each spin is judged by its last win and the credits
 * after it, both compared as strings.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import com.zennetec.spinsking.machine3_zennetec.SlotEngine;

import org.junit.Test;

import java.lang.reflect.Method;

/** The payout rules of both slot engines (SpinEngine for machine 1, SlotEngine for machine 3), reels fixed. */
public class EnginesTest {
    private static final Class<?>[] ENGINES = {SpinEngine.class, SlotEngine.class};

    /** An engine whose reels show the given values in turn. */
    private static Object engine(Class<?> kind, int... reels) {
        // A one-element array serves as a counter the anonymous classes can change. Because of the
        // modulo, reels {1} always return 1, and {2, 7, 3} repeat after every three draws.
        int[] next = {0};
        Object engine = kind == SpinEngine.class
                ? new SpinEngine() {
                    @Override
                    public int randomReel() {
                        return reels[next[0]++ % reels.length];
                    }
                }
                : new SlotEngine() {
                    @Override
                    public int randomReel() {
                        return reels[next[0]++ % reels.length];
                    }
                };
        call(engine, "setCredits", 1000);
        call(engine, "setBet", 10);
        call(engine, "setPool", 0);
        return engine;
    }

    private static Object call(Object engine, String name, Object... args) {
        try {
            // getSuperclass is needed because the engine's own class is the anonymous subclass.
            // Only the name and parameter count are matched, so the first method with that count
            // wins. int arguments are boxed here and unboxed again by invoke.
            for (Method method : engine.getClass().getSuperclass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    return method.invoke(engine, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached only when no method matches, and fails the test with the method's name.
        throw new AssertionError(name);
    }

    private static void assertSpin(Object engine, int win, int credits) {
        call(engine, "spin");
        assertEquals(String.valueOf(win), call(engine, "getLastWin"));
        assertEquals(String.valueOf(credits), call(engine, "getCredits"));
    }

    @Test
    public void sevensPayFiveTimesTenTimesOrThePool() {
        for (Class<?> kind : ENGINES) {
            // One seven pays 5 × the bet of 10 = 50, giving 1000 + 50 = 1050 credits. Two sevens
            // pay 10 × 10 = 100, giving 1100.
            assertSpin(engine(kind, 2, 7, 3), 50, 1050);
            Object twoSevens = engine(kind, 7, 4, 7);
            assertSpin(twoSevens, 100, 1100);
            assertTrue((boolean) call(twoSevens, "isWon"));
            assertEquals(12, call(twoSevens, "getReel", 0));

            // a loss moves the bet into the pool, which three sevens pay out and empty
            Object pool = engine(kind, 1, 2, 3, 7, 7, 7, 7, 7, 7);
            call(pool, "setPool", 100);
            assertSpin(pool, 0, 990);
            assertFalse((boolean) call(pool, "isWon"));
            assertSpin(pool, 110, 1100);
            assertSpin(pool, 0, 1100);
        }
    }

    @Test
    public void threeEqualSymbolsPayByTheirValue() {
        // Multipliers for symbols 1 to 6. For example, three 4s pay 10 × 7 = 70, leaving 1070
        // credits.
        int[] times = {2, 3, 5, 7, 10, 15};
        for (Class<?> kind : ENGINES) {
            for (int value = 1; value <= 6; value++) {
                Object engine = engine(kind, value, value, value);
                assertSpin(engine, 10 * times[value - 1], 1000 + 10 * times[value - 1]);
                assertTrue((boolean) call(engine, "isWon"));
            }
        }
    }

    @Test
    public void theBetRisesByFiveAndWrapsAbove100WithARefund() {
        for (Class<?> kind : ENGINES) {
            Object engine = engine(kind, 1);
            call(engine, "setBet", 100);
            // Raising the bet from 100 to 105 costs 5, so credits go to 995. The next cycle wraps
            // the bet to 5 and gives back 100, so credits reach 1095.
            call(engine, "cycleBet");
            assertEquals("105", call(engine, "getBet"));
            assertEquals("995", call(engine, "getCredits"));
            call(engine, "cycleBet");
            assertEquals("5", call(engine, "getBet"));
            assertEquals("1095", call(engine, "getCredits"));
        }
    }
}
