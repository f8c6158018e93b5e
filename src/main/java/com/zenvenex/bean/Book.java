/*
 * Read-only textbook entry made of a string id and a display name.
 */
package com.zenvenex.bean;

/**
 * 教材
 */
public class Book {
	private String id;
	private String name;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
