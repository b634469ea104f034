/*
 * Marker interface with no methods; SearchViewRef implements it so it can be passed to
 * SearchAnimationListener.
 */
package e.n.b.search.animation;

public interface SearchAnimationCallback {
}
