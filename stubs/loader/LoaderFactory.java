// Stand-in for a Glide internal (a model loader factory; apply is the entry function of a merged
// lambda), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package loader;

public interface LoaderFactory {
    ModelLoader createLoader(MultiLoaderFactory multiFactory);

    Object apply(Object input);
}
