// Stand-in for the app's backend (stubs/backend): a group of routes. Every public class in package
// backend.areas that implements Area (with a no-argument constructor) is registered when the server starts.
package backend;

public interface Area {
    void register(Backend backend);
}
