// Stand-in for the treelist library's TreeHelper (com.multilevel.treelist), which no registry here
// serves: links Nodes by their parent ids and lists them depth-first.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeHelper {
    /**
     * Links each node to the node whose id is its parent id, expands the nodes above the given
     * level, and returns every node in depth-first order, each after its parent.
     */
    public static List<Node> getSortedNodes(List<Node> datas, int defaultExpandLevel) {
        Map<Integer, Node> byId = new HashMap<>();
        for (Node node : datas) {
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            if (parent == null) {
                roots.add(node);
            } else {
                node.setParent(parent);
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node root : roots) {
            addNode(sorted, root, defaultExpandLevel);
        }
        return sorted;
    }

    private static void addNode(List<Node> sorted, Node node, int defaultExpandLevel) {
        sorted.add(node);
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node child : node.getChildren()) {
            addNode(sorted, child, defaultExpandLevel);
        }
    }

    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                visible.add(node);
            }
        }
        return visible;
    }
}
