package com.api.hrm.bean;

import java.util.List;

/**
 * Stand-in for the host platform's tree node: holds what it is given.
 */
public class TreeNode {

    public String id;
    public String pid;
    public String name;
    public String type;
    public String icon;
    public boolean canClick;
    public boolean isParent;
    public List<TreeNode> subs;

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    public void setSubs(List<TreeNode> subs) {
        this.subs = subs;
    }
}
