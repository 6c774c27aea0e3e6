// Stand-in for a Glide internal under a minified name (a model loader factory), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package b6;

public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
