// Stand-in for an OkHttp internal under a minified name, used only by the library lambdas merged
// into androidx/lifecycle/q0_2.kt (kind 14 returns it as it is).
package dl;

public class b_2 {
}
