package com.elvenor.commonmiddle.bean;

import java.util.List;

/**
 * - ListBean - 分页列表 {"total":45,"data":[...]}; total is the server-side count of all items.
 */

public class ListBean<T> extends BaseBean {

	private int total;

	private List<T> data;

	public int getTotal() {
		return total;
	}

	public List<T> getData() {
		return data;
	}
}
