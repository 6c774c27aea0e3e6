// Stand-in for a Media3 internal under a minified name (ExoPlayerImpl as its release lambda reaches
// it: the analytics collector), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package d2;

public class s0_2 {
    public final e2.f_2 O = new e2.f_2();
}
