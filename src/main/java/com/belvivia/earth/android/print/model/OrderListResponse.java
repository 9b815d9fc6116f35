/*
 * One page of orders as the server returns it, with its page number and the total page count,
 * read-only.
 */
package com.belvivia.earth.android.print.model;

import java.util.List;

/**
 * One page of the user's print orders.
 */
public class OrderListResponse {
  private List<Order> contents;
  private int pageNum;
  private int totalPages;

  public List<Order> getContents() {
    return contents;
  }

  public int getPageNum() {
    return pageNum;
  }

  public int getTotalPages() {
    return totalPages;
  }
}
