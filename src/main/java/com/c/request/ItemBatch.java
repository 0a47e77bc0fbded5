/*
 * Wraps one batch of items under key i with a count under key c. The count is a primitive, so it
 * reads 0 when absent, and it is taken as sent rather than worked out from the list.
 */
package com.c.request;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemBatch<T extends Serializable> implements Serializable {

	@Expose
	@SerializedName("c")
	private int count;

	@Expose
	@SerializedName("i")
	private List<T> items;

	public final int getCount() {
		return count;
	}

	public final List<T> getItems() {
		return items;
	}
}
