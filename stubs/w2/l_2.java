/* Stand-in for a missing library class: a target that CompatUtils.applyPosition takes. */
package w2;

public class l_2 {
}
