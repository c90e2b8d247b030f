// Stand-in for the treelist library's Node (com.multilevel.treelist), which no registry here serves:
// one row of a tree, with its id, its parent's id and its label, linked by TreeHelper.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final int id;
    private final int pId;
    private final String name;
    private boolean isExpand;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node collapses its whole subtree. */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** A root is always shown; any other node only while every ancestor is expanded. */
    public boolean isVisible() {
        return parent == null || parent.isExpand() && parent.isVisible();
    }

    public List<Node> getChildren() {
        return children;
    }

    void setParent(Node parent) {
        this.parent = parent;
        parent.children.add(this);
    }
}
