/* Stand-in for the 91 platform SDK: one order, handed to ndUniPayAsyn. */
package com.nd.commplatform.entry;

/**
 * Holds one order's serial, product id and name, price, count and description as set, for
 * ndUniPayAsyn to read.
 */
public class NdBuyInfo {
	private String serial;
	private String productId;
	private String productName;
	private double productPrice;
	private int count;
	private String payDescription;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPayDescription() {
		return payDescription;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}
}
