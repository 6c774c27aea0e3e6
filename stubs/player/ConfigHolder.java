// Stand-in for the decoder reuse evaluation Media3 passes with an input format (internal; unused).
package player;

public class ConfigHolder {
}
