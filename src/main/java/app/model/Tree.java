/*
 * Declares a tree node type holding child nodes, an empty marker type, and an integer-to-long
 * cache with a timestamp-like field.
 */
package app.model;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tree {

  public static class Node {
    public List<Node> children = new ArrayList<>();
  }

  public static class Marker {
    
  }
  public final Map<Integer, Long> cache;
  public long lastSeen;

  public Tree(){
    // ArrayMap keeps entries in compact arrays, which suits small maps.
    cache = new ArrayMap<>();
  }

}
