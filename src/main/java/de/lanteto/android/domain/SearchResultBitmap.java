package de.lanteto.android.domain;

import java.io.Serializable;

/**
 * One image block of a server reply: the header line extent|left|top|width|height|type|format|url
 * and the Base64 content that follows it. Type 0 is the map, 1 the banner, 2 a logo and 3 a
 * photo. It travels inside the Serializable entries that are passed in Intent extras.
 */
public class SearchResultBitmap implements Serializable {

	private static final long serialVersionUID = 1L;

	private int extent;
	private int left;
	private int top;
	private int width;
	private int height;
	private int type;
	private String format;
	private String url;
	private String base64;

	public void setExtent(int extent) {
		this.extent = extent;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBase64(String base64) {
		this.base64 = base64;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getBase64() {
		return base64;
	}
}
