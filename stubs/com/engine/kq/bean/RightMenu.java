package com.engine.kq.bean;

/**
 * Stand-in for the host platform's toolbar button: holds what it is given.
 */
public class RightMenu {

    public int languageId;
    public RightMenuType type;
    public String menuFun;
    public boolean isTop;

    public RightMenu(int languageId, RightMenuType type, String menuFun, boolean isTop) {
        this.languageId = languageId;
        this.type = type;
        this.menuFun = menuFun;
        this.isTop = isTop;
    }
}
