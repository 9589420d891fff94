/*
 * Holds a leaderboard entry's name and icon text; the only constructor takes both, so neither can
 * be left out when an entry is made.
 */
package com.talrino.esaco.model;

public class LeaderBoard {

    String name,icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public LeaderBoard(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
