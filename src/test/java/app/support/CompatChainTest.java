package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * applyChainConstraints on small chains, read through the equations the system records.
 */
public class CompatChainTest {
    private final o.e_2 container = new o.e_2();
    private final m.d_2 system = new m.d_2();

    @Test
    public void spreadChainSharesSpaceByWeight() {
        o.d_2 a = widget(0, 8, 4);
        o.d_2 b = widget(0, 2, 6);
        link(0, a, b);
        a.V[0] = 3;
        b.V[0] = 3;
        a.n0[0] = 2.0f;
        b.n0[0] = 1.0f;
        container.E0 = new o.b_2[] {new o.b_2(a, 0, false)};
        container.B0 = 1;

        CompatUtils.applyChainConstraints(container, system, null, 0);

        assertEquals("G6 E5 G8 E5 E5 L6 C8 C8 C5", kinds());
        // b's gap to a is both margins, b's begin 2 and a's end 4.
        m.d_2.Equation gap = system.equations.get(2);
        assertArrayEquals(new m.g_2[] {b.S[0].i, a.S[1].i}, gap.variables);
        assertEquals(6, gap.margins[0]);
        // Weights 2 and 1 make a twice as wide as b.
        assertEquals(1, system.rows.size());
        Map<m.g_2, Float> ratio = new LinkedHashMap<>();
        ratio.put(a.S[0].i, 1.0f);
        ratio.put(a.S[1].i, -1.0f);
        ratio.put(b.S[1].i, 2.0f);
        ratio.put(b.S[0].i, -2.0f);
        assertEquals(ratio, system.rows.get(0).d.coefficients);
        assertEquals(0.0f, system.rows.get(0).b, 0.0f);
    }

    @Test
    public void packedChainCentresByBiasOverTrailingGoneWidget() {
        o.d_2 a = widget(2, 8, 4);
        o.d_2 b = widget(2, 2, 6);
        o.d_2 gone = widget(2, 0, 0);
        gone.j0 = 8;
        link(2, a, b, gone);
        a.m0 = 2;
        a.h0 = 0.3f;
        o.b_2 chain = new o.b_2(a, 1, false);
        container.D0 = new o.b_2[] {chain};
        container.C0 = 1;

        // A list without the chain's first widget collects the chain but adds no equations.
        CompatUtils.applyChainConstraints(container, system, new ArrayList<>(List.of(b)), 1);
        assertTrue(system.equations.isEmpty());
        assertSame(b, chain.d);
        assertSame(gone, chain.c);

        CompatUtils.applyChainConstraints(container, system, new ArrayList<>(List.of(a)), 1);
        assertEquals("G6 E1 G8 E8 G8 E8 L6 C7", kinds());
        // b's bottom is centred against the container's bottom, past the gone widget.
        m.d_2.Equation centre = system.equations.get(7);
        assertArrayEquals(new m.g_2[] {a.S[2].i, container.S[2].i, container.S[3].i, b.S[3].i}, centre.variables);
        assertArrayEquals(new int[] {8, 6}, centre.margins);
        assertEquals(0.3f, centre.bias, 0.0f);
    }

    /** A widget with the given margins on the begin and end anchors of one orientation. */
    private static o.d_2 widget(int offset, int beginMargin, int endMargin) {
        o.d_2 widget = new o.d_2();
        widget.S[offset] = new o.c(widget, beginMargin);
        widget.S[offset + 1] = new o.c(widget, endMargin);
        return widget;
    }

    /** Links the widgets end to begin both ways, and the outer ends to the container. */
    private void link(int offset, o.d_2... widgets) {
        o.c previous = container.S[offset];
        for (o.d_2 widget : widgets) {
            widget.S[offset].f = previous;
            if (previous.d != container) {
                previous.f = widget.S[offset];
            }
            previous = widget.S[offset + 1];
        }
        previous.f = container.S[offset + 1];
    }

    /** Each equation as its kind's initial and its strength, e.g. "G6". */
    private String kinds() {
        StringBuilder kinds = new StringBuilder();
        for (m.d_2.Equation equation : system.equations) {
            kinds.append(kinds.length() == 0 ? "" : " ").append(equation.kind.name().charAt(0)).append(equation.strength);
        }
        return kinds.toString();
    }
}
