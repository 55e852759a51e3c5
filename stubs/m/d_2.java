/*
 * Stand-in for a missing library class: a linear system that records the equations it is given,
 * in order, for a caller to read; it solves nothing.
 */
package m;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public enum Kind { GREATER_THAN, EQUALITY, LOWER_THAN, CENTERING }

    /**
     * One equation: variables and margins in the order given; bias is 0 except for CENTERING.
     */
    public static final class Equation {
        public final Kind kind;
        public final g_2[] variables;
        public final int[] margins;
        public final float bias;
        public final int strength;

        Equation(Kind kind, g_2[] variables, int[] margins, float bias, int strength) {
            this.kind = kind;
            this.variables = variables;
            this.margins = margins;
            this.bias = bias;
            this.strength = strength;
        }
    }

    /**
     * A row made by m: the constant b and the coefficients d, added by c.
     */
    public static final class Row {
        public float b;
        public final Terms d = new Terms();
    }

    public static final class Terms {
        public final Map<g_2, Float> coefficients = new LinkedHashMap<>();

        public void f(g_2 variable, float value) {
            coefficients.put(variable, value);
        }
    }

    public final List<Equation> equations = new ArrayList<>();
    public final List<Row> rows = new ArrayList<>();

    /**
     * a >= b + margin.
     */
    public void f(g_2 a, g_2 b, int margin, int strength) {
        equations.add(new Equation(Kind.GREATER_THAN, new g_2[] {a, b}, new int[] {margin}, 0.0f, strength));
    }

    /**
     * a = b + margin.
     */
    public void e(g_2 a, g_2 b, int margin, int strength) {
        equations.add(new Equation(Kind.EQUALITY, new g_2[] {a, b}, new int[] {margin}, 0.0f, strength));
    }

    /**
     * a <= b + margin.
     */
    public void g(g_2 a, g_2 b, int margin, int strength) {
        equations.add(new Equation(Kind.LOWER_THAN, new g_2[] {a, b}, new int[] {margin}, 0.0f, strength));
    }

    /**
     * a, at beginMargin past its target aTarget, and b, at endMargin before its target bTarget,
     * are placed between the targets by bias.
     */
    public void b(g_2 a, g_2 aTarget, int beginMargin, float bias, g_2 bTarget, g_2 b, int endMargin,
            int strength) {
        equations.add(new Equation(Kind.CENTERING, new g_2[] {a, aTarget, bTarget, b},
                new int[] {beginMargin, endMargin}, bias, strength));
    }

    public Row m() {
        return new Row();
    }

    public void c(Row row) {
        rows.add(row);
    }
}
