// Stand-in for media3's audio output route owner (it holds the capabilities receiver): only the members this code calls.
package unnamed;

public class RouteController {
    public StateCell deviceState;
}
