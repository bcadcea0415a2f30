/*
 * Plain holder for one dashboard entry: a display name, a drawable resource id, a counter string,
 * an item number, and two flags for a remove icon and a counter, each exposed through a getter and
 * a setter.
 */
package com.dorrilor.mobileagentpro.models;

public class DashboardItem {
    String name;
    int imgResourceId;
    /**
     * Stored as text rather than a number, so no arithmetic is done on it here.
     */
    String counter;
    int itemNumber;
    boolean showRemoveIcon;
    boolean showCounter;

    /**
     * Leaves name and counter null, both ints 0 and both flags false.
     */
    public DashboardItem() {
    }

    public DashboardItem(String name, int imgResourceId, String counter, int itemNumber, boolean showRemoveIcon, boolean showCounter) {
        this.name = name;
        this.imgResourceId = imgResourceId;
        this.counter = counter;
        this.itemNumber = itemNumber;
        this.showRemoveIcon = showRemoveIcon;
        this.showCounter = showCounter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public boolean isShowRemoveIcon() {
        return showRemoveIcon;
    }

    public void setShowRemoveIcon(boolean showRemoveIcon) {
        this.showRemoveIcon = showRemoveIcon;
    }

    public boolean isShowCounter() {
        return showCounter;
    }

    public void setShowCounter(boolean showCounter) {
        this.showCounter = showCounter;
    }

    /**
     * Returns only the name, so printing or concatenating an item built with the empty constructor
     * yields "null".
     */
    @Override
    public String toString() {
        return name;
    }
}
