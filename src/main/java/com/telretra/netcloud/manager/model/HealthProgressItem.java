/*
 * Mutable holder for a carrier name, a list of progress items and a total count. The count is set
 * separately and is never derived from the list.
 */
package com.telretra.netcloud.manager.model;

import java.util.ArrayList;

public class HealthProgressItem {

  String homeCarrier;
  /**
   * Created empty so that setProgressItems can append without a null check.
   */
  ArrayList<ProgressItem> progressItems = new ArrayList<>();
  /**
   * Starts at 0 and only changes through the setter. It can differ from progressItems.size().
   */
  Long totalItemsCount =0L;

  /**
   * Appends rather than replaces. Two calls with 2 and 3 items leave 5 in the list. A null
   * argument makes addAll throw a NullPointerException.
   */
  public  void setProgressItems(ArrayList<ProgressItem> items){
    progressItems.addAll(items);
  }

  public String getHomeCarrier() {
    return homeCarrier;
  }

  public ArrayList<ProgressItem> getProgressItems() {
    return progressItems;
  }

  public Long getTotalItemsCount() {
    return totalItemsCount;
  }

  public void setHomeCarrier(String homeCarrier) {
    this.homeCarrier = homeCarrier;
  }



  public void setTotalItemsCount(Long totalItemsCount) {
    this.totalItemsCount = totalItemsCount;
  }
}
