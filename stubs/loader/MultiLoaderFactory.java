// Stand-in for a Glide internal (the multi model loader factory), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package loader;

public class MultiLoaderFactory {
    public ModelLoader build(Class<?> modelClass, Class<?> dataClass) {
        return new ModelLoader();
    }
}
