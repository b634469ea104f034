// Stand-in for the app's backend (stubs/backend): one route's handler.
package backend;

import com.google.gson.JsonElement;

public interface Route {
    /** The reply JSON (usually Reply.ok/status/page); Backend encrypts it as the app expects. */
    JsonElement handle(Request request) throws Exception;
}
