// Stand-in for a Glide internal (a model loader), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package loader;

public class ModelLoader {
}
