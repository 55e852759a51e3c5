/*
 * Plain JVM tests of CompatUtils' static helpers and its two instance methods, each fed hand-built
 * values. Several assert the exact exception message, so changing a message's wording breaks them.
 * The collection cases use a helper collection whose reported size differs from the items it
 * yields.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import org.junit.Test;

/**
 * CompatUtils' public calls on made-up input, each group once, then the failing branches.
 */
public class CompatUtilsTest {
    @Test
    public void decodesHexDigitsOfBothCases() {
        assertEquals(7, CompatUtils.decodeHexDigit('7'));
        assertEquals(10, CompatUtils.decodeHexDigit('a'));
        assertEquals(15, CompatUtils.decodeHexDigit('F'));
    }

    @Test
    public void rejectsBadHexDigit() {
        assertEquals("Unexpected hex digit: g",
                assertThrows(IllegalArgumentException.class, () -> CompatUtils.decodeHexDigit('g')).getMessage());
    }

    @Test
    public void comparesAndChecksByteRanges() {
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 2, 3, 5};
        // From index 1, a and b share 2 and 3, so two bytes match; a third byte compares 4 with 5
        // and fails.
        assertTrue(CompatUtils.regionEquals(a, 1, b, 1, 2));
        assertFalse(CompatUtils.regionEquals(a, 1, b, 1, 3));
        // Offset 4 plus count 6 reaches exactly size 10, which passes; the call returns normally,
        // with nothing to assert.
        CompatUtils.checkBounds(10, 4, 6);
    }

    @Test
    public void rejectsRangesOutOfBounds() {
        // Offset 4 plus count 7 is 11, past size 10, and the message names all three values.
        assertEquals("size=10 offset=4 byteCount=7", assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> CompatUtils.checkBounds(10, 4, 7)).getMessage());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CompatUtils.checkBounds(10, -1, 2));
        // Offset 11 fails even with count 0, because it lies beyond size 10.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CompatUtils.checkBounds(10, 11, 0));
    }

    @Test
    public void checksRadix() {
        // The valid radix range is inclusive at both ends, 2 and 36.
        CompatUtils.checkRadix(2);
        CompatUtils.checkRadix(36);
        assertEquals("radix 37 was not in valid range 2..36",
                assertThrows(IllegalArgumentException.class, () -> CompatUtils.checkRadix(37)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.checkRadix(1));
    }

    @Test
    public void closesAddingCloseErrorToCause() throws Exception {
        IOException closeError = new IOException("close");
        // A lambda whose only action throws closeError.
        i5.h_2 failing = () -> {
            throw closeError;
        };
        Throwable cause = new IllegalStateException("cause");
        CompatUtils.closeWithSuppressed(failing, cause);
        // The close error joins the cause's suppressed list rather than being thrown.
        assertArrayEquals(new Throwable[] {closeError}, cause.getSuppressed());
        // A close that throws the cause itself adds nothing.
        CompatUtils.closeWithSuppressed(() -> {
            throw (IllegalStateException) cause;
        }, cause);
        assertEquals(1, cause.getSuppressed().length);
        // With a null cause, the close error is thrown itself.
        assertSame(closeError, assertThrows(IOException.class, () -> CompatUtils.closeWithSuppressed(failing, null)));
    }

    @Test
    public void wrapsAndRethrowsFailures() {
        Exception failure = new Exception("failed");
        Object wrapped = CompatUtils.wrapException(failure);
        assertSame(failure, assertThrows(Exception.class, () -> CompatUtils.throwUnwrapped(wrapped)));
        // An unwrapped value, even an Exception, is not thrown.
        CompatUtils.throwUnwrapped(failure);
    }

    @Test
    public void comparesAndClassifiesChars() {
        // With ignoreCase false, only identical chars match.
        assertTrue(CompatUtils.equalsIgnoreCase('x', 'x', false));
        assertFalse(CompatUtils.equalsIgnoreCase('a', 'A', false));
        assertTrue(CompatUtils.equalsIgnoreCase('a', 'A', true));
        // The Kelvin sign and 'k' differ in upper case but agree in lower case.
        assertTrue(CompatUtils.equalsIgnoreCase('\u212A', 'k', true));
        assertFalse(CompatUtils.equalsIgnoreCase('a', 'b', true));
        // Both ASCII whitespace such as tab and the non-breaking space U+00A0 count as blank.
        assertTrue(CompatUtils.isBlankChar('\t'));
        assertTrue(CompatUtils.isBlankChar('\u00A0'));
        assertFalse(CompatUtils.isBlankChar('x'));
    }

    @Test
    public void tellsNonSafeMethods() {
        assertFalse(CompatUtils.isNonSafeMethod("GET"));
        assertFalse(CompatUtils.isNonSafeMethod("HEAD"));
        assertTrue(CompatUtils.isNonSafeMethod("POST"));
        // GET and HEAD test false while lower-case get tests true, so the match is case-sensitive.
        assertTrue(CompatUtils.isNonSafeMethod("get"));
    }

    @Test
    public void findsSegmentOfByte() {
        // Three segments of 3, 4 and 3 bytes; the directory's second half is not part of the search.
        i5.u bytes = new i5.u(new byte[][] {new byte[3], new byte[4], new byte[3]}, new int[] {3, 7, 10, 0, 0, 0});
        // The result is the index of the first cumulative end above the position: 2 is below 3,
        // giving 0; 3 reaches the first end, giving 1; 6 is below 7, giving 1; 9 is below 10,
        // giving 2.
        assertEquals(0, CompatUtils.segment(bytes, 2));
        assertEquals(1, CompatUtils.segment(bytes, 3));
        assertEquals(1, CompatUtils.segment(bytes, 6));
        assertEquals(2, CompatUtils.segment(bytes, 9));
        // Position 10 equals the total size, so the result is 3, one past the last segment.
        assertEquals(3, CompatUtils.segment(bytes, 10));
    }

    @Test
    public void stepsProgressionKeepingItsDirection() {
        // Stepping 0..10 by 2 keeps the first value 0 and the last value 10, since 10 lies on the
        // step.
        IntProgression up = CompatUtils.step(IntProgression.Companion.fromClosedRange(0, 10, 1), 2);
        assertEquals(Arrays.asList(0, 10, 2), Arrays.asList(up.getFirst(), up.getLast(), up.getStep()));
        // A descending progression keeps its negative sign: step 3 on 10 down to 0 gives -3.
        assertEquals(-3, CompatUtils.step(IntProgression.Companion.fromClosedRange(10, 0, -1), 3).getStep());
    }

    @Test
    public void rejectsNonPositiveStep() {
        // A zero step is rejected, and the message includes the given step.
        assertEquals("Step must be positive, was: 0.", assertThrows(IllegalArgumentException.class,
                () -> CompatUtils.step(new IntRange(0, 5), 0)).getMessage());
    }

    @Test
    public void copiesCollectionsToArrays() {
        assertArrayEquals(new Object[] {"a", "b"}, CompatUtils.collectionToArray(List.of("a", "b")));
        // An empty collection yields the shared EMPTY_RESULT_ARRAY instead of a new array.
        assertSame(CompatUtils.EMPTY_RESULT_ARRAY, CompatUtils.collectionToArray(List.of()));
        // The array grows past a size that is too small and is trimmed below one too large.
        assertArrayEquals(new Object[] {1, 2, 3}, CompatUtils.collectionToArray(sized(1, 1, 2, 3)));
        assertArrayEquals(new Object[] {1}, CompatUtils.collectionToArray(sized(3, 1)));

        Object[] room = {"x", "x", "x"};
        // A target with room is filled in place and returned; the slot after the last item is set
        // to null, and later slots keep their old values.
        assertSame(room, CompatUtils.collectionToArray(List.of("a"), room));
        assertArrayEquals(new Object[] {"a", null, "x"}, room);
        // A target that is too small is replaced by a new array of the same component type,
        // String[] here.
        Object[] grown = CompatUtils.collectionToArray(List.of("a", "b"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[] {"a", "b"}, grown);
        Object[] cleared = {"x", "x"};
        // Even for an empty collection, slot 0 of the target is set to null.
        CompatUtils.collectionToArray(List.of(), cleared);
        assertArrayEquals(new Object[] {null, "x"}, cleared);
    }

    @Test
    public void makesExclusiveRange() {
        // exclusiveRange(0, 5) ends at 4, the bound minus one.
        IntRange range = CompatUtils.exclusiveRange(0, 5);
        assertEquals(Arrays.asList(0, 4, 1), Arrays.asList(range.getFirst(), range.getLast(), range.getStep()));
    }

    @Test
    public void givesEmptyRangeBelowIntMinimum() {
        // An end of Integer.MIN_VALUE leaves no int below it, so the result is the shared EMPTY
        // range.
        assertSame(IntRange.Companion.getEMPTY(), CompatUtils.exclusiveRange(3, Integer.MIN_VALUE));
    }

    @Test
    public void wrapsPrimitiveClasses() {
        Class<?>[][] pairs = {
            {int.class, Integer.class}, {float.class, Float.class}, {byte.class, Byte.class},
            {double.class, Double.class}, {long.class, Long.class}, {char.class, Character.class},
            {boolean.class, Boolean.class}, {short.class, Short.class}, {void.class, Void.class},
            {String.class, String.class}
        };
        // Each primitive class, void included, maps to its wrapper, and a non-primitive class such
        // as String comes back unchanged.
        for (Class<?>[] pair : pairs) {
            assertEquals(pair[1], CompatUtils.wrapPrimitiveClass(pair[0]));
        }
    }

    @Test
    public void convertsStoredObjectsAndMakesNewMaps() {
        CompatUtils utils = new CompatUtils();
        assertTrue(utils.apply(new cn.leancloud.n_2()) instanceof cn.leancloud.k_2);

        // d() returns a new, empty TreeMap on each call; the last assertion checks that two calls
        // give distinct maps.
        Object map = utils.d();
        assertEquals(new TreeMap<>(), map);
        assertTrue(map instanceof TreeMap);
        assertNotSame(map, utils.d());
    }

    @Test
    public void parsesAndWritesJsonThroughGson() {
        // Null elements in the JSON stay null in the parsed list.
        assertEquals(Arrays.asList(1, null, 3), CompatUtils.parseList(int.class, "[1,null,3]"));
        Map<String, Object> map = CompatUtils.parseMap("{\"a\":1,\"b\":[\"x\"]}");
        // Untyped JSON numbers come back as Double, so 1 parses as 1.0, and JSON arrays come back
        // as lists.
        assertEquals(1.0, map.get("a"));
        assertEquals(List.of("x"), map.get("b"));
        Point point = (Point) CompatUtils.parseObject("{\"x\":2,\"name\":\"p\"}", Point.class);
        assertEquals(2, point.x);
        assertEquals("p", point.name);

        // Fields are written in declaration order, x then name.
        assertEquals("{\"x\":2,\"name\":\"p\"}", CompatUtils.toJsonString(point));
        // A String argument comes back unchanged, inner quotes included, rather than encoded as a
        // JSON string; null becomes the text null.
        assertEquals("say \"hi\"", CompatUtils.toJsonString("say \"hi\""));
        assertEquals("null", CompatUtils.toJsonString(null));
    }

    static class Point {
        int x;
        String name;
    }

    /** A collection that reports size but yields items. */
    private static Collection<Object> sized(int size, Object... items) {
        // Because the reported size and the yielded items can disagree, collectionToArray can be
        // tested against a wrong size.
        return new AbstractCollection<Object>() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(items).iterator();
            }
        };
    }
}
