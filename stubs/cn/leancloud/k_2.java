/* Stand-in for a missing library class: a kind of stored object (cn.leancloud.n_2). */
package cn.leancloud;

public class k_2 extends n_2 {
}
